/*
 * Shows goods rows with a check box, name, count and picture. Each item's checked state lives in
 * its ListBean rather than in the view. Clicking a check box writes the new state into the bean
 * and then calls the CheckBoxClick set through clickBox, which must be registered before any
 * click. setData swaps the backing list and redraws.
 */
package com.tormevik.wash.pub.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.bean.ConfirmationBean;

import java.util.List;

public class ConfirmationAdapter extends BaseAdapter {
    private List<ConfirmationBean.OUTPUTBean.ListBean> list;
    private CheckBoxClick checkBoxClick; //选择的接口

    /**
     * Keeps the caller's list reference. getCount calls size() on it, so it must not be null.
     */
    public ConfirmationAdapter(List<ConfirmationBean.OUTPUTBean.ListBean> list) {
        this.list = list;
    }

    public void setData(List<ConfirmationBean.OUTPUTBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates with the application context from ExpressApplication rather than the
            // parent's context.
            convertView = View.inflate(ExpressApplication.getContext(), R.layout.item_confirmation_list, null);
            holder.con_cb = (CheckBox) convertView.findViewById(R.id.con_cb);
            holder.con_img = (ImageView) convertView.findViewById(R.id.con_img);
            holder.con_name_txt = (TextView) convertView.findViewById(R.id.con_name_txt);
            holder.con_num_txt = (TextView) convertView.findViewById(R.id.con_num_txt);
            holder.con_state_txt = (TextView) convertView.findViewById(R.id.con_state_txt);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        final ConfirmationBean.OUTPUTBean.ListBean info = list.get(position);

        holder.con_name_txt.setText(info.getGOODS_NAME());
        holder.con_num_txt.setText(info.getCOUNT() + "件");

        Glide.with(ExpressApplication.getContext()).load(info.getPIC()).into(holder.con_img);


        setupCheckBox(holder, info);

        return convertView;
    }

    //选择框
    private void setupCheckBox(final ViewHolder holder, final ConfirmationBean.OUTPUTBean.ListBean info) {
        // Sets the box from the bean first, so a recycled row shows this item's state and not the
        // previous item's.
        holder.con_cb.setChecked(info.isCheck());
        holder.con_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked() is
                // the new state. For example, clicking an unchecked box yields true and the bean
                // becomes checked.
                info.setCheck(((CheckBox) v).isChecked());
                holder.con_cb.setChecked(info.isCheck());
                checkBoxClick.checkClick();
            }
        });
    }

    //点击选中时传出一个接口
    public void clickBox(CheckBoxClick checkBoxClick) {
        this.checkBoxClick = checkBoxClick;
    }

    public interface CheckBoxClick {
        void checkClick();
    }

    class ViewHolder {
        ImageView con_img;
        TextView con_name_txt;
        TextView con_num_txt;
        TextView con_state_txt;
        CheckBox con_cb;
    }
}

/*
 * Shows a horizontal list of categories, each an image loaded by Glide and a name. The caller
 * passes in the item layout, the ids of its image and text views, and a placeholder drawable.
 * ViewHolder looks those views up once per inflated item. onBindViewHolder fills them and sends
 * taps to the ShowCategoryInterface.
 */
package com.tormevik.wash.pub.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormevik.wash.pub.info.FFDefortCycleViewInfo;

import java.util.List;

/**
 * 首页分类横条: each item shows PIC and CATEGORY_NAME; a tap reports its position.
 */
public class FFDefortCycleDataAdapter extends RecyclerView.Adapter<FFDefortCycleDataAdapter.ViewHolder> {
    private Context context;
    private List<FFDefortCycleViewInfo> list;
    /**
     * Resource ids from the caller: the item layout, the ImageView and TextView inside it, and the
     * drawable shown while an image loads.
     */
    private int layoutId, imageId, textId, defaultImg;
    private Resources resources;
    private ShowCategoryInterface categoryInterface;

    public FFDefortCycleDataAdapter(Context context, List<FFDefortCycleViewInfo> list, int layoutId,
                                    int imageId, int textId, int defaultImg, Resources resources) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.imageId = imageId;
        this.textId = textId;
        this.defaultImg = defaultImg;
        this.resources = resources;
    }

    /**
     * Must be set before any item can be tapped, because the click listener calls it with no null
     * check.
     */
    public void setCategoryInterface(ShowCategoryInterface categoryInterface) {
        this.categoryInterface = categoryInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.textView.setText(list.get(position).getCATEGORY_NAME());
        Glide.with(context).load(list.get(position).getPIC())
                .placeholder(resources.getDrawable(defaultImg)).into(holder.imageView);
        // A recycled item gets a new listener on each bind, so a tap reports the position from the
        // latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryInterface.showCategoryPos(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // findViewById runs once here, not on every bind.
            imageView = (ImageView) itemView.findViewById(imageId);
            textView = (TextView) itemView.findViewById(textId);
        }
    }

    public interface ShowCategoryInterface {
        /**
         * Receives the adapter position of the tapped item, which is also its index in the list.
         */
        void showCategoryPos(int pos);
    }
}

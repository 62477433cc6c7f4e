/*
 * Backs a shopping-cart list view. The constructor copies the given cart items into the adapter's
 * own list and builds a quantity map keyed by row position, seeded from each item's NUM. getView
 * binds each recycled row, shows the quantity from that map, and sends every user action (add,
 * reduce, check, delete, service) to a ShopCarInterface listener. It passes along the shared list
 * and map so the listener can change counts that the next redraw will show. getView calls the
 * listener without a null check, so setShopCarInterface must run before the first row is drawn.
 */
package com.tormevik.wash.pub.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.bean.ShopCarBean;
import com.tormevik.wash.pub.info.ShopInfo;
import com.tormevik.wash.pub.info.ShoppingListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCarAdapter extends BaseAdapter {
    private List<ShoppingListInfo> listDatas = new ArrayList<>();
    private Context context;
    private ShopCarInterface shopCarInterface;
    /**
     * Quantity per row, keyed by index into listDatas. The same map object is handed to the
     * listener, so counts written there are what goodsNumber shows on the next bind.
     */
    private Map<Integer, Integer> mapGoodsNum;
    private ShopCarBean shopCarBean;

    /**
     * Items are added to a separate list, so later adds to or removals from the caller's list do
     * not change the rows; the item objects themselves are shared.
     */
    public ShopCarAdapter(Context context, ShopCarBean shopCarBean, List<ShoppingListInfo> shoppingListInfos) {
        this.shopCarBean = shopCarBean;
        this.context = context;
        listDatas.clear();
        listDatas.addAll(shoppingListInfos);
        mapGoodsNum = new HashMap<>();
        // Seeds one entry per row from the item's NUM; items with NUM 2 and 5 give {0→2, 1→5}.
        for (int i = 0; i < listDatas.size(); i++) {
            mapGoodsNum.put(i, listDatas.get(i).getNUM());
        }
    }

    public void addDatas(List<ShoppingListInfo> shoppingListInfos) {
        listDatas.addAll(shoppingListInfos);
        // A fresh map is built from every item's NUM, old and new. A count held only in the
        // previous map is replaced by the item's stored NUM.
        mapGoodsNum = new HashMap<>();
        for (int i = 0; i < listDatas.size(); i++) {
            mapGoodsNum.put(i, listDatas.get(i).getNUM());
        }
        notifyDataSetChanged();
    }

    /**
     * Only the list is emptied; mapGoodsNum keeps its entries. With a count of zero no row reads
     * them, and addDatas rebuilds the map.
     */
    public void clearDatas() {
        if (listDatas != null) {
            listDatas.clear();
        }
        notifyDataSetChanged();
    }

    public void setShopCarInterface(ShopCarInterface shopCarInterface) {
        this.shopCarInterface = shopCarInterface;
    }

    @Override
    public int getCount() {
        return listDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ShoppingListInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflation and view lookup happen once per row view; a recycled view gets its holder back
        // from the tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.shop_cart_item, null);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            viewHolder.goodsImg = (ImageView) convertView.findViewById(R.id.goodsImg);
            viewHolder.shopCarGoodsName = (TextView) convertView.findViewById(R.id.shopCarGoodsName);
            viewHolder.reduceTextView = (RelativeLayout) convertView.findViewById(R.id.reduceTextView);
            viewHolder.goodsNumber = (TextView) convertView.findViewById(R.id.goodsNumber);
            viewHolder.addTextView = (RelativeLayout) convertView.findViewById(R.id.addTextView);
            viewHolder.textDelete = (TextView) convertView.findViewById(R.id.textDelete);
            viewHolder.serviceProject = (TextView) convertView.findViewById(R.id.serviceProject);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.real_price = (TextView) convertView.findViewById(R.id.real_price);
            viewHolder.btnReduce = (ImageView) convertView.findViewById(R.id.btnReduce);
            viewHolder.btnAdd = (ImageView) convertView.findViewById(R.id.btnAdd);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener receives these layouts and images in addNum and reduceNum and can change
        // them. Resetting them on every bind keeps a recycled row from showing another row's
        // button state.
        viewHolder.reduceTextView.setBackgroundResource(R.drawable.shop_caraddbtn);
        viewHolder.addTextView.setBackgroundResource(R.drawable.shop_caraddbtn);
        viewHolder.btnReduce.setImageResource(R.mipmap.reduce);
        viewHolder.btnAdd.setImageResource(R.mipmap.add_btn);
        Glide.with(context).load(listDatas.get(position).getPIC()).into(viewHolder.goodsImg);
        viewHolder.shopCarGoodsName.setText(listDatas.get(position).getGOODS_NAME());
        // The count comes from mapGoodsNum, not the item, so changes made by the listener through
        // the map are what is shown.
        viewHolder.goodsNumber.setText(String.valueOf(mapGoodsNum.get(position)));//数量
        viewHolder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.real_price.setText("￥" + String.valueOf(listDatas.get(position).getREAL_PRICE()));//实际价格
        // The struck-through original price is shown only when its string form differs from the real
        // price, and cleared otherwise, so a recycled row drops the last item's price.
        try{
            if(!String.valueOf(listDatas.get(position).getREAL_PRICE()).equals(String.valueOf(listDatas.get(position).getPRICE()))){
                viewHolder.price.setText("￥" + String.valueOf(listDatas.get(position).getPRICE()));//商品价格
            } else {
                viewHolder.price.setText("");
            }
        }catch (Exception e){}

        // GOODS_STATUS "1" means checked. Both branches report the row to showShopCarBottom with
        // the same arguments, so the listener hears about every bound row whatever its state.
        if (listDatas.get(position).getGOODS_STATUS().equals("1")) {
            viewHolder.checkBox.setChecked(true);
            shopCarInterface.showShopCarBottom(position, listDatas, mapGoodsNum, shopCarBean.getOUTPUT().getList1());
        } else {
            viewHolder.checkBox.setChecked(false);
            shopCarInterface.showShopCarBottom(position, listDatas, mapGoodsNum, shopCarBean.getOUTPUT().getList1());
        }
        // Anonymous listeners need a final reference. They are reattached on every bind with the
        // current position, so a recycled row acts on the item it now shows.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.addTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopCarInterface.addNum(finalViewHolder.addTextView, finalViewHolder.btnAdd, mapGoodsNum, position, mapGoodsNum.get(position), listDatas.get(position).getGOODS_ID());
            }
        });
        viewHolder.reduceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At a count of 1 the listener gets disAbleReduce instead of reduceNum, so this
                // row never asks to go below 1. For example, a count of 3 calls reduceNum with
                // number 3.
                if (mapGoodsNum.get(position) == 1) {
                    shopCarInterface.disAbleReduce();
                } else {
                    shopCarInterface.reduceNum(finalViewHolder.reduceTextView, finalViewHolder.btnReduce, mapGoodsNum, position, mapGoodsNum.get(position), listDatas.get(position).getGOODS_ID());
                }
            }
        });
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked is the
                // new state; it is passed on as status "1" or "0".
                if (((CheckBox) v).isChecked()) {
                    shopCarInterface.setCheckedBox(listDatas, mapGoodsNum, position, mapGoodsNum.get(position), listDatas.get(position).getGOODS_ID(), "1", finalViewHolder.checkBox, shopCarBean.getOUTPUT().getList1());
                } else {
                    shopCarInterface.setCheckedBox(listDatas, mapGoodsNum, position, mapGoodsNum.get(position), listDatas.get(position).getGOODS_ID(), "0", finalViewHolder.checkBox, shopCarBean.getOUTPUT().getList1());
                }
            }
        });

        viewHolder.serviceProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopCarInterface.serviceProject();
            }
        });
        viewHolder.textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is requested by goods id only; removing the row from this adapter is
                // left to the listener.
                shopCarInterface.deleteGoods(listDatas.get(position).getGOODS_ID());
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views in the view's tag so findViewById runs only when a row is
     * inflated.
     */
    public class ViewHolder {
        private CheckBox checkBox;
        private ImageView goodsImg;
        private TextView shopCarGoodsName;
        private RelativeLayout reduceTextView;
        private TextView goodsNumber;
        private RelativeLayout addTextView;
        private TextView textDelete;
        private TextView serviceProject;
        private TextView price;
        private TextView real_price;
        private ImageView btnAdd;
        private ImageView btnReduce;

    }

    /**
     * Callbacks get the adapter's own list and quantity map, not copies, so changes they make are
     * seen by later binds.
     */
    public interface ShopCarInterface {
        public void reduceNum(RelativeLayout reduceTextView, ImageView imageView, Map<Integer, Integer> goodsNum, int position, int number, String goodId);

        public void addNum(RelativeLayout addTextView, ImageView imageView, Map<Integer, Integer> goodsNum, int position, int number, String goodId);

        public void disAbleReduce();

        public void setCheckedBox(List<ShoppingListInfo> listData, Map<Integer, Integer> maps, int position, int number, String goodId, String status, CheckBox checkBox, List<ShopInfo> shopInfos);

        public void deleteGoods(String goodId);

        public void serviceProject();

        public void showShopCarBottom(int position, List<ShoppingListInfo> shoppingLisData, Map<Integer, Integer> mapGoodsNum, List<ShopInfo> shopInfos);

    }
}

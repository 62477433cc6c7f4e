/*
 * Shows a grid of goods from the GoodsInfo list in its arguments and keeps a process-wide list of
 * selected goods in StrUtils.selectGoodsListData. onCreate reads the arguments, builds the
 * FFAdapter with this fragment as its JosnDataInterface and registers on EventBus. onCreateView
 * then binds the adapter and hides the animation. Selections arrive through bundleJosnData, which
 * merges, dedups and filters the shared list before asking animationInterface to show it. A
 * "clearDatas" String event resets both the adapter and that list.
 */
package com.tormevik.wash.pub.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.adapter.FFAdapter;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.info.GoodsInfo;
import com.tormevik.wash.pub.myInterface.AnimationInterface;
import com.tormevik.wash.pub.myInterface.DoRefreshListener;
import com.tormevik.wash.pub.myInterface.JosnDataInterface;
import com.tormevik.wash.pub.putJsonData.FFAdapterJsonData;
import com.tormevik.wash.pub.tools.PubMethod;
import com.tormevik.wash.pub.widget.RefreshableView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 首页fragment
 */
public class HomeDetailFragment extends Fragment implements JosnDataInterface {

    private String                      mText;
    private String                      shop_id;
    private List<GoodsInfo>             goodsInfo;
    private GridView                    goodsGridview;
    public  Gson                        gson     = new Gson();
    private View                        view;
    private FFAdapter                   adapter;
    public DoRefreshListener doRefreshListener;
    private AnimationInterface          animationInterface;

    public HomeDetailFragment() {
    }

    /**
     * animationInterface is assigned here. onCreateView and bundleJosnData both call it; a fragment
     * the system makes again (after a rotation) takes it from the home tab in onCreate.
     */
    public HomeDetailFragment(AnimationInterface animationInterface) {
        this.animationInterface = animationInterface;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills animationInterface only when no constructor value was given. Because of the null
        // check, the first fragment in the manager that implements AnimationInterface wins, and
        // any later ones are skipped.
        for (Fragment f : getFragmentManager().getFragments()) {
            if (animationInterface == null && f instanceof AnimationInterface) {
                animationInterface = (AnimationInterface) f;
            }
        }
        //注册eventbus
        EventBus.getDefault().register(this);
        // adapter and doRefreshListener are created only here. Both are used later by onCreateView
        // and the scroll listener, so this fragment relies on being given arguments.
        if (getArguments() != null) {
            mText = getArguments().getString("titleName");
            shop_id = getArguments().getString("shop_id");
            goodsInfo = (List<GoodsInfo>) getArguments().getSerializable("jsonData");
            adapter = new FFAdapter(getActivity(), goodsInfo, shop_id);
            adapter.setJosnDataInterface(this);
            doRefreshListener = new RefreshableView(getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across onDestroyView, so a later onCreateView reuses the same
        // layout instead of inflating a fresh one.
        if (view == null) {
            view = inflater.inflate(R.layout.home_detail_fragment, container, false);
        }
        // The adapter is bound again and the animation is hidden every time a view is handed out,
        // including when the cached view is reused.
        goodsGridview = (GridView) view.findViewById(R.id.goodsGridview);
        goodsGridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        //隐藏动画
        animationInterface.dismissAnimation();

        // On every scroll callback, refresh is allowed only while isTop reports that the grid is
        // at its very top, and it is blocked otherwise.
        goodsGridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isTop(goodsGridview)) {
                    doRefreshListener.setCanRefreshable();
                } else {
                    doRefreshListener.setEnRefreshable();
                }
            }
        });
        return view;
    }

    @Override
    public void bundleJosnData(List<FFAdapterJsonData> listData) {
        // selectGoodsListData is a static list shared beyond this fragment, so these additions
        // persist until clearAllSelectData or another caller clears it.
        StrUtils.selectGoodsListData.addAll(listData);
        //去重
        StrUtils.selectGoodsListData = new PubMethod().removeDuplicateWithList(StrUtils.selectGoodsListData);
        // Drops every entry whose goods_id is the literal text "null". After a remove shifts the
        // rest left, i-- makes the loop check the same index again. For [A, "null", "null", B],
        // i=1 removes one entry and drops back to 0. Then i=1 finds and removes the second,
        // leaving [A, B].
        for (int i = 0;i < StrUtils.selectGoodsListData.size();i ++) {
            if (StrUtils.selectGoodsListData.get(i).getGoods_id().equals("null")) {
                StrUtils.selectGoodsListData.remove(i);
                i--;
            }
        }
        // The whole merged and filtered list is handed over, not just the listData that came in.
        animationInterface.showAnimation(StrUtils.selectGoodsListData);
    }

    /**
     * 在缓存列表将数据清除掉
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(String msg) {
        // Any String posted to the default bus reaches this method on the main thread. Only
        // "clearDatas" has an effect, and all other strings are ignored.
        if (msg.equals("clearDatas")) {
            clearAllSelectData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onDestroyView matches the register in onCreate, so
        // clear events still reach the fragment while its view is gone.
        super.onDestroy();
        //注销eventbus订阅者
        EventBus.getDefault().unregister(this);
    }

    private boolean isTop(GridView listView) {
        // An empty grid, or one with no child laid out yet, counts as top. Otherwise both
        // conditions must hold. With a list padding top of 8, position 0 and a child top of 8 give
        // true, while scrolling 1px (child top 7) gives false.
        if (listView.getCount() == 0) {
            return true;
        }
        View firstVisibleChild = listView.getChildAt(0);
        if (firstVisibleChild != null) {
            return listView.getFirstVisiblePosition() == 0 && firstVisibleChild.getTop() == listView.getListPaddingTop();
        }
        return true;
    }

    /**
     * 重新初始化数据 将所选数据清除掉
     */
    public void clearAllSelectData() {
        //重新初始化adapter
        adapter = new FFAdapter(getActivity(), goodsInfo, shop_id);
        // A fresh adapter built from the original goodsInfo drops any selection state the old one
        // held. It must be given this fragment again so that new selections still reach
        // bundleJosnData.
        adapter.setJosnDataInterface(this);
        // This check covers a call that arrives before onCreateView has found the grid.
        if (goodsGridview != null) {
            goodsGridview.setAdapter(adapter);
        }
        // After the grid is reset, the shared selection list is emptied too, so the next
        // bundleJosnData starts from nothing.
        adapter.notifyDataSetChanged();
        //清除缓存数据list
        StrUtils.selectGoodsListData.clear();
    }
}

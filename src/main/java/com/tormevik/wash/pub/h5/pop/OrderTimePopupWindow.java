/*
 * Popup with the same flow as CommonPopupWindow: it loads the given URL into the BaseWebView of
 * layout_popup_main, closes when the web view reports back, and relays page data to its own
 * CallOrderTimeDataListetne. Results can be pushed back into the page with setGetResult.
 */
package com.tormevik.wash.pub.h5.pop;

import android.app.Activity;
import android.view.View;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.h5.WebView.BaseWebView;

import org.json.JSONObject;

public class OrderTimePopupWindow extends BasePopupWindow implements BaseWebView.CallDataInfoInterface {

    private String fromAirPortCode;
    private String toAirPortCode;

    public OrderTimePopupWindow(Activity context,String url) {
        super(context);
        // The root view already exists here because the base constructor built it, so the lookup
        // inside it can succeed; the layout must contain BaseWebViewId.
        baseWebView = (BaseWebView)findViewById(R.id.BaseWebViewId);
        baseWebView.startWebViewUrl(url);
        baseWebView.setBackListener(  new BaseWebView.OnBackListener() {
            @Override
            public void callBack() {
                OrderTimePopupWindow.this.dismiss();
            }
        });

        baseWebView.setCallDataFunc(this);
    }

    //------------------------------------------获取页面数据监听器
    @Override
    public void getBackDataInfo(JSONObject jsonParam) {
        callOrderTimeDataListetne.CallDataInfo(jsonParam);
    }
    //重新设置监听返回数据
    public void setGetResult(String result) {
        baseWebView.setWebViewResult(result);
    }

    //------------------------------------------监听返回
    public interface CallOrderTimeDataListetne {
        void CallDataInfo(JSONObject jsonParam);
    }
    private CallOrderTimeDataListetne callOrderTimeDataListetne;
    /**
     * Null is ignored, keeping any earlier listener.
     */
    public void setOnBackListener(CallOrderTimeDataListetne onBackListener) {
        if (onBackListener != null) {
            this.callOrderTimeDataListetne = onBackListener;
        }
    }

    private final int REQUEST_TRIP_CODE = 101;
    private final int REQUEST_BACK_CODE = 102;
    private BaseWebView baseWebView;
    @Override
    protected View createRootView(Activity context) {
        return createRootById(R.layout.layout_popup_main);
    }
    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    public void showAsBottom(int resID) {
        // Shows the popup over the activity view first and calls the web view's show only
        // afterwards.
        super.showAsBottom(resID);
        baseWebView.show();
    }
}

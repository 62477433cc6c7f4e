/*
 * Popup that shows a web page in the BaseWebView of layout_popup_main, loading the given URL at
 * construction. Data the page sends back arrives through getBackDataInfo and is passed on to the
 * listener set with setOnBackListener, while the web view's back callback closes the popup.
 */
package com.tormevik.wash.pub.h5.pop;

import android.app.Activity;
import android.view.View;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.h5.WebView.BaseWebView;

import org.json.JSONObject;

public class CommonPopupWindow extends BasePopupWindow implements BaseWebView.CallDataInfoInterface {
    public CommonPopupWindow(Activity context, String url) {
        super(context);
        // Works only after super(context) has inflated the root, since findViewById searches that
        // root; the layout must contain BaseWebViewId.
        baseWebView = (BaseWebView)findViewById(R.id.BaseWebViewId);
        baseWebView.startWebViewUrl(url);
        baseWebView.setBackListener(  new BaseWebView.OnBackListener() {
            @Override
            public void callBack() {
                CommonPopupWindow.this.dismiss();
            }
        });
        baseWebView.setCallDataFunc(this);
    }

    //------------------------------------------获取页面数据监听器
    @Override
    public void getBackDataInfo(JSONObject jsonParam) {
        callCommonDataListetner.CallDataInfo(jsonParam);
    }
    //重新设置监听返回数据
    public void setGetResult(String result) {
        baseWebView.setWebViewResult(result);
    }

    //------------------------------------------监听返回
    public interface CallCommonDataListetner {
        void CallDataInfo(JSONObject jsonParam);
    }
    private CallCommonDataListetner callCommonDataListetner;
    /**
     * A null argument is ignored, so the earlier listener stays in place.
     */
    public void setOnBackListener(CallCommonDataListetner onBackListener) {
        if (onBackListener != null) {
            this.callCommonDataListetner = onBackListener;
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
        // No tap-to-close view, so the popup closes through the web view's back callback or an
        // explicit dismiss.
        return null;
    }

    @Override
    public void showAsBottom(int resID) {
        super.showAsBottom(resID);
        baseWebView.show();
    }
}

/*
 * Shows one of three fixed web pages, chosen by the "state" intent extra, in a JavaScript-enabled
 * WebView with zoom controls. The title is set to match the page, and the back key steps through
 * web history before closing the screen.
 */
package com.tormevik.wash.pub.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseActivity;

public class PubWebViewActivity extends BaseActivity {
    private String strUrl;
    private String state;
    private WebView my_webview;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pub_web_viewactivity);
        state = getIntent().getStringExtra("state");
        initView();
    }

    @Override
    protected void initView() {
        // The service and about pages include the login id in the URL; the user agreement page
        // does not. Any other state value leaves strUrl null.
        if(state.equals("customerService")){
            setTextTitleName("客户服务");
            strUrl = "https://www.laundry.example/1bd/doit?_task=goto&login_id="+getLOGIN_ID()+"&_page=page/laundry/customer/service.html";
        }else if(state.equals("aboutus")){
            strUrl = "https://www.laundry.example/1bd/doit?_task=goto&login_id="+getLOGIN_ID()+"&_page=page/laundry/about/about.html";
            setTextTitleName("公司简介");
        }
        else if(state.equals("ybdUserDeal")){
            setTextTitleName("优洁用户协议");
            strUrl = "https://www.laundry.example/1bd/doit?_task=goto&_page=page/laundry/protocol.html";

        }

        setBtnBack();
        my_webview = (WebView) findViewById(R.id.my_webview);
        //支持js
        //设置支持本地控制缩放
        my_webview.getSettings().setJavaScriptEnabled(true);
        my_webview.getSettings().setDisplayZoomControls(true);
        my_webview.getSettings().setSupportZoom(true);
        // Loading the link here and returning true keeps navigation inside this WebView instead of
        // handing links to another app.
        my_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        //WebView加载web资源
        my_webview.loadUrl(strUrl);
    }

    @Override
    protected void getJsonData() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes to the previous page while there is history. On the first page it falls
        // through to the default handling, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && my_webview.canGoBack()) {
            // 返回上一页面
            my_webview.goBack();
            return true;
        } else {
            //退出H5界面
            return super.onKeyDown(keyCode, event);
        }
    }

}

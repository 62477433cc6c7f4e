/*
 * Wraps a WebView whose page sends a JSON selection back to native code. When inflated from XML,
 * the view turns on script, storage and geolocation and exposes itself to page script as "xupeng".
 * A sendParam call from the page parses the JSON, posts the back listener to the UI thread and
 * passes the object to callInfoInterface. The forwarder that show installs hands the JSON text
 * through HandlerInfo to callDataInfoInterface. Callers must call show and setCallDataFunc before
 * the page sends a selection.
 */
package com.tormevik.wash.pub.h5.WebView;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebView extends WebView {
    private WebView webView;
    private Context context;
    private CallInfoInterface callInfoInterface;
    private CallDataInfoInterface callDataInfoInterface;
    private OnBackListener listener;
    private HandlerInfo handlerInfo;
    public interface CallInfoInterface{
        public void getSelectedInfo(JSONObject jsonObject);
    }

    public interface CallDataInfoInterface{
        public void getBackDataInfo(JSONObject jsonObject);
    }

    public void setCallFunc(CallInfoInterface callInfoInterface){
        this.callInfoInterface = callInfoInterface;
    }

    public void setCallDataFunc(CallDataInfoInterface callDataInfoInterface){
        this.callDataInfoInterface = callDataInfoInterface;
    }

    /**
     * For example, {"a":1} runs getResult("{\"a\":1}"), so the page's function receives text that
     * it must parse itself.
     */
    public void setWebViewResult(String jsonParam) {
        // pass the value as an escaped JS string literal
        webView.loadUrl("javascript:getResult(" + JSONObject.quote(jsonParam) + ")");
    }

    public void show(){
        setCallFunc(new CallInfoInterface(){
            @Override
            public void getSelectedInfo(JSONObject jsonObject) {
                // The object travels as a string in a Bundle, so the handler can rebuild it after
                // the hop off the bridge thread.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("jsonParam", jsonObject.toString());
                message.setData(bundle);
                handlerInfo.sendMessage(message);
            }
        });
    }

    public BaseWebView(Context context) {
        super(context);
    }
    /**
     * Only this constructor, the one layout inflation calls, sets up the settings, the handler and
     * the bridge.
     */
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        webView = this;
        initView(context);
    }
    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        webView = this;
    }

    private void initView(Context context) {
        // A Handler created without a Looper binds to the Looper of the constructing thread, so
        // getBackDataInfo runs on that thread.
        handlerInfo = new HandlerInfo();

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);

        // 开启 JavaScript 自动打开窗口的权限
        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        // 支持本地文件访问
        setting.setAllowFileAccess(true);

        // 开启数据库缓存及设置缓存路径
        setting.setDatabaseEnabled(true);
        // getDir creates the app-private "database" directory if needed and returns it.
        String dir =  context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        setting.setDatabasePath(dir);

        // 开启 DOM 缓存，默认是关闭的，开启后DOM storage API功能才可用
        setting.setDomStorageEnabled(true);

        // 启用定位功能
        setting.setGeolocationEnabled(true);

        // 设置不支持多窗口
        setting.setSupportMultipleWindows(false);

        // 设置优先级
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 加载图片
        setting.setBlockNetworkImage(false);

        /**
         * A secure page loads no plain-http scripts or resources: they could be changed on the way
         * and would run with the bridge below.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(Color.TRANSPARENT);// 设置背景

        // On API 17 and later, page script can call only the methods of this object that are
        // marked @JavascriptInterface.
        webView.addJavascriptInterface(this, "xupeng");
    }

    @JavascriptInterface
    public void sendParam(String selectedObj) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(selectedObj);
            webView.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.callBack();
                    }
                }
            });

            // Called directly on the bridge thread; with show's forwarder this becomes a message
            // to HandlerInfo.
            callInfoInterface.getSelectedInfo(jsonObject);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @JavascriptInterface
    public void closeWin(){
        webView.post(new Runnable() {
            public void run() {
                webView.getSettings().setSupportMultipleWindows(false);
                if (listener != null) {
                    listener.callBack();
                }
            }
        });
    }

    public void startWebViewUrl(String startUrl){
        webView.loadUrl(startUrl);
    }

    public void setBackListener(OnBackListener listener) {
        // A null argument is ignored, so a listener that has been set cannot be cleared this way.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public interface OnBackListener {
        void callBack();
    }


    class HandlerInfo extends Handler{
        @Override
        public void handleMessage(Message msg) {
            JSONObject jsonObject = null;
            String jsonParam = msg.getData().getString("jsonParam");
            try {
                // The text came from JSONObject.toString in show; if parsing fails, null is passed
                // on.
                jsonObject = new JSONObject(jsonParam);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callDataInfoInterface.getBackDataInfo(jsonObject);
        }
    }

}

/*
 * Shows a page from a fixed site in a WebView, with the path taken from the web_url extra, and
 * titles the screen with the loaded page's title. Links the page opens load inside the same view,
 * except links containing share:. For those, the Base64 JSON payload is decoded and passed to a
 * one-key share sheet. The back key first steps through the web history before the screen closes.
 */
package com.tormevik.wash.pub.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.alipay.share.Alipay;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.yixin.friends.Yixin;
import cn.sharesdk.yixin.moments.YixinMoments;
import cn.sharesdk.youdao.YouDao;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.sharesdk.onekeyshare.OnekeyShare;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerWebActivity extends BaseActivity implements View.OnClickListener {

    private WebView my_webview;
    private String strUrl;
    private ImageView imgBack;
    private TextView textTitleName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_webview);
        initView();
    }

    @Override
    protected void initView() {
        // The web_url extra is appended to the fixed base as is. Example: an extra of news.html
        // gives the base followed by news.html.
        strUrl="https://www.laundry.example/1bd/"+getIntent().getStringExtra("web_url");
        Log.e("strUrl",strUrl);
        imgBack= (ImageView) findViewById(R.id.imgBack);
        textTitleName= (TextView) findViewById(R.id.textTitleName);
        textTitleName.setText("");
        imgBack.setOnClickListener(this);
        my_webview= (WebView) findViewById(R.id.my_webview);

        my_webview.getSettings().setJavaScriptEnabled(true);
        my_webview.getSettings().setDisplayZoomControls(true);
        my_webview.getSettings().setSupportZoom(true);
        // 在当前WebView中打开链接
        my_webview.setWebViewClient(new WebViewClient(){
            // 如果不需要其他对点击链接事件的处理返回false
            // 否则返回true
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        //加载网页内容
        my_webview.loadUrl(strUrl);

        // A WebView keeps only one client, so this one replaces the client set above for all
        // navigation after the first load starts. Links it does not claim return false and load in
        // this view.
        my_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("getTitle=",view.getTitle());
                textTitleName.setText(view.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing share: matches, not only ones that start with it.
                // substring(6) drops the first six characters, so share:PAYLOAD yields PAYLOAD for
                // Base64 decoding.
                if(url.length()>5&&url.contains("share:")){
                    String encodedShare=url.substring(6);
                    String shareJson=base64.decode(encodedShare);
                    JSONObject jsonObject;
                    try {
                    // The payload must hold image, title, content and url. If any of them is
                    // missing, getString throws, the share is skipped, and the URL is still
                    // reported as handled.
                    jsonObject = new JSONObject(shareJson);
                    String imageUrl=  jsonObject.getString("image");
                    String title= jsonObject.getString("title");
                    String content=  jsonObject.getString("content");
                    String urls=jsonObject.getString("url");
                        oneKeyShare(imageUrl,title,content,urls);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.e("tempUrl=",shareJson);
                    return true;
                }
                return false;
            }
        });

    }
    private void oneKeyShare(String imageUrl, String title, String content, String urls) {
        // The SDK is initialised on each share, before the sheet is built.
        ShareSDK.initSDK(this);

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(urls);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(content);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(urls);
        // imageUrl是图片的网络路径
        oks.setImageUrl(imageUrl);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(content);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(urls);

        // 隐藏九宫格中指定的平台
        oks.addHiddenPlatform(Alipay.NAME);
        // Together with Alipay above, six platforms are left out of the share grid.
        oks.addHiddenPlatform(YouDao.NAME);
        oks.addHiddenPlatform(GooglePlus.NAME);
        oks.addHiddenPlatform(Yixin.NAME);
        oks.addHiddenPlatform(YixinMoments.NAME);
        oks.addHiddenPlatform(QZone.NAME);



        // 启动分享九宫格
        oks.show(this);
    }

    @Override
    protected void getJsonData() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history while there is any; only then does the default
        // handling close the screen.
        if (keyCode==KeyEvent.KEYCODE_BACK&&my_webview.canGoBack()) {
            my_webview.goBack();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }

    }
}

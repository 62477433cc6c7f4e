/*
 * Shows an HTML5 city picker inside an ExternalActivity and returns the chosen city to the
 * activity that started it. For an "init" access request, it replies with a fixed city name,
 * default coordinates, a file-access flag and the city list cached in private preferences. When
 * the page fires "selectedCity", the handler copies the city's name and code into the launching
 * intent, sets result code 1 and finishes. URLs containing a fixed substring are refused with an
 * alert.
 */
package com.tormevik.wash.pub.h5.WebView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.uzmap.pkg.openapi.ExternalActivity;
import com.uzmap.pkg.openapi.Html5EventListener;
import com.uzmap.pkg.openapi.WebViewProvider;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class H5ByWindow extends ExternalActivity {
    private WebViewProvider webViewProvider;
    public String currentCity = "";
    /**
     * Default coordinates that init sends; this class never changes them.
     */
    public Double longitude = 125.3247893;
    public Double latitude = 43.8868593;
    private String currentInfo = "";
    boolean accessFileLocaion = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindSomething();
    }

    private void bindSomething() {
        // The payload becomes text through "" + context, so a null payload becomes "null", fails
        // to parse, and the window stays open.
        addHtml5EventListener(new Html5EventListener("selectedCity") {
            public void onReceive(WebViewProvider sender, Object context) {
                JSONObject jsonObj;
                try {
                    // The extras are added to the intent that launched this activity, and that
                    // same intent is returned as the result.
                    Intent intent = H5ByWindow.this.getIntent();
                    jsonObj = new JSONObject(""+context);
                    // optString yields "" for a missing key, so a payload without "dataValue" or
                    // "dataSzm" still returns a result, with empty strings.
                    String dataName = jsonObj.optString("dataValue");
                    String cityCode = jsonObj.optString("dataSzm");
                    intent.putExtra("city", dataName);
                    intent.putExtra("cityCode", cityCode);
                    // Result code 1 is what the caller must check; it is not RESULT_OK, which is
                    // -1.
                    H5ByWindow.this.setResult(1, intent);
                    H5ByWindow.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected boolean onHtml5AccessRequest(WebViewProvider sender, UZModuleContext uzContext) {
        // Every request counts as handled, but only "init" gets a reply.
        String name = uzContext.optString("name");
        JSONObject extra = uzContext.optJSONObject("extra");
        if (name.equals("init")) {
            init(extra, uzContext);
        }
        return true;
    }

    /**
     * jsonObj is created before any call that can throw, so success never receives null.
     */
    public void init(JSONObject param, UZModuleContext moduleContext) {
        SharedPreferences sp = getSharedPreferences("trigp_XP_getCityInfo", MODE_PRIVATE);
        JSONObject jsonObj = null;
        try {
            String listObj = sp.getString("appCityString", "");
            jsonObj = new JSONObject();
            jsonObj.put("currentCity", "长春");
            jsonObj.put("longitude", longitude);
            jsonObj.put("latitude", latitude);
            jsonObj.put("accessFileLocaion", accessFileLocaion);
            // If "appCityString" is empty or is not a JSON object, this throws after the fields
            // above were put: the page then receives them without "jsonObj".
            JSONObject subJsonObj = new JSONObject(listObj);
            jsonObj.put("jsonObj", subJsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(jsonObj, true);
    }

    @Override
    protected void onPageStarted(WebViewProvider sender, String url, Bitmap favicon) {
        this.webViewProvider = sender;
        if (url.startsWith("http")) {
        }
    }

    @Override
    protected void onPageFinished(WebViewProvider sender, String url) {
        this.webViewProvider = sender;
        if (url.startsWith("http")) {
        }
        // The background turns white after every page finishes loading.
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onProgressChanged(WebViewProvider sender, int progress) {
    }

    @Override
    protected void onReceivedTitle(WebViewProvider sender, String title) {
    }

    @Override
    protected boolean shouldForbiddenAccess(String moduleName, String apiName, String type) {
        // Returning false means no module API call is forbidden.
        return false;
    }


    @Override
    protected boolean shouldOverrideUrlLoading(WebViewProvider sender, String url) {
        // This is a plain substring test on the whole URL, query included; returning true tells
        // the host not to load it.
        if (url.contains("taobao")) {
            showAlert("不允许访问淘宝！");
            return true;
        }
        return false;
    }

    /**
     * Shows a non-cancelable dialog with the request name and its payload; both buttons only close
     * it.
     */
    private void defaultHandleHtml5AccessRequest(UZModuleContext uzContext) {
        String modName = uzContext.optString("name");
        Object jsonObj = uzContext.optObject("extra");
        AlertDialog.Builder dia = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        dia.setTitle("提示消息");
        dia.setMessage("收到来自Html5页面的操作请求，访问的名称标识为：\n[" + modName
                + "]\n传入的参数为：\n[" + jsonObj + "]\n\n是否处理？\n");
        dia.setCancelable(false);
        dia.setPositiveButton("不处理", null);
        dia.setNegativeButton("处理", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dia.show();
    }



    private void showAlert(String message) {
        // The alert cannot be cancelled, so it closes only through its confirm button, whose
        // handler does nothing more.
        AlertDialog.Builder dia = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        dia.setTitle("提示消息");
        dia.setMessage(message);
        dia.setCancelable(false);
        dia.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dia.show();
    }



    /**
     * True only if the permission is already granted; no request is shown to the user.
     */
    public boolean isHasPermissions(String permission){
        boolean isHas = true;
        if (ContextCompat.checkSelfPermission(this,
                permission) != PackageManager.PERMISSION_GRANTED) {
            //没有权限授予
            isHas = false;
        }
        return isHas;
    }

}

package com.tormevik.wash.pub.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.base.UserBaseActivity;
import com.tormevik.wash.pub.putJsonData.FFAdapterJsonData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class PubMethod {

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean getPermissionsResult(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Explains why the permissions are needed and offers the app's settings page; the caller's
     * onActivityResult receives requestCode when the user comes back.
     */
    public static void takePermission(final Activity activity, String[] permissions, final int requestCode) {
        new AlertDialog.Builder(activity)
                .setMessage(StrUtils.userPermessionStr)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void toastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * A stable id of this device: ANDROID_ID, or else an id generated once and kept in the prefs.
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences(StrUtils.USERTOKENID, Context.MODE_PRIVATE);
        id = sp.getString("deviceId", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("deviceId", id).commit();
        }
        return id;
    }

    public static boolean isMobileNO(String mobiles) {
        return PhoneFormatCheckUtils.isChinaPhoneLegal(mobiles);
    }

    public static String getPhotoFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
    }

    public static boolean isWXAppInstalledAndSupported(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, StrUtils.APP_ID);
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * The list without repeated entries, in first-seen order.
     */
    public List<FFAdapterJsonData> removeDuplicateWithList(List<FFAdapterJsonData> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    public boolean netIsOk(Context context) {
        return UserBaseActivity.NetIsOK(context);
    }
}

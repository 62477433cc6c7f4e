/*
 * Checks a group of runtime permissions against the activity and, if any are denied, shows a
 * CustomDialog with the given tip text. Confirming requests only the denied permissions, while
 * cancelling just closes the dialog. When every permission is already granted, nothing is shown or
 * requested.
 */
package com.tormevik.wash.pub.tools;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.tormevik.wash.pub.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtil {


    private static final int REQUEST_PERMISSION_SETTING = 0x0002;
    /**
     * Request code passed to ActivityCompat.requestPermissions, which the activity's
     * onRequestPermissionsResult receives when the user answers.
     */
    private static final int REQUEST_STATUS_CODE = 0x0001;

    /**
     * 检查权限，对未授予的权限进行提示并请求
     *
     * @param activity
     * @param PERMISSIONS_GROUP
     * @param permissionTips
     */
    public static void checkAndRequestPermissions(final Activity activity , String PERMISSIONS_GROUP[], String permissionTips) {

        List<String> denidArray = new ArrayList<>();
        for (String permission : PERMISSIONS_GROUP) {

            // 查询是否具备该权限
            int hasPermission = ActivityCompat.checkSelfPermission(activity, permission);
            // Only denied permissions are collected, so granted ones are not asked for again, and
            // an empty group leaves the list empty and skips the dialog.
            if (hasPermission == PackageManager.PERMISSION_DENIED) {

                denidArray.add(permission);
            }
        }

        // The array is final so the anonymous click listener can capture it.
        final String[] denidPermissions = denidArray.toArray(new String[denidArray.size()]);
        // 如果集合中有没有允许的权限，进行提示。
        if (denidPermissions.length > 0) {

            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setMessage(permissionTips);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
//            请求权限
                    requestPermissions( activity, denidPermissions);
                    dialog.dismiss();

                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 请求权限
     */
    public static void requestPermissions(Activity activity , final String[] permissions) {

        ActivityCompat.requestPermissions(activity,
                permissions,
                REQUEST_STATUS_CODE);
    }
}

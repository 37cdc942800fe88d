/*
 * Shows three permission dialogs. One sends the user to location settings, one opens this app's
 * details page so a denied permission can be re-enabled, and one asks XPermissionUtils to request
 * permissions again. Each method builds and shows its dialog at once and keeps nothing between
 * calls.
 */
package com.briretra.baseproject.utils.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.briretra.baseproject.widgets.dialog.AskDialog;

public class PermissionDialogUtil {

    public static void showLocServiceDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("手机未开启位置服务")
                .setMessage("请在 设置-系统安全-位置信息 (将位置服务打开))")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                        // Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try{
                            context.startActivity(i);
                        }catch(ActivityNotFoundException ex){
                            // If no location settings screen exists, the same intent is retried
                            // with the general settings screen; a failure there is only logged.
                            i.setAction(Settings.ACTION_SETTINGS);
                            try{
                                context.startActivity(i);
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .show();
    }


    /**
     * 显示进入设置页面打开权限
     */
    public static void showPermissionManagerDialog(final Activity context, String appName, String permissionName) {
        AskDialog dialog = new AskDialog.Builder(context)
                .setTitle("获取"+permissionName+"权限被禁用")
                .setContent("请在 设置-应用管理-" + appName + "-权限管理 (将"+permissionName+"权限打开)")
                .setRightText("去设置")
                .build();
        dialog.show();
        // The listener is set after show(): Sure opens the app details settings, and Cancel does
        // nothing beyond what AskDialog itself does.
        dialog.setOnClickAskDialogListener(new AskDialog.OnClickAskDialogListener() {
            @Override
            public void onClickSure() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI picks which app's details page the settings screen opens.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    public static void showRestPermissionDialog(final Activity activity,String  message, final String[] permissions, final int requestCode) {
        AskDialog dialog = new AskDialog.Builder(activity)
                .setTitle("温馨提示")
                .setContent("我们需要“"+message+"”权限才能正常使用APP的功能")
                .setRightText("重新获取")
                .build();
        dialog.show();
        dialog.setOnClickAskDialogListener(new AskDialog.OnClickAskDialogListener() {
            @Override
            public void onClickSure() {
                // Passes the caller's permissions and requestCode through unchanged for a new
                // request.
                XPermissionUtils.requestPermissionsAgain(activity, permissions, requestCode);
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

}

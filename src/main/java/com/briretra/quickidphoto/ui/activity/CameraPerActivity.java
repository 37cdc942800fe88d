/*
 * Shows an explanation dialog as soon as the screen starts and requests camera permission when the
 * user confirms. A refusal sets AppSettings debug mode to true and posts event 15, while a grant
 * sets it to false. Both outcomes close this screen.
 */
package com.briretra.quickidphoto.ui.activity;

import com.briretra.baseproject.base.activity.BaseActivity;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.utils.permission.PermissionHelper;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;

import app.privacydialog.ToastDialog;

import org.greenrobot.eventbus.EventBus;

public class CameraPerActivity extends BaseActivity {
    private ToastDialog dialog;

    private void requestCameraPermission() {
        PermissionHelper.reqCamera(this, getString(R.string.app_name), new PermissionHelper.PermissionListener() {
            @Override
            public void onFailure() {
                AppSettings.getInstance().setDebugMode(true);
                EventBus.getDefault().post(new EventMessage(15));
                finish();
            }

            @Override
            public void onSuccess() {
                AppSettings.getInstance().setDebugMode(false);
                finish();
            }
        });
    }

    private void showPermissionDialog() {
        // The dialog is built once, and the user cannot dismiss it by touching outside it, so it
        // can be closed only through its confirm button.
        if (dialog == null) {
            dialog = new ToastDialog.ToastDialogBuilder(this)
                    .setTitle("")
                    .setContent(getString(R.string.dialog_content_per_camera))
                    .setConfirmText(getString(R.string.dialog_btn_known))
                    .build();


            dialog.setOutsideCancelable(false);
        }

        dialog.show();
        // The listener is set again each time the dialog is shown. Confirming always starts a
        // fresh permission request.
        dialog.setListener(new ToastDialog.ToastDialogListener() {
            @Override
            public void onConfirm() {
                requestCameraPermission();
            }
        });
    }

    @Override
    public void initDatas() {
        showPermissionDialog();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_camera_per;
    }
}

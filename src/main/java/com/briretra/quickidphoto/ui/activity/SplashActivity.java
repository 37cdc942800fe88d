/*
 * Sends the app start to the welcome screen when the stored privacy agreement is set, and
 * otherwise to the privacy screen. It then finishes itself with a fade, so back does not return
 * here.
 */
package com.briretra.quickidphoto.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt is the AutoSize library's marker that leaves this activity out of its screen
 * adaptation.
 */
public final class SplashActivity extends AppCompatActivity implements CancelAdapt {

    private void initDatas() {
        boolean privacyAgreed = AppSettings.getInstance().isPrivacyAgree();

        if (privacyAgreed) {
            navigateTo(WelcomeActivity.class);
        } else {
            navigateTo(PrivacyActivity.class);
        }
    }

    private void navigateTo(Class<?> targetClass) {
        Intent intent = new Intent(this, targetClass);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade, R.anim.hold);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDatas();
    }
}

/*
 * Shows a splash screen for three seconds, then routes to either setup or sign-in. onCreate sets
 * up crash reporting and a full-screen layout. bindViews loads an optional image named in the
 * "OtherPrefs" preferences and arms the timer, and the delayed task picks the next screen from the
 * same preferences. onDestroy drops the pending task, so an activity closed early starts nothing.
 */
package com.belnodex.merchant.cyberplate.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.belnodex.merchant.cyberplate.R;

import io.fabric.sdk.android.Fabric;

public class ActivitySplash extends AppCompatActivity {

    /**
     * Delay in milliseconds before leaving the splash screen.
     */
    private static int SPLASH_TIME_OUT = 3000;
    ImageView imageView ;
    SharedPreferences settings ;
    private Context mContext;
    /**
     * Created on the main thread, so the delayed task runs there and may start activities.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout draw under the status bar while keeping its insets stable. Skipped
            // below Lollipop.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_splash);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        imageView = (ImageView) findViewById(R.id.imageView);
        settings = mContext.getSharedPreferences("OtherPrefs", Context.MODE_PRIVATE);
        // The image is requested only when the stored path is non-empty. The path is appended to a
        // fixed base URL, and the image is sized to 300 by 200 and center-cropped.
        if (!settings.getString("imageURL", "").isEmpty()) {
            Glide.with(this)
                    .load("https://merchant-portal.example/"
                            + settings.getString("imageURL", ""))
                    .override(300, 200).centerCrop().into(imageView);
        }
        startTimer();
    }

    public void startTimer() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A missing key counts as a first run, so a fresh install goes to
                // DomainConfigureActivity.
                if (settings.getBoolean("isFirstRun", true)) {
                    Intent iDomainConfigure = new Intent(ActivitySplash.this, DomainConfigureActivity.class);
                    startActivity(iDomainConfigure);
                } else {
                    Intent i = new Intent(ActivitySplash.this, SignInActivity.class);
                    startActivity(i);
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, including the navigation task.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}

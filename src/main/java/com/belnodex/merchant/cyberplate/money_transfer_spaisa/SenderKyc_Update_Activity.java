/*
 * Displays the KYC update HTML received in the "senderkycupdate" intent extra in a
 * JavaScript-enabled WebView, under a toolbar whose back arrow closes the screen.
 */
package com.belnodex.merchant.cyberplate.money_transfer_spaisa;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnodex.merchant.cyberplate.R;

public class SenderKyc_Update_Activity extends AppCompatActivity {
    Context mContext;
    WebView mywebview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        bindview();
    }

    private void bindview() {
        mContext = this;
        mywebview =  (WebView) findViewById(R.id.webView1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar_about);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing returns to the screen that started this one, because no other state is
                // held here.
                finish();
            }
        });
        toolbar.setTitle("KYC Update");
        mywebview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mywebview.setWebViewClient(new WebViewClient());
        // Renders the string as inline HTML with no base URL.
        mywebview.loadDataWithBaseURL(null, getIntent().getStringExtra("senderkycupdate"), "text/html", "UTF-8", null);
    }
}

/*
 * Opens a single web page inside a WebView for the address passed in by the caller, with a banner
 * ad. onCreate runs everything in order: a connectivity check that may overlay a full-screen retry
 * dialog, then the banner load, then Mobile Ads initialization, and finally loading the page.
 */
package com.dorrebex.intern;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shows the web page of a news or hiring row, whose address arrives as the intent extra "id", with
 * a banner ad on the screen.
 */
public class NewsWebview extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;
    String url;

    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_webview);

        getSupportActionBar().hide();

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A null NetworkInfo means no active network; the rest of onCreate still runs beneath the
        // dialog.
        if (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) {
            Dialog dialog = new Dialog(NewsWebview.this);
            dialog.setContentView(R.layout.no_internet_connection_view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

            Button refresh = dialog.findViewById(R.id.refresh);
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // recreate() runs onCreate again, so the check, the banner request and the
                    // page load all repeat.
                    recreate();
                }
            });

            dialog.show();
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView = findViewById(R.id.adView);
        // The banner request goes out before MobileAds.initialize; the completion listener is
        // empty, so nothing here waits on initialization.
        adView.loadAd(adRequest);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        webView = findViewById(R.id.web_link);
        progressBar = findViewById(R.id.progressBar);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();

            // Only the "id" extra is read, and it is taken as the page address.
            if (bundle.containsKey("id")) {
                url = bundle.getString("id");
                // clearCache(true) also removes the disk cache, and clearHistory leaves back
                // navigation with no earlier entries.
                webView.clearCache(true);
                webView.clearHistory();
                // JavaScript is turned on only when an address arrived under "id".
                webView.getSettings().setJavaScriptEnabled(true);
            }

            webView.loadUrl(url);
        }
    }
}

/*
 * Shows a web page inside the app, with a banner ad on the same screen. On creation it hides the
 * action bar and checks for a connected network. If there is none, it covers the screen with a
 * dialog whose refresh button recreates the activity so the check runs again. It then loads the
 * banner, starts the ads SDK and reads the address to show from the launching intent's extras,
 * where one of several keys carries it. Each matching key resets the web view's cache and history
 * and turns JavaScript on before the page is loaded.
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
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class BlogsWebview extends AppCompatActivity {


    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Address taken from the intent extras; when several keys are present, the last one checked in
     * onCreate wins.
     */
    String url;

    AdView adView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blogs_webview);

        getSupportActionBar().hide();
        /*----------------Internet connection checking---------------------*/

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network at all, which the condition below treats
        // the same as a disconnected one.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()){
        }

        else {
            Dialog dialog = new Dialog( BlogsWebview.this );
            dialog.setContentView( R.layout.no_internet_connection_view );
            // Touching outside does not close the dialog, leaving the refresh button as the
            // on-screen way out.
            dialog.setCanceledOnTouchOutside( false );
            // Stretches the dialog over the whole screen and clears the default window background
            // behind its layout.
            dialog.getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
            dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
            WindowManager.LayoutParams wmLP = dialog.getWindow().getAttributes();
            wmLP.windowAnimations = android.R.style.Animation_Dialog;

            Button refresh = dialog.findViewById( R.id.refresh );

            refresh.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Recreating runs onCreate again, so the connection check, the ads and the
                    // page load all repeat.
                    recreate();
                }
            } );

            dialog.show();
        }

        /*--------------------AdMob Initialised Here-----------------------*/

        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested whether or not a network was found; the dialog only sits on top
        // of the activity.
        adView = findViewById(R.id.adView);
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

                // Every key below is handled the same way: take its string as the address and
                // reset the web view. Because the ifs are independent, a later key overrides an
                // earlier one; for example, extras holding both ds and wd load the wd address.
                if (bundle.containsKey("ds")) {
                    url = bundle.getString("ds");
                    webView = findViewById(R.id.web_link);
                    // Clearing the cache and history before loading keeps earlier pages from being
                    // reused or reached by going back within this view.
                    webView.clearCache(true);
                    webView.clearHistory();
                    webView.getSettings().setJavaScriptEnabled(true);

                }


                if (bundle.containsKey("cl")) {
                    url = bundle.getString("cl");
                    webView = findViewById(R.id.web_link);
                    webView.clearCache(true);
                    webView.clearHistory();
                    webView.getSettings().setJavaScriptEnabled(true);

                }

                if (bundle.containsKey("dg")) {
                    url = bundle.getString("dg");
                    webView = findViewById(R.id.web_link);
                    webView.clearCache(true);
                    webView.clearHistory();
                    webView.getSettings().setJavaScriptEnabled(true);

                }

                if (bundle.containsKey("cc")) {
                    url = bundle.getString("cc");
                    webView = findViewById(R.id.web_link);
                    webView.clearCache(true);
                    webView.clearHistory();
                    webView.getSettings().setJavaScriptEnabled(true);

                }

                if (bundle.containsKey("ai")) {
                    url = bundle.getString("ai");
                    webView = findViewById(R.id.web_link);
                    webView.clearCache(true);
                    webView.clearHistory();
                    webView.getSettings().setJavaScriptEnabled(true);

                }

                if (bundle.containsKey("uiux")) {
                    url = bundle.getString("uiux");
                    webView = findViewById(R.id.web_link);
                    webView.clearCache(true);
                    webView.clearHistory();
                    webView.getSettings().setJavaScriptEnabled(true);

                }

                if (bundle.containsKey("is")) {
                    url = bundle.getString("is");
                    webView = findViewById(R.id.web_link);
                    webView.clearCache(true);
                    webView.clearHistory();
                    webView.getSettings().setJavaScriptEnabled(true);

                }


                if (bundle.containsKey("wd")) {

                    url = bundle.getString("wd");
                    webView = findViewById(R.id.web_link);
                    webView.clearCache(true);
                    webView.clearHistory();
                    webView.getSettings().setJavaScriptEnabled(true);




                }

                // Loads whichever address the keys above set last; the fd key is read only after
                // this call.
                webView.loadUrl(url);

                // With fd present, the view is reset again and the load below replaces the page
                // with the fd address.
                if (bundle.containsKey("fd")) {

                    url = bundle.getString("fd");
                    webView = findViewById(R.id.web_link);
                    webView.clearCache(true);
                    webView.clearHistory();
                    webView.getSettings().setJavaScriptEnabled(true);


                }

                // Loads the address again; without fd, this repeats the request already made
                // above.
                webView.loadUrl(url);



            }


        }

    }

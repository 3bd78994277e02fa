/*
 * Lists internship entries from the Firebase Realtime Database and opens a tapped entry's address
 * in a Custom Tab, with an interstitial ad shown first when one has loaded. onCreate requests an
 * ad, shows a full-screen retry dialog if no network is active, and attaches a
 * FirebaseRecyclerAdapter over the key-ordered query. onStart and onStop start and stop that
 * adapter's listening. The row click reads mInterstitialAd, which SetAds' callback sets; after the
 * ad is dismissed or fails to show, the field is cleared, a new ad is requested and the address
 * opens.
 */
package com.dorrebex.intern;

import Model.Intern;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

/**
 * Lists the entries stored under the "A_Preferred" database node in key order, in the rows of
 * SoftwareDev.
 */
public class Preferred extends AppCompatActivity {

    private ImageView imageView;
    /**
     * Holds a loaded ad, or null, in which case a row tap opens its address without an ad.
     */
    private InterstitialAd mInterstitialAd;

    private RecyclerView mPeopleInternshipRV;
    private DatabaseReference mDatabase;
    /**
     * Created in onCreate before onStart starts it listening; rows reuse InternViewHolder from
     * SoftwareDev.
     */
    private FirebaseRecyclerAdapter<Intern, SoftwareDev.InternViewHolder> mPeopleRVAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred);
        getSupportActionBar().hide();
        // The ad request goes out first, and its result arrives asynchronously through SetAds'
        // load callback.
        SetAds();

        ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as offline, like a disconnected or unavailable one; list
        // setup continues under the dialog regardless.
        if(activeNetwork == null || !activeNetwork.isConnected() || !activeNetwork.isAvailable()){
            Dialog dialog = new Dialog(Preferred.this);
            dialog.setContentView(R.layout.no_internet_connection_view);
            // Touching outside does not close the dialog; its refresh button dismisses it and
            // recreates the activity.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations= android.R.style.Animation_Dialog;

            final Button refresh = dialog.findViewById(R.id.refresh);
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // recreate() runs onCreate again, repeating the network check and the ad
                    // request.
                    recreate();
                }
            });

            dialog.show();
        }

        imageView = findViewById(R.id.backBtn);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPeopleInternshipRV = findViewById(R.id.PreferredRV);
        mPeopleInternshipRV.setHasFixedSize(true);
        mPeopleInternshipRV.setNestedScrollingEnabled(false);
        mPeopleInternshipRV.setLayoutManager(new LinearLayoutManager(this));
        mDatabase = FirebaseDatabase.getInstance().getReference().child("A_Preferred");
        // Keeps the A_Preferred data synchronized in the local cache even with no active listener.
        mDatabase.keepSynced(true);

        // Keys that parse as integers sort numerically ahead of string keys, so "2" lists before
        // "10".
        Query query = FirebaseDatabase.getInstance().getReference().child("A_Preferred").orderByKey();

        // Each child snapshot is turned into an Intern object for binding.
        FirebaseRecyclerOptions<Intern> options = new FirebaseRecyclerOptions.Builder<Intern>().setQuery(query, Intern.class).build();

        mPeopleRVAdapter = new FirebaseRecyclerAdapter<Intern, SoftwareDev.InternViewHolder>(options) {

            @Override
            protected void onBindViewHolder(@NonNull final SoftwareDev.InternViewHolder internViewHolder, int i, @NonNull final Intern model) {

                // Image, date, duration, title and star are copied from the model into the
                // holder's setters.
                internViewHolder.setImage(getBaseContext(), model.getImage());
                internViewHolder.setDate(model.getDate());
                internViewHolder.setDuration(model.getDuration());
                internViewHolder.setTitle(model.getTitle());
                internViewHolder.setStar(model.getStar());
                internViewHolder.internView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A loaded ad delays opening the address until its callback runs; with no
                        // ad the address opens directly below.
                        if(mInterstitialAd != null){
                            mInterstitialAd.show(Preferred.this);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // The field is nulled before the next request so a tap while
                                    // it loads skips the spent ad.
                                    mInterstitialAd = null;
                                    SetAds();

                                    String url;
                                    url= model.getUrl();

                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    builder.setToolbarColor(ContextCompat.getColor(Preferred.this, R.color.white));
                                    builder.addDefaultShareMenuItem();
                                    // This extra CustomTabsIntent supplies only its VIEW intent,
                                    // which takes the entry's address and is wrapped for the
                                    // toolbar action button.
                                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                                    Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher_background);
                                    Intent intent = customTabsIntent.intent;
                                    intent.setData(Uri.parse(url));
                                    // Request code 100 with FLAG_UPDATE_CURRENT reuses a matching
                                    // PendingIntent and refreshes its extras. FLAG_IMMUTABLE keeps
                                    // the intent unchangeable by the receiver, and apps targeting
                                    // Android 12 and later must state mutability. The tinted
                                    // button reopens the same address.
                                    builder.setActionButton(icon, "", PendingIntent.getActivity(Preferred.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), true);
                                    builder.setShowTitle(true);
                                    // Building again from the configured builder gives the
                                    // launched tab the white toolbar, share item, title and action
                                    // button.
                                    customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(Preferred.this, Uri.parse(url));

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // A show failure is handled as a dismissal, so the tap still goes
                                    // through and the next tap does not retry the stale ad.
                                    onAdDismissedFullScreenContent();
                                }
                            });

                        }else {
                            // No ad is ready, so the same tab is built and launched at once.
                            String url;
                            url= model.getUrl();

                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(ContextCompat.getColor(Preferred.this, R.color.white));
                            builder.addDefaultShareMenuItem();
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher_background);
                            Intent intent = customTabsIntent.intent;
                            intent.setData(Uri.parse(url));
                            builder.setActionButton(icon, "", PendingIntent.getActivity(Preferred.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), true);
                            builder.setShowTitle(true);
                            customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(Preferred.this, Uri.parse(url));

                        }
                    }
                });

            }

            @NonNull
            @Override
            public SoftwareDev.InternViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated with the parent's context and not attached, since RecyclerView adds
                // holder views itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.internship_view, parent, false);
                return new SoftwareDev.InternViewHolder(view);
            }
        };

        mPeopleInternshipRV.setAdapter(mPeopleRVAdapter);

    }

    /**
     * Issues one interstitial request; run from onCreate and again each time an ad is spent.
     */
    public void SetAds(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The newest loaded ad replaces the field for the next tap.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed request leaves taps on the direct path; no new request is made until
                // onCreate runs again.
                mInterstitialAd = null;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Begins receiving rows and live changes from the query; must pair with the stopListening
        // call in onStop.
        mPeopleRVAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops receiving database changes while the screen is not visible.
        mPeopleRVAdapter.stopListening();
    }
}

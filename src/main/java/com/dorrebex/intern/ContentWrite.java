/*
 * Shows a scrolling list of internship entries from the "A_ContentWriting" node of Firebase
 * Realtime Database, and opens each entry's url in a Chrome Custom Tab when it is tapped. onCreate
 * starts an interstitial ad load through SetAds, shows a full-screen retry dialog when no network
 * is active, and then wires a FirebaseRecyclerAdapter that binds each Intern record into an
 * InternViewHolder. The mInterstitialAd field is shared by the load callbacks and the tap handler.
 * A tap shows the ad if one is loaded and opens the page after the ad closes; otherwise it opens
 * the page at once. The adapter listens only between onStart and onStop.
 */
package com.dorrebex.intern;

import Model.Intern;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.squareup.picasso.Picasso;

public class ContentWrite extends AppCompatActivity {

    private ImageView imageView;
    private RecyclerView mPeopleInternshipRV;
    private DatabaseReference mDatabase;
    private FirebaseRecyclerAdapter<Intern, InternViewHolder> mPeopleRVAdapter;
    /**
     * Holds the loaded interstitial, or null when none has loaded yet, loading failed, or the last
     * one was used; the tap handler branches on this value.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_write);
        getSupportActionBar().hide();
        // The ad load starts before the connectivity check and runs either way; a load started
        // offline fails, leaving the field null, so taps then go straight to the url.
        SetAds();

        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // Any one of the three conditions counts as offline; getActiveNetworkInfo returns null
        // when no network is active at all.
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            final Dialog dialog = new Dialog(ContentWrite.this);
            dialog.setContentView(R.layout.no_internet_connection_view);
            // Taps outside the dialog do not close it, so the refresh button is the intended way
            // past it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            Button refresh = dialog.findViewById(R.id.refresh);

            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // recreate destroys and rebuilds the activity, so onCreate runs again and
                    // repeats the network check and the ad load.
                    recreate();
                }
            });

            dialog.show();
        }

        imageView = findViewById(R.id.backBtn);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPeopleInternshipRV = findViewById(R.id.ContentWritingRV);
        // Tells the RecyclerView that content changes do not change its own size, so it can skip a
        // full relayout on updates.
        mPeopleInternshipRV.setHasFixedSize(true);
        mPeopleInternshipRV.setNestedScrollingEnabled(false);

        mPeopleInternshipRV.setLayoutManager(new LinearLayoutManager(this));

        // keepSynced keeps the local cache of this node updated even when no listener is attached,
        // so the list can fill from cache.
        mDatabase = FirebaseDatabase.getInstance().getReference().child("A_ContentWriting");
        mDatabase.keepSynced(true);
        // orderByKey sorts the rows by their child keys, so key order sets the list order; this
        // query reads the same node as mDatabase.
        Query internshipquery = FirebaseDatabase.getInstance().getReference().child("A_ContentWriting").orderByKey();

        FirebaseRecyclerOptions<Intern> personOptions =
                new FirebaseRecyclerOptions.Builder<Intern>()
                        .setQuery(internshipquery, Intern.class)
                        .build();

        // The adapter deserializes each child of the query into an Intern, calls onBindViewHolder
        // for each visible row, and updates rows as the node changes while it is listening.
        mPeopleRVAdapter = new FirebaseRecyclerAdapter<Intern, InternViewHolder>(personOptions) {
            @Override
            protected void onBindViewHolder(@NonNull InternViewHolder holder, int position, @NonNull Intern model) {
                // The context argument is passed through, but setImage does not use it.
                holder.setImage(getBaseContext(), model.getImage());
                holder.setDate(model.getDate());
                holder.setDuration(model.getDuration());
                holder.setTitle(model.getTitle());
                holder.setStar(model.getStar());
                // A new listener is set on every bind and replaces the one on a recycled row, so a
                // tap always uses the model now bound to that row.
                holder.internView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(ContentWrite.this);
                            // The url opens only once the ad is dismissed or fails to show, so the
                            // user sees any ad that shows before the page.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Clearing the field before the reload means a tap made while
                                    // the next ad is loading opens the url directly.
                                    mInterstitialAd = null;
                                    // Starts loading a fresh interstitial for the next tap,
                                    // because a shown interstitial cannot be shown again.
                                    SetAds();
                                    String url = model.getUrl();

                                    //use of chrome custom tabs
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    int color = ContextCompat.getColor(ContentWrite.this, R.color.white);
                                    builder.setToolbarColor(color);
                                    // Adds the browser's default share item to the tab menu.
                                    builder.addDefaultShareMenuItem();
                                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                                    // Decoded bitmap serves as the icon of the toolbar action
                                    // button set below.
                                    Bitmap backButton = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);

                                    Intent intent = customTabsIntent.intent;
                                    intent.setData(Uri.parse(url));
                                    // Fixed request code 100 with FLAG_UPDATE_CURRENT reuses one
                                    // PendingIntent slot, so each tap replaces its extras with the
                                    // latest intent; FLAG_IMMUTABLE is required on Android 12 and
                                    // later.
                                    PendingIntent pendingIntent = PendingIntent.getActivity(ContentWrite.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                    // The action button fires the pending intent, which views the
                                    // same url; the final true lets the browser tint the icon.
                                    builder.setActionButton(backButton, "", pendingIntent, true);
                                    builder.setShowTitle(true);

                                    // The built intent replaces the plain one from earlier, which
                                    // was used only to get a base intent for the pending intent.
                                    customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(ContentWrite.this, Uri.parse(url));
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // A show failure is handled as a dismissal, so the tap still goes
                                    // through and the next tap does not retry the stale ad.
                                    onAdDismissedFullScreenContent();
                                }
                            });
                        } else {
                            // Same steps as the dismissal callback, run immediately because no ad
                            // is loaded.
                            String url = model.getUrl();

                            //use of chrome custom tabs
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            int color = ContextCompat.getColor(ContentWrite.this, R.color.white);
                            builder.setToolbarColor(color);
                            builder.addDefaultShareMenuItem();
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            Bitmap backButton = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);

                            Intent intent = customTabsIntent.intent;
                            intent.setData(Uri.parse(url));
                            PendingIntent pendingIntent = PendingIntent.getActivity(ContentWrite.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                            builder.setActionButton(backButton, "", pendingIntent, true);
                            builder.setShowTitle(true);

                            customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(ContentWrite.this, Uri.parse(url));
                        }
                    }
                });
            }

            @Override
            public InternViewHolder onCreateViewHolder(ViewGroup parent, int i) {
                // Inflating against the parent without attaching gives the row the parent's layout
                // params; RecyclerView attaches the view itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.internship_view, parent, false);
                return new InternViewHolder(view);
            }
        };

        mPeopleInternshipRV.setAdapter(mPeopleRVAdapter);
    }


    /**
     * Loads asynchronously and only reports through the callback, so the field stays unchanged
     * until a result arrives; each call starts a separate load.
     */
    public void SetAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,
                "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Stored so that the next row tap shows this ad instead of opening the url
                // directly.
                ContentWrite.this.mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Null sends later taps straight to the url until another SetAds call succeeds.
                mInterstitialAd = null;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaches the database listener so rows appear and update while the activity is visible.
        mPeopleRVAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the listener when the activity is hidden; onStart attaches it again.
        mPeopleRVAdapter.stopListening();
    }

    /**
     * Holds the row's root view, and each setter looks up its child view by id on every call.
     */
    public static class InternViewHolder extends RecyclerView.ViewHolder {
        View internView;

        public InternViewHolder(View itemView) {
            super(itemView);
            internView = itemView;
        }

        public void setDuration (String duration){
            TextView post_duration = internView.findViewById(R.id.duration);
            post_duration.setText(duration);
        }

        public void setStar (String star){
            TextView post_star = internView.findViewById(R.id.star);
            post_star.setText(star);
        }

        public void setTitle (String title){
            TextView post_title = internView.findViewById(R.id.title);
            post_title.setText(title);
        }

        public void setDate (String date){
            TextView post_date = internView.findViewById(R.id.date);
            post_date.setText(date);
        }

        public void setImage(Context ctx, String image) {
            ImageView post_image = internView.findViewById(R.id.post_image);
            // Picasso loads the image asynchronously; a new load into the same ImageView cancels
            // the one still pending, so a recycled row does not show the previous row's image.
            Picasso.get().load(image).into(post_image);
        }
    }
}

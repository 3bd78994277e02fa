/*
 * Shows a scrolling list of internship entries read from the "A_DigitalMarketing" node of Firebase
 * Realtime Database, ordered by key, and opens an entry's URL in a Custom Tab when its row is
 * tapped. onCreate starts loading an interstitial ad, shows a full-screen retry dialog when
 * offline, wires the back button and builds a FirebaseRecyclerAdapter that binds each Intern model
 * into an InternViewHolder. The adapter receives data only between onStart and onStop. The
 * mInterstitialAd field is filled by the load callback in SetAds and read by each row's click
 * handler, which shows the ad first when one is present and opens the link from the ad's callback.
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

public class DigitalMark extends AppCompatActivity {
    private RecyclerView mPeopleInternshipRV;
    private DatabaseReference mDatabase;
    private ImageView imageView;

    /**
     * Created in onCreate and used by onStart and onStop, so those lifecycle methods depend on
     * onCreate having built it first.
     */
    private FirebaseRecyclerAdapter<Intern, InternViewHolder> mPeopleRVAdapter;

    /**
     * Holds the last successfully loaded ad and is null otherwise. Row taps test it to choose
     * between showing the ad and opening the link directly.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_mark);
        getSupportActionBar().hide();

        // The load finishes asynchronously, so a tap made before it completes finds
        // mInterstitialAd null and opens the link at once.
        SetAds();

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwokInfo=connectivityManager.getActiveNetworkInfo();
        // The device counts as offline when there is no active network, or when that network
        // reports it is not connected or not available. The rest of onCreate still runs, so the
        // list is built behind the dialog.
        if (!(activeNetwokInfo!=null && activeNetwokInfo.isConnected() && activeNetwokInfo.isAvailable())){

            Dialog dialog=new Dialog(this);
            dialog.setContentView(R.layout.no_internet_connection_view);
            // Touches outside the dialog do not close it, so the refresh button is the way through
            // it.
            dialog.setCanceledOnTouchOutside(false);
            // Stretching the window to full size and clearing its background lets the
            // no-connection layout cover the whole screen.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations=android.R.style.Animation_Dialog;


            Button refresh=dialog.findViewById(R.id.refresh);
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // recreate runs onCreate again, so connectivity is checked afresh and the
                    // dialog reappears if the device is still offline. A new ad load also starts.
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

        mPeopleInternshipRV = findViewById(R.id.DigitalMarketingRV);
        // Tells the RecyclerView that item changes do not alter its own size, which spares it a
        // full layout pass on each change.
        mPeopleInternshipRV.setHasFixedSize(true);
        mPeopleInternshipRV.setNestedScrollingEnabled(false);
        mPeopleInternshipRV.setLayoutManager(new LinearLayoutManager(DigitalMark.this));


        mDatabase = FirebaseDatabase.getInstance().getReference().child("A_DigitalMarketing");
        // Asks the client to keep this node synchronised even while no listener is attached, so
        // data may already be local when the adapter starts listening.
        mDatabase.keepSynced(true);

        // orderByKey makes rows appear in ascending order of their child keys.
        Query query = FirebaseDatabase.getInstance().getReference().child("A_DigitalMarketing").orderByKey();

        FirebaseRecyclerOptions<Intern> peopleOptions =
                new FirebaseRecyclerOptions.Builder<Intern>()
                        .setQuery(query, Intern.class)
                        .build();


        mPeopleRVAdapter = new FirebaseRecyclerAdapter<Intern, InternViewHolder>(peopleOptions) {
            @Override
            protected void onBindViewHolder(InternViewHolder holder, int position, Intern model) {
                // The views are looked up by id on every bind, and the image loads asynchronously
                // into the row.
                holder.setImage(getBaseContext(), model.getImage());
                holder.setDate(model.getDate());
                holder.setDuration(model.getDuration());
                holder.setTitle(model.getTitle());
                holder.setStar(model.getStar());

                // A new listener is set on each bind and replaces the one left by an earlier
                // position, so a tap on a recycled row uses the model now bound to it.
                holder.internView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An ad is shown at most once per load. Dismissing it, or a failure to
                        // show it, clears the reference and requests a new one. If no ad has loaded yet, or loading failed, the
                        // link opens at once.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(DigitalMark.this);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();

                                    // The field is cleared before the reload, so taps made until
                                    // the new ad arrives take the direct path.
                                    mInterstitialAd=null;
                                    SetAds();

                                    String url=model.getUrl();

                                    CustomTabsIntent.Builder intentBuilder=new CustomTabsIntent.Builder();
                                    intentBuilder.setToolbarColor(ContextCompat.getColor(DigitalMark.this, R.color.white));
                                    intentBuilder.addDefaultShareMenuItem();
                                    // This separate intent is built only so that its Intent can be
                                    // the target of the action button below.
                                    CustomTabsIntent customTabsIntent=new CustomTabsIntent.Builder().build();

                                    Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);

                                    Intent intent=customTabsIntent.intent;
                                    intent.setData(Uri.parse(url));

                                    // With request code 100 and FLAG_UPDATE_CURRENT, a matching
                                    // pending intent from an earlier tap is updated rather than a
                                    // second one created. FLAG_IMMUTABLE stops the receiving app
                                    // from altering it. The button reopens the same URL.
                                    intentBuilder.setActionButton(bitmap,"",PendingIntent.getActivity(
                                            DigitalMark.this,100,intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                                    ),true);

                                    intentBuilder.setShowTitle(true);
                                    CustomTabsIntent customIntent=intentBuilder.build();
                                    // The page opens only after the ad is dismissed or fails to
                                    // show, so the user sees it once the ad is gone.
                                    customIntent.launchUrl(DigitalMark.this,Uri.parse(url));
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


                            // The same tab setup as the ad-dismissed path, run straight away
                            // because there is no ad to wait for.
                            String url=model.getUrl();

                            CustomTabsIntent.Builder intentBuilder=new CustomTabsIntent.Builder();
                            intentBuilder.setToolbarColor(ContextCompat.getColor(DigitalMark.this, R.color.white));
                            intentBuilder.addDefaultShareMenuItem();
                            CustomTabsIntent customTabsIntent=new CustomTabsIntent.Builder().build();

                            Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);

                            Intent intent=customTabsIntent.intent;
                            intent.setData(Uri.parse(url));

                            intentBuilder.setActionButton(bitmap,"",PendingIntent.getActivity(
                                    DigitalMark.this,100,intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            ),true);

                            intentBuilder.setShowTitle(true);
                            CustomTabsIntent customIntent=intentBuilder.build();
                            customIntent.launchUrl(DigitalMark.this,Uri.parse(url));
                        }
                    }
                });


            }

            @Override
            public InternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView attaches the row itself. The
                // parent is still passed so the row's layout parameters are resolved against it.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.internship_view, parent, false);
                return new InternViewHolder(view);
            }
        };

        mPeopleInternshipRV.setAdapter(mPeopleRVAdapter);

    }

    /**
     * Each call issues a new ad request. A success overwrites mInterstitialAd, and a failure
     * leaves it null, so row taps skip the ad until a later load succeeds.
     */
    public void SetAds(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,
                        "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;

                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Database changes reach the list only while the activity is started, between this call
        // and the matching stopListening.
        mPeopleRVAdapter.startListening();
    }

    // Stop listening on stop
    @Override
    public void onStop() {
        super.onStop();
        mPeopleRVAdapter.stopListening();
    }

    // View Holder Class
    public static class InternViewHolder extends RecyclerView.ViewHolder{
        /**
         * The row's root view. Every setter below searches within it for its child view.
         */
        View internView;



        public InternViewHolder(@NonNull View itemView) {
            super(itemView);
            internView = itemView;
        }


        /**
         * Each setter finds its TextView by id on every call instead of caching it in the holder.
         */
        public void setDuration(String intern_duration) {
            TextView post_duration = internView.findViewById(R.id.duration);
            post_duration.setText(intern_duration);
        }

        public void setStar(String star) {
            TextView intern_star = internView.findViewById(R.id.star);
            intern_star.setText(star);
        }

        public void setTitle(String intern_name) {
            TextView post_title = internView.findViewById(R.id.title);
            post_title.setText(intern_name);
        }

        public void setDate(String intern_date) {
            TextView post_date = internView.findViewById(R.id.date);
            post_date.setText(intern_date);
        }

        public void setImage(Context context, String intern_image) {
            ImageView post_image = internView.findViewById(R.id.post_image);
            // Picasso fetches the image asynchronously from the given URL string and sets it on
            // the view when it arrives. The Context parameter is not used in this method.
            Picasso.get().load(intern_image).into(post_image);
        }

    }



}

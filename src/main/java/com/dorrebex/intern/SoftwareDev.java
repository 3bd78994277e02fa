/*
 * Lists internship entries from the "A_SoftwareDevelopment" node of Firebase Realtime Database and
 * opens an entry's link in a Custom Tab on tap. During onCreate the activity asks for an
 * interstitial ad, puts up a full-screen retry dialog if the device reports no connected network,
 * and attaches a FirebaseRecyclerAdapter built over a key-ordered query. On a tap, a ready ad from
 * mInterstitialAd is shown first and the link opens from its callback; with no ready ad the link
 * opens directly. Data flows into the list only while the adapter listens, from onStart to onStop.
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

public class SoftwareDev extends AppCompatActivity {

    private ImageView imageView;
    /**
     * Null until a load succeeds, and cleared again after one show or after a failed load, so
     * every tap either finds one unused ad or none.
     */
    private InterstitialAd mInterstitialAd;

    //RecycleView
    private RecyclerView mPeopleInternshipRV;
    private DatabaseReference mDatabase;
    /**
     * Built during onCreate; onStart and onStop dereference it, and the lifecycle runs them only
     * after onCreate has assigned it.
     */
    private FirebaseRecyclerAdapter<Intern, InternViewHolder> mPeopleRVAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_dev);
        // Relies on the theme providing an action bar, because getSupportActionBar() returns null
        // otherwise.
        getSupportActionBar().hide();
        // Requested early so the asynchronous load can finish before the user taps a row; taps
        // made before it completes skip the ad.
        SetAds();

        //Check Network Connection
        ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null result means no default network at all, so it is checked before isConnected and
        // isAvailable are called.
        if(activeNetwork == null || !activeNetwork.isConnected() || !activeNetwork.isAvailable()){
            Dialog dialog = new Dialog(SoftwareDev.this);
            dialog.setContentView(R.layout.no_internet_connection_view);
            // Tapping outside does not close the dialog; cancelable keeps its default, so the back
            // key still dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            // The dialog fills the screen, and its transparent window lets the layout supply its own
            // background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations= android.R.style.Animation_Dialog;

            final Button refresh = dialog.findViewById(R.id.refresh);
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // recreate restarts the activity through onCreate, repeating the connectivity
                    // test, ad request and adapter build; the dialog shows again if there is still
                    // no connection.
                    recreate();
                }
            });

            // Setup continues below even when offline; the dialog only overlays the list.
            dialog.show();
        }

        imageView = findViewById(R.id.backBtn);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPeopleInternshipRV = findViewById(R.id.SoftwareDevelopmentRV);
        // Tells the RecyclerView that content changes never change its own size, letting it skip a
        // remeasure on item inserts or removals.
        mPeopleInternshipRV.setHasFixedSize(true);
        mPeopleInternshipRV.setNestedScrollingEnabled(false);
        mPeopleInternshipRV.setLayoutManager(new LinearLayoutManager(this));
        mDatabase = FirebaseDatabase.getInstance().getReference().child("A_SoftwareDevelopment");
        // Keeps this node synchronized locally even with no listener attached.
        mDatabase.keepSynced(true);

        //Query
        Query query = FirebaseDatabase.getInstance().getReference().child("A_SoftwareDevelopment").orderByKey();

        FirebaseRecyclerOptions<Intern> options = new FirebaseRecyclerOptions.Builder<Intern>().setQuery(query, Intern.class).build();

        mPeopleRVAdapter = new FirebaseRecyclerAdapter<Intern, SoftwareDev.InternViewHolder>(options) {

            @Override
            protected void onBindViewHolder(@NonNull final SoftwareDev.InternViewHolder internViewHolder, int i, @NonNull final Intern model) {


                // Called for every row that scrolls into view; because holders are reused, the
                // click listener is reset on each bind so a tap acts on the model now shown.
                internViewHolder.setImage(getBaseContext(), model.getImage());
                internViewHolder.setDate(model.getDate());
                internViewHolder.setDuration(model.getDuration());
                internViewHolder.setTitle(model.getTitle());
                internViewHolder.setStar(model.getStar());
                internViewHolder.internView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A non-null field is an ad that has loaded and not yet been shown.
                        if(mInterstitialAd != null){
                            mInterstitialAd.show(SoftwareDev.this);
                            // The link opens only after the ad is dismissed or fails to show. The field
                            // is cleared
                            // so one ad is never shown twice, and a fresh load starts for the next
                            // tap.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    mInterstitialAd = null;
                                    SetAds();

                                    //Opening the Link
                                    String url;
                                    // The URL is read from the model captured when the row was
                                    // bound, at the moment the ad closes.
                                    url= model.getUrl();

                                    //chrome
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    builder.setToolbarColor(ContextCompat.getColor(SoftwareDev.this, R.color.white));
                                    // Puts a share option in the tab's overflow menu.
                                    builder.addDefaultShareMenuItem();
                                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                                    Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher_background);
                                    Intent intent = customTabsIntent.intent;
                                    intent.setData(Uri.parse(url));
                                    // The plain tab's intent, with the URL set as its data,
                                    // becomes the target of a toolbar action button; Android 12
                                    // and later require a mutability flag such as FLAG_IMMUTABLE,
                                    // and FLAG_UPDATE_CURRENT makes request code 100 reuse and
                                    // refresh a matching PendingIntent.
                                    builder.setActionButton(icon, "", PendingIntent.getActivity(SoftwareDev.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), true);
                                    // Displays the page title above the address in the toolbar.
                                    builder.setShowTitle(true);
                                    customTabsIntent = builder.build();
                                    // The fully configured builder result is the tab that opens,
                                    // with its color, share item, action button and title.
                                    customTabsIntent.launchUrl(SoftwareDev.this, Uri.parse(url));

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
                            //Opening the Link
                            String url;
                            // Mirrors the post-ad link code because no ad is ready, so edits to
                            // link handling belong in both places.
                            url= model.getUrl();

                            //chrome
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(ContextCompat.getColor(SoftwareDev.this, R.color.white));
                            builder.addDefaultShareMenuItem();
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher_background);
                            Intent intent = customTabsIntent.intent;
                            intent.setData(Uri.parse(url));
                            builder.setActionButton(icon, "", PendingIntent.getActivity(SoftwareDev.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), true);
                            builder.setShowTitle(true);
                            customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(SoftwareDev.this, Uri.parse(url));

                        }
                    }
                });

            }

            @NonNull
            @Override
            public SoftwareDev.InternViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Passes attachToRoot false because the RecyclerView adds the row to itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.internship_view, parent, false);
                return new SoftwareDev.InternViewHolder(view);
            }
        };

        mPeopleInternshipRV.setAdapter(mPeopleRVAdapter);


    }

    //AdMobs
    public void SetAds(){
        // Each call issues a single asynchronous request; success stores the ad and failure sets
        // the field to null, so the tap handler only ever meets a ready ad or null. Runs in
        // onCreate and again after each ad is dismissed or fails to show.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Begins listening to the query and populating rows; onStop's stopListening removes the
        // listener so updates stop while the screen is hidden.
        mPeopleRVAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPeopleRVAdapter.stopListening();
    }

    /**
     * Holds one inflated internship_view row; each setter looks up a child view by id and puts one
     * model field into it.
     */
    public static class InternViewHolder extends RecyclerView.ViewHolder{
        View internView;
        public InternViewHolder(@NonNull View itemView) {
            super(itemView);
            // Stores the root view so the setters and the click listener set during binding can
            // reach the row.
            internView = itemView;
        }

        public void setDuration(String duration){
            TextView internDuration = internView.findViewById(R.id.duration);
            // setText with null shows empty text, so an absent field gives a blank label.
            internDuration.setText(duration);
        }

        public void setStar(String star){
            TextView internStar = internView.findViewById(R.id.star);
            internStar.setText(star);
        }

        public void setTitle(String title){
            TextView internTitle = internView.findViewById(R.id.title);
            internTitle.setText(title);
        }

        public void setDate(String date){
            TextView internDate = internView.findViewById(R.id.date);
            internDate.setText(date);
        }

        public void setImage(Context context, String image) {
            ImageView internImg = internView.findViewById(R.id.post_image);
            // The image is fetched asynchronously; into() cancels any pending request for this
            // ImageView, so a reused row shows only the current entry's image.
            Picasso.get().load(image).into(internImg);
        }
    }
}

/*
 * Shows a scrolling list of development courses from the "B_DevelopmentCourse" node of Firebase
 * Realtime Database, and opens each course's url in a Chrome Custom Tab when it is tapped.
 * onCreate starts an interstitial load through SetAds, blocks the screen with a retry dialog when
 * offline, and binds each Courses record into a CoursesViewHolder through a
 * FirebaseRecyclerAdapter. The tap handler and the ad callbacks share mInterstitialAd: with an ad
 * loaded, the url opens after it closes or fails, and without one it opens at once. onStart and
 * onStop start and stop the adapter's database listener.
 */
package com.dorrebex.intern;

import Model.Courses;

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

public class CourseDevelopment extends AppCompatActivity {

    public RecyclerView recyclerView1;
    private DatabaseReference mDatabase;
    private FirebaseRecyclerAdapter<Courses, CoursesViewHolder> courseAdapter;
    /**
     * Null until a load succeeds, and again after an ad has been used or a load fails; the row tap
     * handler checks it to decide whether to show an ad first.
     */
    private InterstitialAd mInterstitialAd;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_development);
        getSupportActionBar().hide();
        // Starts the ad load before the network check; offline, the load fails and leaves the
        // field null, so taps open urls without an ad.
        SetAds();

        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and the other two checks
        // catch a network that exists but cannot carry data.
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            final Dialog dialog = new Dialog(CourseDevelopment.this);
            dialog.setContentView(R.layout.no_internet_connection_view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            Button refresh = dialog.findViewById(R.id.refresh);

            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Recreating the activity reruns onCreate, so the dialog is shown again if the
                    // device is still offline.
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

        recyclerView1 = findViewById(R.id.DevelopmentCourseRV);
        // Content changes do not resize the RecyclerView itself, so it can skip remeasuring when
        // rows are added or removed.
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));

        mDatabase = FirebaseDatabase.getInstance().getReference().child("B_DevelopmentCourse");
        // Keeps this node cached and in sync even with no listener attached.
        mDatabase.keepSynced(true);

        // Rows come out sorted by child key; the query targets the same node that mDatabase keeps
        // synced.
        Query coursequery = FirebaseDatabase.getInstance().getReference().child("B_DevelopmentCourse").orderByKey();

        FirebaseRecyclerOptions<Courses> courseOptions =
                new FirebaseRecyclerOptions.Builder<Courses>()
                        .setQuery(coursequery, Courses.class)
                        .build();

        // Each child under the node is mapped to a Courses object and bound to a row; row contents
        // follow database changes while the adapter listens.
        courseAdapter = new FirebaseRecyclerAdapter<Courses, CoursesViewHolder>(courseOptions) {
            @Override
            protected void onBindViewHolder(@NonNull CoursesViewHolder holder, int position, @NonNull Courses model) {
                // The three description fields get the course title, time and benefit, in that
                // order.
                holder.SetDesc(model.getCourseTitle());
                holder.SetDesc2(model.getCourseTime());
                holder.SetDesc3(model.getCourseBenefit());
                holder.setImage(getBaseContext(), model.getCoverImage());
                // Rebinding a recycled row sets a new listener, so a tap always opens the url of
                // the course now shown there.
                holder.CourseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(CourseDevelopment.this);
                            // The course url opens only after the ad is dismissed or fails to show.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Nulling the field first makes a tap during the reload skip
                                    // the ad and open the url directly.
                                    mInterstitialAd = null;
                                    // A shown interstitial is single-use, so a new one is
                                    // requested for the next tap.
                                    SetAds();
                                    String url = model.getUrl();

                                    //use of chrome custom tabs
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    int color = ContextCompat.getColor(CourseDevelopment.this, R.color.white);
                                    builder.setToolbarColor(color);
                                    builder.addDefaultShareMenuItem();
                                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                                    Bitmap backButton = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);

                                    Intent intent = customTabsIntent.intent;
                                    intent.setData(Uri.parse(url));
                                    // Request code 100 and FLAG_UPDATE_CURRENT keep one
                                    // PendingIntent slot whose extras are replaced on every tap;
                                    // FLAG_IMMUTABLE is required on Android 12 and later.
                                    PendingIntent pendingIntent = PendingIntent.getActivity(CourseDevelopment.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                    // The action button re-fires the view intent for the same url,
                                    // using the launcher background bitmap as its icon; true lets
                                    // the browser tint it.
                                    builder.setActionButton(backButton, "", pendingIntent, true);
                                    builder.setShowTitle(true);

                                    // Replaces the plain intent built earlier, whose only use was
                                    // as the base of the pending intent.
                                    customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(CourseDevelopment.this, Uri.parse(url));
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
                            // No ad is loaded, so the same tab setup runs right away.
                            String url = model.getUrl();

                            //use of chrome custom tabs
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            int color = ContextCompat.getColor(CourseDevelopment.this, R.color.white);
                            builder.setToolbarColor(color);
                            builder.addDefaultShareMenuItem();
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            Bitmap backButton = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);

                            Intent intent = customTabsIntent.intent;
                            intent.setData(Uri.parse(url));
                            PendingIntent pendingIntent = PendingIntent.getActivity(CourseDevelopment.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                            builder.setActionButton(backButton, "", pendingIntent, true);
                            builder.setShowTitle(true);

                            customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(CourseDevelopment.this, Uri.parse(url));
                        }
                    }
                });

            }


            @Override
            public CoursesViewHolder onCreateViewHolder(ViewGroup parent, int i) {
                // Inflates with the base context rather than the parent's context, so the row gets
                // the base context's theme; not attaching leaves that to RecyclerView.
                View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.courses_cardview, parent, false);
                return new CoursesViewHolder(view);
            }
        };
        recyclerView1.setAdapter(courseAdapter);
    }


    /**
     * The load is asynchronous, so mInterstitialAd changes only when a callback arrives; separate
     * calls start separate loads.
     */
    public void SetAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,
                "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Kept for the next row tap to show.
                CourseDevelopment.this.mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Without an ad, taps open course urls directly until a later SetAds call
                // succeeds.
                mInterstitialAd = null;
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Starts the database listener so the list fills and stays current while the activity is
        // visible.
        courseAdapter.startListening();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the listener while hidden; onStart restarts it.
        courseAdapter.stopListening();
    }

    /**
     * Holds the card's root view; each setter finds its target child by id every time it is
     * called.
     */
    public static class CoursesViewHolder extends RecyclerView.ViewHolder {

        View CourseView;


        public CoursesViewHolder(View itemView) {
            super(itemView);
            CourseView = itemView;


        }

        /**
         * The context parameter is unused; Picasso fetches the cover image asynchronously and
         * cancels any earlier load still pending for the same ImageView.
         */
        public void setImage(Context ctx, String image) {
            ImageView post_image = CourseView.findViewById(R.id.post_image);
            Picasso.get().load(image).into(post_image);
        }

        public void SetDesc(String desc) {

            TextView post_desc = CourseView.findViewById(R.id.post_desc1);
            post_desc.setText(desc);
        }

        public void SetDesc2(String desc2) {
            TextView post_desc2 = CourseView.findViewById(R.id.post_desc2);
            post_desc2.setText(desc2);
        }

        public void SetDesc3(String desc3) {
            TextView post_desc3 = CourseView.findViewById(R.id.post_desc3);
            post_desc3.setText(desc3);
        }
    }
}

/*
 * Shows short-course rows from the Firebase Realtime Database and opens a tapped course's address
 * in a Custom Tab, first showing an interstitial ad when one is loaded. onCreate starts an ad
 * load, overlays a full-screen retry dialog when no network is active, and binds a
 * FirebaseRecyclerAdapter to a key-ordered query. onStart and onStop switch that adapter's live
 * listening on and off. SetAds and the row click share the mInterstitialAd field: the load
 * callback fills it, and the click path clears it once an ad is dismissed or fails to show, then
 * starts the next load.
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
 * Lists the courses under the "B_ShortCourse" database node, in the rows of CourseDevelopment.
 */
public class CourseShort extends AppCompatActivity {

    public RecyclerView recyclerView1;
    private DatabaseReference mDatabase;
    /**
     * Built in onCreate, which runs before onStart calls startListening on it; rows reuse the
     * CoursesViewHolder type from CourseDevelopment.
     */
    private FirebaseRecyclerAdapter<Courses, CourseDevelopment.CoursesViewHolder> courseAdapter;
    /**
     * Null while no ad is ready, which sends row taps straight to the course.
     */
    private InterstitialAd mInterstitialAd;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_short);
        getSupportActionBar().hide();
        // Loading begins first so an ad may be ready by the first tap; the result arrives later
        // through the callback in SetAds.
        SetAds();

        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case is treated
        // like a disconnected or unavailable network; the setup below still runs under the dialog.
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            final Dialog dialog = new Dialog(CourseShort.this);
            dialog.setContentView(R.layout.no_internet_connection_view);
            // Touching outside does not dismiss the dialog; its refresh button is wired below.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            Button refresh = dialog.findViewById(R.id.refresh);

            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // recreate() reruns onCreate, which checks the network again and shows a new
                    // dialog if it is still down.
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

        recyclerView1 = findViewById(R.id.ShortCourseRV);
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));

        mDatabase = FirebaseDatabase.getInstance().getReference().child("B_ShortCourse");
        // keepSynced(true) keeps this node's data synchronized in the local cache even while no
        // listener is attached.
        mDatabase.keepSynced(true);

        // orderByKey sorts integer-like keys numerically ahead of string keys, so keys "1", "2"
        // and "10" list as 1, 2, 10.
        Query coursequery = FirebaseDatabase.getInstance().getReference().child("B_ShortCourse").orderByKey();

        FirebaseRecyclerOptions<Courses> courseOptions =
                new FirebaseRecyclerOptions.Builder<Courses>()
                        .setQuery(coursequery, Courses.class)
                        .build();

        courseAdapter = new FirebaseRecyclerAdapter<Courses, CourseDevelopment.CoursesViewHolder>(courseOptions) {
            @Override
            protected void onBindViewHolder(@NonNull CourseDevelopment.CoursesViewHolder holder, int position, @NonNull Courses model) {
                // Title, time and benefit fill the holder's three text setters; the cover image
                // goes through the holder with the base context.
                holder.SetDesc(model.getCourseTitle());
                holder.SetDesc2(model.getCourseTime());
                holder.SetDesc3(model.getCourseBenefit());
                holder.setImage(getBaseContext(), model.getCoverImage());
                holder.CourseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With an ad loaded, the course opens only from the ad's callback below;
                        // otherwise the else branch opens it at once.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(CourseShort.this);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Clearing before reloading means a tap during the new load
                                    // takes the direct path instead of the spent ad.
                                    mInterstitialAd = null;
                                    SetAds();
                                    String url = model.getUrl();

                                    // The builder gives the tab a white toolbar and the default
                                    // share item.
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    int color = ContextCompat.getColor(CourseShort.this, R.color.white);
                                    builder.setToolbarColor(color);
                                    builder.addDefaultShareMenuItem();
                                    // This plain CustomTabsIntent is built only to borrow its VIEW
                                    // intent, which gets the course address and becomes the action
                                    // button's PendingIntent.
                                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                                    Bitmap backButton = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);

                                    Intent intent = customTabsIntent.intent;
                                    intent.setData(Uri.parse(url));
                                    // With request code 100 and FLAG_UPDATE_CURRENT, a matching
                                    // PendingIntent is reused with refreshed extras.
                                    // FLAG_IMMUTABLE stops the receiver from altering the intent,
                                    // and apps targeting Android 12 and later must state
                                    // mutability here.
                                    PendingIntent pendingIntent = PendingIntent.getActivity(CourseShort.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                    // The action button shows the launcher background drawable,
                                    // has an empty description, reopens the same address, and is
                                    // tinted because of the last argument.
                                    builder.setActionButton(backButton, "", pendingIntent, true);
                                    builder.setShowTitle(true);

                                    // Rebuilding from the configured builder replaces the borrowed
                                    // intent, so the launched tab carries the color, share item,
                                    // title and action button.
                                    customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(CourseShort.this, Uri.parse(url));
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
                            // Same tab setup as the dismissal path, run immediately because no ad
                            // is ready.
                            String url = model.getUrl();

                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            int color = ContextCompat.getColor(CourseShort.this, R.color.white);
                            builder.setToolbarColor(color);
                            builder.addDefaultShareMenuItem();
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            Bitmap backButton = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);

                            Intent intent = customTabsIntent.intent;
                            intent.setData(Uri.parse(url));
                            PendingIntent pendingIntent = PendingIntent.getActivity(CourseShort.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                            builder.setActionButton(backButton, "", pendingIntent, true);
                            builder.setShowTitle(true);

                            customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(CourseShort.this, Uri.parse(url));
                        }
                    }
                });

            }

            @Override
            public CourseDevelopment.CoursesViewHolder onCreateViewHolder(ViewGroup parent, int i) {
                // Inflated with attachToRoot false because RecyclerView attaches each holder view
                // itself.
                View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.courses_cardview, parent, false);
                return new CourseDevelopment.CoursesViewHolder(view);
            }
        };
        recyclerView1.setAdapter(courseAdapter);
    }

    /**
     * Requests one interstitial; called from onCreate and from the dismissal path after each spent
     * ad.
     */
    public void SetAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,
                "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Stores the ad for the next row tap.
                CourseShort.this.mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // After a failed load the field stays null and taps open courses directly, since
                // SetAds runs again only from onCreate or the ad callbacks.
                mInterstitialAd = null;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the live query so rows appear and update; stopListening in onStop must balance
        // it.
        courseAdapter.startListening();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the database listener while the screen is hidden; onStart reattaches it.
        courseAdapter.stopListening();
    }
}

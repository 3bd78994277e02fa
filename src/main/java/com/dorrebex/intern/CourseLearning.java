/*
 * Shows the course cards stored under the Firebase Realtime Database node B_LearningCourse as a
 * vertical list, and opens a tapped card's URL in a Custom Tab. When an interstitial ad is loaded,
 * the URL opens only after that ad closes. onCreate starts an ad load, checks connectivity, wires
 * the back button and builds the list adapter; onStart and onStop turn the adapter's database
 * listening on and off. The mInterstitialAd field is shared by the ad-load callbacks in SetAds and
 * the card tap handlers. Loads are asynchronous, so taps made before a load finishes skip the ad.
 */
package com.dorrebex.intern;

import Model.Courses;

import android.annotation.SuppressLint;
import android.app.Activity;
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

/**
 * onCreate must run before onStart, which dereferences the courseAdapter that onCreate assigns;
 * the activity lifecycle guarantees that order.
 */
public class CourseLearning extends AppCompatActivity{

    /**
     * Built in onCreate from a query on B_LearningCourse; it pulls rows only between
     * startListening in onStart and stopListening in onStop.
     */
    private FirebaseRecyclerAdapter<Courses, CoursesViewHolder> courseAdapter;
    public RecyclerView recyclerView1;
    /**
     * Points at the same node the adapter queries and is used only to turn on keepSynced for it.
     */
    private DatabaseReference mDatabase;
    private ImageView imageView;
    /**
     * Null until a load succeeds, after a failed load, and right after an ad is dismissed or fails
     * to show. While null, a card tap opens the URL with no ad.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Steps run in this order: layout, ad load, connectivity check, back button, list. Showing the
     * offline dialog does not stop the later steps, so the list and ad are still wired up while
     * offline.
     */
    @SuppressLint("MissingInflatedId")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_learning);
        getSupportActionBar().hide();

        // Started first so the asynchronous load has the rest of setup to finish before a card can
        // be tapped.
        SetAds();

        // getActiveNetworkInfo returns null when there is no default network; the null test below
        // runs first, so isConnected is never called on null.
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info == null || !info.isConnected() || !info.isAvailable()) {
            // Full-screen dialog with a transparent background; touching outside it does not close
            // it, which leaves Refresh as the way on.
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.no_internet_connection_view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
            );
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            Button refresh = dialog.findViewById(R.id.refresh);
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // recreate() rebuilds the activity and runs onCreate again, repeating the ad
                    // load and this network check; if the device is still offline, the dialog
                    // appears again.
                    CourseLearning.this.recreate();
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

        recyclerView1 = findViewById(R.id.LearningCourseRV);
        // Fixed size lets the list skip re-measuring itself when its items change. Turning off
        // nested scrolling stops the list from passing scroll to a parent.
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));

        mDatabase = FirebaseDatabase.getInstance().getReference().child("B_LearningCourse");
        // keepSynced makes the Firebase client keep this node's data mirrored locally even when no
        // listener is attached, so a later visit can show cached rows at once.
        mDatabase.keepSynced(true);

        // Rows follow child-key order, not any Courses field, and each child is deserialized into
        // Courses by the adapter.
        Query PostQuery = FirebaseDatabase.getInstance().getReference().child("B_LearningCourse").orderByKey();
        FirebaseRecyclerOptions<Courses> option = new FirebaseRecyclerOptions.Builder<Courses>()
                .setQuery(PostQuery,Courses.class)
                .build();

        courseAdapter = new FirebaseRecyclerAdapter<Courses, CourseLearning.CoursesViewHolder>(option) {
            @Override
            protected void onBindViewHolder(@NonNull CourseLearning.CoursesViewHolder holder, int position, @NonNull Courses model) {
                // Runs whenever a row is bound or rebound after recycling, so all four views are
                // reset from the current model.
                holder.SetDesc(model.getCourseTitle());
                holder.SetDesc2(model.getCourseTime());
                holder.SetDesc3(model.getCourseBenefit());
                holder.setImage(getBaseContext(),model.getCoverImage());
                // setOnClickListener replaces the listener left from the row's previous model, so
                // a tap always uses the model captured in this bind.
                holder.CourseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The URL opens only when the ad is dismissed or fails to show. The ad is
                        // single-use, so
                        // the field is cleared and a new load starts before the tab launches.
                        if (mInterstitialAd != null) {
                            // show returns at once; the tap handler ends here, and the URL opens
                            // later from the callback registered next.
                            mInterstitialAd.show(CourseLearning.this);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Called when fullscreen content is dismissed.
                                    mInterstitialAd = null;
                                    // Requests a replacement ad for a later tap; until it arrives,
                                    // the field stays null and taps open URLs directly.
                                    SetAds();

                                    String url = model.getUrl();

                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    builder.setToolbarColor(ContextCompat.getColor(CourseLearning.this, R.color.white));
                                    builder.addDefaultShareMenuItem();
                                    // This CustomTabsIntent from a separate builder only supplies
                                    // the Intent that becomes the action button's target, with the
                                    // course URL set as its data.
                                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                                    Intent intent = customTabsIntent.intent;
                                    intent.setData(Uri.parse(url));
                                    // The action button fires this PendingIntent. With the fixed
                                    // request code 100 and FLAG_UPDATE_CURRENT, a matching
                                    // existing PendingIntent is updated instead of a new one being
                                    // made.
                                    builder.setActionButton(icon, "", PendingIntent.getActivity(CourseLearning.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), true);
                                    builder.setShowTitle(true);
                                    // Rebuilt from builder so the toolbar colour, share item,
                                    // action button and title all apply to the tab that launches.
                                    customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(CourseLearning.this, Uri.parse(url));
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // A show failure is handled as a dismissal, so the tap still goes
                                    // through and the next tap does not retry the stale ad.
                                    onAdDismissedFullScreenContent();
                                }
                            });
                        }  else {
                            // With no loaded ad, the same Custom Tab is built and launched at
                            // once, so a tap never waits on an ad load.
                            String url = model.getUrl();

                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(ContextCompat.getColor(CourseLearning.this, R.color.white));
                            builder.addDefaultShareMenuItem();
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                            Intent intent = customTabsIntent.intent;
                            intent.setData(Uri.parse(url));
                            builder.setActionButton(icon, "", PendingIntent.getActivity(CourseLearning.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), true);
                            builder.setShowTitle(true);
                            customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(CourseLearning.this, Uri.parse(url));
                        }
                    }
                });
            }

            @NonNull
            @Override
            public CourseLearning.CoursesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                // Inflated with attachToRoot false so the card takes the RecyclerView's layout
                // params while the RecyclerView attaches it itself.
                View Coursesview = LayoutInflater.from(getBaseContext())
                        .inflate(R.layout.courses_cardview, parent, false);
                return new CourseLearning.CoursesViewHolder(Coursesview);

            }
        };
        // The adapter is attached now but stays empty until onStart calls startListening.
        recyclerView1.setAdapter(courseAdapter);
    }

    /**
     * Wraps one card view; each setter looks up its child view by id on every bind instead of
     * caching it.
     */
    public static class CoursesViewHolder extends RecyclerView.ViewHolder {
        View CourseView;

        public CoursesViewHolder(View itemView) {
            super(itemView);

            CourseView = itemView;
        }

        public void setImage(Context ctx, String image){
            ImageView post_image = CourseView.findViewById(R.id.post_image);
            // Picasso fetches and sets the cover asynchronously; the call returns before the image
            // appears.
            Picasso.get().load(image).into(post_image);
        }

        /**
         * Title, time and benefit go to post_desc1, post_desc2 and post_desc3 in that order,
         * matching the calls in onBindViewHolder.
         */
        public void SetDesc(String title){
            TextView post_desc1 = CourseView.findViewById(R.id.post_desc1);
            post_desc1.setText(title);
        }

        public void SetDesc2(String time){
            TextView post_desc2 = CourseView.findViewById(R.id.post_desc2);
            post_desc2.setText(time);
        }

        public void SetDesc3(String benefit){
            TextView post_desc3 = CourseView.findViewById(R.id.post_desc3);
            post_desc3.setText(benefit);
        }

    }

    /**
     * Requests one interstitial asynchronously, and the result arrives through the callback, so
     * the field may still be null right after this returns. It is called from onCreate and after
     * each ad closes, and the field holds at most one ad.
     */
    public void SetAds(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves the field null, so taps open URLs without an ad
                        // until a later SetAds call succeeds.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // From here the list fills and follows changes to the queried node.
        courseAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        // No updates arrive while the activity is hidden; onStart resumes listening.
        courseAdapter.stopListening();
    }

}

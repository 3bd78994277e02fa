/*
 * Shows a scrolling list of internship entries read live from the "A_GraphicDesign" node of a
 * Firebase Realtime Database, with each row filled through a holder that sets text views and loads
 * an image with Picasso. onCreate starts an interstitial ad load, checks connectivity, wires the
 * back button and builds the adapter. onStart and onStop start and stop the adapter's listening,
 * so the adapter must exist before onStart runs. Tapping a row opens its url in a Custom Tab,
 * after an interstitial ad when one is ready. mInterstitialAd is the state shared between the ad
 * load callbacks and the tap handler.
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

public class GraphicsDes extends AppCompatActivity {
    private ImageView imageView;
    private RecyclerView mPeopleInternshipRV;
    private DatabaseReference mDatabase;
    /**
     * Assigned in onCreate and used by onStart and onStop, so it must be set before the activity
     * first starts.
     */
    private FirebaseRecyclerAdapter<Intern, GraphicsDes.InternViewHolder> mPeopleRVAdapter;
    /**
     * Null while no ad is ready; set by the load callback and cleared on dismissal or load
     * failure, and the row tap handler branches on it.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Keeps the inflated row view; each setter looks up its child view by id on every call instead
     * of caching it.
     */
    public static class InternViewHolder extends RecyclerView.ViewHolder{

        View mView;

        public InternViewHolder(View v){
            super(v);
            mView=v;

        }

        public void setDuration(String s){

            TextView post_duration= mView.findViewById(R.id.duration);
            post_duration.setText(s);
        }
        public void setStar(String star )
        {
            TextView post_star=mView.findViewById(R.id.star);
            post_star.setText(star);
        }

        public void setTitle(String title){
            TextView post_title= mView.findViewById(R.id.title);
            post_title.setText(title);
        }
        public void setDate(String date){

            TextView post_date= mView.findViewById(R.id.date);
            post_date.setText(date);
        }

        /**
         * Picasso loads the image string asynchronously into post_image, so the picture can appear
         * after the text fields.
         */
        public void setImage(Context ctx, String image){
            ImageView post_image= mView.findViewById(R.id.post_image);
            Picasso.get().load(image).into(post_image);
        }



    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphics_des);
        getSupportActionBar().hide();
        // Runs before the connectivity check, so a load is requested even offline; a failed load
        // leaves mInterstitialAd null and taps then open links directly.
        SetAds();

        ConnectivityManager connectivityManager=(ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null test below
        // covers before the other checks dereference it.
        NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();

        // Without a usable connection, show a full-screen dialog offering to reload the screen
        if(networkInfo==null || !networkInfo.isConnected() || !networkInfo.isAvailable()){

            Dialog alert=new Dialog(this);
            alert.setContentView(R.layout.no_internet_connection_view);
            // Outside touches do not close the dialog, leaving the refresh button as its intended
            // way out.
            alert.setCanceledOnTouchOutside(false);
            // Stretches the dialog window over the whole screen with a transparent background, so
            // the inflated layout alone decides how it looks.
            alert.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.getWindow().getAttributes().windowAnimations= android.R.style.Animation_Dialog;
            Button refresh=alert.findViewById(R.id.refresh);
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alert.dismiss();
                    // recreate reruns onCreate, which repeats the check and shows the dialog again
                    // if still offline, and also requests another ad.
                    recreate();

                }
            });
            alert.show();

        }
        // Setup continues even when the dialog is shown, so the list still builds behind it.
        imageView=findViewById(R.id.backBtn);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPeopleInternshipRV =findViewById(R.id.GraphicsDesignRV);
        mPeopleInternshipRV.setHasFixedSize(true);
        mPeopleInternshipRV.setNestedScrollingEnabled(false);
        mPeopleInternshipRV.setLayoutManager(new LinearLayoutManager(GraphicsDes.this));


        mDatabase = FirebaseDatabase.getInstance().getReference().child("A_GraphicDesign");
        // Asks the client to keep this node synced locally even when no listener is attached.
        mDatabase.keepSynced(true);

        // Same path as mDatabase, built separately; orderByKey lists the children in ascending key
        // order.
        Query query= FirebaseDatabase.getInstance().getReference().child("A_GraphicDesign").orderByKey();

        // Each child under the node is deserialized into an Intern for binding.
        FirebaseRecyclerOptions<Intern> options=new FirebaseRecyclerOptions.Builder<Intern>().setQuery(query,Intern.class).build();
        mPeopleRVAdapter=new FirebaseRecyclerAdapter<Intern,GraphicsDes.InternViewHolder>(options){
            @Override
            protected void onBindViewHolder(@NonNull GraphicsDes.InternViewHolder holder, int position, @NonNull Intern model) {

                holder.setImage(getBaseContext(),model.getImage());

                holder.setDate(model.getDate());
                holder.setDuration(model.getDuration());
                holder.setTitle(model.getTitle());
                holder.setStar(model.getStar());
                // Set again on every bind because holders are recycled, so the click always uses
                // the model of the row now shown.
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(GraphicsDes.this);
                            // The link opens only from this callback, on dismissal or a failure to
                            // show, so with an ad ready the user sees the ad first and the page
                            // after closing it.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Cleared before requesting a new ad, so a tap while it loads
                                    // takes the direct path instead of the spent ad.
                                    mInterstitialAd=null;
                                    SetAds();
                                    String url=model.getUrl();


                                    // Styled builder for the tab: white toolbar and a default
                                    // share menu item.
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    builder.setToolbarColor(ContextCompat.getColor(GraphicsDes.this,R.color.white));
                                    builder.addDefaultShareMenuItem();

                                    // A second, unstyled intent is built only to supply the Intent
                                    // that the action button's PendingIntent fires, pointing at
                                    // the same url.
                                    CustomTabsIntent customTabsIntent=new CustomTabsIntent.Builder().build();
                                    Bitmap backArrow= BitmapFactory.decodeResource(GraphicsDes.this.getResources(), R.drawable.ic_launcher_background);

                                    Intent intent=customTabsIntent.intent;
                                    intent.setData(Uri.parse(url));
                                    // FLAG_IMMUTABLE states the PendingIntent's mutability
                                    // explicitly, which newer Android versions require.
                                    PendingIntent pendingIntent=PendingIntent.getActivity(GraphicsDes.this,100,intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                    // Adds a tinted toolbar button with an empty description that
                                    // reopens the same url through the pending intent.
                                    builder.setActionButton(backArrow,"",pendingIntent,true);
                                    builder.setShowTitle(true);
                                    CustomTabsIntent customTabsIntent1=builder.build();
                                    // The url is parsed again here; launchUrl opens it in the
                                    // styled tab.
                                    customTabsIntent1.launchUrl(GraphicsDes.this, Uri.parse(url));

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

                            // No ad is ready, so the link opens at once; these steps match the
                            // dismissal path and must change together with it.
                            String url=model.getUrl();


                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(ContextCompat.getColor(GraphicsDes.this,R.color.white));
                            builder.addDefaultShareMenuItem();

                            CustomTabsIntent customTabsIntent=new CustomTabsIntent.Builder().build();
                            Bitmap backArrow= BitmapFactory.decodeResource(GraphicsDes.this.getResources(), R.drawable.ic_launcher_background);

                            Intent intent=customTabsIntent.intent;
                            intent.setData(Uri.parse(url));
                            PendingIntent pendingIntent=PendingIntent.getActivity(GraphicsDes.this,100,intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                            builder.setActionButton(backArrow,"",pendingIntent,true);
                            builder.setShowTitle(true);
                            CustomTabsIntent customTabsIntent1=builder.build();
                            customTabsIntent1.launchUrl(GraphicsDes.this, Uri.parse(url));


                        }

                    }
                });

            }

            @NonNull
            @Override
            public GraphicsDes.InternViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.internship_view, parent, false);

                return new InternViewHolder(view);
            }
        };
        mPeopleInternshipRV.setAdapter(mPeopleRVAdapter);


    }

    /**
     * The load is asynchronous: mInterstitialAd keeps its current value until one of the callbacks
     * below runs.
     */
    public void SetAds(){

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,
                        "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Nothing retries here; another load happens only after the next dismissal
                        // or a recreate.
                        mInterstitialAd = null;
                    }
                });
    }


    @Override
    public void onStart(){
        super.onStart();

        // The adapter receives database updates only between onStart and onStop, so the list is
        // refreshed only while the activity is started.
        mPeopleRVAdapter.startListening();
    }
    @Override
    public void onStop(){
        super.onStop();

        mPeopleRVAdapter.stopListening();
    }
}

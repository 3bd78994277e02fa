/*
 * Lists entries read from the A_BusinessDevelopment database node in a vertical list and opens a
 * tapped entry's link in a Custom Tab. onCreate hides the action bar, starts loading an
 * interstitial ad, shows a full-screen retry dialog when no network is connected and wires the
 * back button. It then builds a FirebaseRecyclerAdapter whose rows are bound through
 * InternViewHolder. The adapter receives data only between onStart and onStop, while it listens to
 * the query. On a tap, a ready interstitial is shown first and the link opens once it closes;
 * SetAds fills and refills the shared mInterstitialAd field.
 */
package com.dorrebex.intern;

import Model.Intern;

import android.annotation.SuppressLint;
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

public class BusinessDev extends AppCompatActivity {


    /**
     * Used here only to turn on keepSynced; the adapter reads through its own query.
     */
    private DatabaseReference mDatabase;
    private ImageView imageView;
    /**
     * Created in onCreate and started and stopped in onStart and onStop, so it must exist before
     * onStart runs.
     */
    private FirebaseRecyclerAdapter<Intern, InternViewHolder> mPeopleRVAdapter;

    private RecyclerView mPeopleInternshipRV;

    /**
     * Holds the ready interstitial, or null while none is loaded; SetAds writes it on load or
     * failure, and a dismissal clears it.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_dev);

        getSupportActionBar().hide();

        // Loading starts before the network check so an ad can be ready by the first tap; if the
        // load fails, the callback leaves the field null and taps open links directly.
        SetAds();

        /*----------------Internet connection checking---------------------*/

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()){
        }

        else {
            // Fills the screen and ignores outside touches; its refresh button recreates the
            // activity so every step of onCreate runs again.
            Dialog dialog = new Dialog( BusinessDev.this );
            dialog.setContentView( R.layout.no_internet_connection_view );
            dialog.setCanceledOnTouchOutside( false );
            dialog.getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
            dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
            WindowManager.LayoutParams wmLP = dialog.getWindow().getAttributes();
            wmLP.windowAnimations = android.R.style.Animation_Dialog;

            Button refresh = dialog.findViewById( R.id.refresh );

            refresh.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    recreate();
                }
            } );

            dialog.show();
        }

        imageView = findViewById( R.id.backBtn );

        imageView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the one below it on the back stack.
                BusinessDev.this.finish();
            }
        } );

        mPeopleInternshipRV = findViewById( R.id.BusinessDeveRV);
        // setHasFixedSize lets the list skip re-measuring itself when its items change, and nested
        // scrolling is off so it does not join a parent's nested scroll.
        mPeopleInternshipRV.setHasFixedSize(true);
        mPeopleInternshipRV.setNestedScrollingEnabled(false);
        mPeopleInternshipRV.setLayoutManager(new LinearLayoutManager(BusinessDev.this));

        mDatabase= FirebaseDatabase.getInstance().getReference().child("A_BusinessDevelopment");
        // keepSynced keeps a local copy of this node updated even while no listener is attached.
        mDatabase.keepSynced(true);

        // orderByKey sorts children by their keys, so rows appear in key order; each child is
        // mapped into an Intern by class.
        final Query query= FirebaseDatabase.getInstance().getReference().child("A_BusinessDevelopment").orderByKey();

        final FirebaseRecyclerOptions<Intern> options= new FirebaseRecyclerOptions.Builder<Intern>()
                .setQuery( query,Intern.class)
                .build();

        mPeopleRVAdapter= new FirebaseRecyclerAdapter<Intern, InternViewHolder>( options) {
            @Override
            protected void onBindViewHolder(@NonNull InternViewHolder holder, @SuppressLint("RecyclerView") int position, @NonNull final Intern model) {


                // Copies five fields of the Intern model into the row's views; the click listener
                // below is replaced on every bind, so a recycled row opens its current model's
                // link.
                holder.setImage( getBaseContext(),model.getImage() );
                holder.setDate( model.getDate() );
                holder.setDuration( model.getDuration() );
                holder.setTitle( model.getTitle() );
                holder.setStar( model.getStar() );

                holder.internView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With an ad ready, the link opens only after the ad is dismissed or fails to
                        // show. Without one, it opens immediately.
                        if (mInterstitialAd != null) {

                            mInterstitialAd.show(BusinessDev.this);

                            mInterstitialAd.setFullScreenContentCallback( new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();

                                    // Clearing the field before reloading makes later taps open
                                    // links directly until SetAds delivers a new ad.
                                    mInterstitialAd = null;
                                    SetAds();



                                    String webLink = model.getUrl();
                                    // Builds a Custom Tab with a white toolbar, a share item and
                                    // the page title. Its action button reopens the same link
                                    // through a PendingIntent wrapping a plain Custom Tab intent.
                                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                    builder.setToolbarColor( ContextCompat.getColor( BusinessDev.this, R.color.white ));
                                    builder.addDefaultShareMenuItem();
                                    CustomTabsIntent customTabsIntent01 = new CustomTabsIntent.Builder().build();
                                    Bitmap bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.ic_launcher_background );
                                    Intent intent = customTabsIntent01.intent;
                                    intent.setData(Uri.parse( webLink ));
                                    // Request code 100 with FLAG_UPDATE_CURRENT reuses one
                                    // PendingIntent slot and overwrites its data with this link; a
                                    // mutability flag such as FLAG_IMMUTABLE is required when
                                    // targeting Android 12 or later.
                                    PendingIntent pendingIntent = PendingIntent.getActivity( BusinessDev.this,100,intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
                                    // The action button uses the launcher background drawable as
                                    // its icon with an empty description; true tints it to match
                                    // the toolbar.
                                    builder.setActionButton( bitmap, "",pendingIntent, true );
                                    builder.setShowTitle(true);
                                    CustomTabsIntent customTabsIntent = builder.build();
                                    customTabsIntent.launchUrl(BusinessDev.this, Uri.parse( webLink ));

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // A show failure is handled as a dismissal, so the tap still goes
                                    // through and the next tap does not retry the stale ad.
                                    onAdDismissedFullScreenContent();
                                }
                            } );


                        }

                        else {

                            // Same Custom Tab setup as after an ad, run at once because no ad is
                            // loaded.
                            String webLink = model.getUrl();
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor( ContextCompat.getColor( BusinessDev.this, R.color.white ));
                            builder.addDefaultShareMenuItem();
                            CustomTabsIntent customTabsIntent01 = new CustomTabsIntent.Builder().build();
                            Bitmap bitmap = BitmapFactory.decodeResource( getResources(), R.drawable.ic_launcher_background );
                            Intent intent = customTabsIntent01.intent;
                            intent.setData(Uri.parse( webLink ));
                            PendingIntent pendingIntent = PendingIntent.getActivity( BusinessDev.this,100,intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
                            builder.setActionButton( bitmap, "",pendingIntent, true );
                            builder.setShowTitle(true);
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(BusinessDev.this, Uri.parse( webLink ));

                        }



                    }

                } );

            }

            @Override
            public InternViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                // Inflates the row without attaching it, since RecyclerView attaches rows itself.
                View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.internship_view,parent,false);

                return new InternViewHolder(view);

            }
        };

        mPeopleInternshipRV.setAdapter( mPeopleRVAdapter );

    }
    /**
     * Wraps one inflated row; each setter looks up its view by id on every call rather than
     * caching it.
     */
    public static class InternViewHolder extends RecyclerView.ViewHolder
    {

        View internView;


        public InternViewHolder(@NonNull View itemView) {
            super( itemView );

            internView= itemView;
        }

        public void setDuration(String duration)  {
            TextView post_duration=internView.findViewById(R.id.duration);
            post_duration.setText(duration);

        }
        public void setStar(String star)  {
            TextView post_star=internView.findViewById(R.id.star);
            post_star.setText(star);

        }
        public void setTitle(String title)  {
            TextView post_title=internView.findViewById(R.id.title);
            post_title.setText(title);

        }

        public void setDate(String date)  {
            TextView post_date=internView.findViewById(R.id.date);
            post_date.setText(date);

        }

        /**
         * Picasso fetches the image string asynchronously and puts the result into the row's image
         * view.
         */
        public void setImage(Context ctx, String image)  {



            ImageView post_image=internView.findViewById(R.id.post_image);
            Picasso.get().load(image).into(post_image);

        }
    }

    /**
     * Requests one interstitial; on success the field holds it, on failure it is set to null, so
     * callers check for null before showing.
     */
    public void SetAds(){


        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading runs in the background and returns through the callback below, possibly after
        // the user has already tapped a row.
        InterstitialAd.load( this,
                        "ca-app-pub-0000000000000000/0000000000",

                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                } );

    }

    @Override
    public void onStart(){
        super.onStart();
        // Starts listening to the query so rows appear and update; onStop stops it, so no updates
        // arrive while the screen is hidden.
        mPeopleRVAdapter.startListening();
    }
    @Override
    public void onStop(){
        super.onStop();
        mPeopleRVAdapter.stopListening();
    }
}

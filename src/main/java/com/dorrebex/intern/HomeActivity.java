/*
 * Builds the home screen. It checks connectivity and, when offline, covers the screen with a retry
 * dialog that recreates the activity. It fills four header texts from Firebase Remote Config,
 * loads a banner and an interstitial ad, and wires the bottom navigation and seven category cards
 * to other screens. Three Realtime Database lists are shown: event categories, where each row
 * hosts its own nested adapter over that category's "data" child, a horizontal "InstantHiring"
 * list and a vertical "News2" list. The interstitial lives in one shared field that SetAds fills
 * asynchronously and that some card clicks consume and reset, while the adapters are started and
 * stopped across onCreate, onStart, onStop and onDestroy.
 */
package com.dorrebex.intern;

import Model.Hiring;
import Model.News2;
import Model.events2;
import Model.eventsName;

import ViewHolder.EventsNameViewHolder;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class HomeActivity extends AppCompatActivity {

    /**
     * Remote Config client, configured in onCreate before getValueFromConfig reads values from it
     * inside its completion callback.
     */
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * recyclerView1 lists event categories, recyclerView3 lists news and recyclerView4IH lists
     * instant-hiring posts.
     */
    private RecyclerView recyclerView1, recyclerView3, recyclerView4IH;
    /**
     * News adapter, the only one started in onStart and stopped in onStop, so it listens only
     * while the activity is visible.
     */
    private FirebaseRecyclerAdapter<News2, NewsContentViewHolder> mPeopleRVAdapter2;
    /**
     * Reassigned every time a category row is bound, so it refers only to the nested adapter of
     * the most recently bound row; each row keeps its own adapter through holder.recyclerView.
     */
    private FirebaseRecyclerAdapter<events2, events2ViewHolder> EventsAdapter;
    /**
     * Kept only to turn on keepSynced; the news query is built from a fresh root reference to the
     * same path.
     */
    private DatabaseReference mDatabase2;
    private FirebaseRecyclerAdapter<Hiring, HiringContentViewHolder> mHiringRVAdapter2;
    /**
     * Kept only to turn on keepSynced; the hiring query is built from a fresh root reference to
     * the same path.
     */
    private DatabaseReference mDatabase3;
    private FirebaseRecyclerAdapter<eventsName, EventsNameViewHolder> EventsNameAdapter;

    /**
     * Assigned in onCreate from the layout; card1 to card6 open fixed category screens and card7
     * opens Preferred.
     */
    public CardView card1, card2, card3, card4, card5, card6, card7;
    public BottomNavigationView bottomNavigationView;
    /**
     * Filled from Remote Config once a fetch succeeds; until then they show whatever text the
     * layout gives them.
     */
    private TextView WelcomeText, popularInternshipsText1, Promoted, newsText;

    AdView adView;
    /**
     * Null until a SetAds load succeeds, set back to null when a load fails or after an ad is
     * dismissed, so a non-null value means an ad is ready to show.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // requireNonNull throws if the theme provides no support action bar, so this line relies
        // on an action-bar theme.
        Objects.requireNonNull(getSupportActionBar()).hide();

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // below covers.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        boolean networkAvailable = false;

        // The network counts as usable only when it is present, connected and available; any one
        // failing leaves the flag false.
        if ((networkInfo != null) && (networkInfo.isConnected()) && (networkInfo.isAvailable())) {
            networkAvailable = true;
        }

        // The dialog does not stop onCreate: everything below still runs behind it, including the
        // Firebase listeners and ad requests.
        if (!networkAvailable) {

            final Dialog dialog_1 = new Dialog(HomeActivity.this);
            dialog_1.setContentView(R.layout.no_internet_connection_view);
            // Only touches outside the dialog are blocked here; cancelability by the back key is
            // left at its default.
            dialog_1.setCanceledOnTouchOutside(false);
            // Stretching the window to full size over a transparent background lets the dialog
            // layout itself cover the whole screen.
            Objects.requireNonNull(dialog_1.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog_1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog_1.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

            // Looking the button up on the dialog only works because setContentView was called on
            // it first.
            Button refresh = dialog_1.findViewById(R.id.refresh);

            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing before recreate keeps the dialog window from staying attached to
                    // the instance being torn down; recreate then runs onCreate again, repeating
                    // the connectivity check.
                    dialog_1.dismiss();
                    recreate();
                }
            });

            dialog_1.show();
        }

        WelcomeText = findViewById(R.id.welcome);
        popularInternshipsText1 = findViewById(R.id.popularInternshipsText);
        Promoted = findViewById(R.id.InstantHiring);
        newsText = findViewById(R.id.LatestUpdates);

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With a 120-second minimum interval, a fetch within two minutes of the last successful
        // one is answered from the cached values instead of the server.
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(120)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
        // The XML defaults give every key a value before any remote values are activated.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.defaults_remoteconfig);
        // Called straight after the async settings and defaults calls, without waiting for them to
        // finish.
        getValueFromConfig();

        AdRequest adRequest = new AdRequest.Builder().build();

        adView = findViewById(R.id.adView);
        // The banner request is sent before MobileAds.initialize below, whose completion callback
        // does nothing.
        adView.loadAd(adRequest);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Starts the first interstitial load; until it completes, the field stays null and
        // ad-gated cards open their screens directly.
        SetAds();

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // The first menu item is marked as selected when the screen opens.
        bottomNavigationView.getMenu().getItem(0).setChecked(true);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                // Each of the four items opens a different screen; unknown ids do nothing.
                switch (menuItem.getItemId()) {

                    case R.id.page_1 : {
                        startActivity(new Intent(getApplicationContext(), AboutApp.class));
                        break;
                    }

                    case R.id.page_2 : {
                        startActivity(new Intent(getApplicationContext(), Notifications.class));
                        break;
                    }

                    case R.id.page_3 : {
                        startActivity(new Intent(getApplicationContext(), Explore.class));
                        break;
                    }

                    case R.id.page_4 : {
                        startActivity(new Intent(getApplicationContext(), ContactUs.class));
                        break;
                    }

                }

                // Returning false tells BottomNavigationView not to mark the tapped item as
                // selected, so the first item stays highlighted after navigating.
                return false;
            }

        });

        /* Popular Internship Cards */

        card1 = findViewById(R.id.SoftDeve);
        // Each card view id maps to one target screen in the click listeners below.
        card2 = findViewById(R.id.BusiDeve);
        card3 = findViewById(R.id.SociMed);
        card4 = findViewById(R.id.DigiMark);
        card5 = findViewById(R.id.ContWri);
        card6 = findViewById(R.id.GraphDes);
        card7 = findViewById(R.id.Recommended);

        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The target screen opens only after the ad is dismissed or fails to show. The
                // field is then
                // cleared and a fresh ad is requested, so the next eligible card click has one to
                // show. With no ad loaded, the screen opens at once. Cards 1, 2, 4 and 7 follow
                // this pattern; cards 3, 5 and 6 never show the ad.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(HomeActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // The target screen is started before the field is cleared and a new
                            // load begins; the load result arrives later through SetAds' callback.
                            startActivity(new Intent(getApplicationContext(), SoftwareDev.class));
                            mInterstitialAd = null;
                            SetAds();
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
                    startActivity(new Intent(getApplicationContext(), SoftwareDev.class));
                }

            }

        });

        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mInterstitialAd != null) {
                    mInterstitialAd.show(HomeActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            startActivity(new Intent(getApplicationContext(), BusinessDev.class));
                            mInterstitialAd = null;
                            SetAds();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            onAdDismissedFullScreenContent();
                        }
                    });
                } else {
                    startActivity(new Intent(getApplicationContext(), BusinessDev.class));
                }

            }

        });

        card3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                startActivity(new Intent(getApplicationContext(), SocialMed.class));

            }

        });

        card4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mInterstitialAd != null) {
                    mInterstitialAd.show(HomeActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            startActivity(new Intent(getApplicationContext(), DigitalMark.class));
                            mInterstitialAd = null;
                            SetAds();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            onAdDismissedFullScreenContent();
                        }
                    });
                } else {
                    startActivity(new Intent(getApplicationContext(), DigitalMark.class));
                }

            }

        });

        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                startActivity(new Intent(getApplicationContext(), ContentWrite.class));

            }

        });

        card6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                startActivity(new Intent(getApplicationContext(), GraphicsDes.class));

            }

        });

        card7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mInterstitialAd != null) {
                    mInterstitialAd.show(HomeActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            startActivity(new Intent(getApplicationContext(), Preferred.class));
                            mInterstitialAd = null;
                            SetAds();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            onAdDismissedFullScreenContent();
                        }
                    });
                } else {
                    startActivity(new Intent(getApplicationContext(), Preferred.class));
                }

            }

        });


        // Root of all event categories; keepSynced keeps the local copy of the whole subtree
        // current, which also covers the nested "data" children each row queries.
        final DatabaseReference eventsReference = FirebaseDatabase.getInstance().getReference("CategoryEvents");
        eventsReference.keepSynced(true);
        recyclerView1 = findViewById(R.id.EventsRV);
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Each direct child of CategoryEvents becomes one eventsName row, in the default order of
        // a plain reference.
        FirebaseRecyclerOptions<eventsName> options =
                new FirebaseRecyclerOptions.Builder<eventsName>()
                        .setQuery(eventsReference, eventsName.class)
                        .build();

        // Binding a category row builds, starts and attaches a fresh nested adapter for that
        // category, so rebinding a row replaces its previous nested list.
        EventsNameAdapter = new FirebaseRecyclerAdapter<eventsName, EventsNameViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull final EventsNameViewHolder holder, int position, @NonNull final eventsName model) {
                holder.EventsName.setText(model.getEventName());

                // The nested query path comes from the row's id: an id of "workshops" gives
                // CategoryEvents/workshops/data, and each child there becomes one events2 card.
                FirebaseRecyclerOptions<events2> options3 =
                        new FirebaseRecyclerOptions.Builder<events2>()
                                .setQuery(eventsReference.child(model.getEventsId()).child("data"), events2.class)
                                .build();

                EventsAdapter = new FirebaseRecyclerAdapter<events2, HomeActivity.events2ViewHolder>(options3) {
                    @Override
                    protected void onBindViewHolder(@NonNull HomeActivity.events2ViewHolder holder, int i, @NonNull final events2 model) {
                        holder.setDesc(model.getDesc());
                        // The context argument is not used by setImage; the image loads through
                        // Picasso's shared instance.
                        holder.setImage(getBaseContext(), model.getImage());
                        holder.eventsView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The model captured here is the one bound to this card, so the
                                // click always opens that card's URL.
                                final String appUrl = model.getUrl();

                                // This builder is the one that is launched: white toolbar, default
                                // share item, title shown and an action button.
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(ContextCompat.getColor(HomeActivity.this, R.color.white));
                                builder.addDefaultShareMenuItem();
                                // A second, plain intent used only to carry the URL as the target
                                // of the action button's PendingIntent; it is never launched
                                // itself.
                                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                                // The launcher background drawable serves as the action button
                                // icon, with an empty description.
                                Bitmap backbutton = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                                customTabsIntent.intent.setData(Uri.parse(appUrl));
                                builder.setActionButton(backbutton, "",
                                        PendingIntent.getActivity(HomeActivity.this, 100, customTabsIntent.intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), true);
                                builder.setShowTitle(true);
                                CustomTabsIntent customTabsIntent1 = builder.build();
                                // The tab opens the event URL in a browser custom tab rather than
                                // in the app's own web view.
                                customTabsIntent1.launchUrl(HomeActivity.this, Uri.parse(appUrl));

                            }
                        });
                    }

                    @NonNull
                    @Override
                    public events2ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.event_content_card, viewGroup, false);
                        return new HomeActivity.events2ViewHolder(view);
                    }
                };

                // The nested adapter starts listening before it is attached; onViewRecycled stops
                // it when the row is reused.
                EventsAdapter.startListening();
                EventsAdapter.notifyDataSetChanged();
                holder.recyclerView.setAdapter(EventsAdapter);

            }

            @NonNull
            @Override
            public EventsNameViewHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
                // Inflated with the parent so layout params come from the list, but not attached,
                // since RecyclerView adds the view itself.
                View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.events_name_view, group, false);
                return new EventsNameViewHolder(view);
            }

            @Override
            public void onViewRecycled(@NonNull EventsNameViewHolder holder) {
                super.onViewRecycled(holder);
                // A recycled row stops its category's list before it is bound to a new one.
                if (holder.recyclerView.getAdapter() != null) {
                    ((FirebaseRecyclerAdapter<?, ?>) holder.recyclerView.getAdapter()).stopListening();
                }
            }
        };

        // Started once here. Unlike the news list, it is not stopped in onStop, only in onDestroy.
        EventsNameAdapter.startListening();
        EventsNameAdapter.notifyDataSetChanged();
        recyclerView1.setAdapter(EventsNameAdapter);

        recyclerView4IH = findViewById(R.id.InstantHiringRv);
        recyclerView4IH.setNestedScrollingEnabled(false);
        // Horizontal list, so hiring cards scroll sideways while the page scrolls vertically.
        recyclerView4IH.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mDatabase3 = FirebaseDatabase.getInstance().getReference().child("InstantHiring");
        mDatabase3.keepSynced(true);
        // orderByKey sorts children by key: keys that parse as 32-bit integers come first in
        // numeric order, then the rest in lexicographic order.
        Query HiringQuery = FirebaseDatabase.getInstance().getReference().child("InstantHiring").orderByKey();
        FirebaseRecyclerOptions<Hiring> Hiringoptions = new FirebaseRecyclerOptions.Builder<Hiring>().setQuery(HiringQuery, Hiring.class).build();

        // Each hiring row shows an image, title, description, duration and type, and opens its URL
        // in NewsWebview when tapped.
        mHiringRVAdapter2 = new FirebaseRecyclerAdapter<Hiring, HomeActivity.HiringContentViewHolder>(Hiringoptions) {
            @Override
            protected void onBindViewHolder(@NonNull HomeActivity.HiringContentViewHolder holder, int position, @NonNull final Hiring model) {
                holder.setImage(getBaseContext(), model.getImage());
                holder.setTitle(model.getTitle());
                holder.setDesc(model.getDesc());
                holder.setDuration(model.getDuration());
                holder.setType(model.getType());

                holder.HiringView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String appUrl = model.getUrl();
                        // The URL travels in the "id" extra, the same key the news rows use for
                        // NewsWebview.
                        Intent appintent = new Intent(getApplicationContext(), NewsWebview.class);
                        appintent.putExtra("id", appUrl);
                        startActivity(appintent);
                    }
                });

            }

            @NonNull
            @Override
            public HomeActivity.HiringContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hiring_view, parent, false);
                return new HomeActivity.HiringContentViewHolder(view);
            }
        };
        // This adapter is started once here and not stopped in onStop, only in onDestroy.
        recyclerView4IH.setAdapter(mHiringRVAdapter2);
        mHiringRVAdapter2.startListening();
        // Listening starts right after the adapter is attached, so rows appear as soon as the
        // first snapshot arrives.
        mHiringRVAdapter2.notifyDataSetChanged();

        /* Today News */

        recyclerView3 = findViewById(R.id.TodayNewsRV4);
        recyclerView3.hasFixedSize();
        recyclerView3.setNestedScrollingEnabled(false);
        // Nested scrolling is off, so the outer page scrolls this list instead of the list
        // scrolling on its own.
        recyclerView3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDatabase2 = FirebaseDatabase.getInstance().getReference().child("News2");
        mDatabase2.keepSynced(true);
        // Same key ordering as the hiring query, applied to the News2 children.
        Query peopleQuery = FirebaseDatabase.getInstance().getReference().child("News2").orderByKey();
        FirebaseRecyclerOptions<News2> peopleOptions = new FirebaseRecyclerOptions.Builder<News2>().setQuery(peopleQuery, News2.class).build();

        // Built here but not started; onStart, which runs after onCreate, begins its listening.
        mPeopleRVAdapter2 = new FirebaseRecyclerAdapter<News2, HomeActivity.NewsContentViewHolder>(peopleOptions) {
            @Override
            protected void onBindViewHolder(@NonNull HomeActivity.NewsContentViewHolder holder, int position, @NonNull final News2 model) {
                holder.setDesc(model.getDesc());
                holder.setImage(getBaseContext(), model.getImage());
                // The date is shown as stored, with no parsing or formatting.
                holder.setDate(model.getDate());

                holder.newsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is read from the bound model when tapped and handed to
                        // NewsWebview in the "id" extra.
                        final String appUrl = model.getUrl();
                        Intent appintent = new Intent(getApplicationContext(), NewsWebview.class);
                        appintent.putExtra("id", appUrl);
                        startActivity(appintent);
                    }
                });


            }

            @NonNull
            @Override
            public HomeActivity.NewsContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_news_row_view, parent, false);
                return new HomeActivity.NewsContentViewHolder(view);
            }
        };
        recyclerView3.setAdapter(mPeopleRVAdapter2);

    }

    /**
     * Requests one interstitial for the ad unit id in string resources; the result only arrives
     * later, by writing the shared field from the load callback.
     */
    public void SetAds() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.InterstitialAdId), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Storing the loaded ad makes the next ad-gated card click show it.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load leaves no ad, so card clicks open their screens at once until a
                // later load succeeds.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Holds the news row's root view and looks up each child view again on every setter call.
     */
    public static class NewsContentViewHolder extends RecyclerView.ViewHolder {
        View newsView;

        public NewsContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.newsView = itemView;
        }

        public void setDesc(String desc) {
            TextView news_desc = newsView.findViewById(R.id.post_desc);
            news_desc.setText(desc);
        }

        public void setDate(String date) {
            TextView news_date = newsView.findViewById(R.id.date);
            news_date.setText(date);
        }

        /**
         * The context argument is not used; Picasso's shared instance loads the image URL into the
         * row's image view.
         */
        public void setImage(Context ctx, String image) {
            ImageView news_image = newsView.findViewById(R.id.post_image);
            Picasso.get().load(image).into(news_image);
        }

    }

    /**
     * Holds an event card's root view, which is also the click target set in the nested adapter.
     */
    public static class events2ViewHolder extends RecyclerView.ViewHolder {
        View eventsView;

        public events2ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.eventsView = itemView;
        }

        public void setDesc(String desc) {
            TextView news_desc = eventsView.findViewById(R.id.post_desc);
            news_desc.setText(desc);
        }

        /**
         * The context argument is not used; the image is loaded through Picasso's shared instance.
         */
        public void setImage(Context ctx, String image) {
            ImageView news_image = eventsView.findViewById(R.id.post_image);
            Picasso.get().load(image).into(news_image);
        }

    }

    /**
     * Holds a hiring card's root view, which serves as both the click target and the parent for
     * the five child lookups.
     */
    public static class HiringContentViewHolder extends RecyclerView.ViewHolder {
        View HiringView;

        public HiringContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.HiringView = itemView;
        }

        /**
         * The context argument is not used; the logo is loaded through Picasso's shared instance.
         */
        public void setImage(Context ctx, String image) {
            ImageView news_image = HiringView.findViewById(R.id.logoImage);
            Picasso.get().load(image).into(news_image);
        }

        public void setTitle(String title) {
            TextView news_desc = HiringView.findViewById(R.id.title);
            news_desc.setText(title);
        }

        public void setDesc(String desc) {
            TextView news_desc = HiringView.findViewById(R.id.desc);
            news_desc.setText(desc);
        }

        public void setDuration(String duration) {
            TextView news_desc = HiringView.findViewById(R.id.duration);
            news_desc.setText(duration);
        }

        public void setType(String type) {
            TextView news_desc = HiringView.findViewById(R.id.type);
            news_desc.setText(type);
        }

    }

    /**
     * Fetches and activates Remote Config values, and only on success writes the four header
     * texts; on failure the texts keep their layout values.
     */
    private void getValueFromConfig() {
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // A successful task covers both a fresh activation and the case where
                        // values were already active, so the texts are set either way.
                        if (task.isSuccessful()) {
                            // Keys not returned by the fetch fall back to the XML defaults set in
                            // onCreate.
                            String welcome = firebaseRemoteConfig.getString("message");
                            WelcomeText.setText(welcome);
                            String popularinternships = firebaseRemoteConfig.getString("InternshipCategoryName");
                            popularInternshipsText1.setText(popularinternships);
                            String promoted = firebaseRemoteConfig.getString("promoted");
                            Promoted.setText(promoted);
                            String news = firebaseRemoteConfig.getString("news");
                            newsText.setText(news);
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        // The news list starts listening each time the activity becomes visible, including the
        // first time after onCreate.
        super.onStart();

        mPeopleRVAdapter2.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopping here detaches the news listener while the screen is hidden; onStart reattaches
        // it.
        mPeopleRVAdapter2.stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the category adapter recycles its rows, which stops each row's own list.
        recyclerView1.setAdapter(null);
        // Stopped only when the activity is destroyed, so category updates keep arriving while the
        // screen is in the background.
        EventsNameAdapter.stopListening();
        // Like the category list, the hiring list is stopped only here, never in onStop.
        mHiringRVAdapter2.stopListening();
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {

        // Back sends the whole task to the background instead of leaving this screen, and the key
        // event is still passed to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            moveTaskToBack(true);
        }

        return super.onKeyDown(keyCode, event);

    }

}

/*
 * An Android screen that shows a grid of shortcut cards and a live list of upcoming events read
 * from Firebase, with a banner ad and an interstitial ad placed between taps and the screens they
 * open. Blog and language cards start BlogsWebview with a single URL extra. Course cards and event
 * rows go through the shared mInterstitialAd field: when an ad is loaded, it is shown first and
 * the destination opens from the ad's dismiss callback, then SetAds loads the next ad. The event
 * list follows the activity lifecycle, listening to the database only between onStart and onStop.
 */
package com.dorrebex.intern;

import Model.Fest;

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
import android.widget.Toast;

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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.squareup.picasso.Picasso;

import java.util.Objects;

/**
 * Every listener and the adapter are built once in onCreate and close over this activity, so a
 * recreate() after the offline dialog rebuilds all of them along with the views.
 */
public class Explore extends AppCompatActivity {
    /**
     * Holds at most one ready interstitial: SetAds fills it when a load succeeds and clears it
     * when a load fails, and each ad callback clears it once the ad has been used. While it is
     * null, every course and event tap opens its target at once.
     */
    private InterstitialAd mInterstitialAd;
    AdView adView;
    ImageView imageView;
    /**
     * Course cards (card1 to card7) and language cards (card11 to card16), bound in onCreate; the
     * numbers have gaps and carry no meaning.
     */
    CardView card1, card2, card3, card4, card5, card6, card7,
            card11, card12, card13, card14, card15, card16;
    public CardView card21, card22, card23, card24, card25, card26, card27, card28;

// Fest recycler
    private RecyclerView festRecyclerView;
    /**
     * festDatabase points at the UpcomingEvents node and is kept synced; festDataReference is
     * declared beside it.
     */
    private DatabaseReference festDataReference,festDatabase;
    /**
     * Created in onCreate before onStart runs, which is what lets onStart and onStop call it
     * without a null check.
     */
    private FirebaseRecyclerAdapter<Fest, FestViewHolder> festMainAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore);
        // requireNonNull throws if the activity theme supplies no action bar, so this screen
        // expects a theme that has one to hide.
        Objects.requireNonNull(getSupportActionBar()).hide();
// AdMobs implementation...
        AdRequest adRequest = new AdRequest.Builder().build();
        adView = findViewById(R.id.adView);
        // The banner loads once for each creation of the activity; a recreate() from the offline
        // dialog requests a new one.
        adView.loadAd(adRequest);

        // Starts the first interstitial load now, asynchronously, so an ad can be ready by the
        // first course or event tap; until it finishes, mInterstitialAd stays null and taps open
        // their targets directly.
        SetAds();


/// Connecting To Internet  Dialog  ...
        ConnectivityManager connectivityManager=(ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the first test of the
        // condition below catches before any method is called on it.
        NetworkInfo networkInfo =connectivityManager.getActiveNetworkInfo();
        // Any one of the three checks failing counts as offline: no active network, a network that
        // is not connected, or one reported as unavailable.
        if (networkInfo==null || !networkInfo.isConnected()||!networkInfo.isAvailable())

        {
            // onCreate does not return after showing the dialog, so the rest of the screen is
            // still built behind it; the dialog only covers the screen until the user acts.
            Dialog mDialog = new Dialog(Explore.this);
            mDialog.setContentView(R.layout.no_internet_connection_view);
            // Only touches outside the window are ignored; the dialog is still cancelable in
            // general, so the back key can close it without a retry.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            Button btn_dia =mDialog.findViewById(R.id.refresh);
            btn_dia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    // recreate() runs onCreate again from the start, which repeats this network
                    // check and shows the dialog again if the device is still offline.
                    recreate();
                }
            });
            mDialog.show();
        }
////Blogs Section ( Card view)
        card21=findViewById(R.id.DataScience);
        card22=findViewById(R.id.CyberSecurity);
        card23=findViewById(R.id.DigitalMarketing);
        card24=findViewById(R.id.CloudComputing);
        card25=findViewById(R.id.ArtificialIntelligence);
        card26=findViewById(R.id.UiuxDevelopment);
        card27=findViewById(R.id.ITServices);
        card28=findViewById(R.id.WebDevelopment);
///Data Science
        card21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Explore.this, " Opening.. ", Toast.LENGTH_SHORT).show();
                // The listener is attached to this card alone, so the id check is true on every
                // click and the intent is always sent.
                if (v.getId() == R.id.DataScience) {
                    Intent intent = new Intent(Explore.this, BlogsWebview.class);
                    // Only one extra is put on the intent, so the key chosen here is the only
                    // thing that tells BlogsWebview which entry it was given.
                    intent.putExtra("ds","https://blog-site.example/data-science/home");
                    startActivity(intent);
                }
            }
        });
//////Cyber Security
        card22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Explore.this, " Opening.. ", Toast.LENGTH_SHORT).show();
                if (v.getId() == R.id.CyberSecurity) {
                    Intent intent = new Intent(Explore.this, BlogsWebview.class);
                    intent.putExtra("cl","https://blog-site.example/cyber-security/home");
                    startActivity(intent);
                }
            }
        });
/////////Digital Marketing
        card23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Explore.this, " Opening.. ", Toast.LENGTH_SHORT).show();
                if (v.getId() == R.id.DigitalMarketing) {
                    Intent intent = new Intent(Explore.this, BlogsWebview.class);
                    intent.putExtra("dg","https://blog-site.example/digital-marketing/home");
                    startActivity(intent);
                }
            }
        });
//////cloudComputing
        card24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Explore.this, " Opening.. ", Toast.LENGTH_SHORT).show();
                if (v.getId() == R.id.CloudComputing) {
                    Intent intent = new Intent(Explore.this, BlogsWebview.class);
                    intent.putExtra("cc","https://blog-site.example/cloud-computing/home");
                    startActivity(intent);
                }
            }
        });
///artificial Intelligence
        card25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Explore.this, " Opening.. ", Toast.LENGTH_SHORT).show();
                if (v.getId() == R.id.ArtificialIntelligence) {
                    Intent intent = new Intent(Explore.this, BlogsWebview.class);
                    intent.putExtra("ai","https://blog-site.example/ai/home");
                    startActivity(intent);
                }
            }
        });
///UIUX Development
        card26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Explore.this, " Opening.. ", Toast.LENGTH_SHORT).show();
                if (v.getId() == R.id.UiuxDevelopment) {
                    Intent intent = new Intent(Explore.this, BlogsWebview.class);
                    intent.putExtra("uiux","https://blog-site.example/uiux/home");
                    startActivity(intent);
                }
            }
        });
///IT Services
        card27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Explore.this, " Opening.. ", Toast.LENGTH_SHORT).show();
                if (v.getId() == R.id.ITServices) {
                    Intent intent = new Intent(Explore.this, BlogsWebview.class);
                    intent.putExtra("is","https://blog-site.example/it-services/home");
                    startActivity(intent);
                }
            }
        });
///Web Development
        card28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Explore.this, " Opening.. ", Toast.LENGTH_SHORT).show();
                if (v.getId() == R.id.WebDevelopment) {
                    Intent intent = new Intent(Explore.this, BlogsWebview.class);
                    intent.putExtra("wd","https://blog-site.example/web-development/home");
                    startActivity(intent);
                }
            }
        });
       ////Back button Initializing
        imageView=findViewById(R.id.backBtn);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
/// Card initializing...
        card1=findViewById(R.id.Development_c);
        card2=findViewById(R.id.marketing_c);
        card3=findViewById(R.id.security_c);
        card4=findViewById(R.id.management_c);
        card5=findViewById(R.id.learning_c);
        card6=findViewById(R.id.short_c);
        card7=findViewById(R.id.preferred_c);
/// card courses intents
        card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ad loaded, the course screen opens only after the ad is dismissed or fails
                // to show, from the callback below. Without one, the else branch opens it at once, so a click
                // never waits for an ad that has not loaded.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Explore.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Intent intent =new Intent(getApplicationContext(),CourseDevelopment.class);
                            startActivity(intent);
                            // The used ad is cleared only after the course screen has started;
                            // SetAds then loads a fresh ad in the background so a later tap can
                            // show one.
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
                    // No ad is ready, either because the first load has not finished or because
                    // the last one failed, so the course screen opens with no delay.
                    Intent intent =new Intent(getApplicationContext(),CourseDevelopment.class);
                    startActivity(intent);
                }

            }
        });

        // Same flow as card1, with CourseMarketing as the target.
        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Explore.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Intent intent =new Intent(getApplicationContext(),CourseMarketing.class);
                            startActivity(intent);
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
                    Intent intent =new Intent(getApplicationContext(),CourseMarketing.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as card1, with CourseSecurity as the target.
        card3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Explore.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Intent intent =new Intent(getApplicationContext(),CourseSecurity.class);
                            startActivity(intent);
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
                    Intent intent =new Intent(getApplicationContext(),CourseSecurity.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as card1, with CourseManagement as the target.
        card4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Explore.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Intent intent =new Intent(getApplicationContext(),CourseManagement.class);
                            startActivity(intent);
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
                    Intent intent =new Intent(getApplicationContext(),CourseManagement.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as card1, with CourseLearning as the target.
        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Explore.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Intent intent =new Intent(getApplicationContext(),CourseLearning.class);
                            startActivity(intent);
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
                    Intent intent =new Intent(getApplicationContext(),CourseLearning.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as card1, with CourseShort as the target.
        card6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Explore.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Intent intent =new Intent(getApplicationContext(),CourseShort.class);
                            startActivity(intent);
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
                    Intent intent =new Intent(getApplicationContext(),CourseShort.class);
                    startActivity(intent);
                }
            }
        });

        // Same flow as card1, with CoursePreferred as the target.
        card7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Explore.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Intent intent =new Intent(getApplicationContext(),CoursePreferred.class);
                            startActivity(intent);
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
                    Intent intent =new Intent(getApplicationContext(),CoursePreferred.class);
                    startActivity(intent);
                }
            }
        });

/// card Languages intents
        card11=findViewById(R.id.python);
        card12=findViewById(R.id.javaScript);
        card13=findViewById(R.id.swift);
        card14=findViewById(R.id.java);
        card15=findViewById(R.id.dart);
        card16=findViewById(R.id.kotlin);
///Python
        card11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Explore.this, " Opening.. ", Toast.LENGTH_SHORT).show();
                if (v.getId() == R.id.python) {
                    Intent intent = new Intent(Explore.this, BlogsWebview.class);
                    // The key ds is the same one the Data Science card sends, so the receiving
                    // screen cannot tell the two apart by key; only the URL value differs.
                    intent.putExtra("ds","https://jobtensor.com/Tutorial/Python/en/Introduction");
                    startActivity(intent);
                }
            }
        });
//////javaScript
        card12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Explore.this, " Opening.. ", Toast.LENGTH_SHORT).show();
                if (v.getId() == R.id.javaScript) {
                    Intent intent = new Intent(Explore.this, BlogsWebview.class);
                    intent.putExtra("cl","https://careerfoundry.com/en/tutorials/web-development-for-beginners/an-introduction-to-javascript/");
                    startActivity(intent);
                }
            }
        });
/////////Swift
        card13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Explore.this, " Opening.. ", Toast.LENGTH_SHORT).show();
                if (v.getId() == R.id.swift) {
                    Intent intent = new Intent(Explore.this, BlogsWebview.class);
                    intent.putExtra("dg","https://hackr.io/blog/best-way-to-learn-swift");
                    startActivity(intent);
                }
            }
        });
//////Java
        card14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Explore.this, " Opening.. ", Toast.LENGTH_SHORT).show();
                if (v.getId() == R.id.java) {
                    Intent intent = new Intent(Explore.this, BlogsWebview.class);
                    intent.putExtra("cc","https://www.softwaretestinghelp.com/java/");
                    startActivity(intent);
                }
            }
        });
///Dart
        card15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Explore.this, " Opening.. ", Toast.LENGTH_SHORT).show();
                if (v.getId() == R.id.dart) {
                    Intent intent = new Intent(Explore.this, BlogsWebview.class);
                    intent.putExtra("ai","https://blog.risingstack.com/learn-dart-language-beginner-tutorial/");
                    startActivity(intent);
                }
            }
        });
///Kotlin
        card16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Explore.this, " Opening.. ", Toast.LENGTH_SHORT).show();
                if (v.getId() == R.id.kotlin) {
                    Intent intent = new Intent(Explore.this, BlogsWebview.class);
                    // The URL's query string is already percent-encoded (for example %5B%5D), and
                    // it is passed unchanged as the extra value.
                    intent.putExtra("uiux","https://www.raywenderlich.com/library?section_id=224&domain_ids%5B%5D=2&content_types%5B%5D=collection&content_types%5B%5D=screencast&sort_order=released_at");
                    startActivity(intent);
                }
            }
        });

// Fest recycler initializing
        festRecyclerView=findViewById(R.id.FestRv);
        festRecyclerView.hasFixedSize();
        // With nested scrolling off, the list does not take part in nested scroll events of its
        // parent and moves together with the surrounding content.
        festRecyclerView.setNestedScrollingEnabled(false);
        festRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        festDatabase = FirebaseDatabase.getInstance().getReference().child("UpcomingEvents");
        // keepSynced asks the Firebase client to keep this node's local copy up to date even while
        // no listener is attached, so the list can fill from cached data when the adapter starts
        // listening.
        festDatabase.keepSynced(true);
        // orderByKey sorts rows by child key: keys that parse as 32-bit integers come first in
        // numeric order, then string keys in lexicographic order, so keys 2, 10 and ev1 list as 2,
        // 10, ev1.
        Query personQuery = FirebaseDatabase.getInstance().getReference().child("UpcomingEvents").orderByKey();
        // Each child under UpcomingEvents is turned into a Fest through Fest.class, and the
        // adapter adds, removes and moves rows as those children change.
        FirebaseRecyclerOptions<Fest> personOptionFest = new FirebaseRecyclerOptions.Builder<Fest>()
                .setQuery(personQuery, Fest.class).build();

        festMainAdapter = new FirebaseRecyclerAdapter<Fest, FestViewHolder>(personOptionFest) {
            @Override
            protected void onBindViewHolder(@NonNull FestViewHolder holder, final int position, @NonNull final Fest model) {
                // setDesc and setDesc2 fill the title and date text views, and setImage loads the
                // picture from the model's image URL.
                holder.setDesc(model.getTitle());
                holder.setDesc2(model.getDate());
                holder.setImage(getBaseContext(), model.getImage());
                holder.OnlineFestView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uses the same ad-first flow as the course cards, except that the
                        // destination is the event's URL opened in a Custom Tab rather than
                        // another activity.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(Explore.this);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();

                                    // Here the ad is cleared and reloaded before the tab opens,
                                    // while the course cards start their screen first; either
                                    // order leaves the field null until the next load succeeds.
                                    mInterstitialAd = null;
                                    SetAds();
                                    // model is the Fest captured when this row was bound, so the
                                    // URL belongs to the event shown in the row that was tapped.
                                    String url = model.getUrl();
                                    CustomTabsIntent.Builder builder =  new   CustomTabsIntent.Builder();
                                    builder.setToolbarColor(ContextCompat.getColor(Explore.this, R.color.white));
                                    builder.addDefaultShareMenuItem();
                                    // A second, plain CustomTabsIntent is built only to borrow its
                                    // Intent: that Intent gets the event URL and becomes the
                                    // target of the action button, while the tab itself is
                                    // launched from builder.
                                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                                            .build();
                                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                                    Intent actionIntent = customTabsIntent.intent;

                                    actionIntent.setData(Uri.parse(url));
                                    // Request code 100 is shared by every row; FLAG_UPDATE_CURRENT
                                    // updates a matching existing PendingIntent instead of making
                                    // another, and FLAG_IMMUTABLE gives the mutability setting
                                    // that recent Android versions require.
                                    PendingIntent pendingIntent = PendingIntent.getActivity(Explore.this,100,actionIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    // The action button shows the launcher background bitmap with
                                    // an empty description, and true asks for it to be tinted to
                                    // match the toolbar.
                                    builder.setActionButton(icon,"",pendingIntent,true);

                                    builder.setShowTitle(true);
                                    // The tab opens the URL as given, with the page title shown,
                                    // the white toolbar and the default share menu item set on
                                    // builder above.
                                    builder.build().launchUrl(Explore.this, Uri.parse(url));

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    onAdDismissedFullScreenContent();
                                }
                            });
                        } else {

                            // Runs when no interstitial is loaded; it builds the same tab and
                            // action button as the dismiss callback, without touching the ad
                            // field.
                            String url = model.getUrl();
                            CustomTabsIntent.Builder builder =  new   CustomTabsIntent.Builder();
                            builder.setToolbarColor(ContextCompat.getColor(Explore.this, R.color.white));
                            builder.addDefaultShareMenuItem();
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                                    .build();
                            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background);
                            Intent actionIntent = customTabsIntent.intent;

                            actionIntent.setData(Uri.parse(url));
                            PendingIntent pendingIntent = PendingIntent.getActivity(Explore.this,100,actionIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            builder.setActionButton(icon,"",pendingIntent,true);

                            builder.setShowTitle(true);
                            builder.build().launchUrl(Explore.this, Uri.parse(url));
                        }

                    }
                });
            }
            @NonNull
            @Override
            public FestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView attaches the row view itself; passing
                // parent still lets the row's layout parameters be resolved against it.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fest_card_view, parent, false);
                return new FestViewHolder(view);
            }
        };
        festRecyclerView.setAdapter(festMainAdapter);
    }


/// Close this screen on back press
    @Override
    public void onBackPressed() {
        // Finishes directly, like the back arrow, so leaving this screen always ends the activity.
        finish();
    }
//// view Holder class for fest recyclerView
    public static class FestViewHolder extends RecyclerView.ViewHolder{
        View OnlineFestView;
        public FestViewHolder(@NonNull  View itemView) {
            super(itemView);
            OnlineFestView=itemView;
        }
        public void setDesc(String title){
            // findViewById runs on every bind instead of caching the view, which works because
            // each row is inflated from the same fest_card_view layout.
            TextView festTitle=OnlineFestView.findViewById(R.id.festTitle);
            festTitle.setText(title);
        }

        public void setDesc2(String date){
            TextView festDate=OnlineFestView.findViewById(R.id.festDate);

            festDate.setText(date);
        }
        public void setImage(Context ctx, String image){
            ImageView festImage=OnlineFestView.findViewById(R.id.festImage);

            // Picasso loads the image asynchronously and sets it on the view when it arrives, so a
            // recycled row can briefly show its previous picture.
            Picasso.get()
                    .load(image)
                    .into(festImage);
        }
    }
//// AdMobs Implementation

    public void SetAds()
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource; the callbacks run later on the main thread
        // and update the shared field that the click handlers read.
        InterstitialAd.load(this, getString(R.string.InterstitialAdId), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clearing the field on failure sends later taps down the direct-open path instead
                // of waiting for an ad.
                mInterstitialAd = null;
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        // startListening attaches the query listener and starts filling rows; stopListening in
        // onStop detaches it, so the list does not update while the screen is hidden and refreshes
        // when it returns.
        festMainAdapter.startListening();

    }

    @Override
    public void onStop() {
        super.onStop();
        festMainAdapter.stopListening();
    }

}

package com.dorrebex.intern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Runs the app on the test database and remote config, and opens screens the way the app does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void useTestData() throws Exception {
        System.setProperty("firebase.database.json", "src/test/resources/database.json");
        System.setProperty("firebase.remoteconfig.json", "src/test/resources/remoteconfig.json");
        Start.installProviders();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks view and returns the intent of the screen that the click started. */
    static Intent click(Activity activity, View view) {
        view.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A loaded interstitial that the ad service then fails to show. */
    static class UnshowableAd extends InterstitialAd {
        FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    /** Clicks view while activity holds a loaded ad that fails to show; returns the intent started. */
    static Intent clickWithUnshowableAd(Activity activity, View view) throws Exception {
        UnshowableAd ad = new UnshowableAd();
        Field field = activity.getClass().getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        field.set(activity, ad);
        view.performClick();
        ad.callback.onAdFailedToShowFullScreenContent(new AdError());
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen that intent names, as the system would for startActivity. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    /** The Home screen started from the launcher, with Explore opened from its navigation bar. */
    static Activity explore() throws Exception {
        Activity home = Start.launch();
        return open(click(home, home.findViewById(R.id.page_3))).get();
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void assertCustomTab(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        PendingIntent action = intent.getBundleExtra(CustomTabsIntent.EXTRA_ACTION_BUTTON_BUNDLE)
                .getParcelable(CustomTabsIntent.KEY_PENDING_INTENT);
        assertTrue(shadowOf(action).isImmutable());
    }
}

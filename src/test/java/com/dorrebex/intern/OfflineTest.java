/*
 * Makes the device look offline, then opens every screen that checks the network and expects each
 * one to show the offline dialog. Clicking the dialog's refresh button must give a new activity
 * instance, which shows the dialog again.
 */
package com.dorrebex.intern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class OfflineTest extends AppTest {

    @Test
    public void everyScreenThatChecksTheNetworkShowsTheOfflineDialog_andRefreshRecreatesIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what makes each screen treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Class<?>[] screens = {HomeActivity.class, Explore.class, BlogsWebview.class, NewsWebview.class,
                SoftwareDev.class, BusinessDev.class, SocialMed.class, DigitalMark.class, ContentWrite.class,
                GraphicsDes.class, Preferred.class, CourseDevelopment.class, CourseMarketing.class,
                CourseSecurity.class, CourseManagement.class, CourseLearning.class, CourseShort.class,
                CoursePreferred.class};

        for (Class<?> screen : screens) {
            // Reset per screen, so the latest dialog and the shown-dialog count at the end belong
            // to this screen only.
            ShadowDialog.reset();
            ActivityController<? extends Activity> controller =
                    open(new Intent(app, screen).putExtra("id", "https://test.example/").putExtra("ds", "https://test.example/"));
            Activity first = controller.get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(screen.getName(), dialog);
            assertTrue(screen.getName(), dialog.isShowing());

            dialog.findViewById(R.id.refresh).performClick();
            idle();
            // Refresh must replace the activity, not just dismiss the dialog.
            assertNotSame(screen.getName(), first, controller.get());
            // Two dialogs: the first and the one the recreated, still-offline screen shows.
            assertEquals(screen.getName(), 2, ShadowDialog.getShownDialogs().size());
        }
    }
}

/*
 * Opens BlogsWebview and NewsWebview-style pages and reads which url their WebView last loaded.
 * The tests check that each extra key is accepted and which key wins when two are set.
 */
package com.dorrebex.intern;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebviewTest extends AppTest {

    /**
     * Opens the intent's activity and returns the last url its web_link WebView loaded.
     */
    private static String loaded(Intent intent) throws Exception {
        WebView page = open(intent).get().findViewById(R.id.web_link);
        return shadowOf(page).getLastLoadedUrl();
    }

    private static Intent blog() {
        return new Intent(RuntimeEnvironment.getApplication(), BlogsWebview.class);
    }

    @Test
    public void blogsWebviewLoadsTheUrlOfWhicheverKeyItGot() throws Exception {
        for (String key : new String[] {"ds", "cl", "dg", "cc", "ai", "uiux", "is", "wd", "fd"}) {
            assertEquals("https://test.example/" + key, loaded(blog().putExtra(key, "https://test.example/" + key)));
        }
    }

    @Test
    public void blogsWebviewLoadsTheLastMatchingKey() throws Exception {
        // Put order doesn't decide: wd wins over ds and fd over is, the key later in the list of
        // the previous test.
        assertEquals("https://test.example/wd",
                loaded(blog().putExtra("wd", "https://test.example/wd").putExtra("ds", "https://test.example/ds")));
        assertEquals("https://test.example/fd",
                loaded(blog().putExtra("fd", "https://test.example/fd").putExtra("is", "https://test.example/is")));
    }
}

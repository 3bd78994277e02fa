// Stand-in for Firebase Remote Config, whose library is not served here and whose server can't be
// reached. A fetch reads the values from the JSON object file that the system property
// firebase.remoteconfig.json names; with no such file the fetch fails, as it does with no server.
// Defaults come from the app's defaultsMap XML resource. One instance serves each app.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseRemoteConfig {

    private static final Map<Application, FirebaseRemoteConfig> INSTANCES = new WeakHashMap<>();

    private final Application application;
    private long minimumFetchIntervalInSeconds = 12 * 60 * 60;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private long fetchedAtMillis;
    private Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig(Application application) {
        this.application = application;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Application application = ActivityThread.currentApplication();
        FirebaseRemoteConfig config = INSTANCES.get(application);
        if (config == null) {
            config = new FirebaseRemoteConfig(application);
            INSTANCES.put(application, config);
        }
        return config;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalInSeconds = settings.minimumFetchIntervalInSeconds;
        return Tasks.forResult(null);
    }

    /** Reads a defaultsMap of entries, each with a key and a value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = application.getResources().getXml(resourceId)) {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText());
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Fetches the values, unless the last successful fetch is more recent than the minimum fetch
     * interval, in which case its values are used again, and activates them. The task's result
     * tells whether the active values changed.
     */
    public Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        if (fetched == null || now - fetchedAtMillis >= minimumFetchIntervalInSeconds * 1000) {
            try {
                String file = System.getProperty("firebase.remoteconfig.json", "");
                JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                Map<String, String> values = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.getString(key));
                }
                fetched = values;
                fetchedAtMillis = now;
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    /** The active value, else the default, else "". */
    public String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }
}

/*
 * Checks, under Robolectric, what application start leaves behind. It expects the push library to
 * be set up with the application context and its ids, and an analytics select_content event
 * describing the app.
 */
package com.ALRIVIK.VintageCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import c.i.b.b.i.a.ko2;
import com.onesignal.OneSignal;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startInitialisesPushAndLogsTheAppOpen() {
        Application app = RuntimeEnvironment.getApplication();
        // The push library must hold this very Application object.
        assertSame(app, OneSignal.appContext);
        assertEquals("000000000000", OneSignal.mGoogleProjectNumber);
        assertEquals("00000000-0000-0000-0000-000000000000", OneSignal.appId);

        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).a.events;
        // Only the last logged event is checked, so other events logged at start do not matter.
        Pair<String, Bundle> last = events.get(events.size() - 1);
        assertEquals("select_content", last.first);
        assertEquals(app.getPackageName(), last.second.getString("item_id"));
        assertEquals(app.getString(R.string.app_name), last.second.getString("item_name"));
        // content_type carries the logo's resource id as a decimal string.
        assertEquals(String.valueOf(R.drawable.logo), last.second.getString("content_type"));

        assertNotNull(ko2.f().c_4);
        assertEquals(4, ko2.f().g.d.size());
    }
}

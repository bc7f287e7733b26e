package c.l;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OneSignal push library (shrunk name): log levels, the init builder and init,
 * which keeps the values it is given readable and logs them; no push service is reached.
 */
public class h2 {

    public enum p { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    /** How notifications are shown while the app is in front. */
    public enum s { None, InAppAlert, Notification }

    /** Logcat level. */
    public static p g = p.WARN;
    /** Visual (on-screen) log level. */
    public static p f = p.NONE;

    /** The current init builder; starts as a default one with no context. */
    public static g_2 M = new g_2(null, null);

    /** Values given to w(). */
    public static Context context;
    public static String projectNumber;
    public static String appId;
    public static Object receivedHandler;
    public static Object openedHandler;

    /** Init builder. The second constructor argument is unused. */
    public static class g_2 {
        public Context a;
        /** Notification-received handler. */
        public Object b;
        /** Notification-opened handler. */
        public Object c_4;
        /** Unsubscribe when notifications are disabled. */
        public boolean g;
        /** Carry the previous builder's display option over. */
        public boolean i;
        /** Display option. */
        public s j = s.InAppAlert;

        public g_2(Context context, Object unused) {
            a = context;
        }
    }

    /** Initialises with the project number, app id and handlers. */
    public static void w(Context context, String projectNumber, String appId, Object receivedHandler,
                         Object openedHandler) {
        h2.context = context;
        h2.projectNumber = projectNumber;
        h2.appId = appId;
        h2.receivedHandler = receivedHandler;
        h2.openedHandler = openedHandler;
        if (g.compareTo(p.INFO) >= 0) {
            Log.i("OneSignal", "Init: project number " + projectNumber + ", app id " + appId
                    + ", display " + M.j);
        }
    }
}

package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OneSignal push library: log levels, the init builder and init, which keeps the
 * values it is given readable and logs them; no push service is reached.
 */
public class OneSignal {

    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    /** How notifications are shown while the app is in front. */
    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;

    /** On-screen log level. */
    public static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;

    /** The current init builder; starts as a default one with no context. */
    public static Builder mInitBuilder = new Builder(null, null);

    /** Values given to init(). */
    public static Context appContext;
    public static String mGoogleProjectNumber;
    public static String appId;
    public static Object notificationOpenedHandler;
    public static Object notificationReceivedHandler;

    /** Init builder. The second constructor argument is unused. */
    public static class Builder {
        public Context mContext;
        public Object mNotificationOpenedHandler;
        public Object mNotificationReceivedHandler;
        public boolean mUnsubscribeWhenNotificationsAreDisabled;
        /** Carry the previous builder's display option over. */
        public boolean mDisplayOptionCarryOver;
        public OSInFocusDisplayOption mDisplayOption = OSInFocusDisplayOption.InAppAlert;

        public Builder(Context context, Object unused) {
            mContext = context;
        }
    }

    /** Initialises with the project number, app id and handlers. */
    public static void init(Context context, String googleProjectNumber, String oneSignalAppId,
                            Object openedHandler, Object receivedHandler) {
        appContext = context;
        mGoogleProjectNumber = googleProjectNumber;
        appId = oneSignalAppId;
        notificationOpenedHandler = openedHandler;
        notificationReceivedHandler = receivedHandler;
        if (logCatLevel.compareTo(LOG_LEVEL.INFO) >= 0) {
            Log.i("OneSignal", "Init: project number " + googleProjectNumber + ", app id " + oneSignalAppId
                    + ", display " + mInitBuilder.mDisplayOption);
        }
    }
}

package com.ALRIVIK.VintageCamera;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.ads.manager.AdManager;
import c.i.b.b.a.p;
import c.i.b.b.a.x.c_2;
import c.i.b.b.f.r.f_2;
import c.i.b.b.i.a.i_2;
import c.i.b.b.i.a.ko2;

import com.ALRIVIK.VintageCamera.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Main Apps class
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // OneSignal log levels
        OneSignal.logCatLevel = OneSignal.LOG_LEVEL.VERBOSE;
        OneSignal.visualLogLevel = OneSignal.LOG_LEVEL.NONE;

        // The new builder is configured fully here but installed only after the previous
        // mInitBuilder has been read below.
        OneSignal.Builder builder = new OneSignal.Builder(this, null);
        builder.mDisplayOptionCarryOver = false;
        builder.mDisplayOption = OneSignal.OSInFocusDisplayOption.Notification;
        builder.mUnsubscribeWhenNotificationsAreDisabled = true;

        // Keep the display option of the previous builder when it asks for that
        OneSignal.Builder previousBuilder = OneSignal.mInitBuilder;
        // mInitBuilder is dereferenced without a check, so it must already hold a builder here.
        if (previousBuilder.mDisplayOptionCarryOver) {
            builder.mDisplayOption = previousBuilder.mDisplayOption;
        }
        OneSignal.mInitBuilder = builder;

        // The context is read before builder.mContext is cleared; swapping these two lines would
        // pass null into the lookup.
        Context context = builder.mContext;
        builder.mContext = null;
        // Any failure, including a missing metadata bundle, is caught and printed, so startup
        // continues without calling OneSignal.init.
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A null value, or one of four characters or fewer, is passed on unchanged; a
            // ten-character value passes its last six.
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // The stored project number carries a four-character prefix
            OneSignal.init(context, projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber,
                    metaData.getString("onesignal_app_id"), OneSignal.mInitBuilder.mNotificationOpenedHandler, OneSignal.mInitBuilder.mNotificationReceivedHandler);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(this);

        String appName = getString(R.string.app_name);
        String appPackages = getPackageName();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, appPackages);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, appName);
        // This stores the numeric resource id as decimal text, not a resource name.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, String.valueOf(R.drawable.logo));

        firebase.a.e(null, FirebaseAnalytics.Event.SELECT_CONTENT, bundle, false, true, null);

        c_2 initializationListener = status -> {
        };
        ko2.f().c(this, null, initializationListener);

        AdManager.getInstance().attachActivity(this);

        List<String> testDeviceIds = Arrays.asList("FE5ABDD015CA57A296C6DF5E1FE6987F", "10CF4CA9E1C3A90F4539D34C9E27AF5C", "4997763D315F1542A62CB91092AC81EB", "B3EEABB8EE11C2BE770B684D95219ECB");
        ArrayList<String> deviceIds = new ArrayList<>(testDeviceIds);
        p configuration = new p(-1, -1, null, deviceIds, null);

        ko2 adsSettings = ko2.f();
        // The read and the swap of g happen under the lock on b_4, so two callers cannot
        // interleave them.
        synchronized (adsSettings.b_4) {
            p previousConfiguration = adsSettings.g;
            adsSettings.g = configuration;
            // Only push the new configuration when it actually changed
            if (adsSettings.c_4 != null && (previousConfiguration.a != configuration.a
                    || previousConfiguration.b != configuration.b)) {
                try {
                    adsSettings.c_4.w5(new i_2(configuration));
                } catch (RemoteException e) {
                    f_2.q3("Unable to set request configuration parcel.", e);
                }
            }
        }
    }
}

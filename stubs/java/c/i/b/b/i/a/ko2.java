package c.i.b.b.i.a;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import c.i.b.b.a.p;
import c.i.b.b.a.x.c_2;

import java.util.ArrayList;

/**
 * Stand-in for the ads library's settings singleton (shrunk name): initialisation, the request
 * configuration and the ads service it is pushed to. Plain: no ad network is reached and no ad
 * ever loads; the service only records the configuration it is sent.
 */
public class ko2 {

    private static final ko2 INSTANCE = new ko2();

    /** Lock guarding g and c_4. */
    public final Object b_4 = new Object();
    /** The current request configuration; starts with every value unspecified. */
    public p g = new p(-1, -1, null, new ArrayList<>(), null);
    /** The ads service; null until c() initialises. */
    public a_2 c_4;

    /** The one instance. */
    public static ko2 f() {
        return INSTANCE;
    }

    /** Initialises (once) and tells the listener, if any, the status. */
    public void c(Context context, String appId, c_2 listener) {
        synchronized (b_4) {
            if (c_4 == null) {
                c_4 = new b_2();
                Log.i("Ads", "Initialised for " + context.getPackageName() + ", app id " + appId
                        + " (stand-in: no ad will load)");
            }
        }
        if (listener != null) {
            listener.a("READY");
        }
    }

    /** The ads service a request configuration is pushed to. */
    public interface a_2 {
        void w5(i_2 parcel) throws RemoteException;
    }

    /** The stand-in service: keeps the last configuration it was sent. */
    public static class b_2 implements a_2 {
        public volatile p configuration;

        @Override
        public void w5(i_2 parcel) {
            configuration = parcel.a;
            Log.i("Ads", "Request configuration set: " + parcel.a.a + ", " + parcel.a.b
                    + ", test devices " + parcel.a.d);
        }
    }
}

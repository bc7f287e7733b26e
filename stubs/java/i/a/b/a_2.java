package i.a.b;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the GPU image filter library's image-file helper (shrunk name): where saved
 * pictures go. Callers build the folder from these fields and cache it in c.
 */
public class a_2 {

    /** The shared pictures folder. */
    public static File a = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    /** The folder used when a/d cannot be created: the external storage root. */
    public static String b = Environment.getExternalStorageDirectory().getAbsolutePath();

    /** The folder in use once chosen; null until then. */
    public static String c;

    /** The name of the app's folder inside a. */
    public static String d = "libCGE";
}

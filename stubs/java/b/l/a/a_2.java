package b.l.a;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the ExifInterface compat library (shrunk name): hands on to the framework's
 * ExifInterface.
 */
public class a_2 {
    public final ExifInterface exif;

    public a_2(InputStream input) throws IOException {
        exif = new ExifInterface(input);
    }

    /** The tag's integer value, or the default when it is missing. */
    public int e(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}

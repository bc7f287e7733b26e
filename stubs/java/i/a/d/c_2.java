package i.a.d;

import android.graphics.Bitmap;

/**
 * Stand-in for the GPU image filter library's capture helper (shrunk name): holds the interface
 * a taken picture is handed to.
 */
public class c_2 {

    /** Receives a taken picture; null when there is none. */
    public interface c_3 {
        void a(Bitmap bitmap);
    }
}

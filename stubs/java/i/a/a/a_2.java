package i.a.a;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the GPU image filter library's camera holder (shrunk name): the one camera the
 * app uses, on the framework's android.hardware.Camera. Every method locks the holder, as the
 * callers do when they touch its fields.
 */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    /** The open camera; null until opened and after release. */
    public Camera a;

    /** The camera's parameters as last read or set. */
    public Camera.Parameters b;

    /** Wanted picture width/height; the chosen size once the camera is open. */
    public int g = 1280;
    public int h = 960;

    /** Wanted preview width/height (camera orientation); the chosen size once open. */
    public int i = 640;
    public int j = 480;

    /** Size order: largest first, by width then height. */
    public final Comparator<Camera.Size> l = (x, y) ->
            x.width != y.width ? Integer.compare(y.width, x.width) : Integer.compare(y.height, x.height);

    /** The one instance. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** Current parameters, read from the camera; null when no camera is open. */
    public synchronized Camera.Parameters b() {
        if (a == null) {
            return null;
        }
        b = a.getParameters();
        return b;
    }

    /**
     * Opens the back or front camera (the default camera when none faces that way), sets the
     * preview and picture sizes nearest above i/j and g/h, JPEG pictures and continuous focus when
     * supported, and starts the preview. Does nothing when a camera is already open. Returns
     * whether a camera is open.
     */
    public synchronized boolean c(boolean back) {
        if (a != null) {
            return true;
        }
        int facing = back ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int n = 0; n < Camera.getNumberOfCameras() && id < 0; n++) {
            Camera.getCameraInfo(n, info);
            if (info.facing == facing) {
                id = n;
            }
        }
        try {
            a = id >= 0 ? Camera.open(id) : Camera.open();
        } catch (RuntimeException e) {
            Log.e("libCGE_java", "Open camera failed: " + e);
            a = null;
        }
        if (a == null) {
            return false;
        }
        b = a.getParameters();
        Camera.Size preview = pick(b.getSupportedPreviewSizes(), i, j);
        Camera.Size picture = pick(b.getSupportedPictureSizes(), g, h);
        i = preview.width;
        j = preview.height;
        g = picture.width;
        h = picture.height;
        b.setPreviewSize(i, j);
        b.setPictureSize(g, h);
        b.setPictureFormat(ImageFormat.JPEG);
        if (b.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            b.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        a.setParameters(b);
        a.startPreview();
        return true;
    }

    /** Sets the parameters on the open camera. */
    public synchronized void d(Camera.Parameters parameters) {
        if (a != null) {
            a.setParameters(parameters);
            b = parameters;
        }
    }

    /** Stops the preview and releases the camera. */
    public synchronized void e() {
        if (a != null) {
            a.stopPreview();
            a.release();
            a = null;
            b = null;
        }
    }

    /** The smallest size at least width x height; the largest when none is that big. */
    private Camera.Size pick(List<Camera.Size> sizes, int width, int height) {
        Collections.sort(sizes, l);
        Camera.Size chosen = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (size.width >= width && size.height >= height) {
                chosen = size;
            }
        }
        return chosen;
    }
}

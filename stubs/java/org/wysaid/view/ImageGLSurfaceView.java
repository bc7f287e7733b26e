package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the GPU image filter library's image view (shrunk names): a plain SurfaceView that
 * keeps the image (b) and the filter config (filterConfig) it is given and draws no filter. Its
 * "surface" counts as created when the view is attached to its window and resumed; the
 * surface-created callback then runs on the UI thread. Queued events run in order on the view's
 * own worker thread, as they would on a GL thread.
 */
public class ImageGLSurfaceView extends SurfaceView {

    /** Display modes. */
    public enum d_2 {
        DISPLAY_ASPECT_FIT
    }

    /** Receives the shown image. */
    public interface f_2 {
        void a(Bitmap bitmap);
    }

    /** Called when the surface is ready for an image. */
    public interface e_2 {
        void a();
    }

    /** The shown image; null until one is set and after release. */
    public volatile Bitmap b;

    /** The last filter config given; null until one is given. */
    public volatile String filterConfig;

    public d_2 displayMode = d_2.DISPLAY_ASPECT_FIT;

    private e_2 surfaceCreatedCallback;
    private boolean attached;
    private boolean resumed;

    private final ExecutorService worker = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
                Thread thread = new Thread(r, "ImageGLSurfaceView");
                thread.setDaemon(true);
                return thread;
            });

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(d_2 mode) {
        displayMode = mode;
    }

    public void setSurfaceCreatedCallback(e_2 callback) {
        surfaceCreatedCallback = callback;
    }

    public void setImageBitmap(Bitmap bitmap) {
        b = bitmap;
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    /** Runs the event on the view's worker thread, after the ones queued before it. */
    public void queueEvent(Runnable event) {
        worker.execute(event);
    }

    public void onResume() {
        resumed = true;
        surfaceCreated();
    }

    public void onPause() {
        resumed = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        surfaceCreated();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    private void surfaceCreated() {
        if (attached && resumed && surfaceCreatedCallback != null) {
            surfaceCreatedCallback.a();
        }
    }
}

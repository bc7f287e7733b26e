package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.wysaid.camera.CameraInstance;

/**
 * Stand-in for the GPU image filter library's camera preview view (shrunk names): a plain
 * SurfaceView that opens the camera through CameraInstance and draws no filter. The filter config it
 * is given is kept in filterConfig. Queued events run in order on the view's own worker thread,
 * as they would on a GL thread.
 */
public class CameraRecordGLSurfaceView extends SurfaceView {

    /** True for the back camera, false for the front one. */
    public boolean k = true;

    /** Largest preview width/height. */
    public int g = 1280;
    public int h = 1280;

    /** Record width/height. */
    public int e = 480;
    public int f = 640;

    /** Whether the preview fills the whole view (rather than fitting in it). */
    public boolean fitFullView;

    /** The last filter config given; null until one is given. */
    public volatile String filterConfig;

    private volatile Recorder recorder;

    private final ExecutorService worker = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
                Thread thread = new Thread(r, "CameraRecordGLSurfaceView");
                thread.setDaemon(true);
                return thread;
            });

    /** The frame recorder, made when the view is resumed: it records at e x f. */
    public static final class Recorder {
        public final int width;
        public final int height;

        Recorder(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitFullView(boolean fit) {
        fitFullView = fit;
    }

    /** The recorder once the view is resumed and ready; null before and after a pause. */
    public Recorder getRecorder() {
        return recorder;
    }

    /** Drops the recorder (the view is paused). */
    public void stopRecorder() {
        recorder = null;
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    /** Runs the event on the view's worker thread, after the ones queued before it. */
    public void queueEvent(Runnable event) {
        worker.execute(event);
    }

    /** On the worker thread: opens the camera per k and makes the recorder. */
    public void onResume() {
        queueEvent(() -> {
            CameraInstance.getInstance().tryOpenCamera(k);
            recorder = new Recorder(e, f);
        });
    }

    /** On the worker thread: releases the camera. */
    public void onPause() {
        queueEvent(() -> CameraInstance.getInstance().stopCamera());
    }
}

package org.wysaid.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the GPU image filter library's camera holder: the one camera the
 * app uses, on the framework's android.hardware.Camera. Every method locks the holder, as the
 * callers do when they touch its fields.
 */
public class CameraInstance {

    private static final CameraInstance INSTANCE = new CameraInstance();

    /** The open camera; null until opened and after release. */
    public Camera mCameraDevice;

    /** The camera's parameters as last read or set. */
    public Camera.Parameters mParams;

    /** Wanted picture width/height; the chosen size once the camera is open. */
    public int mPictureWidth = 1280;
    public int mPictureHeight = 960;

    /** Wanted preview width/height (camera orientation). */
    public int mPreferPreviewWidth = 640;
    public int mPreferPreviewHeight = 480;

    /** Size order: largest first, by width then height. */
    public final Comparator<Camera.Size> comparatorBigger = (x, y) ->
            x.width != y.width ? Integer.compare(y.width, x.width) : Integer.compare(y.height, x.height);

    /** The one instance. */
    public static CameraInstance getInstance() {
        return INSTANCE;
    }

    /** Current parameters, read from the camera; null when no camera is open. */
    public synchronized Camera.Parameters getParams() {
        if (mCameraDevice == null) {
            return null;
        }
        mParams = mCameraDevice.getParameters();
        return mParams;
    }

    /**
     * Opens the back or front camera (the default camera when none faces that way), sets the
     * preview and picture sizes nearest above the wanted ones, JPEG pictures and continuous focus when
     * supported, and starts the preview. Does nothing when a camera is already open. Returns
     * whether a camera is open.
     */
    public synchronized boolean tryOpenCamera(boolean back) {
        if (mCameraDevice != null) {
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
            mCameraDevice = id >= 0 ? Camera.open(id) : Camera.open();
        } catch (RuntimeException e) {
            Log.e("libCGE_java", "Open camera failed: " + e);
            mCameraDevice = null;
        }
        if (mCameraDevice == null) {
            return false;
        }
        mParams = mCameraDevice.getParameters();
        Camera.Size preview = pick(mParams.getSupportedPreviewSizes(), mPreferPreviewWidth, mPreferPreviewHeight);
        Camera.Size picture = pick(mParams.getSupportedPictureSizes(), mPictureWidth, mPictureHeight);
        mPictureWidth = picture.width;
        mPictureHeight = picture.height;
        mParams.setPreviewSize(preview.width, preview.height);
        mParams.setPictureSize(mPictureWidth, mPictureHeight);
        mParams.setPictureFormat(ImageFormat.JPEG);
        if (mParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            mParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        mCameraDevice.setParameters(mParams);
        mCameraDevice.startPreview();
        return true;
    }

    /** Sets the parameters on the open camera. */
    public synchronized void setParams(Camera.Parameters parameters) {
        if (mCameraDevice != null) {
            mCameraDevice.setParameters(parameters);
            mParams = parameters;
        }
    }

    /** Stops the preview and releases the camera. */
    public synchronized void stopCamera() {
        if (mCameraDevice != null) {
            mCameraDevice.stopPreview();
            mCameraDevice.release();
            mCameraDevice = null;
            mParams = null;
        }
    }

    /** The smallest size at least width x height; the largest when none is that big. */
    private Camera.Size pick(List<Camera.Size> sizes, int width, int height) {
        Collections.sort(sizes, comparatorBigger);
        Camera.Size chosen = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (size.width >= width && size.height >= height) {
                chosen = size;
            }
        }
        return chosen;
    }
}

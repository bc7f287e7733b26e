/*
 * Forwards each bitmap that arrives through the c_2.c_3 callback method a to the wrapped
 * CameraActivity capture callback's onBitmapCaptured.
 */
package app.camera.callback;

import android.graphics.Bitmap;

import com.ALRIVIK.VintageCamera.activity.CameraActivity;

import i.a.d.c_2;

public final class PhotoCallbackAdapter implements c_2.c_3 {

    public final CameraActivity.CaptureCallback target;

    public PhotoCallbackAdapter(CameraActivity.CaptureCallback target) {

        this.target = target;
    }

    public final void a(Bitmap bitmap) {
        this.target.onBitmapCaptured(bitmap);
    }
}

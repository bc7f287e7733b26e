package i.a.d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.wysaid.view.CameraRecordGLSurfaceView;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Stand-in for the GPU image filter library's picture callback (shrunk name): decodes the JPEG
 * the camera gives, turned upright per its EXIF orientation, restarts the preview, and hands the
 * bitmap (null when the bytes do not decode) to the callback on the main thread. The filter
 * config and intensity it is given are not applied: the stand-in draws no filter.
 */
public class e_2 implements Camera.PictureCallback {

    private final c_2.c_3 callback;

    public e_2(CameraRecordGLSurfaceView view, boolean upright, String config, float intensity, c_2.c_3 callback) {
        this.callback = callback;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            int degrees = 0;
            try {
                switch (new ExifInterface(new ByteArrayInputStream(data))
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                }
            } catch (IOException e) {
                Log.e("libCGE_java", "Reading the picture's orientation failed: " + e);
            }
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        // The camera stops its preview to take a picture.
        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            Log.e("libCGE_java", "Restarting the preview failed: " + e);
        }
        Bitmap result = bitmap;
        new Handler(Looper.getMainLooper()).post(() -> callback.a(result));
    }
}

package c.e.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import c.e.a.m.o.b.g_2;
import c.e.a.m.o.b.j;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Glide's request builder (shrunk name): decodes the Uri model (content, file,
 * android.resource, or file:///android_asset/) on the calling thread and shows it in the view,
 * centre-cropped when that transformation is set. An unreadable Uri leaves the view empty.
 */
public class h_2 {

    /** The model: a Uri. */
    public Object G;

    /** Whether the model was set. */
    public boolean K;

    private final Context context;
    private g_2 transformation;

    h_2(Context context) {
        this.context = context;
    }

    /** Sets the transformation; the downsampling option goes with it and the decoder needs none. */
    public h_2 s(j option, g_2 transformation) {
        this.transformation = transformation;
        return this;
    }

    /** Loads the model into the view. */
    public void A(ImageView view) {
        if (transformation != null) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setImageDrawable(null);
        if (!K) {
            return;
        }
        Uri uri = (Uri) G;
        try (InputStream in = open(uri)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException | SecurityException e) {
            Log.w("Glide", "Cannot load " + uri, e);
        }
    }

    private InputStream open(Uri uri) throws IOException {
        String assetPrefix = "/android_asset/";
        String path = uri.getPath();
        if ("file".equals(uri.getScheme()) && path != null && path.startsWith(assetPrefix)) {
            return context.getAssets().open(path.substring(assetPrefix.length()));
        }
        return context.getContentResolver().openInputStream(uri);
    }
}

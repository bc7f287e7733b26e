package com.bumptech.glide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Glide's request builder: decodes the Uri model (content, file,
 * android.resource, or file:///android_asset/) on the calling thread and shows it in the view,
 * centre-cropped when that transformation is set. An unreadable Uri leaves the view empty.
 */
public class RequestBuilder {

    /** The model: a Uri. */
    public Object model;

    /** Whether the model was set. */
    public boolean isModelSet;

    private final Context context;
    private CenterCrop transformation;

    RequestBuilder(Context context) {
        this.context = context;
    }

    /** Sets the transformation; the downsampling option goes with it and the decoder needs none. */
    public RequestBuilder transform(DownsampleStrategy option, CenterCrop transformation) {
        this.transformation = transformation;
        return this;
    }

    /** Loads the model into the view. */
    public void into(ImageView view) {
        if (transformation != null) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setImageDrawable(null);
        if (!isModelSet) {
            return;
        }
        Uri uri = (Uri) model;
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

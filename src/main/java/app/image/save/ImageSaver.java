/*
 * Writes bitmaps as full-quality JPEG files and returns each file's path, or null if the write
 * fails. saveBitmap names the file by the current date and time and places it in a folder that is
 * resolved once and kept in the inherited static field c. saveBitmapToCache names the file by
 * epoch milliseconds and places it in the app's external cache directory.
 */
package app.image.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageSaver extends i.a.b.a_2{

    public ImageSaver() {
        super();
    }

    public static String saveBitmap(Bitmap bitmap) {
        // The folder is worked out only on the first call: a's absolute path joined to d, or b if
        // that folder neither exists nor can be created.
        if (i.a.b.a_2.c == null) {
            i.a.b.a_2.c = i.a.b.a_2.a.getAbsolutePath() + "/" + i.a.b.a_2.d;
            File file = new File(i.a.b.a_2.c);
            if (!(file.exists() || file.mkdirs())) {
                i.a.b.a_2.c = i.a.b.a_2.b;
            }
        }
        // Names have one-second resolution, so two saves within the same second write to the same
        // path.
        String str = i.a.b.a_2.c + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg";
        Log.i("libCGE_java", "saving Bitmap : " + str);
        try (FileOutputStream fileOutputStream = new FileOutputStream(str);
             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
        } catch (IOException e) {
            Log.e("libCGE_java", "Err when saving bitmap...");
            e.printStackTrace();
            return null;
        }
        Log.i("libCGE_java", "Bitmap " + str + " saved!");
        return str;
    }

    public static String saveBitmapToCache(Context context, Bitmap bmp) {

        try {
            String filename = (new Date()).getTime() + ".jpg";
            File file = new File(context.getExternalCacheDir(), filename);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        }

    }
}

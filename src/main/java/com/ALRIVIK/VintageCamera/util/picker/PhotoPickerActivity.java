package com.ALRIVIK.VintageCamera.util.picker;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import app.camera.callback.PermissionAwareActivity;

import com.ALRIVIK.VintageCamera.R;

import java.util.ArrayList;

/**
 * Lists the device's photos in a grid; a chosen photo's file path goes back as the "path" extra.
 * Extras: MAX_COUNT (how many photos may be chosen), PREVIEW_ENABLED (a tap shows the photo
 * full-size first), SHOW_CAMERA (a first "Camera" cell that goes back to the camera).
 */
public class PhotoPickerActivity extends PermissionAwareActivity {
    public int maxCount;
    public boolean previewEnabled;
    public boolean showCamera;
    public GridView gridView;
    public PhotoAdapter adapter;
    /** File paths of the device's photos, newest first. */
    public ArrayList<String> photos = new ArrayList<>();
    /** Photos chosen so far when more than one may be chosen. */
    public ArrayList<String> selected = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);

        maxCount = getIntent().getIntExtra("MAX_COUNT", 1);
        previewEnabled = getIntent().getBooleanExtra("PREVIEW_ENABLED", false);
        showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", false);

        gridView = findViewById(R.id.photo_grid);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));

        // Already granted: list at once; otherwise the answer to request 52 lists them.
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
            onPermissionGranted();
        else
            ActivityCompat.requestPermissions(this, new String[]{permission}, 52);
    }

    @Override
    public void onPermissionGranted() {
        photos.clear();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null)
                    photos.add(path);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void onCellClick(int position) {
        // The picker is opened from the camera, so the camera cell just goes back to it.
        if (showCamera && position == 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String path = photos.get(showCamera ? position - 1 : position);
        if (previewEnabled)
            showPreview(path);
        else
            choose(path);
    }

    /** Shows the photo full-size; OK chooses it. */
    public void showPreview(String path) {
        ImageView preview = new ImageView(this);
        preview.setAdjustViewBounds(true);
        preview.setImageBitmap(decode(path, getResources().getDisplayMetrics().widthPixels));
        new AlertDialog.Builder(this)
                .setView(preview)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> choose(path))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** With one photo allowed it returns at once; otherwise it toggles until MAX_COUNT are chosen. */
    public void choose(String path) {
        if (maxCount <= 1) {
            selected.clear();
            selected.add(path);
        } else if (!selected.remove(path)) {
            selected.add(path);
        }
        if (selected.size() >= maxCount) {
            Intent result = new Intent();
            result.putExtra("path", selected.get(0));
            result.putStringArrayListExtra("paths", selected);
            setResult(RESULT_OK, result);
            finish();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /** Decodes the file sampled down by powers of two while both sides stay at least size. */
    public static Bitmap decode(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size)
            sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The grid's cells: the optional camera cell, then one square image per photo. */
    public class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            if (showCamera && position == 0)
                return null;
            return photos.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cellSize = getResources().getDisplayMetrics().widthPixels / 3;
            if (showCamera && position == 0) {
                TextView camera = new TextView(PhotoPickerActivity.this);
                camera.setText("Camera");
                camera.setGravity(Gravity.CENTER);
                camera.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                return camera;
            }
            ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PhotoPickerActivity.this);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
            String path = (String) getItem(position);
            cell.setImageBitmap(decode(path, cellSize));
            // Chosen photos are dimmed.
            cell.setAlpha(selected.contains(path) ? 0.5f : 1f);
            return cell;
        }
    }
}

/*
 * Shows the exported JPEG named by the "path" extra and shares it. The path read in onCreate is
 * the same one that share sends.
 */
package com.ALRIVIK.VintageCamera.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ALRIVIK.VintageCamera.R;

import java.io.File;

/**
 * Result screen after export: shows the saved JPEG from the "path" extra and shares it.
 */
public class SaveAndShareActivity extends AppCompatActivity {
    public String path;
    public ImageView imageView;
    public Button shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);

        path = getIntent().getStringExtra("path");
        imageView = findViewById(R.id.saved_image);
        shareButton = findViewById(R.id.share_button);

        // Decodes the file at full size on the main thread. If the file cannot be decoded, the
        // result is null and the view stays empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        shareButton.setOnClickListener(v -> share());
    }

    /** Sends the saved photo through the system chooser. */
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        startActivity(Intent.createChooser(send, "Share"));
    }
}

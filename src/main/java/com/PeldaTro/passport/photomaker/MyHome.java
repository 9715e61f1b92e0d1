/*
 * Lists the folder, decodes each file within MAX_SIDE, and gives the decoded bitmaps to
 * CustomAdapter for the photos grid; files that yield no bitmap are skipped.
 */
package com.PeldaTro.passport.photomaker;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * My folder: the pictures that Gridview's Save wrote to external storage's AppUtility.photodir.
 */
public class MyHome extends AppCompatActivity {

    /**
     * Pixel bound for each thumbnail, far below the 1000 used when picking a photo to edit.
     */
    private static final int MAX_SIDE = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myhome);

        ArrayList<Bitmap> photos = new ArrayList<Bitmap>();
        File[] files = new File(Environment.getExternalStorageDirectory(), AppUtility.photodir).listFiles();
        // listFiles returns null when the folder is missing or is not a directory, which leaves
        // the grid empty instead of throwing.
        if (files != null) {
            for (File file : files) {
                Bitmap bitmap = ImageHelper.loadSizeLimitedBitmapFromUri(Uri.fromFile(file), getContentResolver(), MAX_SIDE);
                if (bitmap != null) {
                    photos.add(bitmap);
                }
            }
        }
        ((GridView) findViewById(R.id.photos)).setAdapter(new CustomAdapter(this, photos));
    }
}

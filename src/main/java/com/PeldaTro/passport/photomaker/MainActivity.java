/*
 * Makes one round trip through the system chooser: the button asks for content of any image type.
 * The result is accepted only for this request code, an OK result and non-null data. The decoded
 * bitmap reaches the next screen through a static field, not through intent extras.
 */
package com.PeldaTro.passport.photomaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: one button opens the system picker for an image. The picked image, bounded
 * to MAX_SIDE pixels, goes into Const.bmp_view and Imagesize opens.
 */
public class MainActivity extends AppCompatActivity {

    private static final int PICK_IMAGE = 1;
    private static final int MAX_SIDE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // A null bitmap is treated as a file that is not an image: a toast shows and no screen
        // opens.
        Bitmap bitmap = ImageHelper.loadSizeLimitedBitmapFromUri(data.getData(), getContentResolver(), MAX_SIDE);
        if (bitmap == null) {
            Toast.makeText(this, "This file is not an image", Toast.LENGTH_SHORT).show();
            return;
        }
        Const.bmp_view = bitmap;
        startActivity(new Intent(this, Imagesize.class));
    }
}

/*
 * Decodes an image from a content URI so that its longer side is at most max: first a power-of-two
 * subsample during decode, then an exact scale-down; any failure returns null.
 */
package com.PeldaTro.passport.photomaker;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import java.io.InputStream;

public class ImageHelper {
    /**
     * Halves max until it is at most twice requiredSize, doubling the factor each time; for
     * example, max 4000 and required 1000 gives 2000 with factor 2, then the loop stops.
     */
    private static int calculateSampleSize(int max, int requiredSize) {
        int inSampleSize = 1;
        while (max > (requiredSize * 2)) {
            max /= 2;
            inSampleSize *= 2;
        }
        return inSampleSize;
    }



    public static Bitmap loadSizeLimitedBitmapFromUri(Uri photoUri, ContentResolver cr, int max) {
        Bitmap b;
        try {
            InputStream is = cr.openInputStream(photoUri);

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            Rect r = new Rect();
            BitmapFactory.decodeStream(is, r, opts);
            int max_img_side = (opts.outWidth > opts.outHeight) ? opts.outWidth : opts.outHeight;

            opts.inSampleSize = 1;
            opts.inSampleSize = calculateSampleSize(max_img_side, max);
            opts.inJustDecodeBounds = false;
            is.close();
            is = cr.openInputStream(photoUri);
            b = BitmapFactory.decodeStream(is, r, opts);
            is.close();
            try {
                max_img_side = (b.getWidth() > b.getHeight()) ? b.getWidth() : b.getHeight();
            } catch (Exception e) {
                return null;
            }
            // Example: a 4000 by 3000 image with max 1000 decodes at 2000 by 1500, and scale 0.5
            // yields 1000 by 750.
            double scale = max / (double) max_img_side;
            if (scale < 1) {
                try {
                    b = Bitmap.createScaledBitmap(b, (int) (b.getWidth() * scale), (int) (b.getHeight() * scale), false);
                } catch (Exception e2) {
                    return null;
                }
            }
        } catch (Exception e) {
            return null;
        }

        return b;
    }

}

/*
 * Robolectric tests of printing: finalimg's paper buttons, Gridview's copies and columns for each
 * paper, saving into the folder MyHome lists, sharing through a chooser, and back. grid() sets the
 * static paper label and a solid red photo, as finalimg would, then builds Gridview and idles the
 * main looper so its grids are laid out before sizes are read. Sheets are checked at A4 to A7
 * sizes at 300 dpi, such as 2480 by 3508 for A4.
 */
package com.PeldaTro.passport.photomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PrintTest {

    /**
     * Solid red stands out from the white paper in the saved JPEG.
     */
    private static Bitmap photo(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    private static Gridview grid(String paper, int w, int h) {
        Const.units = paper;
        Const.bmp_view = photo(w, h);
        Gridview activity = Robolectric.buildActivity(Gridview.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void paperTapInFinalimgOpensGridviewWithThatPaper() {
        Const.finalimg = photo(300, 400);
        finalimg activity = Robolectric.buildActivity(finalimg.class).setup().get();
        ImageView shown = activity.findViewById(R.id.finalimage);
        assertSame(Const.finalimg, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        // The buttons in order give the labels A4 Paper to A7 Paper.
        int[] buttons = { R.id.a4, R.id.a5, R.id.a6, R.id.a7 };
        for (int i = 0; i < 4; i++) {
            // Cleared before each click so the check proves that click set it.
            Const.bmp_view = null;
            activity.findViewById(buttons[i]).performClick();
            assertEquals("A" + (4 + i) + " Paper", Const.units);
            assertSame(Const.finalimg, Const.bmp_view);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Gridview.class.getName(), next.getComponent().getClassName());
        }
    }

    /** Each row: paper, photo width, photo height, copies, columns. */
    private static final Object[][] LAYOUTS = {
            { "A7 Paper", 300, 10, 6, 2 }, { "A7 Paper", 490, 10, 4, 2 }, { "A7 Paper", 500, 609, 2, 1 },
            { "A7 Paper", 500, 610, 1, 1 }, { "A7 Paper", 610, 10, 1, 1 },
            { "A6 Paper", 349, 10, 12, 3 }, { "A6 Paper", 350, 10, 9, 3 }, { "A6 Paper", 600, 709, 4, 2 },
            { "A6 Paper", 600, 710, 1, 1 }, { "A6 Paper", 650, 10, 4, 2 }, { "A6 Paper", 700, 10, 2, 1 },
            { "A5 Paper", 300, 10, 30, 5 }, { "A5 Paper", 400, 10, 16, 4 }, { "A5 Paper", 491, 10, 9, 3 },
            { "A5 Paper", 699, 10, 6, 2 }, { "A5 Paper", 800, 10, 4, 2 },
            { "A4 Paper", 300, 10, 32, 4 }, { "A4 Paper", 400, 10, 30, 5 }, { "A4 Paper", 609, 10, 30, 5 },
            { "A4 Paper", 610, 10, 16, 4 }, { "A4 Paper", 700, 10, 12, 3 },
    };

    /**
     * Copies and columns change with photo width at fixed thresholds: A6 gives 12 copies in 3
     * columns at 349 wide but 9 at 350. Height matters only past a limit: A7 at 500 wide gives 2
     * copies at 609 high and 1 at 610.
     */
    @Test
    public void eachPaperLaysOutItsCopiesAndColumnsByPhotoWidth() {
        int[] ids = { R.id.simpleGridView, R.id.simpleGridView1, R.id.simpleGridView2, R.id.simpleGridView3 };
        int[][] sheets = { { 2480, 3508 }, { 1748, 2480 }, { 1240, 1748 }, { 874, 1240 } };
        for (Object[] row : LAYOUTS) {
            String paper = (String) row[0];
            Gridview activity = grid(paper, (Integer) row[1], (Integer) row[2]);
            // The paper's digit picks the index: 4 gives 0 and 7 gives 3, in the order of ids and
            // sheets.
            int shown = paper.charAt(1) - '4';
            for (int i = 0; i < 4; i++) {
                assertEquals(paper, i == shown ? View.VISIBLE : View.GONE, activity.findViewById(ids[i]).getVisibility());
            }
            GridView grid = activity.findViewById(ids[shown]);
            String what = paper + " " + row[1] + "x" + row[2];
            assertEquals(what, row[3], grid.getAdapter().getCount());
            assertEquals(what, row[4], grid.getNumColumns());
            // The shown grid is exactly its sheet in pixels.
            assertEquals(sheets[shown][0], grid.getWidth());
            assertEquals(sheets[shown][1], grid.getHeight());
        }
    }

    @Test
    public void saveWritesTheVisibleGridAndMyFolderShowsIt() {
        // A7 with a 400 x 300 photo lays two columns, which the pixel checks below rely on.
        Gridview activity = grid("A7 Paper", 400, 300);
        // Before any save the folder gives MyHome no photos.
        MyHome empty = Robolectric.buildActivity(MyHome.class).setup().get();
        assertEquals(0, ((GridView) empty.findViewById(R.id.photos)).getAdapter().getCount());

        activity.findViewById(R.id.save).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppUtility.photodir).listFiles();
        assertEquals(1, saved.length);
        // The single saved file decodes at the A7 sheet size, 874 by 1240.
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(874, jpeg.getWidth());
        assertEquals(1240, jpeg.getHeight());
        // Two columns of 437 px, each with the 400 x 300 photo centred; white paper below the rows.
        int copy = jpeg.getPixel(218, 150);
        // Loose bounds allow for JPEG compression shifting the colours.
        assertTrue(Color.red(copy) > 200 && Color.green(copy) < 60);
        int paper = jpeg.getPixel(600, 1000);
        assertTrue(Color.red(paper) > 240 && Color.green(paper) > 240 && Color.blue(paper) > 240);

        activity.findViewById(R.id.folder).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyHome.class.getName(), next.getComponent().getClassName());
        // MyHome is built from the started intent and now lists the one saved picture.
        MyHome home = Robolectric.buildActivity(MyHome.class, next).setup().get();
        GridView photos = home.findViewById(R.id.photos);
        assertEquals(1, photos.getAdapter().getCount());
        assertNotNull(photos.getAdapter().getItem(0));
    }

    @Test
    public void shareWritesTheGridToTheCameraFolderAndOpensAChooser() throws IOException {
        Gridview activity = grid("A6 Paper", 400, 300);
        // The test creates the Camera folder before sharing and reads share's output back from
        // this fixed path.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/image.jpg");
        file.getParentFile().mkdirs();
        activity.findViewById(R.id.share).performClick();
        Bitmap jpeg = BitmapFactory.decodeFile(file.getPath());
        // 1240 is the A6 sheet width.
        assertEquals(1240, jpeg.getWidth());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The file goes out as a content URI that the receiver may read.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // Reading through the URI gives back the A6-wide image, so it resolves to the written
            // file.
            assertEquals(1240, BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void backFinishesGridview() {
        Gridview activity = grid("A5 Paper", 400, 300);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}

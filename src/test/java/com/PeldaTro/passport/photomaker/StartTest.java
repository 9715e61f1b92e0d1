/*
 * Robolectric tests that start MainActivity from the package's launcher intent and drive its photo
 * picker, and that check ImageHelper's bounded decoding, AppUtility's saving, network, storage,
 * preference and dialog helpers, FontManager, and the menu data from ExpandableListDataPump.
 * writePng makes solid-red PNG fixtures in the cache folder, and pick feeds one back as the
 * picker's result. Some tests read static state the app code sets, such as Const.bmp_view and the
 * Const lists, so they clear or check it directly. pick needs an activity from launch, because it
 * clicks a view on that activity.
 */
package com.PeldaTro.passport.photomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The application object under Robolectric; the first test asserts it is an
     * ApplicationManager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes a w by h ARGB_8888 bitmap filled red as a lossless PNG and returns the same file, so
     * a call can be passed straight to new File-based code.
     */
    static File writePng(File file, int w, int h) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Parent folders are made first, so the file must have a parent path; a failed mkdirs
        // shows up as an exception from FileOutputStream.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Resolving the launcher intent makes the test fail if MainActivity is not the manifest's
     * launcher entry; setup() runs create, start and resume.
     */
    private MainActivity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private Intent pick(MainActivity activity, File file) {
        activity.findViewById(R.id.choose).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensMainActivityAndApplicationFillsTheLists() {
        assertTrue(launch() instanceof MainActivity);
        assertTrue(context instanceof ApplicationManager);
        // The application must have filled 13 backgrounds and 19 stickers, with a number array of
        // equal length for each.
        assertEquals(13, Const.bglist.length);
        assertEquals(13, Const.bgNumlist.length);
        assertEquals(19, Const.list.length);
        assertEquals(19, Const.stickerNumlist.length);
    }

    @Test
    public void choosingALargePhotoBoundsItAndOpensImagesize() throws IOException {
        // A 2400 by 1200 image is wider than the 1000 pixel bound, so it is scaled by 1000/2400,
        // giving 1000 by 500 with the aspect ratio kept.
        File file = writePng(new File(context.getCacheDir(), "big.png"), 2400, 1200);
        Intent next = pick(launch(), file);
        assertEquals(Imagesize.class.getName(), next.getComponent().getClassName());
        assertEquals(1000, Const.bmp_view.getWidth());
        assertEquals(500, Const.bmp_view.getHeight());
    }

    @Test
    public void choosingAFileThatIsNoImageShowsAMessageAndStays() throws IOException {
        File file = new File(context.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a picture".getBytes());
        }
        // Cleared first, so the final null check proves the failed pick set nothing, and not that
        // an earlier test left nothing behind.
        Const.bmp_view = null;
        assertNull(pick(launch(), file));
        assertEquals("This file is not an image", ShadowToast.getTextOfLatestToast());
        assertNull(Const.bmp_view);
    }

    @Test
    public void imageHelperSamplesAndScalesOnlyDownward() throws IOException {
        // The height is the longer side here: 4000 is bounded to 1000, and the width follows as
        // 900 × 1000 / 4000 = 225.
        File big = writePng(new File(context.getCacheDir(), "tall.png"), 900, 4000);
        Bitmap b = ImageHelper.loadSizeLimitedBitmapFromUri(Uri.fromFile(big), context.getContentResolver(), 1000);
        assertEquals(1000, b.getHeight());
        assertEquals(225, b.getWidth());
        // At 300 by 200 the image is already inside the bound, so it comes back at its own size
        // and is never enlarged.
        File small = writePng(new File(context.getCacheDir(), "small.png"), 300, 200);
        b = ImageHelper.loadSizeLimitedBitmapFromUri(Uri.fromFile(small), context.getContentResolver(), 1000);
        assertEquals(300, b.getWidth());
        assertEquals(200, b.getHeight());
        // A file that does not exist yields null rather than an exception.
        assertNull(ImageHelper.loadSizeLimitedBitmapFromUri(Uri.fromFile(new File(context.getCacheDir(), "missing.png")),
                context.getContentResolver(), 1000));
        // Both streams it opens are closed.
        Uri uri = Uri.parse("content://photos/small");
        // One-element arrays let the lambda and the anonymous class change the counts, since
        // captured locals must be effectively final.
        int[] opened = { 0 }, closed = { 0 };
        // The supplier runs once per open of the URI and hands out a fresh stream over small.png
        // each time, whose close() is counted.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            opened[0]++;
            try {
                return new FilterInputStream(new FileInputStream(small)) {
                    @Override
                    public void close() throws IOException {
                        closed[0]++;
                        super.close();
                    }
                };
            } catch (IOException e) {
                // The supplier cannot throw a checked IOException, so it is rethrown unchecked.
                throw new AssertionError(e);
            }
        });
        assertEquals(300, ImageHelper.loadSizeLimitedBitmapFromUri(uri, context.getContentResolver(), 1000).getWidth());
        // The helper opens the URI twice for one load, and each stream it opens must be closed
        // again.
        assertEquals(2, opened[0]);
        assertEquals(2, closed[0]);
    }

    @Test
    public void saveBitmapWritesAJpegAtTheGivenSizeAndRecordsItsPath() throws IOException {
        AppUtility utility = new AppUtility(context);
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        // A plain file in the folder's place: the write fails, null comes back and no path is kept.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A plain file with the photo folder's name stops the folder from being created, which
        // forces the save to fail.
        File blocker = new File(pictures, AppUtility.photodir);
        pictures.mkdirs();
        assertTrue(blocker.createNewFile());
        assertNull(utility.saveBitmap(source, 600, 600));
        assertEquals("", utility.getfilesavedname());
        assertTrue(blocker.delete());
        // With the blocker gone, the same call creates the folder and succeeds, and the returned
        // path is what getfilesavedname reports.
        String path = utility.saveBitmap(source, 600, 600);
        assertEquals(path, utility.getfilesavedname());
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertEquals(new File(pictures, AppUtility.photodir).getAbsolutePath(), new File(path).getParent());
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the header is decoded, which gives the MIME type and size without loading pixels;
        // the 400 by 300 source must come out at the requested 600 by 600.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        assertEquals("image/jpeg", opts.outMimeType);
        assertEquals(600, opts.outWidth);
        assertEquals(600, opts.outHeight);
    }

    @Test
    public void saveFaceCreatesTheFaceFolderWithAPng() throws IOException {
        AppUtility utility = new AppUtility(context);
        // The face folder must not exist before the first saveFace call.
        assertFalse(utility.isExistFaceFolder());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The same blocking trick as for saveBitmap, here on the folder named by
        // Const.ALLSUIT_FACE.
        File blocker = new File(pictures, Const.ALLSUIT_FACE);
        pictures.mkdirs();
        assertTrue(blocker.createNewFile());
        assertNull(utility.saveFace(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        assertEquals("", utility.getfilesavedname());
        assertTrue(blocker.delete());
        String path = utility.saveFace(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        assertTrue(utility.isExistFaceFolder());
        assertTrue(path.endsWith(".png"));
        // A non-empty file shows that the PNG data was really written, and not just an empty file
        // created.
        assertTrue(new File(path).length() > 0);
        assertEquals(path, utility.getfilesavedname());
    }

    /** Sets both default networks of Robolectric's connectivity service; wifi connected or not. */
    static void setOnline(Context context, boolean online) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is always set as disconnected, so the wifi state alone decides whether any
        // network is connected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    @Test
    public void connectionIsTrueOnlyWhenSomeNetworkIsConnected() {
        AppUtility utility = new AppUtility(context);
        // With both networks disconnected the check is false; after wifi connects it turns true.
        setOnline(context, false);
        assertFalse(utility.isConnectingToInternet());
        setOnline(context, true);
        assertTrue(utility.isConnectingToInternet());
    }

    @Test
    public void storageChecksFollowTheMediaState() {
        AppUtility utility = new AppUtility(context);
        // Mounted storage counts as both present and writable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(utility.isExternalStorageAvailableAndWriteable());
        // Read-only media is present but not writable, so the combined check is false too.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertTrue(utility.isExternalStorageAvailable());
        assertFalse(utility.isExternalStorageWriteable());
        assertFalse(utility.isExternalStorageAvailableAndWriteable());
        // Removed media is not even present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(utility.isExternalStorageAvailable());
    }

    @Test
    public void preferencesAreEmptyUntilSetAndKeptAcrossInstances() {
        AppUtility utility = new AppUtility(context);
        // Before any set call, both getters return an empty string, not null.
        assertEquals("", utility.getTemplate());
        assertEquals("", utility.getBackgrounds());
        utility.setTemplate("t1");
        utility.setBackgrounds("b2");
        // Fresh instances read the values back, so they are kept outside the AppUtility object.
        assertEquals("t1", new AppUtility(context).getTemplate());
        assertEquals("b2", new AppUtility(context).getBackgrounds());
    }

    @Test
    public void progressDialogShowsAWaitMessageUntilHidden() {
        // Built on a launched activity rather than the application context, since the progress
        // dialog is shown in a window.
        AppUtility utility = new AppUtility(launch());
        utility.showProgressDialog();
        // Robolectric's latest dialog is the one just shown; the cast fails if it is not a
        // ProgressDialog.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please wait...", shadowOf(dialog).getMessage().toString());
        utility.hideProgressDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fontManagerLoadsTheBundledFont() {
        // A non-null Typeface means the font asset named by FONTAWESOME was found and loaded.
        assertNotNull(FontManager.getTypeface(context, FontManager.FONTAWESOME));
    }

    @Test
    public void expandableListDataKeepsGroupOrderAndChildren() {
        java.util.HashMap<String, java.util.List<String>> data = ExpandableListDataPump.getData();
        // The keys are compared in iteration order and must match exactly, spelling included.
        assertEquals(Arrays.asList("Home", "Edit", "Backgrounds and Stickers", "Color Efects", "My Folder"),
                new ArrayList<String>(data.keySet()));
        assertArrayEquals(new String[] { "Crop", "Cut", "Erase" }, data.get("Edit").toArray());
        assertArrayEquals(new String[] { "Backgrounds", "Stickers" }, data.get("Backgrounds and Stickers").toArray());
        // Home is listed as a group but has no child entries.
        assertTrue(data.get("Home").isEmpty());
    }
}

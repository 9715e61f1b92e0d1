/*
 * Robolectric tests of the Imagesize screen: preset and custom sizes from the country dialog, OK
 * offline and online, back, restoring on a new instance, the three seek bars, the options toggle
 * and touch on the preview. Imagesize reads and writes static Const fields, so setUp clears the
 * size and stores a 40 x 30 single-colour bitmap before each build. Helpers click through the real
 * dialog and idle the main looper before asserting.
 */
package com.PeldaTro.passport.photomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagesizeTest {

    private Imagesize activity;

    @Before
    public void setUp() {
        // Const outlives each test, so the size left by an earlier test is cleared before the
        // activity reads it.
        Const.cuntryname = null;
        Const.imgwidth = 0;
        Const.imgheight = 0;
        Const.bmp_view = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // One known colour, (200, 100, 50), lets the seek bar tests expect exact channel values.
        Const.bmp_view.eraseColor(Color.rgb(200, 100, 50));
        activity = Robolectric.buildActivity(Imagesize.class).setup().get();
    }

    /**
     * Runs every task already queued on the main looper without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Millimetres to pixels at the display's density: 25.4 mm is one inch, so mm(40) is 40 / 25.4
     * times xdpi.
     */
    private float mm(float value) {
        return value / 25.4f * activity.getResources().getDisplayMetrics().xdpi;
    }

    private RecyclerView openPicker() {
        activity.findViewById(R.id.country).performClick();
        idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
    }

    /**
     * Looks the name up in the activity's own countryNames and scrolls so the row is bound. It
     * checks the bound text before clicking, so a mismatch between list and names fails here
     * instead of picking another size.
     */
    private void pickRow(String name) {
        RecyclerView list = openPicker();
        int position = Arrays.asList(activity.countryNames).indexOf(name);
        list.scrollToPosition(position);
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) row.findViewById(R.id.itemname)).getText().toString());
        row.performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img)).getDrawable()).getBitmap();
    }

    /**
     * One size must reach the label, the static name and size, the caption and the preview. The
     * caption uses two decimals with grouping, so 600 by 750 reads 600.00x750.00px, and the
     * preview is the static size truncated to int.
     */
    private void assertSize(String name, float w, float h) {
        assertEquals(name, text(R.id.countryname));
        assertEquals(name, Const.cuntryname);
        assertEquals(w, Const.imgwidth, 0.01f);
        assertEquals(h, Const.imgheight, 0.01f);
        assertEquals(String.format("%,.2f", w) + "x" + String.format("%,.2f", h) + "px", text(R.id.size));
        assertEquals((int) Const.imgwidth, shown().getWidth());
        assertEquals((int) Const.imgheight, shown().getHeight());
    }

    @Test
    public void countryRowsSetTheirPresetSize() {
        pickRow("Albania");
        // Albania's preset is in millimetres, so its pixels depend on density; UK Passport below
        // is a fixed 600 x 750 pixels.
        assertSize("Albania", mm(40), mm(50));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pickRow("UK Passport");
        assertSize("UK Passport", 600, 750);
        pickRow("Germany");
        assertSize("Germany", mm(35), mm(45));
    }

    @Test
    public void pickerListsEachRowOnceHoweverOftenItOpens() {
        RecyclerView list = openPicker();
        // Closing with imgBack and reopening still gives 127 rows, so opening again does not add
        // them twice.
        assertEquals(127, list.getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.imgBack).performClick();
        assertEquals(127, openPicker().getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The first row is the custom size entry, which opens a size dialog rather than setting a
        // preset.
        assertEquals("CUSTOM SIZE", ((TextView) first.findViewById(R.id.itemname)).getText().toString());
    }

    /**
     * Unit 0 is pixels, 1 millimetres and 2 inches, as the expected sizes below show.
     */
    private Dialog customSize(int unit, String w, String h, int button) {
        pickRow("CUSTOM SIZE");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(unit);
        ((EditText) dialog.findViewById(R.id.width)).setText(w);
        ((EditText) dialog.findViewById(R.id.height)).setText(h);
        idle();
        dialog.findViewById(button).performClick();
        idle();
        return dialog;
    }

    @Test
    public void customSizeInEachUnitReachesLabelsPreviewAndConst() {
        Dialog dialog = customSize(0, "300", "400", R.id.button2);
        assertEquals("Apply", ((Button) dialog.findViewById(R.id.button2)).getText().toString());
        assertSize("CUSTOM SIZE", 300, 400);
        float xdpi = activity.getResources().getDisplayMetrics().xdpi;
        // 50.8 mm is two inches and 25.4 mm is one, so the size is 2 and 1 times xdpi.
        customSize(1, "50.8", "25.4", R.id.button2);
        assertSize("CUSTOM SIZE", 2 * xdpi, xdpi);
        customSize(2, "1.5", "2", R.id.button2);
        assertSize("CUSTOM SIZE", 1.5f * xdpi, 2 * xdpi);
        // An empty or zero field is refused and the dialog stays open; the size stays as it was.
        for (String[] bad : new String[][] { { "", "400" }, { "300", "0" } }) {
            dialog = customSize(0, bad[0], bad[1], R.id.button2);
            assertEquals("Please Enter Width and Height", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            // The size left is the last valid one, 1.5 by 2 inches.
            assertSize("CUSTOM SIZE", 1.5f * xdpi, 2 * xdpi);
        }
    }

    @Test
    public void customSizeClearButtonClearsTheSize() {
        // Offline, so OK reacts at once, as in the offline test below, rather than after the five
        // second wait.
        StartTest.setOnline(activity, false);
        pickRow("UK Passport");
        // button1 clears regardless of the fields, so both are left empty.
        customSize(0, "", "", R.id.button1);
        assertEquals("", text(R.id.countryname));
        assertEquals("", text(R.id.size));
        assertEquals(0, Const.imgwidth, 0);
        assertEquals(0, Const.imgheight, 0);
        assertNull(Const.cuntryname);
        activity.findViewById(R.id.ok).performClick();
        idle();
        assertEquals("Please Select Country", ShadowToast.getTextOfLatestToast());
        // A fresh instance shows no size either, so the clear reached the shared statics, not just
        // this screen's labels.
        assertEquals("", ((TextView) Robolectric.buildActivity(Imagesize.class).setup().get()
                .findViewById(R.id.size)).getText().toString());
    }

    @Test
    public void okWithoutASizeAsksForACountry() {
        StartTest.setOnline(activity, false);
        activity.findViewById(R.id.ok).performClick();
        assertEquals("Please Select Country", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void okOfflineOpensFinalimgWithTheShownBitmap() {
        StartTest.setOnline(activity, false);
        pickRow("UK Passport");
        activity.findViewById(R.id.ok).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(finalimg.class.getName(), next.getComponent().getClassName());
        // finalimg gets the very bitmap on screen, not a copy, and its 600 px width shows the
        // preset carried through.
        assertSame(shown(), Const.finalimg);
        assertEquals(600, Const.finalimg.getWidth());
    }

    @Test
    public void okOnlineWaitsFiveSecondsThenOpensFinalimgOnceAnyAdCloses() {
        StartTest.setOnline(activity, true);
        pickRow("UK Passport");
        // Two passes, first with no interstitial loaded and then with one, must both end in the
        // same navigation.
        for (boolean ad : new boolean[] { false, true }) {
            if (ad) {
                // Loads an interstitial from the ad SDK so the second pass has one ready.
                IronSource.loadInterstitial();
            }
            activity.findViewById(R.id.ok).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // At 4.9 s nothing has started; another 0.2 s crosses five seconds and finalimg opens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
            assertNull(shadowOf(activity).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(finalimg.class.getName(), next.getComponent().getClassName());
            assertFalse(loading.isShowing());
            assertSame(shown(), Const.finalimg);
        }
    }

    @Test
    public void leavingDuringTheWaitCancelsItAndItsDialog() {
        // Its own controller lets the test take the activity through pause, stop and destroy
        // during the wait.
        ActivityController<Imagesize> controller = Robolectric.buildActivity(Imagesize.class).setup();
        activity = controller.get();
        StartTest.setOnline(activity, true);
        pickRow("UK Passport");
        activity.findViewById(R.id.ok).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
        // Idling past six seconds starts nothing, so destroying the activity cancelled the pending
        // step as well as closing the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backFinishesAndClearsTheSize() {
        pickRow("Germany");
        activity.findViewById(R.id.back).performClick();
        // Back resets the shared size as well as finishing, so the next visit starts with none.
        assertTrue(activity.isFinishing());
        assertNull(Const.cuntryname);
        assertEquals(0, Const.imgwidth, 0);
        assertEquals(0, Const.imgheight, 0);
    }

    @Test
    public void aLaterVisitRestoresTheChosenSize() {
        pickRow("UK Passport");
        // A new instance picks up the size left in Const and shows it in full.
        activity = Robolectric.buildActivity(Imagesize.class).setup().get();
        assertSize("UK Passport", 600, 750);
    }

    /**
     * Setting progress from code still calls the bar's change listener, which rebuilds the
     * preview; (5, 5) lies inside even the 40 x 30 source.
     */
    private int pixelAfter(int bar, int progress) {
        ((SeekBar) activity.findViewById(bar)).setProgress(progress);
        return shown().getPixel(5, 5);
    }

    @Test
    public void seekBarsRebuildThePreviewByTheirFormulas() {
        int p = pixelAfter(R.id.seekbar, 100);
        // Progress 100 adds 100 to each channel: (200, 100, 50) becomes (300, 200, 150), and red
        // is clamped to 255.
        assertEquals(Color.rgb(255, 200, 150), p);
        // Each bar goes back to 0 before the next, so each result is measured from the source
        // colour alone.
        pixelAfter(R.id.seekbar, 0);
        // ((100 + 50) / 100)^2 = 2.25: 200 -> 255 (clamped), 100 -> 65, 50 -> 0 (clamped)
        p = pixelAfter(R.id.seekbar1, 50);
        assertEquals(Color.rgb(255, 65, 0), p);
        pixelAfter(R.id.seekbar1, 0);
        p = pixelAfter(R.id.seekbar2, 2);
        // Only green is given a range; red and blue land on the clamps 255 and 0.
        assertEquals(255, Color.red(p));
        assertTrue(Color.green(p) < 90 && Color.green(p) > 74);
        assertEquals(0, Color.blue(p));
    }

    @Test
    public void adjustmentsKeepTheChosenSizeAndBuildOnEachOther() {
        StartTest.setOnline(activity, false);
        pickRow("UK Passport");
        pixelAfter(R.id.seekbar, 60);
        // brightness 60 gives (255, 160, 110); contrast 20 then scales by 1.2^2 = 1.44 about 127.5
        int p = pixelAfter(R.id.seekbar1, 20);
        assertEquals(Color.rgb(255, 174, 102), p);
        assertEquals(600, shown().getWidth());
        assertEquals(750, shown().getHeight());
        activity.findViewById(R.id.ok).performClick();
        assertSame(shown(), Const.finalimg);
        pixelAfter(R.id.seekbar, 0);
        // Both bars at 0 give back (200, 100, 50) exactly, so each rebuild applies the current
        // values to the unadjusted image rather than to the last preview.
        assertEquals(Color.rgb(200, 100, 50), pixelAfter(R.id.seekbar1, 0));
        assertEquals(600, shown().getWidth());
        assertEquals(750, shown().getHeight());
    }

    @Test
    public void upRowTogglesTheOptionsPanelAndArrow() {
        View options = activity.findViewById(R.id.options);
        View arrow = activity.findViewById(R.id.arrow);
        assertEquals(View.GONE, options.getVisibility());
        activity.findViewById(R.id.up).performClick();
        assertEquals(View.VISIBLE, options.getVisibility());
        // The arrow's background is down12 while the panel is open and up12 while it is closed.
        assertEquals(R.drawable.down12, shadowOf(arrow.getBackground()).getCreatedFromResId());
        activity.findViewById(R.id.up).performClick();
        assertEquals(View.GONE, options.getVisibility());
        assertEquals(R.drawable.up12, shadowOf(arrow.getBackground()).getCreatedFromResId());
    }

    /**
     * Builds one pointer per x, y pair with ids 0, 1 and so on, so touch(ACTION_MOVE, 0, 0, 200,
     * 0) is a two-finger move.
     */
    private static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerDragsAndTwoFingersPinchScaleThePreview() {
        View img = activity.findViewById(R.id.img);
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // Down at (10, 10) and a move to (30, 25) shift the view by 20 and 15 at scale 1.
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 25));
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 25));
        assertEquals(20, img.getTranslationX(), 0.01);
        assertEquals(15, img.getTranslationY(), 0.01);
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        // The second finger goes down at index 1, 100 px from the first. Moving it to 200 px
        // doubles the distance, so the scale goes from 1 to 2.
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 200, 0));
        assertEquals(2, img.getScaleX(), 0.01);
        assertEquals(2, img.getScaleY(), 0.01);
        // The two-finger move scales without translating, so the earlier drag offset is unchanged.
        assertEquals(20, img.getTranslationX(), 0.01);
    }
}

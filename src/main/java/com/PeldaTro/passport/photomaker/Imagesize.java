/*
 * Lets the user pick a print size for the photo bitmap in Const.bmp_view, adjust its brightness,
 * contrast and saturation, and hand the result to the finalimg screen. A tap on a picker row, or
 * the apply button of the custom-size dialog, turns a size in millimetres, inches or pixels into
 * pixel counts with TypedValue.applyDimension. Those counts go into Const.imgwidth and
 * Const.imgheight, and showsize scales the source into bitmap1. Each seek bar rebuilds the preview
 * from bitmap1 through doBrightness, adjustedContrast and updateSat in that order, using the
 * amounts all three bars have stored. Once a size is set, the ok button copies the bitmap the
 * ImageView shows into Const.finalimg; when online it first waits five seconds behind a loading
 * dialog and may show an interstitial. Const's name and size outlive this screen, so a return
 * visit starts from the last choice until back clears them.
 */
package com.PeldaTro.passport.photomaker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the spinner callback itself so that the unit spinner inside the custom-size dialog
 * can report to this activity; onItemSelected only records the chosen label in units.
 */
public class Imagesize extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    Sticker_ofline St_ofline;
    private ImageView img, arrow;
    private Button country;
    private TextView countryname, size;
    /**
     * options is the panel that updown shows and hides, and arrow's icon follows it: up12 while
     * the panel is hidden, down12 while it is visible. ok leads on to finalimg and back leaves
     * without keeping a size.
     */
    private LinearLayout ok, back, updown, options;
    private Spinner spinner;
    /**
     * Label of the entry last chosen in the custom-size unit spinner, written only by
     * onItemSelected. The dialog's apply button compares it with the three unit labels to choose
     * pixels, millimetres or inches.
     */
    private String units;
    /**
     * Last progress of the brightness and contrast bars. Every bar's handler reads all three
     * amounts, so moving one bar keeps the effect of the others, and a value of 0 makes the
     * rebuild skip that step.
     */
    private int brightness, contrast;
    FrameLayout adds1;
    RecyclerView  m_Recycler1;
    /**
     * bitmap is the most recent adjusted preview. Each bar change replaces it with a fresh chain
     * built from bitmap1, so earlier adjusted bitmaps are dropped rather than edited in place.
     */
    private Bitmap bitmap, bitmap1, bitmap2;
    /**
     * Progress of the saturation bar, kept as a float because ColorMatrix.setSaturation takes a
     * float. Progress 1 leaves colours as they are, higher values strengthen them, and 0 is
     * skipped rather than turning the picture grey.
     */
    private float saturation;
    private String banner, interstiaid;
    private LinearLayout adView;
    private List<Object> names, movies04;
    /**
     * Rebuilt from arraylist each time the picker opens; setCountryClickListener attaches the row
     * handler to whichever instance is current.
     */
    private MyAdapter adapter;

    /**
     * The picker dialog most recently opened. The row handler closes it after a pick; for the
     * custom size row it is closed at once while the size dialog stays open.
     */
    private Dialog countryDialog;

    /**
     * At most one wait runs at a time, because ok cancels any earlier timer before it starts a new
     * one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Loading dialog shown by ok while countDownTimer runs.
     */
    private Dialog addialog;

    /**
     * Length in milliseconds of the wait between pressing ok while online and the check for a
     * ready interstitial; 5000 gives five seconds behind the loading dialog.
     */
    private long timerMilliseconds1 = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagesize);

        // Asks the runtime to finalize and collect before the layout and the large preview bitmaps
        // are created; the runtime may treat these calls as hints only.
        freeMemory();


        // adds1 first refers to the view in the activity layout; showCountryPicker later points
        // the same field at the view with this id inside the picker dialog.
        adds1 = findViewById(R.id.addslay1);


        movies04 = new ArrayList();
        names = new ArrayList();


        img = findViewById(R.id.img);
        ok = findViewById(R.id.ok);
        back = findViewById(R.id.back);
        // Shows the unscaled source first. If a size is already stored in Const, the block below
        // replaces it with a scaled copy. bitmap1 keeps the unadjusted preview that the seek bars
        // start from.
        bitmap1 = Const.bmp_view;
        img.setImageBitmap(bitmap1);
        img.setOnTouchListener(new ZoomMultiTouchListener());

        country = findViewById(R.id.country);
        countryname = findViewById(R.id.countryname);
        options = findViewById(R.id.options);
        arrow = findViewById(R.id.arrow);
        updown = findViewById(R.id.up);
        size = findViewById(R.id.size);
        // A country name left in Const by an earlier visit restores its label and the scaled
        // preview, so the size carries over when the screen is reopened; back clears the name, so
        // this block is skipped next time.
        if (Const.cuntryname != null) {

            countryname.setText(Const.cuntryname);

            // With the %,.2f format each side gets two decimals and a grouping separator in the
            // default locale; for example 413.3858 by 531.4961 shows as 413.39x531.50px, and 1200
            // by 1600 as 1,200.00x1,600.00px.
            size.setText(String.format("%,.2f", Const.imgwidth) + "x" + String.format("%,.2f", Const.imgheight) + "px");
            // The cast truncates toward zero, so a width of 413.39 becomes 413 pixels. The last
            // argument false turns off filtering, so scaling picks source pixels instead of
            // blending them.
            bitmap1 = Bitmap.createScaledBitmap(Const.bmp_view, (int) Const.imgwidth, (int) Const.imgheight, false);
            img.setImageBitmap(bitmap1);


        }

        updown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel between VISIBLE and GONE; GONE also gives up its layout space,
                // and the arrow icon is switched to match the new state.
                if (options.getVisibility() == View.VISIBLE) {
                    options.setVisibility(View.GONE);
                    arrow.setBackgroundResource(R.drawable.up12);

                } else {
                    options.setVisibility(View.VISIBLE);
                    arrow.setBackgroundResource(R.drawable.down12);
                }

            }
        });

        country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryPicker(countryIcons, countryNames, sizeCaptions);

            }
        });
        // ok takes one of three paths: online it waits behind a loading dialog and may show an
        // interstitial first, while offline it goes on at once. Each path ends in the same check:
        // a stored size opens finalimg with the bitmap on screen, and no size shows a toast.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isConnectingToInternet picks the path; only the online path uses the timer and
                // the loading dialog.
                if (new AppUtility(Imagesize.this).isConnectingToInternet()) {
                    // A new loading dialog is made on every press while online; the field keeps
                    // only the latest one, which the end of the timer and onDestroy close.
                    addialog = new Dialog(Imagesize.this);
                    addialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    addialog.setContentView(R.layout.adsloading);
                    addialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // A tap outside does not close the dialog, so touching the screen cannot skip
                    // the wait; the end of the timer is what cancels it.
                    addialog.setCanceledOnTouchOutside(false);


                    // Cancelling the previous timer first means a second press restarts the
                    // five-second wait instead of adding a second wait that would also open
                    // finalimg.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    // Ticks every 50 ms, but onTick does nothing, so only onFinish matters; it
                    // runs on the main thread once timerMilliseconds1 has passed.
                    countDownTimer = new CountDownTimer(timerMilliseconds1, 50) {
                        public void onTick(long millisUntilFinished) {

                        }

                        public void onFinish() {
                            // If an interstitial has loaded by now it is shown, and finalimg opens
                            // only when it is closed; otherwise the code goes on at once as if
                            // there were no ad.
                            if (IronSource.isInterstitialReady()) {
                                IronSource.showInterstitial();
                                System.out.println("iron 444444444");

                                // Registered right after showInterstitial. Of its callbacks only
                                // onInterstitialAdClosed does anything, and it runs the same size
                                // check and navigation as the other paths.
                                IronSource.setInterstitialListener(new InterstitialListener() {
                                    @Override
                                    public void onInterstitialAdReady() {

                                    }

                                    @Override
                                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

                                    }

                                    @Override
                                    public void onInterstitialAdOpened() {

                                    }

                                    @Override
                                    public void onInterstitialAdClosed() {

                                        // Both sides must be non-zero. Back and the custom
                                        // dialog's clear button reset both to 0, and they stay 0
                                        // until a row sets them, so 0 here means no size has been
                                        // chosen.
                                        if (Const.imgwidth != 0 && Const.imgheight != 0) {
                                            // setImageBitmap wraps its bitmap in a BitmapDrawable,
                                            // so this cast holds for every image this class places
                                            // in img, and the bitmap taken is the one on screen,
                                            // seek-bar adjustments included.
                                            Const.finalimg = ((BitmapDrawable) img.getDrawable()).getBitmap();

                                            Intent intent = new Intent(Imagesize.this, finalimg.class);
                                            startActivity(intent);
                                        }
                                        else {
                                            Toast.makeText(Imagesize.this, "Please Select Country", Toast.LENGTH_SHORT).show();

                                        }
                                        // The loading dialog is closed in both outcomes, after
                                        // navigation has started or the toast has been shown.
                                        addialog.cancel();

                                        // Starts loading another interstitial so that a later
                                        // press can find one ready when its own wait ends.
                                        IronSource.loadInterstitial();  // load the next interstitial
                                    }

                                    @Override
                                    public void onInterstitialAdShowSucceeded() {

                                    }

                                    @Override
                                    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                                    }

                                    @Override
                                    public void onInterstitialAdClicked() {

                                    }
                                });
                            } else {

                                // No ad is ready, so the same size check runs right after the
                                // wait.
                                if (Const.imgwidth != 0 && Const.imgheight != 0) {
                                    Const.finalimg = ((BitmapDrawable) img.getDrawable()).getBitmap();

                                    Intent intent = new Intent(Imagesize.this, finalimg.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(Imagesize.this, "Please Select Country", Toast.LENGTH_SHORT).show();

                                }
                                addialog.cancel();
                            }

                        }
                    }.start();
                    // The dialog is shown after the timer has started. Both run on the main
                    // thread, so the dialog stays up for the whole wait unless the back key
                    // cancels it.
                    addialog.show();
                } else {
                    // Without a connection there is no dialog, no wait and no ad: the size check
                    // and navigation happen straight away.
                    if (Const.imgwidth != 0 && Const.imgheight != 0) {
                        Const.finalimg = ((BitmapDrawable) img.getDrawable()).getBitmap();

                        Intent intent = new Intent(Imagesize.this, finalimg.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(Imagesize.this, "Please Select Country", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules the close, so the lines after it still run in this click.
                finish();

                // Resetting Const means the next Imagesize starts with the unscaled source, and ok
                // refuses to go on until a size is chosen again.
                Const.cuntryname = null;
                Const.imgwidth = 0;
                Const.imgheight = 0;

            }
        });


        // Each bar's handler stores only its own amount but reruns every step. Brightness comes
        // first, contrast works on its result and saturation comes last, so moving the saturation
        // bar still reruns the two pixel loops before it.
        SeekBar brightnessBar = findViewById(R.id.seekbar);

        brightnessBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // All three seek bars share the same rebuild sequence. It starts from bitmap1, the
                // unadjusted preview at the chosen size, and each step builds a new bitmap from the
                // one before, so the adjustments add up and none modifies its source.
                brightness = progress;
                bitmap = bitmap1;
                // Progress is added to every colour channel; with progress 40 a channel of 100
                // becomes 140 and one of 230 is clamped to 255.
                if (brightness != 0) {
                    bitmap = doBrightness(bitmap, brightness);
                }


                if (contrast != 0) {
                    // The contrast amount is the raw progress. adjustedContrast turns it into a
                    // factor of ((100 + contrast) / 100)^2.
                    bitmap = adjustedContrast(bitmap, contrast);
                }
                if (saturation != 0) {
                    // The progress becomes the ColorMatrix saturation; progress 2 doubles each
                    // channel's distance from the pixel's grey value before clamping.
                    bitmap = updateSat(bitmap, saturation);
                }
                // The view gets the new bitmap; bitmap1 is left as it was, so the next change
                // starts from the same base.
                img.setImageBitmap(bitmap);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Same sequence as the brightness bar, except that this handler stores contrast first.
        SeekBar contrastBar = findViewById(R.id.seekbar1);

        contrastBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                contrast = progress;

                // Restarting from bitmap1 keeps adjustments from piling up: moving the bar away
                // and back to the same value gives the same picture each time.
                bitmap = bitmap1;
                if (brightness != 0) {
                    bitmap = doBrightness(bitmap, brightness);
                }
                if (contrast != 0) {
                    // The cost of each step grows with width times height, because doBrightness
                    // and adjustedContrast read and write one pixel at a time.
                    bitmap = adjustedContrast(bitmap, contrast);
                }
                if (saturation != 0) {
                    bitmap = updateSat(bitmap, saturation);
                }
                img.setImageBitmap(bitmap);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The saturation bar follows the same rebuild and stores its progress as a float.
        SeekBar saturationBar = findViewById(R.id.seekbar2);

        saturationBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The int progress widens to float, so 3 becomes 3.0f for setSaturation.
                saturation = progress;

                bitmap = bitmap1;
                if (brightness != 0) {
                    bitmap = doBrightness(bitmap, brightness);
                }
                if (contrast != 0) {
                    bitmap = adjustedContrast(bitmap, contrast);
                }
                if (saturation != 0) {
                    bitmap = updateSat(bitmap, saturation);
                }
                img.setImageBitmap(bitmap);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


    }


    /**
     * A wait still running when the screen goes would open finalimg from a finished screen, and
     * its dialog would outlive the window, so both end here.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (addialog != null) {
            addialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Only requests: runFinalization and gc ask the runtime to run pending finalizers and collect
     * garbage, and the runtime may delay or skip the work. No field of this class is changed.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }


    /**
     * Builds and shows the full-screen country picker. Picking a row is handled in
     * setCountryClickListener. The parameters are only logged. The list shown comes from the fields
     * countryNames, sizeCaptions and countryIcons.
     */
    private void showCountryPicker(final int[] Img, String[] Name, String[] size) {

        Log.d("First click " + Img, "String item:  " + Img);
        // A fresh dialog is made on every opening; countryDialog always refers to the latest one,
        // which the row handler and imgBack close.
        countryDialog = new Dialog(this, R.style.dialog_style);
        countryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countryDialog.setContentView(R.layout.recycle);
        // setLayout is called after setContentView so that the window fills the whole screen, with
        // a transparent background behind the layout.
        countryDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        countryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        countryDialog.setCancelable(true);
        countryDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its list is filled. The rows appear once the adapter is set
        // below, and the show call at the end finds the dialog already open.
        countryDialog.show();

        // Filling arraylist here, before the adapter is built, means the list handed to the
        // adapter already holds one entry per icon.
        loadCountries();

        final TextView txtTitle = countryDialog.findViewById(R.id.txtTitle);
        final LinearLayout imgBack = countryDialog.findViewById(R.id.imgBack);
        // The field now refers to the view with this id in the picker's layout, in place of the
        // activity's view set in onCreate.
        adds1 = countryDialog.findViewById(R.id.addslay1);


        txtTitle.setText("Select Country");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryDialog.cancel();
            }
        });


        // adapter must be assigned before setCountryClickListener runs, because it registers its
        // click listener on this field.
        adapter = new MyAdapter(Imagesize.this, arraylist);


        // The picker layout's list view, made visible before the layout manager and adapter are
        // attached.
        m_Recycler1 = countryDialog.findViewById(R.id.recycler_view);
        m_Recycler1.setVisibility(View.VISIBLE);
        Log.d("item: " + Img, "item: " + Img);


        // Span count 1 and vertical orientation give a single-column vertical list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler1.setLayoutManager(staggeredGridLayoutManager);

        // setHasFixedSize tells RecyclerView that changes to the adapter's contents do not change
        // the size of the list view itself.
        m_Recycler1.setHasFixedSize(true);
        m_Recycler1.setAdapter(adapter);


        setCountryClickListener();


        countryDialog.show();


    }

    /**
     * Attaches the row handler to the current adapter. The handler turns the tapped name into
     * pixel sizes in Const and then calls showsize; the custom size row instead opens its own
     * dialog and returns early.
     */
    private void setCountryClickListener() {
        // catname is the tapped row's name, and position is only passed through. Sizes are chosen
        // by comparing catname with string literals, so renaming an entry in countryNames without
        // changing its literal drops that row out of its branch.
        adapter.setOnItemClickListener(new MyAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String catname, int position) {
                Log.d("Sticker catagiry: " + catname, "Sticker catagiry:" + catname);


                // Must match entry 0 of countryNames exactly. The comparisons here are
                // exact and case-sensitive.
                if (catname.equals("CUSTOM SIZE")) {
                    // The custom-size dialog is a separate plain Dialog; its handlers use the
                    // catname of the tapped row, CUSTOM SIZE, when they call showsize.
                    final Dialog dialog = new Dialog(Imagesize.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customsize);
                    final TextView txt = dialog.findViewById(R.id.textView);
                    txt.setGravity(Gravity.CENTER);
                    final Spinner spinner1 = dialog.findViewById(R.id.spinner);

                    // The activity is the spinner's listener, so each selection lands in units
                    // through onItemSelected.
                    spinner1.setOnItemSelectedListener(Imagesize.this);

                    // These labels are what onItemSelected stores, and the apply handler compares
                    // units with the same three strings; editing one here without the other leaves
                    // that unit unmatched and the size unchanged.
                    List<String> list = new ArrayList<String>();
                    list.add("Pixels(px)");
                    list.add("Millimeters(mm)");
                    list.add("Inches(in)");


                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                            Imagesize.this, android.R.layout.simple_spinner_item, list);


                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


                    spinner1.setAdapter(dataAdapter);


                    // The back key closes the dialog without changing any size.
                    dialog.setCancelable(true);
                    final EditText w = dialog.findViewById(R.id.width);
                    final EditText h = dialog.findViewById(R.id.height);
                    Button done = dialog.findViewById(R.id.button1);
                    Button cancel = dialog.findViewById(R.id.button2);

                    // button2 applies the entered size, button1 clears the selection
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // An empty, unreadable or zero field is refused, and the dialog stays
                            // open with the size unchanged.
                            float width = 0, height = 0;
                            try {
                                // Float.valueOf accepts forms such as 35, 35.5 or 3.5e1 and
                                // ignores surrounding spaces. Text such as abc throws and leaves
                                // that side at 0, while NaN parses but fails the positive check
                                // below.
                                width = Float.valueOf(w.getText().toString());
                                height = Float.valueOf(h.getText().toString());
                            } catch (NumberFormatException e) {
                                // a field that does not parse is refused below like a zero
                            }
                            // Written as a negated conjunction so that NaN, which fails every
                            // comparison, is refused too; a value such as -5 is refused the same
                            // way.
                            if (!(width > 0 && height > 0)) {
                                Toast.makeText(Imagesize.this, "Please Enter Width and Height", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Converts with the device's display metrics: pixels pass through,
                            // millimetres become value × xdpi / 25.4 and inches value × xdpi. With
                            // an xdpi of 300, an entry of 50 by 70 mm gives about 590.55 by 826.77
                            // pixels.
                            if (units.equals("Pixels(px)")) {
                                // COMPLEX_UNIT_PX returns the number unchanged, so 600 by 750
                                // stays 600 by 750 on every screen.
                                Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, width, getResources().getDisplayMetrics());
                                Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height, getResources().getDisplayMetrics());
                            } else if (units.equals("Millimeters(mm)")) {
                                Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, width, getResources().getDisplayMetrics());

                                Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, height, getResources().getDisplayMetrics());
                            } else if (units.equals("Inches(in)")) {
                                // At an xdpi of 300, 2 by 2 inches becomes 600 by 600 pixels.
                                Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, width, getResources().getDisplayMetrics());
                                Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, height, getResources().getDisplayMetrics());

                            }


                            // The entered size reaches the labels and the preview as a country's does.
                            showsize(catname);
                            dialog.cancel();
                        }

                    });
                    done.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the label, the name and the size in Const. The preview keeps
                            // the bitmap it showed, while ok now refuses to go on because both
                            // sides are 0.
                            countryname.setText("");
                            Const.cuntryname = null;
                            Const.imgwidth = 0;
                            Const.imgheight = 0;
                            size.setText("");
                            dialog.cancel();
                        }

                    });


                    // show() does not block. The picker closes now; the labels and the preview
                    // change only when the apply button is pressed.
                    dialog.show();
                    countryDialog.cancel();
                    // Returning here keeps the showsize call and the picker close at the end of
                    // this handler from running for the custom row.
                    return;
                }



                else
                {

                // countries using 35x45 mm are handled by the last branch

                    if (!catname.equals("Afghanistan")
                            && !catname.equals("Algeria")
                            && !catname.equals("Australia")
                            && !catname.equals("Austria")
                            && !catname.equals("Belgium")
                            && !catname.equals("Brazil Passport")
                            && !catname.equals("Bulgaria")
                            && !catname.equals("Canada Other")
                            && !catname.equals("Chile Passport")
                            && !catname.equals("Costa Rica")
                            && !catname.equals("Croatia Passport")
                            && !catname.equals("Czech Republic")
                            && !catname.equals("Denmark")
                            && !catname.equals("European")
                            && !catname.equals("France")
                            && !catname.equals("Georgia")
                            && !catname.equals("Germany")
                            && !catname.equals("Ghana")
                            && !catname.equals("Hungary")
                            && !catname.equals("India Passport")
                            && !catname.equals("Ireland")
                            && !catname.equals("Israel")
                            && !catname.equals("Italy")
                            && !catname.equals("Jamaica")
                            && !catname.equals("Japan Passport")
                            && !catname.equals("Kazakhstan")
                            && !catname.equals("Kenya")
                            && !catname.equals("Korea Passport")
                            && !catname.equals("Liberia")
                            && !catname.equals("Mexico Passport")
                            && !catname.equals("Morocco")
                            && !catname.equals("Nepal Passport")
                            && !catname.equals("Netherlands")
                            && !catname.equals("New Zealand Printing")
                            && !catname.equals("Nigeria")
                            && !catname.equals("Norway")
                            && !catname.equals("Panama")
                            && !catname.equals("Philippines Passport")
                            && !catname.equals("Poland")
                            && !catname.equals("Portugal Passport")
                            && !catname.equals("Romania")
                            && !catname.equals("Russia")
                            && !catname.equals("Singapore")
                            && !catname.equals("South Africa ")
                            && !catname.equals("Sweden")
                            && !catname.equals("Switzerland")
                            && !catname.equals("Taiwan")
                            && !catname.equals("Tanzania")
                            && !catname.equals("Ukraine")
                            && !catname.equals("UAE (dubai) ID")
                            && !catname.equals("UK Printing")
                            && !catname.equals("Uzbekistan")) {
                        // Names outside the 35x45 mm group are matched here one branch after
                        // another, and the first test that succeeds sets both sides. A name that
                        // no branch matches leaves Const's size from the previous selection, and
                        // showsize still puts the new name beside it.
                        if (catname.equals("Albania")
                                || catname.equals("Bangladesh")
                                || catname.equals("Belarus")
                                || catname.equals("Cyprus")

                                || catname.equals("Estonia Passport")
                                || catname.equals("Hong Kong Printing")

                        ) {

                            // At an xdpi of 300, 40 by 50 mm is 40 × 300 / 25.4 ≈ 472.44 by 590.55
                            // pixels; the real count follows the device's xdpi.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 40, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 50, getResources().getDisplayMetrics());
                        }
                        else if (catname.equals("Argentina")) {

                            // 38 mm on both sides gives a square, about 448.82 pixels a side at an
                            // xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 38, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 38, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Bahamas")
                                || catname.equals("Belize")
                                || catname.equals("Bolivia")
                                || catname.equals("Brazil VISA")
                                || catname.equals("Chile VISA")
                                || catname.equals("Colombia VISA")
                                || catname.equals("Cote d lvoire")
                                || catname.equals("Cuba")
                                || catname.equals("Dominican Republic")
                                || catname.equals("Egypt")
                                || catname.equals("Ecuador")
                                || catname.equals("Ethiopia VISA")
                                || catname.equals("Honduras")
                                || catname.equals("India VISA")
                                || catname.equals("Indonesia")
                                || catname.equals("Iraq")
                                || catname.equals("Korea VISA")
                                || catname.equals("Lebanon")
                                || catname.equals("Pakistan")
                                || catname.equals("Palestine")
                                || catname.equals("Peru")
                                || catname.equals("Philippines VISA")
                                || catname.equals("Qatar VISA")
                                || catname.equals("Saudi Arabia")
                                || catname.equals("South Africa")
                                || catname.equals("Thailand")
                                || catname.equals("South Africa")
                                || catname.equals("USA")
                                || catname.equals("Uruguay")
                                || catname.equals("Venezuela")
                                || catname.equals("Vietnam")
                                || catname.equals("Zimbabwe")
                        ) {

                            // Inches scale by xdpi alone, so at an xdpi of 300 this group gets 600
                            // by 600 pixels. South Africa without the trailing space lands here,
                            // while the entry with the space gets 35x45 mm.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 2, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 2, getResources().getDisplayMetrics());
                        }



                        else if (catname.equals("Brazil Id")
                                || catname.equals("Iran Passport")

                        ) {

                            // 30 by 40 mm, about 354.33 by 472.44 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 30, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 40, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Cameroon")
                                || catname.equals("Syria")
                        ) {

                            // A 40 mm square, about 472.44 pixels a side at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 40, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 40, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Canada Passport")
                        ) {

                            // 50 by 70 mm, the tallest of the millimetre sizes, about 590.55 by
                            // 826.77 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 50, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 70, getResources().getDisplayMetrics());
                        }


                        else if (catname.equals("Argentina")
                        ) {

                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 38, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 38, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("China Printing")
                        ) {

                            // 33 by 48 mm, about 389.76 by 566.93 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 33, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 48, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("China Online")
                        ) {

                            // Pixel sizes ignore the screen density, so this row is 370 by 538
                            // pixels on every device, unlike the millimetre rows.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 370, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 538, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Colombia Passport")
                        ) {

                            // 38 by 50 mm, about 448.82 by 590.55 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 38, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 50, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Croatia Driving License")
                        ) {

                            // 30 by 35 mm, about 354.33 by 413.39 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 30, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 35, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Estonia VISA")
                                || catname.equals("Finland Passport")
                        ) {

                            // 36 by 47 mm, about 425.20 by 555.12 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 36, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 47, getResources().getDisplayMetrics());
                        }


                        else if (catname.equals("Ethiopia Passport")
                        ) {

                            // 30 by 40 mm, while this row's caption in sizeCaptions reads 3x4 cm;
                            // the two describe the same size, and only this branch sets the
                            // result.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 30, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 40, getResources().getDisplayMetrics());
                        }



                        else if (catname.equals("Greece")
                        ) {

                            // 40 by 60 mm, about 472.44 by 708.66 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 40, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 60, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Finland Online")
                        ) {

                            // 500 by 653 pixels on every screen, as for the other pixel rows.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 500, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 653, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Hong Kong Passport")
                        ) {

                            // Fixed at 1200 by 1600 pixels, the largest of the pixel rows, so the
                            // preview and each seek-bar pass over it handle 1,920,000 pixels.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1200, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1600, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("India OCI")
                        ) {

                            // A 35 mm square, about 413.39 pixels a side at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 35, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 35, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("India Pan Card")
                        ) {

                            // 25 by 35 mm, about 295.28 by 413.39 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 25, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 35, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Iron e-VISA")
                        ) {

                            // 400 by 600 pixels on every screen.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 400, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 600, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Japan VISA")
                        ) {

                            // A 45 mm square, about 531.50 pixels a side at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 45, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 45, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Malaysia")
                        ) {

                            // 35 by 50 mm, about 413.39 by 590.55 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 35, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 50, getResources().getDisplayMetrics());
                        }
                        else if (catname.equals("Mexico Child")
                        ) {

                            // 25 by 30 mm, about 295.28 by 354.33 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 25, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 30, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Myanmar")
                        ) {

                            // 38 by 46 mm, about 448.82 by 543.31 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 38, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 46, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Nepal General Use")
                        ) {

                            // Fractional inches are allowed: at an xdpi of 300, 1.2 by 1.5 inches
                            // is 360 by 450 pixels.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1.2f, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1.5f, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Nepal Id")
                        ) {

                            // At an xdpi of 300, 0.9 by 1.2 inches is 270 by 360 pixels.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 0.9f, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1.2f, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("New Zealand Passport")
                        ) {

                            // At an xdpi of 300, 3 by 4 inches is 900 by 1200 pixels.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 3, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 4, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Portugal ID")
                        ) {

                            // A 1.5 inch square, 450 pixels a side at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1.5f, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1.5f, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Qatar Passport")
                        ) {

                            // 38 by 48 mm, about 448.82 by 566.93 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 38, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 48, getResources().getDisplayMetrics());
                        }


                        else if (catname.equals("Spain Passport")
                        ) {

                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 30, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 40, getResources().getDisplayMetrics());
                        }


                        else if (catname.equals("Spain DNI")
                        ) {

                            // 26 by 32 mm, about 307.09 by 377.95 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 26, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 32, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Trinidad and Tobago Passport")
                        ) {

                            // 43 by 53 mm, about 507.87 by 625.98 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 43, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 53, getResources().getDisplayMetrics());
                        }


                        else if (catname.equals("Trinidad and Tobago MRP Passport")
                        ) {

                            // 31 by 41 mm, about 366.14 by 484.25 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 31, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 41, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Turkey")
                        ) {

                            // 50 by 60 mm, about 590.55 by 708.66 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 50, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 60, getResources().getDisplayMetrics());
                        }
                        //43x55 mm
                        else if (catname.equals("UAE(dubai) VISA")
                        ) {

                            // This name has no space before the parenthesis, unlike UAE (dubai) ID
                            // in the 35x45 mm list, so the two rows match different branches.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 43, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 55, getResources().getDisplayMetrics());
                        }


                        else if (catname.equals("UK Passport")
                        ) {

                            // 600 by 750 pixels on every screen.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 600, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 750, getResources().getDisplayMetrics());
                        }


                        else if (catname.equals("Zambia(38x51 mm)")
                        ) {

                            // 38 by 51 mm, about 448.82 by 602.36 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 38, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 51, getResources().getDisplayMetrics());
                        }

                        else if (catname.equals("Zambia(51x64 mm)")
                        ) {

                            // 51 by 64 mm, about 602.36 by 755.91 pixels at an xdpi of 300.
                            Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 51, getResources().getDisplayMetrics());
                            Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 64, getResources().getDisplayMetrics());
                        }


                    } else if (catname.equals("Afghanistan")
                            || catname.equals("Algeria")
                            || catname.equals("Australia")
                            || catname.equals("Austria")
                            || catname.equals("Belgium")
                            || catname.equals("Brazil Passport")
                            || catname.equals("Bulgaria")
                            || catname.equals("Canada Other")
                            || catname.equals("Chile Passport")
                            || catname.equals("Costa Rica")
                            || catname.equals("Croatia Passport")
                            || catname.equals("Czech Republic")
                            || catname.equals("Denmark")
                            || catname.equals("European")
                            || catname.equals("France")
                            || catname.equals("Georgia")
                            || catname.equals("Germany")
                            || catname.equals("Ghana")
                            || catname.equals("Hungary")
                            || catname.equals("India Passport")
                            || catname.equals("Ireland")
                            || catname.equals("Israel")
                            || catname.equals("Italy")
                            || catname.equals("Jamaica")
                            || catname.equals("Japan Passport")
                            || catname.equals("Kazakhstan")
                            || catname.equals("Kenya")
                            || catname.equals("Korea Passport")
                            || catname.equals("Liberia")
                            || catname.equals("Mexico Passport")
                            || catname.equals("Morocco")
                            || catname.equals("Nepal Passport")
                            || catname.equals("Netherlands")
                            || catname.equals("New Zealand Printing")
                            || catname.equals("Nigeria")
                            || catname.equals("Norway")
                            || catname.equals("Panama")
                            || catname.equals("Philippines Passport")
                            || catname.equals("Poland")
                            || catname.equals("Portugal Passport")
                            || catname.equals("Romania")
                            || catname.equals("Russia")
                            || catname.equals("Singapore")
                            || catname.equals("South Africa ")
                            || catname.equals("Sweden")
                            || catname.equals("Switzerland")
                            || catname.equals("Taiwan")
                            || catname.equals("Tanzania")
                            || catname.equals("Ukraine")
                            || catname.equals("UAE (dubai) ID")
                            || catname.equals("UK Printing")
                            || catname.equals("Uzbekistan")) {
                        // 35 by 45 mm, about 413.39 by 531.50 pixels at an xdpi of 300; every name
                        // in the list tested just above gets this size.
                        Const.imgwidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 35, getResources().getDisplayMetrics());
                        Const.imgheight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 45, getResources().getDisplayMetrics());
                    }
                }

                // Runs for every tapped country as soon as the branch above returns.
                showsize(catname);

                // The picker is closed only after the size has been applied; the next tap on the
                // country button builds a new one.
                countryDialog.cancel();
            }
        });


    }

    /**
     * Writes the chosen name and Const's size to the labels, Const and the preview.
     */
    private void showsize(String catname) {
        // Name and size go both to the labels and to Const, which keeps them for onCreate on a
        // later visit and for ok's size check.
        countryname.setText(catname);
        Const.cuntryname = catname;
        size.setText(String.format("%,.2f", Const.imgwidth) + "x" + String.format("%,.2f", Const.imgheight) + "px");
        // The preview is re-created from the unadjusted source at the new size. The same
        // (int) truncation as in onCreate applies. bitmap1 keeps it for the seek bars.
        bitmap1 = Bitmap.createScaledBitmap(Const.bmp_view, (int) Const.imgwidth, (int) Const.imgheight, false);
        // The seek-bar amounts stay stored but are not applied here, so the view shows the
        // unadjusted picture until a bar moves again, and that move reapplies all three amounts at
        // the new size.
        img.setImageBitmap(bitmap1);
    }


    /**
     * Backing list for the picker adapter. loadCountries fills it in the order of the arrays below.
     */
    ArrayList<Items> arraylist = new ArrayList<Items>();

    /**
     * Creates one Items per index from the three parallel arrays. The loop runs to
     * countryIcons.length, so the two string arrays must be at least that long.
     */
    private void loadCountries() {

        // Refilled on every opening of the picker, so each row is listed once.
        arraylist.clear();

        // Index k walks countryIcons, so the icon array sets the number of rows and the position
        // of each name and caption.
        for (int k = 0; k < countryIcons.length; k++) {

            String name = countryNames[k];
            int icon = countryIcons[k];

            String sizeCaption = sizeCaptions[k];
            Log.d("contdada " + k, "k:asasas " + icon);

            // k goes into the item as its first argument, together with the name, icon and caption
            // at the same index.
            Items allitem = new Items(k, name, icon, sizeCaption);


            arraylist.add(allitem);
        }

    }


    /**
     * Display names in list order. Index k here pairs with index k of sizeCaptions and
     * countryIcons. The strings must equal the literals tested in setCountryClickListener,
     * including the trailing space in "South Africa ".
     */
    String[] countryNames = {"CUSTOM SIZE", "Afghanistan", "Albania", "Algeria", "Argentina", "Australia", "Austria", "Bahamas", "Bangladesh", "Belarus", "Belgium", "Belize", "Bolivia", "Brazil Passport", "Brazil VISA", "Brazil Id", "Bulgaria", "Cameroon", "Canada Passport", "Canada Other", "Chile Passport", "Chile VISA", "China Printing", "China Online", "Colombia Passport", "Colombia VISA", "Costa Rica", "Cote d lvoire", "Croatia Passport", "Croatia Driving License", "Cuba", "Cyprus", "Czech Republic", "Denmark", "Dominican Republic", "Egypt", "Estonia Passport", "Estonia VISA", "Ecuador", "Ethiopia VISA", "Ethiopia Passport", "European", "Finland Passport", "Finland Online", "France", "Georgia", "Germany", "Ghana", "Greece", "Hong Kong Printing", "Hong Kong Passport", "Hungary", "Honduras", "India Passport", "India VISA", "India OCI", "India Pan Card", "Indonesia", "Iran Passport", "Iron e-VISA", "Iraq", "Ireland", "Israel", "Italy", "Jamaica", "Japan Passport", "Japan VISA", "Kazakhstan", "Kenya", "Korea Passport", "Korea VISA", "Lebanon", "Liberia", "Malaysia", "Mexico Passport", "Mexico Child", "Morocco", "Myanmar", "Nepal General Use", "Nepal Id", "Nepal Passport", "Netherlands", "New Zealand Passport", "New Zealand Printing", "Nigeria", "Norway", "Pakistan", "Palestine", "Panama", "Peru", "Philippines Passport", "Philippines VISA", "Poland", "Portugal Passport", "Portugal ID", "Qatar Passport", "Qatar VISA", "Romania", "Russia", "Saudi Arabia", "Singapore", "South Africa ", "South Africa", "Spain Passport", "Spain DNI", "Sweden", "Switzerland", "Syria", "Taiwan", "Tanzania", "Thailand", "Trinidad and Tobago Passport", "Trinidad and Tobago MRP Passport", "Turkey", "Ukraine", "UAE(dubai) VISA", "UAE (dubai) ID", "UK Passport", "UK Printing", "USA", "Uruguay", "Uzbekistan", "Venezuela", "Vietnam", "Zambia(38x51 mm)", "Zambia(51x64 mm)", "Zimbabwe"};


    /**
     * Size captions shown in the list only. The size actually applied comes from the branches in
     * setCountryClickListener, so editing a caption here does not change the result. Entry 0 is the
     * caption for "CUSTOM SIZE".
     */
    String[] sizeCaptions = {" ", "35x45 mm",
            "40x50 mm",
            "35x45 mm",
            "38x38 mm",
            "35x45 mm",
            "35x45 mm",
            "2x2 in",
            "40x50 mm",
            "40x50 mm",
            "35x45 mm",
            "2x2 in",
            "2x2 in",
            "35x45 mm",
            "2x2 in",
            "30x40 mm",
            "35x45 mm",
            "40x40 mm",
            "50x70 mm",
            "35x45 mm",
            "35x45 mm",
            "2x2 in",
            "33x48 mm",
            "370x538 px",
            "38x50 mm",
            "2x2 in",
            "35x45 mm",
            "2x2 in",
            "35x45 mm",
            "30x35 mm",
            "2x2 in",
            "40x50 mm",
            "35x45 mm",
            "35x45 mm",
            "2x2 in",
            "2x2 in",
            "40x50 mm",
            "36x47 mm",
            "2x2 in",
            "2x2 in",
            "3x4 cm",
            "35x45 mm",
            "36x47 mm",
            "500x653 px",
            "35x45 mm",
            "35x45 mm",
            "35x45 mm",
            "35x45 mm",
            "40x60 mm",
            "40x50 mm",
            "1200x1600 px",
            "35x45 mm",
            "2x2 in",
            "35x45 mm",
            "2x2 in",
            "35x35 mm",
            "25x35 mm",
            "2x2 in",
            "30x40 mm",
            "400x600 px",
            "2x2 in",
            "35x45 mm",
            "35x45 mm",
            "35x45 mm",
            "35x45 mm",
            "35x45 mm",
            "45x45 mm",
            "35x45 mm",
            "35x45 mm",
            "35x45 mm",
            "2x2 in",
            "2x2 in",
            "35x45 mm",
            "35x50 mm",
            "35x45 mm",
            "25x30 mm",
            "35x45 mm",
            "38x46 mm",
            "1.2x1.5 in",
            "0.9x1.2 in",
            "35x45 mm",
            "35x45 mm",
            "3x4 in",
            "35x45 mm",
            "35x45 mm",
            "35x45 mm",
            "2x2 in",
            "2x2 in",
            "35x45 mm",
            "2x2 in",
            "35x45 mm",
            "2x2 in",
            "35x45 mm",
            "35x45 mm",
            "1.5x1.5 in",
            "38x48 mm",
            "2x2 in",
            "35x45 mm",
            "35x45 mm",
            "2x2 in",
            "35x45 mm",
            "35x45 mm",
            "2x2 in",
            "30x40mm",
            "26x32 mm",
            "35x45 mm",
            "35x45 mm",
            "40x40 mm",
            "35x45 mm",
            "35x45 mm",
            "2x2 in",
            "43x53 mm",
            "31x41 mm",
            "50x60 mm",
            "35x45 mm",
            "43x55 mm",
            "35x45 mm",
            "600x750 px",
            "35x45 mm",
            "2x2 in",
            "2x2 in",
            "35x45 mm",
            "2x2 in",
            "2x2 in",
            "38x51 mm",
            "51x64 mm",
            "2x2 in"};

    /**
     * One drawable per row, at the same index as countryNames and sizeCaptions. Repeated entries
     * give one icon to several rows of one country; for example a13 sits at indices 13 to 15, for
     * Brazil Passport, Brazil VISA and Brazil Id. Adding or removing an icon shifts the pairing of
     * every later row.
     */
    int[] countryIcons = {

            R.drawable.f124,
            R.drawable.a1,
            R.drawable.a2,
            R.drawable.a3,
            R.drawable.a4,
            R.drawable.a5,
            R.drawable.a6,
            R.drawable.a7,
            R.drawable.a8,
            R.drawable.a9,
            R.drawable.a10,
            R.drawable.a11,
            R.drawable.a12,
            R.drawable.a13,
            R.drawable.a13,
            R.drawable.a13,
            R.drawable.a14,
            R.drawable.a15,
            R.drawable.a16,R.drawable.a16,
            R.drawable.a17,R.drawable.a17,
            R.drawable.a18,R.drawable.a18,
            R.drawable.a19,R.drawable.a19,
            R.drawable.a20,
            R.drawable.a21,
            R.drawable.a22,R.drawable.a22,
            R.drawable.a23,
            R.drawable.a24,
            R.drawable.a25,
            R.drawable.a26,
            R.drawable.a27,
            R.drawable.a28,
            R.drawable.a29,R.drawable.a29,
            R.drawable.a30,
            R.drawable.a31,R.drawable.a31,
            R.drawable.a32,
            R.drawable.a33,R.drawable.a33,
            R.drawable.a34,
            R.drawable.a35,
            R.drawable.a36,
            R.drawable.a37,
            R.drawable.a38,
            R.drawable.a39,R.drawable.a39,
            R.drawable.a40,
            R.drawable.a41,
            R.drawable.a42,R.drawable.a42,R.drawable.a42,R.drawable.a42,
            R.drawable.a43,
            R.drawable.a44,R.drawable.a44,
            R.drawable.a45,
            R.drawable.a46,
            R.drawable.a47,
            R.drawable.a48,
            R.drawable.a49,
            R.drawable.a50,R.drawable.a50,
            R.drawable.a51,
            R.drawable.a52,
            R.drawable.a53,R.drawable.a53,
            R.drawable.a54,
            R.drawable.a55,
            R.drawable.a56,
            R.drawable.a57,R.drawable.a57,
            R.drawable.a58,
            R.drawable.a59,
            R.drawable.a60,R.drawable.a60,R.drawable.a60,
            R.drawable.a61,
            R.drawable.a62,R.drawable.a62,
            R.drawable.a63,
            R.drawable.a64,
            R.drawable.a65,
            R.drawable.a66,
            R.drawable.a67,
            R.drawable.a68,
            R.drawable.a69, R.drawable.a69,
            R.drawable.a70,
            R.drawable.a71,R.drawable.a71,
            R.drawable.a72,R.drawable.a72,
            R.drawable.a73,
            R.drawable.a74,
            R.drawable.a75,
            R.drawable.a76,
            R.drawable.a77,R.drawable.a77,
            R.drawable.a78,R.drawable.a78,
            R.drawable.a79,
            R.drawable.a80,
            R.drawable.a81,
            R.drawable.a82,
            R.drawable.a83,
            R.drawable.a84,
            R.drawable.a85,R.drawable.a85,
            R.drawable.a86,
            R.drawable.a87,
            R.drawable.a88,R.drawable.a88,
            R.drawable.a89,R.drawable.a89,
            R.drawable.a90,
            R.drawable.a91,
            R.drawable.a92,
            R.drawable.a93,
            R.drawable.a94,R.drawable.a95,R.drawable.a95,
            R.drawable.a96,

    };


    /**
     * Returns a new bitmap the size of src, drawn through a saturation ColorMatrix, and leaves src
     * untouched. Each channel becomes Y + set × (channel − Y), where Y = 0.213R + 0.715G + 0.072B,
     * clamped to 0..255: set 0 gives grey, 1 the original and 2 twice the colour distance. For
     * R=200, G=100, B=100, Y≈121.3, so with set 2 red becomes about 278.7, clamped to 255, and
     * green about 78.7.
     */
    private Bitmap updateSat(Bitmap src, float set) {

        // ARGB_8888 is used whatever src's own config is, so the output always has a full alpha
        // channel and 8 bits per colour.
        Bitmap bmp_modified = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp_modified);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(set);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        // Drawing at 0,0 with the filtered paint covers the whole new bitmap, since both have the
        // same size.
        canvas.drawBitmap(src, 0, 0, paint);

        return bmp_modified;


    }


    /**
     * Returns a new bitmap of src's size and config in which each colour channel is stretched away
     * from mid-grey by ((100 + value) / 100) squared, with alpha kept. With value 50 the factor is
     * 2.25: a red of 100 becomes ((100/255 − 0.5) × 2.25 + 0.5) × 255 ≈ 65, and a red of 200
     * becomes about 290, clamped to 255. Value 0 gives a factor of 1 and the original picture.
     */
    private Bitmap adjustedContrast(Bitmap src, double value) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig());

        int A, R, G, B;
        int pixel;
        Canvas canvas = new Canvas();
        canvas.setBitmap(bmOut);
        canvas.drawBitmap(src, 0, 0, new Paint(Color.BLACK));
        // get contrast value
        double contrast = Math.pow((100 + value) / 100, 2);

        // scan through all pixels
        for (int x = 0; x < width; ++x) {
            // Reads from src, not from bmOut, so each output pixel depends only on the matching
            // input pixel; x runs in the outer loop and y in the inner one, with one getPixel and
            // one setPixel per pixel.
            for (int y = 0; y < height; ++y) {
                // get pixel color
                pixel = src.getPixel(x, y);
                // Alpha is copied unchanged, so transparent areas stay transparent.
                A = Color.alpha(pixel);
                // apply filter contrast for every channel R, G, B
                R = Color.red(pixel);
                // The channel is moved to a 0..1 scale centred on 0.5, multiplied by the factor
                // and moved back. The cast truncates toward zero, so results between −1 and 0
                // already become 0 before the check.
                R = (int) (((((R / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
                // Clamping keeps each channel inside 0..255 before it is packed by Color.argb.
                if (R < 0) {
                    R = 0;
                } else if (R > 255) {
                    R = 255;
                }

                G = Color.green(pixel);
                G = (int) (((((G / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
                if (G < 0) {
                    G = 0;
                } else if (G > 255) {
                    G = 255;
                }

                B = Color.blue(pixel);
                B = (int) (((((B / 255.0) - 0.5) * contrast) + 0.5) * 255.0);
                if (B < 0) {
                    B = 0;
                } else if (B > 255) {
                    B = 255;
                }

                // set new pixel color to output bitmap
                bmOut.setPixel(x, y, Color.argb(A, R, G, B));
            }
        }


        return bmOut;
    }

    /**
     * Returns a new bitmap of src's size and config with value added to the red, green and blue of
     * every pixel, each clamped to 0..255, and alpha copied. With value 40, a pixel (250, 120, 10)
     * becomes (255, 160, 50); a negative value darkens the same way. It reads no instance state.
     */
    public static Bitmap doBrightness(Bitmap src, int value) {
        // image size
        int width = src.getWidth();
        int height = src.getHeight();
        // create output bitmap
        Bitmap bmOut = Bitmap.createBitmap(width, height, src.getConfig());
        int A, R, G, B;
        int pixel;

        // scan through all pixels
        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                // get pixel color
                pixel = src.getPixel(x, y);
                A = Color.alpha(pixel);
                R = Color.red(pixel);
                G = Color.green(pixel);
                B = Color.blue(pixel);

                // increase/decrease each channel
                R += value;
                // Clamped right after the addition, so a large value holds the channel at 255
                // instead of spilling into the neighbouring channel in Color.argb's packed int.
                if (R > 255) {
                    R = 255;
                } else if (R < 0) {
                    R = 0;
                }

                G += value;
                if (G > 255) {
                    G = 255;
                } else if (G < 0) {
                    G = 0;
                }


                B += value;
                if (B > 255) {
                    B = 255;
                } else if (B < 0) {
                    B = 0;
                }


                // apply new pixel color to output bitmap

                bmOut.setPixel(x, y, Color.argb(A, R, G, B));


            }
        }


        return bmOut;
    }


    /**
     * Stores the label of the chosen unit, such as Millimeters(mm), for the dialog's apply button
     * to read. A Spinner also reports its initial selection after layout, which gives units a
     * value before any choice by the user.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        units = adapterView.getItemAtPosition(i).toString();
    }

    /**
     * Leaves units at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}

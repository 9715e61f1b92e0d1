/*
 * Lays out many copies of one photo on a fixed-size sheet and lets the user save or share that
 * sheet as a JPEG. onCreate reads the shared Const.units and Const.bmp_view. It shows only the
 * grid that matches the paper choice, sizes that grid, picks a cell count and column count from
 * the photo width, and fills the grid with that many references to the same bitmap. The save and
 * share handlers render whichever grid is visible into a new bitmap and store it back into
 * Const.bmp_view. Save then passes the bitmap to imgsave, while share writes it to a fixed file
 * and opens a chooser.
 */
package com.PeldaTro.passport.photomaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Gridview extends AppCompatActivity {

    /**
     * One grid per paper choice; the click handlers test them in the order simpleGrid,
     * simpleGrid1, simpleGrid2, simpleGrid3 and render only the first visible one.
     */
    public GridView simpleGrid,simpleGrid1,simpleGrid2,simpleGrid3;
    int[] logos = {
            R.drawable.sticker,
            R.drawable.sticker,
            R.drawable.sticker,
            R.drawable.sticker,
            R.drawable.sticker,
            R.drawable.sticker,
            R.drawable.sticker,
            R.drawable.sticker,
            R.drawable.sticker,
            R.drawable.sticker,
            R.drawable.sticker,
            R.drawable.sticker,
            R.drawable.sticker};

    private StaggeredGridLayoutManager layoutManager1;

    private int dw, dh;

    private LinearLayout save, back, share, folder, finalgrid;

    /**
     * bm holds the last grid rendered by a save or share click; gridBitmap holds the drawing cache
     * of finalgrid taken by imgsave().
     */
    private Bitmap bm, gridBitmap;

    /**
     * Filled by onCreate with size references to the one Const.bmp_view bitmap, not separate
     * copies, and handed to the adapter of all four grids.
     */
    public ArrayList<Bitmap> bitmapArray = new ArrayList<Bitmap>();
    /**
     * Number of cells on the sheet, chosen in onCreate from the paper type and photo width; stays
     * 0 when Const.units matches no paper type.
     */
    public int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gridview);

        // Const.bmp_view and Const.units must already be set before this activity starts: both are
        // dereferenced here and in the branches below, so a null value throws a
        // NullPointerException.
        System.out.println("Const.bmp_view" + Const.bmp_view.getWidth() + Const.bmp_view.getHeight());

        System.out.println("Const.units" + Const.units);


        simpleGrid = findViewById(R.id.simpleGridView);
        simpleGrid1 = findViewById(R.id.simpleGridView1);
        simpleGrid2 = findViewById(R.id.simpleGridView2);
        simpleGrid3 = findViewById(R.id.simpleGridView3);

        finalgrid = findViewById(R.id.finalgrid);
        save = findViewById(R.id.save);
        back = findViewById(R.id.back);
        share = findViewById(R.id.share);
        folder = findViewById(R.id.folder);

        Display display = getWindowManager().getDefaultDisplay();
        dw = display.getWidth();
        dh = display.getHeight();
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // If no grid is visible, bm and Const.bmp_view keep the values they had before
                // this click, and the single photo is shared instead.
                if (simpleGrid.getVisibility() == View.VISIBLE) {
                    bm = loadBitmapFromView(
                            simpleGrid,
                            simpleGrid.getWidth(), simpleGrid.getHeight());
                    // After this, later readers of Const.bmp_view get the rendered sheet rather
                    // than the single photo.
                    Const.bmp_view = bm;

                } else if (simpleGrid1.getVisibility() == View.VISIBLE) {

                    bm = loadBitmapFromView(
                            simpleGrid1,
                            simpleGrid1.getWidth(), simpleGrid1.getHeight());

                    Const.bmp_view = bm;
                } else if (simpleGrid2.getVisibility() == View.VISIBLE) {

                    bm = loadBitmapFromView(
                            simpleGrid2,
                            simpleGrid2.getWidth(), simpleGrid2.getHeight());

                    Const.bmp_view = bm;
                } else if (simpleGrid3.getVisibility() == View.VISIBLE) {

                    bm = loadBitmapFromView(
                            simpleGrid3,
                            simpleGrid3.getWidth(), simpleGrid3.getHeight());

                    Const.bmp_view = bm;
                }


                Bitmap bmp = Const.bmp_view;
                OutputStream fOut = null;

                // The sheet is always written to the same image.jpg under DCIM/Camera on external
                // storage, so each share overwrites the previous file; createNewFile does nothing
                // when the file already exists.
                File dir = Environment.getExternalStorageDirectory(); //Get the directory
                File file = new File(dir.getAbsolutePath() + "/DCIM/Camera/image.jpg"); //Name the File
                try {

                    file.createNewFile();
                    fOut = new FileOutputStream(file);
                    // Compress into jpeg format image at full quality
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // No chooser for a file that was not written.
                    if (fOut != null) {
                        try {
                            fOut.close();
                        } catch (IOException ignored) {
                        }
                    }
                    Toast.makeText(Gridview.this, "Share Failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                String path = file.getAbsolutePath();// get the path of image
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");//This is to share image
                // The extra text carries a store link built from this app's package name and is
                // sent along with the image.
                share.putExtra(Intent.EXTRA_TEXT,
                        "http://play.google.com/store/apps/details?id="
                                + getPackageName());//Here you can share message send link from the play store
                // A content URI from the manifest's FileProvider, readable by the chosen app.
                Uri uri = FileProvider.getUriForFile(Gridview.this, getPackageName() + ".fileprovider", file);// here will be set your recent image
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this flag the app picked in the chooser could not open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share via"));

            }
        });
        folder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Starts MyHome on top of this activity without finishing it, so pressing back
                // returns to the sheet.
                Intent intent = new Intent(Gridview.this,MyHome.class);
                startActivity(intent);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (simpleGrid.getVisibility() == View.VISIBLE) {
                    bm = loadBitmapFromView(
                            simpleGrid,
                            simpleGrid.getWidth(), simpleGrid.getHeight());
                    Const.bmp_view = bm;

                } else if (simpleGrid1.getVisibility() == View.VISIBLE) {

                    bm = loadBitmapFromView(
                            simpleGrid1,
                            simpleGrid1.getWidth(), simpleGrid1.getHeight());

                    Const.bmp_view = bm;
                } else if (simpleGrid2.getVisibility() == View.VISIBLE) {

                    bm = loadBitmapFromView(
                            simpleGrid2,
                            simpleGrid2.getWidth(), simpleGrid2.getHeight());

                    Const.bmp_view = bm;
                } else if (simpleGrid3.getVisibility() == View.VISIBLE) {

                    bm = loadBitmapFromView(
                            simpleGrid3,
                            simpleGrid3.getWidth(), simpleGrid3.getHeight());

                    Const.bmp_view = bm;
                }


                // If no grid was visible, bm still holds whatever an earlier click rendered.
                imgsave(bm);

            }
        });

        // Each paper branch shows only its own grid, fixes that grid to a pixel size, and picks
        // size and columns by photo width band: under 350, up to 490, 491 to 609, 610 to 699, and
        // 700 or more (A7 merges the last two bands).
        if(Const.units.equals("A7 Paper")) {

            simpleGrid3.setVisibility(View.VISIBLE);
            simpleGrid2.setVisibility(View.GONE);
            simpleGrid1.setVisibility(View.GONE);
            simpleGrid.setVisibility(View.GONE);

            ViewGroup.LayoutParams lp = simpleGrid3.getLayoutParams();
            lp.width = 874;
            lp.height = 1240;
            simpleGrid3.setLayoutParams(lp);

            // Example: a photo 550 wide and 600 high falls in the 491 to 609 band, giving 2 cells
            // in 1 column; a height of 610 or more drops this to 1 cell.
            if(Const.bmp_view.getWidth()<350){

                size = 6;
                simpleGrid3.setNumColumns(2);
            }else if(Const.bmp_view.getWidth()<=490){

                size = 4;
                simpleGrid3.setNumColumns(2);
            }else if(Const.bmp_view.getWidth()>490&&Const.bmp_view.getWidth()<610){

                size = 2;
                simpleGrid3.setNumColumns(1);

                if(Const.bmp_view.getHeight()>=610){

                    size = 1;
                    simpleGrid3.setNumColumns(1);
                }
            }else if(Const.bmp_view.getWidth()>=610){

                size = 1;
                simpleGrid3.setNumColumns(1);
            }

        }else if(Const.units.equals("A6 Paper")) {

            simpleGrid3.setVisibility(View.GONE);
            simpleGrid2.setVisibility(View.VISIBLE);
            simpleGrid1.setVisibility(View.GONE);
            simpleGrid.setVisibility(View.GONE);

            ViewGroup.LayoutParams lp = simpleGrid2.getLayoutParams();
            lp.width = 1240;
            lp.height = 1748;
            simpleGrid2.setLayoutParams(lp);

            // Example: width 400 gives 9 cells in 3 columns. Width 550 with height 720 first sets
            // 4 cells, then the height check at 710 reduces this to 1 cell in 1 column.
            if(Const.bmp_view.getWidth()<350){
                size = 12;
                simpleGrid2.setNumColumns(3);
            }else if(Const.bmp_view.getWidth()<=490){

                size = 9;
                simpleGrid2.setNumColumns(3);
            }else if(Const.bmp_view.getWidth()>490&&Const.bmp_view.getWidth()<610){

                size = 4;
                simpleGrid2.setNumColumns(2);

                if(Const.bmp_view.getHeight()>=710){

                    size = 1;
                    simpleGrid2.setNumColumns(1);
                }
            }else if(Const.bmp_view.getWidth()>=610&&Const.bmp_view.getWidth()<700){

                size = 4;
                simpleGrid2.setNumColumns(2);
            }else if(Const.bmp_view.getWidth()>=700){

                size = 2;
                simpleGrid2.setNumColumns(1);
            }

        }else if(Const.units.equals("A5 Paper")) {

            simpleGrid3.setVisibility(View.GONE);
            simpleGrid2.setVisibility(View.GONE);
            simpleGrid1.setVisibility(View.VISIBLE);
            simpleGrid.setVisibility(View.GONE);

            ViewGroup.LayoutParams lp = simpleGrid1.getLayoutParams();
            lp.width = 1748;
            lp.height = 2480;
            simpleGrid1.setLayoutParams(lp);

            // Example: width 300 gives 30 cells in 5 columns, which is six rows; width 650 gives 6
            // cells in 2 columns.
            if(Const.bmp_view.getWidth()<350){

                size = 30;
                simpleGrid1.setNumColumns(5);
            }else if(Const.bmp_view.getWidth()<=490){

                size = 16;
                simpleGrid1.setNumColumns(4);
            }else if(Const.bmp_view.getWidth()>490&&Const.bmp_view.getWidth()<610){

                size = 9;
                simpleGrid1.setNumColumns(3);
            }else if(Const.bmp_view.getWidth()>=610&&Const.bmp_view.getWidth()<700){

                size = 6;
                simpleGrid1.setNumColumns(2);
            }else if(Const.bmp_view.getWidth()>=700){

                size = 4;
                simpleGrid1.setNumColumns(2);
            }


        }else if(Const.units.equals("A4 Paper")) {

            simpleGrid3.setVisibility(View.GONE);
            simpleGrid2.setVisibility(View.GONE);
            simpleGrid1.setVisibility(View.GONE);
            simpleGrid.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams lp = simpleGrid.getLayoutParams();
            lp.width = 2480;
            lp.height = 3508;
            simpleGrid.setLayoutParams(lp);

            // Unlike the other sheets, the smallest band here uses 4 columns (32 cells, eight
            // rows), while the next two bands both give 30 cells in 5 columns.
            if(Const.bmp_view.getWidth()<350){

                size = 32;
                simpleGrid.setNumColumns(4);
            }else if(Const.bmp_view.getWidth()<=490){

                size = 30;
                simpleGrid.setNumColumns(5);
            }else if(Const.bmp_view.getWidth()>490&&Const.bmp_view.getWidth()<610){

                size = 30;
                simpleGrid.setNumColumns(5);
            }else if(Const.bmp_view.getWidth()>=610&&Const.bmp_view.getWidth()<700){

                size = 16;
                simpleGrid.setNumColumns(4);
            }else if(Const.bmp_view.getWidth()>=700){

                size = 12;
                simpleGrid.setNumColumns(3);

            }
        }

        // Adds the same Bitmap reference size times, so every cell shows Const.bmp_view; with size
        // 0 the list stays empty and the grid shows no cells.
        for(int i =0;i<size;i++){
            bitmapArray.add(Const.bmp_view);
        }

        System.out.println("bitmapArray"+bitmapArray);
        System.out.println("size"+size);

        // One adapter and one list serve all four grids; only the visible grid is drawn.
        CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), bitmapArray);
        simpleGrid.setAdapter(customAdapter); // set the adapter to provide layout of each item

        simpleGrid1.setAdapter(customAdapter);

        simpleGrid2.setAdapter(customAdapter);

        simpleGrid3.setAdapter(customAdapter);

    }


    /**
     * Draws the view in its current state into a new ARGB_8888 bitmap of the given size, clipping
     * anything outside it. Width and height must be positive, or createBitmap throws
     * IllegalArgumentException; a grid that has not been laid out yet reports 0 for both.
     */
    public static  Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }


    /**
     * Saves finalgrid's drawing cache instead of a passed-in bitmap, otherwise following the same
     * steps as imgsave(Bitmap); returns the saved file path, or null on failure.
     */
    public String imgsave() {

        freeMemory();
        // deleteCache removes the app cache directory and everything in it before each save.
        deleteCache(getBaseContext());
        finalgrid.setDrawingCacheEnabled(true);

        String root = Environment.getExternalStorageDirectory().toString();

        File myDir = new File(root, AppUtility.photodir);

        // Returns null when the photo directory neither exists nor can be created; nothing is
        // written in that case.
        if (!myDir.exists()) {
            if (!myDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        // Names are unique only per second: two saves in the same second get the same name, and
        // the second write replaces the first file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File mediaFile;
        String mImageName = "IMG_" + timeStamp + ".jpg";


        mediaFile = new File(myDir.getPath() + File.separator + mImageName);
        Log.e("PATH", "" + mediaFile.getAbsolutePath());

        finalgrid.setDrawingCacheEnabled(true);

        gridBitmap = finalgrid.getDrawingCache();

        try {
            // The cached view bitmap is read here and again by compress below, so the cache must
            // stay enabled until both are done.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    gridBitmap, "img", "img");
            FileOutputStream fos = new FileOutputStream(mediaFile);
            // Use the compress method on the BitMap object to write image to
            // the OutputStream

            gridBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            // Disabling the drawing cache releases the cached bitmap, so this must come after
            // compress has read it.
            finalgrid.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT)
                    .show();
            fos.flush();
            fos.close();
        } catch (FileNotFoundException ex) {
            Log.e("GREC", ex.getMessage(), ex);
            Toast.makeText(this, "Save Failed", Toast.LENGTH_SHORT).show();
            return null;
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            Toast.makeText(this, "Save Failed", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Reached only when the file was written: a failed write returns null above.
        MediaScannerConnection.scanFile(this,
                new String[] { mediaFile.getAbsolutePath() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

        return mediaFile.getAbsolutePath();
    }

    /**
     * Writes the given bitmap to a new JPEG at quality 50 in AppUtility.photodir on external
     * storage, also inserts it into MediaStore, then asks the media scanner to index the file.
     * Returns the file's absolute path, or null if the directory could not be made or the write
     * failed.
     */
    public String imgsave(Bitmap bitmap) {

        freeMemory();
        deleteCache(getBaseContext());

        String root = Environment.getExternalStorageDirectory().toString();

        File myDir = new File(root, AppUtility.photodir);

        if (!myDir.exists()) {
            if (!myDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File mediaFile;
        String mImageName = "IMG_" + timeStamp + ".jpg";


        mediaFile = new File(myDir.getPath() + File.separator + mImageName);
        Log.e("PATH", "" + mediaFile.getAbsolutePath());

        try {
            // insertImage stores its own image in MediaStore, separate from the file written
            // below, so a successful save leaves two images.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    bitmap, "img", "img");
            FileOutputStream fos = new FileOutputStream(mediaFile);
            // Use the compress method on the BitMap object to write image to
            // the OutputStream

            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT)
                    .show();
            fos.flush();
            fos.close();
        } catch (FileNotFoundException ex) {
            Log.e("GREC", ex.getMessage(), ex);
            Toast.makeText(this, "Save Failed", Toast.LENGTH_SHORT).show();
            return null;
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            Toast.makeText(this, "Save Failed", Toast.LENGTH_SHORT).show();
            return null;
        }
        // scanFile runs asynchronously, so the path is returned before the scan finishes; the
        // callback only logs the result.
        MediaScannerConnection.scanFile(this,
                new String[] { mediaFile.getAbsolutePath() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });


        return mediaFile.getAbsolutePath();
    }

    /**
     * Asks the runtime to run finalizers and collect garbage; these are requests, and the VM may
     * ignore them.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Any exception from clearing the cache is swallowed, so a save goes on even if clearing
     * fails.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();

            deleteDir(dir);
        } catch (Exception e) {
        }

    }

    /**
     * Deletes depth first, because a directory can only be removed once it is empty. It stops and
     * returns false at the first child that cannot be removed, leaving the rest in place, and
     * returns false for null or for a path that does not exist.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
}

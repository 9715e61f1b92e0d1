/*
 * Keeps app-wide state as public static fields, so any screen reads and writes the same values
 * without passing them around, and nothing here synchronizes access. The category arrays list,
 * bglist, bgNumlist and stickerNumlist start null and are filled by ApplicationManager.onCreate,
 * so they can be read only after the Application is created. ALLSUIT_FACE names the Pictures
 * subfolder that AppUtility.saveFace writes into and isExistFaceFolder checks.
 */
package com.PeldaTro.passport.photomaker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.ArrayList;

public class Const {

	public static int HEIGHT;
	public static int Screenheight;
	public static int Screenwidth;

	public static int position = 1;
	public static boolean screen = true;
	public static int listitems;
	public static int navtrack;
	public static int nav = 0;
	public static int cropres = 0;
	public static int morecount;

	public static int webcount;
	public static int webcount1;
	public static int webstcount;
	public static int webstcount1;

	public static int tab1position;
	public static int tab2position;
	public static int tab3position;
	public static int tab4position;
	public static int tab5position;
	public static int tab6position;
	public static int tabscreen;

	public static int okval = 0;
	public static int taxtval = 0;
	public static int suitval = 0;
	public static int imgcount = 5;
	public static int imgcount1 = 2;
	public static int imgcount2 = 1;
	public static int stcount1 = 2;
	public static int stcount = 5;
	public static int tab = 0;
	public static int cutok;
	public static int bglock = 0;
	public static int stlock = 0;
	public static int favval = 0;
	public static int cutrotate = 0;
	public static int cutrtval = 0;
	public static int bgval = 0;
	public static int stickval = 0;
	public static int effect = 0;

	public static boolean bgtouch = false;
	public static int sticker = 0;

	public static int bgsticker = 0;

	public static int tabBgonline = 0;
	public static int bgonline = 0;

	public static int imgsts = 0;
	public static int tabsts = 0;
	public static int getpicsts = 0;
	public static int ownbackground;

	public static Drawable dr;

	/**
	 * frame is protected, so only this package and subclasses reach it, unlike the public fields
	 * around it.
	 */
	protected static Bitmap frame;
	public static int frameval;
	public static Bitmap cropimg;
	public static Bitmap finalimg;
	public static Bitmap stickerbmp;
	public static int bgs;
	public static int bgsval;

	public static float imgwidth = 0;
	public static float imgheight = 0;
	/**
	 * selectedItems has no initializer and stays null until some caller assigns a list.
	 */
	public static ArrayList<String> selectedItems;

	public static int textsticker = 0;
	public static int tcolor = Color.BLACK;

	/**
	 * ApplicationManager fills this with 19 names and stickerNumlist with 19 numbers; keep both
	 * the same length so one index addresses both arrays.
	 */
	public static String[] list;
	/**
	 * Filled at startup with 13 names, paired by index with the 13 entries of bgNumlist.
	 */
	public static String[] bglist;
	public static int[] bgNumlist;
	public static int[] stickerNumlist;

	public static String cuntryname;

	public static Bitmap background_view;
	public static Bitmap Suit_view;

	public static String size;
	public static String units;
	public static boolean stop = true;
	public static boolean viewstop = true;

	public static Bitmap bmp_view;
	public static Bitmap crobmp_view;

	public static int onlineimg;
	public static int photobg;

	public static String filterid;

	public static int echoval;
	public static int penval;
	public static int textval;
	public static int blurval;

	public static Uri imguri = null;

	/**
	 * Created up front, unlike selectedItems, so callers can add to it without a null check.
	 */
	public static ArrayList<Bitmap> bitmapArray = new ArrayList<Bitmap>();
	public static int[] mBenzbglist;
	public static int r;
	public static int[] mBenzstickerlist;
	public static int sti;
	public static Bitmap mBitmap;
	/**
	 * getBitmap and setBitmap only read and write mBitmap, which is also public, so direct
	 * assignment has the same effect; the stored Bitmap is shared by reference, not copied.
	 */
	public static Bitmap getBitmap() {
		return mBitmap;
	}

	public static void setBitmap(Bitmap getBitmap) {
		mBitmap = getBitmap;
	}

	/**
	 * These keys start null, since nothing in this class assigns them.
	 */
	public static String API_KEY;
	public static String SECRET_KEY;
	public static String ACCESS_KEY;
	public static int bgcatid;

	public static int bgtabscreen = 0;
	public static int bgtabscreenofline = 0;

	/**
	 * Renaming this moves where saveFace writes and where isExistFaceFolder looks, so faces saved
	 * under the old name would no longer be found.
	 */
	public static String ALLSUIT_FACE = "allsuit face";

}

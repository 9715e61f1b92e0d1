package com.PeldaTro.passport.photomaker;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Wraps one Context, a spinner dialog built from it, and the private "MyPrefs" preferences. The
 * save methods write into subfolders of the public Pictures directory.
 */
public class AppUtility {

	Context context;
	String TAG = "APPUTIL";

	ProgressDialog pDialog;
	ProgressDialog progressDialog;
	private boolean externalStorageAvailable;
	private boolean externalStorageWriteable;

	public static String photodir = "peldatro";

	SharedPreferences sharedpreferences;

	public static int REQFRAMECODE = 10002;
	public static int REQERASECODE = 10001;
	public static int HEIGHT;

	public AppUtility(Context context) {
		super();

		this.context = context;
		pDialog = new ProgressDialog(context);
		sharedpreferences = context
				.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
	}

	/**
	 * Path of the last file from saveBitmap or saveFace. It stays empty until one of them runs.
	 */
	String filesavepath = "";

	/**
	 * Scales to w x h and writes a quality-100 JPEG to Pictures/peldatro. It returns null, and
	 * records no path, when the folder cannot be created or the write fails.
	 */
	@SuppressLint("SimpleDateFormat")
	public String saveBitmap(Bitmap bitmap, int w, int h) {

		File file = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				photodir);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				Log.d("MyCameraApp", "failed to create directory");
				return null;
			}
		}
		// The name has one-second resolution, so two saves within the same second get the same
		// name and the second overwrites the first.
		File file1 = new File(file.getPath() + File.separator + "IMG_"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
				+ ".jpg");
		Log.e("PATH", file1.getAbsolutePath());
		// The result is exactly w x h whatever the source aspect ratio, so a 400x300 source with
		// w=h=600 gets stretched. With filter false, pixels are sampled without smoothing.
		Bitmap bmp = Bitmap.createScaledBitmap(bitmap, w, h, false);

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file1);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			Log.e("GREC", e.getMessage(), e);
			return null;
		} catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
			return null;
		}

		filesavepath = file1.getAbsolutePath();
		return file1.getAbsolutePath();
	}

	/**
	 * Writes a PNG into Pictures/ALLSUIT_FACE. Like saveBitmap, it returns null, and records no
	 * path, when the folder cannot be created or the write fails.
	 */
	public String saveFace(Bitmap image) {

		File pictureFile;
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Const.ALLSUIT_FACE);
		if (!file.exists()) {
			if (!file.mkdirs()) {
				Log.d("MyCameraApp", "failed to create directory");

				pictureFile = new File(file.getPath() + File.separator + ".nomedia");
				return null;
			}
		}
		pictureFile = new File(file.getPath() + File.separator + "IMG_"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
				+ ".png");
		Log.e("PATH", pictureFile.getAbsolutePath());
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(pictureFile);
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
			// PNG is a lossless format, the compression factor (100) is ignored
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			Log.e("GREC", e.getMessage(), e);
			return null;
		} catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
			return null;
		}

		filesavepath = pictureFile.getAbsolutePath();
		return pictureFile.getAbsolutePath();

	}

	/**
	 * True when anything exists at that path, including a plain file.
	 */
	public boolean isExistFaceFolder() {

		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Const.ALLSUIT_FACE);
		if (!file.exists()) {
			return false;
		} else {
			return true;
		}
	}

	public String getfilesavedname() {

		return filesavepath;
	}

	/**
	 * True if any network reported by getAllNetworkInfo is CONNECTED. It is false when the service
	 * or the list is null.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

		}
		return false;
	}

	/**
	 * Re-reads the state on every call, so each public check reflects storage at the moment it is
	 * asked.
	 */
	private void checkStorage() {

		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			externalStorageAvailable = externalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			externalStorageAvailable = true;
			externalStorageWriteable = false;
		} else {
			// Something else is wrong. It may be one of many other states, but
			// all we need

			// to know is we can neither read nor write
			externalStorageAvailable = externalStorageWriteable = false;
		}
	}

	public void showProgressDialog() {
		pDialog.setCancelable(true);
		pDialog.setMessage("Please wait...");
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.show();

	}

	public void hideProgressDialog() {

		if (pDialog != null) {
			pDialog.dismiss();
		}
	}

	/**
	 * check the external storage is available or not.
	 */
	public boolean isExternalStorageAvailable() {
		checkStorage();
		if (externalStorageAvailable) {
			return true;
		}
		return false;
	}

	/**
	 * check the external storage is writeable or not.
	 */

	public boolean isExternalStorageWriteable() {
		checkStorage();
		if (externalStorageWriteable) {
			return true;
		}
		return false;
	}

	/**
	 * check the external storage is available and writeable.
	 */

	public boolean isExternalStorageAvailableAndWriteable() {
		checkStorage();
		if (externalStorageAvailable && externalStorageWriteable) {
			return true;
		}
		return false;
	}

	public void setTemplate(String template) {
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("Template", template);
		// commit writes synchronously and reports success, but that result is dropped here.
		editor.commit();
	}

	public String getTemplate() {
		// Returns an empty string until setTemplate has stored a value.
		return sharedpreferences.getString("Template", "");
	}

	public void setBackgrounds(String backgrounds) {
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("backgrounds", backgrounds);
		editor.commit();
	}

	public String getBackgrounds() {
		return sharedpreferences.getString("backgrounds", "");
	}

}

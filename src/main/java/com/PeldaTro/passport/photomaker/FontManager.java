/*
 * Loads typefaces from the app assets; FONTAWESOME is an asset path under fonts/ to pass to
 * getTypeface.
 */
package com.PeldaTro.passport.photomaker;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {
    public static final String ROOT = "fonts/",
            FONTAWESOME = ROOT + "akaDora.ttf";

    public static Typeface getTypeface(Context context, String font) {
        return Typeface.createFromAsset(context.getAssets(), font);
    }
}

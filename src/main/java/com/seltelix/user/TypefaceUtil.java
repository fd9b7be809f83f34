package com.seltelix.user;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class TypefaceUtil {

    // Replaces the Typeface held in Typeface's static field (e.g. "SERIF") with a font from the assets
    public static void overrideFont(Context context, String defaultFontName, String assetPath) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            Field field = Typeface.class.getDeclaredField(defaultFontName);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Exception e) {
            Log.e("TypefaceUtil", "Cannot set " + assetPath + " as " + defaultFontName, e);
        }
    }
}

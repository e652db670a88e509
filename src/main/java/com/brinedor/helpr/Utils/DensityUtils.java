/*
 * Static helpers on the current display metrics: dp, px and sp conversion, screen size, the cached
 * grid column count, recursive scaling of a view tree, the soft keyboard, installed-package checks
 * and asset bitmaps. Several methods only forward to another under a second name. Asset loading
 * takes the application context from HelprApplication rather than a passed one.
 */
package com.brinedor.helpr.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.helpr.application.HelprApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * Screen and density helpers: dp/px conversion, screen size, the tool grid's column count,
 * scaling a layout drawn for a base width, the soft keyboard and bitmaps from the assets.
 */
public class DensityUtils {

    /**
     * Stays 4 until init sets it from the screen width.
     */
    private static int columnCount = 4;

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 10.3 dp at
        // density 2.0 is 20.6 + 0.5, giving 21 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2sp(Context context, float px) {
        // No rounding; scaledDensity also carries the user's font scale, so the result follows
        // that setting.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Caches the grid's column count for this screen: five columns from 400 dp wide, else four. */
    public static void init(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Pixels over density give the width in dp: 1080 px at density 2.625 is about 411 dp,
        // giving 5; at density 3.0 it is 360 dp, giving 4. The width of the current orientation is
        // used.
        columnCount = dm.widthPixels / dm.density >= 400 ? 5 : 4;
    }

    public static int getColumnCount() {
        return columnCount;
    }

    /** Scales the sizes, margins, paddings and text sizes of a view and its children by scale. */
    public static void scaleView(View view, float scale, Context context) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only positive sizes scale, so MATCH_PARENT, WRAP_CONTENT and 0 stay as they are; the
            // casts drop fractions.
            if (lp.width > 0) lp.width = (int) (lp.width * scale);
            if (lp.height > 0) lp.height = (int) (lp.height * scale);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins((int) (mlp.leftMargin * scale), (int) (mlp.topMargin * scale),
                        (int) (mlp.rightMargin * scale), (int) (mlp.bottomMargin * scale));
            }
            // Set back so that the view requests a new layout with the changed values.
            view.setLayoutParams(lp);
        }
        view.setPadding((int) (view.getPaddingLeft() * scale), (int) (view.getPaddingTop() * scale),
                (int) (view.getPaddingRight() * scale), (int) (view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Read and set in px, so the scale applies to the size as shown; calling scaleView
            // twice scales twice.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i), scale, context);
            }
        }
    }

    public static void setViewScale(View view, float scale, Context context) {
        scaleView(view, scale, context);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token, so nothing is hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void showSoftInput(Activity activity, View view) {
        // Focus first, so that the keyboard serves this view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Leaves a screen tidily: the keyboard goes down before it closes. */
    public static void onActivityClose(Activity activity) {
        hideSoftInput(activity);
    }

    public static void release(Activity activity) {
        hideSoftInput(activity);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A bitmap from the app's assets, or null when the asset is missing. */
    public static Bitmap loadAssetBitmap(String path) {
        try {
            InputStream in = HelprApplication.getContext().getAssets().open(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Closed whether or not decoding succeeds; an IOException from opening or closing
                // yields null, and decodeStream returns null for data it cannot decode.
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap decodeBitmap(String path) {
        return loadAssetBitmap(path);
    }
}

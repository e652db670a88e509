/*
 * Shows a full-screen splash image and adds a launcher shortcut on the very first run. After 300
 * ms it hands off to the runnable chain that opens the home screen and then closes this screen.
 * The decoded bitmap is kept in a field so it can be recycled when the screen is destroyed.
 */
package com.brinedor.helpr.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.brinedor.helpr.R;

public class SplashAcitivity extends FullscreenActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        this.splashImage = (ImageView)this.findViewById(R.id.img_splash);

        SharedPreferences preferences = this.getSharedPreferences("config", Context.MODE_PRIVATE);
        // The flag is stored before the broadcast, so the shortcut request is sent at most once
        // per app data, even if the launcher ignores it.
        boolean isCreatedIcon = preferences.getBoolean("isCreatedIcon", false);
        if (isCreatedIcon == false) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isCreatedIcon", true);
            editor.commit();
            createShortcut();
        }


        // Decoding failures are caught and skipped, which leaves the image view showing whatever
        // the layout gave it.
        try {
            splashBitmap= BitmapFactory.decodeResource(getResources(),R.drawable.splash);
            if (splashBitmap!=null) {
                splashImage.setImageBitmap(splashBitmap);
            }
        }
        catch (Exception e) {

        }

        // The Handler is created on the main thread, so the runnable runs there 300 ms later.
        new Handler().postDelayed(new SplashStartRunnable(this), 300);
    }

    @Override
    protected void onStart(){
        super.onStart();
    }
    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy(){

        // The bitmap is recycled only once; the field is then cleared, so a second pass does
        // nothing.
        if (splashBitmap!=null) {
            if (!splashBitmap.isRecycled()) {
                splashBitmap.recycle();
                splashBitmap = null;
            }
        }

        super.onDestroy();
    }

    private void createShortcut(){
        Intent mIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.logo);
        // Asks the launcher not to add a second shortcut with the same name.
        mIntent.putExtra("duplicate", false);
        mIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        mIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.getResources().getString(R.string.app_name));

        Intent intent = new Intent();
        // The shortcut reopens this splash screen as a normal launcher entry.
        intent.setClass(this, SplashAcitivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        mIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        sendBroadcast(mIntent);
    }


    private ImageView splashImage;
    private Bitmap splashBitmap = null;
}

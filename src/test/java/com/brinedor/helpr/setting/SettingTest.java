/*
 * Robolectric tests of the settings screen, opened from the home activity: bundled and picked
 * wallpapers, the icon sort toggle, the start page choice, clearing the image cache, and the about
 * screen. The wallpaper repository and the picture-file statics are reset before each test because
 * they outlive an activity. openSettings builds the settings activity by hand from the intent the
 * home screen starts, tapWallpaper and framed work on the single row that holds every thumbnail,
 * and the results are read from PreferenceUtils, the broadcasts the app has sent, and the centre
 * pixels of the repository's bitmaps.
 */
package com.brinedor.helpr.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.PreferenceUtils;
import com.brinedor.helpr.Utils.image.ImageFileManager;
import com.brinedor.helpr.home.HelprActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingTest {

    /** The wallpaper list and the picture files are process-wide: start each test on a fresh app's. */
    @Before
    public void freshWallpapers() {
        WallpaperRepository.release();
        // The static fields are cleared by reflection, so the next use of ImageFileManager has to
        // build new instances.
        ReflectionHelpers.setStaticField(ImageFileManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ImageFileManager.class, "diskCache", null);
    }

    private static HelprSettingAcitivity openSettings(HelprActivity main) {
        main.findViewById(R.id.home_setting).performClick();
        // Robolectric only records the intent, so the test checks its target and then builds and
        // sets up the activity from it; idle(300) gives the wallpaper list time to load.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HelprSettingAcitivity.class.getName(), started.getComponent().getClassName());
        HelprSettingAcitivity settings = Robolectric.buildActivity(HelprSettingAcitivity.class, started).setup().get();
        AppTestSupport.idle(300);
        return settings;
    }

    private static void tapWallpaper(HelprSettingAcitivity settings, int position) {
        // All thumbnails sit in the first child of wallpaperListView, so position counts along
        // that row.
        ViewGroup row = (ViewGroup) settings.wallpaperListView.getChildAt(0);
        row.getChildAt(position).performClick();
        AppTestSupport.idle(500);
    }

    private static boolean framed(HelprSettingAcitivity settings, int position) {
        ViewGroup row = (ViewGroup) settings.wallpaperListView.getChildAt(0);
        return row.getChildAt(position).findViewById(R.id.item_selected).getVisibility() == View.VISIBLE;
    }

    private static int colour(String asset) throws Exception {
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(in);
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
    }

    /**
     * Compares the blue, green and red bytes (shifts 0, 8 and 16) within 4 each and ignores alpha,
     * which tolerates scaling and compression. For example, 0xff3366cc against 0xff3467ca differs
     * by 2, 1 and 1, so it passes.
     */
    private static void assertColour(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(String.format("%08x vs %08x", expected, actual), Math.abs(((expected >> shift) & 0xff) - ((actual >> shift) & 0xff)) <= 4);
        }
    }

    private static boolean wallpaperChangeSent() {
        // Checks every broadcast the application has recorded, so a change sent at any time during
        // the test counts.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent intent : sent) {
            if (HelprSettingAcitivity.HOME_WALLPAPER_CHANGE_ACTION.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aBundledWallpaperBecomesTheHomeWallpaperAndTheBlurredBackground() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        HelprSettingAcitivity settings = openSettings(main);
        // The 19 bundled wallpapers sit at positions 0 to 18.
        assertEquals(19, settings.wallpaperAdapter.getCount());
        // the home screen starts on the last bundled wallpaper, which is marked
        assertTrue(framed(settings, 18));
        AppTestSupport.saveScreen(settings, "settings");

        tapWallpaper(settings, 3);
        assertTrue(framed(settings, 3));
        assertFalse(framed(settings, 18));
        // Position 3 stores bg6_sm.jpg, so a list position is not the number in the file name, and
        // the stored key is the small variant.
        assertEquals("wallpapers/bg6_sm.jpg", PreferenceUtils.getString("selectedWallpaperThumburl", null));
        assertEquals(View.INVISIBLE, settings.maskView.getVisibility());
        assertTrue(wallpaperChangeSent());
        Bitmap home = WallpaperRepository.getInstance().getHomeWallpaper();
        // The home wallpaper is compared with the full-size asset and the blurred background with
        // the small one, each at its centre pixel.
        assertColour(colour("wallpapers/bg6.jpg"), home.getPixel(home.getWidth() / 2, home.getHeight() / 2));
        Bitmap blur = WallpaperRepository.getInstance().getBlurBitmap();
        assertColour(colour("wallpapers/bg6_sm.jpg"), blur.getPixel(blur.getWidth() / 2, blur.getHeight() / 2));

        // the choice is marked again the next time
        settings = openSettings(main);
        assertTrue(framed(settings, 3));
    }

    @Test
    public void aPickedPhotoBecomesTheCustomWallpaper() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        HelprSettingAcitivity settings = openSettings(main);
        settings.findViewById(R.id.btn_background).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A uniform 600x900 colour keeps that colour at every pixel of any scaled or blurred copy,
        // which is why the blur is checked at (5,5).
        File photo = new File(settings.getCacheDir(), "photo.png");
        Bitmap picture = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The mask shows as soon as the result arrives and has to hide again once idle(1000) lets
        // the processing finish.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(View.VISIBLE, settings.maskView.getVisibility());
        AppTestSupport.idle(1000);

        assertEquals(View.INVISIBLE, settings.maskView.getVisibility());
        // The custom wallpaper is inserted at position 0, raising the count from 19 to 20.
        assertEquals(20, settings.wallpaperAdapter.getCount());
        assertEquals(WallpaperSource.CUSTOM, ((WallpaperItem) settings.wallpaperAdapter.getItem(0)).source);
        assertTrue(framed(settings, 0));
        assertTrue(PreferenceUtils.getBoolean("useCustomWallpaper", false));
        assertTrue(wallpaperChangeSent());
        Bitmap home = WallpaperRepository.getInstance().getHomeWallpaper();
        assertColour(0xff3366cc, home.getPixel(home.getWidth() / 2, home.getHeight() / 2));
        Bitmap thumb = WallpaperRepository.getInstance().getCustomThumbnail();
        // The thumbnail's height must equal MAX_HEIGHT and its width must be even.
        assertEquals(HelprSettingAcitivity.MAX_HEIGHT, thumb.getHeight());
        assertEquals(0, thumb.getWidth() % 2);
        assertColour(0xff3366cc, WallpaperRepository.getInstance().getBlurBitmap().getPixel(5, 5));

        // a bundled one again: the custom wallpaper stays in the list but is no longer used
        tapWallpaper(settings, 2);
        assertFalse(PreferenceUtils.getBoolean("useCustomWallpaper", true));
        home = WallpaperRepository.getInstance().getHomeWallpaper();
        assertColour(colour("wallpapers/bg2.jpg"), home.getPixel(home.getWidth() / 2, home.getHeight() / 2));
    }

    @Test
    public void aPickerAnswerWithoutAPhotoChangesNothing() throws Exception {
        HelprSettingAcitivity settings = openSettings(AppTestSupport.startApp());
        settings.findViewById(R.id.btn_background).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        // This result intent carries no data, so nothing is added, the count stays at 19, and the
        // mask has to be hidden after the wait.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent());
        AppTestSupport.idle(1000);

        assertEquals(View.INVISIBLE, settings.maskView.getVisibility());
        assertEquals(19, settings.wallpaperAdapter.getCount());
    }

    @Test
    public void sortStartPageCacheAndAboutAreKept() throws Exception {
        HelprActivity main = AppTestSupport.startApp();
        HelprSettingAcitivity settings = openSettings(main);
        ToggleButton sort = (ToggleButton) settings.findViewById(R.id.switch_arrange);
        // Auto sort starts on and the random start page starts selected; turning sort off stores
        // false under autoSortIcon.
        assertTrue(sort.isChecked());
        sort.performClick();
        assertFalse(PreferenceUtils.getBoolean("autoSortIcon", true));
        assertTrue(settings.randomButton.isSelected());

        // Choosing weather stores false under autoHomeInfoLastPage, so a newly started home
        // activity opens its info pager on page 1.
        settings.weatherButton.performClick();
        assertTrue(settings.weatherButton.isSelected());
        assertFalse(settings.randomButton.isSelected());
        assertFalse(PreferenceUtils.getBoolean("autoHomeInfoLastPage", true));
        // the main screen now opens on its weather page
        assertEquals(1, ((ViewPager) AppTestSupport.startApp().findViewById(R.id.info_pager)).getCurrentItem());

        settings = openSettings(main);
        assertFalse(((ToggleButton) settings.findViewById(R.id.switch_arrange)).isChecked());
        assertTrue(settings.weatherButton.isSelected());
        assertFalse(settings.randomButton.isSelected());
        // it has no violation page: that choice isn't shown
        assertEquals(View.GONE, settings.violationButton.getVisibility());
        settings.randomButton.performClick();
        assertTrue(PreferenceUtils.getBoolean("autoHomeInfoLastPage", false));

        // The cache directory may not exist yet, hence mkdirs. The clear button must remove this
        // file.
        File cached = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "picture");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.btn_clear_diskcache).performClick();
        assertFalse(cached.exists());

        settings.findViewById(R.id.btn_helpr).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutHelprAcitivity.class.getName(), about.getComponent().getClassName());
        // The about screen is also built by hand from the recorded intent before its cancel button
        // is tested.
        AboutHelprAcitivity aboutScreen = Robolectric.buildActivity(AboutHelprAcitivity.class, about).setup().get();
        aboutScreen.findViewById(R.id.bar_cancel).performClick();
        assertTrue(aboutScreen.isFinishing());
    }
}

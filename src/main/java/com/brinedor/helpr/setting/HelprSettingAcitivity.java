/*
 * Settings screen with a blurred wallpaper background, a horizontal wallpaper picker, gallery
 * import, an icon auto-sort toggle, home-page buttons, an about button and a cache-clear button. A
 * wallpaper click posts WallpaperItemClickTask, which selects and scrolls to the item, then calls
 * applyWallpaper. That stores preferences, shows maskView and posts WallpaperBlurTask, whose
 * WallpaperApplyTask hides the mask and swaps the background. A picked gallery image goes through
 * onActivityResult to scheduleCrop, which shows the mask and posts CropImageTask after 400 ms.
 * WallpaperReloadTask, built from a CropImageTask, refreshes the list afterwards. The helper tasks
 * read the package-private view fields directly.
 */
package com.brinedor.helpr.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.crashlytics.android.Crashlytics;
import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.BitmapUtils;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.Utils.PreferenceUtils;
import com.brinedor.helpr.blur.BlurImageUtil;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.helpr.application.HelprApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HelprSettingAcitivity extends FullscreenActivity implements AdapterView.OnItemClickListener {

    /**
     * Upper bounds, in pixels, for the custom thumbnail's width and height in cropAndSaveImage.
     */
    public static final int MAX_WIDTH = 174;
    public static final int MAX_HEIGHT = 310;

    private static final String TAG = "HelprSettingAcitivity";
    /**
     * Request code for the gallery picker, checked in onActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST = 3021;
    private static final int REQUEST_CODE_ALT = 3023;
    /**
     * Broadcast action sent by WallpaperApplyTask and WallpaperReloadTask after the background
     * changes.
     */
    public static final String HOME_WALLPAPER_CHANGE_ACTION = "HOMEWALLPAPER_CHANGE_NOTIFICATION";

    TopActiveBarView topBar;
    HorizontalListView wallpaperListView;
    WallpaperAdapter wallpaperAdapter;
    ToggleButton arrangeSwitch;
    LinearLayout homePageLayout;

    Button randomButton, calendarButton, weatherButton, violationButton;

    ImageView backgroundImage;
    /**
     * Progress overlay, made visible before blur or crop work and hidden by the task that finishes
     * it.
     */
    FrameLayout maskView;

    /**
     * Both handlers are created during construction, so they post to the looper of the thread that
     * builds the activity.
     */
    Handler mainHandler = new Handler();
    Handler delayedHandler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        backgroundImage = (ImageView) this.findViewById(R.id.img_bg);
        // The background starts from the repository's current blur bitmap, before any wallpaper is
        // chosen here.
        backgroundImage.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());

        topBar = (TopActiveBarView) this.findViewById(R.id.action_bar);
        topBar.setTiltleText("设置");
        topBar.setSplitLineVisible(false);
        topBar.setListener(new SettingBarListener(this));

        wallpaperListView = (HorizontalListView) this.findViewById(R.id.wapper_bg_listview);
        ImageLoader imageLoader = ImageLoader.getInstance();
        ArrayList<WallpaperItem> dataList = WallpaperRepository.getInstance().getWallpapers();

        Log.v(TAG, TAG + " orignal dataList size:" + dataList.size());
        wallpaperAdapter = new WallpaperAdapter(this, imageLoader, dataList);
        wallpaperListView.setAdapter(wallpaperAdapter);

        wallpaperListView.setOnItemClickListener(this);

        Button btnBackground = (Button) this.findViewById(R.id.btn_background);
        btnBackground.setOnClickListener(new BackgroundButtonListener(this));

        arrangeSwitch = (ToggleButton) this.findViewById(R.id.switch_arrange);
        // Auto-sort defaults to on when the preference has never been written.
        boolean autoSort = PreferenceUtils.getBoolean("autoSortIcon", true);
        arrangeSwitch.setChecked(autoSort);
        arrangeSwitch.setOnCheckedChangeListener(new ArrangeSwitchListener(this));

        Button aboutHelper = (Button) this.findViewById(R.id.btn_helpr);
        aboutHelper.setOnClickListener(new AboutButtonListener(this));

        Button clearCacheView = (Button) this.findViewById(R.id.btn_clear_diskcache);
        clearCacheView.setOnClickListener(new ClearCacheListener(this));

        homePageLayout = (LinearLayout)this.findViewById(R.id.ly_homepage);

        randomButton = (Button) this.findViewById(R.id.btn_random);
        weatherButton = (Button) this.findViewById(R.id.btn_weather);
        calendarButton = (Button) this.findViewById(R.id.btn_calendar);
        violationButton = (Button) this.findViewById(R.id.btn_violation);

        // All four page buttons share one listener, created in a field initializer that has
        // already run by this point.
        randomButton.setOnClickListener(pageClickListener);
        weatherButton.setOnClickListener(pageClickListener);
        calendarButton.setOnClickListener(pageClickListener);
        violationButton.setOnClickListener(pageClickListener);

        maskView = (FrameLayout) this.findViewById(R.id.process_mask);

        // Both calls need the buttons and the wallpaper adapter assigned above. selectWallpaperAt
        // returns early while the list has no adapter.
        selectLastHomePage();
        selectCurrentWallpaper();
    }

    /**
     * Deselects only the Button children of homePageLayout. Other child views are left untouched.
     */
    final void clearButtonSelection(){

        for(int i = 0;i< homePageLayout.getChildCount();i++){
            View view = homePageLayout.getChildAt(i);
            if(view!=null&& view instanceof Button){
                Button button = (Button)view;
                button.setSelected(false);
            }
        }
    }

    private View.OnClickListener pageClickListener = new HomePageClickListener(this);

    /**
     * When autoHomeInfoLastPage is true (the default), the random page is highlighted. Otherwise
     * the saved homeInfoLastPage (default 0) is compared with each button's numeric string tag.
     * For example, page 2 selects the button tagged "2" and deselects the others, while buttons
     * without a tag keep their state.
     */
    private void selectLastHomePage(){
        boolean autoRestoreLastPage = PreferenceUtils.getBoolean("autoHomeInfoLastPage", true);

        if(autoRestoreLastPage){

            clearButtonSelection();

            randomButton.setSelected(true);
        }else {
            int page = PreferenceUtils.getInt("homeInfoLastPage", 0);
            for(int i = 0;i< homePageLayout.getChildCount();i++){
                View view = homePageLayout.getChildAt(i);
                if(view!=null&& view instanceof Button){
                    Button button = (Button)view;
                    String tag = (String) button.getTag();
                    if(tag!=null){
                        int tagInt = Integer.valueOf(tag);
                        if(tagInt == page){
                            button.setSelected(true);
                        }else{
                            button.setSelected(false);
                        }
                    }
                }
            }
        }

    }

    /**
     * Highlights the wallpaper whose thumbnail matches the stored one, ignoring case. The loop
     * does not break, so the last match wins, and with no match index 0 is highlighted.
     */
    private void selectCurrentWallpaper() {
        String currentThumburl = WallpaperRepository.getInstance().getSelectedWallpaperThumb();
        int select = 0;

        ArrayList<WallpaperItem> dataList = WallpaperRepository.getInstance().getWallpapers();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).thumbnail.equalsIgnoreCase(currentThumburl)) {
                select = i;
            }
        }

        selectWallpaperAt(select);
    }


    protected void onStart() {
        super.onStart();

    }

    protected void onStop() {
        super.onStop();

    }

    protected void onResume() {
        super.onResume();

    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Drops the image loader's in-memory cache before the activity is torn down.
     */
    protected void onDestroy() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.clearMemoryCache();

        super.onDestroy();
    }

    /**
     * Opens any app that offers image content. If none exists, a toast is shown instead of
     * throwing.
     */
    final void pickImage() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

        try {
            startActivityForResult(galleryIntent, PICK_IMAGE_REQUEST);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.photoPickerNotFoundText1, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks the adapter's selected index. A position at or beyond getCount() is ignored.
     */
    void selectWallpaperAt(int pos) {
        if (wallpaperListView == null || wallpaperListView.getAdapter() == null)
            return;
        WallpaperAdapter adapter = WallpaperAdapter.class.cast(wallpaperListView.getAdapter());
        if (pos < adapter.getCount()) {

            adapter.setSelectedIndex(pos);
        }
    }

    /**
     * Scrolls one neighbour of pos into view on the side nearer the visible edge, assuming equal
     * item widths. For example, with first=2 and last=6, pos=3 gives 3 > 1, so it scrolls backward
     * to 2*itemWidth, putting item 2 at the left edge. pos=5 gives 1 > 3 false, so it scrolls
     * forward to 7*itemWidth - listWidth, aligning item 6's right edge with the list's right edge.
     */
    final void scrollToItem(int pos, float listWidth, float itemWidth) {
        int lastIndex = wallpaperListView.getLastVisiblePosition();
        int firstIndex = wallpaperListView.getFirstVisiblePosition();

        boolean backward = (lastIndex - pos) > (pos - firstIndex);

        int count = wallpaperListView.getAdapter().getCount();
        if (backward) {
            if ((pos - 1) >= 0 && (pos - 1) <= firstIndex) {
                int scrollx = (int) ((pos - 1) * (itemWidth));
                wallpaperListView.scrollTo(scrollx);
            }
        } else {

            if ((pos + 1) < count && (pos + 1) >= lastIndex) {
                int scrollx = (int) ((pos + 1) * (itemWidth) - listWidth + itemWidth);
                wallpaperListView.scrollTo(scrollx);
            }
        }
    }


    /**
     * Widths are read during the click, because the task runs later. They stay 0 if parent or view
     * is null. The work is posted so it runs after the click dispatch completes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (wallpaperAdapter != null) {
            Object item = wallpaperAdapter.getItem(position);
            if (item != null && item instanceof WallpaperItem) {
                float listWidth = 0;
                float itemWidth = 0;
                if (parent != null && view != null) {
                    listWidth = parent.getWidth();
                    itemWidth = view.getWidth();
                }
                mainHandler.post(new WallpaperItemClickTask(this, position, listWidth, itemWidth));
            }
        }

    }

    /**
     * Reads the MediaStore orientation in degrees for the image. It returns -1 when the query
     * yields no cursor or no row, and the cursor is closed in every case.
     */
    protected int readImageOrientation(Context context, Uri photoUri) {
        int result = -1;

        Cursor cursor = context.getContentResolver().query(photoUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        if (cursor == null) {
            return result;
        }

        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }

        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Needs an item with a non-null image. The thumbnail URL and a custom-or-not flag are saved
     * before the blur is posted, so the choice persists even if blurring produces nothing.
     */
    void applyWallpaper(WallpaperItem item) {
        if (item != null && item.image != null) {
            maskView.setVisibility(View.VISIBLE);
            PreferenceUtils.putString("selectedWallpaperThumburl", item.thumbnail);
            PreferenceUtils.putBoolean("useCustomWallpaper", (item.source == WallpaperSource.CUSTOM) ? true : false);

            delayedHandler.post(new WallpaperBlurTask(this, item));
        }
    }

    /**
     * Only a successful PICK_IMAGE_REQUEST yields a URI. Any other request code leaves imageUri
     * null and returns without cropping.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri imageUri = null;
            switch (requestCode) {
                case PICK_IMAGE_REQUEST:
                    if (data == null) {
                        Toast.makeText(HelprSettingAcitivity.this, "Load photo from gallery" + " failed", Toast.LENGTH_LONG).show();
                        return;
                    }

                    imageUri = data.getData();
                    break;
            }
            if (imageUri == null) {
                return;
            }
            this.scheduleCrop(imageUri);
        }
    }

    /**
     * The mask is shown at once, and the crop task runs 400 ms later on delayedHandler.
     */
    private void scheduleCrop(final Uri imageUri) {
        maskView.setVisibility(View.VISIBLE);

        delayedHandler.postDelayed(new CropImageTask(this, imageUri), 400);
    }


    /**
     * Decodes the picked image against the screen size, rotating it by the stored orientation when
     * that is neither -1 nor 0, and saves it as the custom wallpaper. It then saves a smaller
     * even-sized thumbnail and stores that thumbnail's radius-25 blur as the repository's blur
     * bitmap. Any exception, such as an unreadable URI, is logged to Crashlytics and the method
     * returns without rethrowing.
     */
    public void cropAndSaveImage(Uri imageUri) {

        int width = DensityUtils.getScreenWidth(HelprApplication.getContext());
        int height = DensityUtils.getScreenHeight(HelprApplication.getContext());

        int orientation = readImageOrientation(HelprApplication.getContext(), imageUri);
        Log.v("url", imageUri.toString());
        try {
            Log.v("orientation", "CropImageTask Orientation : " + orientation);

            // The URI is opened twice and both streams are handed to BitmapUtils.decodeBitmap.
            Bitmap cropbitmap = BitmapUtils.decodeBitmap(HelprApplication.getContext().getContentResolver().openInputStream(imageUri), HelprApplication.getContext().getContentResolver().openInputStream(imageUri), width, height);

            if ((orientation != -1) && (orientation != 0)) {
                Matrix matrix = new Matrix();
                matrix.setRotate(orientation, cropbitmap.getWidth(), cropbitmap.getHeight());

                Bitmap rotated = Bitmap.createBitmap(cropbitmap, 0, 0, cropbitmap.getWidth(), cropbitmap.getHeight(), matrix, true);
                // The unrotated bitmap is recycled only once a rotated copy exists, so cropbitmap
                // always refers to a live bitmap.
                if (rotated != null) {
                    if (cropbitmap != null && !cropbitmap.isRecycled()) {

                        cropbitmap.recycle();
                    }
                    cropbitmap = rotated;
                }
            }

            WallpaperRepository.getInstance().saveCustomWallpaper(cropbitmap);
            int thumbWidth = cropbitmap.getWidth();
            int thumbHeight = cropbitmap.getHeight();

            // Scale the image if needed
            if (cropbitmap != null && Math.max(cropbitmap.getWidth(), cropbitmap.getHeight()) > MAX_HEIGHT) {
                float ratio = (float) cropbitmap.getWidth() / cropbitmap.getHeight();

                // Example: 1080x1920 gives ratio 0.5625, so height is capped at 310 and width
                // becomes 174. 1920x1080 gives ratio about 1.78, so width is capped at 174 and
                // height becomes 97. Neither branch enlarges a side.
                if (ratio > 1.0f) {
                    //w>h
                    thumbWidth = thumbWidth > MAX_WIDTH ? MAX_WIDTH : thumbWidth;
                    thumbHeight = (int) (thumbWidth / ratio);
                } else {
                    //h>=w
                    thumbHeight = thumbHeight > MAX_HEIGHT ? MAX_HEIGHT : thumbHeight;
                    thumbWidth = (int) (thumbHeight * ratio);
                }
            }

            // Odd sides are rounded down to even, so the 174x97 case above becomes 174x96.
            if (thumbWidth % 2 != 0 || thumbHeight % 2 != 0) {
                if (thumbWidth % 2 != 0) {
                    thumbWidth -= 1;
                }
                if (thumbHeight % 2 != 0) {
                    thumbHeight -= 1;
                }
            }
            Bitmap thumbBitmap = Bitmap.createScaledBitmap(cropbitmap, thumbWidth, thumbHeight, true);

            WallpaperRepository.getInstance().saveCustomThumbnail(thumbBitmap);

            // The blur uses the thumbnail, not the full image. The thumbnail is recycled
            // afterwards because only the blurred copy is kept.
            Bitmap blurbitmap = BlurImageUtil.blur(this, thumbBitmap, 25);
            WallpaperRepository.getInstance().setBlurBitmap(blurbitmap);

            if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
                thumbBitmap.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }

}

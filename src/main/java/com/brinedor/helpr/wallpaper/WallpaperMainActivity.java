/*
 * Shows a paged grid of wallpapers for one fixed category and a selectable type, and opens the
 * chosen one in ImagePagerActivity. Pages are requested from the WallpaperRepository singleton
 * with this activity as listener. onWallpapersLoaded then parses the JSON into WallpaperItem
 * objects, replaces the grid contents through showImages and records the page number per category
 * and type. The images list is shared with WallpaperGridAdapter, and after a full page a trailing
 * null in it marks the footer cell.
 */
package com.brinedor.helpr.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.home.SplashAcitivity;
import com.brinedor.json.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperMainActivity extends FullscreenActivity implements WallpaperRepository.OnWallpapersLoadedListener {
    private static final String TAG = "WallpaperMainActivity";

    public static final String EXTRA_IMAGES = "com.brinedor.helpr.wallpaper.IMAGES";
    public static final String EXTRA_IMAGE_POSITION = "com.brinedor.helpr.wallpaper.IMAGE_POSITION";

    /**
     * A page with at least this many entries counts as full, so a footer is added for another
     * page.
     */
    public static final int PAGE_SIZE = 51;
    /**
     * showImages treats a total of exactly this many images as the end, even when a full page
     * arrives.
     */
    private static final int MAX_IMAGES = 1000;

    FrameLayout maskLayout;
    private FrameLayout paperTypesLayout;
    private View cancelButton;
    private View saveButton;

    private GridView gridView;
    private FrameLayout processLayout;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    WallpaperGridAdapter adapter;

    private boolean fromSplash = false;
    /**
     * Set true when a page shorter than PAGE_SIZE arrives, or when the total is exactly
     * MAX_IMAGES, and reset to false on each type switch.
     */
    boolean endReached;

    private ArrayList<WallpaperItem> images = new ArrayList<WallpaperItem>();
    /**
     * Last loaded page per category and type, keyed as "ordinal_typeId".
     */
    private HashMap<String, Integer> pageNumbers = new HashMap<String, Integer>();

    private WallpaperCategory category;
    private int currentTypeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_main);

        processLayout = (FrameLayout) findViewById(R.id.ly_process);
        maskLayout = (FrameLayout) findViewById(R.id.ly_mask);
        paperTypesLayout = (FrameLayout) findViewById(R.id.ly_paper_types);
        cancelButton = (FrameLayout) findViewById(R.id.btn_cancel);
        saveButton = (FrameLayout) findViewById(R.id.btn_save);

        cancelButton.setOnClickListener(new ExitClickListener(this));
        saveButton.setOnClickListener(new SaveButtonClickListener(this));
        maskLayout.setOnTouchListener(new HideMaskTouchListener(this));

        category = WallpaperCategory.PXAPIHelperPhotoFeatureEditors;
        currentTypeId = 0;
        // The adapter must exist before the first request, since onWallpapersLoaded leads to
        // showImages, which uses it without a null check.
        setupGridView();
        bindTypeButtons(paperTypesLayout);

        if (processLayout != null) {
            processLayout.setVisibility(View.VISIBLE);
        }
        loadNextPage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A non-null result sets fromSplash, which makes exitActivity start SplashAcitivity after
        // finishing.
        if (XGPushManager.onActivityStarted(this) != null) {
            fromSplash = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled and this activity is unregistered as the singleton's
        // listener before teardown.
        WallpaperRepository.getInstance().cancelRequests();
        WallpaperRepository.getInstance().setListener(null);
        super.onDestroy();
    }

    private void setupGridView() {

        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new GridItemClickListener(this));

        adapter = new WallpaperGridAdapter(this,images, imageLoader);
        adapter.setFooterClickListener(new FooterClickListener(this));
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new GridScrollListener(this));
    }

    /**
     * Walks the view tree depth-first and gives every clickable Button a TypeButtonClickListener,
     * searching nested ViewGroups that have children recursively.
     */
    private void bindTypeButtons(ViewGroup rootView) {
        if (rootView != null) {
            for (int i = 0; i < rootView.getChildCount(); i++) {
                View childView = rootView.getChildAt(i);
                if (childView != null && childView instanceof Button && childView.isClickable()) {
                    Button button = (Button) childView;
                    button.setOnClickListener(new TypeButtonClickListener(this));
                }

                if (childView instanceof ViewGroup) {
                    ViewGroup eachGroup = (ViewGroup) childView;

                    if (eachGroup.getChildCount() > 0) {
                        bindTypeButtons(eachGroup);
                    }

                }

            }
        }
    }

    void onTypeButtonClick(Button button) {
        String str = button.getText().toString();
        // Buttons with empty text are ignored; otherwise the type loads and the panel closes.
        if (str != null && str.length() > 0) {
            loadType(button);
            setTypesPanelVisible(false);
        }
    }

    final void toggleTypesPanel() {
        setTypesPanelVisible(paperTypesLayout.getVisibility() == View.VISIBLE ? false : true);
    }

    void setTypesPanelVisible(boolean visible) {
        if (visible) {
            // The mask is shown and hidden together with the panel, so a touch outside the panel
            // lands on the mask and closes it.
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade);
            paperTypesLayout.startAnimation(anim);
            paperTypesLayout.setVisibility(View.VISIBLE);
            maskLayout.setVisibility(View.VISIBLE);
        } else {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            paperTypesLayout.startAnimation(anim);
            paperTypesLayout.setVisibility(View.INVISIBLE);
            maskLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void loadType(Button button) {
        String tagString = (String) button.getTag();
        // The button's tag must be a decimal string; a missing or non-numeric tag throws
        // NumberFormatException.
        int typeId = Integer.valueOf(tagString);
        currentTypeId = typeId;
        endReached = false;

        // Requests still running for the previous type are cancelled before the switch.
        WallpaperRepository.getInstance().cancelRequests();

        JSONArray cachedWallpapers = WallpaperRepository.getInstance().getCachedWallpapers(category, typeId);
        // Cached data fills the grid at once, with no request and no overlay; otherwise the
        // overlay shows and the next page for this type is requested.
        if (cachedWallpapers != null && cachedWallpapers.length() > 0) {
            parseImages(category, typeId, cachedWallpapers);
        } else {
            if (processLayout != null) {
                processLayout.setVisibility(View.VISIBLE);
            }
            loadNextPage();
        }
    }

    void openImagePager(int pagerPosition) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        // The whole list goes as a Serializable extra, including a trailing null placeholder if
        // one is present, and the position indexes into it.
        intent.putExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_IMAGE_POSITION, pagerPosition);
        startActivity(intent);
    }

    final void cancelRequests() {
        WallpaperRepository.getInstance().cancelRequests();
    }


    final void loadNextPage(){
        // Registers this activity on the shared singleton before each request, so responses reach
        // this instance.
        WallpaperRepository.getInstance().setListener(this);
        if(adapter!=null){
            adapter.setFooterStatus(2);
        }

        // With no saved page this gives -1, so the first request asks for page 0; once page 0 is
        // saved, the next request asks for page 1.
        int pageNumber =  getSavedPage(category, currentTypeId);
        WallpaperRepository.getInstance().loadWallpapers(category, currentTypeId, PAGE_SIZE, pageNumber + 1);
    }

    private void showImages(ArrayList<WallpaperItem> newData) {
        Log.v(TAG, TAG + "newData size:" + newData.size());

        // Drops the null placeholder appended after the previous full page, so it is not counted
        // in the total below.
        if (adapter.isEndReached()) {
            images.remove(images.get(images.size() - 1));
        }
        
        // Example: with 51 images left after removing the placeholder and a new page of 51, 51 +
        // 51 = 102 is not 1000. The list then becomes the 51 new items plus a null, and the
        // adapter shows a footer. A page of 20 takes the else branch and sets endReached with no
        // footer.
        if (newData.size() >= PAGE_SIZE && (images.size() + newData.size()) != MAX_IMAGES) {
            // The list is replaced by the new page rather than extended, so the grid shows only
            // the latest page.
            images.clear();
            images.addAll(newData);
            images.add(null);
            adapter.setEndReached(true);
            adapter.notifyDataSetChanged();
        } else {
            endReached = true;
            images.clear();
            images.addAll(newData);
            adapter.setEndReached(false);
            adapter.notifyDataSetChanged();
        }
    }  

    private void parseImages(WallpaperCategory category, int typeId , JSONArray jsa) {
        if (jsa != null && jsa.length() > 0) {
            ArrayList<WallpaperItem> newData  = new ArrayList<WallpaperItem>();
            for (int i = 0; i < jsa.length(); i++) {
                JSONObject jsob = null;
                // A malformed entry is logged and skipped, so the rest of the page still loads.
                try {
                    jsob = jsa.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (jsob != null) {
                    String imageUrl = JsonUtils.getString(jsob, "thumb_large_url");
                    String originalUrl = JsonUtils.getString(jsob, "image_url");
                    String desc = JsonUtils.getString(jsob, "desc");
                    // Entries without thumb_large_url are dropped, since both the grid and the
                    // pager display that URL.
                    if (imageUrl != null && imageUrl.length() > 0) {
                        WallpaperItem data = new WallpaperItem();
                        data.setThumbUrl(imageUrl);
                        data.setImageUrl(originalUrl);
                        data.setDesc(desc);
                        newData.add(data);
                    }
                }
            }
            showImages(newData);
        }
    }
    
    private void savePage(WallpaperCategory category, int typeId, int page) {
        // For example, ordinal 2 and type 3 give the key "2_3".
        String key = String.format("%d_%d", category.ordinal(), typeId);
        pageNumbers.put(key, page);
    }
    
    private int getSavedPage(WallpaperCategory category, int typeId) {
        String key = String.format("%d_%d", category.ordinal(), typeId);
        Integer pageNumber = pageNumbers.get(key);
        return pageNumber!=null ? pageNumber : -1;
    }

    @Override
    public void onWallpapersLoaded(WallpaperCategory category, int typeId, int pageSize, int pageNumber, JSONArray data) {
        if (processLayout != null) {
            processLayout.setVisibility(View.INVISIBLE);
        }

        if (data != null && data.length() != 0) {
            parseImages(category, typeId ,data);
            // The page counter advances only for non-empty data, so after an empty response the
            // next loadNextPage asks for the same page again.
            savePage(category, typeId, pageNumber);
        }
    }

    final void exitActivity() {
        // Finishing comes first; when onStart set fromSplash, SplashAcitivity is then started.
        finish();
        if (fromSplash) {
            startActivity(new Intent(this, SplashAcitivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through exitActivity, so it follows the same SplashAcitivity rule as the exit
        // button.
        exitActivity();
    }

}

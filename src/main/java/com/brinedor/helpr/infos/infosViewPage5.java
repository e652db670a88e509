/*
 * Notepad page of the info pager: an editor over a background image with rounded corners, a pet
 * image, and buttons to pick a background, save and send an action. onCreateView inflates the
 * layout, picks the stored background item and wires the helper listeners, which read and write
 * this fragment's package-private fields. applyLayout then sizes the note area from the screen and
 * paints it with createBackground. bgSelectView is set while the picker is shown or closing.
 */
package com.brinedor.helpr.infos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.Utils.PreferenceUtils;
import com.brinedor.helpr.notepad.BackgroundRepository;
import com.brinedor.helpr.notepad.NoteItem;
import com.brinedor.helpr.notepad.NotePadBgSelectView;

import java.lang.reflect.Field;

public class infosViewPage5 extends Fragment{

    private String TAG = "infosViewPage5";

    private FrameLayout pageContainer;
    private Button colorButton;
    private Button iconButton;

    Button saveButton;
    FrameLayout notepadBg;
    ImageView petView;
    EditText contentEdit;

    PageActionListener pageListener;
    private BackgroundRepository notepadStore;
    private int selectedIndex;
    /**
     * The NoteItem taken from notepadStore at the stored index. The picker sets its resource ids,
     * and the save listener sets its content and date.
     */
    NoteItem background;
    /**
     * Non-null from the moment the picker is added until its exit animation ends.
     */
    NotePadBgSelectView bgSelectView;

    /**
     * Pixel height of the note area, set by applyLayout and 0 before that. NotePadBgSelectListener
     * redraws at this height.
     */
    int selectHeight = 0;

    public static infosViewPage5 newInstance() {
        return new infosViewPage5();
    }

    public infosViewPage5() {
        // Required empty public constructor
    }


    public void setPageListener(PageActionListener listener){
        this.pageListener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SelectHeight",selectHeight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (savedInstanceState != null){
            Log.v(TAG, "fragment 恢复数据:" + String.valueOf(selectHeight));
            selectHeight = savedInstanceState.getInt("SelectHeight");
        }
        View view = inflater.inflate(R.layout.infos_page_5, container, false);
        pageContainer = (FrameLayout)view.findViewById(R.id.infos_page_container);
        colorButton = (Button)view.findViewById(R.id.btn_notepad_color);
        iconButton = (Button)view.findViewById(R.id.btn_notepad_icon);
        saveButton = (Button)view.findViewById(R.id.btn_notepad_save);
        notepadBg = (FrameLayout) view.findViewById(R.id.notepad_bg);
        petView = (ImageView) view.findViewById(R.id.notepad_pet);
        contentEdit = (EditText)view.findViewById(R.id.notepad_content);

        notepadStore = new BackgroundRepository();
        // The index is written by NotePadBgSelectListener. The default of 0 picks the first item
        // when nothing was stored.
        selectedIndex = PreferenceUtils.getInt("notepad_select", 0);
        background = notepadStore.items.get(selectedIndex);
        petView.setBackgroundResource(background.petResId);

        colorButton.setOnClickListener(new NotePadBgClickListener(this));
        saveButton.setOnClickListener(new NotePadSaveClickListener(this));
        iconButton.setOnClickListener(new Page5ActionClickListener(this));

        saveButton.setVisibility(View.INVISIBLE);

        contentEdit.addTextChangedListener(new NotePadTextWatcher(this));

        applyLayout(view);
        return view;
    }

    /**
     * Needs an attached activity. It scales the whole layout to the screen width relative to a
     * 320dp design, then gives the note area the height left after the fixed parts.
     */
    public void applyLayout(View theMainView) {
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();

        int screenWidth = metrics.widthPixels;
        int localHeight = metrics.heightPixels - getStatusBarHeight(getActivity());
        float screenScale = screenWidth / (float) DensityUtils.dip2px(getActivity(), 320f);

        DensityUtils.scaleView(theMainView, screenScale, getActivity());
        theMainView.requestLayout();

        // Worked case: 1920px high with a 72px status bar leaves 1848, and 288px is reserved. A
        // width of 1080 gives a button of 120 and a pet of 540, so the note area gets 900px. A
        // result of 0 or less makes createBackground return null.
        int reserved_height = DensityUtils.dip2px(getActivity(), 96f);
        int button_hight = screenWidth / 9;
        int pet_hight = screenWidth / 2;
        int notepad_hight = localHeight - reserved_height - button_hight - pet_hight;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)notepadBg.getLayoutParams();
        params.height = notepad_hight;
        notepadBg.requestLayout();

        selectHeight = notepad_hight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            notepadBg.setBackground(createBackground(background.bgResId,notepad_hight));
        }
        else{
            notepadBg.setBackgroundDrawable(createBackground(background.bgResId,notepad_hight));
        }
    }

    /**
     * Reads the platform's internal status_bar_height resource id by reflection and converts it to
     * pixels. Any failure is printed and 0 is returned, and then the full screen height is used.
     */
    public static int getStatusBarHeight(Context context)
    {

        int result = 0,resourceId = 0;
        try {
            Class<?> r = Class.forName("com.android.internal.R$dimen");
            Object re=	r.newInstance();
            Field field = r.getField("status_bar_height");

            String value = field.get(re).toString();
            resourceId = Integer.parseInt(value);
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds a bitmap drawable as wide as the screen less 20dp and as high as given, with the
     * resource image stretched to fill it and its corners rounded at a 3dp radius. Any Exception
     * or Error is printed and null is returned. Causes include a non-bitmap resource, a height of
     * 0 or less, or running out of memory.
     */
    public Drawable createBackground(int resId,int height) {
        try {
            int w = getActivity().getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(getActivity(), 20f);
            Bitmap myBitmap = ((BitmapDrawable) getActivity().getResources().getDrawable(resId)).getBitmap();
            Bitmap sd = Bitmap.createBitmap(w, height, Bitmap.Config.ARGB_8888);
            Canvas myCanvas = new Canvas(sd);
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            float roundPx = DensityUtils.dip2px(getActivity(),3f);
            Rect rect = new Rect(0, 0, sd.getWidth(), sd.getHeight());
            RectF rectF = new RectF(rect);

            myCanvas.drawARGB(0, 0, 0, 0);
            myCanvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps the image only where the rounded rectangle was drawn on the transparent
            // canvas, which clips its corners.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // A null source rectangle draws the whole image scaled into rect, ignoring its aspect
            // ratio.
            myCanvas.drawBitmap(myBitmap, null, rect, paint);

            return new BitmapDrawable(getActivity().getResources(), sd);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        catch (Error e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true when an exit animation was started, and removal happens later in
     * NotePadBgAnimationListener. Returns false when no picker is open or the fragment has no view
     * or activity.
     */
    public boolean dismissBgSelect(){
        if (bgSelectView != null && getView() != null && getActivity() != null){
            ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out);
            animation.setAnimationListener(new NotePadBgAnimationListener(this, viewGroup));
            bgSelectView.startAnimation(animation);
            return true;
        }
        return false;
    }

}

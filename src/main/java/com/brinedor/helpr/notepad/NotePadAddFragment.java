/*
 * Shows one note for editing over a blurred wallpaper, with each button wired to its own listener
 * class that works on this fragment's package-visible fields. Create it through newInstance so
 * that noteId and note are set before onCreateView reads them. onPause saves the note through the
 * activity when its content is non-empty and keeps the id that the activity returns.
 * createRoundedBackground builds the note frame's clipped image and is called from
 * BgLayoutListener once the frame has been laid out.
 */
package com.brinedor.helpr.notepad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.brinedor.helpr.commonview.BottomAlertDialog;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

public class NotePadAddFragment extends Fragment {

    /**
     * Set in onAttach. While it is null, createRoundedBackground returns null and onPause skips
     * saving.
     */
    NotePadMainActivity activity;

    private String tag = "NotePadAddFragment";
    private Button editButton;
    private Button selectBgButton;
    private Button deleteButton;
    private Button shareButton;
    private Button sureButton;
    private Button cancelButton;

    ImageView petView;
    FrameLayout bgLayout;
    EditText contentEdit;
    NotePadBgSelectView bgSelectView;
    /**
     * Shared with the listener classes. It is dismissed and cleared on pause and on destroy, so no
     * dialog outlives the screen.
     */
    BottomAlertDialog progressDialog;

    /**
     * The id passed to the activity's saveNote and removeNote. It is replaced by the value
     * saveNote returns.
     */
    int noteId;
    NoteItem note;

     /**
      * Creates the editor for the given note id. With a null note, it starts from the
      * BackgroundRepository item at the index stored under the "notepad_select" preference, which
      * defaults to 0.
      */
     public static NotePadAddFragment newInstance(int id, NoteItem note) {

        NotePadAddFragment mainFragment = new NotePadAddFragment();
        mainFragment.noteId = id;

        if (note != null) {
            mainFragment.note = note;
        } else {
            BackgroundRepository mrep = new BackgroundRepository();
            // The stored index must be within the repository's items, or get throws
            // IndexOutOfBoundsException.
            int selIdx = PreferenceUtils.getInt("notepad_select", 0);
            mainFragment.note = mrep.items.get(selIdx);
        }

        return mainFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast requires the host to be NotePadMainActivity; any other host throws
        // ClassCastException.
        this.activity = (NotePadMainActivity)activity;

        Log.d(tag, "onAttach");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(tag, tag + " onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.v(tag, tag + " onCreateView");

        View view =  inflater.inflate(R.layout.fragment_notepad_add, container, false);


        ImageView imgBg = (ImageView)view.findViewById(R.id.img_bg);
        // The same blurred wallpaper bitmap the other notepad screens use, taken from the shared
        // repository.
        Bitmap bmpBlur = WallpaperRepository.getInstance().getBlurBitmap();
        imgBg.setImageBitmap(bmpBlur);

        cancelButton = (Button) view.findViewById(R.id.notepad_cancel);
        sureButton = (Button) view.findViewById(R.id.btn_notepad_sure);
        shareButton = (Button) view.findViewById(R.id.btn_notepad_share);
        deleteButton = (Button) view.findViewById(R.id.btn_notepad_delete);
        selectBgButton = (Button) view.findViewById(R.id.btn_notepad_select_bg);
        editButton = (Button) view.findViewById(R.id.btn_notepad_edit);

        contentEdit = (EditText) view.findViewById(R.id.notepad_content);
        bgLayout = (FrameLayout) view.findViewById(R.id.notepad_bg);
        petView = (ImageView) view.findViewById(R.id.notepad_pet);

        // The frame has no size until layout, so its background is set from this listener rather
        // than here.
        bgLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BgLayoutListener(this));

        petView.setBackgroundResource(note.petResId);

        // A null content shows as empty text.
        contentEdit.setText(note.content);

        cancelButton.setOnClickListener(new SaveAndExitListener(this));

        sureButton.setOnClickListener(new SaveClickListener(this));

        shareButton.setOnClickListener(new ShareClickListener(this));

        deleteButton.setOnClickListener(new DeleteClickListener(this));

        selectBgButton.setOnClickListener(new SelectBgClickListener(this));

        editButton.setOnClickListener(new EditClickListener(this));

        contentEdit.addTextChangedListener(new ContentTextWatcher(this));

        return view;
    }

    @Override
    public void onPause() {

        // A dialog still showing when the screen pauses is closed first.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (activity != null) {
            // Null or empty content is not saved here.
            if (note.content != null && note.content.length() > 0) {
                // The id returned by saveNote replaces noteId and is the one used by the next save
                // or delete.
                noteId = activity.saveNote(noteId, note);
            }
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        super.onDestroy();
    }

    /**
     * Returns true when a background picker is open: it starts the picker's slide-out animation
     * and hands the activity's content frame to BgSelectHideAnimationListener. Returns false when
     * bgSelectView is null.
     */
    public boolean dismissBgSelect() {
        if (bgSelectView != null) {
            final ViewGroup decorView = (ViewGroup)activity.findViewById(android.R.id.content);

            Animation slideOutBottom = AnimationUtils.loadAnimation(activity, R.anim.push_bottom_out);
            slideOutBottom.setAnimationListener(new BgSelectHideAnimationListener(this, decorView));
            bgSelectView.startAnimation(slideOutBottom);

            return true;
        }

        return false;
    }

    /**
     * Builds a drawable the size of the screen less 20dp across and 100dp down, filled with the
     * resId image clipped to corners of 5dp radius. For example, if dip2px scales by a density of
     * 3, a 1080x1920 screen gives 1020x1620 pixels. Returns null when there is no activity or when
     * any step throws.
     */
    @SuppressWarnings("deprecation")
    public Drawable createRoundedBackground(int resId) {
        Drawable drawable = null;

        if (activity == null) {
            return null;
        }

        try {
            int width = activity.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(activity, 20.0F);
            int height = activity.getResources().getDisplayMetrics().heightPixels - DensityUtils.dip2px(activity, 100.0F);
            // The cast needs a bitmap resource; any other drawable type throws ClassCastException,
            // which is caught below.
            BitmapDrawable bgDraw = (BitmapDrawable) activity.getResources().getDrawable(resId);
            Bitmap bitmapBg = bgDraw.getBitmap();

            Bitmap canvasBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas roundCanvas = new Canvas(canvasBmp);

            Paint paint = new Paint();
            paint.setAntiAlias(true);

            final float roundPx = DensityUtils.dip2px(activity, 5.0F);

            Rect rect = new Rect(0, 0, canvasBmp.getWidth(), canvasBmp.getHeight());

            final RectF rectF = new RectF(rect);

            // Starts from fully transparent pixels, so the area outside the rounded corners stays
            // see-through.
            roundCanvas.drawARGB(0, 0, 0, 0);
            roundCanvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // Draw the background only inside the rounded rectangle
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // A null source rect scales the whole image to fill rect, stretching it if the aspect
            // ratios differ.
            roundCanvas.drawBitmap(bitmapBg, null, rect, paint);

            drawable = new BitmapDrawable(activity.getResources(), canvasBmp);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        return drawable;
    }
}

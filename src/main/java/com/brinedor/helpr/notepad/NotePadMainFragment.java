/*
 * Lists the activity's notes over a blurred wallpaper, newest first, and opens the editor fragment
 * for a note. The adapter holds the activity's notes list object itself, so refreshList only hands
 * that list over again and triggers a redraw. Row and button clicks are handled by separate
 * listener classes that are given this fragment. openNoteEditor adds NotePadAddFragment to the
 * back stack only while the stack is empty, so repeated taps cannot stack two editors. Each row's
 * background is a freshly drawn rounded bitmap that is the screen width less 20dp wide and 85dp
 * tall.
 */
package com.brinedor.helpr.notepad;

import android.app.Activity;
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
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;

public class NotePadMainFragment extends Fragment {
    /**
     * Set in onAttach, before onCreateView reads its notes and uses it as the adapter's context.
     */
    NotePadMainActivity activity;

    private String tag = "NotePadMainFragment";

    private ListView listView;
    private Button addButton;
    private Button cancelButton;
    private NoteAdapter adapter;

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

        View view =  inflater.inflate(R.layout.fragment_notepad_main, container, false);

        ImageView imgBg = (ImageView)view.findViewById(R.id.img_bg);
        Bitmap bmpBlur = WallpaperRepository.getInstance().getBlurBitmap();
        imgBg.setImageBitmap(bmpBlur);

        cancelButton = (Button) view.findViewById(R.id.notepad_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        listView = (ListView)view.findViewById(R.id.notepad_list);

        // The activity is the context used to inflate rows and to load the resources for their
        // backgrounds.
        adapter = new NoteAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListItemClickListener(this));

        // The adapter keeps the activity's list object, so later changes to that list show at the
        // next redraw or after refreshList.
        adapter.setNotes(activity.notes);

        addButton = (Button) view.findViewById(R.id.btn_notepad_add);
        addButton.setOnClickListener(new AddClickListener(this));

        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Opens the editor for noteId and note with slide animations, adding it under the tag
     * "add_fragment" and to the back stack so that Back returns to the list. Does nothing while
     * any back stack entry exists. commitAllowingStateLoss lets the commit run even after the
     * activity's state has been saved, but the transaction may then be lost if the activity is
     * restored.
     */
    final void openNoteEditor(int noteId, NoteItem note) {

        FragmentTransaction transaction;
        Fragment curFrag;

        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() < 1) {

            curFrag = NotePadAddFragment.newInstance(noteId, note);
            curFrag.getTag();
            transaction = getActivity().getSupportFragmentManager().beginTransaction();

            // The enter and exit animations apply when the editor is added; popEnter and popExit
            // apply when the back stack is popped.
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);

            transaction.add(R.id.fragment_notepad, curFrag, "add_fragment");
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Call this after the activity changes its notes so the list redraws. It also picks up a
     * replaced list object.
     */
    public void refreshList() {
        adapter.setNotes(activity.notes);
    }


    /**
     * Shows the notes in reverse order. For example, with 3 notes, row 0 shows index 2 and row 2
     * shows index 0.
     */
    private class NoteAdapter extends BaseAdapter {
        private ArrayList<NoteItem> notes;
        /**
         * Overwritten at the start of each getView call and used only within that call.
         */
        private NoteHolder holder;
        private View convertView;
        private Context context;

        public NoteAdapter(Context ctx) {
            notes = new ArrayList<NoteItem>();
            holder = null;
            convertView = null;
            this.context = ctx;
        }

        public void setNotes(ArrayList<NoteItem> notes) {
            this.notes = notes;
            this.notifyDataSetChanged();
        }

        public int getCount() {
            return notes.size();
        }

        public Object getItem(int position) {
            // Rows show the newest note first. Returns null only for an empty list, not for an
            // out-of-range position.
            return notes.size() > 0 ? notes.get(notes.size() - position - 1) : null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            this.convertView = convertView;

            // Newest notes are shown first
            NoteItem note = notes.get(notes.size() - position - 1);

            if (this.convertView == null) {
                holder = new NoteHolder();

                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.convertView = vi.inflate(R.layout.view_notepad_category_item, null);

                holder.titleView = (TextView) this.convertView.findViewById(R.id.item_content);
                holder.dateView = (TextView) this.convertView.findViewById(R.id.item_date);
                holder.bgLayout = (LinearLayout) this.convertView.findViewById(R.id.item_bg);
                this.convertView.setTag(holder);
            } else {
                holder = (NoteHolder) this.convertView.getTag();
            }

            // A null content or date shows as empty text.
            holder.titleView.setText(note.content);
            holder.dateView.setText(note.date);

            // Older platform versions only offer the deprecated setBackgroundDrawable.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // A new bitmap is drawn every time a row is bound, including while scrolling.
                holder.bgLayout.setBackground(createRoundedBackground(note.bgResId));
            } else {
                holder.bgLayout.setBackgroundDrawable(createRoundedBackground(note.bgResId));
            }

            return this.convertView;
        }

        /**
         * Uses the same clipping as the editor's background, but with a fixed height of 85dp and
         * 3dp corners. For example, a 720px-wide screen at density 2 gives 680x170 pixels. Returns
         * null if any step throws, which leaves the row without a background.
         */
        @SuppressWarnings("deprecation")
        public Drawable createRoundedBackground(int resId) {
            Drawable drawable = null;

            try {
                // activity comes from the outer fragment and is not null-checked here. If it is
                // null, the exception is caught below and null is returned.
                int width = activity.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(activity, 20.0F);
                int height = DensityUtils.dip2px(activity, 85.0F);
                BitmapDrawable bgDraw = (BitmapDrawable) activity.getResources().getDrawable(resId);
                Bitmap bitmapBg = bgDraw.getBitmap();

                Bitmap canvasBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas roundCanvas = new Canvas(canvasBmp);

                Paint paint = new Paint();
                paint.setAntiAlias(true);

                final float roundPx = DensityUtils.dip2px(activity, 3.0F);

                Rect rect = new Rect(0, 0, canvasBmp.getWidth(), canvasBmp.getHeight());

                final RectF rectF = new RectF(rect);

                // The transparent start keeps the area outside the corners clear.
                roundCanvas.drawARGB(0, 0, 0, 0);
                roundCanvas.drawRoundRect(rectF, roundPx, roundPx, paint);

                // Draw the background only inside the rounded rectangle
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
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

    /**
     * A row's child views, looked up once per inflated row and kept in its tag.
     */
    private class NoteHolder {
        private TextView titleView;
        private TextView dateView;
        private LinearLayout bgLayout;
    }
}

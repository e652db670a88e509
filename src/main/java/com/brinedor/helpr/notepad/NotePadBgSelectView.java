/*
 * A panel over a blurred wallpaper that lists the note backgrounds from a new BackgroundRepository
 * and reports the user's choice or cancel to a SelectListener. Both constructors go through init,
 * which inflates the layout and wires BgCancelListener and BgItemClickListener. Those listeners
 * read this view's package-visible listener and backgrounds fields at click time, so the listener
 * can be set after construction.
 */
package com.brinedor.helpr.notepad;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;

public class NotePadBgSelectView extends FrameLayout {
    /**
     * May stay null, in which case the click listeners drop the event.
     */
    SelectListener listener;
    private Button cancelButton;
    private BgAdapter adapter;
    private ListView listView;

    /**
     * The same list object the adapter shows, so the position a row reports indexes straight into
     * it.
     */
    ArrayList<NoteItem> backgrounds;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public NotePadBgSelectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public NotePadBgSelectView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing true for attachToRoot adds the layout's views under this FrameLayout, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.view_notepad_select_bg, this, true);

        ImageView imgBg = (ImageView)findViewById(R.id.img_bg);
        Bitmap bmpBlur = WallpaperRepository.getInstance().getBlurBitmap();
        imgBg.setImageBitmap(bmpBlur);

        listView = (ListView)findViewById(R.id.notepad_selectbg_list);
        cancelButton = (Button) findViewById(R.id.notepad_cancel);

        cancelButton.setOnClickListener(new BgCancelListener(this));

        listView.setOnItemClickListener(new BgItemClickListener(this));

        BackgroundRepository mrep = new BackgroundRepository();
        backgrounds = mrep.items;

        adapter = new BgAdapter(this.getContext());
        adapter.setItems(backgrounds);
        listView.setAdapter(adapter);
    }

    public class BgAdapter extends BaseAdapter {

        ArrayList<NoteItem> items;

        private Context context;

        public BgAdapter(Context ctx) {
            items = new ArrayList<NoteItem>();
            this.context = ctx;
        }

        /**
         * Keeps the given list object itself and tells the list view to refresh.
         */
        public void setItems(ArrayList<NoteItem> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            // Returns null only when the list is empty; a position past the end still throws.
            return items.size() > 0 ? items.get(position) : null;
        }

        public long getItemId(int position) {
            return position;
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            NoteItem background = items.get(position);
            BgItemHolder holder = null;
            // Recycled rows carry their holder in the tag, so only newly inflated rows look up
            // their child views.
            if (view == null) {
                holder = new BgItemHolder();

                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the row root's layout attributes are not
                // resolved against the list.
                view = vi.inflate(R.layout.view_notepad_selectbg_item, null);

                holder.petView = (ImageView) view.findViewById(R.id.item_pet);
                holder.bgView = (FrameLayout) view.findViewById(R.id.item_bg);

                view.setTag(holder);
            } else {
                holder = (BgItemHolder) view.getTag();
            }

            // Both images are set on every call, because a recycled row may still show another
            // background.
            holder.petView.setImageResource(background.petResId);
            holder.bgView.setBackgroundResource(background.bgResId);

            return view;
        }

        private class BgItemHolder {
            private ImageView petView;
            private FrameLayout bgView;
        }
    }

    /**
     * Callback for the panel. onSelect receives the chosen NoteItem and its index in backgrounds,
     * and onCancel reports the cancel button.
     */
    public interface SelectListener {
        void onSelect(NoteItem note, int idx);
        void onCancel();
    }
}

/*
 * Full-screen list for choosing a constellation, drawn over the blurred wallpaper. It fills a
 * ListView from SelectedAdapter and reports the tapped row position, which is also the
 * ConstellationData index, through SelectListener. The action bar's back button reports onClose.
 * The view never removes itself; its owner reacts to the callbacks.
 */
package com.brinedor.helpr.constelltion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

public class ConstelltionSelectView extends FrameLayout {

    private TopActiveBarView actionBar;
    private ListView listView;
    private SelectedAdapter adapter;

    /**
     * May be null; every callback checks it first, so taps that happen before setListener are
     * ignored.
     */
    SelectListener listener;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener{
        void onClose();
        void onItemSelected(int index);
    }

    public ConstelltionSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ConstelltionSelectView(Context context) {
        super(context);
        initViews();
    }


    private void initViews(){
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_constelltion_select_list, this, true);

        // Uses the same blurred bitmap as the activity behind it, read once at construction.
        ImageView bgImgView = (ImageView)findViewById(R.id.img_bg);
        bgImgView.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
        actionBar = (TopActiveBarView) findViewById(R.id.action_bar);
        listView = (ListView)findViewById(R.id.constelltion_list);

        actionBar.setTiltleText(R.string.constelltion_select);

        // Only the back button does anything here; the action button's handler is empty.
        actionBar.setListener(new TopActiveBarView.ActionBarListener() {
            @Override
            public void onBackClick() {
                   if(listener != null){
                       listener.onClose();
                   }
            }

            @Override
            public void onActionClick() {

            }
        });

        // The adapter holds no state apart from its context and always serves twelve rows.
        adapter = new SelectedAdapter(getContext());

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // position is passed on unchanged, so the row order must match the ConstellationData
              // arrays.
              if(listener != null){
                  listener.onItemSelected(position);
              }
            }
        });
    }



}

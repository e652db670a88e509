/*
 * A violation result screen: a blurred wallpaper background, a top bar whose events go to a
 * DetailBarListener, and a list whose header shows totals and whose rows come from DetailAdapter.
 * setResults fills the header and the rows. setLoaded switches between the list and a no-data text
 * and hides the bar's progress indicator.
 */
package com.brinedor.helpr.violation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;

public class ViolationDetailView extends FrameLayout {
    private TopActiveBarView actionBar;
    private ListView listView;
    private ViolationDetailHeadView headView;
    private DetailAdapter adapter;

    private TextView noDataView;

    public interface DetailViewListener {
        public void onBack();
    }

    DetailViewListener listener;

    public void setListener(DetailViewListener listener) {
        this.listener = listener;
    }

    public ViolationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViolationDetailView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_violation_detail,
                this, true);

        ImageView imgBg = (ImageView)findViewById(R.id.img_bg);
        // The background is the blurred wallpaper bitmap from the WallpaperRepository singleton,
        // set once when the view is created.
        imgBg.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());

        actionBar = (TopActiveBarView) findViewById(R.id.action_bar);

        listView = (ListView) findViewById(R.id.list_violation_detail);

        noDataView = (TextView) findViewById(R.id.detail_no_data);


        actionBar.setListener(new DetailBarListener(this));

        // The rows start empty; setResults fills them later.
        adapter = new DetailAdapter(this.getContext());

        headView = new ViolationDetailHeadView(getContext(), null);

        // The header is added before setAdapter, which ListView requires on older Android
        // versions; it sits above the first row.
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);
    }

    /**
     * true shows the result list and hides the no-data text, and false does the reverse. In either
     * case the bar's progress indicator is hidden.
     */
    public void setLoaded(boolean visible) {
        if (visible) {
            listView.setVisibility(VISIBLE);
            noDataView.setVisibility(INVISIBLE);
        } else {
            listView.setVisibility(INVISIBLE);
            noDataView.setVisibility(VISIBLE);
        }
        actionBar.setProgressVisiable(INVISIBLE);
    }

    public void setTitle(String title) {
        actionBar.setTiltleText(title);
    }

    /**
     * The totals go to the header as given, and the records go to the adapter, which keeps the
     * list and refreshes the rows.
     */
    public void setResults(ArrayList<ViolationRecord> items, String totalMoney, String totalPoints) {
        headView.setHeader(totalMoney, totalPoints);
        adapter.setItems(items);
    }
}

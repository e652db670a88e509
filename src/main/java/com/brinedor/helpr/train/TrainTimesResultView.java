/*
 * Frame layout that shows train timetable search results over the blurred wallpaper. It wires a
 * top bar and an embedded TrainTimesSearchResultView. The bar's back button is forwarded to the
 * listener given through setListener, while an action from the result view triggers the bar's
 * autoBack. showResult sets the bar title to the destination, runs the search with the given from,
 * to and date, and hides the progress indicator that initView turned on.
 */
package com.brinedor.helpr.train;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

public class TrainTimesResultView extends FrameLayout {
	TopActiveBarView topBar;
	private TrainTimesSearchResultView resultView;
	private Context context;
	
	public interface TrainTimesResultListener{
		void onAction();
	}

	TrainTimesResultListener listener;
	public void setListener(TrainTimesResultListener listener) {
		this.listener = listener;
	}


	public TrainTimesResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public TrainTimesResultView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_train_times_result, this, true);
		
		ImageView imageView = (ImageView)findViewById(R.id.img_bg);
		imageView.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());

		
		topBar = (TopActiveBarView) findViewById(R.id.active_top_bar);

		topBar.setListener(new TopActiveBarView.ActionBarListener() {

			@Override
			public void onActionClick() {
				
			}

			@Override
			public void onBackClick() {
				// Until setListener is called the listener is null, and back clicks are ignored.
				if (listener!=null) {
					listener.onAction();
				}
			}
		});
		topBar.setProgressVisiable(View.VISIBLE);
		
		resultView = (TrainTimesSearchResultView)findViewById(R.id.train_times_result);
		
		resultView.setListener(new TrainTimesSearchResultView.TrainTimesResultsActionListener() {
			
			@Override
			public void onAction() {
				topBar.autoBack();
			}
		});
	}

	public void showResult(String from, String to, String date) {
		topBar.setTiltleText(to);
		resultView.search(from,to,date);
		// Hidden right after search returns, so it stays visible only from inflation until the
		// first showResult call.
		topBar.setProgressVisiable(View.INVISIBLE);
	}
	
	
	
}

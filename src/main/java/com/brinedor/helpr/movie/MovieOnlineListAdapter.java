/*
 * Shows movies as a two-column poster grid. The constructor and updateData fold the flat JSON
 * array into rows of at most two objects. For each row, getView inflates or recycles a view, sizes
 * both cells from the screen width, then binds titles, posters and tags. A tap on a poster reads
 * the JSON object stored as that image's tag and passes it to the registered OnMovieClickListener,
 * so a recycled row reports whatever was bound to it last.
 */
package com.brinedor.helpr.movie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.comlib.DisplayUtils;
import com.brinedor.helpr.R;
import com.brinedor.json.JsonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieOnlineListAdapter extends BaseAdapter {
	private static final String LOG_TAG = "MovieOnlineListAdapter";
	
	/**
	 * Receives the JSON object bound to the tapped poster.
	 */
	public interface OnMovieClickListener {  
		public void onMovieClick(JSONObject json);  
	}  
	
	/**
	 * Keeps the two cell frames of an inflated row in the row view's tag, so a recycled row skips
	 * looking them up again.
	 */
	private static class CellHolder {
		public FrameLayout leftCell;
		public FrameLayout rightCell;
	}

	private Context context = null;

	private LayoutInflater inflater;
	/**
	 * Holds one entry per list row, each with one or two movie objects.
	 */
	private List<ArrayList<JSONObject>> itemGroups;

	private DisplayImageOptions imageOptions;
	
	OnMovieClickListener itemClickListener;
	
	public void setOnMovieClickListener(OnMovieClickListener listener) {  
		itemClickListener = listener;  
	}  

	public MovieOnlineListAdapter(Context c, JSONArray data) {
		this.context = c;

		// Empty URLs and failed loads show no placeholder; posters are cached in memory and on
		// disk, and each view is reset before loading so a recycled cell does not keep an old
		// poster while the new one loads.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri((Drawable) null)
				.showImageOnFail(null).cacheInMemory(true).cacheOnDisk(true)
				.resetViewBeforeLoading(true).build();

		itemGroups = new ArrayList<ArrayList<JSONObject>>();

		inflater = LayoutInflater.from(this.context);

		groupItems(data);
	}

	// 每两个条目组成一行
	private void groupItems(JSONArray data) {
		if (itemGroups != null) {
			itemGroups.clear();
		}

		if (data != null && data.length() > 0) {

			// Rounds up so an odd count gets a last row with one item; for example, 5 movies give
			// 3 rows.
			int count = (int) Math.ceil((float) data.length() / 2);

			for (int i = 0; i < count; i++) {
				ArrayList<JSONObject> item = new ArrayList<JSONObject>();
				for (int j = 0; j < 2; j++) {
					int index = i * 2 + j;
					JSONObject obj = null;
					if (index < data.length()) {
						try {
							obj = data.getJSONObject(index);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// An entry that is not a JSON object is skipped, so a row in the middle of
						// the list can also hold fewer than two items.
						if (obj != null) {
							item.add(obj);
						}
					}
				}

				itemGroups.add(item);
			}
		}
	}

	@Override
	public int getCount() {
		return (itemGroups != null) ? itemGroups.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (itemGroups != null) ? itemGroups.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		List<JSONObject> group = (List<JSONObject>) getItem(position);

		CellHolder holder;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.view_movie_cell, parent,
					false);

			holder = new CellHolder();
			holder.leftCell = (FrameLayout) convertView
					.findViewById(R.id.cellitem_1);
			holder.rightCell = (FrameLayout) convertView
					.findViewById(R.id.cellitem_2);

			ImageView image1 = (ImageView) holder.leftCell
					.findViewById(R.id.cell_img1);
			ImageView image2 = (ImageView) holder.rightCell
					.findViewById(R.id.cell_img2);

			// The listeners are attached once per inflated view and read the tag at click time, so
			// they stay correct after the row is bound to other data.
			image1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onMovieClick((JSONObject) v.getTag());	
					} 

				}
			});
			image2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onMovieClick((JSONObject)v.getTag());	
					} 

				}
			});

			convertView.setTag(holder);
		} else {
			holder = (CellHolder) convertView.getTag();
		}

		layoutCells(holder);

		if (group != null) {
			bindCells(holder, group);
		}

		return convertView;
	}

	public void updateData(JSONArray data) {
		groupItems(data);
		notifyDataSetChanged();
	}

	private void layoutCells(CellHolder holder) {
		if (holder == null) {
			return;
		}

		// On a 1080 px wide screen the margin is 67.5, the inner width is 877.5 and each cell is
		// 438.75 wide. The height is that width at a 150:200 poster ratio (585), plus 50dp
		// converted by DisplayUtils, plus one margin.
		float totalWidth = context.getResources().getDisplayMetrics().widthPixels;
		float leftMargin = 1.0f * totalWidth / 16;

		float innerWidth = totalWidth - leftMargin * 3;

		float itemWidth = innerWidth / 2f;
		float itemHeight = itemWidth * 200f / 150f + DisplayUtils.dipToPx(context, 50f) + leftMargin;

		 
		FrameLayout leftCell = holder.leftCell;
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) leftCell
				.getLayoutParams();
		
		lp.width = (int) itemWidth;
		lp.height = (int) itemHeight;
		lp.setMargins((int) leftMargin,
				(int) leftMargin, 0, 0);

		leftCell.setLayoutParams(lp);

		FrameLayout rightCell = holder.rightCell;
		lp = (FrameLayout.LayoutParams) rightCell.getLayoutParams();
		
		lp.width = (int) itemWidth;
		lp.height = (int) itemHeight;
		// The right cell's left edge is margin, left cell, then gap; at 1080 px this is 573.75,
		// cut to 573, which leaves a 67.5 px margin on the right.
		lp.setMargins(
				(int) (leftMargin + itemWidth + leftMargin),
				(int) leftMargin, 0, 0);

		rightCell.setLayoutParams(lp);

	}

	private void bindCells(CellHolder holder, List<JSONObject> group) {
		if (group == null || holder == null) {
			return;
		}

		// A row with only one movie hides the right cell but keeps its space.
		holder.leftCell.setVisibility(group.size() > 0 ? View.VISIBLE
				: View.INVISIBLE);
		holder.rightCell.setVisibility(group.size() > 1 ? View.VISIBLE
				: View.INVISIBLE);

		ImageView leftImg = (ImageView) holder.leftCell
				.findViewById(R.id.cell_img1);
		ImageView rightImg = (ImageView) holder.rightCell
				.findViewById(R.id.cell_img2);

		TextView leftTitle = (TextView) holder.leftCell
				.findViewById(R.id.txt_title1);
		TextView rightTitle = (TextView) holder.rightCell
				.findViewById(R.id.txt_title2);

		if (group.size() > 0) {
			JSONObject obj = group.get(0);
			leftTitle.setText(JsonUtils.getString(obj, "movieName"));
			String url = JsonUtils.getString(obj, "pic_url");
			// A missing URL clears the image, so a recycled cell does not keep the previous
			// poster.
			if (url != null && url.length() > 0) {
				ImageLoader imageLoader = ImageLoader
						.getInstance();
				imageLoader.displayImage(url, leftImg, imageOptions, null, null);
			} else {
				leftImg.setImageBitmap(null);
			}

			// This tag is what the click listener passes to OnMovieClickListener.
			leftImg.setTag(obj);
		}

		if (group.size() > 1) {
			JSONObject obj = group.get(1);
			rightTitle.setText(JsonUtils.getString(obj, "movieName"));
			String url = JsonUtils.getString(obj, "pic_url");
			if (url != null && url.length() > 0) {
				ImageLoader imageLoader = ImageLoader
						.getInstance();
				imageLoader.displayImage(url, rightImg, imageOptions, null, null);
			} else {
				rightImg.setImageBitmap(null);
			}

			rightImg.setTag(obj);
		}

	}

}

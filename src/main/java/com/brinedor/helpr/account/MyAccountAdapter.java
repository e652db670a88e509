/*
 * Adapts a list of string maps to rows of the account list, reading the USECLASS, DATE, MONEYCOUNT
 * and COMMENT keys into four text views. setItems keeps the caller's list object itself, so a
 * fragment that appends to its list and then notifies the adapter sees the change. Row views are
 * recycled through a ViewHolder stored as the view's tag.
 */
package com.brinedor.helpr.account;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.AutoResizeTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyAccountAdapter extends BaseAdapter
{	
	private Context context;
	private ArrayList<HashMap<String ,String>> items=new ArrayList<HashMap<String ,String>>();
	public MyAccountAdapter(Context context)
	{
		this.context=context;
	}
	public void setItems(ArrayList<HashMap<String ,String>> itemsList)
	{
		items=itemsList;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns null for an empty list. Otherwise an out-of-range position throws from
		// ArrayList.get.
		return items.size()<=0?null:items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The id is just the position, so it does not identify a record once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder=null;
		HashMap <String ,String>item =items.get(position);
		String useClass = item.get("USECLASS");
		String itemComment = item.get("COMMENT");
		String date = item.get("DATE");
		String moneyCount = item.get("MONEYCOUNT");
		// A new row is inflated only when no recycled view is offered. Recycled views already
		// carry their holder in the tag.
		if(convertView==null)
		{
			holder=new ViewHolder();
			convertView=View.inflate(context, R.layout.view_detail_account,null);
			holder.useClassText=(TextView)convertView.findViewById(R.id.useclass);
			holder.dateText=(TextView)convertView.findViewById(R.id.date);
			holder.moneyText =(TextView)convertView.findViewById(R.id.money_count);
			holder.commentText =(AutoResizeTextView)convertView.findViewById(R.id.account_comment);
			
			convertView.setTag(holder);
		}
		else
		{
			holder=(ViewHolder) convertView.getTag();
		}
		// The font is loaded from assets on every getView call, for new and recycled rows alike.
		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
		holder.useClassText.setTypeface(font);
		holder.useClassText.setText(useClass);
		holder.dateText.setTypeface(font);
		holder.dateText.setText(date);
		holder.moneyText.setTypeface(font);
		holder.moneyText.setText(moneyCount);
		holder.commentText.setTypeface(font);
		holder.commentText.setText(itemComment);
		return convertView;
	}
	private class ViewHolder
	{
		private TextView useClassText;
		private TextView dateText;
		private TextView moneyText;
		private AutoResizeTextView commentText;
	}

}

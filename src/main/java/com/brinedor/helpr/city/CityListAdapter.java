/*
 * Binds a list of City objects to list rows and shows a letter header above the first city of each
 * letter group. Sections are the character codes of the sort letters, and a section's position is
 * the first row with that letter. Headers are correct only when the list is sorted so that equal
 * letters sit together. getSections returns null.
 */
package com.brinedor.helpr.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brinedor.helpr.R;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    /**
     * Held by reference and replaced whole by setCities; it is not copied.
     */
    private List<City> cities = null;

    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        City city = cities.get(position);
        ViewHolder viewHolder;
        // New rows cache their two text views in the tag, and recycled rows read them back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.view_city_listview_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // First row of a group, so the header shows its sort letter.
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(city.getSortLetter());
        } else {
            // Recycled rows can still show an earlier header, so it is hidden explicitly.
            viewHolder.catalogView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(cities.get(position).getName());

        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the sort letter, for example "B" gives 66.
        return cities.get(position).getSortLetter().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first row whose uppercased letter equals the section code.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getSortLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // No city has this letter.
        return -1;
    }

    /**
     * Trims the string and returns its uppercased first character if it is A to Z, otherwise "#".
     */
    private String toSectionLetter(String str) {
        String newStr = str.trim().substring(0, 1).toUpperCase();
        return newStr.matches("[A-Z]") ? newStr : "#";
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    static final class ViewHolder {
        TextView catalogView;
        TextView titleView;
    }

}

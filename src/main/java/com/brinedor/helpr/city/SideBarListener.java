/*
 * Scrolls the city list to the first city whose sort letter matches the letter touched on the side
 * bar.
 */
package com.brinedor.helpr.city;

/**
 * 设置右侧触摸监听
 */
class SideBarListener implements SideBar.OnLetterChangedListener {

    final CityActivity activity;

    SideBarListener(CityActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onLetterChanged(String letter) {
        // 该字母首次出现的位置
        int position = activity.adapter.getPositionForSection(letter.charAt(0));
        // -1 means no city has that letter, so the list stays where it is.
        if (position != -1) {
            activity.cityList.setSelection(position);
        }
    }
}

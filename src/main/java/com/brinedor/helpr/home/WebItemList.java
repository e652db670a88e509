/*
 * Builds the fixed, ordered list of web shortcut entries, each with a display name, an icon
 * resource and an address. Insertion order is the only order kept. Pagers split the list by index,
 * so where an entry is added decides which page it appears on.
 */
package com.brinedor.helpr.home;

import com.brinedor.helpr.R;

import java.util.ArrayList;

public class WebItemList {

    /**
     * Filled completely in the constructor and holds 23 entries, at indices 0 to 22.
     */
    public ArrayList<WebItem> webItems = new ArrayList<WebItem>();

    /**
     * An inner, non-static class, so each entry belongs to a WebItemList instance and can only be
     * created through one, as the constructor does.
     */
    public class WebItem {
        /**
         * Drawable resource id shown as the entry's icon.
         */
        public int iconRes;
        public String name;
        /**
         * Address passed to the selection listener when the entry is clicked.
         */
        public String url;
    }

    public WebItemList() {

        // The variable suffixes are not positions: entries are placed in the order of these add
        // calls, so item9 ends up at index 10.
        WebItem item1 = new WebItem();
        item1.name = "百度";
        item1.iconRes = R.drawable.baidu;
        item1.url = "http://www.baidu.com";
        this.webItems.add(item1);

        // Every entry gets the same three assignments before add; a field left unset stays 0 or
        // null.
        WebItem item1_1 = new WebItem();
        item1_1.name = "新浪";
        item1_1.iconRes = R.drawable.xinlang;
        item1_1.url = "http://sina.cn";
        this.webItems.add(item1_1);

        WebItem item2 = new WebItem();
        item2.name = "淘宝";
        item2.iconRes = R.drawable.taobao;
        item2.url = "http://m.taobao.com";
        this.webItems.add(item2);

        WebItem item3 = new WebItem();
        item3.name = "京东";
        item3.iconRes = R.drawable.jingdong;
        item3.url = "http://m.jd.com";
        this.webItems.add(item3);

        WebItem item4 = new WebItem();
        item4.name = "58同城";
        item4.iconRes = R.drawable.tongcheng;
        item4.url = "http://m.58.com";
        this.webItems.add(item4);

        WebItem item5 = new WebItem();
        item5.name = "大众点评";
        item5.iconRes = R.drawable.dazhongdianping;
        item5.url = "http://m.dianping.com";
        this.webItems.add(item5);

        WebItem item5_1 = new WebItem();
        item5_1.name = "美团";
        item5_1.iconRes = R.drawable.meituan;
        // Query strings are part of the stored address and reach the listener unchanged.
        item5_1.url = "http://i.meituan.com/?nodown&utm_source=UC_tubiao&utm_medium=wap";
        this.webItems.add(item5_1);

        WebItem item6 = new WebItem();
        item6.name = "优酷";
        item6.iconRes = R.drawable.youku;
        item6.url = "http://www.youku.com/?tpa=dW5pb25faWQ9MTAzMjU1XzEwMDAwMl8wMV8wMg";
        this.webItems.add(item6);

        WebItem item7 = new WebItem();
        item7.name = "今日头条";
        item7.iconRes = R.drawable.toutiao;
        item7.url = "http://m.toutiao.com/?hideAll=1&utm_source=ucplus_toutiao";
        this.webItems.add(item7);

        // Index 9, the last entry on the first page of ten.
        WebItem item8 = new WebItem();
        item8.name = "糗事百科";
        item8.iconRes = R.drawable.qiushibaike;
        item8.url = "http://www.qiushibaike.com";
        this.webItems.add(item8);

        // Index 10, the first entry on the second page.
        WebItem item9 = new WebItem();
        item9.name = "汽车之家";
        item9.iconRes = R.drawable.qichezhijia;
        item9.url = "http://m.autohome.com.cn";
        this.webItems.add(item9);

        WebItem item10 = new WebItem();
        item10.name = "天猫";
        item10.iconRes = R.drawable.tianmao;
        item10.url = "http://www.tmall.com";
        this.webItems.add(item10);

        WebItem item10_1 = new WebItem();
        item10_1.name = "赶集";
        item10_1.iconRes = R.drawable.ganjiwang;
        item10_1.url = "http://wap.ganji.com";
        this.webItems.add(item10_1);

        WebItem item11 = new WebItem();
        item11.name = "百度贴吧";
        item11.iconRes = R.drawable.baidutieba;
        item11.url = "http://tieba.baidu.com/?page=discovery";
        this.webItems.add(item11);

        WebItem item12 = new WebItem();
        item12.name = "唯品会";
        item12.iconRes = R.drawable.weipinhui;
        item12.url = "http://m.vip.com";
        this.webItems.add(item12);

        WebItem item13 = new WebItem();
        item13.name = "百度地图";
        item13.iconRes = R.drawable.baiduditu;
        item13.url = "http://map.baidu.com/mobile/webapp/index/index/";
        this.webItems.add(item13);

        WebItem item14 = new WebItem();
        item14.name = "腾讯";
        item14.iconRes = R.drawable.tengxun;
        item14.url = "http://info.3g.qq.com/g/s?aid=index&g_ut=3&g_f=22316";
        this.webItems.add(item14);

        WebItem item14_1 = new WebItem();
        item14_1.name = "搜狐";
        item14_1.iconRes = R.drawable.souhu;
        item14_1.url = "http://m.sohu.com";
        this.webItems.add(item14_1);

        WebItem item15 = new WebItem();
        item15.name = "网易";
        item15.iconRes = R.drawable.mail;
        item15.url = "http://3g.163.com/touch/";
        this.webItems.add(item15);

        // Index 19, the last entry on the second page.
        WebItem item16 = new WebItem();
        item16.name = "爱奇艺";
        item16.iconRes = R.drawable.aiqiyi;
        item16.url = "http://m.iqiyi.com";
        this.webItems.add(item16);

        // Index 20; this entry and the two after it form the third page.
        WebItem item17 = new WebItem();
        item17.name = "携程";
        item17.iconRes = R.drawable.ctrip;
        item17.url = "http://m.ctrip.com/html5/";
        this.webItems.add(item17);

        WebItem item18 = new WebItem();
        item18.name = "去哪儿";
        item18.iconRes = R.drawable.qunar;
        item18.url = "http://touch.qunar.com";
        this.webItems.add(item18);

        // Adding or removing entries above shifts every later entry onto another page, and fewer
        // than 20 entries in total makes the pager's split throw.
        WebItem item18_1 = new WebItem();
        item18_1.name = "亚马逊";
        item18_1.iconRes = R.drawable.amazon;
        item18_1.url = "http://www.amazon.cn/ref=z_cn?tag=zcn0e-23";
        this.webItems.add(item18_1);

    }

}

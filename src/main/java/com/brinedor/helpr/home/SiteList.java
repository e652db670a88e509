/*
 * Builds a fixed, ordered catalogue of 23 shortcut sites, each with a display name, a drawable id
 * and a start url, all filled in the constructor. SiteClickListener later sends a chosen site's
 * url on as a query.
 */
package com.brinedor.helpr.home;

import com.brinedor.helpr.R;

import java.util.ArrayList;

public class SiteList {
    /**
     * Entries stay in insertion order; the list is public and mutable, so any holder can change it
     * after construction.
     */
    public ArrayList<Site> sites = new ArrayList<>();

    /**
     * An inner rather than static class, so each Site keeps a reference to the SiteList that made
     * it and needs an enclosing instance to be created, as in list.new Site().
     */
    public class Site {
        /**
         * Drawable resource id from the generated R class.
         */
        public int iconRes;
        /**
         * Display label, stored as a literal rather than a string resource.
         */
        public String name;
        /**
         * Full address, including any query string, that SiteClickListener forwards unchanged.
         */
        public String url;

        public Site() {
        }
    }

    /**
     * Each entry is made with the no-argument Site constructor, filled field by field and
     * appended. A new SiteList therefore builds its own 23 objects and shares none with another
     * SiteList.
     */
    public SiteList() {
        // First entry, at index 0; each later block takes the next index.
        Site site = new Site();
        site.name = "百度";
        site.iconRes = R.drawable.baidu;
        site.url = "http://www.baidu.com";
        this.sites.add(site);
        Site site2 = new Site();
        site2.name = "新浪";
        site2.iconRes = R.drawable.xinlang;
        site2.url = "http://sina.cn";
        this.sites.add(site2);
        Site site3 = new Site();
        site3.name = "淘宝";
        site3.iconRes = R.drawable.taobao;
        site3.url = "http://m.taobao.com";
        this.sites.add(site3);
        Site site4 = new Site();
        site4.name = "京东";
        site4.iconRes = R.drawable.jingdong;
        site4.url = "http://m.jd.com";
        this.sites.add(site4);
        Site site5 = new Site();
        site5.name = "58同城";
        site5.iconRes = R.drawable.tongcheng;
        site5.url = "http://m.58.com";
        this.sites.add(site5);
        Site site6 = new Site();
        site6.name = "大众点评";
        site6.iconRes = R.drawable.dazhongdianping;
        site6.url = "http://m.dianping.com";
        this.sites.add(site6);
        Site site7 = new Site();
        site7.name = "美团";
        site7.iconRes = R.drawable.meituan;
        // Query parameters in urls such as this one are part of the stored string and reach the
        // listener unchanged.
        site7.url = "http://i.meituan.com/?nodown&utm_source=UC_tubiao&utm_medium=wap";
        this.sites.add(site7);
        Site site8 = new Site();
        site8.name = "优酷";
        site8.iconRes = R.drawable.youku;
        site8.url = "http://www.youku.com/?tpa=dW5pb25faWQ9MTAzMjU1XzEwMDAwMl8wMV8wMg";
        this.sites.add(site8);
        Site site9 = new Site();
        site9.name = "今日头条";
        site9.iconRes = R.drawable.toutiao;
        site9.url = "http://m.toutiao.com/?hideAll=1&utm_source=ucplus_toutiao";
        this.sites.add(site9);
        Site site10 = new Site();
        site10.name = "糗事百科";
        site10.iconRes = R.drawable.qiushibaike;
        site10.url = "http://www.qiushibaike.com";
        this.sites.add(site10);
        Site site11 = new Site();
        site11.name = "汽车之家";
        site11.iconRes = R.drawable.qichezhijia;
        site11.url = "http://m.autohome.com.cn";
        this.sites.add(site11);
        Site site12 = new Site();
        site12.name = "天猫";
        site12.iconRes = R.drawable.tianmao;
        site12.url = "http://www.tmall.com";
        this.sites.add(site12);
        Site site13 = new Site();
        site13.name = "赶集";
        site13.iconRes = R.drawable.ganjiwang;
        site13.url = "http://wap.ganji.com";
        this.sites.add(site13);
        Site site14 = new Site();
        site14.name = "百度贴吧";
        site14.iconRes = R.drawable.baidutieba;
        site14.url = "http://tieba.baidu.com/?page=discovery";
        this.sites.add(site14);
        Site site15 = new Site();
        site15.name = "唯品会";
        site15.iconRes = R.drawable.weipinhui;
        site15.url = "http://m.vip.com";
        this.sites.add(site15);
        Site site16 = new Site();
        site16.name = "百度地图";
        site16.iconRes = R.drawable.baiduditu;
        site16.url = "http://map.baidu.com/mobile/webapp/index/index/";
        this.sites.add(site16);
        Site site17 = new Site();
        site17.name = "腾讯";
        site17.iconRes = R.drawable.tengxun;
        site17.url = "http://info.3g.qq.com/g/s?aid=index&g_ut=3&g_f=22316";
        this.sites.add(site17);
        Site site18 = new Site();
        site18.name = "搜狐";
        site18.iconRes = R.drawable.souhu;
        site18.url = "http://m.sohu.com";
        this.sites.add(site18);
        Site site19 = new Site();
        site19.name = "网易";
        site19.iconRes = R.drawable.mail;
        site19.url = "http://3g.163.com/touch/";
        this.sites.add(site19);
        Site site20 = new Site();
        site20.name = "爱奇艺";
        site20.iconRes = R.drawable.aiqiyi;
        site20.url = "http://m.iqiyi.com";
        this.sites.add(site20);
        Site site21 = new Site();
        site21.name = "携程";
        site21.iconRes = R.drawable.ctrip;
        site21.url = "http://m.ctrip.com/html5/";
        this.sites.add(site21);
        Site site22 = new Site();
        site22.name = "去哪儿";
        site22.iconRes = R.drawable.qunar;
        site22.url = "http://touch.qunar.com";
        this.sites.add(site22);
        Site site23 = new Site();
        site23.name = "亚马逊";
        site23.iconRes = R.drawable.amazon;
        site23.url = "http://www.amazon.cn/ref=z_cn?tag=zcn0e-23";
        // Appended last, so it sits at index 22 and sites.size() is 23 once the constructor
        // returns.
        this.sites.add(site23);
    }
}

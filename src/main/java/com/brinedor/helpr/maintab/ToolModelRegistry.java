/*
 * Builds the fixed catalogue of tools for the main tab, split into three lists, and can reorder
 * each list by priorities stored in preferences. The constructor fills toolModels, searchModels
 * and utilityModels in a fixed order. Then, unless the autoSortIcon preference is false, it sorts
 * each list with ToolModelComparator. Collections.sort is stable, so tools with equal stored
 * priority keep the order in which they are added below. pendingModels, recentModels and
 * favoriteModels start empty, and nothing in this class adds to them.
 */
package com.brinedor.helpr.maintab;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;

public class ToolModelRegistry {
    /**
     * Holds the 18 general tools, from calendar to size table. The list is public and mutable, so
     * callers can reorder or change it after construction.
     */
    public ArrayList<ToolModel> toolModels = new ArrayList<>();
    /**
     * Holds the 15 search entries, from phone lookup to group deals.
     */
    public ArrayList<ToolModel> searchModels = new ArrayList<>();
    /**
     * Holds the three utility entries: battery, wallpaper and game center.
     */
    public ArrayList<ToolModel> utilityModels = new ArrayList<>();
    /**
     * Starts empty, and this class never fills it.
     */
    public ArrayList<ToolModel> pendingModels = new ArrayList<>();
    public ArrayList<ToolModel> recentModels = new ArrayList<>();
    public ArrayList<ToolModel> favoriteModels = new ArrayList<>();

    /**
     * Each ToolModel gets a label string resource, an icon drawable, a controller name string, a
     * boolean flag, a space-separated string of pinyin, abbreviations, Chinese and English terms,
     * and an empty trailing string. The list a model joins depends only on which add call follows
     * it.
     */
    public ToolModelRegistry() {
        // The order of the add calls is the final list order when sorting is off, and the order
        // among tied priorities when it is on.
        ToolModel toolCl = new ToolModel(R.string.tool_calendar, R.drawable.gr_tool_cal, "CalendarViewController", false, "wannianli wnl jr jieri rl rili 万年历 日历 节日 节假日 生日 放假 nongli nl 农历 阴历 yl yinli 大姨妈 dayima dym 例假 lj lijia", "");
        this.toolModels.add(toolCl);
        ToolModel toolWeather = new ToolModel(R.string.tool_weather, R.drawable.gr_tool_weather, "WeatherViewController", false, "tianqi tq weather 天气 温度 风 湿度 wendu wd", "");
        this.toolModels.add(toolWeather);
        ToolModel toolPM25 = new ToolModel(R.string.tool_pm2_5, R.drawable.gr_tool_pm25, "PM25ViewController", false, "空气质量 空气 pm aqi kongqi kqzl kongqizhiliang PM", "");
        this.toolModels.add(toolPM25);
        // Unlike most tool entries, this one passes true as the boolean flag, as do the notepad,
        // cinema and lottery entries.
        ToolModel toolNovel = new ToolModel(R.string.tool_fiction, R.drawable.gr_tool_fiction, "NovelViewController", true, "xiaoshuo xs xiaoshuoyuedu yuedu xsyd 小说阅读 小说 阅读", "");
        this.toolModels.add(toolNovel);
        ToolModel toolConstellation = new ToolModel(R.string.tool_constelltion, R.drawable.gr_tool_zodaic, "ConstellationViewController", false, "xz xzys xingzuo xingzuoyunshi 星座运势 yunshi 白羊座 金牛座 双子座 巨蟹座 狮子座 处女座 天秤座 天蝎座 射手座 摩羯座 水瓶座 双鱼座 mojiezuo chunvzuo constellation", "");
        this.toolModels.add(toolConstellation);
        ToolModel toolAlbum = new ToolModel(R.string.tool_secretphoto, R.drawable.gr_tool_secretphoto, "SecretAlbumViewController", false, "simixiangce xc simi sm smxc zhaopian zp 照片 私密相册", "");
        this.toolModels.add(toolAlbum);
        ToolModel toolNote = new ToolModel(R.string.tool_notepad, R.drawable.gr_tool_notepad, "NoteViewController", true, "jsb jishiben evernote 便签 bianqian bq 备忘录 bwl beiwanglu 记事本", "");
        this.toolModels.add(toolNote);
        ToolModel toolDict = new ToolModel(R.string.tool_dictionary, R.drawable.gr_tool_dictionary, "DictViewController", false, "zhongyingcidian zidian yingyu zycd cd zd 字典 fanyi fy 翻译 中英词典 字典", "");
        this.toolModels.add(toolDict);
        ToolModel toolRuler = new ToolModel(R.string.tool_ruler, R.drawable.gr_tool_ruler, "RulerViewController", false, "cz chizi 厘米 英寸 ruler 尺子 单位换算 单位 danwei", "");
        this.toolModels.add(toolRuler);
        ToolModel toolDream = new ToolModel(R.string.tool_dream, R.drawable.gr_tool_dream, "DreamViewController", false, "zgjm zhougongjiemeng zuomeng zm 周公解梦 meng 梦", "");
        this.toolModels.add(toolDream);
        ToolModel toolCalculator = new ToolModel(R.string.tool_calculator, R.drawable.gr_tool_calculator, "CalculatorViewController", false, "jsq jsj jisuanqi kexue kexuejisuanqi calculator 计算器", "");
        this.toolModels.add(toolCalculator);
        ToolModel toolCurrency = new ToolModel(R.string.tool_currency, R.drawable.gr_tool_currency, "ExchangeRateViewController", false, "huilvzhuanhuan hlzh hl rmb meiyuan 人民币 美元 日元 欧元 exchange 汇率转换", "");
        this.toolModels.add(toolCurrency);
        ToolModel toolQR = new ToolModel(R.string.tool_qr, R.drawable.gr_tool_qr, "QRCodeViewController", false, "shaomabijia 扫码比较 二维码 条形码 smbj sm erweima tiaoxingma ewm txm bj", "");
        this.toolModels.add(toolQR);
        ToolModel toolUnitExchange = new ToolModel(R.string.tool_conversion, R.drawable.gr_tool_conversion, "UnitExchangeViewController", false, "danweizhuanhuan dwzh 米 厘米 海里 英尺 英寸 unit 单位转换", "");
        this.toolModels.add(toolUnitExchange);
        ToolModel toolFlash = new ToolModel(R.string.tool_flash, R.drawable.gr_tool_flash, "FlashViewController", false, "shoudiantong sdt sd 手电筒", "");
        this.toolModels.add(toolFlash);
        ToolModel toolMirror = new ToolModel(R.string.tool_mirror, R.drawable.gr_tool_mirror, "MirrorViewController", false, "jz jingzi mojing meiyan mj 魔镜 美颜 镜子 自拍", "");
        this.toolModels.add(toolMirror);
        // Search terms are not unique across entries. For example, 生日 appears in both the calendar
        // and countdown strings.
        ToolModel toolCountdown = new ToolModel(R.string.tool_daysmatter, R.drawable.gr_tool_countdown, "DaysMatterViewController", false, "jnr dsr 纪念日 生日 sr shengri jinianri daoshuri 倒数日", "");
        this.toolModels.add(toolCountdown);
        // This is the last general tool. From the next line, entries go to searchModels.
        ToolModel toolSizes = new ToolModel(R.string.tool_sizetable, R.drawable.gr_tool_sizes, "SizesTableViewController", false, "chimaduizhaobiao cmdzb xiema taobao 淘宝 衣服 女装 男装 童装 文胸 内裤 鞋码 尺码对照表", "");
        this.toolModels.add(toolSizes);
        // Search entries start here. Several of them use gr_tool_ icons instead of gr_search_
        // ones, which matters only for the drawable lookup.
        ToolModel searchPhone = new ToolModel(R.string.search_phone, R.drawable.gr_search_phone, "PhoneNumberPlaceViewController", false, "sj sjgsd shoujiguishudi haoma hm 手机归属地 电话号码", "");
        this.searchModels.add(searchPhone);
        ToolModel searchPackages = new ToolModel(R.string.search_package, R.drawable.gr_search_package, "SearchPackageViewController", false, "kdcx kuaidi kuaidichaxun 快递查询 ems sf sto yt yd tt zto ht 顺丰 申通 圆通 韵达 天天 中通 汇通 shunfeng shentong yuantong yunda tiantian zhongtong huitong", "");
        this.searchModels.add(searchPackages);
        ToolModel searchSubway = new ToolModel(R.string.search_train, R.drawable.gr_search_train, "TrainViewController", false, "huochechaxun huoche lieche hccx hcskb train 高铁 动车 火车票 列车时刻表 火车查询", "");
        this.searchModels.add(searchSubway);
        // Despite the variable name, this model is added to searchModels, not toolModels.
        ToolModel toolMetro = new ToolModel(R.string.search_metro, R.drawable.gr_tool_metro, "MetroViewController", false, "dtcx dt ditiechaxun ditiexianlutu qinggui chenggui 轻轨 城轨 subway 地铁查询 地铁 号线", "");
        this.searchModels.add(toolMetro);
        ToolModel searchCinema = new ToolModel(R.string.search_movie, R.drawable.gr_search_movie, "CinemaViewController", true, "dycx dianyingchaxun dianyingyuan movie cinema 电影 影片 上映", "");
        this.searchModels.add(searchCinema);
        ToolModel searchBusiness = new ToolModel(R.string.search_stores, R.drawable.gr_search_stores, "BusinessViewController", false, "shangjiachaxun sjcx dianping dazhongdianping dzdp tg tuangou 团购 点评 大众 优惠券 美食 餐厅 business 商家查询", "");
        this.searchModels.add(searchBusiness);
        ToolModel searchLottery = new ToolModel(R.string.search_lotto, R.drawable.gr_search_lotto, "LotteryViewController", true, "caipiaochaxun cpcx 大乐透 letou 彩票 双色球 shuangseqiu 体彩 福彩 ticai fucai lottery", "");
        this.searchModels.add(searchLottery);
        ToolModel searchCompright = new ToolModel(R.string.search_phonesearch, R.drawable.gr_tool_phonesearch, "CommonPhoneNumberViewController", false, "dh changyongdianhua cydh kfc 肯德基 必胜客 bishengke bsk 麦当劳 maidanglao phone 常用电话", "");
        this.searchModels.add(searchCompright);
        ToolModel toolIDCard = new ToolModel(R.string.search_id, R.drawable.gr_search_id, "IDCardViewController", false, "sfzcx shenfenzhengchaxun idcard 身份证", "");
        this.searchModels.add(toolIDCard);
        // The variable name does not match the entry. This is the violation-search model, and it
        // joins searchModels.
        ToolModel payCharge = new ToolModel(R.string.search_violation, R.drawable.gr_search_violation, "ViolationViewController", false, "weizhangchaxun wzcx 违章", "");
        this.searchModels.add(payCharge);
        ToolModel searchOil = new ToolModel(R.string.search_gas, R.drawable.gr_search_gas, "OilViewController", false, "youjiachaxun yjcx yj 汽油 qiyou oil 油价", "");
        this.searchModels.add(searchOil);
        ToolModel searchWaimai = new ToolModel(R.string.search_waimai, R.drawable.gr_tool_delivery, "WaiMaiViewController", false, "waimai 肯德基 麦当劳 必胜客 订餐 饿了么 生活半径 丽中家 外卖超人 美团", "");
        this.searchModels.add(searchWaimai);
        ToolModel searchTravel = new ToolModel(R.string.search_zmqnw, R.drawable.gr_tool_zmqnw, "WeekendTravelViewController", false, "zhoumoqunawan 旅游 lvyou travel 自驾游 户外 车 北京周边 上海周边 广州周边", "");
        this.searchModels.add(searchTravel);
        ToolModel searchHaodaifu = new ToolModel(R.string.search_doctor, R.drawable.gr_tool_doctor, "HaoDaiFuViewController", false, "好大夫在线 haodaifuzaixian 看病 医院 医生 挂号", "");
        this.searchModels.add(searchHaodaifu);
        ToolModel searchDZDP = new ToolModel(R.string.search_group, R.drawable.gr_tool_groupon, "DianPingTuanViewController", false, "tuangouchaxun tg tgcx 点评 大众 美团 糯米团 groupon", "");
        this.searchModels.add(searchDZDP);
        // Utility entries start here. Each one includes 手机管家 among its terms.
        ToolModel toolBattery = new ToolModel(R.string.tool_battery, R.drawable.gr_tool_battery, "BatteryViewController", false, "dianchiyisheng dcys cd chongdian 充电 battery 手机管家 sjgj shoujiguanjia 电池医生", "");
        this.utilityModels.add(toolBattery);
        ToolModel toolShouji = new ToolModel(R.string.tool_wallpaper, R.drawable.gr_tool_wallpaper, "WallpaperViewController", false, "sj shouji shoujibizhi sjbz bz wallpaper 手机壁纸 手机管家", "");
        this.utilityModels.add(toolShouji);
        ToolModel toolGames = new ToolModel(R.string.search_gamecenter, R.drawable.gr_tool_games, "GameCenterViewController", false, "youxizhongxin yxzx yx 2048 game 游戏中心 手机管家", "");
        this.utilityModels.add(toolGames);
        // If the key has never been stored, it defaults to true and all three lists are sorted.
        // Storing false keeps the order in which the models were added.
        boolean bUseDefaultSort = PreferenceHelper.getBoolean("autoSortIcon", true);
        if (bUseDefaultSort) {
            // Each list is sorted on its own, so priorities only reorder tools within the same
            // list. For example, weather with priority 3 moves ahead of calendar at 0, but it
            // never moves into searchModels.
            sortModels(this.toolModels);
            sortModels(this.searchModels);
            sortModels(this.utilityModels);
        }
    }

    /**
     * Sorts the given list in place by descending stored priority, and ignores null. The
     * comparator reads preferences during each comparison, so calling this again after priorities
     * change gives the new order, and ties keep their current relative order.
     */
    public void sortModels(ArrayList<ToolModel> arrayList) {
        if (arrayList != null) {
            // Passing this only fills the comparator's registry field. compare itself never reads
            // it.
            ToolModelComparator myComparator = new ToolModelComparator(this);
            Collections.sort(arrayList, myComparator);
        }
    }
}

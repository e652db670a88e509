/*
 * Builds one shared set of four ToolModel lists, a general list, a search list, a reading list and
 * a shopping list, each filled from hard-coded entries. getInstance creates the single repository
 * lazily, and its constructor fills all four lists in a fixed order. When the stored
 * "autoSortIcon" preference is true or absent, the constructor then sorts each list with a
 * ToolModelComparator. Because this happens once per instance, later changes to that preference do
 * not reorder the existing lists. Callers read the lists through the four getters, which hand back
 * the shared list objects themselves rather than copies.
 */
package com.brinedor.helpr.maintab;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;

public class ToolRepository {

    /**
     * Marked volatile so that the outer check in getInstance, which reads this field without
     * holding the lock, sees either null or a fully constructed repository, never a partly
     * initialized one.
     */
    private static volatile ToolRepository instance = null;

    /**
     * General entries filled by loadTools. The getters return this object directly, so any caller
     * that adds, removes or reorders items changes what every other caller sees.
     */
    private ArrayList<ToolModel> tools;
    /**
     * Search entries filled by loadSearchTools, shared with callers in the same way as tools.
     */
    private ArrayList<ToolModel> searchTools;
    /**
     * Reading entries filled by loadReadTools.
     */
    private ArrayList<ToolModel> readTools;
    /**
     * Shopping entries filled by loadShopTools.
     */
    private ArrayList<ToolModel> shopTools;

    /**
     * Returns the one shared repository, creating it on the first call. The first null check skips
     * the lock on every call once the instance exists. The second check, inside the lock, stops
     * two threads that both saw null from each running the constructor.
     */
    public static ToolRepository getInstance() {
        if (instance == null) {
            synchronized (ToolRepository.class) {
                if (instance == null) {
                    // The constructor finishes loading and sorting all four lists before the
                    // assignment, so instance only becomes non-null once it is complete.
                    instance = new ToolRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain a repository.
     */
    private ToolRepository() {

        // All four lists are allocated before any loader runs, because each loader only appends
        // with add and needs a non-null list.
        tools = new ArrayList<>();
        searchTools = new ArrayList<>();
        readTools = new ArrayList<>();
        shopTools = new ArrayList<>();

        // Loading comes before sorting so each sort sees the complete list. With sorting off, the
        // add order inside each loader is the final list order.
        loadTools();
        loadSearchTools();
        loadReadTools();
        loadShopTools();


        // The preference is read once, defaulting to true when it has never been stored, so a
        // fresh install gets sorted lists.
        if (PreferenceUtils.getBoolean("autoSortIcon", true)) {
            // Each list is sorted on its own, so entries never move between lists.
            sortList(tools);
            sortList(searchTools);
            sortList(readTools);
            sortList(shopTools);
        }
    }

    /**
     * Appends 20 entries in a fixed order. Each ToolModel receives a string resource, a drawable
     * resource, a name string, a boolean flag, a space-separated keyword string and an empty
     * string. The keyword strings mix romanized spellings, short letter abbreviations and Chinese
     * terms, so one entry carries several spellings of the same ideas. In this list only the
     * notepad and compass entries pass true for the flag.
     */
    private void loadTools() {
        ToolModel calendar = new ToolModel(R.string.tool_calendar, R.drawable.gr_tool_cal, "CalendarViewController",false,"wannianli wnl jr jieri rl rili 万年历 日历 节日 节假日 生日 放假 nongli nl 农历 阴历 yl yinli 大姨妈 dayima dym 例假 lj lijia","");
        tools.add(calendar);

        ToolModel weather = new ToolModel(R.string.tool_weather, R.drawable.gr_tool_weather, "WeatherViewController",false,"tianqi tq weather 天气 温度 风 湿度 wendu wd","");
        tools.add(weather);

        ToolModel pm25 = new ToolModel(R.string.tool_pm2_5, R.drawable.gr_tool_pm25, "PM25ViewController",false,"空气质量 空气 pm aqi kongqi kqzl kongqizhiliang PM","");
        tools.add(pm25);

        ToolModel keepTap = new ToolModel(R.string.tool_account, R.drawable.gr_search_keeptap, "CashDiaryViewController",false,"记账本 记账 jizhang 开支 jzb jizhangben zb","");
        tools.add(keepTap);

        ToolModel memo = new ToolModel(R.string.tool_notepad, R.drawable.gr_tool_notepad, "NoteViewController",true,"jsb jishiben evernote 便签 bianqian bq 备忘录 bwl beiwanglu 记事本","");
        tools.add(memo);

        ToolModel secretPhotos = new ToolModel(R.string.tool_secretphoto, R.drawable.gr_tool_secretphoto, "SecretAlbumViewController",false,"simixiangce xc simi sm smxc zhaopian zp 照片 私密相册","");
        tools.add(secretPhotos);

        ToolModel dict = new ToolModel(R.string.tool_dictionary, R.drawable.gr_tool_dictionary, "DictViewController",false,"zhongyingcidian zidian yingyu zycd cd zd 字典 fanyi fy 翻译 中英词典 字典","");
        tools.add(dict);

        ToolModel ruler = new ToolModel(R.string.tool_ruler, R.drawable.gr_tool_ruler, "RulerViewController",false,"cz chizi 厘米 英寸 ruler 尺子 单位换算 单位 danwei","");
        tools.add(ruler);

        ToolModel dream = new ToolModel(R.string.tool_dream, R.drawable.gr_tool_dream, "DreamViewController",false,"zgjm zhougongjiemeng zuomeng zm 周公解梦 meng 梦","");
        tools.add(dream);

        ToolModel calc = new ToolModel(R.string.tool_calculator, R.drawable.gr_tool_calculator, "CalculatorViewController",false,"jsq jsj jisuanqi kexue kexuejisuanqi calculator 计算器","");
        tools.add(calc);

        ToolModel compass = new ToolModel(R.string.tool_compass, R.drawable.gr_tool_compass, "CompassViewController",true,"znz zhinanzhen luoppan 指南针 方向 东西南北","");
        tools.add(compass);

        ToolModel currency = new ToolModel(R.string.tool_currency, R.drawable.gr_tool_currency, "ExchangeRateViewController",false,"huilvzhuanhuan hlzh hl rmb meiyuan 人民币 美元 日元 欧元 exchange 汇率转换","");
        tools.add(currency);

        ToolModel qrScan = new ToolModel(R.string.tool_qr, R.drawable.gr_tool_qr, "QRCodeViewController",false,"shaomabijia 扫码比较 二维码 条形码 smbj sm erweima tiaoxingma ewm txm bj","");
        tools.add(qrScan);

        ToolModel conversion = new ToolModel(R.string.tool_conversion, R.drawable.gr_tool_conversion, "UnitExchangeViewController",false,"danweizhuanhuan dwzh 米 厘米 海里 英尺 英寸 unit 单位转换","");
        tools.add(conversion);

        ToolModel flash = new ToolModel(R.string.tool_flash, R.drawable.gr_tool_flash, "FlashViewController",false,"shoudiantong sdt sd 手电筒", "");
        tools.add(flash);

        ToolModel mirror = new ToolModel(R.string.tool_mirror, R.drawable.gr_tool_mirror, "MirrorViewController",false,"jz jingzi mojing meiyan mj 魔镜 美颜 镜子 自拍","");
        tools.add(mirror);

        ToolModel cntdown = new ToolModel(R.string.tool_daysmatter, R.drawable.gr_tool_countdown, "DaysMatterViewController",false,"jnr dsr 纪念日 生日 sr shengri jinianri daoshuri 倒数日","");
        tools.add(cntdown);

        ToolModel sizetable = new ToolModel(R.string.tool_sizetable, R.drawable.gr_tool_sizes, "SizesTableViewController",false,"chimaduizhaobiao cmdzb xiema taobao 淘宝 衣服 女装 男装 童装 文胸 内裤 鞋码 尺码对照表","");
        tools.add(sizetable);

        ToolModel battery = new ToolModel(R.string.tool_battery, R.drawable.gr_tool_battery, "BatteryViewController",false,"dianchiyisheng dcys cd chongdian 充电 battery 手机管家 sjgj shoujiguanjia 电池医生","");
        tools.add(battery);

        ToolModel wallpaper = new ToolModel(R.string.tool_wallpaper, R.drawable.gr_tool_wallpaper, "WallpaperViewController",false,"sj shouji shoujibizhi sjbz bz wallpaper 手机壁纸 手机管家","");
        tools.add(wallpaper);
    }

    /**
     * Appends 16 entries, and only the lottery entry passes true for the flag. The name string
     * LotteryViewController also appears on an entry in loadShopTools, so a name string is not
     * unique across the four lists.
     */
    private void loadSearchTools() {
        ToolModel phoneCity = new ToolModel(R.string.search_phone, R.drawable.gr_search_phone, "PhoneNumberPlaceViewController",false,"sj sjgsd shoujiguishudi haoma hm 手机归属地 电话号码","");
        searchTools.add(phoneCity);

        // A keyword string can hold dozens of tokens. Here many short abbreviations and their
        // romanized and Chinese forms all sit on this single entry.
        ToolModel delivery = new ToolModel(R.string.search_package, R.drawable.gr_search_package, "SearchPackageViewController",false,"kdcx kuaidi kuaidichaxun 快递查询 ems sf sto yt yd tt zto ht 顺丰 申通 圆通 韵达 天天 中通 汇通 shunfeng shentong yuantong yunda tiantian zhongtong huitong","");
        searchTools.add(delivery);

        ToolModel train = new ToolModel(R.string.search_train, R.drawable.gr_search_train, "TrainViewController",false,"huochechaxun huoche lieche hccx hcskb train 高铁 动车 火车票 列车时刻表 火车查询","");
        searchTools.add(train);

        ToolModel metro = new ToolModel(R.string.search_metro, R.drawable.gr_tool_metro, "MetroViewController",false,"dtcx dt ditiechaxun ditiexianlutu qinggui chenggui 轻轨 城轨 subway 地铁查询 地铁 号线","");
        searchTools.add(metro);

        ToolModel movie = new ToolModel(R.string.search_movie, R.drawable.gr_search_movie, "CinemaViewController",false,"dycx dianyingchaxun dianyingyuan movie cinema 电影 影片 上映","");
        searchTools.add(movie);

        ToolModel cookBook = new ToolModel(R.string.search_recipe, R.drawable.gr_tool_recipe, "FoodMenuViewController",false,"aipudaquan cpdq 菜谱 菜谱大全 烹饪 做饭 做菜 菜单 小吃特产 美食知识","");
        searchTools.add(cookBook);

        ToolModel jiameng = new ToolModel(R.string.search_stores, R.drawable.gr_search_stores, "BusinessViewController",false,"shangjiachaxun sjcx dianping dazhongdianping dzdp tg tuangou 团购 点评 大众 优惠券 美食 餐厅 business 商家查询","");
        searchTools.add(jiameng);

        ToolModel lotto = new ToolModel(R.string.search_lotto, R.drawable.gr_search_lotto, "LotteryViewController", true,"caipiaochaxun cpcx 大乐透 letou 彩票 双色球 shuangseqiu 体彩 福彩 ticai fucai lottery","");
        searchTools.add(lotto);

        ToolModel commonPhone = new ToolModel(R.string.search_phonesearch, R.drawable.gr_tool_phonesearch, "CommonPhoneNumberViewController",false,"dh changyongdianhua cydh kfc 肯德基 必胜客 bishengke bsk 麦当劳 maidanglao phone 常用电话","");
        searchTools.add(commonPhone);

        ToolModel idInfo = new ToolModel(R.string.search_id, R.drawable.gr_search_id, "IDCardViewController",false,"sfzcx shenfenzhengchaxun idcard 身份证","");
        searchTools.add(idInfo);

        ToolModel berak = new ToolModel(R.string.search_violation, R.drawable.gr_search_violation, "ViolationViewController",false,"weizhangchaxun wzcx 违章","");
        searchTools.add(berak);

        ToolModel gas = new ToolModel(R.string.search_gas, R.drawable.gr_search_gas, "OilViewController",false,"youjiachaxun yjcx yj 汽油 qiyou oil 油价","");
        searchTools.add(gas);

        ToolModel doctor = new ToolModel(R.string.search_doctor, R.drawable.gr_tool_doctor, "HaoDaiFuViewController",false,"好大夫在线 haodaifuzaixian 看病 医院 医生 挂号","");
        searchTools.add(doctor);

        ToolModel search58city = new ToolModel(R.string.search_58city, R.drawable.gr_tool_58city, "58cityViewController",false,"58 58同城 同城 58tongcheng","");
        searchTools.add(search58city);

        ToolModel KuaiDiTaxi = new ToolModel(R.string.search_kuaiditaxi,R.drawable.gr_tool_kd,"KuaiDiTaxiViewController",false,"kauididache kuaidi 快的 快的打车 打车","");
        searchTools.add(KuaiDiTaxi);

        ToolModel DidiTaxi = new ToolModel(R.string.search_diditaxi,R.drawable.gr_tool_dd,"DidiTaxiViewController",false,"dididache didi 滴滴 滴滴打车 打车","");
        searchTools.add(DidiTaxi);

    }

    /**
     * Appends 11 entries, and only the readJingxuan entry passes true for the flag.
     */
    private void loadReadTools() {
        ToolModel fict = new ToolModel(R.string.tool_fiction, R.drawable.gr_tool_fiction, "NovelViewController",false,"xiaoshuo xs xiaoshuoyuedu yuedu xsyd 小说阅读 小说 阅读","");
        readTools.add(fict);

        ToolModel readJingxuan = new ToolModel(R.string.tool_read ,R.drawable.gr_tool_read, "ReadViewController", true, "yuedu ydjx yuedujingxuan 精选 阅读 阅读精选","");
        readTools.add(readJingxuan);

        ToolModel reader = new ToolModel(R.string.tool_jrtt ,R.drawable.gr_tool_reader, "ReaderViewController", false, "jrtt 新闻 热点 娱乐八卦 新浪 网易 百度 腾讯 qq 微信","");
        readTools.add(reader);

        ToolModel joke = new ToolModel(R.string.tool_joke, R.drawable.gr_tool_joke, "JokeViewController",false,"kxyk kaixinyike 笑话 段子 糗事百科","");
        readTools.add(joke);

        ToolModel zodiac = new ToolModel(R.string.tool_constelltion, R.drawable.gr_tool_zodaic, "ConstellationViewController",false,"xz xzys xingzuo xingzuoyunshi 星座运势 yunshi 白羊座 金牛座 双子座 巨蟹座 狮子座 处女座 天秤座 天蝎座 射手座 摩羯座 水瓶座 双鱼座 mojiezuo chunvzuo constellation","");
        readTools.add(zodiac);

        ToolModel breadtrip = new ToolModel(R.string.tool_breadtrip, R.drawable.gr_tool_breadtravel, "BreadtripViewController",false,"mb mianbao 面包 面包旅行","");
        readTools.add(breadtrip);

        ToolModel duitang = new ToolModel(R.string.tool_duitang, R.drawable.gr_tool_duitang, "DuiTangViewController",false,"du duitang td 堆糖","");
        readTools.add(duitang);

        ToolModel comic = new ToolModel(R.string.tool_comic, R.drawable.gr_tool_comic, "ComicViewController",false,"comic manhua mh 漫画 有妖气","");
        readTools.add(comic);

        ToolModel dailyquoto = new ToolModel(R.string.tool_dailyquote, R.drawable.gr_tool_quote, "DailyQuoteViewController",false,"meiriyiju mryj 每日 每日一句 阅读","");
        readTools.add(dailyquoto);

        // Although its string resource belongs to the search_ naming group, this entry is added to
        // readTools. List membership is decided by which loader adds an entry, not by its resource
        // name.
        ToolModel games = new ToolModel(R.string.search_gamecenter,R.drawable.gr_tool_games1,"GameCenterViewController",false,"youxizhongxin yxzx yx 2048 game 游戏中心 手机管家","");
        readTools.add(games);

        ToolModel qqMusic = new ToolModel(R.string.tool_qqmisic,R.drawable.gr_tool_qqmusic,"QQMisicViewController",false,"qqyinyue qqyy qq音乐 音乐","");
        readTools.add(qqMusic);
    }

    /**
     * Appends 18 entries, and only the addbandwidth and juhuasuan entries pass true for the flag.
     * Several name strings in this list are plain lowercase words rather than the ViewController
     * form used by most other entries.
     */
    private void loadShopTools() {
        ToolModel meituan = new ToolModel(R.string.search_meituan, R.drawable.gr_tool_meituan, "meituan",false,"mt 团购 美团 tuangou groupon meituan","");
        shopTools.add(meituan);

        ToolModel waimai = new ToolModel(R.string.search_waimai, R.drawable.gr_tool_delivery, "WaiMaiViewController",false,"waimai 肯德基 麦当劳 必胜客 订餐 饿了么 生活半径 丽中家 外卖超人 美团","");
        shopTools.add(waimai);

        ToolModel bigsale = new ToolModel(R.string.search_bigsale, R.drawable.gr_tool_bigsale, "bigsale",false,"mrbk aitaobao taobao 话费充值 淘宝 天猫 手机充值 抢红包 天天特价 聚划算 淘宝旅行 集分宝 潮流女装 精品男装","");
        shopTools.add(bigsale);

        // This entry, bigsale, juhuasuan, womancloth and mancloth share the same long run of
        // keywords after their leading tokens, and aitao uses that run with two extra trailing
        // terms. Editing that run therefore means editing each of these entries.
        ToolModel tttj = new ToolModel(R.string.search_dayte, R.drawable.gr_search_tiantian, "tiantiantejia",false,"tiantiantejia tttj aitaobao taobao 话费充值 淘宝 天猫 手机充值 抢红包 天天特价 聚划算 淘宝旅行 集分宝 潮流女装 精品男装","");
        shopTools.add(tttj);

        ToolModel addbandwidth = new ToolModel(R.string.search_phone_byte, R.drawable.gr_tool_addbandwidth, "BandWidthViewController",true,"流量 手机流量  sjll 3G 4G","");
        shopTools.add(addbandwidth);

        ToolModel trainticket = new ToolModel(R.string.search_ticket, R.drawable.gr_tool_trainticket, "TrainTicketViewController",false,"huochepiao 抢票 火车 列车 春节 过年回家","");
        shopTools.add(trainticket);

        ToolModel aitao = new ToolModel(R.string.search_aitao, R.drawable.gr_shop_aitaobao, "aitaobao",false,"atb tb aitaobao taobao 话费充值 淘宝 天猫 手机充值 抢红包 天天特价 聚划算 淘宝旅行 集分宝 潮流女装 精品男装 支付宝 阿里巴巴","");
        shopTools.add(aitao);

        ToolModel juhuasuan = new ToolModel(R.string.search_juhuasuan,R.drawable.gr_search_ju,"juhuasuan",true,"jhs juhuasuan aitaobao taobao 话费充值 淘宝 天猫 手机充值 抢红包 天天特价 聚划算 淘宝旅行 集分宝 潮流女装 精品男装","");
        shopTools.add(juhuasuan);

        ToolModel womancloth = new ToolModel(R.string.search_womancloth, R.drawable.gr_search_woman, "womancloth",false,"jxnz jingxuannvzhuang aitaobao taobao 话费充值 淘宝 天猫 手机充值 抢红包 天天特价 聚划算 淘宝旅行 集分宝 潮流女装 精品男装","");
        shopTools.add(womancloth);

        ToolModel group = new ToolModel(R.string.search_group, R.drawable.gr_tool_groupon, "DianPingTuanViewController",false,"tuangouchaxun tg tgcx 点评 大众 美团 糯米团 groupon","");
        shopTools.add(group);

        ToolModel mancloth = new ToolModel(R.string.search_mancloth, R.drawable.gr_search_man, "mancloth",false,"jpnz jingpinnanzhuang aitaobao taobao 话费充值 淘宝 天猫 手机充值 抢红包 天天特价 聚划算 淘宝旅行 集分宝 潮流女装 精品男装","");
        shopTools.add(mancloth);

        ToolModel crip = new ToolModel(R.string.search_crip, R.drawable.gr_tool_ctrip, "crip",false,"携程 艺龙 xiecheng xc yilong yl 机票 酒店 订机票","");
        shopTools.add(crip);

        ToolModel travel = new ToolModel(R.string.search_zmqnw, R.drawable.gr_tool_zmqnw, "WeekendTravelViewController",false,"zhoumoqunawan 旅游 lvyou travel 自驾游 户外 车 北京周边 上海周边 广州周边","");
        shopTools.add(travel);

        ToolModel lottery = new ToolModel(R.string.search_weblottery, R.drawable.gr_tool_lottery_web, "LotteryViewController",false,"caipiao caip cp shuangseqiu 彩票 双色球","");
        shopTools.add(lottery);

        ToolModel movie = new ToolModel(R.string.search_maoyan, R.drawable.gr_tool_maoyan, "MaoyanViewController",false,"my maoyan maoy maoyandianying 电影 猫眼 猫眼电影","");
        shopTools.add(movie);

        ToolModel weipiao = new ToolModel(R.string.search_weipiao, R.drawable.gr_tool_wechatticket, "WeipiaoViewController",false,"weixin weixindianyingpiao wechat weipiao 电影 微信电影 微信电影票","");
        shopTools.add(weipiao);

        ToolModel onehaodian = new ToolModel(R.string.search_onehaodian, R.drawable.gr_tool_wechatticket, "OnehaodianViewController",false,"yhd yihaodian 一号店 1号店 购物","");
        shopTools.add(onehaodian);

        ToolModel phonecharge = new ToolModel(R.string.search_phonecharge, R.drawable.gr_tool_addmoney, "PhoneChargeViewController",false,"cz chongzhi shoujizhongzhi shouji 充值 手机充值 充话费","");
        shopTools.add(phonecharge);
    }

    /**
     * Sorts the given list in place, and a null list returns without change. Collections.sort is
     * stable, so entries the comparator ranks equal keep their load order. For example, if the 3rd
     * and 7th entries compare equal, the 3rd still comes first. The comparator is handed this
     * repository while it is still inside its constructor, before getInstance has stored it in
     * instance.
     */
    private void sortList(ArrayList<ToolModel> list) {
        if (list == null) {
            return;
        }

        Collections.sort(list, new ToolModelComparator(this));
    }

    /**
     * Returns the live list, not a copy. If the field is null, an empty list is stored first, so
     * the result is never null and repeated calls return the same object.
     */
    public ArrayList<ToolModel> getTools() {
        if (tools == null) {
            tools = new ArrayList<>();
        }
        return tools;
    }

    /**
     * Same contract as getTools for the search list: the result is never null and is the list held
     * here, so a caller's changes are shared.
     */
    public ArrayList<ToolModel> getSearchTools() {
        if (searchTools == null) {
            searchTools = new ArrayList<>();
        }

        return searchTools;
    }

    /**
     * Same contract as getTools for the reading list.
     */
    public ArrayList<ToolModel> getReadTools() {
        if (readTools == null) {
            readTools = new ArrayList<>();
        }
        return readTools;
    }

    /**
     * Same contract as getTools for the shopping list. Sorting, if enabled, has already been
     * applied by the constructor before any caller can reach this getter.
     */
    public ArrayList<ToolModel> getShopTools() {
        if (shopTools == null) {
            shopTools = new ArrayList<>();
        }
        return shopTools;
    }
}

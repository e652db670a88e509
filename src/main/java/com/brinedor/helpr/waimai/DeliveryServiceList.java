/*
 * Builds a fixed in-memory catalogue of five delivery services and filters it by the app's current
 * city. The constructor fills the list once. Each entry gets a name, link, coverage text, drawable
 * icon id and a string of the cities it serves. getServicesByCity reads the city from the AppState
 * singleton and keeps each service whose city string contains it, in insertion order.
 */
package com.brinedor.helpr.waimai;

import com.brinedor.helpr.R;
import com.brinedor.helpr.app.AppState;

import java.util.ArrayList;

public class DeliveryServiceList {
	
	/**
	 * Filled only by loadServices during construction, so its order is the order in which matches
	 * are returned.
	 */
	private ArrayList<DeliveryService> services = new ArrayList<DeliveryService>();

	public DeliveryServiceList( ) {
		loadServices();
	}
	
	/**
	 * Cities are stored as one string per service, some space-separated and some run together;
	 * matching only tests containment, so either form works.
	 */
	private void loadServices(){
		DeliveryService ds1 = new DeliveryService();
		ds1.name = "饿了吗";
        ds1.url = "http://ele.me?from=koudaigongju";
        ds1.coverage = "支持全国超过190个城市" ;
        ds1.iconResId = R.drawable.gr_delivery_1;
        ds1.cities = "安庆 鞍山 澳门 北京 包头 蚌埠 保定 滨州 毕节 百色 白城 长春 长沙 成都 重庆 常州 滁州 常德 承德 沧州 郴州 潮州 大连 东莞 大庆 德阳 东营 丹东 大同 大理 德州 鄂州 峨眉山 恩施 佛山 福州 抚顺 阜新 阜阳 抚州 广州 桂林 赣州 贵阳 广汉 哈尔滨 杭州 合肥 淮南 惠州 湖州 海口 呼和浩特 淮安 衡阳 怀化 黄石 邯郸 菏泽 黄山 淮北 黄冈 葫芦岛 济南 济宁 景德镇 嘉兴 九江 金华 佳木斯 荆州 吉林 锦州 江门 焦作 荆门 晋中 吉安 鸡西 揭阳 昆明 凯里 开封 廊坊 兰州 临沂 丽水 柳州 聊城 六安 连云港 洛阳 泸州 乐山 娄底 丽江 临汾 龙岩 罗定 辽阳 辽源 拉萨梅州 绵阳 马鞍山 茂名 牡丹江 南京 宁波 南昌 南通 南宁 南充 内江 南平 萍乡 莆田 青岛 秦皇岛 齐齐哈尔 泉州 钦州 衢州 日照 上海 沈阳 石家庄 苏州 深圳 绍兴 韶关 上饶 宿州 三亚 四平 邵阳 十堰 汕头 宿迁 绥化 天津 太原 台州 铜陵 泰安 唐山 泰州 泰兴 铜仁 武汉 无锡 温州 威海 芜湖 潍坊 厦门 西安 湘潭 徐州 新乡 咸阳 新余 邢台 许昌 孝感 香港 咸宁 西宁 信阳 扬州 盐城 烟台 宜昌 宜宾 益阳 岳阳 宜春 运城 延边 永州 义乌 银川 阳江 珠海 镇江 郑州 淄博 枣庄 肇庆 湛江 自贡 漳州 株洲 张家口 中山 周口";
        
        services.add(ds1);
        
        DeliveryService ds2 = new DeliveryService();
        ds2.name = "美团外卖";
        ds2.url = "http://waimai.meituan.com?from=koudaigongju";
        ds2.coverage = "支持全国超过180个城市";
        ds2.iconResId = R.drawable.gr_delivery_2;
        ds2.cities = "安庆鞍山北京白城保定包头蚌埠本溪滨州沧州长春常德长沙常州巢湖潮州承德成都郴州重庆滁州大理大连丹东大庆大同德阳德州东莞东营峨眉鄂州佛山抚顺阜新阜阳福州赣州广州桂林贵阳哈尔滨海口邯郸杭州合肥衡阳菏泽淮安淮北淮南黄山黄石呼和浩特惠州葫芦岛湖州佳木斯江门焦作嘉兴揭阳吉林济南景德镇荆门荆州金华济宁晋中锦州九江开封昆明廊坊兰州乐山连云港聊城丽江临汾临沂丽水柳州龙岩娄底六安罗定洛阳泸州马鞍山茂名梅州绵阳牡丹江南昌南充南京南宁南平南通内江宁波莆田青岛秦皇岛齐齐哈尔泉州衢州日照上海上饶汕头韶关绍兴邵阳沈阳深圳石家庄四平宿州宿迁苏州泰安太原泰州台州唐山天津铜陵潍坊威海温州武汉芜湖无锡厦门西安湘潭咸宁咸阳孝感新乡新余忻州许昌徐州盐城阳江扬州延吉烟台宜宾宜昌宜春银川营口义乌益阳永州岳阳运城枣庄张家口漳州湛江肇庆郑州镇江中山周口舟山珠海株洲淄博自贡";
        
        services.add(ds2);
        
        DeliveryService ds3 = new DeliveryService();
        ds3.name = "百度外卖";
        ds3.url = "http://waimai.baidu.com/?utm_source=koudaigongju&utm_medium=button&utm_term=default&utm_content=default&utm_campaign=wm141027&cid=bwbqt11000027"; 
        ds3.coverage = "支持北上广等16个城市";
        ds3.iconResId = R.drawable.gr_delivery_3;
        ds3.cities = "北京 上海 南京 天津 太原 宁波 广州 廊坊 成都 无锡 杭州 沈阳 深圳 温州 湖州 石家庄 绍兴 苏州 西安 贵阳 郑州 大连 哈尔滨  长春 咸阳  嘉兴 四平 大同 ";
        
        services.add(ds3);
        
        DeliveryService ds4 = new DeliveryService();
        ds4.name = "外卖超人";
        ds4.url = "http://waimaichaoren.com/mobile/?utm_source=BD&utm_medium=cps&utm_term=&utm_content=&utm_campaign=%E5%8F%A3%E8%A2%8B%E5%B7%A5%E5%85%B7"; 
        ds4.coverage = "支持上海广州等11个城市";
        ds4.iconResId = R.drawable.gr_delivery_4;
        ds4.cities = "苏州福州广州杭州青岛宁波重庆成都南京上海厦门";
        services.add(ds4);
       
        DeliveryService ds5 = new DeliveryService();
        ds5.name = "生活半径";
        ds5.url =  "http://www.shbj.com/?from=koudaigongju";
        ds5.coverage = "支持北广深等9个城市";
        ds5.iconResId = R.drawable.gr_delivery_5;
        ds5.cities = "北京广州深圳天津沈阳长春杭州廊坊大同";
        services.add(ds5);
	}
	
	// Returns the services whose city list contains the current city
	public ArrayList<DeliveryService> getServicesByCity() {
		// A new list per call, returned empty rather than null when no city is known or nothing
		// matches.
		ArrayList<DeliveryService> servicesInCity = new ArrayList<DeliveryService>();
		
		// Dereferences location, so AppState's location must already be set when this runs.
		String city = AppState.getInstance().location.city;
		
		// Skipping a null or empty city matters: an empty string is contained in every city string
		// and would match all five services.
		if(city != null && city.length() > 0){
			for(int i = 0; i < services.size(); i++){
				DeliveryService ds = services.get(i);
				// A plain substring test, so a city also matches when its name appears inside a
				// longer name in the list.
				if(ds.cities.contains(city)){
					servicesInCity.add(ds);
				}
			}
		}
				
		return servicesInCity;
	}
}

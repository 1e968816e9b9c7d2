package com.elbevik.android4g2.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.widget.wheel.OnWheelScrollListener;
import com.elbevik.android4g2.widget.wheel.WheelView;
import com.elbevik.android4g2.widget.wheel.adapters.SimpleWheelStringAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a group's place: a province (as the location service names it) and one of its cities.
 * Returns RESULT_OK with "province" and "city"; for a city-level region both are the same.
 */
public class GroupCityPickActivity extends ActivityBase {
	public static final String KEY_PROVINCE = "province";
	public static final String KEY_CITY = "city";

	/** province, then its prefecture-level cities without the 市 suffix; none for a city-level region */
	private static final String[] REGIONS = {
			"北京市", "天津市", "上海市", "重庆市",
			"河北省:石家庄,唐山,秦皇岛,邯郸,邢台,保定,张家口,承德,沧州,廊坊,衡水",
			"山西省:太原,大同,阳泉,长治,晋城,朔州,晋中,运城,忻州,临汾,吕梁",
			"内蒙古自治区:呼和浩特,包头,乌海,赤峰,通辽,鄂尔多斯,呼伦贝尔,巴彦淖尔,乌兰察布",
			"辽宁省:沈阳,大连,鞍山,抚顺,本溪,丹东,锦州,营口,阜新,辽阳,盘锦,铁岭,朝阳,葫芦岛",
			"吉林省:长春,吉林,四平,辽源,通化,白山,松原,白城",
			"黑龙江省:哈尔滨,齐齐哈尔,鸡西,鹤岗,双鸭山,大庆,伊春,佳木斯,七台河,牡丹江,黑河,绥化",
			"江苏省:南京,无锡,徐州,常州,苏州,南通,连云港,淮安,盐城,扬州,镇江,泰州,宿迁",
			"浙江省:杭州,宁波,温州,嘉兴,湖州,绍兴,金华,衢州,舟山,台州,丽水",
			"安徽省:合肥,芜湖,蚌埠,淮南,马鞍山,淮北,铜陵,安庆,黄山,滁州,阜阳,宿州,六安,亳州,池州,宣城",
			"福建省:福州,厦门,莆田,三明,泉州,漳州,南平,龙岩,宁德",
			"江西省:南昌,景德镇,萍乡,九江,新余,鹰潭,赣州,吉安,宜春,抚州,上饶",
			"山东省:济南,青岛,淄博,枣庄,东营,烟台,潍坊,济宁,泰安,威海,日照,临沂,德州,聊城,滨州,菏泽",
			"河南省:郑州,开封,洛阳,平顶山,安阳,鹤壁,新乡,焦作,濮阳,许昌,漯河,三门峡,南阳,商丘,信阳,周口,驻马店",
			"湖北省:武汉,黄石,十堰,宜昌,襄阳,鄂州,荆门,孝感,荆州,黄冈,咸宁,随州",
			"湖南省:长沙,株洲,湘潭,衡阳,邵阳,岳阳,常德,张家界,益阳,郴州,永州,怀化,娄底",
			"广东省:广州,韶关,深圳,珠海,汕头,佛山,江门,湛江,茂名,肇庆,惠州,梅州,汕尾,河源,阳江,清远,东莞,中山,潮州,揭阳,云浮",
			"广西壮族自治区:南宁,柳州,桂林,梧州,北海,防城港,钦州,贵港,玉林,百色,贺州,河池,来宾,崇左",
			"海南省:海口,三亚,三沙,儋州",
			"四川省:成都,自贡,攀枝花,泸州,德阳,绵阳,广元,遂宁,内江,乐山,南充,眉山,宜宾,广安,达州,雅安,巴中,资阳",
			"贵州省:贵阳,六盘水,遵义,安顺,毕节,铜仁",
			"云南省:昆明,曲靖,玉溪,保山,昭通,丽江,普洱,临沧",
			"西藏自治区:拉萨,日喀则,昌都,林芝,山南,那曲",
			"陕西省:西安,铜川,宝鸡,咸阳,渭南,延安,汉中,榆林,安康,商洛",
			"甘肃省:兰州,嘉峪关,金昌,白银,天水,武威,张掖,平凉,酒泉,庆阳,定西,陇南",
			"青海省:西宁,海东",
			"宁夏回族自治区:银川,石嘴山,吴忠,固原,中卫",
			"新疆维吾尔自治区:乌鲁木齐,克拉玛依,吐鲁番,哈密",
			"台湾省:台北,新北,桃园,台中,台南,高雄,基隆,新竹,嘉义",
			"香港特别行政区", "澳门特别行政区"};

	private final List<String> provinces = new ArrayList<String>();
	private final List<List<String>> cities = new ArrayList<List<String>>();
	private WheelView provinceWheel, cityWheel;

	public static void show(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, GroupCityPickActivity.class), requestCode);
	}

	public static void show(Activity activity, String province, String city, int requestCode) {
		Intent intent = new Intent(activity, GroupCityPickActivity.class);
		intent.putExtra(KEY_PROVINCE, province);
		intent.putExtra(KEY_CITY, city);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (String region : REGIONS) {
			String[] parts = region.split(":");
			provinces.add(parts[0]);
			List<String> list = new ArrayList<String>();
			if (parts.length == 1) {
				list.add(parts[0]);
			} else {
				for (String city : parts[1].split(",")) {
					list.add(city + "市");
				}
			}
			cities.add(list);
		}
		// the base class fills in the title bar; it is then moved on top of this page's own views
		setContentView(R.layout.include_titlebar);
		showRightTvButton(R.string.finish);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		((ViewGroup) titlebarLayout.getParent()).removeView(titlebarLayout);
		root.addView(titlebarLayout);
		LinearLayout wheels = new LinearLayout(this);
		wheels.setGravity(Gravity.CENTER);
		provinceWheel = new WheelView(this);
		provinceWheel.setVisibleItems(7);
		provinceWheel.setViewAdapter(new SimpleWheelStringAdapter(this, provinces, ""));
		cityWheel = new WheelView(this);
		cityWheel.setVisibleItems(7);
		wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		int province = Math.max(0, provinces.indexOf(getIntent().getStringExtra(KEY_PROVINCE)));
		provinceWheel.setCurrentItem(province);
		showCities(province);
		cityWheel.setCurrentItem(Math.max(0, cities.get(province).indexOf(getIntent().getStringExtra(KEY_CITY))));
		provinceWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				showCities(wheel.getCurrentItem());
				cityWheel.setCurrentItem(0);
			}
		});
	}

	private void showCities(int province) {
		cityWheel.setViewAdapter(new SimpleWheelStringAdapter(this, cities.get(province), ""));
	}

	@Override
	protected void btnRightClick() {
		int province = provinceWheel.getCurrentItem();
		Intent data = new Intent();
		data.putExtra(KEY_PROVINCE, provinces.get(province));
		data.putExtra(KEY_CITY, cities.get(province).get(cityWheel.getCurrentItem()));
		setResult(RESULT_OK, data);
		finish();
	}
}

package com.zalvelio.sportwatch.http.entity;

import java.util.List;

/**
 * 天气服务返回的天气（gson解析）
 */
public class WeatherInfo {

	private NowBean now;
	private AqiBean aqi;
	private List<DailyForecastBean> daily_forecast;
	private List<HourlyForecastBean> hourly_forecast;

	public NowBean getNow() {
		return now;
	}

	public AqiBean getAqi() {
		return aqi;
	}

	public List<DailyForecastBean> getDaily_forecast() {
		return daily_forecast;
	}

	public List<HourlyForecastBean> getHourly_forecast() {
		return hourly_forecast;
	}

	public static class CondBean {
		private String code;
		private String code_d;
		private String txt;
		private String txt_d;

		public String getCode() {
			return code;
		}

		public String getCode_d() {
			return code_d;
		}

		public String getTxt() {
			return txt;
		}

		public String getTxt_d() {
			return txt_d;
		}
	}

	public static class NowBean {
		private String tmp;
		private CondBean cond;

		public String getTmp() {
			return tmp;
		}

		public CondBean getCond() {
			return cond;
		}
	}

	public static class HourlyForecastBean {
		private String tmp;
		private CondBean cond;

		public String getTmp() {
			return tmp;
		}

		public CondBean getCond() {
			return cond;
		}
	}

	public static class DailyForecastBean {
		private TmpBean tmp;
		private CondBean cond;

		public TmpBean getTmp() {
			return tmp;
		}

		public CondBean getCond() {
			return cond;
		}
	}

	public static class TmpBean {
		private String max;
		private String min;

		public String getMax() {
			return max;
		}

		public String getMin() {
			return min;
		}
	}

	public static class AqiBean {
		private CityBean city;

		public CityBean getCity() {
			return city;
		}
	}

	public static class CityBean {
		private String pm25;
		private String qlty;

		public String getPm25() {
			return pm25;
		}

		public String getQlty() {
			return qlty;
		}
	}
}

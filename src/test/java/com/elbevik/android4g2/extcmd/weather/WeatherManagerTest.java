package com.elbevik.android4g2.extcmd.weather;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.zalvelio.sportwatch.http.entity.WeatherInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherManagerTest {

	@Test
	public void serverWeatherMapsToTheWatchFields() {
		StringBuilder json = new StringBuilder("{now:{tmp:'21',cond:{code:'101',txt:'cloudy'}},aqi:{city:{qlty:'good',pm25:'42'}},hourly_forecast:[");
		for (int i = 0; i < 8; i++) { // every 3 hours
			json.append(i == 0 ? "" : ",").append("{tmp:'").append(10 + i).append("',cond:{code:'").append(300 + i).append("',txt:'h").append(i).append("'}}");
		}
		json.append("],daily_forecast:[");
		for (int i = 0; i < 6; i++) {
			json.append(i == 0 ? "" : ",").append("{tmp:{max:'").append(25 + i).append("',min:'").append(15 - i)
					.append("'},cond:{code_d:'").append(i == 1 ? 305 : 100).append("',txt_d:'d").append(i).append("'}}");
		}
		WeatherInfo info = new Gson().fromJson(json.append("]}").toString(), WeatherInfo.class);

		WeatherEntity e = WeatherManager.toWeatherEntity("Oslo", info);
		assertEquals("Oslo", e.getCityName());
		assertEquals(Arrays.asList(21, 15, 25, 101), Arrays.asList(e.getDayTemp(), e.getDayMinTemp(), e.getDayMaxTemp(), e.getIcon()));
		assertEquals("cloudy good", e.getWeatherState() + " " + e.getAirQuality());
		assertEquals(24, e.getHoursTemp().size());
		assertEquals(Arrays.asList(10, 10, 10, 11), e.getHoursTemp().subList(0, 4));
		assertEquals(Arrays.asList("h7", 307), Arrays.asList(e.getHoursWeatherState().get(23), e.getHoursIcon().get(23)));
		assertEquals(Arrays.asList(26, 27, 28, 29, 30), e.getFuture5DayMaxTemp());
		assertEquals(Arrays.asList(14, 13, 12, 11, 10), e.getFuture5DayMinTemp());
		assertEquals(Arrays.asList(305, 100, 100, 100, 100), e.getFuture5DayWeatherStateIcon());
		assertEquals("d1", e.getFuture5DayWeatherState().get(0));

		DaFitDeviceWeatherInfo d = WeatherManager.toDaFitWeather("Oslo", info);
		assertEquals(Arrays.asList(42, 21, WeatherManager.DAFIT_CLOUDY), Arrays.asList(d.getPm25(), d.getTemp(), d.getWeatherId()));
		assertEquals(Arrays.asList(WeatherManager.DAFIT_RAINY, 14, 26), Arrays.asList(d.getWeatherIdFuther(), d.getTempFutherMin(), d.getTempFutherMax()));
	}
}

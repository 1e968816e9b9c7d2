package com.elbevik.android4g2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.elbevik.android4g2.ui.MainActivity;
import com.zalvelio.protocbuf.entity.Weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import simwatch.SimWatch;
import simwatch.ToolHandlers;

/** Weather push from Home's weather button: the phone's location, the weather of its city from the server stand-in, the E2 watch. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class WeatherTest {

    /** a weather record as the weather service keeps it: now, air quality, 3-hourly and daily forecasts */
    static String record() {
        StringBuilder json = new StringBuilder("{\"now\":{\"tmp\":\"28\",\"cond\":{\"code\":\"101\",\"txt\":\"Cloudy\"}},"
                + "\"aqi\":{\"city\":{\"pm25\":\"35\",\"qlty\":\"Good\"}},\"hourly_forecast\":[");
        for (int i = 0; i < 8; i++) {
            json.append(i > 0 ? "," : "").append("{\"tmp\":\"").append(25 + i).append("\",\"cond\":{\"code\":\"").append(100 + i % 4)
                    .append("\",\"txt\":\"h").append(i).append("\"}}");
        }
        json.append("],\"daily_forecast\":[");
        for (int i = 0; i < 7; i++) {
            json.append(i > 0 ? "," : "").append("{\"tmp\":{\"max\":\"").append(30 + i).append("\",\"min\":\"").append(20 + i)
                    .append("\"},\"cond\":{\"code_d\":\"").append(300 + i).append("\",\"txt_d\":\"d").append(i).append("\"}}");
        }
        return json.append("]}").toString();
    }

    @Test
    @Config(instrumentedPackages = "tools.weather")
    public void weatherOfTheCityWherePhoneIsGoesToTheE2Watch() throws Exception {
        AppHost host = AppHost.start();
        Address shenzhen = new Address(Locale.US);
        shenzhen.setLatitude(22.54);
        shenzhen.setLongitude(114.06);
        shenzhen.setCountryName("China");
        shenzhen.setLocality("Shenzhen");
        PhoneGeocoder.place(shenzhen);
        ToolsRun.serverFile("weather/Shenzhen.json", record().getBytes("UTF-8"));
        LocationManager locations = host.app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SimWatch watch = SimWatch.e2("00020003", "C0:11:22:33:44:99");
        ToolHandlers.install(watch);
        watch.advertise();
        MainActivity main = ToolsRun.loggedInWith(host, watch);

        ShadowToast.reset();
        host.click(main.findViewById(R.id.parent_weather_click));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.55);
        here.setLongitude(114.05);
        shadowOf(locations).simulateLocation(here);
        host.advance(4000);
        host.screen("weather");
        assertEquals(main.getString(R.string.tv_weather_send), ToolsRun.toast());
        Weather.WeatherPushNew w = (Weather.WeatherPushNew) watch.settings.get("weather");
        assertEquals("Shenzhen", w.getCity());
        assertEquals("Good", w.getAqi());
        assertEquals(101, w.getIcon());
        assertArrayEquals(new byte[]{28, 20, 30}, w.getTemp().toByteArray());
        assertEquals(24, w.getHourlyListCount());
        assertEquals(103, w.getHourlyList(9).getIcon());
        assertEquals(5, w.getDailyListCount());
        assertEquals(301, w.getDailyList(0).getIcon());
        assertArrayEquals(new byte[]{21, 31}, w.getDailyList(0).getTemp().toByteArray());
    }
}

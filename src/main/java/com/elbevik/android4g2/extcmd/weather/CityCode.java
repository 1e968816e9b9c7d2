package com.elbevik.android4g2.extcmd.weather;

import java.io.Serializable;

/**
 * 天气城市表 (assets/china-city-list.json, world-top-city-list.json) 的一项
 */
public class CityCode implements Serializable {
    private String cityZh;

    public String getCityZh() {
        return cityZh;
    }

    public void setCityZh(String cityZh) {
        this.cityZh = cityZh;
    }
}

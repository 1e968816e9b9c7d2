package com.zalvelio.sportwatch.http.online.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.elbevik.android4g2.entities.sync.StepCount;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonUtilsTest {

    @Test
    public void stringTypeValueGivesTextForEveryKind() throws Exception {
        JSONObject json = new JSONObject("{\"type\":200,\"data\":{\"a\":1},\"list\":[1,2],\"msg\":\"ok\"}");
        assertEquals("200", JsonUtils.stringTypeValue(json, "type"));
        assertEquals(1, new JSONObject(JsonUtils.stringTypeValue(json, "data")).getInt("a"));
        assertEquals(2, new JSONArray(JsonUtils.stringTypeValue(json, "list")).length());
        assertEquals("ok", JsonUtils.stringTypeValue(json, "msg"));
        assertEquals("", JsonUtils.stringTypeValue(json, "missing"));
        assertEquals(200, JsonUtils.numberTypeValue(json, "type").intValue());
    }

    @Test
    public void syncRowsAreMappedToFieldsByName() throws Exception {
        JSONArray fields = new JSONArray("[\"totalStep\",\"unknown\",\"watchId\",\"syncTime\",\"day\"]");
        JSONArray items = new JSONArray("[[\"1200\",5,\"7\",\"1500000000\",\"240101\"],[300,0,8,2,\"240102\"]]");
        List<StepCount> rows = JsonUtils.toObject(items, fields, StepCount.class);
        assertEquals(2, rows.size());
        assertEquals("1200", rows.get(0).getTotalStep());
        assertEquals("7", rows.get(0).getWatchId());
        assertEquals(1500000000L, rows.get(0).getSyncTime().longValue());
        assertEquals("240102", rows.get(1).getDay());
        assertEquals("300", rows.get(1).getTotalStep());
    }
}

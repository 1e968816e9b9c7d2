package com.elbevik.android4g2.entities.run;

import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.entities.Content;
import com.elbevik.android4g2.entities.sync.StepCheckin;
import com.elbevik.android4g2.entities.sync.StepCount;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Shares implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String remark;
    /**
     * 手表的id
     */
    private int watchId;
    private String loginId;
    private String content;
    private Content dataContent;
    private String tableName;
    private String shareTime;
    private int type;
    private String platform;
    private String totalMetre;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Content getGpsContent() {
        return dataContent;
    }

    public void setupDataContentStepCount() {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        dataContent = new Content();
        dataContent.setStepCount(JsonUtils.toObject(content, StepCount.class));
    }

    public void setupDataContentGpsLocus() {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(content);
            obj.optString("checkIn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataContent = JsonUtils.toObject(content, Content.class);
    }

    public String getShareTime() {
        return this.shareTime;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public int getWatchId() {
        return watchId;
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public boolean isGPlatform() {
        if ("E".equals(this.platform)
                || "G".equals(this.platform)
                || (!TextUtils.isEmpty(this.content) && this.content.indexOf("locus") != -1)
                ) {
            return true;
        }
        return false;
    }

    public String getTotalMetre() {
        return totalMetre;
    }

    public void setTotalMetre(String totalMetre) {
        this.totalMetre = totalMetre;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }


    public StepCheckin getStepCheckin() {
        try {
            JSONObject object = new JSONObject(this.content);
            JSONObject check = object.optJSONObject("checkin");
            StepCheckin gCheckin = new StepCheckin();
            gCheckin.setpMetres(check.optString("pmetres"));
            gCheckin.setpSteps(check.optString("psteps"));
            gCheckin.setpTimes(check.optString("ptimes"));
            return gCheckin;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.bean.CRPUserInfo (the wearer's body data sent to the watch).
package com.crrepa.ble.conn.bean;

public class CRPUserInfo {
    private final int weight;
    private final int height;
    private final int gender;
    private final int age;

    public CRPUserInfo(int weight, int height, int gender, int age) {
        this.weight = weight;
        this.height = height;
        this.gender = gender;
        this.age = age;
    }

    @Override
    public String toString() {
        return "weight=" + weight + ", height=" + height + ", gender=" + gender + ", age=" + age;
    }
}

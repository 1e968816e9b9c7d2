package com.elbevik.android4g2.map.utils;

/**
 * 位置矩阵范围
 */
public class Rectangle {
    public double West;
    public double North;
    public double East;
    public double South;

    public Rectangle(double lat1, double lng1, double lat2, double lng2) {
        West  =     Math.min(lng1, lng2);
        North =     Math.max(lat1, lat2);
        East  =     Math.max(lng1, lng2);
        South =     Math.min(lat1, lat2);
    }
}

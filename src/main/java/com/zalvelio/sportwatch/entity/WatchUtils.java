package com.zalvelio.sportwatch.entity;

import android.text.TextUtils;

import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchUtils {
    public static final String device_C1 = "C1";
    public static final String device_C1C = "C1C";
    public static final String device_C1B = "C1B";
    public static final String device_917 = "917";
    public static final String device_017 = "017";
    public static final String device_S1 = "S1";
    public static final String device_S2 = "S2";
    public static final String device_S3 = "S3";
    public static final String device_S5 = "S5";
    public static final String device_S6 = "S6";
    public static final String device_G1 = "G1";
    public static final String device_G2 = "G2";
    public static final String device_G3 = "G3";
    public static final String device_G4 = "G4";
    public static final String device_E1 = "E1";
    public static final String device_E1S = "E1S";
    public static final String device_E2 = "E2";
    public static final String device_944 = "944";
    public static final String device_944_MG500HR = "MG500HR";
    public static final String device_E1I = "E1I";
    public static final String device_E1H = "E1H";
    public static final String device_E1P = "E1P";
    public static final String device_925 = "925";


    public static final String device918 = "EZ918";
    public static final String device_918_final = "FINAL";


    private static List<String> ezonUnNameDeviceList = new ArrayList<>();
    private static Map<String, String> nameHolder = new HashMap<>();
    private static Map<String, String> otaNameHolder = new HashMap<>();

    private static Map<String, DeviceStruct> deviceStructMap = new HashMap<>();
    private static Map<String, String> typeMap = new HashMap<>();
    private static List<String> thirdPartDeviceList = new ArrayList<>();

    // Device type: 1 = G series, 0 = S series
    static {
        typeMap.put("EZON0006", device_S1);
        typeMap.put("EZON0001", device_S2);
        typeMap.put("EZON0002", device_S3);
        typeMap.put("EZON0008", device_S5);
        typeMap.put("EZON0009", device_S6);
        typeMap.put("EZON0010", device_C1);
        typeMap.put("EZON0011", device_C1B);
        typeMap.put("EZON0012", device_C1C);
        typeMap.put("EZON0013", device_917);
        typeMap.put("EZON0015", device_017);


        typeMap.put("FIT00001", device918);


        typeMap.put("EZON0201", device_G1);
        typeMap.put("EZON0200", device_G2);
        typeMap.put("EZON0202", device_G3);
        typeMap.put("EZON0208", device_G4);
        typeMap.put("EZON0203", device_E1);
        typeMap.put("EZON0205", device_E1S);
        typeMap.put("EZON0206", device_E2);
        typeMap.put("EZON0207", device_E1H);
        typeMap.put("EZON0300", device_E1P);
        typeMap.put("EZON0301", device_E1I);
        typeMap.put("EZON0302", device_944);
        typeMap.put("EZON0209", device_925);

        typeMap.put("EZON0406", "958");
        typeMap.put("EZON0407", "935");

        {
            DeviceStruct deviceStruct = new DeviceStruct(1, device_G1);
            deviceStruct.noAlitute = true;
            deviceStruct.haveCheckIn = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }

        {
            DeviceStruct deviceStruct = new DeviceStruct(1, device_G2);
            deviceStruct.haveCheckIn = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }

        {
            DeviceStruct deviceStruct = new DeviceStruct(1, device_G3);
            deviceStruct.haveCheckIn = true;
            deviceStruct.haveBPM = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }
        {
            DeviceStruct deviceStruct = new DeviceStruct(1, device_G4);
            deviceStruct.haveCheckIn = true;
            deviceStruct.haveBPM = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }


        {
            DeviceStruct deviceStruct = new DeviceStruct(1, device_E1);
            deviceStruct.noAlitute = true;
            deviceStruct.haveCheckIn = true;
            deviceStruct.haveBPM = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }

        {
            DeviceStruct deviceStruct = new DeviceStruct(1, device_E1S);
            deviceStruct.noAlitute = true;
            deviceStruct.haveCheckIn = true;
            deviceStruct.haveBPM = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }
        {
            DeviceStruct deviceStruct = new DeviceStruct(1, device_E1P);
            deviceStruct.noAlitute = true;
            deviceStruct.haveCheckIn = true;
            deviceStruct.haveBPM = true;
            deviceStruct.otaAble = true;//默认可以OTA
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }

        {
            DeviceStruct deviceStruct = new DeviceStruct(1, device_944);
            deviceStruct.noAlitute = true;
            deviceStruct.haveCheckIn = true;
            deviceStruct.haveBPM = true;
            deviceStruct.otaAble = true;
            deviceStruct.supportAge = true;
            deviceStruct.supportAgps = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }
        {
            DeviceStruct deviceStruct = new DeviceStruct(1, device_E1H);
            deviceStruct.noAlitute = true;
            deviceStruct.haveCheckIn = true;
            deviceStruct.haveBPM = true;
            deviceStruct.otaAble = true;//默认可以OTA
            deviceStruct.supportAge = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }
        {
            DeviceStruct deviceStruct = new DeviceStruct(1, "E1HR");
            deviceStruct.noAlitute = true;
            deviceStruct.haveCheckIn = true;
            deviceStruct.haveBPM = true;
            deviceStruct.otaAble = true;//默认可以OTA
            deviceStruct.supportAge = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }
        {
            DeviceStruct deviceStruct = new DeviceStruct(1, device_E1I);
            deviceStruct.noAlitute = true;
            deviceStruct.haveCheckIn = true;
            deviceStruct.haveBPM = true;
            deviceStruct.otaAble = true;
            deviceStruct.supportAgps = true;
            deviceStruct.supportAge = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }


        {
            DeviceStruct deviceStruct = newProtocolDevice(WatchUtils.device_E2);
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }
        {
            DeviceStruct deviceStruct = newProtocolDevice("958");
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }
        {
            DeviceStruct deviceStruct = newProtocolDevice("935");
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }


        {
            DeviceStruct deviceStruct = sSeriseDevice("F1");
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }

        {
            DeviceStruct deviceStruct = sSeriseDevice(device_S1);
            DeviceStruct deviceStruct2 = sSeriseDevice(device_S2);
            DeviceStruct deviceStruct3 = sSeriseDevice(device_S3);
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
            deviceStructMap.put(deviceStruct2.deviceName, deviceStruct2);
            deviceStructMap.put(deviceStruct3.deviceName, deviceStruct3);
        }
        {
            DeviceStruct deviceStruct = new DeviceStruct(0, WatchUtils.device_S5);
            deviceStruct.haveBPM = true;
            deviceStruct.otaAble = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }
        {
            DeviceStruct deviceStruct = new DeviceStruct(0, WatchUtils.device_S6);
            deviceStruct.haveBPM = true;
            deviceStruct.otaAble = true;
            deviceStruct.supportWeather = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }
        {
            DeviceStruct deviceStruct = new DeviceStruct(0, device_C1);
            deviceStruct.isBand = true;
            deviceStruct.haveBPM = true;
            deviceStruct.otaAble = true;
            deviceStruct.supportReset = true;
            deviceStruct.supportWeather = true;
            deviceStruct.supportAge = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }
        {
            DeviceStruct deviceStruct = new DeviceStruct(0, device_C1B);
            deviceStruct.isBand = true;
            deviceStruct.haveBPM = true;
            deviceStruct.otaAble = true;
            deviceStruct.supportReset = true;
            deviceStruct.supportWeather = true;
            deviceStruct.supportAge = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }
        {
            DeviceStruct deviceStruct = new DeviceStruct(0, device_917);
            deviceStruct.isBand = true;
            deviceStruct.haveBPM = true;
            deviceStruct.otaAble = true;
            deviceStruct.supportReset = true;
            deviceStruct.supportWeather = false;
            deviceStruct.supportAge = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }
        {
            DeviceStruct deviceStruct = new DeviceStruct(0, device_017);
            deviceStruct.isBand = true;
            deviceStruct.haveBPM = true;
            deviceStruct.otaAble = true;
            deviceStruct.supportReset = true;
            deviceStruct.supportWeather = false;
            deviceStruct.supportAge = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
        }


        {
            DeviceStruct deviceStruct = new DeviceStruct(0, WatchUtils.device918);
            deviceStruct.isDaFit = true;
            deviceStruct.haveBPM = true;
            deviceStruct.supportWeather = true;
            deviceStruct.otaAble = true;
            deviceStructMap.put(deviceStruct.deviceName, deviceStruct);
            thirdPartDeviceList.add(deviceStruct.deviceName);
        }


        nameHolder.put("E1HR", "E1-hr");
        nameHolder.put("E1H", "E1-hr");
        nameHolder.put("E1I", "E1-hr");
        nameHolder.put("F1", device_S1);
        nameHolder.put("944", "MG500HR");
        nameHolder.put(device918, device_918_final);

        ezonUnNameDeviceList.add("EZON SPORT");
        ezonUnNameDeviceList.add("EZONSPORT");
        ezonUnNameDeviceList.add("CQE_BLEM04");

        otaNameHolder.put("E1H", "E1HR");
    }



    public static boolean isElbeVik(String name){
        if(ezonUnNameDeviceList.contains(name)){
            return true;
        }
        if (thirdPartDeviceList.contains(name)){
            return true;
        }
        if(name.contains("_")){
            String firstName = name.split("_")[0];
            return deviceStructMap.keySet().contains(firstName);
        }
        return false;
    }

    public static String getNewProtocolType(DeviceInfo.DT type, String shortName) {
        switch (type) {
            case T958:
                return "958";
            case E2:
                return typeMap.get("EZON0206");
        }
        return shortName;
    }


    public static String getType(String key){
        return typeMap.get(key);
    }

    public static DeviceStruct sSeriseDevice(String deviceName) {
        DeviceStruct deviceStruct = new DeviceStruct(0, deviceName);
        deviceStruct.haveCheckIn = true;
        return deviceStruct;
    }

    public static DeviceStruct newProtocolDevice(String deviceName) {
        DeviceStruct deviceStruct = new DeviceStruct(1, deviceName);
        deviceStruct.noAlitute = true;
        deviceStruct.haveCheckIn = true;
        deviceStruct.haveBPM = true;
        deviceStruct.otaAble = true;
        deviceStruct.newDataTranslateProtocol = true;
        deviceStruct.supportReset = true;
        deviceStruct.supportAgps = true;
        deviceStruct.supportWeather =true;
        deviceStruct.supportAgps = true;
        return deviceStruct;
    }


    public static boolean isGseries(String deviceName) {
        DeviceStruct deviceStruct = getDevice(deviceName);
        boolean result = deviceStruct != null && deviceStruct.deviceType == 1;
        return result;
    }


    public static boolean isCseries(String deviceName) {
        DeviceStruct deviceStruct = getDevice(deviceName);
        boolean result = deviceStruct != null && deviceStruct.isBand;
        return result;
    }

    public static boolean isC1(String deviceName) {
        boolean result = device_C1.equals(deviceName) || device_C1B.equals(deviceName) || device_C1C.equals(deviceName);
        return result;
    }

    public static boolean isSseries(String deviceName) {

        DeviceStruct deviceStruct = getDevice(deviceName);
        return deviceStruct != null && deviceStruct.deviceType == 0;
    }

    public static boolean isE1HR(String deviceName) {
        boolean result = "E1I".equals(deviceName) || "E1H".equals(deviceName) || "E1-hr".equals(deviceName) || "E1HR".equals(deviceName) || "E1Pay".equals(deviceName);
        return result;
    }

    public static boolean is917(String deviceName) {
        return "917".equals(deviceName);
    }

    public static boolean isEzonUnNameDevice(String deviceName){
        return ezonUnNameDeviceList.contains(deviceName);
    }


    private  static DeviceStruct getDevice(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (deviceStructMap.containsKey(name)) {
            return deviceStructMap.get(name);
        }
        return null;
    }


    public static boolean isNoneAsl(String deviceName) {
        DeviceStruct deviceStruct = getDevice(deviceName);
        boolean result = deviceStruct != null && deviceStruct.noAlitute;
        return result;
    }

    //是否有心率
    public static boolean isHavaBPM(String deviceName) {
        DeviceStruct deviceStruct = getDevice(deviceName);
        boolean result = deviceStruct != null && deviceStruct.haveBPM;
        return result;
    }

    public static boolean supportAge(String deviceName) {
        DeviceStruct deviceStruct = getDevice(deviceName);
        boolean result = deviceStruct != null && deviceStruct.supportAge;
        return result;
    }


    public static boolean isHavaCheckIn(String deviceName) {
        DeviceStruct deviceStruct = getDevice(deviceName);
        boolean result = deviceStruct != null && deviceStruct.haveCheckIn;
        return result;
    }


    public static boolean haveHeartRate(BluetoothDeviceSearchResult watch) {
        if (watch == null) return false;
        if(TextUtils.isEmpty(watch.getRealType())){
            return false;
        }
        return isHavaBPM(watch.getRealType());
    }

    public static boolean isNoneAsl(BluetoothDeviceSearchResult watch) {

        if (watch == null) return false;
        if(TextUtils.isEmpty(watch.getRealType())){
            return false;
        }
        return isNoneAsl(watch.getRealType());
    }


    public static boolean hasOtaAble(String deviceName) {
        DeviceStruct deviceStruct = getDevice(deviceName);
        boolean result = deviceStruct != null && deviceStruct.otaAble;
        return result;
    }


    public static String getWatchAlias(String deviceName) {
        if (nameHolder.containsKey(deviceName)) {
            return nameHolder.get(deviceName);
        }
        return deviceName;
    }

    /**
     * 设备升级时候的别名
     * @param deviceName
     * @return
     */
    public static String getOTAWatchAlias(String deviceName) {
        if (otaNameHolder.containsKey(deviceName)) {
            return otaNameHolder.get(deviceName);
        }
        return deviceName;
    }


    public static boolean haveSportPlanSetting(String deviceName) {
        return isGseries(deviceName);
    }

    public static boolean supportHRSet(String deviceName) {
        return WatchUtils.isHavaBPM(deviceName);
    }

    public static boolean supportReset(String deviceName) {
        DeviceStruct deviceStruct = getDevice(deviceName);
        boolean result = deviceStruct!=null && deviceStruct.supportReset;
        return result;
    }

    /**
     * 数据传输协议是否是ProtoBuf协议
     */
    public static boolean isProtoBufProtocol(BluetoothDeviceSearchResult deviceSearchResult) {
        if (deviceSearchResult == null) return false;
        if(TextUtils.isEmpty(deviceSearchResult.getRealType())){
            return false;
        }
        return isProtoBufProtocol(deviceSearchResult.getRealType());
    }

    public static boolean isS3(String deviceName) {
        boolean result = device_S3.equals(deviceName);
        return result;
    }

    public static boolean isProtoBufProtocol(String deviceName){
        DeviceStruct deviceStruct = getDevice(deviceName);
        boolean result = deviceStruct != null && deviceStruct.newDataTranslateProtocol;
        return result;
    }

    public static boolean supportAgps(BluetoothDeviceSearchResult deviceSearchResult){
        if(deviceSearchResult == null){
            return false;
        }
        if(TextUtils.isEmpty(deviceSearchResult.getRealType())){
            return false;
        }
        DeviceStruct deviceStruct = getDevice(deviceSearchResult.getRealType());
        boolean result = deviceStruct != null && deviceStruct.supportAgps;
        return result;
    }

    public static boolean supportWeather(BluetoothDeviceSearchResult deviceSearchResult){
        if(deviceSearchResult!=null && !TextUtils.isEmpty(deviceSearchResult.getRealType())){
            return supportWeather(deviceSearchResult.getRealType());
        }
        return false;
    }

    public static boolean supportWeather(String deviceType){
        DeviceStruct deviceStruct = getDevice(deviceType);
        boolean result = deviceStruct != null && deviceStruct.supportWeather;
        return result;
    }

    public static boolean isDeviceVersionSupportAgps(String deviceVersion,String deviceType){
       return  !TextUtils.isEmpty(deviceVersion) && deviceVersion.replace("V", "").replace("v", "").compareTo("62")>=0 || is944(deviceType);
    }

    public static boolean isE1I(String deviceName){
        return deviceName.startsWith(device_E1I);
    }
    public static boolean isE1H(String deviceName){
        return deviceName.startsWith(device_E1H);
    }

    public static boolean is944(String deviceName){
        return deviceName.startsWith(device_944);
    }

    public static boolean isS6(String s) {
        boolean result = device_S6.equals(s);
        return result;
    }

    public static  boolean isSupportOtherNotify(String deviceName){
        return WatchUtils.device_E2.equals(deviceName) || "958".equals(deviceName) || WatchUtils.device_917.equals(deviceName);
    }

    public static  boolean isSupportIntervalTimer(String deviceName){
       return "958".equals(deviceName);
    }

    public static boolean is017(String deviceName){
        return device_017.equals(deviceName);
    }

    public static boolean is17Code(String deviceName){
        return device_C1B.equals(deviceName)||device_C1.equals(deviceName) ||device_917.equals(deviceName) ||device_017.equals(deviceName);
    }

    public static boolean isDaFit(BluetoothDeviceSearchResult deviceSearchResult){
        DeviceStruct deviceStruct = getDevice(deviceSearchResult.getRealType());
        return deviceStruct != null && device918.equals(deviceSearchResult.getRealType()) && deviceStruct.isDaFit;
    }


    public static boolean isThridPartDevice(String deviceName){
        return thirdPartDeviceList.contains(deviceName);
    }

    public static boolean isG4(String s) {
        return device_G4.equals(s);
    }

    public static boolean isDaFitDevice(String deviceName){
        return device918.equals(deviceName);
    }

}

package com.elbevik.android4g2.entities.sync;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取同步数据，并做上传数据处理
 */
public class SynDataGetUtils {
	
    public static List<String> getFields(Class<?> clazz,String[] ignoreFields) {
        List<String> list = new ArrayList<String>();
        List<String> ignoreFeilds = new ArrayList<String>();
        if(ignoreFields != null){
        	for (int i = 0; i < ignoreFields.length; i++) {
        		ignoreFeilds.add(ignoreFields[i]);
			}
        }
        Field fields[] = (Field[]) clazz.getDeclaredFields();
        	for (Field field : fields) {
			if(!ignoreFeilds.contains(field.getName())){
                list.add(field.getName());
			}
			}
        return list;
    }
     
    public static <T> List<List<Object>> getFieldValues(List<T> list,String[] ignoreFields) {
        List<List<Object>> valueList = new ArrayList<List<Object>>();
        List<String> ignoreFeilds = new ArrayList<String>();
        if(ignoreFields != null){
        	for (int i = 0; i < ignoreFields.length; i++) {
        		ignoreFeilds.add(ignoreFields[i]);
			}
        }
        try {
        	for (T t:list) {
                if(t != null){
                    List<Object> fieldValues = new ArrayList<Object>();
                    Field[] fields = t.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        field.setAccessible(true);
                        if(!ignoreFeilds.contains(field.getName())){
                        	Object feildValue = field.get(t);
                        	fieldValues.add(feildValue == null ? "" : feildValue);
                        }
                    }
                    valueList.add(fieldValues);
                }
			}
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return valueList;
    }
     
    /**
     * 自定义上传数据个数
     * @param list
     * @param uploadFields
     * @return
     */
    public static <T> List<List<Object>> getUploadFieldValues(List<T> list,String[] uploadFields) {
        List<List<Object>> valueList = new ArrayList<List<Object>>();
        List<String> ignoreFeilds = new ArrayList<String>();
        if(uploadFields != null){
        	for (int i = 0; i < uploadFields.length; i++) {
        		ignoreFeilds.add(uploadFields[i]);
			}
        }
        try {
            Field[] fields;
            for(T t:list){
                if(t != null){
                    List<Object> fieldValues = new ArrayList<Object>();
                    fields = t.getClass().getDeclaredFields();
                    for (int j = 0; j < ignoreFeilds.size(); j++) {
                   	 for (Field field : fields) {
                            field.setAccessible(true);
                            if(ignoreFeilds.get(j).equals(field.getName())){
                             	Object feildValue = field.get(t);
                             	fieldValues.add(feildValue == null ? "" : feildValue);
                            	break;
                            }
                        }
					}
                    valueList.add(fieldValues);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return valueList;
    }
}

package com.elbevik.android4g2.db.utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class DBUtils {

    public DBUtils() {

    }

    public static List<ColumnEntity> getTableColumn(Class<?> clazz) {
        Field[] fields = clazz.getDeclaredFields();

        List<ColumnEntity> columnEntities = new ArrayList<ColumnEntity>();
        for (Field field : fields) {
            Annotation[] annotations = field.getDeclaredAnnotations();
            if (annotations != null && annotations.length > 0) {
                DatabaseField databaseField = null;
                for (Annotation annotation : annotations) {
                    Class<? extends Annotation> type = annotation
                            .annotationType();
                    if (type == DatabaseField.class) {
                        databaseField = (DatabaseField) annotation;
                        break;
                    }
                }
                if (databaseField != null) {
                    ColumnEntity columnEntity = new ColumnEntity();
                    columnEntity.setPrimaryKey(databaseField.id());
                    columnEntity.setColumnName(field.getName());
                    columnEntity.setType(field.getType());
                    columnEntities.add(columnEntity);
                }
            }
        }
        return columnEntities;
    }

    /**
     * 根据class类创建表
     */
    public static void createTableFromClass(Class<?> clazz, SQLiteDatabase db) {
        List<ColumnEntity> columnEntities = getTableColumn(clazz);
        StringBuffer buffer = new StringBuffer(256);
        buffer.append("CREATE TABLE IF NOT EXISTS ").append(
                clazz.getSimpleName());
        buffer.append("(");
        boolean flag = true;
        for (ColumnEntity entity : columnEntities) {
            if (!flag) {
                buffer.append(",");
            } else {
                flag = false;
            }
            buffer.append(entity.getColumnName()).append(" ");
            buffer.append(entity.getDatabaseFieldType(entity.isPrimaryKey()));
        }
        buffer.append(")");
        db.execSQL(buffer.toString());
    }

    /**
     * 根据class类删除表
     */
    public static void dropTable(Class<?> clazz, SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + clazz.getSimpleName());
    }
}

package com.elbevik.android4g2.db.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库字段注解
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DatabaseField {

    /**
     * 定义数据库字段 是否为主键
     */
    public boolean id() default false;

    /**
     * 定义数据库字段 是否能为空
     */
    public boolean canBeNull() default true;

}

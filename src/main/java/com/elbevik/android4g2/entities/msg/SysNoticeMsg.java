package com.elbevik.android4g2.entities.msg;

/**
 * 系统公告
 */
public class SysNoticeMsg {
}

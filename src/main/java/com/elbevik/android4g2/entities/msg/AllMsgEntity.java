package com.elbevik.android4g2.entities.msg;

import com.elbevik.android4g2.entities.sync.CommentMsg;

import java.util.ArrayList;
import java.util.List;

public class AllMsgEntity {

    private List<CommentMsg> praiseAndCommentList = new ArrayList<>();

    private List<JoinGroupMsg> joinGroupMsgList = new ArrayList<>();

    private List<SysNoticeMsg> sysNoticeMsgList = new ArrayList<>();

    public List<CommentMsg> getPraiseAndCommentList() {
        return praiseAndCommentList;
    }

    public void setPraiseAndCommentList(List<CommentMsg> praiseAndCommentList) {
        this.praiseAndCommentList = praiseAndCommentList;
    }

    public List<JoinGroupMsg> getJoinGroupMsgList() {
        return joinGroupMsgList;
    }

    public void setJoinGroupMsgList(List<JoinGroupMsg> joinGroupMsgList) {
        this.joinGroupMsgList = joinGroupMsgList;
    }

    public List<SysNoticeMsg> getSysNoticeMsgList() {
        return sysNoticeMsgList;
    }

    public void setSysNoticeMsgList(List<SysNoticeMsg> sysNoticeMsgList) {
        this.sysNoticeMsgList = sysNoticeMsgList;
    }
}

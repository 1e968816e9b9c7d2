package com.elbevik.android4g2.entities.msg;

public class AllMsgNum {


    /**
     * 评论和点赞
     */
    private Integer praiseAndCommentsNum;
    /**
     * 申请加入
     */
    private Integer joinMsgNum;
    /**
     * 系统公告
     */
    private Integer sysNoticeNum;

    public AllMsgNum() {
        praiseAndCommentsNum = 0;
        joinMsgNum = 0;
        sysNoticeNum = 0;
    }

    public Integer getPraiseAndCommentsNum() {
        return praiseAndCommentsNum;
    }

    public void setPraiseAndCommentsNum(Integer praiseAndCommentsNum) {
        this.praiseAndCommentsNum = praiseAndCommentsNum;
    }

    public Integer getJoinMsgNum() {
        return joinMsgNum;
    }

    public void setJoinMsgNum(Integer joinMsgNum) {
        this.joinMsgNum = joinMsgNum;
    }

    public Integer getSysNoticeNum() {
        return sysNoticeNum;
    }

    public void setSysNoticeNum(Integer sysNoticeNum) {
        this.sysNoticeNum = sysNoticeNum;
    }

    public int getAllMessageNumber() {
        return praiseAndCommentsNum + joinMsgNum + sysNoticeNum;
    }

    public boolean updateMsg(AllMsgNum allMsgNum) {
        boolean flag = false;
        if (!sameNum(praiseAndCommentsNum, allMsgNum.getPraiseAndCommentsNum())) {
            praiseAndCommentsNum = allMsgNum.getPraiseAndCommentsNum();
            flag = true;
        }
        if (!sameNum(joinMsgNum, allMsgNum.getJoinMsgNum())) {
            joinMsgNum = allMsgNum.getJoinMsgNum();
            flag = true;
        }
        if (!sameNum(sysNoticeNum, allMsgNum.getSysNoticeNum())) {
            sysNoticeNum = allMsgNum.getSysNoticeNum();
            flag = true;
        }
        return flag;
    }

    // Compares counts by value, null-safe
    private static boolean sameNum(Integer first, Integer second) {
        return first == null ? second == null : first.equals(second);
    }
}

package com.elbevik.android4g2.entities.group;

import java.io.Serializable;
import java.util.List;

public class GroupDetailInfo implements Serializable {

    /**
     * 未加入
     */
    public static final int RELATION_UNJOIN = 0;
    /**
     * 已加入
     */
    public static final int RELATION_JOIN = 1;
    /**
     * 审核中
     */
    public static final int RELATION_CHECKING = 2;


    private GroupInfo groupInfo;

    private int relation;

    private List<GroupMember> groupMembersInfo;

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public List<GroupMember> getMembers() {
        return groupMembersInfo;
    }

    public void setMembers(List<GroupMember> members) {
        this.groupMembersInfo = members;
    }
}

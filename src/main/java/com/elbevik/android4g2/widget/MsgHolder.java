package com.elbevik.android4g2.widget;

public class MsgHolder {
    
    public int icon;
    public String msgText;
    boolean isShow;
    
    public MsgHolder(int icon, String msgText){
        this.icon = icon;
        this.msgText = msgText;
    }
}

/*
 * Lists the screens a jump can target, keyed by int codes 1 to 12. Lookups scan values() linearly.
 */
package com.calmenix.xspzb.enums;

/**
 * 跳转目标的枚举
 */
public enum TargetEnum {
    PAY(1, "充值界面"), AUTH(2, "认证界面"), INFO(3, "资料界面"),
    SETTING(4, "系统设置"), INNER_WEBVIEW(5, "内部WEBVIEW跳转"), OUTER_WEBVIEW(6, "外部浏览器跳转"),
    SERVER_MAIN(7,"服务方首页"),SERVER_PERSON_PAGE(8,"服务方个人信息页"),SERVER_STAR_PAGE(9,"服务方星级详情页"),
    BIND_PHONE(10,"绑定手机号的页面"),USER_UPDATE_PAGE(11,"个人修改页面"),SERVER_PRIVATE_CHAT(12,"服务方跳私聊页面");
    private int type;
    private String desc;

    TargetEnum(int type,String desc){
        this.type = type;
        this.desc = desc;
    }

    /**
     * Returns null for an unmatched code, so getType(6) gives OUTER_WEBVIEW but getType(13) gives
     * null; valid gives the same test as a boolean.
     */
    public static TargetEnum getType(int key){
        for(TargetEnum te : values())
            if(key == te.type) return te;
        return null;
    }

    public static boolean valid(int key){
        for(TargetEnum te : values())
            if(key == te.type)
                return true;
        return false;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}

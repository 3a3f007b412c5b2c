/*
 * Holds one winner entry of a draw, pairing a user's id, picture and display name with the winning
 * id, code and time, each behind a plain getter and setter.
 */
package com.syvolin.enjoyshopping.Models;

/**
 * Unlike the other model classes here, it does not implement Serializable, so writing it with
 * ObjectOutputStream throws NotSerializableException.
 */
public class WinnerModel {

    private String luckId;            //中奖ID
    private String webuserId;         //用户ID
    private String webuserHeadPic;    //用户头像
    private String webuserName;       //用户昵称
    private String luckCode;          //中奖码
    /**
     * Held as text, with no parsing or format check done here.
     */
    private String luckTime;          //中奖时间

    public String getLuckId() {
        return luckId;
    }

    public void setLuckId(String luckId) {
        this.luckId = luckId;
    }

    public String getWebuserId() {
        return webuserId;
    }

    public void setWebuserId(String webuserId) {
        this.webuserId = webuserId;
    }

    public String getWebuserHeadPic() {
        return webuserHeadPic;
    }

    public void setWebuserHeadPic(String webuserHeadPic) {
        this.webuserHeadPic = webuserHeadPic;
    }

    public String getWebuserName() {
        return webuserName;
    }

    public void setWebuserName(String webuserName) {
        this.webuserName = webuserName;
    }

    public String getLuckCode() {
        return luckCode;
    }

    public void setLuckCode(String luckCode) {
        this.luckCode = luckCode;
    }

    public String getLuckTime() {
        return luckTime;
    }

    public void setLuckTime(String luckTime) {
        this.luckTime = luckTime;
    }
}

/*
 * Carries one prize draw as a serializable bean of independent getter and setter pairs: its
 * schedule, prize details, merchant details and the current user's result. Nearly every value is
 * kept as a String, including counts and timestamps, so callers must parse a value before doing
 * date math or numeric comparison. The four status flags are Boolean wrappers that start null,
 * while surplus is a primitive int that starts at 0. No accessor touches any field but its own, so
 * related values such as a begin date and its begin timestamp agree only if callers set them
 * together.
 */
package com.syvolin.enjoyshopping.Models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the default
 * serial form, and copies saved before the change fail to deserialize with InvalidClassException.
 */
public class WelfareModel implements Serializable {

    /**
     * Date and time of day are separate fields, so a full start moment needs both prizeBegindate
     * and prizeBegintime, and the end likewise needs both end fields.
     */
    private String prizeBegindate;    //活动开始日期
    private String prizeBegintime;    //活动开始时间
    private String prizeEnddate;      //活动结束日期
    private String prizeEndtime;      //活动结束时间
    /**
     * A String even though it holds a count; Integer.parseInt on it throws NumberFormatException
     * if it is null or not numeric, so check it before doing arithmetic.
     */
    private String prizeNumber;       //每日数量
    private String prizeId;         //奖品ID
    private String prizeName;          //奖品名称
    private String prizeInfo;          //奖品信息
    private String prizeValue;         //奖品价值
    private String prizePic;           //奖品主图
    private String prizeListpic;       //奖品列表图
    private String prizeWinningPic;    //中奖图
    private String prizeReceiveExplain;    //领奖说明
    private String prizeReceiveType;       //领奖类型
    private String prizeIntroduction;      //活动介绍
    private String prizeType;              //活动奖品类型
    private String merchantId;             //商家id
    private String merchantName;          //商家名称
    private String merchantPic;           //商家形象照
    private String merchantIntroduction;   //商家介绍
    private String address;               //商家地址
    private String number;                //中奖数量
    private String endtime;               //中奖时间
    private String luckCode;             //中奖编码
    private String codeName;             //领取方式
    private String luckId;               //中奖id
    private String todayPrizeNumber;     //今日开奖人数
    private String dayNumber;               //第几天

    /**
     * These four start null rather than false, so code that unboxes a getter result, for example
     * if (model.getIfuse()), throws NullPointerException until that flag has been set.
     */
    private Boolean ifuse;                //状态是否已使用 true:已使用
    private Boolean iffrozen;             //状态是否冻结  true:已冻结
    private Boolean shareFlag;           //是否分享 true:已分享
    private Boolean luckFlag;             //是否中奖 true:中奖 false:未中奖
    /**
     * Unlike the count-like String fields, this is a primitive, so it can never be null and reads
     * 0 until setSurplus is called.
     */
    private int surplus;                 //剩余

    /**
     * Timestamp forms of the draw window held as text; comparing them as strings orders them
     * correctly only when both have the same number of digits, since "999" sorts after "1000" as
     * text.
     */
    private String prizeBegintimess;    //抽奖开始时间 时间戳
    private String prizeEndtimess;      //抽奖结束时间 时间戳
    /**
     * The class never fills this, so it holds whatever the last setCurrenttime call stored, not
     * the live clock.
     */
    private String currenttime;       //当前时间 时间戳

    public String getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public String getPrizeBegintimess() {
        return prizeBegintimess;
    }

    public void setPrizeBegintimess(String prizeBegintimess) {
        this.prizeBegintimess = prizeBegintimess;
    }

    public String getPrizeEndtimess() {
        return prizeEndtimess;
    }

    public void setPrizeEndtimess(String prizeEndtimess) {
        this.prizeEndtimess = prizeEndtimess;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getPrizeBegintime() {
        return prizeBegintime;
    }

    public void setPrizeBegintime(String prizeBegintime) {
        this.prizeBegintime = prizeBegintime;
    }

    public String getPrizeEndtime() {
        return prizeEndtime;
    }

    public void setPrizeEndtime(String prizeEndtime) {
        this.prizeEndtime = prizeEndtime;
    }

    public String getPrizeWinningPic() {
        return prizeWinningPic;
    }

    public void setPrizeWinningPic(String prizeWinningPic) {
        this.prizeWinningPic = prizeWinningPic;
    }

    /**
     * These accessors come before the field they use, which Java allows because a field can be
     * declared anywhere in the class body.
     */
    public String getMerchantlistPic() {
        return merchantlistPic;
    }

    public void setMerchantlistPic(String merchantlistPic) {
        this.merchantlistPic = merchantlistPic;
    }

    /**
     * Declared among the accessors rather than with the other fields above, yet it is still
     * serialized like every other non-transient field.
     */
    private String merchantlistPic;       //商家列表图

    public String getPrizeListpic() {
        return prizeListpic;
    }

    public void setPrizeListpic(String prizeListpic) {
        this.prizeListpic = prizeListpic;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public Boolean getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(Boolean shareFlag) {
        this.shareFlag = shareFlag;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public Boolean getLuckFlag() {
        return luckFlag;
    }

    public void setLuckFlag(Boolean luckFlag) {
        this.luckFlag = luckFlag;
    }

    public String getMerchantPic() {
        return merchantPic;
    }

    public void setMerchantPic(String merchantPic) {
        this.merchantPic = merchantPic;
    }

    public String getMerchantIntroduction() {
        return merchantIntroduction;
    }

    public void setMerchantIntroduction(String merchantIntroduction) {
        this.merchantIntroduction = merchantIntroduction;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrizeBegindate() {
        return prizeBegindate;
    }

    public void setPrizeBegindate(String prizeBegindate) {
        this.prizeBegindate = prizeBegindate;
    }

    public String getPrizeIntroduction() {
        return prizeIntroduction;
    }

    public void setPrizeIntroduction(String prizeIntroduction) {
        this.prizeIntroduction = prizeIntroduction;
    }

    public String getTodayPrizeNumber() {
        return todayPrizeNumber;
    }

    public void setTodayPrizeNumber(String todayPrizeNumber) {
        this.todayPrizeNumber = todayPrizeNumber;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizePic() {
        return prizePic;
    }

    public void setPrizePic(String prizePic) {
        this.prizePic = prizePic;
    }

    public String getPrizeInfo() {
        return prizeInfo;
    }

    public void setPrizeInfo(String prizeInfo) {
        this.prizeInfo = prizeInfo;
    }

    public String getPrizeValue() {
        return prizeValue;
    }

    public void setPrizeValue(String prizeValue) {
        this.prizeValue = prizeValue;
    }

    public String getPrizeReceiveExplain() {
        return prizeReceiveExplain;
    }

    public void setPrizeReceiveExplain(String prizeReceiveExplain) {
        this.prizeReceiveExplain = prizeReceiveExplain;
    }

    public String getPrizeReceiveType() {
        return prizeReceiveType;
    }

    public void setPrizeReceiveType(String prizeReceiveType) {
        this.prizeReceiveType = prizeReceiveType;
    }

    public String getPrizeEnddate() {
        return prizeEnddate;
    }

    public void setPrizeEnddate(String prizeEnddate) {
        this.prizeEnddate = prizeEnddate;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getPrizeNumber() {
        return prizeNumber;
    }

    public void setPrizeNumber(String prizeNumber) {
        this.prizeNumber = prizeNumber;
    }


    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getLuckCode() {
        return luckCode;
    }

    public void setLuckCode(String luckCode) {
        this.luckCode = luckCode;
    }

    public String getLuckId() {
        return luckId;
    }

    public void setLuckId(String luckId) {
        this.luckId = luckId;
    }

    public Boolean getIfuse() {
        return ifuse;
    }

    public void setIfuse(Boolean ifuse) {
        this.ifuse = ifuse;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public Boolean getIffrozen() {
        return iffrozen;
    }

    public void setIffrozen(Boolean iffrozen) {
        this.iffrozen = iffrozen;
    }
}

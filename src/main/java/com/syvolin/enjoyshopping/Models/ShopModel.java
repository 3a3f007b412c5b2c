/*
 * Serializable merchant record holding the id, name, picture path, introduction, address, phone
 * and coordinates, all as strings and all reached through plain accessors. Because it is
 * Serializable, it can be put into an Intent extra or a Bundle as one object. Nothing here parses
 * or checks the values, so a caller that needs numbers, such as the coordinates, must convert them
 * itself. Every field is null until its setter runs.
 */
package com.syvolin.enjoyshopping.Models;

import java.io.Serializable;

/**
 * 商家
 */
public class ShopModel implements Serializable {

    private String merchantId;            //商家id
    private String merchantName;          //商家名称
    private String merchantPic;           //商家形象照
    private String merchantIntroduction;  //商家介绍
    private String merchantAddress;       //商家地址
    /**
     * Several numbers arrive as one comma-joined string, such as "a,b". The getter returns it
     * unsplit, so a screen that shows it prints all the numbers together.
     */
    private String merchantPhone;         //商家电话，多个时用逗号分隔
    /**
     * Latitude and longitude are kept as text, and their range and format are never checked here.
     */
    private String merchantLatitude;      //纬度
    private String merchantLongitude;     //经度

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

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public void setMerchantPhone(String merchantPhone) {
        this.merchantPhone = merchantPhone;
    }

    public String getMerchantLatitude() {
        return merchantLatitude;
    }

    public void setMerchantLatitude(String merchantLatitude) {
        this.merchantLatitude = merchantLatitude;
    }

    public String getMerchantLongitude() {
        return merchantLongitude;
    }

    public void setMerchantLongitude(String merchantLongitude) {
        this.merchantLongitude = merchantLongitude;
    }
}

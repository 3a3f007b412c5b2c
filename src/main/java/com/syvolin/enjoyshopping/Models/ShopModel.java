package com.syvolin.enjoyshopping.Models;

import java.io.Serializable;

/**
 * 商家：名称、电话（多个时逗号分隔）和经纬度
 */
public class ShopModel implements Serializable {

    private String merchantName;        //商家名称
    private String merchantPhone;       //商家电话
    private String merchantLatitude;    //纬度
    private String merchantLongitude;   //经度

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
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

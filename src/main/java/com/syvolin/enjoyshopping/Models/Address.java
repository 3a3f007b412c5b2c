/*
 * Holds one delivery address as a plain serializable record: the constructors fill every field
 * except the city name, and each getter and setter reads or replaces one field with no checks.
 */
package com.syvolin.enjoyshopping.Models;

import java.io.Serializable;

public class Address implements Serializable {

    /**
     * Package-private rather than private, so classes in this package can read or write it
     * directly as well as through getId and setId.
     */
    int id;
    private String name;
    private String phonenumber;
    private Long cityId;
    private String detailaddress;
    /**
     * Neither constructor sets this, so it stays null until setCityName is called.
     */
    private String cityName;
    /**
     * A Boolean wrapper, so it can be null, and unboxing a null result of getIsDefault into a
     * boolean throws NullPointerException.
     */
    private Boolean isDefault;

    public Address(int id, String name, String phonenumber, Long cityId, String detailaddress, Boolean isDefault) {
        this.id = id;
        this.name = name;
        this.phonenumber = phonenumber;
        this.cityId = cityId;
        this.detailaddress = detailaddress;
        this.isDefault = isDefault;
    }

    /**
     * Leaves id at its int default of 0; setId can assign it later.
     */
    public Address(String name, String phonenumber, Long cityId, String detailaddress, Boolean isDefault) {
        this.name = name;
        this.phonenumber = phonenumber;
        this.cityId = cityId;
        this.detailaddress = detailaddress;
        this.isDefault = isDefault;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getDetailaddress() {
        return detailaddress;
    }

    public void setDetailaddress(String detailaddress) {
        this.detailaddress = detailaddress;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}

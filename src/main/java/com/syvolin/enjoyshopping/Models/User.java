/*
 * Collects a user's profile, account and social-login fields in one serializable bean, where each
 * getter and setter returns or stores its value with no checks or conversion. Most object fields
 * start as null, the points count starts at 0 and the three flags start false, so a fresh instance
 * reads as empty until a caller fills it. No serialVersionUID is declared, so the serialized form
 * follows the default the JVM derives from the class's shape, and changing the fields makes older
 * serialized copies unreadable.
 */
package com.syvolin.enjoyshopping.Models;

import java.io.Serializable;

/**
 * 用户Bean类
 */
public class User implements Serializable {

    /**
     * This and the other explicit null initializers match Java's default for object fields and
     * only make the starting state visible.
     */
    private String webuserId = null;                 //ID
    private String webuserPhone = null;              //手机号
    private String webuserWxOpenid = null;           //微信openid
    private String webuserCode = null;                //编号
    private String webuserPassword = null;           //密码
    private String webuserWxName = null;              //昵称
    private String webuserWxHeadpic = null;           //微信头像
    private String webuserHeadpic = null;             //头像
    private String webuserName = null;               //姓名
    /**
     * A Long, so null stands for no value, and callers that unbox it to a long must check for null
     * first.
     */
    private Long webuserSex = null;                   //性别
    private String webuserBirthday = null;           //生日
    private String webuserSchool = null;             //学校
    private String webuserCompany = null;            //公司
    private String webuserOccupation = null;         //职业
    private String webuserInterest = null;           //兴趣
    private String webuserMotto = null;               //格言
    private Long webuserCityId = null;                 //城市ID
    /**
     * Declared as Integer but read and written through int accessors: the setter takes an int so
     * it cannot store null, and the 0 initializer means getWebuserIntegral never unboxes null on a
     * freshly built object.
     */
    private Integer webuserIntegral = 0;           //用户积分
    /**
     * Independent of webuserPassword: setting or clearing the password does not change this flag,
     * so callers must keep the two in step themselves.
     */
    private boolean IfhasPassWord = false;           //是否有密码
    private boolean isRegister = false;               //true是注册账号
    private boolean delFlag = false;
    /**
     * Held separately from webuserBirthday, and neither setter updates the other, so both must be
     * set whenever the birthday changes.
     */
    private String webuserBirthdaytolong = null;      //生日long

    public String getWebuserBirthdaytolong() {
        return webuserBirthdaytolong;
    }

    public void setWebuserBirthdaytolong(String webuserBirthdaytolong) {
        this.webuserBirthdaytolong = webuserBirthdaytolong;
    }

    public String getWebuserId() {
        return webuserId;
    }

    public void setWebuserId(String webuserId) {
        this.webuserId = webuserId;
    }

    public String getWebuserPhone() {
        return webuserPhone;
    }

    public void setWebuserPhone(String webuserPhone) {
        this.webuserPhone = webuserPhone;
    }

    public String getWebuserWxOpenid() {
        return webuserWxOpenid;
    }

    public void setWebuserWxOpenid(String webuserWxOpenid) {
        this.webuserWxOpenid = webuserWxOpenid;
    }

    public String getWebuserCode() {
        return webuserCode;
    }

    public void setWebuserCode(String webuserCode) {
        this.webuserCode = webuserCode;
    }

    public String getWebuserPassword() {
        return webuserPassword;
    }

    public void setWebuserPassword(String webuserPassword) {
        this.webuserPassword = webuserPassword;
    }

    public String getWebuserWxName() {
        return webuserWxName;
    }

    public void setWebuserWxName(String webuserWxName) {
        this.webuserWxName = webuserWxName;
    }

    public String getWebuserWxHeadpic() {
        return webuserWxHeadpic;
    }

    public void setWebuserWxHeadpic(String webuserWxHeadpic) {
        this.webuserWxHeadpic = webuserWxHeadpic;
    }

    public String getWebuserHeadpic() {
        return webuserHeadpic;
    }

    public void setWebuserHeadpic(String webuserHeadpic) {
        this.webuserHeadpic = webuserHeadpic;
    }

    public String getWebuserName() {
        return webuserName;
    }

    public void setWebuserName(String webuserName) {
        this.webuserName = webuserName;
    }

    public Long getWebuserSex() {
        return webuserSex;
    }

    public void setWebuserSex(Long webuserSex) {
        this.webuserSex = webuserSex;
    }

    public String getWebuserBirthday() {
        return webuserBirthday;
    }

    public void setWebuserBirthday(String webuserBirthday) {
        this.webuserBirthday = webuserBirthday;
    }

    public String getWebuserSchool() {
        return webuserSchool;
    }

    public void setWebuserSchool(String webuserSchool) {
        this.webuserSchool = webuserSchool;
    }

    public String getWebuserCompany() {
        return webuserCompany;
    }

    public void setWebuserCompany(String webuserCompany) {
        this.webuserCompany = webuserCompany;
    }

    public String getWebuserOccupation() {
        return webuserOccupation;
    }

    public void setWebuserOccupation(String webuserOccupation) {
        this.webuserOccupation = webuserOccupation;
    }

    public String getWebuserInterest() {
        return webuserInterest;
    }

    public void setWebuserInterest(String webuserInterest) {
        this.webuserInterest = webuserInterest;
    }

    public String getWebuserMotto() {
        return webuserMotto;
    }

    public void setWebuserMotto(String webuserMotto) {
        this.webuserMotto = webuserMotto;
    }

    public Long getWebuserCityId() {
        return webuserCityId;
    }

    public void setWebuserCityId(Long webuserCityId) {
        this.webuserCityId = webuserCityId;
    }

    /**
     * Unboxes the Integer field to an int on every call.
     */
    public int getWebuserIntegral() {
        return webuserIntegral;
    }

    public void setWebuserIntegral(int webuserIntegral) {
        this.webuserIntegral = webuserIntegral;
    }

    public boolean isIfhasPassWord() {
        return IfhasPassWord;
    }

    public void setIfhasPassWord(boolean ifhasPassWord) {
        IfhasPassWord = ifhasPassWord;
    }

    public boolean isRegister() {
        return isRegister;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is needed to assign the
     * field instead of the parameter.
     */
    public void setIsRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }

    public boolean isDelFlag() {
        return delFlag;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }
}

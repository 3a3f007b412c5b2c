/*
 * Holds one user record as a plain bean with a field per column, which the afinal annotations map
 * to the table user keyed by webuserId. Values enter through the constructors or setters and leave
 * through the getters. The getters return fields as stored, except getWebuserHead, which passes
 * the stored head value through SuffixUtil. There is no shared state beyond each instance's fields
 * and no required call order. localHeadPath is carried with the record but is left out of the long
 * constructor without it and out of toString.
 */
package com.syvolin.enjoyshopping.bean;

import com.syvolin.enjoyshopping.util.SuffixUtil;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 用户表
 */
@Table(name = "user")
public class User implements Serializable{

	/**
	 * Marked as the id column for afinal. The two-argument and full constructors set it, while the
	 * no-argument constructor leaves it null until setWebuserId is called.
	 */
	@Id(column = "webuserId")
	private String webuserId;
	/**
	 * Boolean flags stay false when a constructor does not set them, as with the no-argument and
	 * two-argument constructors.
	 */
	private boolean delFlag;
	/**
	 * All dates here are Strings, so no format is checked or parsed by this class.
	 */
	private String insertDate;
	private String insertUser;
	private String updateDate;
	private String updateUser;
	private String webuserBirthday;
	/**
	 * Stored as an int, so an unset city reads as 0 rather than null.
	 */
	private int webuserCity;
	private String webuserCode;
	private String webuserEmail;
	private String webuserHead;
	/**
	 * Unlike the other if-style fields, this one is a String, so an unset value is null rather
	 * than false.
	 */
	private String webuserIfhidden;
	private boolean webuserIfstop;
	private boolean webuserIfstopsay;
	private String webuserLastlogindate;
	private String webuserName;
	private String webuserPassword;
	private String webuserPhone;
	private String webuserRecorddate;
	/**
	 * The score is kept as a String, so callers needing arithmetic must parse it themselves.
	 */
	private String webuserScore;
	/**
	 * An int that reads 0 when no constructor or setter has assigned it.
	 */
	private int webuserSex;
	private boolean webuserVerifyemail;
	private boolean webuserVerifyphone;
	private String webuserAddress;

	/**
	 * Kept apart from webuserHead: its getter returns it unchanged, while getWebuserHead may
	 * rewrite the head value.
	 */
	private String localHeadPath;
	
	public String getLocalHeadPath() {
		return localHeadPath;
	}
	public void setLocalHeadPath(String localHeadPath) {
		this.localHeadPath = localHeadPath;
	}
	/**
	 * Leaves every String field null, every boolean false and every int 0.
	 */
	public User(){
		
	}
	
	/**
	 * Sets only the id and name; every other field keeps its Java default.
	 */
	public User(String webuserId, String webuserName) {
		super();
		this.webuserId = webuserId;
		this.webuserName = webuserName;
	}
	
	/**
	 * Assigns the arguments in the order of the field declarations, ending at webuserAddress, and
	 * leaves localHeadPath null. Many neighbouring parameters are Strings, so a swapped argument
	 * still compiles, and callers must keep this exact order.
	 */
	public User(String webuserId, boolean delFlag, String insertDate,
			String insertUser, String updateDate, String updateUser,
			String webuserBirthday, int webuserCity, String webuserCode,
			String webuserEmail, String webuserHead, String webuserIfhidden,
			boolean webuserIfstop, boolean webuserIfstopsay,
			String webuserLastlogindate, String webuserName,
			String webuserPassword, String webuserPhone,
			String webuserRecorddate, String webuserScore, int webuserSex,
			boolean webuserVerifyemail, boolean webuserVerifyphone,
			String webuserAddress) {
		super();
		this.webuserId = webuserId;
		this.delFlag = delFlag;
		this.insertDate = insertDate;
		this.insertUser = insertUser;
		this.updateDate = updateDate;
		this.updateUser = updateUser;
		this.webuserBirthday = webuserBirthday;
		this.webuserCity = webuserCity;
		this.webuserCode = webuserCode;
		this.webuserEmail = webuserEmail;
		this.webuserHead = webuserHead;
		this.webuserIfhidden = webuserIfhidden;
		this.webuserIfstop = webuserIfstop;
		this.webuserIfstopsay = webuserIfstopsay;
		this.webuserLastlogindate = webuserLastlogindate;
		this.webuserName = webuserName;
		this.webuserPassword = webuserPassword;
		this.webuserPhone = webuserPhone;
		this.webuserRecorddate = webuserRecorddate;
		this.webuserScore = webuserScore;
		this.webuserSex = webuserSex;
		this.webuserVerifyemail = webuserVerifyemail;
		this.webuserVerifyphone = webuserVerifyphone;
		this.webuserAddress = webuserAddress;
		
	}
	  
	/**
	 * Same order and assignments as the previous constructor, with localHeadPath as the extra last
	 * argument. Passing null for it gives the same object as the shorter form.
	 */
	public User(String webuserId, boolean delFlag, String insertDate,
			String insertUser, String updateDate, String updateUser,
			String webuserBirthday, int webuserCity, String webuserCode,
			String webuserEmail, String webuserHead, String webuserIfhidden,
			boolean webuserIfstop, boolean webuserIfstopsay,
			String webuserLastlogindate, String webuserName,
			String webuserPassword, String webuserPhone,
			String webuserRecorddate, String webuserScore, int webuserSex,
			boolean webuserVerifyemail, boolean webuserVerifyphone,
			String webuserAddress, String localHeadPath) {
		super();
		this.webuserId = webuserId;
		this.delFlag = delFlag;
		this.insertDate = insertDate;
		this.insertUser = insertUser;
		this.updateDate = updateDate;
		this.updateUser = updateUser;
		this.webuserBirthday = webuserBirthday;
		this.webuserCity = webuserCity;
		this.webuserCode = webuserCode;
		this.webuserEmail = webuserEmail;
		this.webuserHead = webuserHead;
		this.webuserIfhidden = webuserIfhidden;
		this.webuserIfstop = webuserIfstop;
		this.webuserIfstopsay = webuserIfstopsay;
		this.webuserLastlogindate = webuserLastlogindate;
		this.webuserName = webuserName;
		this.webuserPassword = webuserPassword;
		this.webuserPhone = webuserPhone;
		this.webuserRecorddate = webuserRecorddate;
		this.webuserScore = webuserScore;
		this.webuserSex = webuserSex;
		this.webuserVerifyemail = webuserVerifyemail;
		this.webuserVerifyphone = webuserVerifyphone;
		this.webuserAddress = webuserAddress;
		this.localHeadPath = localHeadPath;
	}
	public String getWebuserAddress() {
		return webuserAddress;
	}
	public void setWebuserAddress(String webuserAddress) {
		this.webuserAddress = webuserAddress;
	}
	
	public String getWebuserId() {
		return webuserId;
	}
	public void setWebuserId(String webuserId) {
		this.webuserId = webuserId;
	}
	public boolean isDelFlag() {
		return delFlag;
	}
	/**
	 * Only stores the flag; nothing in this class filters or hides a record whose delFlag is true.
	 */
	public void setDelFlag(boolean delFlag) {
		this.delFlag = delFlag;
	}
	public String getInsertDate() {
		return insertDate;
	}
	public void setInsertDate(String insertDate) {
		this.insertDate = insertDate;
	}
	public String getInsertUser() {
		return insertUser;
	}
	public void setInsertUser(String insertUser) {
		this.insertUser = insertUser;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public String getUpdateUser() {
		return updateUser;
	}
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	public String getWebuserBirthday() {
		return webuserBirthday;
	}
	public void setWebuserBirthday(String webuserBirthday) {
		this.webuserBirthday = webuserBirthday;
	}
	public int getWebuserCity() {
		return webuserCity;
	}
	public void setWebuserCity(int webuserCity) {
		this.webuserCity = webuserCity;
	}
	public String getWebuserCode() {
		return webuserCode;
	}
	public void setWebuserCode(String webuserCode) {
		this.webuserCode = webuserCode;
	}
	public String getWebuserEmail() {
		return webuserEmail;
	}
	public void setWebuserEmail(String webuserEmail) {
		this.webuserEmail = webuserEmail;
	}
	
	/**
	 * Returns SuffixUtil.getPicUrl(webuserHead) when SuffixUtil.ifAddSuffix accepts the stored
	 * value, otherwise the stored value itself. The result can therefore differ from what
	 * setWebuserHead received.
	 */
	public String getWebuserHead() {
		return SuffixUtil.ifAddSuffix(webuserHead)? SuffixUtil.getPicUrl(webuserHead):webuserHead;
	}
	/**
	 * Stores the value as given, with no rewriting. Passing in a value read from getWebuserHead
	 * stores the already rewritten form, which the getter will then test again.
	 */
	public void setWebuserHead(String webuserHead) {
		this.webuserHead = webuserHead;
	}
	public String getWebuserIfhidden() {
		return webuserIfhidden;
	}
	public void setWebuserIfhidden(String webuserIfhidden) {
		this.webuserIfhidden = webuserIfhidden;
	}
	public boolean isWebuserIfstop() {
		return webuserIfstop;
	}
	public void setWebuserIfstop(boolean webuserIfstop) {
		this.webuserIfstop = webuserIfstop;
	}
	public boolean isWebuserIfstopsay() {
		return webuserIfstopsay;
	}
	public void setWebuserIfstopsay(boolean webuserIfstopsay) {
		this.webuserIfstopsay = webuserIfstopsay;
	}
	public String getWebuserLastlogindate() {
		return webuserLastlogindate;
	}
	public void setWebuserLastlogindate(String webuserLastlogindate) {
		this.webuserLastlogindate = webuserLastlogindate;
	}
	public String getWebuserName() {
		return webuserName;
	}
	public void setWebuserName(String webuserName) {
		this.webuserName = webuserName;
	}
	public String getWebuserPassword() {
		return webuserPassword;
	}
	public void setWebuserPassword(String webuserPassword) {
		this.webuserPassword = webuserPassword;
	}
	public String getWebuserPhone() {
		return webuserPhone;
	}
	public void setWebuserPhone(String webuserPhone) {
		this.webuserPhone = webuserPhone;
	}
	public String getWebuserRecorddate() {
		return webuserRecorddate;
	}
	public void setWebuserRecorddate(String webuserRecorddate) {
		this.webuserRecorddate = webuserRecorddate;
	}
	public String getWebuserScore() {
		return webuserScore;
	}
	public void setWebuserScore(String webuserScore) {
		this.webuserScore = webuserScore;
	}
	public int getWebuserSex() {
		return webuserSex;
	}
	public void setWebuserSex(int webuserSex) {
		this.webuserSex = webuserSex;
	}
	public boolean isWebuserVerifyemail() {
		return webuserVerifyemail;
	}
	public void setWebuserVerifyemail(boolean webuserVerifyemail) {
		this.webuserVerifyemail = webuserVerifyemail;
	}
	public boolean isWebuserVerifyphone() {
		return webuserVerifyphone;
	}
	public void setWebuserVerifyphone(boolean webuserVerifyphone) {
		this.webuserVerifyphone = webuserVerifyphone;
	}

	/**
	 * Reads the fields directly, so webuserHead appears in its stored form rather than through
	 * getWebuserHead, and localHeadPath is not printed.
	 */
	@Override
	public String toString() {
		return "User [webuserId=" + webuserId + ", delFlag=" + delFlag
				+ ", insertDate=" + insertDate + ", insertUser=" + insertUser
				+ ", updateDate=" + updateDate + ", updateUser=" + updateUser
				+ ", webuserBirthday=" + webuserBirthday + ", webuserCity="
				+ webuserCity + ", webuserCode=" + webuserCode
				+ ", webuserEmail=" + webuserEmail + ", webuserHead="
				+ webuserHead + ", webuserIfhidden=" + webuserIfhidden
				+ ", webuserIfstop=" + webuserIfstop + ", webuserIfstopsay="
				+ webuserIfstopsay + ", webuserLastlogindate="
				+ webuserLastlogindate + ", webuserName=" + webuserName
				+ ", webuserPassword=" + webuserPassword + ", webuserPhone="
				+ webuserPhone + ", webuserRecorddate=" + webuserRecorddate
				+ ", webuserScore=" + webuserScore + ", webuserSex="
				+ webuserSex + ", webuserVerifyemail=" + webuserVerifyemail
				+ ", webuserVerifyphone=" + webuserVerifyphone
				+ ", webuserAddress=" + webuserAddress + "]";
	}

	
	
	
}

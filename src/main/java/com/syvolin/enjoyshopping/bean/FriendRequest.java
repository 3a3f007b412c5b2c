/*
 * Serializable record of a friend request between two users: the request id, both user ids, a
 * numeric state, a message, both names and both avatar pictures. The two avatar getters pass their
 * stored values through SuffixUtil before returning them. Every other accessor reads or writes its
 * field directly.
 */
package com.syvolin.enjoyshopping.bean;

import com.syvolin.enjoyshopping.util.SuffixUtil;

import java.io.Serializable;

public class FriendRequest implements Serializable {

	private String friendRequestId;
	private String webuserId;
	private String friendId;
	/**
	 * State is a bare int. This class gives its values no names and does no checking.
	 */
	private int state;
	private String friendRequestInfo;
	private String userName;
	private String friendName;
	private String userHead;
	private String friendHead;
	public String getFriendRequestId() {
		return friendRequestId;
	}
	public void setFriendRequestId(String friendRequestId) {
		this.friendRequestId = friendRequestId;
	}
	public String getWebuserId() {
		return webuserId;
	}
	public void setWebuserId(String webuserId) {
		this.webuserId = webuserId;
	}
	public String getFriendId() {
		return friendId;
	}
	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getFriendRequestInfo() {
		return friendRequestInfo;
	}
	public void setFriendRequestInfo(String friendRequestInfo) {
		this.friendRequestInfo = friendRequestInfo;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getFriendName() {
		return friendName;
	}
	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}
	public String getUserHead() {
		// The avatar is rewritten with getPicUrl only when ifAddSuffix accepts it. Otherwise the
		// stored value, including null, is returned.
		if(SuffixUtil.ifAddSuffix(this.userHead)){
			return SuffixUtil.getPicUrl(this.userHead);
		}
		return userHead;
	}
	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}
	public String getFriendHead() {
		// This follows the same rule as getUserHead, applied to the other user's avatar.
		if(SuffixUtil.ifAddSuffix(this.friendHead)){
			return SuffixUtil.getPicUrl(this.friendHead);
		}
		return friendHead;
	}
	public void setFriendHead(String friendHead) {
		this.friendHead = friendHead;
	}
	
	@Override
	public String toString() {
		// Avatars are printed as stored, not as the rewritten URLs the getters return.
		return "FriendRequest [friendRequestId=" + friendRequestId
				+ ", webuserId=" + webuserId + ", friendId=" + friendId
				+ ", state=" + state + ", friendRequestInfo="
				+ friendRequestInfo + ", userName=" + userName
				+ ", friendName=" + friendName + ", userHead=" + userHead
				+ ", friendHead=" + friendHead + "]";
	}
	
	
	
}

/*
 * New version data from the server; version has no getter, so only description and url are
 * exposed.
 */
package com.syvolin.enjoyshopping.bean;

/**
 * 服务器上的新版本信息
 */
public class Version {
	private String version;
	private String description;
	private String url;

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
}

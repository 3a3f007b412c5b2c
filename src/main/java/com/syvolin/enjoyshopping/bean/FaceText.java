/*
 * Wraps a single string, set by the constructor, in a public field.
 */
package com.syvolin.enjoyshopping.bean;

public class FaceText {
	public String text;
	public FaceText(String text) {
		this.text=text;
	}
}

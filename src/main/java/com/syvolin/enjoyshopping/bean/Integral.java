/*
 * Read-only record of one points entry: actionScore says whether score was earned or spent, and
 * toString prints every field for logs.
 */
package com.syvolin.enjoyshopping.bean;

/**
 * 积分记录：一次积分的收入或支出
 */
public class Integral {
	/**
	 * Has no getter; only toString reads it.
	 */
	private int id;
	private String intime;
	/**
	 * 1 收入，2 支出
	 */
	private int actionScore;
	private String score;
	private String scoreSourcetypeName;

	public String getIntime() {
		return intime;
	}

	public int getActionScore() {
		return actionScore;
	}

	public String getScore() {
		return score;
	}

	public String getScoreSourcetypeName() {
		return scoreSourcetypeName;
	}

	@Override
	public String toString() {
		return "Integral [id=" + id + ", intime=" + intime + ", actionScore=" + actionScore
				+ ", score=" + score + ", scoreSourcetypeName=" + scoreSourcetypeName + "]";
	}
}

package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the Xiaomi SDK's order: the game's order id, its pass-through info and amount. */
public class MiBuyInfo {
	private String cpOrderId;
	private String cpUserInfo;
	private int amount;

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpUserInfo(String cpUserInfo) {
		this.cpUserInfo = cpUserInfo;
	}

	public String getCpUserInfo() {
		return cpUserInfo;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}
}

// Stand-in for the channel SDK host's pay request (com.zhiyou.common.PayData).
package com.zhiyou.common;

public class PayData {
	private String appName;
	private String appNickName;
	private String customTradeNum;
	private String productId;
	private String productName;
	private String moneyAmount;
	private String goodsNum;
	private String exchangeRate;
	private String moneyUnit;
	private String subChannel;
	private String serverId;
	private String appExt1;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppNickName(String appNickName) {
		this.appNickName = appNickName;
	}

	public void setCustomTradeNum(String customTradeNum) {
		this.customTradeNum = customTradeNum;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getMoneyAmount() {
		return moneyAmount;
	}

	public void setMoneyAmount(String moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setMoneyUnit(String moneyUnit) {
		this.moneyUnit = moneyUnit;
	}

	public void setSubChannel(String subChannel) {
		this.subChannel = subChannel;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getAppExt1() {
		return appExt1;
	}

	public void setAppExt1(String appExt1) {
		this.appExt1 = appExt1;
	}
}

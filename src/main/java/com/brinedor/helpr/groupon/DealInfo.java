package com.brinedor.helpr.groupon;

/**
 * One group-buy deal as the deal list shows it.
 */
public class DealInfo {
	public String title;
	public String description;
	public String details;
	public String imageUrl;
	public String smallImageUrl;
	public String dealH5Url;
	public String dealUrl;
	public float currentPrice;
	public float listPrice;
	public int purchaseCount;
}

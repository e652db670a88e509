/*
 * Plain data holder for one delivery service's display and coverage details.
 */
package com.brinedor.helpr.waimai;

public class DeliveryService {
	
	public String name; 
	public String url;
	public String coverage;
	public String cities;
	public int iconResId;

}

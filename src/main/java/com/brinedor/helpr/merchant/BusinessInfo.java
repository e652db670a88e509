package com.brinedor.helpr.merchant;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One business of a Dianping search, as the list and the detail panel show it.
 */
public class BusinessInfo {
	public int businessId;
	public String name = "";
	public int branchNameId;
	public String category = "";
	public String city = "";
	public String address = "";
	public String telephone = "";
	public double latitude;
	public double longitude;
	/** Metres from the current location. */
	public int distance;
	/** Kilometres when the distance is 1000 m or more, else 0. */
	public float distanceKm;
	public String avgPrice = "";
	public float rating;
	public float taste;
	public float environment;
	public float service;
	public int commentCount;
	public String imageUrl = "";
	public String sPhotoUrl = "";
	public String businessUrl = "";
	public boolean hasDeal;
	public int dealCount;
	/** Each deal: "id", "description" and "url". */
	public ArrayList<HashMap<String, String>> deals = new ArrayList<HashMap<String, String>>();
	public boolean hasCoupon;
	public String couponUrl = "";
	public String couponDescription = "";
	public boolean hasOnlineReservation;
	public String onlineReservationUrl = "";
}

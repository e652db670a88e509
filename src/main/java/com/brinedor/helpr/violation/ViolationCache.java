package com.brinedor.helpr.violation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Process-wide static state with no locking. Every caller shares and mutates these same
 * collections.
 */
public class ViolationCache {
	public static HashMap<String,ArrayList<ViolationRecord2>> cache = new HashMap<String, ArrayList<ViolationRecord2>>();
	public static ArrayList<String> keys = new ArrayList<String>();
	public static ArrayList<CarInfo> carTypes = new ArrayList<CarInfo>();
}

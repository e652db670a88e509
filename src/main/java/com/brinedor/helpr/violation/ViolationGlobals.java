/*
 * Holds static, process-wide collections for cities by province, province names, cars and car-type
 * names.
 */
package com.brinedor.helpr.violation;

import java.util.ArrayList;
import java.util.HashMap;

public class ViolationGlobals {

    public static HashMap<String, ArrayList<ViolationRecord2>> cityMap;
    public static ArrayList<String> provinceNames;
    public static ArrayList<CarInfo> carList;
    public static ArrayList<String> carTypeNames;
	
}

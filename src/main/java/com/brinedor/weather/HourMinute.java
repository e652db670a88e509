/*
 * Reads "hour" and "minute" as strings, so {"hour":"6","minute":"05"} gives "6" and "05"; null
 * input leaves both null, and a missing key gives "".
 */
package com.brinedor.weather;

import com.brinedor.json.JsonUtils;

import org.json.JSONObject;

public class HourMinute extends WeatherData {

    public static HourMinute parse(JSONObject jsonInput) {
        HourMinute parsed = new HourMinute();

        if (jsonInput != null) {
            try {

                parsed.hour = JsonUtils.getString(jsonInput, "hour");
                parsed.minute = JsonUtils.getString(jsonInput, "minute");

            } catch (Exception ex) {

                ex.printStackTrace();

            }
        }

        return parsed;
    }

    public String hour;
    public String minute;

    public static WeatherData fromJson(JSONObject jsonObject) {
        return parse(jsonObject);
    }
}

/*
 * Builds SunTimes by parsing the nested "sunrise" and "sunset" objects with HourMinute.parse.
 */
package com.brinedor.weather;

import com.brinedor.json.JsonUtils;

import org.json.JSONObject;

public class SunTimes extends WeatherData {

    public static SunTimes parse(JSONObject jsonInput) {
        SunTimes parsed = new SunTimes();

        if (jsonInput != null) {
            try {

                JSONObject sunriseJSON = JsonUtils.getJSONObject(jsonInput, "sunrise");
                JSONObject sunsetJSON = JsonUtils.getJSONObject(jsonInput, "sunset");

                // A missing entry makes getJSONObject return null, and HourMinute.parse(null)
                // still returns an object, so for non-null input both fields are set, possibly
                // with null hour and minute.
                parsed.sunrise = HourMinute.parse(sunriseJSON);
                parsed.sunset = HourMinute.parse(sunsetJSON);

            } catch (Exception ex) {
                ex.printStackTrace();


            }
        }

        return parsed;
    }

    public HourMinute sunrise;
    public HourMinute sunset;


    public static WeatherData fromJson(JSONObject jsonObject) {
        return parse(jsonObject);
    }

}

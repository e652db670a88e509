/*
 * Copies five time and time-zone values from a JSON object into string fields without parsing
 * them. A null input leaves every field null, and a missing key gives an empty string. fromJson
 * delegates to parse and returns the result as WeatherData.
 */
package com.brinedor.weather;

import com.brinedor.json.JsonUtils;

import org.json.JSONObject;

public class LocalTimeInfo extends WeatherData {

    public static LocalTimeInfo parse(JSONObject jsonInput) {
        LocalTimeInfo parsed = new LocalTimeInfo();

        if (jsonInput != null) {
            try {

                // Both times are kept as the raw text found under their keys, and nothing here
                // checks their format.
                parsed.observationTime = JsonUtils.getString(jsonInput, "observation_time_rfc822");
                parsed.localTime = JsonUtils.getString(jsonInput, "local_time_rfc822");

                parsed.localTimeZoneShort = JsonUtils.getString(jsonInput, "local_tz_short");
                parsed.localTimeZoneLong = JsonUtils.getString(jsonInput, "local_tz_long");
                parsed.localTimeZoneOffset = JsonUtils.getString(jsonInput, "local_tz_offset");

            } catch (Exception ex) {

                ex.printStackTrace();

            }
        }

        return parsed;
    }

    public String observationTime;
    public String localTime;
    public String localTimeZoneShort;
    public String localTimeZoneLong;
    public String localTimeZoneOffset;

    public static WeatherData fromJson(JSONObject jsonObject) {
        return parse(jsonObject);
    }
}

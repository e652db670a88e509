/*
 * Builds a GeoLocation from a JSON object, filling only latitude and longitude as strings and
 * leaving the other eight fields null. A null input gives every field null, while a missing key
 * gives an empty string; fromJson delegates to parse.
 */
package com.brinedor.weather;

import com.brinedor.json.JsonUtils;

import org.json.JSONObject;

public class GeoLocation extends WeatherData {

    public static GeoLocation parse(JSONObject jsonInput) {
        GeoLocation parsed = new GeoLocation();

        if (jsonInput != null) {
            try {

                parsed.latitude = JsonUtils.getString(jsonInput, "latitude");
                parsed.longitude = JsonUtils.getString(jsonInput, "longitude");

            } catch (Exception ex) {

                ex.printStackTrace();

            }
        }

        return parsed;
    }

    public String query;
    public String latitude;
    public String longitude;
    public String altitude;
    public String address;
    public String city;
    public String region;
    public String country;
    public String postalCode;
    public String timeZone;

    public static WeatherData fromJson(JSONObject jsonObject) {
        return parse(jsonObject);
    }
}

package com.brinedor.weather;

/**
 * Base type of the parsed weather pieces (GeoLocation, HourMinute, LocalTimeInfo, SunTimes); each
 * one's fromJson returns its parse result as a WeatherData.
 */
public class WeatherData {
}

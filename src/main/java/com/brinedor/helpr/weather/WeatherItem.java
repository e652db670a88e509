package com.brinedor.helpr.weather;

/**
 * One slot of the hourly forecast strip: its time label, weather text and temperature.
 */
public class WeatherItem {
    public String weather;
    public String temperature;
    public String date;
}

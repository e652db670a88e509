package com.brinedor.pm;

import org.json.JSONObject;

/**
 * One city's PM2.5 reading from the juhe air API: the concentration and its quality level.
 */
public class PM25Data {

    public int pm25;
    public String state;

    /** The reading in one result row ("PM2.5", "quality"), or null when it has no number. */
    public static PM25Data fromJson(JSONObject json) {
        try {
            PM25Data data = new PM25Data();
            data.pm25 = Integer.parseInt(json.getString("PM2.5").trim());
            data.state = json.optString("quality");
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    /** The level colour of a PM2.5 concentration (ug/m3): green up to 35, on to dark red past 250. */
    public static int getColor(int pm25) {
        if (pm25 <= 35) {
            return 0xff00e400;
        } else if (pm25 <= 75) {
            return 0xffffff00;
        } else if (pm25 <= 115) {
            return 0xffff7e00;
        } else if (pm25 <= 150) {
            return 0xffff0000;
        } else if (pm25 <= 250) {
            return 0xff99004c;
        }
        return 0xff7e0023;
    }
}

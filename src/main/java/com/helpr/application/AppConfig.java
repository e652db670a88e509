package com.helpr.application;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's online settings: the web pages some tools open and the new-version notice. Each is
 * read from the settings file through HelprRequestCore.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public String getTicketUrl() {
        return HelprRequestCore.getConfigValue("TICKET_URL");
    }

    public String getNovelUrl() {
        return HelprRequestCore.getConfigValue("NOVEL_URL");
    }

    public String getGameCenterUrl() {
        return HelprRequestCore.getConfigValue("GAMECENTER_URL");
    }

    public String getMetroSearchUrl() {
        return HelprRequestCore.getConfigValue("METRO_SEARCH_URL");
    }

    /** The new-version notice as JSON, or null when the settings hold none. */
    public JSONObject getNewVersionInfo() {
        String info = HelprRequestCore.getConfigValue("NEW_VERSION_INFO");
        if (info == null) {
            return null;
        }
        try {
            return new JSONObject(info);
        } catch (JSONException e) {
            return null;
        }
    }
}

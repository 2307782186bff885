package com.ucweb.union.net;

import com.ucweb.union.base.app.Module;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for UC's network module and the ad config and stat servers the SDK reaches through it.
 * Nothing leaves this machine: the config server lists the ad sources that the setting
 * "union.ads.sources" names ("source:placement,..."), the stat server accepts each line that has a key.
 */
public class NetworkModule implements Module {
    @Override
    public void onStart() {
    }

    public static String requestConfig() throws JSONException {
        JSONArray advertisers = new JSONArray();
        for (String entry : System.getProperty("union.ads.sources", "").split(",")) {
            String[] part = entry.trim().split(":", 2);
            if (part.length == 2) {
                advertisers.put(new JSONObject().put("advertiser", part[0]).put("id", part[1]).put("state", 1));
            }
        }
        return new JSONObject().put("advertisers", advertisers).toString();
    }

    public static String postStat(String key, String line) throws JSONException {
        boolean accepted = key != null && key.length() > 0 && line != null && line.length() > 0;
        return new JSONObject().put("code", accepted ? 200 : 403).put("data", accepted ? "ok" : "no key").toString();
    }
}

/* Stand-in for ShareSDK's PlatformDb (not served here): keeps the signed-in account's data. */
package cn.sharesdk.framework;

import org.json.JSONObject;

public class PlatformDb {

    private JSONObject data = new JSONObject();

    void importData(JSONObject data) {
        this.data = data;
    }

    void clear() {
        data = new JSONObject();
    }

    public String exportData() {
        return data.toString();
    }
}

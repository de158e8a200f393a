/* Stand-in for ShareSDK's Platform (not served here): no SSO app is reached; showUser reports the
 * account JSON held in the platform's system property (see Wechat) and onError when none is set. */
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public abstract class Platform {

    private static final int ACTION_USER_INFOR = 8;

    private final String accountProperty;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String accountProperty) {
        this.accountProperty = accountProperty;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    // No WeChat app is reached here, so the SSO choice changes nothing.
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Listener calls come here at once on the caller's thread; ShareSDK makes them later from its
     * own thread.
     */
    public void showUser(String account) {
        String json = System.getProperty(accountProperty);
        if (json == null || json.isEmpty()) {
            if (listener != null) {
                listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("no account set in " + accountProperty));
            }
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            db.importData(object);
            HashMap<String, Object> res = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                res.put(key, object.get(key));
            }
            if (listener != null) {
                listener.onComplete(this, ACTION_USER_INFOR, res);
            }
        } catch (JSONException e) {
            if (listener != null) {
                listener.onError(this, ACTION_USER_INFOR, e);
            }
        }
    }
}

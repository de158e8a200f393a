package com.example.paychat.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.paychat.util.DemoLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * Reads the chat an offline push points to from the Intent that the tapped notification opened: the push's
 * extra "ext" holds JSON {"entity": {"chatType": .., "sender": ..}}.
 */
public class OfflineMessageDispatcher {
    private static final String TAG = OfflineMessageDispatcher.class.getSimpleName();

    /**
     * Matches the outer JSON object, whose "entity" key holds the message.
     */
    private static class OfflineMessageContainer {
        OfflineMessageBean entity;
    }

    /** Null when the Intent was not opened from an offline push. */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        Bundle extras = intent.getExtras();
        // No extras, or no "ext" extra, means the Intent did not come from a push.
        String ext = extras == null ? null : extras.getString("ext");
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            OfflineMessageContainer container = new Gson().fromJson(ext, OfflineMessageContainer.class);
            // Gson returns null for JSON text "null". An entity with no sender is treated as no
            // push.
            if (container == null || container.entity == null || TextUtils.isEmpty(container.entity.sender)) {
                return null;
            }
            return container.entity;
        } catch (JsonSyntaxException e) {
            DemoLog.w(TAG, "invalid offline message: " + ext);
            return null;
        }
    }
}

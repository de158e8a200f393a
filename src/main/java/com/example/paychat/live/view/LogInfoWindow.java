package com.example.paychat.live.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Debug overlay of the live player: the latest network status and the play events received so
 * far ("eventId: EVT_MSG", one a line).
 */
public class LogInfoWindow extends PopupWindow {

    private TextView tvLog;
    private String status = "";
    private StringBuilder events = new StringBuilder();

    public LogInfoWindow(Context context) {
        super(context);
        tvLog = new TextView(context);
        setContentView(tvLog);
    }

    /** Either bundle may be null: status replaces the shown status, event adds a line. */
    public void setLogText(Bundle status, Bundle event, int eventId) {
        if (status != null) {
            StringBuilder sb = new StringBuilder();
            // The status is rebuilt in full on each call, one "key: value" line per key.
            for (String key : status.keySet()) {
                sb.append(key).append(": ").append(status.get(key)).append('\n');
            }
            this.status = sb.toString();
        }
        if (event != null) {
            // Events pile up until clear(). A bundle without EVT_MSG adds "null".
            events.append(eventId).append(": ").append(event.getString("EVT_MSG")).append('\n');
        }
        // The status always comes first, then every event so far.
        tvLog.setText(this.status + events);
    }

    public void clear() {
        status = "";
        events.setLength(0);
        tvLog.setText("");
    }
}

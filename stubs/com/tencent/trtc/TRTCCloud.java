/* Stand-in for Tencent TRTC (not served here): no real-time engine runs, and the camera and remote streams are not
   rendered. The rooms are kept in this process: each context (a screen; on a device, each side's app) gets its own
   instance, entering a room is reported to its listener, a user who enters a room where others already are makes each
   side's listener get onRemoteUserEnterRoom, and one who leaves makes the others' get onRemoteUserLeaveRoom. Listeners
   are called on the main thread. */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public class TRTCCloud {

    private static final Map<Context, TRTCCloud> sInstances = new WeakHashMap<>();
    /** room id -> the instances in it */
    private static final Map<String, List<TRTCCloud>> sRooms = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private String userId;
    private String roomId;

    /**
     * One instance per context here, where the real SDK keeps a single instance for the whole
     * process.
     */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        TRTCCloud instance = sInstances.get(context);
        if (instance == null) {
            instance = new TRTCCloud();
            sInstances.put(context, instance);
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        sInstances.clear();
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** Joins params' room; onEnterRoom gets the time taken in ms. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        post(this, listener -> listener.onEnterRoom(SystemClock.elapsedRealtime() - start));
        synchronized (TRTCCloud.class) {
            exitRoom();
            final String me = params.userId;
            userId = me;
            roomId = params.strRoomId;
            List<TRTCCloud> room = sRooms.computeIfAbsent(roomId, id -> new ArrayList<>());
            for (TRTCCloud other : room) {
                final String otherId = other.userId;
                post(other, listener -> listener.onRemoteUserEnterRoom(me));
                post(this, listener -> listener.onRemoteUserEnterRoom(otherId));
            }
            room.add(this);
        }
    }

    /**
     * Unlike the real SDK, the leaving side's listener gets no onExitRoom here; only the others
     * hear of it.
     */
    public void exitRoom() {
        synchronized (TRTCCloud.class) {
            List<TRTCCloud> room = roomId == null ? null : sRooms.get(roomId);
            if (room == null) {
                return;
            }
            room.remove(this);
            final String leaving = userId;
            for (TRTCCloud other : room) {
                post(other, listener -> listener.onRemoteUserLeaveRoom(leaving, 0));
            }
            if (room.isEmpty()) {
                sRooms.remove(roomId);
            }
            roomId = null;
        }
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopAllRemoteView() {
    }

    /** Tells the instance's listener, as it is when the event runs. */
    private void post(TRTCCloud to, Consumer<TRTCCloudListener> event) {
        mainHandler.post(() -> {
            if (to.listener != null) {
                event.accept(to.listener);
            }
        });
    }
}

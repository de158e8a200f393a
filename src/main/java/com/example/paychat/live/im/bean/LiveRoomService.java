/*
 * Wraps the IM SDK's V2TIMManager in a process-wide singleton that tracks at most one room at a
 * time: its group id, whether this user owns it, and whether entry succeeded. init registers the
 * message and group listeners, which pass events on to the delegate only after isRoomEvent accepts
 * them. createRoom and enterRoom both end in enter(), which sets that state; logout, exitRoom and
 * destroyRoom clear it with resetRoom on success, and so does a dismissal event. Sending, quitting
 * and dismissing all use the stored room id, so a room must be entered first. Custom messages
 * travel as JSON of a cmd and msg pair.
 */
package com.example.paychat.live.im.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.paychat.live.im.interfaces.ILiveRoomServiceDelegate;
import com.example.paychat.live.im.interfaces.TXCallback;
import com.example.paychat.live.im.interfaces.TXUserListCallback;
import com.example.paychat.live.interfaces.ILiveRoomService;
import com.example.paychat.util.SpUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live room's IM group on the Tencent IM SDK: one group per room, owned by the anchor. Group
 * messages and member events of the current room go to the delegate; the user's own messages are
 * not passed back (the sender adds them itself).
 */
public class LiveRoomService implements ILiveRoomService {

    private static final String TAG = "LiveRoomService";
    // IM error codes: the group id is taken / the user is already in the group
    private static final int ERR_GROUP_ID_IN_USE = 10021;
    private static final int ERR_GROUP_ALREADY_MEMBER = 10013;

    /**
     * Created lazily by getInstance, which is synchronized so that two threads cannot create two
     * instances.
     */
    private static LiveRoomService sInstance;

    /**
     * Set by init; login reads preferences through it, so init must run before login.
     */
    private Context mContext;
    private ILiveRoomServiceDelegate mDelegate;
    /**
     * Group id of the entered room, and null outside a room.
     */
    private String mRoomId;
    /**
     * Set to the logged-in user only on the owner path of enter(); for an audience member it stays
     * null, because nothing here learns who the real owner is.
     */
    private String mOwnerUserId;
    private boolean mIsOwner;
    /**
     * Gates every listener event: isRoomEvent rejects everything while this is false.
     */
    private boolean mIsEnterRoom;
    // users seen in the room (member events, messages), for getUserInfo
    private final Map<String, TXUserInfo> mUsers = new HashMap<>();
    private final Gson gson = new Gson();

    /** Body of a custom group message. */
    private static class CustomMsg {
        /**
         * Gson maps these field names to the JSON keys cmd and msg in both directions.
         */
        String cmd;
        String msg;
    }

    public static synchronized LiveRoomService getInstance() {
        if (sInstance == null) {
            sInstance = new LiveRoomService();
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Only text and custom group messages are handled; no other callbacks are overridden.
     */
    private final V2TIMSimpleMsgListener mMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            if (!isRoomEvent(groupID, sender) || mDelegate == null) return;
            mDelegate.onRoomRecvRoomTextMsg(groupID, text, userInfo(sender));
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            if (!isRoomEvent(groupID, sender) || mDelegate == null) return;
            // Decodes with the platform default charset, which matches getBytes() in
            // sendRoomCustomMsg; a body that lacks a key yields null for that field.
            CustomMsg customMsg = gson.fromJson(new String(customData), CustomMsg.class);
            mDelegate.onRoomRecvRoomCustomMsg(groupID, customMsg.cmd, customMsg.msg, userInfo(sender));
        }
    };

    private final V2TIMGroupListener mGroupListener = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            // Each entering member is checked separately, so the user's own entry in a batch is
            // skipped while the others still notify.
            for (V2TIMGroupMemberInfo member : memberList) {
                if (isRoomEvent(groupID, member) && mDelegate != null) {
                    mDelegate.onRoomAudienceEnter(userInfo(member));
                }
            }
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            if (isRoomEvent(groupID, member) && mDelegate != null) {
                mDelegate.onRoomAudienceExit(userInfo(member));
            }
        }

        @Override
        public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
            // A dismissal caused by this user is dropped here, because isRoomEvent rejects self
            // events; in that case destroyRoom resets the state itself.
            if (!isRoomEvent(groupID, opUser)) return;
            // State is reset before notifying, so the delegate already sees isEnterRoom as false.
            resetRoom();
            if (mDelegate != null) {
                mDelegate.onRoomDestroy(groupID);
            }
        }
    };

    @Override
    public void init(Context context) {
        mContext = context;
        V2TIMManager.getInstance().addSimpleMsgListener(mMsgListener);
        // The group listener is set rather than added, so it replaces any group listener set
        // earlier on the SDK.
        V2TIMManager.getInstance().setGroupListener(mGroupListener);
    }

    /** Events of the current room caused by another user. */
    private boolean isRoomEvent(String groupID, V2TIMGroupMemberInfo user) {
        // Example: while user A is in room 42, a message from user B in room 42 passes; the same
        // message from A, or from room 43, is dropped.
        return mIsEnterRoom && TextUtils.equals(groupID, mRoomId)
                && !TextUtils.equals(user.getUserID(), V2TIMManager.getInstance().getLoginUser());
    }

    private TXUserInfo userInfo(V2TIMGroupMemberInfo member) {
        TXUserInfo info = new TXUserInfo();
        info.setUserId(member.getUserID());
        info.setUserName(member.getNickName());
        info.setAvatarURL(member.getFaceUrl());
        // Each event refreshes the cached name and avatar for that id, and getUserInfo later
        // returns them.
        mUsers.put(info.getUserId(), info);
        return info;
    }

    private void resetRoom() {
        mRoomId = null;
        mOwnerUserId = null;
        mIsOwner = false;
        mIsEnterRoom = false;
        mUsers.clear();
    }

    /**
     * Runs only after the SDK confirms a create or a join, so the room state never points at a
     * group the user failed to enter.
     */
    private void enter(String roomID, boolean isOwner) {
        mRoomId = roomID;
        mIsOwner = isOwner;
        mOwnerUserId = isOwner ? V2TIMManager.getInstance().getLoginUser() : null;
        mIsEnterRoom = true;
    }

    /**
     * Every public operation accepts a null callback, because all replies go through this check.
     */
    private static void callback(TXCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onCallback(code, msg);
        }
    }

    /** Logs in with the saved IM account unless already logged in. */
    @Override
    public void login() {
        // Skips the SDK call when already logged in; if customerId or usersign is not stored,
        // empty strings are sent and the outcome is only logged.
        if (isLogin()) return;
        V2TIMManager.getInstance().login(SpUtil.getParam(mContext, "customerId", "").toString(),
                SpUtil.getParam(mContext, "usersign", "").toString(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "login success");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.d(TAG, "login failed: " + code + "," + desc);
                    }
                });
    }

    @Override
    public void logout(final TXCallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Room state is cleared only when logout succeeds; on error it is kept.
                resetRoom();
                callback(callback, 0, "logout success");
            }

            @Override
            public void onError(int code, String desc) {
                callback(callback, code, desc);
            }
        });
    }

    /**
     * The room's group is created with the room id as group id. A group that already exists (a
     * room the anchor reopens) is joined instead.
     */
    @Override
    public void createRoom(final String roomID, String roomInfo, String cover, final TXCallback callback) {
        // Creates an AVChatRoom-type group with roomID as its id and roomInfo passed as the group
        // name.
        V2TIMManager.getInstance().createGroup(V2TIMManager.GROUP_TYPE_AVCHATROOM, roomID, roomInfo, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupId) {
                // Uses the id the SDK confirms, which is the requested roomID.
                enter(groupId, true);
                callback(callback, 0, "create room success");
            }

            @Override
            public void onError(int code, String desc) {
                if (code == ERR_GROUP_ID_IN_USE) {
                    // On error 10021 the owner flag stays true for the join, so an anchor
                    // reopening the room still counts as owner.
                    join(roomID, true, callback);
                } else {
                    callback(callback, code, desc);
                }
            }
        });
    }

    @Override
    public void enterRoom(String roomID, TXCallback callback) {
        join(roomID, false, callback);
    }

    private void join(final String roomID, final boolean isOwner, final TXCallback callback) {
        // An empty string is sent as the join message.
        V2TIMManager.getInstance().joinGroup(roomID, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                enter(roomID, isOwner);
                callback(callback, 0, "enter room success");
            }

            @Override
            public void onError(int code, String desc) {
                // still a member from an earlier visit
                if (code == ERR_GROUP_ALREADY_MEMBER) {
                    // Calls this callback's own onSuccess, so the already-member case sets room
                    // state and reports code 0 in the same way as a fresh join.
                    onSuccess();
                } else {
                    callback(callback, code, desc);
                }
            }
        });
    }

    @Override
    public void exitRoom(final TXCallback callback) {
        // State is cleared only on success, so after a failed quit isEnterRoom stays true.
        V2TIMManager.getInstance().quitGroup(mRoomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                resetRoom();
                callback(callback, 0, "exit room success");
            }

            @Override
            public void onError(int code, String desc) {
                callback(callback, code, desc);
            }
        });
    }

    @Override
    public void destroyRoom(final TXCallback callback) {
        V2TIMManager.getInstance().dismissGroup(mRoomId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                resetRoom();
                callback(callback, 0, "destroy room success");
            }

            @Override
            public void onError(int code, String desc) {
                callback(callback, code, desc);
            }
        });
    }

    @Override
    public void sendRoomTextMsg(String message, final TXCallback callback) {
        // The third argument is the message priority, 0 here, and sendCallback maps the result.
        V2TIMManager.getInstance().sendGroupTextMessage(message, mRoomId, 0, sendCallback(callback));
    }

    @Override
    public void sendRoomCustomMsg(String cmd, String message, TXCallback callback) {
        CustomMsg customMsg = new CustomMsg();
        customMsg.cmd = cmd;
        customMsg.msg = message;
        // Example: cmd "like" with msg "1" goes out as the bytes of {"cmd":"like","msg":"1"};
        // Gson's defaults omit a null field.
        V2TIMManager.getInstance().sendGroupCustomMessage(gson.toJson(customMsg).getBytes(), mRoomId, 0, sendCallback(callback));
    }

    /**
     * Maps an SDK result to the TXCallback shape: code 0 and a fixed text on success, or the SDK
     * code and description on error.
     */
    private static V2TIMValueCallback<V2TIMMessage> sendCallback(final TXCallback callback) {
        return new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                callback(callback, 0, "send success");
            }

            @Override
            public void onError(int code, String desc) {
                callback(callback, code, desc);
            }
        };
    }

    @Override
    public String getOwnerUserId() {
        // Null for an audience member and outside a room.
        return mOwnerUserId;
    }

    @Override
    public void setSelfProfile(String nickName, String avatarURL, final TXCallback callback) {
        HashMap<String, Object> profile = new HashMap<>();
        // An empty nickname or avatar URL is left out of the update map; with both empty, an empty
        // map is submitted.
        if (!TextUtils.isEmpty(nickName)) {
            profile.put("Tag_Profile_IM_Nick", nickName);
        }
        if (!TextUtils.isEmpty(avatarURL)) {
            profile.put("Tag_Profile_IM_Image", avatarURL);
        }
        // Uses the older TIMFriendshipManager API rather than V2TIMManager, with replies mapped to
        // the same callback shape.
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback(callback, code, desc);
            }

            @Override
            public void onSuccess() {
                callback(callback, 0, "set profile success");
            }
        });
    }

    /** Users met in the current room; an unknown id comes back with its id only. */
    @Override
    public void getUserInfo(List<String> userList, TXUserListCallback callback) {
        // Answers synchronously from mUsers with no server query; the result keeps the order of
        // userList, and the code passed is always 0.
        List<TXUserInfo> users = new ArrayList<>();
        for (String userId : userList) {
            TXUserInfo info = mUsers.get(userId);
            if (info == null) {
                info = new TXUserInfo();
                info.setUserId(userId);
            }
            users.add(info);
        }
        if (callback != null) {
            callback.onCallback(0, "success", users);
        }
    }

    @Override
    public boolean isLogin() {
        // Only the logged-in status counts, so a login still in progress reads as not logged in.
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    @Override
    public boolean isOwner() {
        return mIsOwner;
    }

    @Override
    public boolean isEnterRoom() {
        return mIsEnterRoom;
    }

    @Override
    public void setDelegate(ILiveRoomServiceDelegate delegate) {
        // Replaces the previous delegate; passing null stops all event delivery, because every
        // listener checks for it.
        mDelegate = delegate;
    }
}

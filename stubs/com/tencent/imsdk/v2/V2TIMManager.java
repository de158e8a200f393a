/* Stand-in for Tencent IM SDK 5.1 V2TIMManager (the served imsdk needs Android-native libImSDK.so): the IM service runs
   inside the app's process. It keeps, in memory, each user's conversations ("c2c_<userId>", "group_<groupId>") with
   their messages and unread counts, the groups with their members, and the users' profiles. One user is logged in at a
   time; callbacks and listeners run on the main thread. This process is the only client, so a message sent into a
   group, and a join, quit or dismiss, reach its listeners (the sender's own included); a one-to-one message reaches
   them when it is addressed to the logged-in user, or, as an offline message, when its receiver next logs in (so two
   users in one process reach each other, one logged in after the other). */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the SDK, nothing is kept on a server or on disk, so every conversation, group, offline
 * message and profile is lost when the process ends.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    public static final String GROUP_TYPE_WORK = "Work";
    public static final String GROUP_TYPE_PUBLIC = "Public";
    public static final String GROUP_TYPE_MEETING = "Meeting";
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    // Error codes as the SDK and the IM server report them.
    private static final int ERR_SDK_NOT_INITIALIZED = 6013;
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final int ERR_INVALID_PARAMETERS = 6017;
    private static final int ERR_GROUP_PERMISSION_DENY = 10007;
    private static final int ERR_GROUP_OWNER_CANNOT_QUIT = 10009;
    private static final int ERR_GROUP_NOT_FOUND = 10010;
    private static final int ERR_GROUP_ALREADY_MEMBER = 10013;
    private static final int ERR_GROUP_ID_IN_USE = 10021;

    private static final String PROFILE_NICK = "Tag_Profile_IM_Nick";
    private static final String PROFILE_FACE = "Tag_Profile_IM_Image";

    private static V2TIMManager sInstance;
    private static final V2TIMMessageManager sMessageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager sConversationManager = new V2TIMConversationManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean inited;
    private String loginUser;
    private long seq;
    /** owner user id -> conversation id -> conversation */
    private final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, Map<String, Object>> profiles = new HashMap<>();
    /** receiver -> one-to-one messages that arrived while the receiver was not logged in */
    private final Map<String, List<V2TIMMessage>> offline = new HashMap<>();
    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();
    private volatile V2TIMGroupListener groupListener;
    volatile V2TIMConversationListener conversationListener;

    private static class Conversation {
        String id;
        int type;
        String target; // peer user id or group id
        String name;   // group name
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
        long order;
    }

    private static class Group {
        String name;
        String owner;
        final Set<String> members = new LinkedHashSet<>();
    }

    public static synchronized V2TIMManager getInstance() {
        if (sInstance == null) {
            sInstance = new V2TIMManager();
        }
        return sInstance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return sMessageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return sConversationManager;
    }

    /**
     * Context, sdkAppID and config are ignored and the call always returns true, while the SDK
     * checks them and can return false; the listener hears connecting and then success with no
     * real connection made.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        synchronized (this) {
            inited = true;
        }
        if (listener != null) {
            mainHandler.post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    /**
     * The userSig is only checked for being non-empty, where the SDK has the server verify it, and
     * the user counts as logged in at once, with no logging-in phase in between.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        int code = 0;
        List<V2TIMMessage> missed = null;
        synchronized (this) {
            if (!inited) {
                code = ERR_SDK_NOT_INITIALIZED;
            } else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                code = ERR_INVALID_PARAMETERS;
            } else {
                loginUser = userID;
                missed = offline.remove(userID);
            }
        }
        finish(callback, code);
        if (missed != null) {
            for (V2TIMMessage msg : missed) {
                mainHandler.post(() -> deliver(msg));
            }
        }
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        finish(callback, 0);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /**
     * Never reports V2TIM_STATUS_LOGINING, which the SDK returns while a login is still in
     * progress.
     */
    public synchronized int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(sMessageManager.createTextMessage(text), userID, null, callback);
    }

    /**
     * The priority argument is ignored here and in sendGroupCustomMessage, while the SDK passes it
     * on with the message.
     */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(sMessageManager.createTextMessage(text), null, groupID, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(sMessageManager.createCustomMessage(customData), null, groupID, callback);
    }

    /** An empty groupID gets a generated one; the creator is the owner and first member. */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        // groupType is ignored, so Work, Public, Meeting and AVChatRoom groups all behave alike
        // here, whereas the SDK applies different rules per type for joining, quitting and
        // messaging.
        int code = 0;
        String id = groupID;
        synchronized (this) {
            if (loginUser == null) {
                code = ERR_SDK_NOT_LOGGED_IN;
            } else {
                if (TextUtils.isEmpty(id)) {
                    id = "@TGS#" + (++seq);
                }
                if (groups.containsKey(id)) {
                    code = ERR_GROUP_ID_IN_USE;
                } else {
                    Group group = new Group();
                    group.name = groupName;
                    group.owner = loginUser;
                    group.members.add(loginUser);
                    groups.put(id, group);
                }
            }
        }
        finish(callback, code, id);
    }

    /**
     * The request message is ignored and the join takes effect at once, with none of the approval
     * steps that some group types need in the SDK.
     */
    public void joinGroup(final String groupID, String message, V2TIMCallback callback) {
        int code;
        V2TIMGroupMemberInfo member = null;
        synchronized (this) {
            Group group = groups.get(groupID);
            code = loginUser == null ? ERR_SDK_NOT_LOGGED_IN : group == null ? ERR_GROUP_NOT_FOUND
                    : group.members.contains(loginUser) ? ERR_GROUP_ALREADY_MEMBER : 0;
            if (code == 0) {
                group.members.add(loginUser);
                member = memberInfo(loginUser);
            }
        }
        finish(callback, code);
        if (member != null) {
            final List<V2TIMGroupMemberInfo> members = Collections.singletonList(member);
            mainHandler.post(() -> {
                V2TIMGroupListener listener = groupListener;
                if (listener != null) listener.onMemberEnter(groupID, members);
            });
        }
    }

    /** The owner cannot quit; it dismisses the group instead. */
    public void quitGroup(final String groupID, V2TIMCallback callback) {
        int code;
        V2TIMGroupMemberInfo member = null;
        synchronized (this) {
            Group group = groups.get(groupID);
            code = loginUser == null ? ERR_SDK_NOT_LOGGED_IN : group == null ? ERR_GROUP_NOT_FOUND
                    : !group.members.contains(loginUser) ? ERR_GROUP_PERMISSION_DENY
                    : loginUser.equals(group.owner) ? ERR_GROUP_OWNER_CANNOT_QUIT : 0;
            if (code == 0) {
                group.members.remove(loginUser);
                member = memberInfo(loginUser);
            }
        }
        finish(callback, code);
        if (member != null) {
            final V2TIMGroupMemberInfo left = member;
            mainHandler.post(() -> {
                V2TIMGroupListener listener = groupListener;
                if (listener != null) listener.onMemberLeave(groupID, left);
            });
        }
    }

    public void dismissGroup(final String groupID, V2TIMCallback callback) {
        int code;
        V2TIMGroupMemberInfo operator = null;
        synchronized (this) {
            Group group = groups.get(groupID);
            code = loginUser == null ? ERR_SDK_NOT_LOGGED_IN : group == null ? ERR_GROUP_NOT_FOUND
                    : !loginUser.equals(group.owner) ? ERR_GROUP_PERMISSION_DENY : 0;
            if (code == 0) {
                groups.remove(groupID);
                operator = memberInfo(loginUser);
            }
        }
        finish(callback, code);
        if (operator != null) {
            final V2TIMGroupMemberInfo opUser = operator;
            mainHandler.post(() -> {
                V2TIMGroupListener listener = groupListener;
                if (listener != null) listener.onGroupDismissed(groupID, opUser);
            });
        }
    }

    /** Stand-in internal: the profile store behind TIMFriendshipManager.modifySelfProfile. */
    public void modifySelfProfile(Map<String, Object> fields, V2TIMCallback callback) {
        int code = 0;
        synchronized (this) {
            if (loginUser == null) {
                code = ERR_SDK_NOT_LOGGED_IN;
            } else {
                Map<String, Object> profile = profiles.get(loginUser);
                if (profile == null) {
                    profile = new HashMap<>();
                    profiles.put(loginUser, profile);
                }
                profile.putAll(fields);
            }
        }
        finish(callback, code);
    }

    // ---- used by V2TIMMessageManager and V2TIMConversationManager ----

    synchronized String newMsgID() {
        return "msg-" + (++seq);
    }

    String send(final V2TIMMessage msg, String receiver, String groupID, final V2TIMValueCallback<V2TIMMessage> callback) {
        int code = 0;
        boolean toListeners = false;
        boolean ownIsNew = false;
        V2TIMConversation snapshot = null;
        synchronized (this) {
            boolean toGroup = !TextUtils.isEmpty(groupID);
            Group group = toGroup ? groups.get(groupID) : null;
            if (loginUser == null) {
                code = ERR_SDK_NOT_LOGGED_IN;
            } else if (msg == null || toGroup == !TextUtils.isEmpty(receiver)) {
                code = ERR_INVALID_PARAMETERS;
            } else if (toGroup && group == null) {
                code = ERR_GROUP_NOT_FOUND;
            } else if (toGroup && !group.members.contains(loginUser)) {
                code = ERR_GROUP_PERMISSION_DENY;
            }
            if (code != 0) {
                if (msg != null) msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            } else {
                msg.timestamp = System.currentTimeMillis() / 1000;
                msg.sender = loginUser;
                msg.nickName = profile(loginUser, PROFILE_NICK);
                msg.faceUrl = profile(loginUser, PROFILE_FACE);
                msg.receiver = toGroup ? null : receiver;
                msg.groupID = toGroup ? groupID : null;
                msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
                ownIsNew = conversationsOf(loginUser).get(toGroup ? "group_" + groupID : "c2c_" + receiver) == null;
                if (toGroup) {
                    for (String member : group.members) {
                        append(member, V2TIMConversation.V2TIM_GROUP, groupID, group.name, msg);
                    }
                    toListeners = true;
                } else {
                    append(loginUser, V2TIMConversation.V2TIM_C2C, receiver, null, msg);
                    if (!receiver.equals(loginUser)) {
                        append(receiver, V2TIMConversation.V2TIM_C2C, loginUser, null, msg);
                    }
                    toListeners = receiver.equals(loginUser);
                    if (!toListeners) {
                        offline.computeIfAbsent(receiver, user -> new ArrayList<>()).add(msg);
                    }
                }
                snapshot = snapshot(conversationsOf(loginUser).get(toGroup ? "group_" + groupID : "c2c_" + receiver));
            }
        }
        final int result = code;
        final boolean deliver = toListeners;
        mainHandler.post(() -> {
            if (callback != null) {
                if (result == 0) callback.onSuccess(msg);
                else callback.onError(result, describe(result));
            }
        });
        notifyConversation(snapshot, ownIsNew);
        if (deliver) {
            mainHandler.post(() -> deliver(msg));
        }
        return msg != null ? msg.msgID : null;
    }

    /** Messages before lastMsg (all when null), newest first. */
    void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        int code = 0;
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (this) {
            if (loginUser == null) {
                code = ERR_SDK_NOT_LOGGED_IN;
            } else {
                Conversation c = conversationsOf(loginUser).get(conversationID);
                List<V2TIMMessage> all = c == null ? Collections.<V2TIMMessage>emptyList() : c.messages;
                int end = lastMsg == null ? all.size() : Math.max(all.indexOf(lastMsg), 0);
                for (int i = end - 1; i >= 0 && i >= end - count; i--) {
                    page.add(all.get(i));
                }
            }
        }
        finish(callback, code, page);
    }

    void markRead(String conversationID, V2TIMCallback callback) {
        int code = 0;
        V2TIMConversation snapshot = null;
        synchronized (this) {
            if (loginUser == null) {
                code = ERR_SDK_NOT_LOGGED_IN;
            } else {
                Conversation c = conversationsOf(loginUser).get(conversationID);
                if (c != null && c.unread > 0) {
                    c.unread = 0;
                    snapshot = snapshot(c);
                }
            }
        }
        finish(callback, code);
        notifyConversation(snapshot, false);
    }

    /** Sorted by latest activity, newest first; nextSeq is the index to start from. */
    void conversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        int code = 0;
        V2TIMConversationResult result = null;
        synchronized (this) {
            if (loginUser == null) {
                code = ERR_SDK_NOT_LOGGED_IN;
            } else {
                List<Conversation> all = new ArrayList<>(conversationsOf(loginUser).values());
                Collections.sort(all, (a, b) -> Long.compare(b.order, a.order));
                int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
                int to = Math.min(from + Math.max(count, 0), all.size());
                List<V2TIMConversation> page = new ArrayList<>();
                for (int i = from; i < to; i++) {
                    page.add(snapshot(all.get(i)));
                }
                result = new V2TIMConversationResult(to, to >= all.size(), page);
            }
        }
        finish(callback, code, result);
    }

    // ---- internals ----

    private Map<String, Conversation> conversationsOf(String owner) {
        Map<String, Conversation> map = conversations.get(owner);
        if (map == null) {
            map = new HashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    private void append(String owner, int type, String target, String name, V2TIMMessage msg) {
        String id = (type == V2TIMConversation.V2TIM_GROUP ? "group_" : "c2c_") + target;
        Map<String, Conversation> map = conversationsOf(owner);
        Conversation c = map.get(id);
        if (c == null) {
            c = new Conversation();
            c.id = id;
            c.type = type;
            c.target = target;
            map.put(id, c);
        }
        if (name != null) c.name = name;
        c.messages.add(msg);
        c.order = ++seq;
        if (!owner.equals(msg.sender)) c.unread++;
    }

    private V2TIMConversation snapshot(Conversation c) {
        V2TIMConversation s = new V2TIMConversation();
        s.conversationID = c.id;
        s.type = c.type;
        s.unreadCount = c.unread;
        s.lastMessage = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        if (c.type == V2TIMConversation.V2TIM_C2C) {
            s.userID = c.target;
            String nick = profile(c.target, PROFILE_NICK);
            s.showName = TextUtils.isEmpty(nick) ? c.target : nick;
            s.faceUrl = profile(c.target, PROFILE_FACE);
        } else {
            s.groupID = c.target;
            s.showName = TextUtils.isEmpty(c.name) ? c.target : c.name;
        }
        return s;
    }

    private String profile(String user, String key) {
        Map<String, Object> profile = profiles.get(user);
        Object value = profile == null ? null : profile.get(key);
        return value == null ? null : value.toString();
    }

    private V2TIMGroupMemberInfo memberInfo(String user) {
        V2TIMGroupMemberInfo info = new V2TIMGroupMemberInfo();
        info.userID = user;
        info.nickName = profile(user, PROFILE_NICK);
        info.faceUrl = profile(user, PROFILE_FACE);
        return info;
    }

    private void deliver(V2TIMMessage msg) {
        for (V2TIMAdvancedMsgListener listener : advancedMsgListeners) {
            listener.onRecvNewMessage(msg);
        }
        String text = msg.textElem != null ? msg.textElem.getText() : null;
        byte[] data = msg.customElem != null ? msg.customElem.getData() : null;
        for (V2TIMSimpleMsgListener listener : simpleMsgListeners) {
            if (msg.groupID != null) {
                V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo();
                sender.userID = msg.sender;
                sender.nickName = msg.nickName;
                sender.faceUrl = msg.faceUrl;
                if (msg.textElem != null) listener.onRecvGroupTextMessage(msg.msgID, msg.groupID, sender, text);
                else if (msg.customElem != null) listener.onRecvGroupCustomMessage(msg.msgID, msg.groupID, sender, data);
            } else {
                V2TIMUserInfo sender = new V2TIMUserInfo();
                sender.userID = msg.sender;
                sender.nickName = msg.nickName;
                sender.faceUrl = msg.faceUrl;
                if (msg.textElem != null) listener.onRecvC2CTextMessage(msg.msgID, sender, text);
                else if (msg.customElem != null) listener.onRecvC2CCustomMessage(msg.msgID, sender, data);
            }
        }
    }

    private void notifyConversation(final V2TIMConversation snapshot, final boolean isNew) {
        if (snapshot == null) return;
        mainHandler.post(() -> {
            V2TIMConversationListener listener = conversationListener;
            if (listener == null) return;
            List<V2TIMConversation> list = Collections.singletonList(snapshot);
            if (isNew) listener.onNewConversation(list);
            else listener.onConversationChanged(list);
        });
    }

    private void finish(final V2TIMCallback callback, final int code) {
        if (callback == null) return;
        mainHandler.post(() -> {
            if (code == 0) callback.onSuccess();
            else callback.onError(code, describe(code));
        });
    }

    private <T> void finish(final V2TIMValueCallback<T> callback, final int code, final T value) {
        if (callback == null) return;
        mainHandler.post(() -> {
            if (code == 0) callback.onSuccess(value);
            else callback.onError(code, describe(code));
        });
    }

    private static String describe(int code) {
        switch (code) {
            case ERR_SDK_NOT_INITIALIZED: return "sdk not initialized";
            case ERR_SDK_NOT_LOGGED_IN: return "sdk not logged in";
            case ERR_INVALID_PARAMETERS: return "invalid parameters";
            case ERR_GROUP_PERMISSION_DENY: return "permission denied";
            case ERR_GROUP_OWNER_CANNOT_QUIT: return "the group owner cannot quit";
            case ERR_GROUP_NOT_FOUND: return "group not found";
            case ERR_GROUP_ALREADY_MEMBER: return "already a group member";
            case ERR_GROUP_ID_IN_USE: return "group id already in use";
            default: return "error " + code;
        }
    }
}

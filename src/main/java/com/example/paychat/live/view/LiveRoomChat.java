/*
 * Joins the live UI to the IM room. The constructor builds the list, logs in, sets the profile and
 * creates or enters the room, and this object stays the room's delegate until leaveRoom clears it.
 * Every line shown goes through addMsg, which appends to chatEntities (the list the adapter was
 * built on) and refreshes the adapter. Text the user sends is added only once the IM reports code
 * 0. Received text, entries and gifts arrive through the delegate methods, and received gifts are
 * also handed to sendGiftListener when one is set.
 */
package com.example.paychat.live.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.adapter.LiveRoomChatMsgAdapter;
import com.example.paychat.bean.ChatEntity;
import com.example.paychat.bean.User;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.live.im.bean.LiveRoomImpl;
import com.example.paychat.live.im.bean.TXUserInfo;
import com.example.paychat.live.im.interfaces.AbsLiveRoom;
import com.example.paychat.live.im.interfaces.ILiveRoomDelegate;
import com.example.paychat.live.im.interfaces.LiveRoomCallback;
import com.example.paychat.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's chat: the message list (rv_live_chat), the input dialog, and the room's IM
 * group, which the anchor creates and a viewer joins. Gifts travel as custom messages whose body
 * is "giftId,giftName". The user's own messages are added here, the IM passes on only others'.
 */
public class LiveRoomChat implements ILiveRoomDelegate {

    private static final String TAG = "LiveRoomChat";
    // custom message command of a gift
    private static final String CMD_GIFT = "gift";
    // ChatEntity types: a chat text, a notice (gift, entry)
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_NOTICE = 1;

    private Context context;
    private AbsLiveRoom liveRoom;
    /**
     * Shared with the adapter, so what is added here is what the list shows after refresh.
     */
    private List<ChatEntity> chatEntities = new ArrayList<>();
    private LiveRoomChatMsgAdapter liveRoomChatMsgAdapter;
    /**
     * May stay null; onRecvRoomCustomMsg checks for that before calling it.
     */
    private CallbackListener<String> sendGiftListener;

    public LiveRoomChat(Context context, View contentView, String roomId, boolean isAnchor) {
        this.context = context;
        RecyclerView rvLiveChat = contentView.findViewById(R.id.rv_live_chat);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvLiveChat.setLayoutManager(linearLayoutManager);
        liveRoomChatMsgAdapter = new LiveRoomChatMsgAdapter(context, rvLiveChat, linearLayoutManager, chatEntities);
        rvLiveChat.setAdapter(liveRoomChatMsgAdapter);

        LiveRoomCallback.ActionCallback callback = new LiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // Create and enter results are only logged; nothing else here reacts to them.
                Log.d(TAG, (isAnchor ? "create room: " : "enter room: ") + code + "," + msg);
            }
        };
        liveRoom = LiveRoomImpl.sharedInstance(context.getApplicationContext());
        // The delegate is set before login and entering, so room events have a receiver from the
        // start.
        liveRoom.setDelegate(this);
        liveRoom.login();
        User user = Utils.getUserData(context);
        // Nickname and photo come from the saved user; the third argument is left null.
        liveRoom.setSelfProfile(user.getNickName(), user.getPhoto(), null);
        if (isAnchor) {
            liveRoom.createRoom(roomId, callback);
        } else {
            liveRoom.enterRoom(roomId, callback);
        }
    }

    /** Called with "giftId,giftName" when a gift from another user arrives. */
    public void setSendGiftListener(CallbackListener<String> sendGiftListener) {
        this.sendGiftListener = sendGiftListener;
    }

    public void showInputMsgDialog() {
        final EditText etMsg = new EditText(context);
        etMsg.setHint(R.string.live_say_something);
        new AlertDialog.Builder(context)
                .setView(etMsg)
                .setPositiveButton(R.string.live_chat_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed, so a blank entry is dropped by sendTextMsg.
                        sendTextMsg(etMsg.getText().toString().trim());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void sendTextMsg(final String text) {
        if (TextUtils.isEmpty(text)) return;
        liveRoom.sendRoomTextMsg(text, new LiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    // Only the user id is set here, so senderName falls back to the user's saved
                    // nickname, or to the id if that nickname is empty.
                    TXUserInfo self = new TXUserInfo();
                    self.setUserId(Utils.getUserId(context));
                    addMsg(self, text, TYPE_TEXT);
                } else {
                    Log.d(TAG, "send text: " + code + "," + msg);
                }
            }
        });
    }

    /** Sends a gift notice ("giftId,giftName") to the room. */
    public void sendGift(String gift) {
        liveRoom.sendRoomCustomMsg(CMD_GIFT, gift, new LiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                Log.d(TAG, "send gift: " + code + "," + msg);
            }
        });
    }

    /** Shows "name sent giftName" for a gift "giftId,giftName". */
    public void handleGiftMsg(TXUserInfo userInfo, String gift) {
        // The shown name is whatever follows the last comma: "3,Rose" shows "Rose", and a body
        // with no comma is shown whole.
        String[] parts = gift.split(",");
        addMsg(userInfo, context.getString(R.string.live_sent_gift_).replace("_", parts[parts.length - 1]), TYPE_NOTICE);
    }

    public void leaveRoom(LiveRoomCallback.ActionCallback callback) {
        liveRoom.leaveRoom(callback);
        // The delegate is cleared after leaving, so later room events no longer reach this chat or
        // its list.
        liveRoom.setDelegate(null);
    }

    private void addMsg(TXUserInfo userInfo, String content, int type) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setSenderName(senderName(userInfo));
        chatEntity.setContent(content);
        chatEntity.setType(type);
        chatEntities.add(chatEntity);
        // The adapter is refreshed after each add so the new line appears.
        liveRoomChatMsgAdapter.refresh();
    }

    /** Nickname, or for the user himself his own nickname, else the user id. */
    private String senderName(TXUserInfo userInfo) {
        // The order is: the name the IM gives, then the user's own saved nickname when the id is
        // his, then the id itself. Example: an empty name with id "42" that is not the user's
        // gives "42".
        if (!TextUtils.isEmpty(userInfo.getUserName())) {
            return userInfo.getUserName();
        }
        if (TextUtils.equals(userInfo.getUserId(), Utils.getUserId(context))
                && !TextUtils.isEmpty(Utils.getUserData(context).getNickName())) {
            return Utils.getUserData(context).getNickName();
        }
        return userInfo.getUserId();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.d(TAG, "error: " + errorCode + "," + errorMsg);
    }

    @Override
    public void onRoomDestroy(String roomID) {
        Log.d(TAG, "room destroyed: " + roomID);
    }

    @Override
    public void onAnchorEnter(String userId) {
    }

    @Override
    public void onAnchorExit(String userId) {
    }

    @Override
    public void onAudienceEnter(TXUserInfo userInfo) {
        // Each entry becomes a notice carrying the fixed entry text under the newcomer's name.
        addMsg(userInfo, context.getString(R.string.live_audience_enter), TYPE_NOTICE);
    }

    @Override
    public void onAudienceExit(TXUserInfo userInfo) {
    }

    /** LiveRoomImpl passes the message text as the first argument. */
    @Override
    public void onRecvRoomTextMsg(String message, TXUserInfo userInfo) {
        addMsg(userInfo, message, TYPE_TEXT);
    }

    /** LiveRoomImpl passes (cmd, message, sender). */
    @Override
    public void onRecvRoomCustomMsg(String cmd, String message, TXUserInfo userInfo) {
        // Any command other than the gift command is ignored.
        if (CMD_GIFT.equals(cmd)) {
            handleGiftMsg(userInfo, message);
            if (sendGiftListener != null) {
                // The body is passed on unchanged, still in the form "giftId,giftName".
                sendGiftListener.onSuccess(message);
            }
        }
    }
}

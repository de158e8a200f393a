/*
 * Receives JPush broadcasts and dispatches on the intent action. Registration,
 * notification-received and rich-push events are only logged, and custom messages are logged and
 * passed to processCustomMessage. An opened notification has its EXTRA_EXTRA JSON parsed into a
 * NotificationBean and is routed to a screen by its type string, and startActivity copies the push
 * bundle onto the launching intent. Every broadcast first logs all of its extras through
 * printBundle and loads two string resources into fields if they are still empty. Any exception
 * raised while handling is caught and discarded.
 */
package com.example.paychat.push.jiguang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.example.paychat.R;
import com.example.paychat.bean.NotificationBean;
import com.example.paychat.main.event.GetUnReadMsgEvent;
import com.example.paychat.my.MyActivity;
import com.example.paychat.my.NoticeActivity;
import com.example.paychat.my.ReceivedGiftRecordActivity;
import com.example.paychat.util.ActivityCollector;
import com.example.paychat.util.Debug_Log;
import com.example.paychat.util.Utils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";
	/**
	 * An empty string means the value is not yet loaded; onReceive fills both fields from
	 * resources the first time they are found empty.
	 */
	private String id = "";
	private String name = "";
	@Override
	public void onReceive(Context context, Intent intent) {
		try{
			Bundle bundle = intent.getExtras();
			// The full payload is logged before any branch runs, so even unhandled actions show
			// their extras.
			Debug_Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
			if(id.equals("")){
				id = context.getString(R.string.app_push_id);
			}
			if(name.equals("")){
				name = context.getString(R.string.app_push_name);
			}
			
			// Each action string is compared against the intent's action in turn; only the first
			// match runs.
			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
				Debug_Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

				Debug_Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
				Debug_Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
				processCustomMessage(context, bundle);
				
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				Debug_Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				// getInt returns 0 if the extra is absent.
				int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
				Debug_Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
				
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				Debug_Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
				Debug_Log.d(TAG, "[MyReceiver] 用户点击打开了通知: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
				//打开自定义的Activity
				openNotification(context,bundle);

			} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
				Debug_Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

			} else if("cn.jpush.android.REGISTRATION_ID".equals(intent.getAction())){
				Debug_Log.d(TAG, "[MyReceiver] 用户收到到ID: " +  bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
			} else {
				// For any other action, the event is logged and the registration ID is queried,
				// and the returned value is not kept.
				Debug_Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
				JPushInterface.getRegistrationID(context);


			}
		}catch (Exception e){}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Each key adds one line; typed getters are used for the notification id (int) and the
		// connection-change flag (boolean), and the JSON extra expands to one line per JSON field.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// Absent or empty extra JSON adds no line for that key.
				if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
					Debug_Log.i(TAG, "This message has no Extra data");
					continue;
				}
				
				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();
					
					while (it.hasNext()) {
						String myKey = it.next();
						// For example, an extra of {"type":"3"} appends the line key:<the
						// EXTRA_EXTRA key>, value: [type - 3].
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Malformed JSON drops only this key's lines; the other keys still print.
					Debug_Log.e(TAG, "Get message extra JSON error!");
				}
				
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}
	
	private void processCustomMessage(Context context, Bundle bundle) {}

	private void openNotification(Context context,Bundle bundle){
		// fastjson maps the JSON fields onto NotificationBean by name; for example,
		// {"type":"2","customer_id":"7"} opens MyActivity with that customer id.
		NotificationBean notificationBean = com.alibaba.fastjson.JSONObject.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), NotificationBean.class);
		// fastjson returns null for null or empty text, so a notification without extras opens
		// nothing.
		if(notificationBean == null) return;

		// The type is compared as a string; any value other than 0, 2, 3 or 4 does nothing.
		if("2".equals(notificationBean.getType())){//2：发布者主页

			Intent intent = new Intent(context,MyActivity.class);
			// The customer id is passed under the key wopcustomerId for the target activity to
			// read.
			intent.putExtra("wopcustomerId",notificationBean.getCustomer_id());
			startActivity(context,intent,bundle);

		}else if("3".equals(notificationBean.getType())){//3：消息页面

			startActivity(context,new Intent(context,NoticeActivity.class),bundle);
			// GetUnReadMsgEvent(1) is posted on the default EventBus after NoticeActivity has been
			// started.
			EventBus.getDefault().post(new GetUnReadMsgEvent(1));

		}else if("0".equals(notificationBean.getType())){//0：关闭所有页面并跳转登录
			// Every activity tracked by ActivityCollector is finished before login opens, and the
			// push bundle is passed along.
			ActivityCollector.finishAll();
			Utils.goToLogin(context,bundle);
		} else if ("4".equals(notificationBean.getType())) {
			startActivity(context,new Intent(context,ReceivedGiftRecordActivity.class),bundle);
		}
	}

	/**
	 * The push extras are copied onto the target intent, so the opened screen receives the same
	 * payload.
	 */
	private void startActivity(Context context, Intent intent, Bundle bundle){
		if(bundle != null) {
			intent.putExtras(bundle);
		}
		// A receiver's context is not an Activity, and starting an activity from a non-Activity
		// context without NEW_TASK throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}

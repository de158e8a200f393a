/*
 * Builds the chat input bar from chat_input_layout: a text field with a send button, plus a panel
 * that the more button toggles and that callers fill through addAction. Sending text, picking a
 * gallery image and taking a camera shot all end in charge(), which asks the server to bill one
 * message and only on success hands the message to the ChatLayout given by setChatLayout. Photos
 * are uploaded first, and the returned URL travels inside a JSON custom message. Pickers go
 * through launch(), which registers a one-shot result callback, so the context passed to the photo
 * and capture starters must be a ComponentActivity, and a LoadingListener as well.
 */
package com.example.paychat.immessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import com.example.paychat.R;
import com.example.paychat.bean.ChatExpenseBean;
import com.example.paychat.bean.UploadMedia;
import com.example.paychat.im.MyCustomMessage;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chat input: a text box with send, and a "more" panel holding the actions the app adds. Each text or
 * photo is charged through chatExpense before it is sent (chatType "1" text, "2" photo).
 */
public class InputLayout extends LinearLayout {

    /**
     * chatType values passed to chatExpense, by sendText and sendImage respectively.
     */
    private static final String CHAT_TYPE_TEXT = "1";
    private static final String CHAT_TYPE_IMAGE = "2";

    private final EditText mInput;
    private final LinearLayout mMorePanel;
    /**
     * Receives every sent message and supplies the partner's ChatInfo; it must be set with
     * setChatLayout before sending text or starting a call.
     */
    private ChatLayout mChatLayout;
    /**
     * Holds the launcher registered by the latest launch() call, so that its callback can
     * unregister it once the result arrives; the wildcard type lets gallery and camera contracts
     * share the field.
     */
    private ActivityResultLauncher<?> mLauncher;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates into this view as parent, so the findViewById calls below search the inflated
        // children.
        inflate(context, R.layout.chat_input_layout, this);
        mInput = findViewById(R.id.input_text);
        mMorePanel = findViewById(R.id.input_more_panel);
        findViewById(R.id.input_more_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel: visible becomes gone, and anything else becomes visible.
                mMorePanel.setVisibility(mMorePanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        findViewById(R.id.input_send_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
    }

    void setChatLayout(ChatLayout chatLayout) {
        mChatLayout = chatLayout;
    }

    void clearActions() {
        // Removes every button added by addAction, leaving the panel empty until actions are added
        // again.
        mMorePanel.removeAllViews();
    }

    // This copy of the input has none of TUIKit's built-in more actions (capture, video call, file, photo,
    // video record); the app adds its own, so these have nothing to remove.
    public void disableCaptureAction(boolean disable) {
    }

    public void disableVideoCall() {
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void disableSendPhotoAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }

    /** Adds an icon-over-title button to the "more" panel; a click hides the panel and runs the unit's listener. */
    public void addAction(final InputMoreActionUnit action) {
        TextView item = new TextView(getContext());
        item.setGravity(Gravity.CENTER);
        // The icon goes in the top drawable slot, so it is drawn above the title.
        item.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
        item.setText(action.getTitleId());
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden before the action runs; a unit with no listener only closes
                // the panel.
                mMorePanel.setVisibility(GONE);
                if (action.getOnClickListener() != null) {
                    action.getOnClickListener().onClick(v);
                }
            }
        });
        // Width 0 with weight 1 shares the panel's width equally in a horizontal panel; with four
        // actions each button gets a quarter.
        mMorePanel.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** Picks an image from the gallery and sends it to opId as an "image_link" message. */
    public void startSendPhoto_my(final Context context, final String opId) {
        launch(context, new ActivityResultContracts.GetContent(), "image/*", new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri uri) {
                if (uri != null) {
                    sendImage(context, uri, opId);
                }
            }
        });
    }

    /** Takes a photo with the camera and sends it to opId as an "image_link" message. */
    public void startCapture_my(final Context context, final String opId) {
        // TakePicturePreview returns a Bitmap rather than a file, so it is saved under a name
        // built from the current time in milliseconds; an empty path from saving sends nothing.
        launch(context, new ActivityResultContracts.TakePicturePreview(), null, new ActivityResultCallback<Bitmap>() {
            @Override
            public void onActivityResult(Bitmap bitmap) {
                String path = Utils.saveBitmapFile(context, bitmap, "chat_capture_" + System.currentTimeMillis());
                if (!TextUtils.isEmpty(path)) {
                    sendImage(context, Uri.fromFile(new File(path)), opId);
                }
            }
        });
    }

    /** Calls the chat partner (after ChatFragment's permission and price check). */
    public void startVideoCall_my() {
        ChatInfo chatInfo = mChatLayout.getChatInfo();
        // Uses the partner's id and chat name from the ChatInfo, plus the stored usersign
        // preference, which falls back to an empty string.
        Utils.callUserIMVideo(getContext(), chatInfo.getId(), chatInfo.getChatName(),
                SpUtil.getParam(getContext(), "usersign", "").toString());
    }

    private void sendText() {
        // The untrimmed text is what gets sent; trimming only rejects blank input such as three
        // spaces.
        final String text = mInput.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || mChatLayout.getChatInfo() == null) {
            return;
        }
        // The field is cleared only after the charge succeeds, so a refused charge or a network
        // failure leaves the typed text in place for another try.
        charge(mChatLayout.getChatInfo().getId(), CHAT_TYPE_TEXT, new Runnable() {
            @Override
            public void run() {
                mInput.setText("");
                mChatLayout.sendMessage(MessageInfoUtil.buildTextMessage(text), false);
            }
        });
    }

    private void sendImage(Context context, Uri uri, final String opId) {
        // The context is cast to LoadingListener, so callers must pass an activity that implements
        // it.
        Utils.uploadMedia((LoadingListener) context, uri, 0, new CallbackListener<UploadMedia>() {
            @Override
            public void onSuccess(final UploadMedia media) {
                // Upload comes first and charging second: billing happens only once the image URL
                // exists, and sending happens only after billing succeeds.
                charge(opId, CHAT_TYPE_IMAGE, new Runnable() {
                    @Override
                    public void run() {
                        MyCustomMessage message = new MyCustomMessage();
                        // The JSON carries businessID, the uploaded URL and the partner id, and
                        // "[图片]" is passed along as the message's display text.
                        message.businessID = "image_link";
                        message.imageurl = media.getUrl();
                        message.op_id = opId;
                        mChatLayout.sendMessage(MessageInfoUtil.buildCustomMessage(new Gson().toJson(message), "[图片]"), false);
                    }
                });
            }

            @Override
            public void onFail(Object o) {
                // Upload callbacks come on the uploader's thread.
                ToastUtil.toastShortMessage("图片上传失败");
            }
        });
    }

    /** Runs onPaid once the server accepted the charge for one message to opId. */
    private void charge(String opId, String chatType, final Runnable onPaid) {
        // Bills the current user, from Utils.getUserId, for one message to opId; enqueue runs
        // asynchronously, and Retrofit on Android delivers its callbacks on the main thread, so
        // the toasts and onPaid can touch views.
        BaseApplication.retrofit.create(Service.class).chatExpense(Utils.getUserId(getContext()), opId, chatType)
                .enqueue(new Callback<ChatExpenseBean>() {
                    @Override
                    public void onResponse(Call<ChatExpenseBean> call, Response<ChatExpenseBean> response) {
                        ChatExpenseBean body = response.body();
                        // Success needs all three: HTTP 200, a parsed body and a body code of 0.
                        // Anything else shows the server's message, or a fixed text when there is
                        // no body.
                        if (response.code() == 200 && body != null && body.getCode() == 0) {
                            onPaid.run();
                        } else {
                            Toast.makeText(getContext(), body != null ? body.getMessage() : "服务器数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatExpenseBean> call, Throwable t) {
                        // onFailure covers network errors and responses that could not be read or
                        // converted; nothing is sent.
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // The result arrives through the activity's result registry, so no activity has to forward onActivityResult.
    private <I, O> void launch(Context context, ActivityResultContract<I, O> contract, I input, final ActivityResultCallback<O> callback) {
        // This register overload takes no LifecycleOwner, so it can be called at click time, but
        // the registration stays until unregister is called, which the wrapped callback does
        // before passing on the result.
        ActivityResultLauncher<I> launcher = ((ComponentActivity) context).getActivityResultRegistry()
                .register("chat_input_pick", contract, new ActivityResultCallback<O>() {
                    @Override
                    public void onActivityResult(O result) {
                        mLauncher.unregister();
                        callback.onActivityResult(result);
                    }
                });
        // Stored before launching, so the field is already set when the result callback reads it.
        mLauncher = launcher;
        launcher.launch(input);
    }
}

/*
 * A dialog anchored to the bottom of the screen at full width, holding a text field and a send
 * button. The listener receives the trimmed text only when it is not empty; the field is then
 * cleared and the dialog closes. The listener is read at click time, so it may be set any time
 * before Send is tapped.
 */
package com.example.paychat.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.example.paychat.R;

/**
 * A text input bar at the bottom of the screen; Send hands the text to the listener and closes it.
 */
public class InputTextMsgDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    private EditText etInput;
    private OnTextSendListener onTextSendListener;

    public InputTextMsgDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, since the window rejects feature requests once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.input_text_msg_dialog);
        Window window = getWindow();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog span the
        // screen width at the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etInput = findViewById(R.id.et_input_message);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = etInput.getText().toString().trim();
                // Input of only whitespace counts as empty: the tap does nothing and the dialog
                // stays open.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (onTextSendListener != null) {
                    onTextSendListener.onTextSend(msg);
                }
                // Clearing the field before dismissing means the next show of this dialog starts
                // with an empty field.
                etInput.setText("");
                dismiss();
            }
        });
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.onTextSendListener = onTextSendListener;
    }
}

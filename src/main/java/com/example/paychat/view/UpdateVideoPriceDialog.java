/*
 * Wraps one AlertDialog holding a numeric EditText. The dialog is built in the constructor and
 * reused by every show call. Confirm passes the raw text, which may be empty, to the callback's
 * onSuccess, and this dialog does not check the value itself. Cancel only closes the dialog.
 */
package com.example.paychat.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.example.paychat.R;
import com.example.paychat.interfaces.CallbackListener;

/**
 * Asks for the per-minute video price; the entered text goes to the callback, which checks the
 * allowed range (100 to 800).
 */
public class UpdateVideoPriceDialog {

    private AlertDialog dialog;
    private EditText etPrice;
    private CallbackListener<String> callbackListener;

    public UpdateVideoPriceDialog(Context context) {
        etPrice = new EditText(context);
        // TYPE_CLASS_NUMBER gives a digits-only keyboard without sign or decimal point.
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The hint is a format string filled through String.format, with the app's currency string
        // as its argument.
        etPrice.setHint(String.format(context.getResources().getString(R.string.update_video_price_hint),
                context.getResources().getString(R.string.app_currency)));
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.mine_video_price)
                .setView(etPrice)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The listener is read at click time, so it may be set after construction;
                        // with none set, Confirm just closes the dialog.
                        if (callbackListener != null) {
                            callbackListener.onSuccess(etPrice.getText().toString());
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public void setCallbackListener(CallbackListener<String> callbackListener) {
        this.callbackListener = callbackListener;
    }

    /** Opens the dialog with the current price filled in. */
    public void show(String price) {
        etPrice.setText(price);
        // Places the cursor after the prefilled price so that typing appends to it.
        etPrice.setSelection(etPrice.length());
        dialog.show();
    }
}

/*
 * One static slot holds the current loading dialog. show_loading first closes whatever is in the
 * slot, then creates and shows a new untitled spinner on a transparent window. dismiss_loading
 * closes it if it is showing and empties the slot either way.
 */
package com.example.paychat.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The app-wide loading spinner; one at a time, shown and closed through the static methods.
 */
public class CustomProgressDialog extends Dialog {

    private static CustomProgressDialog loading;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView; Android rejects a feature request once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only outside touches are ignored; the back key can still cancel the dialog, and then
        // dismiss_loading's isShowing check skips the dismiss.
        setCanceledOnTouchOutside(false);
    }

    public static void show_loading(Context context) {
        // Closing the previous dialog first keeps at most one spinner held in the slot.
        dismiss_loading();
        loading = new CustomProgressDialog(context);
        loading.show();
    }

    public static void dismiss_loading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }
}

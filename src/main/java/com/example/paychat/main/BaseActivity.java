/*
 * Base for the app's screens: each one registers itself in ActivityCollector on create and removes
 * itself on destroy. It owns one lazily created progress dialog that showLoading and
 * dismissLoading drive from any thread.
 */
package com.example.paychat.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.util.ActivityCollector;

public class BaseActivity extends AppCompatActivity implements LoadingListener {

    protected Context mContext;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the window goes, so a screen destroyed during a request keeps
        // no dialog attached to it.
        dismissLoading();
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    public BaseActivity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        // Live rooms poll and uploads answer from other threads: the dialog is handled on the main
        // thread, in the order of the calls.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::showLoading);
            return;
        }
        // A finishing screen gets no dialog, and a later dismissLoading then finds nothing
        // showing.
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused. The isShowing check keeps calls from stacking, so
        // one dismissLoading closes it after any number of showLoading calls.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::dismissLoading);
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Context returnContext() {
        return this;
    }

    //网络是否可用
    public boolean NetIsOK(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

/*
 * Builds the settings screen and runs each row's action from one click handler. Most actions call
 * a Retrofit Service endpoint and pass resultCallback, which toasts the server message and runs a
 * follow-up only on code 0. Text input comes from showInputDialog, which hands the typed values to
 * a listener that then makes the request. viewType is state shared between onCreate and the
 * login-password row: it picks the first-set or change flow and flips to 1 once a first password
 * succeeds. The cache row and its size label share sizeOf and deleteChildren over the internal and
 * external cache directories.
 */
package com.example.paychat.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.paychat.R;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.FindCustomerInfoBean;
import com.example.paychat.bean.GetLastVersionBean;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.ActivityCollector;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings: video-call availability, blacklist, phone binding, login and withdrawal passwords,
 * feedback, cache, update check, WeChat page, policy pages and log out. The "viewType" extra is
 * the user's is_set_pw: 0 means no login password yet, so the first one is set without the old.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.switch_1)
    Switch switch1;
    @BindView(R.id.ll_setting_1)
    LinearLayout llSetting1;
    @BindView(R.id.switch_2)
    Switch switch2;
    @BindView(R.id.ll_setting_2)
    LinearLayout llSetting2;
    @BindView(R.id.ll_setting_3)
    LinearLayout llSetting3;
    @BindView(R.id.ll_setting_4)
    LinearLayout llSetting4;
    @BindView(R.id.ll_setting_5)
    LinearLayout llSetting5;
    @BindView(R.id.ll_setting_6)
    LinearLayout llSetting6;
    @BindView(R.id.ll_setting_7)
    LinearLayout llSetting7;
    @BindView(R.id.ll_setting_8)
    LinearLayout llSetting8;
    @BindView(R.id.btn_go_out)
    TextView btnGoOut;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_setting_9)
    LinearLayout llSetting9;
    @BindView(R.id.ll_setting_10)
    LinearLayout llSetting10;
    @BindView(R.id.ll_setting_11)
    LinearLayout llSetting11;
    @BindView(R.id.cache_text)
    TextView cacheText;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Defaults to 0 when the extra is missing, and is set to 1 after a successful first password
     * so that a second tap opens the change flow.
     */
    private int viewType;

    /** Receives the texts typed into an input dialog, in the order of its hints. */
    private interface InputListener {
        void onInput(String[] values);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        viewType = getIntent().getIntExtra("viewType", 0);
        // The checked exception from the package lookup leaves the label blank instead of ending
        // onCreate; otherwise the label reads "v" plus the installed versionName.
        try {
            tvVersion.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("");
        }
        // Measured synchronously on the main thread by walking both cache trees.
        showCacheSize();
        // Only women take paid video calls (MyFragment shows its online switch to them alone).
        llSetting1.setVisibility("0".equals(Utils.getUserGender(this)) ? View.VISIBLE : View.GONE);
        // The switch starts from the server's service_status (1 online, 0 offline), as in MyFragment.
        service().findCustomerInfo(Utils.getUserId(this), Utils.getUserId(this)).enqueue(new Callback<FindCustomerInfoBean>() {
            @Override
            public void onResponse(Call<FindCustomerInfoBean> call, Response<FindCustomerInfoBean> response) {
                // Only a 200 with a body whose code is 0 sets the switch; a non-zero code leaves
                // it at its layout default without a message.
                if (response.code() == 200 && response.body() != null && response.body().getCode() == 0) {
                    switch1.setChecked(response.body().getData().getCustomerInfo().getService_status() == 1);
                }
            }

            @Override
            public void onFailure(Call<FindCustomerInfoBean> call, Throwable t) {
                Utils.requestFailToast(SettingActivity.this);
            }
        });
    }

    /**
     * Creates a new Service proxy from the shared Retrofit instance on each call; every request on
     * this screen goes through it.
     */
    private Service service() {
        return BaseApplication.retrofit.create(Service.class);
    }

    @OnClick({R.id.ll_setting_1, R.id.ll_setting_2, R.id.ll_setting_3, R.id.ll_setting_4, R.id.ll_setting_5,
            R.id.ll_setting_6, R.id.ll_setting_7, R.id.ll_setting_8, R.id.btn_go_out, R.id.back, R.id.ll_setting_9,
            R.id.ll_setting_10, R.id.ll_setting_11, R.id.ll_privacy_policy, R.id.ll_user_agreement})
    public void onViewClicked(View view) {
        // The current user's id, sent as the acting user in every request below.
        String me = Utils.getUserId(this);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_setting_1: {
                // The row is the click target, not the switch: the wanted state is the opposite of
                // what the switch shows, and the switch only moves when the server answers code 0,
                // so a failed call leaves it unchanged. Example: switch off, tap, updateOnle(me,
                // 1), code 0, switch on.
                boolean online = !switch1.isChecked();
                service().updateOnle(me, online ? 1 : 0).enqueue(resultCallback(() -> switch1.setChecked(online)));
                break;
            }
            case R.id.ll_setting_3:
                startActivity(new Intent(this, BlacklistActivity.class));
                break;
            case R.id.ll_setting_4:
                startActivity(new Intent(this, BindMobileActivity.class));
                break;
            case R.id.ll_setting_5:
                // viewType 0 asks only for the new password; the success step sets viewType to 1
                // so the next tap also asks for the old one.
                if (viewType == 0) {
                    showInputDialog(R.string.setting_login_password, new int[]{R.string.setting_new_password}, values ->
                            service().setFirstPassword(me, values[0]).enqueue(resultCallback(() -> viewType = 1)));
                } else {
                    // values[0] is the old password and values[1] the new, so setPassword receives
                    // the new password before the old one.
                    showInputDialog(R.string.setting_login_password, new int[]{R.string.setting_old_password, R.string.setting_new_password}, values ->
                            service().setPassword(me, values[1], values[0]).enqueue(resultCallback(null)));
                }
                break;
            // The dialog opens only after sendSmsCodeToDefaultMobile answers code 0; its four
            // values reach bindOutCashPassword in hint order: code, password, security question,
            // answer.
            case R.id.ll_setting_6:
                // The code goes to the bound phone first; the dialog then takes it with the new password.
                service().sendSmsCodeToDefaultMobile(me).enqueue(resultCallback(() ->
                        showInputDialog(R.string.setting_withdraw_password, new int[]{R.string.input_check_code, R.string.input_password,
                                R.string.setting_security_question, R.string.setting_security_answer}, values ->
                                service().bindOutCashPassword(me, values[0], values[1], values[2], values[3]).enqueue(resultCallback(null)))));
                break;
            case R.id.ll_setting_7:
                // The feedback text and the phone number go as the second and fourth arguments;
                // the third argument is always an empty string.
                showInputDialog(R.string.setting_feedback, new int[]{R.string.setting_feedback_hint, R.string.input_phone_number}, values ->
                        service().getfeedback(me, values[0], "", values[1]).enqueue(resultCallback(null)));
                break;
            case R.id.ll_setting_8:
                // Only the contents are removed and the cache directories themselves stay. Glide's
                // memory cache is cleared as well, and the label is measured again after deletion
                // so it shows what is left.
                deleteChildren(getCacheDir());
                deleteChildren(getExternalCacheDir());
                Glide.get(this).clearMemory();
                showCacheSize();
                Toast.makeText(this, R.string.setting_cache_cleared, Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_setting_9:
                checkVersion(me);
                break;
            case R.id.ll_setting_10:
                startActivity(new Intent(this, WeChatActivity.class));
                break;
            case R.id.ll_privacy_policy:
                Utils.goPrivatePolicy(this);
                break;
            case R.id.ll_user_agreement:
                Utils.goUserAgreement(this);
                break;
            case R.id.btn_go_out:
                // The listener passed here runs logOut; the other listener argument is null.
                Utils.showFriendlyReminderDialog(this, "", getString(R.string.setting_log_out_hint), "",
                        (dialog, which) -> logOut(me), "", null);
                break;
            default:
                break;
        }
    }

    /** Shows the server message; on code 0 runs onOk (may be null). */
    private Callback<BaseBean> resultCallback(Runnable onOk) {
        return new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A non-200 or bodiless response shows the generic failure toast and never runs
                // onOk.
                if (response.code() != 200 || response.body() == null) {
                    Utils.requestFailToast(SettingActivity.this);
                    return;
                }
                // The server message is shown for any code, so the user also sees why a non-zero
                // code failed; onOk runs only on 0.
                Toast.makeText(SettingActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 0 && onOk != null) {
                    onOk.run();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Utils.requestFailToast(SettingActivity.this);
            }
        };
    }

    /** One text box per hint; OK hands the texts over only when none is empty. */
    private void showInputDialog(int title, int[] hints, InputListener listener) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText[] edits = new EditText[hints.length];
        for (int i = 0; i < hints.length; i++) {
            edits[i] = new EditText(this);
            edits[i].setHint(hints[i]);
            // Fields whose hint is one of the three password strings mask their input; all other
            // fields stay plain text.
            if (hints[i] == R.string.input_password || hints[i] == R.string.setting_old_password || hints[i] == R.string.setting_new_password) {
                edits[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            layout.addView(edits[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    String[] values = new String[edits.length];
                    for (int i = 0; i < edits.length; i++) {
                        // Values are trimmed, so a field holding only spaces counts as empty. The
                        // first empty field's hint is toasted and nothing is passed on.
                        values[i] = edits[i].getText().toString().trim();
                        if (values[i].isEmpty()) {
                            Toast.makeText(this, hints[i], Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    listener.onInput(values);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Fetches the latest release and compares its versionCode with the installed one. Server 12
     * against installed 11 hands the whole answer to Utils.updateApp, while 11 against 11 only
     * toasts that the app is current. A non-zero code is reported like a network failure.
     */
    private void checkVersion(String me) {
        service().getLastVersion(me).enqueue(new Callback<GetLastVersionBean>() {
            @Override
            public void onResponse(Call<GetLastVersionBean> call, Response<GetLastVersionBean> response) {
                if (response.code() != 200 || response.body() == null || response.body().getCode() != 0) {
                    Utils.requestFailToast(SettingActivity.this);
                } else if (response.body().getData().getVersionCode() > Utils.getAppVersionCode(SettingActivity.this)) {
                    Utils.updateApp(SettingActivity.this, response.body());
                } else {
                    Toast.makeText(SettingActivity.this, R.string.setting_latest_version, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetLastVersionBean> call, Throwable t) {
                Utils.requestFailToast(SettingActivity.this);
            }
        });
    }

    /** The local session ends whatever the server answers, so a dead network cannot keep the user in. */
    private void logOut(String me) {
        service().logOut(me).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                endSession();
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                endSession();
            }
        });
    }

    /**
     * The IM sign-out is started, but its callbacks do nothing, so the activities are closed and
     * the login screen opened without waiting for it.
     */
    private void endSession() {
        Utils.logout(this);
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        ActivityCollector.finishAll();
        Utils.goToLogin(this);
    }

    /**
     * The bytes of both caches are summed and shown in MiB with two decimals, so 1572864 bytes
     * give "1.50MB". Locale.US keeps the point as decimal separator whatever the device language.
     */
    private void showCacheSize() {
        long size = sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir());
        cacheText.setText(String.format(Locale.US, "%.2fMB", size / 1024f / 1024f));
    }

    /**
     * Recursive byte count. A null or missing file counts 0, a file its length and a directory the
     * sum of its children. A directory whose listFiles returns null also counts 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Empties dir depth-first: each child's contents go before the child, since a non-empty
     * directory cannot be deleted. A plain file gives null from listFiles, which ends the
     * recursion. Delete results are ignored. For dir/img/a.jpg it deletes a.jpg, then img, and
     * keeps dir.
     */
    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }
}

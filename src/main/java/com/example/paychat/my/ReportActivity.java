/*
 * Lets the user report another customer. onCreate reads opCustomerId from the launching intent.
 * The confirm button sends the current user id, that id and the typed text to the server, and the
 * screen closes when the server answers with code 0.
 */
package com.example.paychat.my;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.paychat.R;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 举报
 */
public class ReportActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    private String TAG = "举报界面";
    /**
     * Set in onCreate. It becomes the text "null" when the extras lack the key, and stays null
     * when the intent carries no extras, because that exception is caught and ignored.
     */
    private String opCustomerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        try {
            opCustomerId = "" + getIntent().getExtras().getString("opCustomerId");
            Log.i(TAG, "opCustomerId:---- " + opCustomerId);
        } catch (Exception e) {

        }

    }

    private void post_toReport() {
        Service service = BaseApplication.retrofit.create(Service.class);
        // Sends the user id from Utils, the reported id and the typed text as entered.
        Call<BaseBean> call = service.toReport(Utils.getUserId(getActivity()), opCustomerId, editText.getText().toString());
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Success needs both HTTP 200 and server code 0; it shows the server's message and
                // closes the screen. Any other reply with a body shows its message and leaves the
                // form open for another try.
                if (response.code() == 200 && response.body().getCode() == 0) {
                    Toast.makeText(ReportActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (response.body() != null) {
                    Toast.makeText(ReportActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Utils.requestFailToast(getActivity());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // A network failure shows the generic toast, and the typed text stays in place.
                Utils.requestFailToast(getActivity());
            }
        });
    }

    @OnClick({R.id.back, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_ok:
                // Only an empty field is refused; text made only of spaces has non-zero length and
                // is sent.
                if (editText.getText().length() != 0) {
                    post_toReport();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.input_report_content_), Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }
}

/*
 * Collects a rating and labels for the other party after a video call, or a complaint about them.
 * onCreate reads the intent extras, fills labels from the JSON in "data" and makes each grid tap
 * toggle a name in selectedLabels. The submit and complaint clicks send opCustomerId together with
 * the current user id. finishOnSuccess closes the screen once the server answers code 0.
 */
package com.example.paychat.my;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.paychat.R;
import com.example.paychat.adapter.Evaluate_Adapter;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.VideoEndCallBean;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shown after a video call: the caller passes "opCustomerId" (the other user), "time" and "cost"
 * (shown as given) and "data" (the videoEndCall answer as JSON, whose labels can be picked). Submit
 * sends the stars and the picked labels to judge; complaint sends a text to complaint.
 */
public class VideoEvaluateActivity extends BaseActivity {

    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.complaint)
    TextView complaint;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.xing)
    RatingBar xing;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The other user's id from the intent, sent as the target of both judge and complaint.
     */
    private String opCustomerId;
    /**
     * The labels offered in the grid, in JSON order; the positions the adapter reports index this
     * list.
     */
    private final List<VideoEndCallBean.DataBean.LabelsBean> labels = new ArrayList<>();
    /**
     * Names of the picked labels in the order they were picked; a name cannot appear twice, since
     * a second tap removes it.
     */
    private final List<String> selectedLabels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_evaluate);
        ButterKnife.bind(this);
        opCustomerId = getIntent().getStringExtra("opCustomerId");
        time.setText(getString(R.string.call_duration_) + getIntent().getStringExtra("time"));
        cost.setText(getString(R.string.voice_msg_cost) + getIntent().getStringExtra("cost"));
        VideoEndCallBean bean = Utils.getGson().fromJson(getIntent().getStringExtra("data"), VideoEndCallBean.class);
        // Each level is checked, so a missing data extra, data object or label list leaves the
        // grid empty instead of failing.
        if (bean != null && bean.getData() != null && bean.getData().getLabels() != null) {
            labels.addAll(bean.getData().getLabels());
        }
        Evaluate_Adapter adapter = new Evaluate_Adapter(R.layout.item_evaluate_label, labels);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // A tap toggles the label; the rows are few, so the marked background is set on the row itself.
        adapter.setOnItemClickListener((a, view, position) -> {
            String name = labels.get(position).getLabelName();
            // remove returns true when the name was already picked, so selected is its negation:
            // the first tap on label A adds it and the second tap removes it.
            boolean selected = !selectedLabels.remove(name);
            if (selected) {
                selectedLabels.add(name);
            }
            view.setBackgroundResource(selected ? R.drawable.btn_border_gold : R.drawable.bth_border_gray);
        });
    }

    @OnClick({R.id.submit, R.id.complaint, R.id.back, R.id.time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // The stars go as a float such as 4.5. The picked names are joined with commas, so
                // [A, B] gives "A,B", and no picks give an empty string.
                BaseApplication.retrofit.create(Service.class)
                        .judge(Utils.getUserId(this), opCustomerId, xing.getRating(), TextUtils.join(",", selectedLabels))
                        .enqueue(finishOnSuccess());
                break;
            case R.id.complaint: {
                EditText editText = new EditText(this);
                editText.setHint(R.string.input_report_content_);
                new AlertDialog.Builder(this)
                        .setTitle(R.string.evaluate_complaint)
                        .setView(editText)
                        .setPositiveButton(R.string.submit, (dialog, which) -> {
                            // Only an empty box is refused; the text is sent as typed, without
                            // trimming.
                            if (editText.getText().length() == 0) {
                                Toast.makeText(this, R.string.input_report_content_, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            BaseApplication.retrofit.create(Service.class)
                                    .complaint(Utils.getUserId(this), opCustomerId, editText.getText().toString())
                                    .enqueue(finishOnSuccess());
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            }
            default:
                // time is only bound as a click target; tapping it does nothing
                break;
        }
    }

    /**
     * Shared by judge and complaint. A failed or bodiless response toasts the generic failure;
     * otherwise the server message is shown and the screen closes only on code 0, so after an
     * error the user can try again.
     */
    private Callback<BaseBean> finishOnSuccess() {
        return new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.code() != 200 || response.body() == null) {
                    Utils.requestFailToast(VideoEvaluateActivity.this);
                    return;
                }
                Toast.makeText(VideoEvaluateActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 0) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Utils.requestFailToast(VideoEvaluateActivity.this);
            }
        };
    }
}

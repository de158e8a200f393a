/*
 * Shows one badge per notice category and a list of a chosen category's unread notices. onCreate
 * binds the four rows to types 1 to 4 and loads the counts. Tapping a row loads that type's
 * notices into the shared list field and redraws the adapter, and only a successful list load asks
 * for the counts again. The counts and list requests run independently, and a failed list load
 * leaves both the list and the badges as they were.
 */
package com.example.paychat.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.paychat.R;
import com.example.paychat.bean.GetMyUnReadListBean;
import com.example.paychat.bean.GetUnTypeMsgCountBean;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.DateFormatUtils;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notice centre: the unread count of each notice category (getUnTypeMsgCount); tapping a category
 * lists its unread notices (getMyUnReadList, which marks them read) and reloads the counts.
 */
public class NoticeActivity extends BaseActivity {

    /**
     * Badge views, in the same order as the four categories returned by getUnTypeMsgCount.
     */
    private TextView[] tvCounts;
    private final List<GetMyUnReadListBean.DataBean> list = new ArrayList<>();
    /**
     * Anonymous adapter bound to list, which is refilled in place and never replaced.
     */
    private BaseQuickAdapter<GetMyUnReadListBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        tvCounts = new TextView[]{findViewById(R.id.tv_notice_count_1), findViewById(R.id.tv_notice_count_2),
                findViewById(R.id.tv_notice_count_3), findViewById(R.id.tv_notice_count_4)};
        int[] rows = {R.id.ll_notice_1, R.id.ll_notice_2, R.id.ll_notice_3, R.id.ll_notice_4};
        for (int i = 0; i < rows.length; i++) {
            // The category types are 1..4, in the order of the rows.
            final int type = i + 1;
            // Nothing is listed until a row is tapped; each tap replaces the whole list with that
            // category's notices.
            findViewById(rows[i]).setOnClickListener(v -> getUnReadList(type));
        }
        adapter = new BaseQuickAdapter<GetMyUnReadListBean.DataBean, BaseViewHolder>(R.layout.item_notice_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, GetMyUnReadListBean.DataBean item) {
                // The empty-string concatenation turns the content into a String, null included.
                helper.setText(R.id.tv_notice_content, "" + item.getContent());
                helper.setText(R.id.tv_notice_time, DateFormatUtils.long2Str(item.getCreate_time(), true));
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        getUnTypeMsgCount();
    }

    private void getUnTypeMsgCount() {
        BaseApplication.retrofit.create(Service.class).getUnTypeMsgCount(Utils.getUserId(this))
                .enqueue(new Callback<GetUnTypeMsgCountBean>() {
                    @Override
                    public void onResponse(Call<GetUnTypeMsgCountBean> call, Response<GetUnTypeMsgCountBean> response) {
                        // An HTTP failure toasts the status message and leaves every badge as it
                        // was.
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(NoticeActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A missing data object is treated like a non-zero code and shows the
                        // server message.
                        if (response.body().getCode() != 0 || response.body().getData() == null) {
                            Toast.makeText(NoticeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        GetUnTypeMsgCountBean.DataBean data = response.body().getData();
                        // Index order first to fourth matches tvCounts and the row types 1 to 4.
                        String[] counts = {data.getFirstCategory(), data.getSecondCategory(), data.getThirdCategory(), data.getFourthCategory()};
                        for (int i = 0; i < tvCounts.length; i++) {
                            // Counts arrive as text; "0" or none hides the badge.
                            boolean none = counts[i] == null || "0".equals(counts[i]);
                            tvCounts[i].setText(none ? "" : counts[i]);
                            tvCounts[i].setVisibility(none ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUnTypeMsgCountBean> call, Throwable t) {
                        Utils.requestFailToast(NoticeActivity.this);
                    }
                });
    }

    private void getUnReadList(int type) {
        showLoading();
        // The type is sent as text; for example, the third row sends "3".
        BaseApplication.retrofit.create(Service.class).getMyUnReadList(Utils.getUserId(this), "" + type)
                .enqueue(new Callback<GetMyUnReadListBean>() {
                    @Override
                    public void onResponse(Call<GetMyUnReadListBean> call, Response<GetMyUnReadListBean> response) {
                        // The loading indicator is dismissed first in both callbacks, whatever the
                        // outcome.
                        dismissLoading();
                        // An HTTP failure toasts the status message and skips the count reload.
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(NoticeActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().getCode() != 0) {
                            Toast.makeText(NoticeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Cleared even when data is null, so a category with no unread notices
                        // shows an empty list and the no_data toast.
                        list.clear();
                        if (response.body().getData() != null) {
                            list.addAll(response.body().getData());
                        }
                        if (list.isEmpty()) {
                            Toast.makeText(NoticeActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                        }
                        adapter.notifyDataSetChanged();
                        // The server marks the listed notices read, so the counts change.
                        getUnTypeMsgCount();
                    }

                    @Override
                    public void onFailure(Call<GetMyUnReadListBean> call, Throwable t) {
                        dismissLoading();
                        Utils.requestFailToast(NoticeActivity.this);
                    }
                });
    }
}

/*
 * Shows, in a four-column grid, the gifts received by the user whose id arrives as the
 * "customerId" extra. The data is fetched once in onCreate through getMyGiftAll. The adapter is
 * built over the list field, so the callback refills that same list in place and then notifies the
 * adapter. A loading indicator is shown before the request and dismissed on both the success and
 * failure paths. An HTTP error, a non-zero server code or an empty result each end in a toast.
 */
package com.example.paychat.my;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.adapter.Gift_Receivde_Adapter;
import com.example.paychat.bean.GetMyGiftAllBean;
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
 * The gifts a user (extra "customerId") has received, one cell per gift with its count.
 */
public class GiftsReceivedActivity extends BaseActivity {

    /**
     * Backing data of the adapter; it is only cleared and refilled, never reassigned, so the
     * adapter keeps seeing it.
     */
    private final List<GetMyGiftAllBean.DataBean> list = new ArrayList<>();
    private Gift_Receivde_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifts_received);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new Gift_Receivde_Adapter(R.layout.item_gifts_received, list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        getData(getIntent().getStringExtra("customerId"));
    }

    private void getData(String customerId) {
        showLoading();
        BaseApplication.retrofit.create(Service.class).getMyGiftAll(customerId)
                .enqueue(new Callback<GetMyGiftAllBean>() {
                    @Override
                    public void onResponse(Call<GetMyGiftAllBean> call, Response<GetMyGiftAllBean> response) {
                        dismissLoading();
                        // A non-200 status or a missing body toasts the HTTP status message and
                        // leaves the grid showing whatever it had before.
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(GiftsReceivedActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().getCode() != 0) {
                            Toast.makeText(GiftsReceivedActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Cleared before refilling, so a null data field shows as an empty grid
                        // with the no_data toast rather than stale items.
                        list.clear();
                        if (response.body().getData() != null) {
                            list.addAll(response.body().getData());
                        }
                        if (list.isEmpty()) {
                            Toast.makeText(GiftsReceivedActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<GetMyGiftAllBean> call, Throwable t) {
                        dismissLoading();
                        Utils.requestFailToast(GiftsReceivedActivity.this);
                    }
                });
    }
}

/*
 * Searches users by a typed keyword and shows the results ten per page. The search button or the
 * keyboard's search action runs search, which trims the text, refuses an empty keyword, and
 * fetches page 1. Pull-to-refresh and load-more then reuse the stored keyword, with page reset or
 * incremented. getData's callback replaces the list on page 1 or appends later pages. openUserPage
 * is also used by SearchMaleUserActivity to open a user's page from a row.
 */
package com.example.paychat.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.adapter.SearchUserAdapter;
import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.SearchUser;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keyword search over all users (no city filter), in pages; a row opens the user's page.
 */
public class SearchUserActivity extends BaseActivity {

    private EditText etSearch;
    private SmartRefreshLayout refreshLayout;
    private final List<SearchUser> list = new ArrayList<>();
    private SearchUserAdapter adapter;
    /**
     * Last submitted keyword, trimmed; refresh and load-more resend it, not the box's current
     * text. It starts empty, and nothing loads when the screen opens.
     */
    private String keyword = "";
    private int page = 1;
    /**
     * Rows asked for per request.
     */
    private int pageItemCount = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        // Returning true consumes the search key; other editor actions fall through to the default
        // handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new SearchUserAdapter(R.layout.item_search_user, list);
        // The position indexes the same list the adapter shows.
        adapter.setOnItemClickListener((a, view, position) -> openUserPage(this, list.get(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            getData();
        });
    }

    /** Opens a user's page with the extras the home lists pass. */
    static void openUserPage(Context context, SearchUser user) {
        // Every extra is sent as a String: concatenating with "" turns numbers into text and a
        // null value into the text "null".
        Intent intent = new Intent(context, MyActivity.class);
        intent.putExtra("wopcustomerId", user.getCustomerId() + "");
        intent.putExtra("wnikename", user.getNickName() + "");
        intent.putExtra("wage", user.getAge() + "");
        intent.putExtra("wjob", user.getJob() + "");
        intent.putExtra("wgoddesscnt", user.getGoddess_cnt() + "");
        intent.putExtra("wsex", user.getSex() + "");
        context.startActivity(intent);
    }

    private void search() {
        // Trimming first makes a keyword of only spaces count as empty.
        keyword = etSearch.getText().toString().trim();
        // An empty keyword keeps the previous results and page and only shows the hint.
        if (keyword.isEmpty()) {
            Toast.makeText(this, R.string.search_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // A new search starts from page 1, so the callback replaces the old results.
        page = 1;
        getData();
    }

    private void getData() {
        BaseApplication.retrofit.create(Service.class).search(keyword, page, pageItemCount, null)
                .enqueue(new Callback<BaseModel<List<SearchUser>>>() {
                    @Override
                    public void onResponse(Call<BaseModel<List<SearchUser>>> call, Response<BaseModel<List<SearchUser>>> response) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A non-200 status or an empty body shows the generic request-failure
                        // toast and leaves the rows unchanged.
                        if (response.code() != 200 || response.body() == null) {
                            Utils.requestFailToast(SearchUserActivity.this);
                            return;
                        }
                        if (response.body().getCode() != 0) {
                            Toast.makeText(SearchUserActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Page 1 replaces the rows, later pages append; an empty page ends load-more.
                        if (page == 1) {
                            list.clear();
                        }
                        List<SearchUser> data = response.body().getData();
                        // Null or empty data shows "no data" and turns off load-more; on page 1
                        // the list has just been cleared.
                        if (data == null || data.isEmpty()) {
                            Toast.makeText(SearchUserActivity.this, R.string.no_data, Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            list.addAll(data);
                        }
                        // Redraws after every accepted reply.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<BaseModel<List<SearchUser>>> call, Throwable t) {
                        // On a transport failure the indicators stop and the rows stay as they
                        // were.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Utils.requestFailToast(SearchUserActivity.this);
                    }
                });
    }
}

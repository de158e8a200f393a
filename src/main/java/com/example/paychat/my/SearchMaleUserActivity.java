/*
 * Pages through male users for one city, taken from the "city" extra and blanked to null when it
 * is empty or one of the filter's placeholder strings. Each load goes through
 * IUserSearchPresenter.searchMaleUser with the current page, and the presenter hands results back
 * through getSearchUser, which replaces or extends the shared list. Refresh resets page to 1 and
 * load-more increments it. Tapping a row opens that user's page through
 * SearchUserActivity.openUserPage.
 */
package com.example.paychat.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.adapter.SearchUserAdapter;
import com.example.paychat.bean.SearchUser;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.interfaces.IUserSearchPresenter;
import com.example.paychat.main.interfaces.IUserSearchView;
import com.example.paychat.main.model.UserSearchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Men in the city HomeFragment's filter chose ("city" extra, the filter's text), through
 * UserSearchPresenter (fetchFilterList with sex 1), in pages; a row opens the user's page.
 */
public class SearchMaleUserActivity extends BaseActivity implements IUserSearchView {

    private SmartRefreshLayout refreshLayout;
    private final List<SearchUser> list = new ArrayList<>();
    private SearchUserAdapter adapter;
    /**
     * Created at the end of onCreate; the refresh listeners read it only when they fire, which is
     * after that.
     */
    private IUserSearchPresenter userSearchPresenter;
    private String city;
    private int page = 1;
    private int pageItemCount = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_male_user);
        city = getIntent().getStringExtra("city");
        // The filter's placeholder texts mean no city, as in the ShouYe lists.
        if (TextUtils.isEmpty(city) || city.equals(getString(R.string.filter_any))
                || city.equals(getString(R.string.filter_choose_city)) || city.equals(getString(R.string.filter_location))) {
            // The city is passed on as null, not as an empty string.
            city = null;
        }
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new SearchUserAdapter(R.layout.item_search_user, list);
        // The position indexes the same list the adapter shows.
        adapter.setOnItemClickListener((a, view, position) -> SearchUserActivity.openUserPage(this, list.get(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            userSearchPresenter.searchMaleUser(this, city, page, pageItemCount);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            userSearchPresenter.searchMaleUser(this, city, page, pageItemCount);
        });
        // Created with this activity as its view, so replies come back into getSearchUser.
        userSearchPresenter = new UserSearchPresenter(this);
        userSearchPresenter.searchMaleUser(this, city, page, pageItemCount);
    }

    @Override
    public void getSearchUser(List<SearchUser> searchUsers) {
        // Both indicators are stopped for any reply, whichever gesture started it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the rows and later pages append.
        if (page == 1) {
            list.clear();
        }
        // A null or empty result shows "no data" and turns off load-more; on page 1 this leaves
        // the list empty.
        if (searchUsers == null || searchUsers.isEmpty()) {
            Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            list.addAll(searchUsers);
        }
        adapter.notifyDataSetChanged();
    }
}

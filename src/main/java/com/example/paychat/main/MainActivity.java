package com.example.paychat.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.paychat.R;
import com.example.paychat.bean.UnReadMsg;
import com.example.paychat.main.event.GetUnReadMsgEvent;
import com.example.paychat.main.interfaces.IUnReadMsgView;
import com.example.paychat.main.presenter.UnReadMsgPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen after login: five bottom tabs (home, dynamics, live, messages, me). Each tab's
 * fragment is added the first time it is picked and afterwards only hidden or shown. The
 * messages tab carries the unread notice count, fetched at start and on GetUnReadMsgEvent.
 */
public class MainActivity extends BaseActivity implements IUnReadMsgView {
    private static final String TAB_TAG = "main_tab_";
    private static final int TAB_MESSAGE = 3;

    private TextView[] tabs;
    private TextView tvUnreadCount;
    private UnReadMsgPresenter unReadMsgPresenter;
    private UnReadMsg unReadMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_trend),
                findViewById(R.id.tv_tab_live), findViewById(R.id.tv_tab_message), findViewById(R.id.tv_tab_mine)};
        tvUnreadCount = findViewById(R.id.tv_unread_count);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> switchTab(index));
        }
        switchTab(0);

        EventBus.getDefault().register(this);
        unReadMsgPresenter = new UnReadMsgPresenter(this);
        unReadMsgPresenter.getUnReadMsg(this);
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new TrendFragment();
            case 2:
                return new LiveFragment();
            case TAB_MESSAGE:
                MessageFragment messageFragment = new MessageFragment();
                if (unReadMsg != null) {
                    messageFragment.setUnReadMsg(unReadMsg);
                }
                return messageFragment;
            default:
                return new MyFragment();
        }
    }

    // Fragments are found by tag, so the ones the system restores are reused.
    private void switchTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index
                    ? R.color.index_tab_selected_text_color : R.color.index_tab_unselect_text_color));
            Fragment fragment = fm.findFragmentByTag(TAB_TAG + i);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_main, newTabFragment(i), TAB_TAG + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUnReadMsgEvent(GetUnReadMsgEvent event) {
        unReadMsgPresenter.getUnReadMsg(this);
    }

    @Override
    public void setUnReadMsg(UnReadMsg unReadMsg) {
        this.unReadMsg = unReadMsg;
        int count = unReadMsg.getUnMsgCount();
        tvUnreadCount.setText(String.valueOf(count));
        tvUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        Fragment messageFragment = getSupportFragmentManager().findFragmentByTag(TAB_TAG + TAB_MESSAGE);
        if (messageFragment != null) {
            ((MessageFragment) messageFragment).setUnReadMsg(unReadMsg);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Builds the tab bar from five text views whose array positions serve as tab indices, so the tag
 * "main_tab_" + index, the color loop and newTabFragment must all keep that order. It registers
 * with EventBus in onCreate and unregisters in onDestroy. It keeps the latest unread data in a
 * field so that a messages fragment created later still starts with it. The location save runs
 * straight from onCreate when coarse location is already granted, or otherwise from the permission
 * result.
 */
package com.example.paychat.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.paychat.R;
import com.example.paychat.bean.UnReadMsg;
import com.example.paychat.main.event.GetUnReadMsgEvent;
import com.example.paychat.main.interfaces.IUnReadMsgView;
import com.example.paychat.main.interfaces.IUserBindView;
import com.example.paychat.main.presenter.UnReadMsgPresenter;
import com.example.paychat.main.presenter.UserBindPresenter;
import com.example.paychat.my.BindMobileActivity;
import com.example.paychat.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The main screen after login: five bottom tabs (home, dynamics, live, messages, me). Each tab's
 * fragment is added the first time it is picked and afterwards only hidden or shown. The
 * messages tab carries the unread notice count, fetched at start and on GetUnReadMsgEvent. Once
 * it opens, an account with no mobile is sent to bind one, and the device's last known place is
 * saved as the user's province and city (Utils.saveLocation), after asking for the permission.
 */
public class MainActivity extends BaseActivity implements IUnReadMsgView, IUserBindView {
    private static final String TAB_TAG = "main_tab_";
    /**
     * Index of the messages tab in tabs, also used to build its fragment tag "main_tab_3".
     */
    private static final int TAB_MESSAGE = 3;
    /**
     * Request code, matched only in onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 1;

    private TextView[] tabs;
    private TextView tvUnreadCount;
    private UnReadMsgPresenter unReadMsgPresenter;
    private UnReadMsg unReadMsg;
    Geocoder geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_trend),
                findViewById(R.id.tv_tab_live), findViewById(R.id.tv_tab_message), findViewById(R.id.tv_tab_mine)};
        tvUnreadCount = findViewById(R.id.tv_unread_count);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            // The loop variable i is not effectively final, so each lambda needs its own copy of
            // the tab number.
            tabs[i].setOnClickListener(v -> switchTab(index));
        }
        // Home is picked before anything else, so the first frame shows tab 0.
        switchTab(0);

        EventBus.getDefault().register(this);
        unReadMsgPresenter = new UnReadMsgPresenter(this);
        // The answer comes back through setUnReadMsg, and the same request is sent again on each
        // GetUnReadMsgEvent.
        unReadMsgPresenter.getUnReadMsg(this);
        new UserBindPresenter(this).isUnboundMobile(this);

        geocoder = new Geocoder(this, Locale.CHINA);   // the server keeps Chinese place names
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            saveDeviceLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty grantResults as for an interrupted request, leaves the place
        // unsaved until the next onCreate asks again.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveDeviceLocation();
        }
    }

    /** Looks the last known position up off the main thread; with none known, nothing changes. */
    private void saveDeviceLocation() {
        Location location = Utils.getLastLocation(this);
        // Without a last known place or a Geocoder backend there is nothing to look up.
        if (location == null || !Geocoder.isPresent()) {
            return;
        }
        new Thread(() -> {
            try {
                // Asks for at most one address; getFromLocation blocks on I/O, which is why this
                // runs on a worker thread.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // An address with no city is skipped, so only a place that has a city reaches
                // saveLocation.
                if (addresses != null && !addresses.isEmpty() && !TextUtils.isEmpty(addresses.get(0).getLocality())) {
                    Address address = addresses.get(0);
                    runOnUiThread(() -> Utils.saveLocation(this, address.getAdminArea(), address.getLocality()));
                }
            } catch (IOException e) {
                Log.w("MainActivity", "no place for the location", e);
            }
        }).start();
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new TrendFragment();
            case 2:
                return new LiveFragment();
            // A messages fragment created after the unread answer receives it here, because
            // setUnReadMsg could not find this tab before the tab existed.
            case TAB_MESSAGE:
                MessageFragment messageFragment = new MessageFragment();
                if (unReadMsg != null) {
                    messageFragment.setUnReadMsg(unReadMsg);
                }
                return messageFragment;
            // Index 4, and any other value, gives the me tab.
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
            // For each tab, the picked one is added on first use or else shown, every other
            // existing one is hidden, and tabs never created are left alone.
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
        // commitNow runs the transaction at once, so a findFragmentByTag right after it, as in
        // setUnReadMsg, already sees the added fragment.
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
        // A count of 0 hides the badge, while a count of 5 shows "5".
        tvUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Only a fragment that already exists is updated; one created later gets the cached value
        // in newTabFragment.
        Fragment messageFragment = getSupportFragmentManager().findFragmentByTag(TAB_TAG + TAB_MESSAGE);
        if (messageFragment != null) {
            ((MessageFragment) messageFragment).setUnReadMsg(unReadMsg);
        }
    }

    @Override
    public void goToBindMobile() {
        startActivity(new Intent(this, BindMobileActivity.class));
    }

    @Override
    public void onBindMobile() {
    }

    @Override
    public void getCodeOfBindMobile() {
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate; without it EventBus would keep delivering events
        // to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

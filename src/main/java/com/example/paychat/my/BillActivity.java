/*
 * Shows a bill screen with a four-column grid of seven type tabs above a container that shows one
 * of seven fragments at a time. onCreate first adopts any fragment the manager restored as
 * visible, then shows the first fragment, fills the tab list and builds the grid. Each tab click
 * goes through switchFragment. The first time a fragment is shown, switchFragment adds it under
 * its class name; after that it only hides the current fragment and shows the target, so each
 * fragment keeps its view and loaded rows. currentFragment is the state these switches share, and
 * it must name what is on screen before each switch.
 */
package com.example.paychat.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.paychat.R;
import com.example.paychat.adapter.Bill_Adapter;
import com.example.paychat.bean.BillType;
import com.example.paychat.main.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity {
    private String TAG = "BillActivity";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<BillType> billTypeList = new ArrayList<>();
    private Bill_Adapter adapter;
    /**
     * Starts as a placeholder that is never added, so the first switchFragment hides a fragment
     * that is not attached; after a recreation onCreate sets it to the restored type that was shown.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * There is one instance per tab, created with the activity; switchFragment replaces it with
     * the manager's restored instance when one with the same class-name tag exists.
     */
    private Bill_Fragment_1 first=new Bill_Fragment_1();
    private Bill_Fragment_2 second=new Bill_Fragment_2();
    private Bill_Fragment_3 third=new Bill_Fragment_3();
    private Bill_Fragment_4 four=new Bill_Fragment_4();
    private Bill_Fragment_5 five=new Bill_Fragment_5();
    private Bill_Fragment_6 six=new Bill_Fragment_6();
    private Bill_Fragment_7 seven=new Bill_Fragment_7();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        // The first fragment is added before the grid is built; this matches item 0 being created
        // selected in setData. After a recreation the type that was shown is hidden by this switch.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            // If several restored fragments are visible, the last one in the manager's list
            // becomes current.
            if (!restored.isHidden()) {
                currentFragment = restored;
            }
        }
        switchFragment(first).commit();
        setData();
        setAdapter();
    }
    /**
     * Builds a transaction that makes targetFragment the visible one and records it as
     * currentFragment, leaving the commit to the caller. The class-name tag is what
     * findFragmentByTag matches after a recreation.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After a recreation the manager has restored the fragments added before; those are used
        // instead of adding new ones.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(targetFragment.getClass().getName());
        if (restored != null) {
            targetFragment = restored;
        }
        // On the first visit the current fragment is hidden and the target is added into
        // R.id.fragment; on later visits visibility is only toggled, so the target's view and list
        // survive.
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // This is set before the caller commits, so the next switch hides this fragment.
        currentFragment = targetFragment;
        return transaction;
    }
    private void setAdapter() {
        adapter = new Bill_Adapter(R.layout.item_bill_type, billTypeList);
        // With four columns, the seven tabs from setData lay out as a row of four and a row of
        // three.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions map one to one onto the seven fragments in setData's order: 0 is first
                // and 6 is seven.
                if (position==0){
                    switchFragment(first).commit();
                }
                else if (position==1){
                    switchFragment(second).commit();
                }
                else if (position==2){
                    switchFragment(third).commit();
                }
                else if (position==3){
                    switchFragment(four).commit();
                }
                else if (position==4){
                    switchFragment(five).commit();
                }
                else if (position==5){
                    switchFragment(six).commit();
                }
                else if (position==6){
                    switchFragment(seven).commit();
                }

                // Only one tab is selected at a time: every flag is cleared before the clicked one
                // is set, and the full refresh redraws each cell.
                for (BillType itemdata:billTypeList){
                    itemdata.setSelected(false);
                }
                billTypeList.get(position).setSelected(true);
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Fills the seven tabs in order with labels from string resources; only index 0 starts
     * selected, to match the first fragment shown in onCreate.
     */
    private void setData() {
        billTypeList.add(0, new BillType(getResources().getString(R.string.bill_type_1), true));
        billTypeList.add(1, new BillType(getResources().getString(R.string.bill_type_2), false));
        billTypeList.add(2, new BillType(getResources().getString(R.string.bill_type_3), false));
        billTypeList.add(3, new BillType(getResources().getString(R.string.bill_type_4), false));
        billTypeList.add(4, new BillType(getResources().getString(R.string.bill_type_5), false));
        billTypeList.add(5, new BillType(getResources().getString(R.string.bill_type_6), false));
        billTypeList.add(6, new BillType(getResources().getString(R.string.bill_type_7), false));
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}

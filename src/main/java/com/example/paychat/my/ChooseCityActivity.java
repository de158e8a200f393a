package com.example.paychat.my;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.paychat.R;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.util.MessageEvent;
import com.example.paychat.util.ProjectConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * City picker. The chosen name (without the 市 suffix) goes back on the EventBus as
 * MessageEvent(type, city), where "type" is the extra the opener passed: "0" HomeFragment filter,
 * "1" hometown and "2" current city in ChangePersonalDataActivity, "4" LiveFragment filter.
 */
public class ChooseCityActivity extends BaseActivity {

    /**
     * Posts the city back on the EventBus and closes; there is no return Intent, so the opener
     * must be subscribed to receive it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        // Passed back unchanged, so it is null if the opener set none, and each listener must
        // match its own value.
        String type = getIntent().getStringExtra("type");
        // The Taiwan build reads its own array; the adapter and the click handler use this one
        // array, so position indexes the row shown.
        String[] cities = getResources().getStringArray(ProjectConfig.isTaiWanProject() ? R.array.city_list_tw : R.array.city_list);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.lv_city);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            EventBus.getDefault().post(new MessageEvent(type, cities[position]));
            finish();
        });
    }
}

package com.example.paychat.main.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.paychat.R;

/**
 * 首页筛选设置视图 (popwindow_layout_home): city, gender and price options and the two buttons.
 */
public class ViewFilterHome {

    @BindView(R.id.ll_1_1)
    TextView tvCity1;
    @BindView(R.id.ll_1_2)
    TextView tvCity2;
    @BindView(R.id.ll_1_3)
    TextView tvCity3;
    @BindView(R.id.ll_2_1)
    TextView tvSex1;
    @BindView(R.id.ll_2_2)
    TextView tvSex2;
    @BindView(R.id.ll_2_3)
    TextView tvSex3;
    @BindView(R.id.ll_3_1)
    TextView tvPrice1;
    @BindView(R.id.ll_3_2)
    TextView tvPrice2;
    @BindView(R.id.ll_3_3)
    TextView tvPrice3;
    @BindView(R.id.ll_3_4)
    TextView tvPrice4;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    public ViewFilterHome(View view) {
        ButterKnife.bind(this, view);
    }

    public TextView getTvCity1() {
        return tvCity1;
    }

    public TextView getTvCity2() {
        return tvCity2;
    }

    public TextView getTvCity3() {
        return tvCity3;
    }

    public TextView getTvSex1() {
        return tvSex1;
    }

    public TextView getTvSex2() {
        return tvSex2;
    }

    public TextView getTvSex3() {
        return tvSex3;
    }

    public TextView getTvPrice1() {
        return tvPrice1;
    }

    public TextView getTvPrice2() {
        return tvPrice2;
    }

    public TextView getTvPrice3() {
        return tvPrice3;
    }

    public TextView getTvPrice4() {
        return tvPrice4;
    }

    public TextView getBtnCancel() {
        return btnCancel;
    }

    public TextView getBtnOk() {
        return btnOk;
    }
}

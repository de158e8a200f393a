package com.example.paychat.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.paychat.R;
import com.example.paychat.main.BaseActivity;

/**
 * Sign-up step for a new account: the user picks a sex ("0" woman, "1" man, as User.sex) and a
 * nickname, which go back to the caller as the result extras "sex" and "nickName".
 */
public class ChooseGenderActivity extends BaseActivity {

    private RadioGroup rgSex;
    private EditText etNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_gender);
        rgSex = findViewById(R.id.rg_sex);
        etNickName = findViewById(R.id.et_nick_name);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        int checked = rgSex.getCheckedRadioButtonId();
        // -1 means no button is checked, so the user stays on this screen until a sex is picked.
        if (checked == -1) {
            Toast.makeText(this, R.string.choose_gender_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        // Any checked button other than rb_male counts as "0".
        data.putExtra("sex", checked == R.id.rb_male ? "1" : "0");
        // The nickname may be empty. The caller then keeps its own.
        data.putExtra("nickName", etNickName.getText().toString().trim());
        // Leaving by back sets no result, which the caller gets as RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
    }
}

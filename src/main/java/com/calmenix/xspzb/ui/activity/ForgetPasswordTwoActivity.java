/*
 * Second screen of password recovery: the user types a new password twice and submits it. onCreate
 * binds the views, reads the phone from the Intent, and installs hint and clear-icon listeners on
 * both fields. onViewClick routes clicks to clearing a field, submitting or closing.
 * changePassword validates the two entries and, when they pass, starts ChangePasswordTask with the
 * phone and code taken from the launching Intent.
 */
package com.calmenix.xspzb.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.net.task.ChangePasswordTask;
import com.calmenix.xspzb.util.StringUtil;

/**
 * 忘记密码第二步Activity
 */
public class ForgetPasswordTwoActivity extends BaseActivity {

    /**
     * Intent extra keys. Step one writes PHONE and CCODE.
     */
    public static final String PHONE = "phone";
    public static final String TOKEN = "token";
    public static final String CCODE = "ccode";

    @Bind(R.id.forget_two_new_et)
    EditText mNewEt;
    @Bind(R.id.forget_two_again_et)
    EditText mAgainEt;
    @Bind(R.id.image_text_clear_1)
    ImageView image_text_clear_1;//清除第1个输入框
    @Bind(R.id.image_text_clear_2)
    ImageView image_text_clear_2;//清除第2个输入框
    /**
     * mPhone and mToken are filled from the Intent in onCreate; mPassword is set only after
     * changePassword's checks pass.
     */
    String mPhone;
    String mToken;
    String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_two);
        ButterKnife.bind(this);
        // The title view has no bound field, so it is looked up directly after setContentView.
        TextView tv = (TextView) findViewById(R.id.title_name);
        tv.setText("设置密码");


        mPhone = getIntent().getStringExtra(PHONE);
        mToken = getIntent().getStringExtra(TOKEN);

        // Same hint handling as step one: a touch clears the hint and shows the cursor, and losing
        // focus while blank restores it. Returning false keeps normal touch handling.
        mNewEt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mNewEt.setCursorVisible(true);
                    mNewEt.setHint("");
                }
                return false;
            }
        });

        mNewEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (StringUtil.isBlank(mNewEt.getText().toString())) {
                        mNewEt.setHint("请输入新密码");
                    }
                }
            }
        });
        mNewEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each clear icon is visible only while its own field is non-empty; clearing the
                // field fires this again and hides the icon.
                image_text_clear_1.setVisibility(editable.toString().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        mAgainEt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mAgainEt.setCursorVisible(true);
                    mAgainEt.setHint("");
                }
                return false;
            }
        });

        mAgainEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (StringUtil.isBlank(mAgainEt.getText().toString())) {
                        mAgainEt.setHint("请再次输入新密码");
                    }
                }
            }
        });
        mAgainEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                image_text_clear_2.setVisibility(editable.toString().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.image_text_clear_1, R.id.image_text_clear_2, R.id.forget_two_next_tv, R.id.back})
    void onViewClick(View view) {
        // Ids other than these four fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.image_text_clear_1:
                mNewEt.setText("");
                break;

            case R.id.image_text_clear_2:
                mAgainEt.setText("");
                break;
            case R.id.forget_two_next_tv:
                changePassword();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void changePassword() {
        String newPsd = mNewEt.getText().toString();
        String againPsd = mAgainEt.getText().toString();
        // Checks run in order and stop at the first failure: empty new password, new password
        // under 6 characters, empty confirmation, confirmation under 6, then a mismatch. For
        // example "12345" typed twice fails the length check, while "123456" and "123457" pass
        // every check except the last.
        if (TextUtils.isEmpty(newPsd)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
        } else if (newPsd.length() < 6) {
            Toast.makeText(this, "请输入6-12位密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(againPsd)) {
            Toast.makeText(this, "请再输入密码", Toast.LENGTH_SHORT).show();
        } else if (mAgainEt.length() < 6) {
            Toast.makeText(this, "请输入6-12位确认密码", Toast.LENGTH_SHORT).show();
        } else if (!newPsd.equals(againPsd)) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            mPassword = newPsd;
            showProgressDialog(this);
            // Phone and code come straight from the launching Intent, not from the fields set in
            // onCreate. They go to the request in the order phone, new password, code.
            String phone = getIntent().getStringExtra(PHONE);
            String ccode = getIntent().getStringExtra(CCODE);
            new ChangePasswordTask(this).request(phone, newPsd,ccode);
        }
    }
}

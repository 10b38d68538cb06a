/*
 * First screen of password recovery: the user enters a phone number, requests an SMS code, types
 * the code and continues. getCode validates the number and starts IdentifyingCodeTask. sucessCode
 * enables next and runs a 60-second countdown on the get-code view, using a Timer thread and a
 * Handler that share mResendTime. checkCode sends the phone and code to IdentifyingCodeCheckTask,
 * next forwards both to ForgetPasswordTwoActivity, and onDestroy cancels any running timer.
 */
package com.calmenix.xspzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.calmenix.xspzb.net.task.IdentifyingCodeCheckTask;
import com.calmenix.xspzb.net.task.IdentifyingCodeTask;
import com.calmenix.xspzb.util.AiAiUtil;
import com.calmenix.xspzb.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码第一步Activity
 */
public class ForgetPasswordOneActivity extends BaseActivity {

    @Bind(R.id.forget_one_phone_et)
    EditText mPhoneEt;
    @Bind(R.id.forget_one_code_et)
    EditText mCodeEt;
    @Bind(R.id.forget_one_get_code_tv)
    TextView mGetCodeTv;
    @Bind(R.id.forget_one_next_tv)
    TextView mNextTv;
    @Bind(R.id.title_name)
    TextView titleTv;
    @Bind(R.id.back)
    TextView back;
    @Bind(R.id.image_text_clear)
    ImageView image_text_clear;//清除输入框
    /**
     * Countdown length in seconds; mResendTime counts down from this value and is reset to it when
     * a countdown ends.
     */
    static final int RESEND_TIME = 60;
    private int mResendTime = RESEND_TIME;
    /**
     * A new Timer is created on each sucessCode call; the field keeps it so onDestroy can stop its
     * thread.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_one);
        // Must follow setContentView, because binding looks views up in the inflated layout and
        // the listeners below dereference the bound fields.
        ButterKnife.bind(this);


        titleTv.setText("找回密码");

        // A press clears the hint and shows the cursor; returning false lets the EditText still
        // handle the touch, so focus and caret placement work as usual.
        mPhoneEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mPhoneEt.setCursorVisible(true);
                    mPhoneEt.setHint("");
                }
                return false;
            }
        });

        // When focus leaves and StringUtil.isBlank reports the text blank, the hint comes back,
        // undoing the clear done on touch.
        mPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (StringUtil.isBlank(mPhoneEt.getText().toString())) {
                        mPhoneEt.setHint("请输入手机号码");
                    }
                }
            }
        });
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the phone field holds at least one character;
                // tapping it empties the field, which fires this again and hides the icon.
                image_text_clear.setVisibility(editable.toString().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        mCodeEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mCodeEt.setCursorVisible(true);
                    mCodeEt.setHint("");
                }
                return false;
            }
        });
        mCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (StringUtil.isBlank(mCodeEt.getText().toString())) {
                        mCodeEt.setHint("请输入验证码");
                    }
                }
            }
        });
    }

    @OnClick({R.id.forget_one_get_code_tv, R.id.forget_one_next_tv, R.id.back, R.id.image_text_clear})
    void onclick(View view) {
        // One handler serves the four views wired in the binder; any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.forget_one_get_code_tv:
                getCode();
                break;
            case R.id.forget_one_next_tv:
                checkCode();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.image_text_clear:
                mPhoneEt.setText("");
                break;
        }
    }

    private void getCode() {
        String mobiles = mPhoneEt.getText().toString();
        // An empty number and one that StringUtil.isMobileNO rejects each stop here with a toast;
        // only a number that passes both checks shows the progress dialog and sends the request.
        if (TextUtils.isEmpty(mobiles)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.isMobileNO(mobiles)) {
            Toast.makeText(this, "输入的号码不符合手机号码规则", Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog(mBaseContext);
            long currentTime = System.currentTimeMillis();
            new IdentifyingCodeTask(this).request(86, mobiles, currentTime,
                    AiAiUtil.getRandomStr(), false);
        }
    }

    /**
     * 短信获取成功
     */
    public void sucessCode() {
        // Enables next and disables get-code, so no second code request can start while the
        // countdown runs.
        mNextTv.setEnabled(true);
        mGetCodeTv.setEnabled(false);
        // Handler() binds to the looper of the thread that calls sucessCode; the timer thread
        // posts here so that the label changes run on that looper and not on the timer thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (mResendTime > 0) {
                    mGetCodeTv.setText(mResendTime + "秒再获取");
                } else {
                    mGetCodeTv.setText("获取验证码");
                    mGetCodeTv.setEnabled(true);
                    mResendTime = RESEND_TIME;
                }
            }
        };

        // With no delay and a 1000 ms period, the first run drops 60 to 59 at once and shows
        // "59秒再获取". About 59 s later the 60th run drops 1 to 0 and cancels the task; the handler
        // then restores the label, re-enables the view and resets mResendTime to 60.
        timer = new Timer();
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mResendTime--;
                handler.sendEmptyMessage(0);
                if (mResendTime == 0) {
                    // TimerTask.cancel stops only this task; the Timer's own thread stays alive
                    // until onDestroy calls timer.cancel.
                    cancel();
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    private void checkCode() {
        String phone = mPhoneEt.getText().toString();
        // Both fields need only be non-empty here, and the phone is checked first, so when both
        // are empty only the phone toast appears.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        String token = mCodeEt.getText().toString();
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike getCode, no progress dialog is shown before this request.
        new IdentifyingCodeCheckTask(this).request(86, phone, token);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if sucessCode never ran; otherwise cancelling ends the countdown thread,
        // so no further task runs after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 调转下一个页面
     */
    public void next() {
        // Step two sends the code under CCODE with the new password. finish() drops this screen,
        // so going back from step two does not return here.
        Intent intent = new Intent(this, ForgetPasswordTwoActivity.class);
        intent.putExtra(ForgetPasswordTwoActivity.PHONE, mPhoneEt.getText().toString());
        intent.putExtra(ForgetPasswordTwoActivity.CCODE, mCodeEt.getText().toString());
        startActivity(intent);
        finish();
    }
}

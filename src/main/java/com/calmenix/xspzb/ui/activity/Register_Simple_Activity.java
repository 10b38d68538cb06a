/*
 * Quick registration screen where the user picks a sex, confirms it in a dialog and is registered
 * with only that value. onCreate binds views, sets up the optional app download box from a stored
 * advert, sends a config request and shows the protocol text. onclick either stores sex and
 * recolours the labels, opens the user protocol page, or on submit calls showSexDialog, whose
 * positive button runs registFast.
 */
package com.calmenix.xspzb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.advert.DownloadService;
import com.calmenix.xspzb.advert.model.AppAdvertDo;
import com.calmenix.xspzb.net.task.ConfigTask;
import com.calmenix.xspzb.net.task.RegisterFastTask;
import com.calmenix.xspzb.util.AiAiUtil;
import com.calmenix.xspzb.util.JsonUtil;
import com.calmenix.xspzb.util.PropertiesUtil;
import com.calmenix.xspzb.util.SystemUtil;
import com.calmenix.xspzb.widget.dialog.AlertDialog;

/**
 * 选择性别
 */
public class Register_Simple_Activity extends BaseActivity {
    @Bind(R.id.title_name)
    TextView title_name;//标题
    @Bind(R.id.tv_boy)
    TextView tv_boy;
    @Bind(R.id.tv_girl)
    TextView tv_girl;
    @Bind(R.id.text_protocol)
    TextView text_protocol;
    @Bind(R.id.check_apk_download)
    CheckBox check_apk_download;//意向应用
    /**
     * 0 means not chosen; showSexDialog refuses to open the dialog while it is 0.
     */
    int sex = 0;//男1，女2

    AppAdvertDo advertDo;//静默广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_register);
        ButterKnife.bind(this);
        initAdvert();
        new ConfigTask(this).request(0);
        title_name.setText("性别选择");
        // The link part is drawn in the theme_n colour; tapping text_protocol opens the protocol
        // page through onclick.
        AiAiUtil.setSpanText(text_protocol, "选择性别并确认注册后,\n则表示你同意", "《使用条款和隐私政策》", "", getResources().getColor(R.color.theme_n));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.text_protocol, R.id.btn_sex_choose_boy, R.id.btn_sex_choose_girl, R.id.tv_submit})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.text_protocol:
                Intent go_Intent = new Intent(this, WebViewActivity.class);
                go_Intent.putExtra("url", WebViewActivity.USER_PROTOCOL);
                go_Intent.putExtra("title", "用户协议");
                startActivity(go_Intent);
                break;
            case R.id.btn_sex_choose_boy:
                sex = 1;
                changeColor();
                break;
            case R.id.btn_sex_choose_girl:
                sex = 2;
                changeColor();
                break;
            case R.id.tv_submit:
                showSexDialog();
                break;
        }
    }

    private void changeColor() {
        // Example: sex 1 gives tv_boy text_default_l and tv_girl text_default_d. Sex 2 swaps them,
        // and sex 0 leaves both text_default_d.
        tv_boy.setTextColor(getResources().getColor(sex == 1 ? R.color.text_default_l : R.color.text_default_d));
        tv_girl.setTextColor(getResources().getColor(sex == 2 ? R.color.text_default_l : R.color.text_default_d));
    }

    private void showSexDialog() {
        if (sex == 0) {
            showShortToast("请先选择性别！");
            return;
        }
        // The message highlights the chosen label in the sex_boy or sex_girl colour. Only the
        // positive button registers; the negative listener does nothing itself.
        new AlertDialog(Register_Simple_Activity.this).builder()
                .setMsgCenter()
                .setColorMsg("性别选定后将不可更改，\n确定你是", sex == 1 ? "“小鲜肉”" : "“萌妹子”", "哦!", sex == 1 ? getResources().getColor(R.color.sex_boy) : getResources().getColor(R.color.sex_girl))
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        registFast();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * 初始化静默广告
     */
    public void initAdvert() {
        // When nothing is stored, an empty string is parsed. The box is shown and checked only
        // when advertDo is non-null and SystemUtil.checkApp returns true; otherwise it is hidden
        // and unchecked.
        advertDo = JsonUtil.Json2T(PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.AD_SILENCE, ""), AppAdvertDo.class);
        if (advertDo != null && SystemUtil.checkApp(Register_Simple_Activity.this, advertDo.getPackageName())) {
            check_apk_download.setVisibility(View.VISIBLE);
            check_apk_download.setChecked(true);
            check_apk_download.setText("同时体验" + advertDo.getName());
        } else {
            check_apk_download.setVisibility(View.GONE);
            check_apk_download.setChecked(false);
        }
    }

    /**
     * 注册
     */
    private void registFast() {
        // The request is sent before the download check. The download starts only when the box is
        // visible and checked, an advert exists and checkApp returns true; the id passed is a
        // random integer from 0 to 999.
        new RegisterFastTask(this).request(sex);
        if (check_apk_download.isShown() && check_apk_download.isChecked() && advertDo != null && SystemUtil.checkApp(this, advertDo.getPackageName())) {
            DownloadService.downNewFile(advertDo.getDownloadUrl(), (int) (Math.random() * 1000), advertDo.getName(), this);
        }
    }
}

/*
 * Second registration step, where the user sets a head image, a nickname and a sex before an
 * account is created. onCreate binds views and shows or hides the optional app download box based
 * on a stored advert. For third-party sign-up it also prefills head and nick from the intent. A
 * picked image passes through onActivityResult's request codes until headPath holds a local file
 * and isLocalHead is set. editFinish validates the input, then either requests an image token for
 * headPath or sends RegisterThirdTask at once; registerCommite sends the mobile or third-party
 * request for a given image path.
 */
package com.calmenix.xspzb.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.advert.DownloadService;
import com.calmenix.xspzb.advert.model.AppAdvertDo;
import com.calmenix.xspzb.net.task.QiniuImageTokenTask;
import com.calmenix.xspzb.net.task.RegisterMobileTask;
import com.calmenix.xspzb.net.task.RegisterThirdTask;
import com.calmenix.xspzb.util.FileUtils;
import com.calmenix.xspzb.util.JsonUtil;
import com.calmenix.xspzb.util.PhotoUtils;
import com.calmenix.xspzb.util.PropertiesUtil;
import com.calmenix.xspzb.util.StringUtil;
import com.calmenix.xspzb.util.SystemUtil;
import com.calmenix.xspzb.widget.glide.GlideImageUtil;
import com.calmenix.xspzb.widget.glide.GlideRoundTransform;

/**
 * 注册后完善信息
 */

public class RegisterInfoActivity extends BaseActivity {
    @Bind(R.id.image_head_select)
    ImageView image_head_select;//头像
    @Bind(R.id.edit_nick)
    EditText edit_nick;//昵称

    @Bind(R.id.text_boy)
    TextView text_boy;
    @Bind(R.id.text_girl)
    TextView text_girl;//性别
    @Bind(R.id.check_apk_download)
    CheckBox check_apk_download;
    /**
     * 0 means not chosen; editFinish refuses to submit while sex <= 0.
     */
    int sex = 0;//性别（1=男，2=女）
    /**
     * Overwritten in onCreate from the intent's type extra; it decides the prefill in onCreate and
     * which request editFinish and registerCommite send.
     */
    int registerType = 1;
    public static final int REGISTER_MOBILE = 1;
    public static final int REGISTER_THIRD = 2;
    /**
     * Set by the camera choice and read by request code 1 in onActivityResult, which resets it to
     * null after every camera result.
     */
    String tempPath;//关于剪切头像的临时图片路径
    /**
     * Becomes true only when request code 3 delivers an image path; it forces editFinish onto the
     * upload path even for third-party sign-up.
     */
    boolean isLocalHead = false;


    /**
     * Holds either the third-party face value from the intent or a local image path; editFinish
     * refuses to submit while it is blank.
     */
    String headPath;
    /**
     * Empty by default; initThirdInfo replaces both with intent extras, which are null when those
     * extras are absent.
     */
    String qq = "";
    String wechat = "";

    AppAdvertDo advertDo;

    @OnClick({R.id.back, R.id.image_head_select, R.id.text_boy, R.id.text_girl, R.id.btn_go_main})
    void onViewClick(View view) {
        // The switch works on view ids, so it serves every view the binder wires to this method.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.image_head_select:
                // The album choice only launches the picker, while the camera choice keeps the
                // returned path in tempPath, because the camera result (request code 1) reads the
                // image from that path.
                showAlertDialog("设置头像",
                        "相册", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PhotoUtils.selectPhoto(mBaseContext);
                            }
                        },
                        "拍照", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tempPath = PhotoUtils.takePicture(mBaseContext);
                            }
                        }
                );
                break;
            // Storing sex before calling setSex keeps the field and the highlighted label in step.
            case R.id.text_boy:
                sex = 1;
                setSex(sex);
                break;
            case R.id.text_girl:
                sex = 2;
                setSex(sex);
                break;
            case R.id.btn_go_main:
                editFinish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_info);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title_name)).setText("完善资料");
        initAdvert();
        // Returning false lets the EditText still handle the touch, so focus and cursor placement
        // work as usual; the listener only shows the cursor and clears the hint on press.
        edit_nick.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    edit_nick.setCursorVisible(true);
                    edit_nick.setHint("");
                }
                return false;
            }
        });
        edit_nick.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, the hint comes back only if the nick is blank, undoing the
                // clear done on touch.
                if (!hasFocus) {
                    if (StringUtil.isBlank(edit_nick.getText().toString())) {
                        edit_nick.setHint("昵称(1-10)");
                    }
                }
            }
        });
        // A missing type extra defaults to REGISTER_MOBILE, so only an explicit REGISTER_THIRD
        // triggers the prefill.
        registerType = this.getIntent().getIntExtra("type", REGISTER_MOBILE);
        if (registerType == REGISTER_THIRD) {
            initThirdInfo();
        }
    }

    /**
     * 设置三方登录头像昵称
     */
    public void initThirdInfo() {
        // headPath takes the face value while isLocalHead stays false, so editFinish registers
        // without uploading unless the user picks a new image.
        Intent intent = this.getIntent();
        headPath = intent.getStringExtra("face");
        GlideImageUtil.setPhotoFast(this, GlideRoundTransform.getInstance(this), headPath, image_head_select, R.drawable.photo_default);
        edit_nick.setText(intent.getStringExtra("nick"));
        qq = intent.getStringExtra("qq");
        wechat = intent.getStringExtra("wechat");
    }

    /**
     * 改变性别标签样式
     */
    private void setSex(int flag) {
        // Example: flag 1 gives text_boy the register_boy background and the sex_boy colour, while
        // text_girl gets register_n and text_default_l. Flag 2 mirrors this, and any other value
        // leaves both labels neutral.
        text_boy.setBackgroundResource(flag == 1 ? R.drawable.register_boy : R.drawable.register_n);
        text_boy.setTextColor(flag == 1 ? getResources().getColor(R.color.sex_boy) : getResources().getColor(R.color.text_default_l));
        text_girl.setBackgroundResource(flag == 2 ? R.drawable.register_girl : R.drawable.register_n);
        text_girl.setTextColor(flag == 2 ? getResources().getColor(R.color.sex_girl) : getResources().getColor(R.color.text_default_l));
    }

    /**
     * 校验资料并提交注册
     */
    private void editFinish() {
        // Checks run in a fixed order and stop at the first failure (head, blank nick, nick
        // length, then sex), so only one toast appears per tap.
        if (StringUtil.isBlank(headPath)) {
            showCustomToast("请设置头像~~");
            return;
        }
        String nick = edit_nick.getText().toString().trim();
        if (StringUtil.isBlank(nick)) {
            showCustomToast("昵称不能空~~");
            return;
        }
        // Length is measured after trimming, so a 10-letter nick with surrounding spaces passes
        // while 11 letters are refused.
        if (nick.length() > 10) {
            showCustomToast("昵称长度不能超过10个字哦~~");
            return;
        }
        if (sex <= 0) {
            showCustomToast("请选择性别~~");
            return;
        }
        // A local image or a mobile sign-up goes through QiniuImageTokenTask with headPath. Only a
        // third-party sign-up still using the face from the intent sends RegisterThirdTask
        // directly.
        if (isLocalHead || registerType != REGISTER_THIRD) {
            new QiniuImageTokenTask(this).request(headPath);
        } else {
            new RegisterThirdTask(this).request(qq, wechat, headPath, edit_nick.getText().toString(), sex, 0, 0, 0, 1L);
            // The download starts only when the box is visible and checked, an advert was loaded
            // and SystemUtil.checkApp returns true for its package; the id passed is a random
            // integer from 0 to 999.
            if (check_apk_download.isShown() && check_apk_download.isChecked() && advertDo != null && SystemUtil.checkApp(this, advertDo.getPackageName())) {
                DownloadService.downNewFile(advertDo.getDownloadUrl(), (int) (Math.random() * 1000), advertDo.getName(), this);
            }
        }
    }

    /**
     * 注册
     */
    public void registerCommite(String path) {
        // Dispatches on registerType. A value other than the two constants sends no request but
        // still reaches the download check below.
        switch (registerType) {
            case REGISTER_MOBILE:
                // The mobile request takes phone, password and checkCode from the intent that
                // started this activity, and trims the nick as editFinish does.
                new RegisterMobileTask(this).request(86, getIntent().getStringExtra("phone"), getIntent().getStringExtra("password"), path, edit_nick.getText().toString().trim(), sex, 0, 0, 0, 0L, getIntent().getStringExtra("checkCode"));
                break;
            case REGISTER_THIRD:
                new RegisterThirdTask(this).request(qq, wechat, path, edit_nick.getText().toString(), sex, 0, 0, 0, 0L);
                break;
        }
        if (check_apk_download.isShown() && check_apk_download.isChecked() && advertDo != null && SystemUtil.checkApp(this, advertDo.getPackageName())) {
            DownloadService.downNewFile(advertDo.getDownloadUrl(), (int) (Math.random() * 1000), advertDo.getName(), this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The code's own comments mark 0 as the album and 1 as the camera; codes 2 and 3 read a
        // path extra from the returned intent, and 3 supplies the final head image.
        switch (requestCode) {
            // 如果是直接从相册获取
            case 0:
                if (data == null) return;
                if (resultCode == RESULT_OK) {
                    if (data.getData() != null) {
                        // Checked only for album results that carry a Uri; a missing SD card stops
                        // processing with a toast.
                        if (!FileUtils.isSdcardExist()) {
                            showCustomToast("SD卡不可用,请检查");
                            return;
                        }
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        @SuppressWarnings("deprecation")
                        Cursor cursor = managedQuery(uri, proj, null, null, null);
                        String path = null;
                        // A null or empty cursor means the result is ignored without any message.
                        if (cursor != null) {
                            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                // When the provider has no DATA column (index -1), the Uri content
                                // is saved through PhotoUtils.saveToCache instead. Either way the
                                // image is shrunk, recompressed to a new path and sent to
                                // cropping.
                                path = column_index >= 0 ? cursor.getString(column_index) : PhotoUtils.saveToCache(this, uri);
                                Bitmap bitmap = PhotoUtils.getSmallBitmap(path);
                                path = PhotoUtils.compressAndSave(bitmap);
                                PhotoUtils.cropPhoto(this, this, path);
                            }
                        }
                    } else {
                        return;
                    }
                }
                break;
            // 如果是调用相机拍照时
            case 1:
                if (resultCode == RESULT_OK && tempPath != null) {
                    Bitmap bitmap = PhotoUtils.getSmallBitmap(tempPath);
                    tempPath = PhotoUtils.compressAndSave(bitmap);
                    PhotoUtils.cropPhoto(this, this, tempPath);
                }
                // Reset after every camera result, including a cancel, so a later camera result
                // cannot pick up an old path.
                tempPath = null;
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    String path = data.getStringExtra("path");
                    PhotoUtils.fliterPhoto(mBaseContext, this, path);
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    String path = data.getStringExtra("path");
                    if (path != null) {
                        // A null path leaves the previous head image and isLocalHead untouched.
                        isLocalHead = true;
                        headPath = path;
                        GlideImageUtil.setPhotoFast(this, GlideRoundTransform.getInstance(this), headPath, image_head_select, R.drawable.photo_default);
                    }
                }
                break;
        }
        // Also reached for request codes outside 0 to 3; case 0 returns before this call when data
        // is null or processing stops.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 静默广告
     */
    private void initAdvert() {
        // When nothing is saved, an empty string is parsed. The box is shown and pre-checked only
        // when advertDo is non-null and SystemUtil.checkApp returns true; otherwise it is hidden
        // and unchecked, which also makes isShown false at submit time.
        advertDo = JsonUtil.Json2T(PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.AD_SILENCE, ""), AppAdvertDo.class);
        if (advertDo != null && SystemUtil.checkApp(RegisterInfoActivity.this, advertDo.getPackageName())) {
            check_apk_download.setVisibility(View.VISIBLE);
            check_apk_download.setChecked(true);
            check_apk_download.setText("同时体验" + advertDo.getName());

        } else {
            check_apk_download.setVisibility(View.GONE);
            check_apk_download.setChecked(false);
        }
    }
}

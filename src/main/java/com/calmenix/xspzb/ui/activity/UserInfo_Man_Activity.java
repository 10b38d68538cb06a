/*
 * Shows the signed-in user's profile and lets them replace their avatar. onCreate asks
 * UserInfoTask for the user's data, and every onResume redraws the screen from F.user. Tapping the
 * avatar offers PhotoUtils.selectPhoto or takePicture. onActivityResult then moves the image
 * through compression, cropPhoto and fliterPhoto by request code, and hands the cropped path to
 * QiniuImageTokenTask. updatePicSuccess builds tempUser with the new face and sends it with
 * UpdateUserHeadTask. updateSuccess then makes tempUser the current user, saves it through UserDao
 * into F.user and reloads the avatar.
 */
package com.calmenix.xspzb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.dao.UserDao;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.net.task.QiniuImageTokenTask;
import com.calmenix.xspzb.net.task.UpdateUserHeadTask;
import com.calmenix.xspzb.net.task.UserInfoTask;
import com.calmenix.xspzb.util.AiAiUtil;
import com.calmenix.xspzb.util.AsyncJob;
import com.calmenix.xspzb.util.FileUtils;
import com.calmenix.xspzb.util.JsonUtil;
import com.calmenix.xspzb.util.PhotoUtils;
import com.calmenix.xspzb.widget.glide.GlideCircleTransform;
import com.calmenix.xspzb.widget.glide.GlideImageUtil;
import com.calmenix.xspzb.widget.image.CircularImage;

public class UserInfo_Man_Activity extends BaseActivity {
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;

    @Bind(R.id.text_user_nick)
    TextView text_user_nick;
    @Bind(R.id.image_user_info_head)
    CircularImage image_user_info_head;
    @Bind(R.id.text_user_id)
    TextView text_user_id;
    @Bind(R.id.text_user_height)
    TextView text_user_height;
    @Bind(R.id.text_user_weight)
    TextView text_user_weight;
    @Bind(R.id.text_user_like)
    TextView text_user_like;
    @Bind(R.id.text_user_aim)
    TextView text_user_aim;
    @Bind(R.id.text_user_hobby)
    TextView text_user_hobby;
    @Bind(R.id.text_user_type)
    TextView text_user_type;
    @Bind(R.id.text_user_bwh)
    TextView text_user_bwh;

    @Bind(R.id.layout_boy_info)
    LinearLayout layout_boy_info;
    @Bind(R.id.layout_girl_info)
    LinearLayout layout_girl_info;

    @Bind(R.id.layout_sex_color)
    LinearLayout layout_sex_color;
    @Bind(R.id.image_sex)
    ImageView image_sex;
    @Bind(R.id.text_age)
    TextView text_age;
    @Bind(R.id.text_balance)
    TextView text_balance;

    /**
     * The cropped avatar path taken under request code 3; it is what QiniuImageTokenTask receives.
     */
    String headPath;
    /**
     * The model last drawn by initData; updateSuccess replaces it with tempUser.
     */
    UserModel user;
    /**
     * Set in updatePicSuccess and read in updateSuccess. It holds a copy of user with the new
     * face.
     */
    UserModel tempUser;
    /**
     * Path returned by PhotoUtils.takePicture and read back under request code 1. There it is
     * swapped for the compressed file's path and then cleared.
     */
    String tempPath;

    boolean isAVing = false;//是否在通话中

    /**
     * Each bound id has a case, and any other id falls to default and does nothing. The avatar
     * case only opens a two-button dialog; the chosen image comes back later through
     * onActivityResult.
     */
    @OnClick({R.id.back, R.id.more, R.id.btn_edit, R.id.layout_price, R.id.image_user_info_head})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                startActivity(new Intent(UserInfo_Man_Activity.this, SettingActivity.class));
                break;
            case R.id.layout_price:
                startActivity(new Intent(UserInfo_Man_Activity.this, RechargeActivity.class));
                break;
            case R.id.btn_edit:
                startActivity(new Intent(UserInfo_Man_Activity.this, UserInfoEditActivity.class));
                break;
            case R.id.image_user_info_head:
                showAlertDialog("设置头像", "相册", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoUtils.selectPhoto(mBaseContext);
                    }
                }, "拍照", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The path is kept in a field because case 1 never reads the result
                        // intent; it uses tempPath instead.
                        tempPath = PhotoUtils.takePicture(mBaseContext);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_man);
        // Binding must follow setContentView so that the required views exist; a missing id throws
        // here.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isAVing = getIntent().getBooleanExtra("isAVing", false);
        // Nothing is drawn here. The screen is filled from F.user in onResume, which runs after
        // onCreate returns.
        new UserInfoTask(this).request(F.user.getUserId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on each resume picks up changes made in a screen such as UserInfoEditActivity,
        // as long as they reached F.user.
        initData(F.user);
    }

    /**
     * Fills each label from the given model with its unit appended. For example, height 175 shows
     * "175cm", and bust 88, waist 60 and hip 90 show "88-60-90".
     */
    public void initData(UserModel user) {
        this.user = user;

        GlideImageUtil.setPhotoFast(this, GlideCircleTransform.getInstance(this), user.getFace(),
                image_user_info_head, R.drawable.photo_default);

        text_user_id.setText("ID " + user.getUserId());
        text_user_nick.setText(user.getNick());
        text_user_height.setText(user.getHeight() + "cm");
        text_user_weight.setText(user.getWeight() + "公斤");
        text_user_like.setText(user.getLikeTypeStr());
        text_user_aim.setText(user.getPurposeStr());
        text_user_hobby.setText(user.getHobbiesStr());
        text_user_type.setText(user.getGirlTypeStr());
        text_user_bwh.setText(user.getBust() + "-" + user.getWaistline() + "-" + user.getHipline());
        text_balance.setText(user.getAiCoin() + "金币");

        setImage();

        // Visibility is chosen from F.user's sex, not from the argument. A value of 1 shows only
        // the boy block, 2 shows only the girl block, and any other value hides both.
        layout_boy_info.setVisibility(F.user.getSex() == 1 ? View.VISIBLE : View.GONE);
        layout_girl_info.setVisibility(F.user.getSex() == 2 ? View.VISIBLE : View.GONE);//性别
        AiAiUtil.setUserSexAndAge(layout_sex_color, text_age, image_sex, user.getBirth(), user.getSex());
    }

    private void setImage() {
        GlideImageUtil.setPhotoFast(UserInfo_Man_Activity.this,
                GlideCircleTransform.getInstance(this),
                user.getFace(),
                image_user_info_head, R.drawable.photo_default);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // A null intent returns at once, before super.onActivityResult. A cancelled pick
                // with an intent falls through to break.
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data.getData() == null) {
                            return;
                        }
                        if (!FileUtils.isSdcardExist()) {
                            showCustomToast("SD卡不可用,请检查");
                            return;
                        }
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Turns the content Uri into a file path through the MediaStore DATA
                        // column, or a copy in the cache when the provider lacks that column.
                        Cursor cursor = managedQuery(uri, proj, null,
                                null, null);

                        // managedQuery leaves the cursor to the activity to manage, so this method
                        // does not close it.
                        if (cursor != null) {

                            int column_index = cursor
                                    .getColumnIndex(MediaStore.Images.Media.DATA);

                            // Only a cursor with a first row is used; an empty result leaves the
                            // pick without effect.
                            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                String path = column_index >= 0 ? cursor.getString(column_index) : PhotoUtils.saveToCache(this, uri);

                                Bitmap bitmap = PhotoUtils.getSmallBitmap(path);
                                // This local headPath shadows the field, which stays unchanged
                                // until the cropped result arrives under code 3.
                                String headPath = PhotoUtils.compressAndSave(bitmap);

                                PhotoUtils.cropPhoto(this, this, headPath);
                            }
                        }
                    }
                } else {
                    return;
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (tempPath != null) {
                        Bitmap bitmap = PhotoUtils.getSmallBitmap(tempPath);
                        // tempPath now points at the compressed copy, which is the file cropPhoto
                        // receives.
                        tempPath = PhotoUtils.compressAndSave(bitmap);

                        PhotoUtils.cropPhoto(this, this, tempPath);
                    }
                }
                // tempPath is cleared whether or not the shot succeeded, so a later result never
                // reuses an old path.
                tempPath = null;
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // The path comes from the returned intent's "path" extra and is passed on to
                    // PhotoUtils.fliterPhoto.
                    String path = data.getStringExtra("path");
                    PhotoUtils.fliterPhoto(mBaseContext, this, path);
                }
                break;
            case 3:
                //得到裁剪后的头像名称和全路径
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra("path");

                    // Only a non-null path starts the upload, and headPath keeps it for the token
                    // request.
                    if (path != null) {
                        headPath = path;
                        //上传头像，将头像地址保存至服务器
                        new QiniuImageTokenTask(this).request(headPath);
                    }

                }
                break;
        }
        // super runs for every request code except the early returns in case 0.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * path becomes the face of the copy sent by updateUser. This must run before updateSuccess,
     * which reads tempUser.
     */
    public void updatePicSuccess(String path) {
        // A copy: user and F.user keep the old face until the server accepts the new one.
        tempUser = JsonUtil.Json2T(JsonUtil.toJson(user), UserModel.class);
        tempUser.setFace(path);

        updateUser(tempUser);
    }

    private void updateUser(UserModel user) {
        new UpdateUserHeadTask(this).request(user);
    }

    /**
     * Needs tempUser from an earlier updatePicSuccess; if tempUser is null, setIsMe throws. The
     * model swap and the database write run in doAsync, and the avatar reload waits for
     * doWhenFinished so it reads the new face.
     */
    public void updateSuccess()
    {
        new AsyncJob.AsyncJobBuilder<Boolean>().doInBackground(new AsyncJob.AsyncAction<Boolean>() {
            @Override
            public Boolean doAsync() {
                user = tempUser;
                // The copy is flagged with setIsMe(true) before saving. F.user then becomes
                // whatever saveOrUpdateUser returns, not tempUser itself.
                user.setIsMe(true);
                F.user = UserDao.getInstance(UserInfo_Man_Activity.this).saveOrUpdateUser(user);

                // The result is always true, and onResult does not read it.
                return true;
            }
        }).doWhenFinished(new AsyncJob.AsyncResultAction<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // user was already set to tempUser in doAsync, so this draws the new face.
                GlideImageUtil.setPhotoFast(UserInfo_Man_Activity.this,
                        GlideCircleTransform.getInstance(UserInfo_Man_Activity.this),
                        user.getFace(),
                        image_user_info_head, R.drawable.photo_default);
            }
        }).create().start();
    }

}

/*
 * Shows the signed-in user's own profile from F.user and lets her set a per-minute price and
 * replace her head picture. onCreate binds the views and starts a UserInfoTask for the current
 * user id. onResume refills every view from F.user through initData, so changes made on other
 * screens show on return. The price dialog offers star-coin options and either sends a
 * ChangePriceTask or, for an unchanged price, goes straight to setPriceSuccess. For the head
 * picture, onActivityResult passes images to cropping, filtering and an upload-token request, then
 * updatePicSuccess, UpdateUserHeadTask and updateSuccess carry the new face through tempUser.
 */
package com.calmenix.xspzb.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.adapter.GiftsPriceListViewAdapter;
import com.calmenix.xspzb.dao.UserDao;
import com.calmenix.xspzb.enums.AuthStateEnum;
import com.calmenix.xspzb.enums.StarCoinEnum;
import com.calmenix.xspzb.model.ConfigModel;
import com.calmenix.xspzb.model.StarCoinModel;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.net.task.ChangePriceTask;
import com.calmenix.xspzb.net.task.QiniuImageTokenTask;
import com.calmenix.xspzb.net.task.UpdateUserHeadTask;
import com.calmenix.xspzb.net.task.UserInfoTask;
import com.calmenix.xspzb.util.AiAiUtil;
import com.calmenix.xspzb.util.AsyncJob;
import com.calmenix.xspzb.util.FileUtils;
import com.calmenix.xspzb.util.JsonUtil;
import com.calmenix.xspzb.util.PhotoUtils;
import com.calmenix.xspzb.view.ListViewForScrollView;
import com.calmenix.xspzb.widget.dialog.NormalDialog;
import com.calmenix.xspzb.widget.glide.GlideCircleTransform;
import com.calmenix.xspzb.widget.glide.GlideImageUtil;
import com.calmenix.xspzb.widget.image.CircularImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 女性个人信息页
 */
public class UserInfo_Woman_Activity extends BaseActivity {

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
    @Bind(R.id.text_user_bwh)
    TextView text_user_bwh;
    @Bind(R.id.text_user_type)
    TextView text_user_type;
    @Bind(R.id.layout_sex_color)
    LinearLayout layout_sex_color;
    @Bind(R.id.image_sex)
    ImageView image_sex;
    @Bind(R.id.text_age)
    TextView text_age;
    @Bind(R.id.text_cost)
    TextView text_cost;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    /**
     * user is the model currently on screen; initData and setPriceSuccess replace it, and
     * updateSuccess swaps in tempUser. tempUser is the edited copy made in updatePicSuccess and is
     * read back only by updateSuccess.
     */
    UserModel user;
    UserModel tempUser;
    boolean isAVing=false;//当前是否在聊天中
    private Dialog priceDialog;
    private View view;
    private ListViewForScrollView list_price;
    private GiftsPriceListViewAdapter adapter;
    /**
     * Reused for every price dialog; showPriceDialog clears it before refilling, so reopening does
     * not duplicate options, and item clicks index into it by list position.
     */
    private List<StarCoinModel> starCoin = new ArrayList<StarCoinModel>();

    @OnClick({R.id.btn_edit,R.id.layout_price,R.id.back,R.id.more,
            R.id.layout_star,R.id.image_user_head_blur})
    void onClick(View view) {
        // All six ids bound in the view binder arrive here; btn_edit and more both open the same
        // edit screen.
        switch (view.getId()) {
            case R.id.btn_edit:
                startActivity(new Intent(UserInfo_Woman_Activity.this, UserInfoEditActivity.class));
                break;
            case R.id.layout_price:
                // user is assigned by initData in onResume, which runs before the view can be
                // clicked.
                showPriceDialog(user.getRatePrice());
                break;
            case R.id.back:
                finish();
                break;
            case R.id.more:
                startActivity(new Intent(this, UserInfoEditActivity.class));
                break;
            case R.id.image_user_head_blur:
                // The first button opens the gallery. The camera button stores the returned file
                // path in tempPath, because case 1 of onActivityResult reads the shot from there
                // rather than from the result intent.
                showAlertDialog("设置头像", "相册", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoUtils.selectPhoto(mBaseContext);
                    }
                }, "拍照", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tempPath = PhotoUtils.takePicture(mBaseContext);
                    }
                });
                break;
            case R.id.layout_star:
                // Information only: the button's own listener does nothing beyond the dialog's
                // built-in handling.
                new NormalDialog(this).builder().setMsgCenter().setMsg("用户和主播最近五次成功聊天(每次超过2分钟)所产生的星级评价的平均值", false).setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_woman);
        ButterKnife.bind(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        isAVing = getIntent().getBooleanExtra("isAVing",false);
        // Asks the server for the logged-in id. The views are filled from F.user in onResume,
        // which runs after onCreate, so the screen first shows the cached account.
        new UserInfoTask(UserInfo_Woman_Activity.this).request(F.user.getUserId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData(F.user);
    }

    public void initData(UserModel user) {
        this.user = user;

        // The stored star level goes through getGirlRating before reaching the bar.
        ratingBar.setRating(AiAiUtil.getGirlRating(user.getStarLevel()));

        GlideImageUtil.setPhotoFast(this, GlideCircleTransform.getInstance(this), user.getFace(), image_user_info_head, R.drawable.photo_default);
        text_user_id.setText(user.getUserId() + "");
        text_user_nick.setText(user.getNick());
        text_user_height.setText(user.getHeight() + "cm");
        text_user_weight.setText(user.getWeight() + "公斤");

        // A price of zero or less hides the label; a price of 30, for example, shows as "30金币/分钟".
        if(user.getRatePrice()>0){
            text_cost.setVisibility(View.VISIBLE);
            text_cost.setText(user.getRatePrice()+"金币/分钟");
        }else{
            text_cost.setVisibility(View.GONE);
        }

        AiAiUtil.setUserSexAndAge(layout_sex_color, text_age, image_sex, user.getBirth(), user.getSex());

        // Bust, waist and hip are joined with dashes, for example 88-62-90.
        text_user_bwh.setText(user.getBust() + "-" + user.getWaistline() + "-" + user.getHipline());

        text_user_type.setText(user.getGirlTypeStr());
    }

    public void showPriceDialog(long price) {
        // Nothing is rebuilt while a dialog is already showing, so a second tap on the price row
        // does nothing. Otherwise the view, list, adapter and dialog are all created fresh.
        if (priceDialog == null || !priceDialog.isShowing()) {
            view = LayoutInflater.from(UserInfo_Woman_Activity.this).inflate(R.layout.dialog_price_list, null);

            list_price = (ListViewForScrollView) view.findViewById(R.id.list_price);
            ConfigModel model = AiAiUtil.getConfigModel();
            starCoin.clear();
            // Falls back to the built-in StarCoinEnum levels when no config, or no star-coin list
            // in it, is available.
            if (model == null || model.getStarCoin() == null) {
                starCoin.addAll(StarCoinEnum.getStartLevelList());
            } else {
                starCoin.addAll(model.getStarCoin());
            }
            // The adapter gets the price passed in, which onClick takes from user.
            adapter = new GiftsPriceListViewAdapter(UserInfo_Woman_Activity.this, price);

            list_price.setAdapter(adapter);
            adapter.clear();
            adapter.setDatas(starCoin);
            list_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    StarCoinModel model = starCoin.get(position);
                    // This compares against F.user, not the price the dialog was opened with.
                    // Picking the current price skips the network and just confirms and closes
                    // through setPriceSuccess.
                    if(F.user.getRatePrice()!=model.getAiCoin()) {
                        new ChangePriceTask(UserInfo_Woman_Activity.this).request(model.getAiCoin());
                    }else {
                        setPriceSuccess(F.user.getRatePrice());
                    }
                }
            });
            priceDialog = new Dialog(UserInfo_Woman_Activity.this, R.style.DialogStyle);
            priceDialog.setContentView(view);
            priceDialog.show();
            // The window size is set after show(): the width is 80% of mScreenWidth, so 1080 px
            // gives 864, and the height wraps the list.
            WindowManager.LayoutParams params = priceDialog.getWindow().getAttributes();
            params.width = (int) (mScreenWidth * 0.8);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            priceDialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Writes the new price into F.user, persists it through UserDao and makes the saved model the
     * displayed user. It then updates the label with the same rule as initData: shown only above
     * zero.
     */
    public void setPriceSuccess(long price){
        F.user.setRatePrice(price);
        user=UserDao.getInstance(this).saveOrUpdateUser(F.user);//更新本地账户

        text_cost.setText(price+"金币/分钟");
        text_cost.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
        showCustomToast("设置成功");
        // Nulling priceDialog after dismissing it lets the next showPriceDialog build a new
        // dialog.
        if (priceDialog != null && priceDialog.isShowing()) {
            priceDialog.dismiss();
            priceDialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * tempPath holds the camera file between takePicture and request code 1, and is cleared once
     * that result is handled. headPath is the last path sent for upload in case 3.
     */
    String tempPath;
    String headPath;
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every path out of case 0 ends in break or return, so it never falls into case 1; its
        // return branches also skip super.onActivityResult.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        if (data.getData() != null) {
                            if(!FileUtils.isSdcardExist()){
                                showCustomToast("SD卡不可用,请检查");
                                return;
                            }
                            Uri uri = data.getData();
                            // Resolves the picked Uri to a file path through the media DATA
                            // column. When that column is absent, the image is copied to the cache
                            // by saveToCache and that path is used instead.
                            String[] proj = {MediaStore.Images.Media.DATA};
                            Cursor cursor = managedQuery(uri, proj, null,
                                    null, null);
                            if (cursor != null) {
                                int column_index = cursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA);
                                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                    String path = column_index >= 0 ? cursor.getString(column_index) : PhotoUtils.saveToCache(this, uri);
                                    // The picture is shrunk and recompressed before cropping, so
                                    // the crop step works on a smaller file than the original.
                                    Bitmap bitmap = PhotoUtils.getSmallBitmap(path);
                                    String headPath = PhotoUtils.compressAndSave(bitmap);
                                    PhotoUtils.cropPhoto(this, this, headPath);
                                }
                            }
                        } else {
                            return;
                        }
                        break;
                    } else {
                        break;
                    }
                } else {
                    return;
                }
            case 1:
                // Nothing is cropped unless a camera path was recorded, and tempPath is reset
                // either way so a stale path is not reused on a later result.
                if (resultCode == RESULT_OK&&tempPath!=null) {
                    Bitmap bitmap = PhotoUtils.getSmallBitmap(tempPath);
                    tempPath = PhotoUtils.compressAndSave(bitmap);
                    PhotoUtils.cropPhoto(this, this, tempPath);
                }
                tempPath=null;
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
                    // A result without a path leaves headPath unchanged and starts no upload.
                    if(path!=null){
                        headPath=path;
                        new QiniuImageTokenTask(this).request(headPath);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void updatePicSuccess(String path){
        // A copy: user and F.user keep the old face until the server accepts the new one.
        tempUser=JsonUtil.Json2T(JsonUtil.toJson(user), UserModel.class);
        // Only the copy gets the new face; updateSuccess decides whether it becomes the account.
        tempUser.setFace(path);
        updateUser(tempUser);
    }

    private void updateUser(UserModel user) {
        new UpdateUserHeadTask(this).request(user);
    }

    /**
     * Runs the account update in AsyncJob's background action, then refreshes the head image in
     * the finish callback.
     */
    public void updateSuccess() {
        new AsyncJob.AsyncJobBuilder<Boolean>().doInBackground(new AsyncJob.AsyncAction<Boolean>() {
            @Override
            public Boolean doAsync() {
                // When the auth state is not AUTH, the edited copy becomes the account, is marked
                // as the user's own and is saved. An AUTH user instead reloads the stored account,
                // so the face saved in the database stays as it was.
                if (F.user.getAuth() != AuthStateEnum.AUTH.getType()) {
                    user = tempUser;
                    user.setIsMe(true);
                    F.user = UserDao.getInstance(UserInfo_Woman_Activity.this).saveOrUpdateUser(user);
                } else {
                    F.user = UserDao.getInstance(UserInfo_Woman_Activity.this).getUser();
                }
                return true;
            }
        }).doWhenFinished(new AsyncJob.AsyncResultAction<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // The same auth check decides whether the picture changes on screen. Here the
                // image loads with no transform, unlike the circle transform used in initData.
                if (F.user.getAuth() != AuthStateEnum.AUTH.getType()) {
                    GlideImageUtil.setPhotoFast(UserInfo_Woman_Activity.this,null,user.getFace(),image_user_info_head,R.drawable.photo_default);
                }
            }
        }).create().start();
    }

}

/*
 * Each page adds itself to a shared static list in onCreate and removes itself in onDestroy. That
 * lets tasks find other live pages with getActivity and lets clearAll finish them all. Each page
 * owns at most one tracked progress dialog: showProgressDialog replaces it, and
 * dismissProgressDialog is called by BaseTask after each answer and by onDestroy.
 */
package com.calmenix.xspzb.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.calmenix.xspzb.widget.dialog.NormalDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有页面的基类：屏幕宽度、进度框、提示、常用对话框和打开的页面列表
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * 屏幕宽度(px)
     */
    public static int mScreenWidth;
    /**
     * Holds every page between its onCreate and onDestroy, in creation order. Because it is
     * static, it lives for the whole process.
     */
    private static final List<BaseActivity> activities = new ArrayList<>();
    /**
     * This page itself, kept as a Context reference for subclasses.
     */
    BaseActivity mBaseContext;
    private ProgressDialog progressDialog;
    private NormalDialog freezeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseContext = this;
        // Every new page overwrites this value with its own display width.
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        activities.add(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the page goes, so no window outlives it.
        dismissProgressDialog();
        activities.remove(this);
        super.onDestroy();
    }

    /**
     * 关闭所有页面
     */
    public static void clearAll() {
        // A copy is used so that removals in onDestroy cannot change the list while it is being
        // looped over.
        for (BaseActivity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * The live page of that class, or null.
     */
    public static <T extends BaseActivity> T getActivity(Class<T> cls) {
        for (BaseActivity activity : activities) {
            // Returns the first match in creation order. Subclass instances match too, since
            // isInstance is used.
            if (cls.isInstance(activity)) return cls.cast(activity);
        }
        return null;
    }

    public void showProgressDialog(Context context) {
        // Any earlier dialog is closed first, so the field only ever tracks the one on screen.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("请稍候...");
        // It cannot be cancelled, so only dismissProgressDialog or onDestroy closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next call starts fresh.
        progressDialog = null;
    }

    public void showCustomToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 两个选项的对话框，如"相册"和"拍照"
     */
    public void showAlertDialog(String title, String item1, final View.OnClickListener listener1,
                                String item2, final View.OnClickListener listener2) {
        // Item 0 runs listener1 and item 1 runs listener2. Both get a null View.
        new AlertDialog.Builder(this).setTitle(title).setItems(new String[]{item1, item2}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                (which == 0 ? listener1 : listener2).onClick(null);
            }
        }).show();
    }

    /**
     * 金币不足时提示充值
     */
    public void showRechargeDialog() {
        new NormalDialog(this).builder().setMsgCenter().setMsg("您的金币不足，充值后才能发起视频", false)
                .setPositiveButton("去充值", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the recharge page on top of this one without closing it.
                        startActivity(new Intent(BaseActivity.this, RechargeActivity.class));
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * 账号被冻结时的提示，只能退出
     */
    public void showFreezeDialog() {
        // A second call while the dialog is visible does nothing, so repeated freeze notices never
        // stack.
        if (freezeDialog != null && freezeDialog.isShowing()) return;
        freezeDialog = new NormalDialog(this).builder().setMsgCenter().setMsg("您的账号已被冻结，请联系客服", false)
                .setCancelable(false).setPositiveButton("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishes every tracked page, so the app closes its UI.
                        clearAll();
                    }
                });
        freezeDialog.show();
    }

    public void dismissFreezeDialog() {
        // Safe to call when no dialog exists. The field is cleared so the next showFreezeDialog
        // builds a new one.
        if (freezeDialog != null) {
            freezeDialog.dismiss();
            freezeDialog = null;
        }
    }
}

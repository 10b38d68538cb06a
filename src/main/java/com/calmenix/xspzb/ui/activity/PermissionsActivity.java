/*
 * Asks for the permissions passed to startActivityForResult and finishes as soon as the answer
 * arrives. The result is 0 when all are granted and PERMISSIONS_DENIED otherwise, so the caller
 * reads the outcome in onActivityResult.
 */
package com.calmenix.xspzb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * 权限申请页面：全部授权结果码0，有拒绝的结果码PERMISSIONS_DENIED
 */
public class PermissionsActivity extends BaseActivity {
    public static final int PERMISSIONS_DENIED = 1;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        activity.startActivityForResult(new Intent(activity, PermissionsActivity.class).putExtra("permissions", permissions), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 0 is fixed, and the result handler ignores it because this screen makes
        // only one request.
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissions"), 0);
    }

    /**
     * An empty result (the request was cancelled) counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For grants [granted, denied] the loop sets 1; a single refusal is enough.
        int result = grantResults.length == 0 ? PERMISSIONS_DENIED : 0;
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                result = PERMISSIONS_DENIED;
            }
        }
        setResult(result);
        finish();
    }
}

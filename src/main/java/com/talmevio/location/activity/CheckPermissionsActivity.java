/*
 * Abstract base activity that asks for the runtime permissions in needPermissions and reports back
 * to subclasses. isNeedCheck starts true and is cleared in onCreate when SPUtils says this is not
 * the first open, so automatic checks on onResume run only on first open. checkPermissions finds
 * denied permissions through reflection and requests them with PERMISSON_REQUESTCODE.
 * onRequestPermissionsResult shows a settings dialog if any permission was refused, turns off
 * further automatic checks, and then always calls onRequestPermissionsResultComplete. Coming back
 * from the settings screen (OPEN_SETTING) runs the check again whatever isNeedCheck holds.
 */
package com.talmevio.location.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查activity基类
 */

public abstract class CheckPermissionsActivity extends BaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult; it must differ from OPEN_SETTING, which
     * is matched in onActivityResult.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    private static String BACKGROUND_LOCATION_PERMISSION  = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /**
     * While this is false, findDeniedPermissions leaves out the background location permission
     * even if it is in the array.
     */
    private boolean needCheckBackLocation = false;

    /**
     * Protected and non-final, so a subclass can replace the set that is checked.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private boolean isNeedCheck = true;

    /**
     * 检查权限完成后回调接口
     */
    public abstract void onRequestPermissionsResultComplete();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!SPUtils.getFirstOpen()){
            isNeedCheck = false;
        }

        // On API 29 and above, when the app also targets above 28, the array is replaced. This
        // overwrites any value a subclass gave needPermissions in a field initializer, because
        // those run before onCreate.
        if (Build.VERSION.SDK_INT > 28 && getApplicationContext().getApplicationInfo().targetSdkVersion > 28) {
            needPermissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime requests are only made on Android M and later, and only when the app targets M
        // or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            if (isNeedCheck) {
                checkPermissions(needPermissions);
            }
        }
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs the check again on return from the app settings screen, even after a refusal has
        // set isNeedCheck to false.
        if (requestCode == OPEN_SETTING) {
            checkPermissions(needPermissions);
        }
    }

    /**
     * @description 检查权限
     */
    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList
                            .size()]);

                    // Called through reflection. Any Throwable is caught below, so a failure just
                    // means no request is made and no result callback follows.
                    Method method = getClass().getMethod("requestPermissions",
                            new Class[]{String[].class, int.class});

                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * @description 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {

                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission",
                            new Class[]{String.class});

                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod(
                            "shouldShowRequestPermissionRationale",
                            new Class[]{String.class});

                    // A permission is requested if it is not granted, or if the system says a
                    // rationale should be shown for it.
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this,
                            perm)) {

                        if (!needCheckBackLocation
                                && BACKGROUND_LOCATION_PERMISSION.equals(perm)) {
                            continue;
                        }
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        // Empty below M, or if reflection fails before the first match. If the failure happens
        // mid-loop, only the permissions found so far are returned.
        return needRequestPermissonList;
    }

    /**
     * 检测是否说有的权限都已经授权
     *
     * @param grantResult 返回结果
     */
    private boolean verifyPermissions(int[] grantResult) {
        // An empty results array, which Android delivers when the request is interrupted, counts
        // as all granted.
        for (int result : grantResult) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        // Results for any other request code are ignored and not passed to super.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(paramArrayOfInt)) {
                showMissingPermissionDialog();
                // Stops onResume from asking again, so the dialog does not reappear on every
                // resume after a refusal.
                isNeedCheck = false;
            }
            // Runs for this request code whether or not every permission was granted.
            onRequestPermissionsResultComplete();
        }
    }

    /**
     * @description 显示提示信息
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckPermissionsActivity.this);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.showLong("无权限,相关功能将不能正常使用!");
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        // Not cancellable, so the user must choose one of the two buttons to close it.
        builder.setCancelable(false);
        builder.show();
    }

    private static final int OPEN_SETTING = 10086;

    /**
     * @description 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // The result code is ignored; only the request code sends control back to checkPermissions
        // in onActivityResult.
        startActivityForResult(intent, OPEN_SETTING);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity at once and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Shows an update screen for a new APK whose details come from the intent's "data" extra. The
 * confirm button either asks for storage permission or starts the download through ApkDownload.
 * The activity registers with ApkDownload in initData and unregisters in onDestroy, and the Aria
 * listener proxy calls taskStart, running, taskComplete and taskFail on it. Each of those
 * callbacks acts only when the task key equals ApkDownload.DOWNLOAD_URL. On success it hands the
 * cached APK to the installer and exits the app; on failure it shows cancel and lifts the
 * forced-update rule.
 */
package com.talmevio.location.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.arialyy.aria.core.task.DownloadTask;
import com.quavotor.myutils.statusbar.StatusBarUtils;
import com.talmevio.location.R;
import com.talmevio.location.bean.ApkInfo;
import com.talmevio.location.databinding.ActivityAppVersionUpdateBinding;
import com.talmevio.location.download.ApkDownload;
import com.talmevio.location.utils.AppInstallUtils;
import com.talmevio.location.utils.LogUtils;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

/********************************************************
 * Decription: 此activity只用于apk下载升级展示
 *******************************************************/
public class AppVersionUpdateActivity extends BaseActivity {


    private final static String TAG = "AppVersionUpdateActivity";

    /**
     * Request code sent with the WRITE_EXTERNAL_STORAGE request and matched in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS =100;
    private static final int OPEN_SETTING = 101;

    private ActivityAppVersionUpdateBinding binding;

    /**
     * Holds must (1) or no_must (0), taken from the app info's sign. It decides whether cancel is
     * hidden and whether cancel exits the app or only closes this screen.
     */
    private int forceupdate = no_must;
    public static final int must  =1;
    public static final int no_must  =0;


    private Context context;
    private String apkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = DataBindingUtil.setContentView(this,R.layout.activity_app_version_update);
        StatusBarUtils.setTranslucentStatus(this);
        initData();
    }

    private void initData() {
        if(null == getIntent()){
            return;
        }
        ApkInfo.AppinfoBean appinfo = ((ApkInfo)getIntent().getSerializableExtra("data"))
                .getAppinfo();
        if(null == appinfo){
            return;
        }
        apkUrl = appinfo.getUrl();
        // Only a null URL stops here; it returns before registering with ApkDownload or wiring
        // either button.
        if(null == apkUrl){
            ToastUtils.showShort("下载apk的url为空!");
            return;
        }
        forceupdate = appinfo.getSign();
        // Registering before any download starts lets the task callbacks reach this activity;
        // onDestroy undoes it.
        ApkDownload.getInstance().register(this);
        if(must == forceupdate){
            binding.cancel.setVisibility(View.GONE);
        }
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPermission returns true when the permission still has to be asked for, so
                // true leads to the request and false downloads at once.
                if (checkPermission()){
                    requestPermission();
                }else {
                    startDownLoadApkTask();
                }
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (must == forceupdate) {
                    exitApp();
                } else {
                    closeActivity(AppVersionUpdateActivity.this);
                }
            }
        });
    }


    /**
     * True only below API 29 when WRITE_EXTERNAL_STORAGE is not yet granted; from API 29 on it is
     * always false.
     */
    private boolean checkPermission() {//检查权限
        // The APK goes to the app's own cache folder, which needs no storage permission; from API 29 on
        // the system no longer grants this one at all.
        return Build.VERSION.SDK_INT < 29 && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
    }


    private void startDownLoadApkTask(){
        // A GONE view takes no clicks, so hiding confirm keeps a second tap from starting another
        // download.
        binding.confirm.setVisibility(View.GONE);
        binding.message.setText("正在开启下载任务...");
        ApkDownload.getInstance().downLoadApkTask(context,apkUrl);
    }

    protected void taskStart(DownloadTask task){
        binding.confirm.setVisibility(View.GONE);
        binding.message.setText("正在下载更新...");
    }

    protected void running(DownloadTask task) {
        int percent = task.getPercent();
        String speed = task.getConvertSpeed();
        String key = task.getKey();
        // Events for other task keys are only logged; only the APK task moves the progress bar.
        if(key.equals(ApkDownload.DOWNLOAD_URL)){
            LogUtils.i(TAG,"running percent: " + percent);
            LogUtils.i(TAG,"running speed: " + speed);
            if(null != binding.progressBar) {
                binding.progressBar.setProgress(percent);
            }
        }
        LogUtils.i(TAG,"running key: " + key);
    }

    protected void taskComplete(DownloadTask task){

        String key = task.getKey();
        if(key.equals(ApkDownload.DOWNLOAD_URL)){
            // The installer gets ApkDownload.CACHE_PATH rather than a path taken from the task, so
            // that constant must match where ApkDownload saves the file.
            LogUtils.i(TAG,"APK daownload success filepath: " +ApkDownload.CACHE_PATH);
            AppInstallUtils.installApp(this, ApkDownload.CACHE_PATH);
            SPUtils.setFirstOpen(true);
            exitApp();
        }
        LogUtils.i(TAG,"taskComplete key: " + key);
    }

    void taskFail(DownloadTask task) {
        String key = task.getKey();
        if(key.equals(ApkDownload.DOWNLOAD_URL)){
            binding.message.setText("下载更新失败\n" + key);
            binding.cancel.setVisibility(View.VISIBLE);
            // Confirm is still hidden from startDownLoadApkTask, so cancel is the only button
            // left; switching to no_must makes it close this screen instead of exiting the app.
            forceupdate = no_must;
        }
        LogUtils.i(TAG,"taskFail key: " + key);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApkDownload.getInstance().unRegister(this);
    }


    private void requestPermission() {
        LogUtils.i(TAG,"requestPermission");
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.i(TAG,"checkSelfPermission");
            // Both branches make the same request; only the log line differs.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtils.i(TAG,"shouldShowRequestPermissionRationale");

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            } else {
                LogUtils.i(TAG,"requestPermissions");

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS: {
                // An empty grantResults, as when the request is interrupted, counts as a denial
                // and leads to the warning dialog.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.i(TAG,"onRequestPermissionsResult granted");
                    startDownLoadApkTask();
                } else {
                    LogUtils.i(TAG,"onRequestPermissionsResult denied");
                    showWaringDialog();
                }
                return;
            }
        }
    }


    private void showWaringDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("警告！");
        builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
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
        // Not cancelable, so the back key or an outside tap cannot dismiss it; one of the two
        // buttons must be pressed.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI opens this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));

        startActivityForResult(intent, OPEN_SETTING);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //默认的是系统返回，这里是改写返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming back means the screen can be left only through the buttons or the exit
            // after a finished download; with a forced update and cancel hidden, that leaves only
            // the download.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Lets the user name a device and enter its verification code, then registers the device and sends
 * further requests. A click on the check button makes sure both fields are filled and calls
 * addDevice. Only when that succeeds does the success dialog appear and the verification code get
 * set with the stored access token. For camera type 1, the device info is also fetched so its
 * camera count can be registered. serialCode, cameraName and cameraInfoList carry values between
 * these asynchronous steps, and the dialog's OK button closes the screen and raises the monitor
 * refresh flag.
 */
package com.talmevio.location.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.talmevio.location.R;
import com.talmevio.location.activity.BaseActivity;
import com.talmevio.location.presenter.AddDevicePresenter;
import com.talmevio.location.presenter.AddDeviceVerifyCodePresenter;
import com.talmevio.location.presenter.AddSerialNumberPresenter;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

//add verification code, when you add a device
public class AddVerificationCodeActivity extends BaseActivity {

    private Button btnCheck;
    private ImageView ivBack;
    private EditText etCameraName;
    private EditText etVerificationCode;
    private Context context = this;
    private String serialCode;
    /**
     * Camera type passed by the caller; a value of 1 also triggers the camera-count registration
     * after a successful add.
     */
    int cameraType;
    private int groupId;
    /**
     * Set on each check click and read later by addSerialNumber, so it holds the name that was
     * submitted with addDevice.
     */
    private String cameraName;
    /**
     * Starts empty and is replaced only when the device reports cameras, so an empty list means no
     * count is sent.
     */
    private List<EZCameraInfo> cameraInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_verification_code);

        Intent intent = getIntent();
        // Missing extras fall back to camera type 2 and group 1; serialCode has no default and
        // stays null when absent.
        cameraType = intent.getIntExtra("cameraType", 2);
        groupId = intent.getIntExtra("groupId", 1);
        serialCode = intent.getStringExtra("serialCode");
        intiView();
    }

    private void intiView() {
        etCameraName      = findViewById(R.id.et_camera_name);
        etVerificationCode = findViewById(R.id.et_verification_code);
        btnCheck = findViewById(R.id.btn_check);
        ivBack   = findViewById(R.id.back);

        btnCheck.setOnClickListener(v -> {
            cameraName = etCameraName.getText().toString();
            String verificationCode = etVerificationCode.getText().toString();
            // Both fields must be non-empty; otherwise no request is sent and a short toast is
            // shown instead.
            if (!cameraName.equals("") && !verificationCode.equals("")) {
                btnCheck.setBackgroundResource(R.drawable.shape_button_black_bg);
                btnCheck.setTextColor(Color.parseColor("#000000"));
                new AddDevicePresenter(this, new BasePersenter2WD.ProcessCallback() {
                    @Override
                    public void showError(String error) {
                        ToastUtils.showShort(error);
                    }

                    @Override
                    public void parseData(Object results) {
                        // Runs only on success, so a failed add shows the error toast and leaves
                        // the screen open with its input.
                        showDialogUpLoadState();
                        //Set device verification code
                        addDeviceVerifyCode();
                        // For type 1, a device whose info lists four cameras leads to
                        // addSerialNumber being called with 4.
                        if (cameraType == 1)getCameraNumber();
                    }
                }).addDevice(0, serialCode, cameraType, verificationCode, groupId, cameraName);
            } else {
                ToastUtils.showShort("请填写完整信息");
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //add device verify code
    final void addDeviceVerifyCode() {
        // Reads the code from the field again rather than taking it from the click handler.
        String verificationCode = etVerificationCode.getText().toString();

        // Sends the stored access token with the serial and code; success and failure each only
        // show a toast and do not touch the dialog already shown.
        new AddDeviceVerifyCodePresenter(this,
                new BasePersenter2WD.ProcessCallback() {
                    @Override
                    public void showError(String error) {
                        ToastUtils.showShort(error);
                    }

                    @Override
                    public void parseData(Object results) {
                        ToastUtils.showShort("验证码设置成功");
                    }
                })
                .addDeviceVerifyCode(SPUtils.getAccessToken(), serialCode, verificationCode);
    }

    final void getCameraNumber() {
        EZUtils.getDeviceInfo(serialCode, new Handler(), new EZUtils.Callback() {
            @Override
            public void onSuccess(EZDeviceInfo deviceInfo) {
                // All three checks must pass to replace the list; a device reporting zero cameras
                // or no list keeps the previous list, which starts empty.
                if (deviceInfo.getCameraNum() > 0 && deviceInfo.getCameraInfoList() != null && deviceInfo.getCameraInfoList().size() > 0)
                    cameraInfoList = deviceInfo.getCameraInfoList();
                // The count sent is the number of camera entries in the list, not the value of
                // getCameraNum.
                if (cameraInfoList.size() > 0)
                    addSerialNumber(cameraInfoList.size());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private void addSerialNumber(int number) {
        new AddSerialNumberPresenter(this, new BasePersenter2WD.ProcessCallback() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(Object results) {
                ToastUtils.showShort("添加通道号数量成功");
            }
        }).addSerialNumber(cameraName, number, serialCode);
    }

    /**
     * Shown only on the add success path; apart from the back arrow, its OK button is how this
     * flow closes the activity.
     */
    final void showDialogUpLoadState() {
        // 创建布局
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_camera_success, null, false);

        // 创建弹窗,并添加布局
        final AlertDialog dialog = new AlertDialog.Builder(this,R.style.AlertDialog)
                .setView(view)
                .create();

        // 确定按钮点击事件
        Button btnOk = view.findViewById(R.id.btn_ok);

        // Touching outside does not dismiss it, so OK is the expected way out, which sets the
        // refresh flag and finishes.
        dialog.setCanceledOnTouchOutside(false);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the static refresh flag on MonitorFragment before dismissing the dialog and
                // finishing the activity.
                MonitorFragment.refreshFlag = true;
                dialog.dismiss();
                finish();
            }
        });

        // 显示
        dialog.show();
    }
}

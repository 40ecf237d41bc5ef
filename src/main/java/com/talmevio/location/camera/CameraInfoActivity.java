/*
 * Shows the details of one camera device passed in through the intent, and lets the user rename
 * it, switch its defence status and delete it. onCreate reads the device and group name. initView
 * wires the views and asks for the current defence status, and getDeviceInfo fetches the details
 * that updataView fills in. The defence switch shares the isShowFirstStatus flag with the status
 * callbacks, so only a user tap sends a toggle request. Rename and delete go through presenters: a
 * rename re-runs getDeviceInfo to refresh the page, and a successful delete sets
 * MonitorFragment.refreshFlag and closes the screen.
 */
package com.talmevio.location.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.talmevio.location.R;
import com.talmevio.location.activity.BaseActivity;
import com.talmevio.location.bean.DeviceGroup;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.DeleteDevicePresenter;
import com.talmevio.location.presenter.RenameDevicePersenter;
import com.talmevio.location.utils.DPUtils;
import com.talmevio.location.utils.LogUtils;
import com.talmevio.location.utils.ToastUtils;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZDeviceInfo;

public class CameraInfoActivity extends BaseActivity {

    private static final String TAG = CameraInfoActivity.class.getSimpleName();
    /**
     * Device read from the "device" extra. Its serial keys every request here, and its equipment
     * picture supplies the cover image.
     */
    private DeviceGroup.ChildrenBeanX device;
    /**
     * True until the first defence status arrives and while a reported status is being shown, so
     * the switch's listener ignores the setChecked call made while showing that status.
     */
    private boolean isShowFirstStatus = true;
    /**
     * deviceSerial comes from the intent device; groupName is shown as it stands in the group row
     * by updataView.
     */
    private String deviceSerial, groupName;
    private TextView group_name, device_name, device_type, device_serial, device_online;
    private ImageView device_cover;
    private RelativeLayout device_name_rlt;
    private Switch swich_btn;
    private TextView tvDeleteDevice;
    /**
     * Serial reported by the last successful getDeviceInfo. It stays null until then, and delete
     * prefers it over deviceSerial.
     */
    private String serialCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_info);
        // Without an intent or a device extra, the layout is left unfilled and no listeners or
        // requests are set up.
        if (getIntent() == null) return;
        device = (DeviceGroup.ChildrenBeanX) getIntent().getSerializableExtra("device");
        groupName = getIntent().getStringExtra("groupName");
        if (device == null) return;
        deviceSerial = device.getSerialNumber();
        // The JSON form of the device is built only for the debug log.
        String json = new Gson().toJson(device);
        LogUtils.d(TAG, "device: " + json);
        initView();
        getDeviceInfo();
    }

    private void initView() {
        View ivBack = findViewById(R.id.back);
        group_name = findViewById(R.id.group_name);
        device_cover = findViewById(R.id.device_cover);
        device_name = findViewById(R.id.device_name);
        device_name_rlt = findViewById(R.id.device_name_rlt);
        device_type = findViewById(R.id.device_type);
        device_serial = findViewById(R.id.device_serial);
        device_online = findViewById(R.id.device_online);
        swich_btn = findViewById(R.id.swich_btn);
        tvDeleteDevice = findViewById(R.id.delete_device);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reads the defence status once to set the switch's starting position. Success and failure
        // both clear isShowFirstStatus, so toggles are ignored until this answer arrives.
        EZUtils.getDeviceInfo(deviceSerial, new Handler(), new EZUtils.Callback() {
            @Override
            public void onSuccess(EZDeviceInfo info) {
                //true-开启；false-关闭
                if (info.getDefence() == EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN.getStatus()) {
                    swich_btn.setChecked(true);
                    swich_btn.setText("已开启");
                } else {
                    swich_btn.setText("已关闭");
                    swich_btn.setChecked(false);
                }
                // Cleared only after setChecked, so the listener's early return swallows the
                // programmatic change made just above.
                isShowFirstStatus = false;
            }

            @Override
            public void onFail(String msg) {
                isShowFirstStatus = false;
                ToastUtils.showShort(msg);

            }
        });
        //重命名
        device_name_rlt.setOnClickListener(view -> {
            // The dialog starts from the name currently shown, which updataView last set from the
            // fetched device info.
            String oldName = device_name.getText().toString();
            DialogUtils.showDialogRenameGroup(this, "重命名", oldName, new DialogUtils.OnClickListener() {
                @Override
                public void onConfirm(DialogInterface dialogInterface, String name, boolean flag) {
                    dialogInterface.dismiss();
                    // The dialog is dismissed before the request, so it is gone whether the rename
                    // succeeds or fails.
                    renameDevice(name);
                }

                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });
        });
        //防区布撤防
        swich_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips the programmatic change made while showing a reported status.
                if (isShowFirstStatus) return;
                // The pending label follows the position the user just moved to, before the device
                // confirms it.
                if (isChecked) {
                    swich_btn.setText("正在开启...");
                } else {
                    swich_btn.setText("正在关闭...");
                }
                // The request toggles rather than sets, so isChecked is not sent; the defence
                // status in the reply decides the final switch position.
                EZUtils.toggleDefence(deviceSerial, new Handler(), new EZUtils.Callback() {
                    @Override
                    public void onSuccess(EZDeviceInfo info) {
                        // Raised around setChecked so this listener ignores the change it
                        // triggers; without it, showing the confirmed status would send another
                        // toggle.
                        isShowFirstStatus = true;
                        if (info.getDefence() == EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN.getStatus()) {
                            swich_btn.setChecked(true);
                            swich_btn.setText("已开启");
                        } else {
                            swich_btn.setChecked(false);
                            swich_btn.setText("已关闭");
                        }
                        isShowFirstStatus = false;
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showShort(msg);
                        // On failure the switch keeps the position the user chose; only the label
                        // changes.
                        swich_btn.setText("点击请重试");
                    }
                });
            }
        });

        //删除摄像机
        tvDeleteDevice.setOnClickListener(view -> {
            //删除设备
            showDialogDeleteCamera();
        });
    }

    //删除摄像机
    private void showDialogDeleteCamera() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_check_delete, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(inflate).create();
        TextView tv_delete_message = inflate.findViewById(R.id.tv_delete_message);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_check = inflate.findViewById(R.id.tv_check);
        tv_delete_message.setText("是否确认删除该摄像机？");
        tv_cancel.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        tv_check.setOnClickListener(view -> {
            // serialCode is set only by a successful getDeviceInfo; until then the serial from the
            // intent is used.
            new DeleteDevicePresenter(this, new BasePersenter2WD.ProcessCallback() {
                @Override
                public void showError(String msg) {
                    ToastUtils.showShort(msg);
                }

                @Override
                public void parseData(Object data) {
                    // Sets MonitorFragment's static refreshFlag, then dismisses the dialog and
                    // closes this screen. On error only a toast is shown and the dialog stays
                    // open.
                    MonitorFragment.refreshFlag = true;
                    alertDialog.dismiss();
                    finish();
                }
            }).deleteDevice(0, serialCode != null ? serialCode : deviceSerial, 2);
        });
        alertDialog.show();
    }

    //重命名
    private void renameDevice(String name) {
        // On success the presenter's message is shown and the details are fetched again, so the
        // name row shows the name the server now reports.
        new RenameDevicePersenter(this, new BasePersenter2WD.ProcessCallback<String>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void parseData(String data) {
                ToastUtils.showShort(data);
                getDeviceInfo();
            }
        }).remaneDevice(name, deviceSerial, 0);
    }

    /**
     * On success, stores the reported serial in serialCode and refreshes the views. On failure,
     * shows the message and leaves the views as they were.
     */
    private void getDeviceInfo() {
        //获取设备信息
        EZUtils.getDeviceInfo(deviceSerial, new Handler(), new EZUtils.Callback() {
            @Override
            public void onSuccess(EZDeviceInfo info) {
                serialCode = info.getDeviceSerial();
                updataView(info);
                String json = new Gson().toJson(info);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private void updataView(EZDeviceInfo info) {
        group_name.setText(groupName);
        device_name.setText(info.getDeviceName());
        device_type.setText(info.getDeviceType());
        device_serial.setText("序列号：" + info.getDeviceSerial());
        // A status of 1 shows as online; any other value shows as offline.
        device_online.setText(info.getStatus() == 1 ? "在线" : "不在线");
        // The cover comes from the intent device, not from the fetched info, so a refresh after a
        // rename does not change it.
        loadImage(this, device_cover, device.getEquipmentPicture());
    }

    /**
     * Loads url into imageView with rounded corners of DPUtils.dp2px(5). Both the memory cache and
     * the disk cache are skipped, so each call fetches the image anew. The camera mipmap shows
     * while loading and the fail picture shows on error.
     */
    public static void loadImage(Context mContext, ImageView imageView, String url) {
        Glide.with(mContext).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DPUtils.dp2px(5))))
                .placeholder(R.mipmap.camera) //正在加载中的图片
                .error(R.drawable.event_list_fail_pic) //加载失败的图片
                .into(imageView);
    }
}

/*
 * Shows one recorder device passed in the intent and its linked cameras in a two-column grid, and
 * lets the user delete the device, rename a channel, set a channel's sort id or open live view.
 * onCreate reads the "device" extra and calls getDeviceInfo, which asks EZUtils for the cloud
 * device info. On success, addCameraCover matches cloud cameras to the local children by channel
 * number into tempCameraList, and updataView fills the header and hands that list to the adapter.
 * The adapter then asks for snapshots through getCaptureCamera, whose callbacks fill a shared map
 * and refresh only the matching row. Rename and sort edits go through presenters and call
 * getDeviceInfo again once they succeed.
 */
package com.talmevio.location.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lihang.ShadowLayout;
import com.talmevio.location.R;
import com.talmevio.location.activity.BaseActivity;
import com.talmevio.location.bean.DeviceGroup;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.DeleteDevicePresenter;
import com.talmevio.location.presenter.RenameDevicePersenter;
import com.talmevio.location.presenter.SortNVRCameraPresenter;
import com.talmevio.location.utils.DPUtils;
import com.talmevio.location.utils.LogUtils;
import com.talmevio.location.utils.ScreenUtils;
import com.talmevio.location.utils.ToastUtils;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DeviceInfoActivity extends BaseActivity {
    private static final String TAG = DeviceInfoActivity.class.getSimpleName();
    private String deviceSerial;
    private String devicePicture;
    private EZDeviceInfo deviceInfo;
    private ImageView device_picture;
    private TextView loading_tv, device_name, device_type, device_serial, device_online, camera_amount;
    private TextView tvDeleteDevice;
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * Cameras that matched a child's channel number, in the children's sorted order. The adapter
     * keeps this same list object, not a copy, so clearing it in addCameraCover also empties the
     * adapter's rows.
     */
    private List<EZCameraInfo> tempCameraList = new ArrayList<>();
    private String groupName;
    private DeviceGroup.ChildrenBeanX myDevice;
    private String storageStatus = "检测中...";
    /**
     * Serial reported by the cloud device info; it stays null until the first successful
     * getDeviceInfo.
     */
    private String serialCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        initView();
        // Without an intent or a "device" extra, no lookup is made and the screen keeps its empty
        // views.
        if (getIntent() == null) {
            return;
        }
        groupName = getIntent().getStringExtra("groupName");
        myDevice = (DeviceGroup.ChildrenBeanX) getIntent().getSerializableExtra("device");
        if (myDevice == null) {
            return;
        }
        deviceSerial = myDevice.getSerialNumber();
        devicePicture = myDevice.getEquipmentPicture();
        // getDeviceInfo answers later through its callback, while the picture from the local
        // record loads at once.
        getDeviceInfo();
        loadImage(this, device_picture, devicePicture);

    }

    private void initView() {
        View back = findViewById(R.id.back);
        device_picture = findViewById(R.id.device_picture);
        device_name = findViewById(R.id.device_name);
        device_type = findViewById(R.id.device_type);
        device_serial = findViewById(R.id.device_serial);
        device_online = findViewById(R.id.device_online);
        camera_amount = findViewById(R.id.camera_amount);//相机数量
        loading_tv = findViewById(R.id.loading_tv);//加载数据
        tvDeleteDevice = findViewById(R.id.delete_device);//删除nvr和下面的相机

        recyclerView = findViewById(R.id.recyclerView);
        // Two columns; setItemLayoutParams sizes each item to half the screen width minus margins.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvDeleteDevice.setOnClickListener(view -> showDialogDeleteNVRCamera());
    }

    /**
     * 点击删除NVR按钮 也相当于删除所有的NVR下面的camera
     */
    private void showDialogDeleteNVRCamera() {
        // Inflated with no parent, so the dialog supplies the layout params once setView attaches
        // it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_check_delete, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog)
                .setView(view).create();
        TextView tvMessage = view.findViewById(R.id.tv_delete_message);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvCheck = view.findViewById(R.id.tv_check);
        tvMessage.setText("是否确认删除该NVR及下面所有摄像机？");

        tvCancel.setOnClickListener(view1 -> dialog.dismiss());
        tvCheck.setOnClickListener(view1 -> {
            DeleteDevicePresenter deleteDevicePresenter = new DeleteDevicePresenter(this, new BasePersenter2WD.ProcessCallback() {

                @Override
                public void showError(String error) {
                    ToastUtils.showShort(error);
                }

                @Override
                public void parseData(Object data) {
                    // Static flag that MonitorFragment reads to know it must reload its list after
                    // this screen changes devices.
                    MonitorFragment.refreshFlag = true;
                    dialog.dismiss();
                    finish();
                }
            });
            // serialCode is assigned only in the getDeviceInfo success callback; until then the
            // serial from the intent extra is used.
            deleteDevicePresenter.deleteDevice(0, serialCode != null ? serialCode : deviceSerial, 1);
        });
        dialog.show();
    }

    /**
     * 获取nvr下面的所有摄像机，并显示
     */
    private void getDeviceInfo() {
        // A Handler created here on the main thread is bound to the main looper.
        EZUtils.getDeviceInfo(deviceSerial, new Handler(), new EZUtils.Callback() {
            @Override
            public void onSuccess(EZDeviceInfo t) {
                serialCode = t.getDeviceSerial();
                // addCameraCover must run before updataView, because the adapter's setData reads
                // tempCameraList, which only addCameraCover fills.
                addCameraCover(t);
                updataView(t);
                LogUtils.d("-----EZDeviceInfo json: ", new Gson().toJson(t));
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 给每个摄像机加上通道封面图
     */
    private EZDeviceInfo addCameraCover(EZDeviceInfo t) {
        // Cleared first, so if myDevice, t or the camera list is null, the grid ends up with no
        // rows.
        tempCameraList.clear();
        if (myDevice == null || t == null) {
            return t;
        }

        // Sorted in place, so this also reorders myDevice's own children list, in which the
        // serial-edit click later finds a row's child by channel number.
        List<DeviceGroup.ChildrenBeanX.ChildrenBean> mList1 = myDevice.getChildren();
        //降序排序
        Collections.sort(mList1, new Comparator<DeviceGroup.ChildrenBeanX.ChildrenBean>() {
            @Override
            public int compare(DeviceGroup.ChildrenBeanX.ChildrenBean o1, DeviceGroup.ChildrenBeanX.ChildrenBean o2) {
                // Descending by serial: serials 3, 7, 5 come out as 7, 5, 3.
                return o2.getSerial() - o1.getSerial();
            }
        });

        List<EZCameraInfo> cameraInfoList = t.getCameraInfoList();
        if (cameraInfoList == null) {
            return t;
        }
        // The outer loop walks the children and the inner loop walks the cameras, so rows follow
        // children order. For example, children channels [2, 1] and cameras [1, 2] give [camera 2,
        // camera 1]. A camera matching no child is left out, and one matching two children is
        // added twice.
        for (int i = 0; i < mList1.size(); i++) {
            DeviceGroup.ChildrenBeanX.ChildrenBean childrenBean = mList1.get(i);
            for (int j = 0; j < cameraInfoList.size(); j++) {
                EZCameraInfo ezCameraInfo = cameraInfoList.get(j);
                if (childrenBean.getChannelNumber() != ezCameraInfo.getCameraNo()) {
                    continue;
                }
                // The channel picture is stored on the SDK object so that onBindViewHolder can
                // pass it to EZUtils.loadImage next to the snapshot URL.
                ezCameraInfo.setCameraCover(childrenBean.getChannelPicture());
                tempCameraList.add(ezCameraInfo);
            }
        }
        return t;
    }

    /**
     * 更新视图
     */
    private void updataView(EZDeviceInfo t) {
        deviceInfo = t;
        device_name.setText(t.getDeviceName());
        device_type.setText("型号：" + t.getDeviceType());
        device_serial.setText("序列号：" + t.getDeviceSerial());
        // A status of 1 reads as online; any other value reads as offline.
        device_online.setText((t.getStatus() == 1) ? "在线" : "不在线");
        List<EZCameraInfo> cameraInfoList = t.getCameraInfoList();
        // The count comes from the full cloud camera list, not from the matched rows, so it can
        // differ from the number of grid items.
        int size = (cameraInfoList == null) ? 0 : cameraInfoList.size();
        camera_amount.setText("关联的视频源" + "（" + size + "）");
        myAdapter.setData(t);
    }

    /**
     * serialManagerId is the child's id, num is the value to prefill unless it is -1, and position
     * is the child's index in myDevice's children.
     */
    private void showDialogAddSerial(int serialManagerId, int num, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_camera_serial, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(view).create();
        EditText etNumber = view.findViewById(R.id.et_camera_serial);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        if (num != -1) {
            etNumber.setText(String.valueOf(num));
        }
        // The dialog can only be left through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strNum = etNumber.getText().toString();
                // Only empty text is rejected before parsing.
                if (!strNum.equals("")) {
                    int number = Integer.parseInt(strNum);
                    addCameraSerial(serialManagerId, number,position);
                    dialog.dismiss();
                } else {
                    ToastUtils.showShort("请填写排序id");
                }
            }
        });
        dialog.show();
        // Sized after show(): a 1080 px wide screen gives 1080 / 5 * 4 = 864 px.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void addCameraSerial(int id, int serial, int position) {
        //传入摄像机的id和序号，设置摄像机的排序
        SortNVRCameraPresenter presenter = new SortNVRCameraPresenter(this, new BasePersenter2WD.ProcessCallback() {
            @Override
            public void showError(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void parseData(Object data) {
                ToastUtils.showShort("设置排序id成功");

                // position is the index in the children of the child matching the row's camera. Once
                // the new serial is set, the list is re-sorted so its order matches what
                // addCameraCover builds.
                List<DeviceGroup.ChildrenBeanX.ChildrenBean> mList = myDevice.getChildren();
                // The local record takes the new serial too, so the next addCameraCover sorts by
                // it without reloading the group.
                mList.get(position).setSerial(serial);
                //降序排序
                Collections.sort(mList, new Comparator<DeviceGroup.ChildrenBeanX.ChildrenBean>() {
                    @Override
                    public int compare(DeviceGroup.ChildrenBeanX.ChildrenBean o1, DeviceGroup.ChildrenBeanX.ChildrenBean o2) {
                        return o2.getSerial() - o1.getSerial();
                    }
                });
                // The device info is fetched again, and tempCameraList is rebuilt in the new order
                // when the reply arrives. notifyDataSetChanged redraws now from whatever the list
                // holds at this moment.
                getDeviceInfo();
                myAdapter.notifyDataSetChanged();
                MonitorFragment.refreshFlag = true;

            }
        });
        presenter.sortNVRCamera(id, serial);
    }

    /**
     * 获取摄像头画面
     */
    private void getCaptureCamera(List<EZCameraInfo> mList) {
        // A fresh map for each call. The adapter keeps whichever map last reported a snapshot, so
        // snapshots gathered by an earlier call stop showing once a later call reports.
        HashMap<Integer, String> cameraCoverMap = new HashMap<>();
        EZUtils.getCaptureCamera(mList, new Handler(), new EZUtils.CaptureCallback() {
            @Override
            public void onComplete(String string, int cameraNo, String url) {
                cameraCoverMap.put(cameraNo, url);
                // Passing cameraNo lets the adapter redraw just the row for that camera instead of
                // the whole grid.
                myAdapter.setCameraCoverMap(cameraCoverMap, cameraNo);

            }
        });
    }

    /**
     * 编辑通道名称
     */
    private void editChannelName(String name, EZCameraInfo mEzCameraInfo) {
        RenameDevicePersenter renameDevicePersenter = new RenameDevicePersenter(this, new BasePersenter2WD.ProcessCallback<String>() {
            @Override
            public void showError(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void parseData(String data) {
                ToastUtils.showShort(data);
                getDeviceInfo();
            }
        });
        // The channel is addressed by the camera's device serial plus its camera number.
        renameDevicePersenter.remaneDevice(name, mEzCameraInfo.getDeviceSerial(), mEzCameraInfo.getCameraNo());
    }

    /**
     * 设置条目宽高
     */
    private void setItemLayoutParams(ShadowLayout shadowLayout) {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        ViewGroup.LayoutParams layoutParams = shadowLayout.getLayoutParams();
        // Layout params that are not margin-capable are wrapped, so setMargins below always has an
        // object that holds margins.
        ViewGroup.MarginLayoutParams lps = layoutParams instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) layoutParams
                : new ViewGroup.MarginLayoutParams(layoutParams);
        //margin: top 10dp, 左右 5dp
        int top = MyUtils.dp2px(10);
        int left = MyUtils.dp2px(5);
        int right = MyUtils.dp2px(5);
        lps.setMargins(left, top, right, 0);
        // With 5 dp = 15 px on a 1080 px screen: (1080 - 2 * (15 + 15)) / 2 = 510 px per item.
        lps.width = (screenWidth - 2 * (left + right)) / 2;
        lps.height = MyUtils.dp2px(180);
        shadowLayout.setLayoutParams(lps);
    }

    /**
     * Binds one card per matched camera. The camera list, device status and snapshot map are all
     * pushed in from the activity.
     */
    private class MyAdapter extends RecyclerView.Adapter {
        private List<EZCameraInfo> cameraInfoList;
        /**
         * Status of the whole device, shown on every row.
         */
        private int status;
        /**
         * Null until the first snapshot arrives; before that, rows bind text only.
         */
        private HashMap<Integer, String> cameraCoverMap;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_device_info_item, parent, false);
            ShadowLayout shadowLayout = inflate.findViewById(R.id.shadowLayout);
            setItemLayoutParams(shadowLayout);
            return new MyViewHoler(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // With no cameras, nothing is bound.
            if (cameraInfoList == null || cameraInfoList.size() <= 0) {
                return;
            }
            MyViewHoler hd = (MyViewHoler) holder;
            // Stored on the holder because the click listeners are set once in the constructor,
            // while rows are recycled across positions.
            hd.setPosition(position);
            EZCameraInfo ezCameraInfo = cameraInfoList.get(position);
            String cameraName = ezCameraInfo.getCameraName();
            String cameraCover = ezCameraInfo.getCameraCover();
            hd.camera_name.setText("名称：" + cameraName);
            String statuText = (status == 1) ? "在线" : "不在线";
            hd.camera_stauts.setText(statuText);

            // No image request is made until at least one snapshot has come back; after that, rows
            // without a snapshot get a null capture URL plus their channel picture.
            if (cameraCoverMap != null) {
                String captureUrl = cameraCoverMap.get(ezCameraInfo.getCameraNo());
                EZUtils.loadImage(DeviceInfoActivity.this, hd.cover_image, captureUrl, cameraCover);
            }
        }

        @Override
        public int getItemCount() {
            return cameraInfoList == null ? 0 : cameraInfoList.size();
        }

        public void setData(EZDeviceInfo t) {
            // The rows come from the matched list built by addCameraCover, not from t's own camera
            // list; t only supplies the status.
            cameraInfoList = tempCameraList;
            status = t.getStatus();
            // Each setData starts a new round of snapshot requests for every row.
            getCaptureCamera(cameraInfoList);
            notifyDataSetChanged();
        }

        public void setCameraCoverMap(HashMap<Integer, String> cameraCoverMap, int cameraNo) {
            this.cameraCoverMap = cameraCoverMap;
            for (int i = 0; i < cameraInfoList.size(); i++) {
                EZCameraInfo ezCameraInfo = cameraInfoList.get(i);
                // Only the first row with this camera number is redrawn.
                if (ezCameraInfo.getCameraNo() == cameraNo) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        private class MyViewHoler extends RecyclerView.ViewHolder {
            private final ImageView cover_image;
            private final TextView camera_name, camera_stauts;
            /**
             * Index of the row this holder was last bound to; the click handlers read it.
             */
            private int position;

            public MyViewHoler(@NonNull View itemView) {
                super(itemView);
                cover_image = itemView.findViewById(R.id.cover_image);
                camera_name = itemView.findViewById(R.id.camera_name);
                camera_stauts = itemView.findViewById(R.id.camera_status);
                ImageView edit_channel_name = itemView.findViewById(R.id.edit_channel_name);
                ImageView edit_channel_serial = itemView.findViewById(R.id.edit_channel_serial);

                cover_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selected camera and the whole device info go to the live-play screen
                        // under the SDK's extra keys.
                        EZCameraInfo mEzCameraInfo = cameraInfoList.get(position);
                        Intent intent = new Intent(DeviceInfoActivity.this, EZRealPlayActivity.class);
                        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", mEzCameraInfo);
                        intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                        startActivity(intent);
                    }
                });

                //修改通道名称
                edit_channel_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EZCameraInfo mEzCameraInfo = cameraInfoList.get(position);
                        DialogUtils.showDialogRenameGroup(DeviceInfoActivity.this, "编辑摄像机名称", mEzCameraInfo.getCameraName(), new DialogUtils.OnClickListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog, String deviceName, boolean isGroupName) {
                                dialog.dismiss();
                                editChannelName(deviceName, mEzCameraInfo);
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                });

                edit_channel_serial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Finds the child whose channel number matches this row's camera.
                        EZCameraInfo rowCamera = cameraInfoList.get(position);
                        List<DeviceGroup.ChildrenBeanX.ChildrenBean> children = myDevice.getChildren();
                        // If no child has this row's channel number, the first child is used.
                        int childIndex = 0;
                        for (int k = 0; k < children.size(); k++) {
                            if (children.get(k).getChannelNumber() == rowCamera.getCameraNo()) {
                                childIndex = k;
                                break;
                            }
                        }
                        DeviceGroup.ChildrenBeanX.ChildrenBean childrenBean = children.get(childIndex);
                        int serial = (childrenBean.getSerial());
                        if (String.valueOf(serial).equals("")) {
                            serial = -1;
                        }
                        // childIndex is passed on as the position that addCameraSerial later
                        // updates in the children list.
                        showDialogAddSerial(childrenBean.getId(),serial,childIndex);
                    }
                });
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }

    /**
     * Neither memory nor disk caching is used, so every call fetches the picture again. The camera
     * icon shows while it loads and the failure picture shows on error.
     */
    public static void loadImage(Context context, ImageView view, String url) {
        Glide.with(context)
                .load(url)
                .skipMemoryCache(true) //跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)//禁止Glide进行本地缓存
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DPUtils.dp2px(5)))) // 图片圆角为5dp
                .placeholder(R.mipmap.camera)
                .error(R.drawable.event_list_fail_pic)
                .into(view);

    }
}

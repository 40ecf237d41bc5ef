/*
 * Shows the cameras of one device in a two-column grid and opens live playback when a cover image
 * is tapped. onCreate reads a serialized device from the intent, then asks EZUtils for that
 * device's info. On success, addCameraCover matches the device's children to camera channels by
 * channel number, copies each match's channel picture as its cover and collects the matches into
 * tempCameraList. The adapter then shows that list. setData also starts one background thread per
 * camera to request a snapshot; each result is posted to the UI thread, stored in a shared map,
 * and only that camera's row is refreshed.
 */
package com.talmevio.location.camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lihang.ShadowLayout;
import com.talmevio.location.R;
import com.talmevio.location.activity.BaseActivity;
import com.talmevio.location.bean.DeviceGroup;
import com.talmevio.location.utils.DPUtils;
import com.talmevio.location.utils.ScreenUtils;
import com.talmevio.location.utils.ToastUtils;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class EZCameraListActivity extends BaseActivity {

    private static final String TAG = EZCameraListActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    /**
     * Taken from the intent's device serial number and used as the key for the device-info
     * request.
     */
    public String deviceSerial;
    private MyAdapter myAdapter;
    /**
     * Stays null until the device-info request succeeds; it is passed to the playback screen on
     * every cover tap.
     */
    private EZDeviceInfo deviceInfo;
    /**
     * Only ever appended to, in addCameraCover; the adapter keeps this same list instance as its
     * data, so its order is the grid order.
     */
    private List<EZCameraInfo> tempCameraList = new ArrayList<>();
    private DeviceGroup.ChildrenBeanX myDevice;
    private TextView tvDeviceManagement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera_list);
        recyclerView = findViewById(R.id.recyclerView);
        View back = findViewById(R.id.back);
        tvDeviceManagement = findViewById(R.id.tv_device_management);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listener is attached before the intent checks below, so it can pass a null device if
        // the intent lacked one.
        tvDeviceManagement.setOnClickListener(v -> {
            Intent intent = new Intent(this, CameraManagementActivity.class);
            intent.putExtra("device", myDevice);
            startActivity(intent);
        });
        // These early returns happen before any layout manager or adapter is set, so the grid
        // stays blank.
        if (getIntent() == null) {
            return;
        }
        myDevice = (DeviceGroup.ChildrenBeanX) getIntent().getSerializableExtra("device");
        if (myDevice == null) {
            return;
        }
        deviceSerial = myDevice.getSerialNumber();
        // The two columns match setItemLayoutParams, which sizes each item to half the screen
        // width minus margins.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        // Without network the adapter is already attached but never gets data, so getItemCount
        // returns 0 and the grid is empty.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            Toast.makeText(this, "没有连接网络", Toast.LENGTH_LONG).show();
            return;
        }

        // The callback parameter shadows the deviceInfo field, which is why the field is assigned
        // through EZCameraListActivity.this.
        EZUtils.getDeviceInfo(deviceSerial, new Handler(), new EZUtils.Callback() {
            @Override
            public void onSuccess(EZDeviceInfo deviceInfo) {
                deviceInfo = addCameraCover(deviceInfo);
                EZCameraListActivity.this.deviceInfo = deviceInfo;
                myAdapter.setData(deviceInfo);
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Sorts the device's children in place, so myDevice's own list is reordered. It then walks
     * children in that order and appends every camera whose number equals the child's channel
     * number. Example: children (serial 1, channel 2) and (serial 3, channel 1) sort to serial 3
     * first, giving [camera 1, camera 2]. A camera with no matching child is left out, and one
     * matched by two children is added twice.
     */
    private EZDeviceInfo addCameraCover(EZDeviceInfo deviceInfo) {

        if (myDevice == null || deviceInfo == null || deviceInfo.getCameraInfoList() == null) {
            return deviceInfo;
        }
        List<DeviceGroup.ChildrenBeanX.ChildrenBean> coverChildren = myDevice.getChildren();
        Collections.sort(coverChildren, new Comparator<DeviceGroup.ChildrenBeanX.ChildrenBean>() {
            @Override
            public int compare(DeviceGroup.ChildrenBeanX.ChildrenBean o1, DeviceGroup.ChildrenBeanX.ChildrenBean o2) {
                // o2 minus o1 puts higher serial values first.
                return o2.getSerial() - o1.getSerial();
            }
        });
        List<EZCameraInfo> cameraInfoList = deviceInfo.getCameraInfoList();
        for (int i = 0; i < coverChildren.size(); i++) {
            DeviceGroup.ChildrenBeanX.ChildrenBean coverDevice = coverChildren.get(i);
            for (int j = 0; j < cameraInfoList.size(); j++) {
                EZCameraInfo cameraInfo = cameraInfoList.get(j);
                if (coverDevice.getChannelNumber() == cameraInfo.getCameraNo()) {
                    cameraInfo.setCameraCover(coverDevice.getChannelPicture());
                    tempCameraList.add(cameraInfo);
                }
            }
        }
        return deviceInfo;


    }

    /**
     * Collapses a non-positive camera count, a null list or an empty list to null. Otherwise it
     * returns the SDK's own list rather than a copy made here.
     */
    public static List<EZCameraInfo> getCameraInfoListFromDevice(EZDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        if (deviceInfo.getCameraNum() <= 0
                || deviceInfo.getCameraInfoList() == null
                || deviceInfo.getCameraInfoList().size() <= 0) {
            return null;
        } else {
            return deviceInfo.getCameraInfoList();
        }
    }

    private class MyAdapter extends RecyclerView.Adapter {

        private List<EZCameraInfo> cameraInfos;
        /**
         * One device-wide status shared by every row; only the value 1 shows the online text.
         */
        private int status;
        /**
         * Shared with getCaptureCamera's threads. It stays null until the first snapshot result
         * arrives, so no cover image is loaded before then.
         */
        private HashMap<Integer, String> cameraCoverMap;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_list_item, parent, false);
            ShadowLayout shadowLayout = view.findViewById(R.id.shadowLayout);
            // Sizing happens once per created holder, not on each bind.
            setItemLayoutParams(shadowLayout);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (cameraInfos == null || cameraInfos.size() <= 0) {
                return;
            }

            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The holder keeps the bound position so its click listener opens the camera currently
            // shown, even after recycling.
            myViewHolder.setPosition(position);
            EZCameraInfo cameraInfo = cameraInfos.get(position);
            String cameraCover = cameraInfo.getCameraCover();
            String cameraName = cameraInfo.getCameraName();
            myViewHolder.name.setText(cameraName);
            String str = "";
            if (status == 1) {
                str = "在线";
            } else {
                str = "不在线";
            }
            myViewHolder.status.setText(str);
            if (cameraCoverMap != null) {
                // Null until this camera's snapshot result arrives; EZUtils.loadImage receives
                // both the snapshot URL and the channel picture.
                String cover = cameraCoverMap.get(cameraInfo.getCameraNo());
                EZUtils.loadImage(EZCameraListActivity.this, myViewHolder.imageView, cover, cameraCover);
            }
        }

        @Override
        public int getItemCount() {
            return cameraInfos == null ? 0 : cameraInfos.size();
        }

        /**
         * The rows come from tempCameraList, which addCameraCover has already filled, not from
         * deviceInfo's list. Snapshot threads are started before the first notify, but their
         * results are posted back to the UI thread.
         */
        public void setData(EZDeviceInfo deviceInfo) {
            status = deviceInfo.getStatus();
            this.cameraInfos = tempCameraList;
            getCaptureCamera(cameraInfos);
            notifyDataSetChanged();
        }

        /**
         * The same map instance is passed on every call. Only the first row with this camera
         * number is refreshed, and the method relies on setData having set cameraInfos.
         */
        public void setCameraCoverMap(HashMap<Integer, String> cameraCoverMap, int cameraNo) {

            this.cameraCoverMap = cameraCoverMap;
            for (int i = 0; i < cameraInfos.size(); i++) {
                if (cameraInfos.get(i).getCameraNo() == cameraNo) {
                    notifyItemChanged(i);
                    return;
                }
            }
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {

            private final ImageView imageView;
            private final TextView name;
            private final TextView status;
            private int position;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.cover_image);
                name = itemView.findViewById(R.id.device_name);
                status = itemView.findViewById(R.id.camera_status);
                // The listener reads position and cameraInfos at click time, not when the holder
                // is created.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(EZCameraListActivity.this, EZRealPlayActivity.class);
                        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfos.get(position));
                        intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                        startActivity(intent);
                    }
                });
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }

    private void setItemLayoutParams(ShadowLayout shadowLayout) {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        ViewGroup.LayoutParams layoutParams = shadowLayout.getLayoutParams();
        // Layout params that lack margins are wrapped so that setMargins can be applied.
        ViewGroup.MarginLayoutParams layoutParams1 = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : new ViewGroup.MarginLayoutParams(layoutParams);
        int dp2px = DPUtils.dp2px(10);
        int dp2px2 = DPUtils.dp2px(5);
        int dp2px3 = DPUtils.dp2px(5);
        layoutParams1.setMargins(dp2px2, dp2px, dp2px3, 0);
        // Example: on a 1080 px screen at density 3, each 5 dp margin is 15 px, so the width is
        // (1080 - 30 * 2) / 2 = 510 px.
        layoutParams1.width = (screenWidth - (dp2px2 + dp2px3) * 2) / 2;
        layoutParams1.height = DPUtils.dp2px(180);
        shadowLayout.setLayoutParams(layoutParams1);
    }

    private void getCaptureCamera(List<EZCameraInfo> cameraInfos) {

        // One map per call, filled only inside runOnUiThread blocks, so it is changed only on the
        // main thread.
        HashMap<Integer, String> cameraCoverMap = new HashMap<>();
        for (int i = 0; i < cameraInfos.size(); i++) {
            EZCameraInfo ezCameraInfo = cameraInfos.get(i);
            int cameraNo = ezCameraInfo.getCameraNo();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This blocking SDK call is why each camera gets its own thread instead of
                        // running on the main thread.
                        String capturePictureUrl = EZOpenSDK.getInstance().captureCamera(ezCameraInfo.getDeviceSerial(), cameraNo);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Log.d(TAG, "run: " + cameraNo + "  " + capturePictureUrl);
                                cameraCoverMap.put(cameraNo, capturePictureUrl);
                                myAdapter.setCameraCoverMap(cameraCoverMap, cameraNo);
                            }
                        });
                    } catch (BaseException e) {
                        // Gson serializes the exception so its fields show up in the error log.
                        String errorJson = new Gson().toJson(e);
                        Log.e(TAG, "获取抓拍失败: " + errorJson);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Log.d(TAG, "run: " + cameraNo);
                                // An empty string is stored on failure so the row is still
                                // refreshed, and the image loader still gets the channel picture.
                                cameraCoverMap.put(cameraNo, "");
                                myAdapter.setCameraCoverMap(cameraCoverMap, cameraNo);
                            }
                        });
                    }
                }
            }).start();

        }
    }
}

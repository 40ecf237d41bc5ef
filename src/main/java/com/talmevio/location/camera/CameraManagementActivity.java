/*
 * Lists the channels of one multi-channel device passed in through the intent, and lets the user
 * add a channel by number and name or delete the selected channels. onCreate fetches the device
 * info, and addCameraCover matches the reported channels against the intent device's children by
 * channel number. It copies each child's picture as a cover and collects the matches in
 * tempCameraList, which the adapter shows. Each setData call starts one background capture per
 * listed channel, and every result goes into a shared cover map before that row is redrawn.
 * Tapping a row toggles it in cameraMap, and the delete dialog sends one request per selected
 * entry.
 */
package com.talmevio.location.camera;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talmevio.location.R;
import com.talmevio.location.activity.BaseActivity;
import com.talmevio.location.bean.DeviceGroup;
import com.talmevio.location.presenter.AddDevicePresenter;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.DeleteDevicePresenter;
import com.talmevio.location.utils.ToastUtils;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraManagementActivity extends BaseActivity {
    private static final String TAG = CameraManagementActivity.class.getSimpleName();
    /**
     * Serial of the intent device, used only to fetch the device info. Add and delete requests
     * send serialCode, which comes from the first child.
     */
    public String deviceSerial;
    private RecyclerView rvCameraList;
    /**
     * Selected channels keyed by camera name, so two channels with the same name share one entry.
     * An empty map means nothing is selected, and delete is refused.
     */
    private Map<String, EZCameraInfo> cameraMap = new HashMap<>();
    /**
     * Filled by addCameraCover and changed by add and delete; the adapter shows this same list
     * object.
     */
    private List<EZCameraInfo> tempCameraList = new ArrayList<>();
    private LinearLayout llAddCamera;
    private LinearLayout llDeleteCamera;
    private String serialCode;
    /**
     * childrenBean, groupId and serialCode all come from the first child of the intent device, so
     * onCreate needs at least one child.
     */
    private DeviceGroup.ChildrenBeanX.ChildrenBean childrenBean;
    private DeviceGroup.ChildrenBeanX myDevice;
    private int groupId;
    MyAdapter myAdapter;
    /**
     * Device info from onCreate's fetch. It is null until the fetch succeeds, and a successful add
     * refreshes the list only when it is set.
     */
    EZDeviceInfo myDeviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_management);
        myDevice = (DeviceGroup.ChildrenBeanX) getIntent().getSerializableExtra("device");
        if (myDevice != null) {
            childrenBean = myDevice.getChildren().get(0);
            groupId = childrenBean.getGroupId();
            serialCode = childrenBean.getSerialNumber();
            deviceSerial = myDevice.getSerialNumber();
        }
        //获取设备信息
        EZUtils.getDeviceInfo(deviceSerial, new Handler(), new EZUtils.Callback() {
            @Override
            public void onSuccess(EZDeviceInfo info) {
                addCameraCover(info);
                myAdapter.setData(info);
                myDeviceInfo = info;
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });

        initView();
    }

    private void initView() {
        llAddCamera = (LinearLayout) findViewById(R.id.ll_add_camera);
        llDeleteCamera = (LinearLayout) findViewById(R.id.ll_delete_camera);
        rvCameraList = (RecyclerView) findViewById(R.id.rv_camera_list);
        rvCameraList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myAdapter = new MyAdapter();
        rvCameraList.setAdapter(myAdapter);

        //添加网络摄像机
        llAddCamera.setOnClickListener(view -> showDialogAddNVRCamera());
        //删除网络摄像机
        llDeleteCamera.setOnClickListener(view -> {
            if (cameraMap.size() == 0) {
                ToastUtils.showShort("请选择要删除的设备");
            } else {
                showDialogDeleteNVRCamera();
            }
        });
    }

    //添加摄像机
    private void showDialogAddNVRCamera() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_add_nvr_camera, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(inflate).create();
        EditText et_channel_number = inflate.findViewById(R.id.et_channel_number);
        EditText et_camera_name = inflate.findViewById(R.id.et_camera_name);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_check = inflate.findViewById(R.id.tv_check);
        tv_cancel.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        tv_check.setOnClickListener(view -> {
            String channelNumber = et_channel_number.getText().toString();
            String cameraName = et_camera_name.getText().toString();
            // Both fields must be filled in. The channel text is then parsed as an int, both for
            // the request and for matching channels on success.
            if (channelNumber.equals("") || cameraName.equals("")) {
                ToastUtils.showShort("请填写完相关信息");
                return;
            }
            //添加摄像机
            new AddDevicePresenter(this, new BasePersenter2WD.ProcessCallback() {
                @Override
                public void showError(String msg) {
                    ToastUtils.showShort(msg);
                }

                @Override
                public void parseData(Object data) {
                    // The device's own channel of the added number joins the list.
                    if (myDeviceInfo != null) {
                        // Each reported channel whose number equals the entered one is appended.
                        // setData then redraws the list and starts new captures for every listed
                        // channel.
                        for (EZCameraInfo cameraInfo : myDeviceInfo.getCameraInfoList()) {
                            if (cameraInfo.getCameraNo() == Integer.parseInt(channelNumber)) tempCameraList.add(cameraInfo);
                        }
                        myAdapter.setData(myDeviceInfo);
                    }
                    MonitorFragment.refreshFlag = true;

                    alertDialog.dismiss();
                }
            }).addDevice(Integer.parseInt(channelNumber), serialCode, 3, "", groupId, cameraName);
        });
        alertDialog.show();
    }

    private void showDialogDeleteNVRCamera() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_check_delete, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(inflate).create();
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_check = inflate.findViewById(R.id.tv_check);
        tv_cancel.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        tv_check.setOnClickListener(view -> {
            // Sends one delete request per selected channel. Each success removes that channel
            // from the list and from the selection, redraws the list and dismisses the dialog, so
            // the dialog closes on the first success.
            for (Map.Entry<String, EZCameraInfo> entry : cameraMap.entrySet()) {
                new DeleteDevicePresenter(this, new BasePersenter2WD.ProcessCallback() {
                    @Override
                    public void showError(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void parseData(Object data) {
                        tempCameraList.remove(entry.getValue());
                        cameraMap.remove(entry.getKey());
                        myAdapter.setData(myDeviceInfo);
                        MonitorFragment.refreshFlag = true;
                        alertDialog.dismiss();
                    }
                }).deleteDevice(entry.getValue().getCameraNo(), serialCode, 3);
            }
        });
        alertDialog.show();
    }

    //组装封面
    private EZDeviceInfo addCameraCover(EZDeviceInfo info) {
        // Returns info unchanged when there is no intent device or no channel list, and leaves
        // tempCameraList as it was.
        if (myDevice == null || info == null || info.getCameraInfoList() == null) return info;
        List<DeviceGroup.ChildrenBeanX.ChildrenBean> children = myDevice.getChildren();
        List<EZCameraInfo> cameraInfoList = info.getCameraInfoList();
        // Adds each reported channel that has a child with the same number. For example, children
        // on channels 1 and 3 with reported channels 1, 2 and 3 add channels 1 and 3, each
        // carrying its child's picture as its cover.
        for (int i = 0; i < children.size(); i++) {
            DeviceGroup.ChildrenBeanX.ChildrenBean childrenBean = children.get(i);
            for (int j = 0; j < cameraInfoList.size(); j++) {
                EZCameraInfo cameraInfo = cameraInfoList.get(j);
                if (childrenBean.getChannelNumber() == cameraInfo.getCameraNo()) {
                    cameraInfo.setCameraCover(childrenBean.getChannelPicture());
                    tempCameraList.add(cameraInfo);
                }
            }
        }
        return info;
    }

    //获取截图
    private void getCaptureCamera(List<EZCameraInfo> cameraInfos) {
        // All threads started by this call share one map, but each thread writes to it only inside
        // runOnUiThread, so every put runs on the UI thread.
        HashMap<Integer, String> cameraCoverMap = new HashMap<>();
        for (int i = 0; i < cameraInfos.size(); i++) {
            EZCameraInfo ezCameraInfo = cameraInfos.get(i);
            int cameraNo = ezCameraInfo.getCameraNo();
            // captureCamera runs on a separate thread for each channel, off the UI thread; the
            // result is handed back through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String capture = EZOpenSDK.getInstance().captureCamera(ezCameraInfo.getDeviceSerial(), cameraNo);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "run: " + cameraNo + "  " + capture);
                                cameraCoverMap.put(cameraNo, capture);
                                myAdapter.setCameraCoverMap(cameraCoverMap, cameraNo);
                            }
                        });
                    } catch (BaseException e) {
                        String json = new Gson().toJson(e);
                        Log.e(TAG, "获取抓拍失败: " + json);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "run: " + cameraNo);
                                // On failure an empty string is stored for the channel, so its row
                                // is still redrawn.
                                cameraCoverMap.put(cameraNo, "");
                                myAdapter.setCameraCoverMap(cameraCoverMap, cameraNo);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Shows the shared tempCameraList. setData points the adapter at that list, and
     * setCameraCoverMap redraws single rows as captures arrive.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private List<EZCameraInfo> cameraInfos;
        /**
         * One online status for the whole device, applied to every row.
         */
        private int status;
        private HashMap<Integer, String> cameraCoverMap;

        private MyAdapter() {}

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_camera_management_item, parent, false);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (cameraInfos == null || cameraInfos.size() <= 0) return;
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // The holder keeps its bound position for use by its click listener.
            viewHolder.setPosition(position);
            EZCameraInfo ezCameraInfo = cameraInfos.get(position);
            String cameraCover = ezCameraInfo.getCameraCover();
            String cameraName = ezCameraInfo.getCameraName();
            int cameraNo = ezCameraInfo.getCameraNo();
            viewHolder.name.setText(cameraName);
            String deviceStatus = (status == 1 ? "在线" : "不在线");
            viewHolder.status.setText("当前状态：" + deviceStatus + "   |   通道号：" + cameraNo);
            // Until the first capture finishes there is no cover map, and no image load is started
            // for the row.
            if (cameraCoverMap != null) {
                String coverUrlLocal = cameraCoverMap.get(ezCameraInfo.getCameraNo());
                EZUtils.loadImage(CameraManagementActivity.this, viewHolder.imageView, coverUrlLocal, cameraCover);
            }

            //判断哪些选中了
            if (cameraMap.get(cameraName) != null) {
                viewHolder.ivSelect.setBackgroundResource(R.mipmap.ic_select_true);
            } else {
                viewHolder.ivSelect.setBackgroundResource(R.mipmap.ic_select_false);
            }
        }

        @Override
        public int getItemCount() {
            return cameraInfos == null ? 0 : cameraInfos.size();
        }

        /**
         * Called after the fetch, after an add and after each delete. Each call captures every
         * channel again, so it starts one thread per listed channel.
         */
        public void setData(EZDeviceInfo ezDeviceInfo) {
            status = ezDeviceInfo.getStatus();
            // Assigns the list reference rather than a copy, so later adds and removals on
            // tempCameraList show up at the next notify.
            cameraInfos = tempCameraList;
            getCaptureCamera(cameraInfos);
            notifyDataSetChanged();
        }

        /**
         * Only the first row with that channel number is redrawn; if no row matches, nothing is
         * notified.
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
            private final LinearLayout llCameraItem;
            private final ImageView ivSelect;
            private int position;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                llCameraItem = (LinearLayout) itemView.findViewById(R.id.ll_camera_item);
                ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
                imageView = (ImageView) itemView.findViewById(R.id.iv_camera_picture);
                name = (TextView) itemView.findViewById(R.id.tv_camera_name);
                status = (TextView) itemView.findViewById(R.id.tv_camera_info);
                // A tap toggles this row's channel in cameraMap and sets the check icon directly,
                // without rebinding the row.
                llCameraItem.setOnClickListener(view -> {
                    EZCameraInfo ezCameraInfo = cameraInfos.get(position);
                    String cameraName = ezCameraInfo.getCameraName();
                    if (cameraMap.get(cameraName) != null) {
                        cameraMap.remove(cameraName);
                        ivSelect.setBackgroundResource(R.mipmap.ic_select_false);
                    } else {
                        cameraMap.put(cameraName, ezCameraInfo);
                        ivSelect.setBackgroundResource(R.mipmap.ic_select_true);
                    }
                });
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}

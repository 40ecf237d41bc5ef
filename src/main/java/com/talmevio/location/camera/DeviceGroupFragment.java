/*
 * Shows one device group's devices as a scrolling list and drives each row's device actions
 * through EZUtils. onViewCreated runs initView and then setData, which marks every device as
 * loading its defence state, hands the device list to MyAdapter and starts one cover capture per
 * device. Binding a row whose defence is still -2 triggers getDefence, and that callback stores a
 * new status and rebinds the row. A per-row popup toggles defence, renames, opens details or moves
 * the device, and each async result writes back into the shared ChildrenBeanX objects before
 * notifying the affected row.
 */
package com.talmevio.location.camera;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talmevio.location.R;
import com.talmevio.location.bean.DeviceGroup;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.RenameDevicePersenter;
import com.talmevio.location.utils.ToastUtils;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DeviceGroupFragment extends Fragment {
    private static final String TAG = DeviceGroupFragment.class.getSimpleName();
    private SmartRefreshLayout refreshLayout;
    private TextView data_status;
    /**
     * Group whose children are listed, read from the "group" argument in onCreate. setData
     * dereferences it, so the fragment needs that argument.
     */
    private  DeviceGroup group;
    private RecyclerView recyclerView;
    /**
     * Created only when the group has devices; before that, and for an empty group, it stays null
     * while callbacks still reference it.
     */
    private MyAdapter myAdapter ;
    private View rootView;
    /**
     * At most one settings popup is kept; closePopupWindow dismisses it and clears this before
     * another opens.
     */
    private PopupWindow mSettingPopupWindow;
    /**
     * All groups, sent whole to GroupManagementActivity for a move. Only the list constructor
     * fills it; the no-arg constructor, which the framework uses when it re-creates a fragment,
     * leaves it as this empty list.
     */
    private List<DeviceGroup> deviceGroupList = new ArrayList<>();

    public DeviceGroupFragment() {
    }

    public DeviceGroupFragment(List<DeviceGroup> deviceGroupList) {
        this.deviceGroupList = deviceGroupList;
    }

    /**
     * Reads the group from the arguments bundle under the key "group"; with no arguments, group
     * stays null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            group = (DeviceGroup) getArguments().getSerializable("group");
        }
    }
    /**
     * The inflated root is cached, so a second view creation returns the same view tree and the
     * view lookups below find the same widgets again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_device_group, container, false);
        }
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        data_status = rootView.findViewById(R.id.data_status);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setData();
    }

    /**
     * Pull-to-refresh reloads nothing here: it closes the indicator at once and sends an update
     * request through MonitorFragment.sendBroadcastUpdateGroupList with a null argument.
     */
    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                refreshlayout.finishRefresh();
                MonitorFragment.sendBroadcastUpdateGroupList(getActivity(),null);
            }
        });
        // Paging is not used, so load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Empty or null children show the data_status view instead of the list, and no adapter or
     * capture request is created in that case.
     */
    private void setData() {
        List<DeviceGroup.ChildrenBeanX> deviceList = group.getChildren();
        if (deviceList!=null&&deviceList.size()>0){
            // Every device starts at -2 so its first bind shows the loading text and fetches the
            // real defence state.
            Iterator<DeviceGroup.ChildrenBeanX> iterator = deviceList.iterator();
            while (iterator.hasNext()){
                iterator.next().defence = -2;
            }
            data_status.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
            myAdapter = new MyAdapter();
            recyclerView.setAdapter(myAdapter);
            myAdapter.setData(deviceList);

            // Runs after setData so capture callbacks find the adapter and its device list already
            // set.
            getCaptureCamera(deviceList);
        }else {
            data_status.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests a cover capture from the first channel of each device. Results go into one map that
     * is shared with the adapter, so every callback adds its URL and the adapter sees all covers
     * collected so far.
     */
    private  void getCaptureCamera(List<DeviceGroup.ChildrenBeanX> deviceList){
        HashMap<String,String> cameraCoverMap = new HashMap<>();
        for (int i=0;i<deviceList.size();i++){
            DeviceGroup.ChildrenBeanX deviceInfo = deviceList.get(i);
            List<DeviceGroup.ChildrenBeanX.ChildrenBean> deviceChannelList = deviceInfo.getChildren();
            if (deviceChannelList == null || deviceChannelList.size() <= 0) {
                // A device without channels has nothing to capture; the devices after it still
                // get their capture request.
                continue;
            }
            String serialNumber = deviceInfo.getSerialNumber();
            // new Handler() binds to the calling thread's looper. The map key is the loop's
            // serialNumber, not the serial passed back to the callback.
            EZUtils.getCaptureCamera(serialNumber, deviceChannelList.get(0).getChannelNumber(), new Handler(), new EZUtils.CaptureCallback() {
                @Override
                public void onComplete(String serial, int code, String picUrl) {
                    // A callback that arrives after the activity is gone or finishing is dropped
                    // before it touches the adapter.
                    if (getActivity() == null || getActivity().isFinishing()){
                        return;
                    }
                    cameraCoverMap.put(serialNumber,picUrl);
                    myAdapter.setCoverData(cameraCoverMap,serialNumber);
                }
            });
        }
    }


    /**
     * Fetches fresh device info, then opens live play for the first camera in that info's camera
     * list together with the full device info.
     */
    private void gotoRealPlay(DeviceGroup.ChildrenBeanX device){
        EZUtils.getDeviceInfo(device.getSerialNumber(), new Handler(), new EZUtils.Callback() {
            @Override
            public void onSuccess(EZDeviceInfo info) {
                if (getActivity() == null || getActivity().isFinishing() || info.getCameraInfoList() == null){
                    return;
                }
                Intent intent = new Intent(getActivity(),EZRealPlayActivity.class);
                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO",info.getCameraInfoList().get(0));
                intent.putExtra("com.videogo.EXTRA_DEVICE_INFO",info);
                startActivity(intent);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Resolves one row's defence state: -1 when the device has no defence support, -3 when the
     * request fails, otherwise the status reported by the device. position is the adapter index
     * captured when the row was bound.
     */
    private void getDefence(DeviceGroup.ChildrenBeanX device,int position) {

        EZUtils.getDeviceInfo(device.getSerialNumber(), new Handler(), new EZUtils.Callback() {
            @Override
            public void onSuccess(EZDeviceInfo info) {
                if (getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if (!info.isSupportDefence()) {
                   device.defence = -1;
                    myAdapter.notifyItemChanged(position);
                    return;
                }
                int defence = info.getDefence();
                device.defence = defence;
                // The rebind no longer sees -2, so it does not start another fetch for this row.
                myAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFail(String msg) {
                if (getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                device.defence = -3;
                myAdapter.notifyItemChanged(position);
            }
        });
    }
    /**
     * Opens the settings popup under the row's gear icon and then refreshes the row's defence
     * state so the popup's first option matches the device. deviceInfo and position are captured
     * by the listeners and callbacks below.
     */
    private void openSettingPopupWindow(View view,DeviceGroup.ChildrenBeanX deviceInfo ,int position) {
        closePopupWindow();
        // One shared listener serves all four options. It acts on the touch event itself rather
        // than on a click, closes the popup first, and returns false so the event is not marked as
        // consumed.
        View.OnTouchListener OptionTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                switch (v.getId()) {
                    case R.id.open_alarm_llt://开启移动侦测
                        toggleDefence(deviceInfo,position);
                        break;
                    case R.id.rename_llt://重命名

                        showDialogRenameGroup(deviceInfo);
                        break;
                    case R.id.device_info_llt://设备详情
                        Intent intent;
                        // Equipment type 4 opens DeviceInfoActivity; every other type opens
                        // CameraInfoActivity. Both get the device and this group's camera name.
                        if (deviceInfo.getEquipmentType()==4){
                            intent = new Intent(getActivity(), DeviceInfoActivity.class);
                        }else {
                            intent = new Intent(getActivity(), CameraInfoActivity.class);
                        }
                        intent.putExtra("device",deviceInfo);
                        intent.putExtra("groupName",group.getCameraName());
                        startActivity(intent);
                        break;
                    case R.id.device_move_llt://移动到

                        Intent intent1 = new Intent(getActivity(), GroupManagementActivity.class);
                        // The cast throws ClassCastException if the list given to the constructor
                        // is not Serializable. Type 1 and the serial code go along with the whole
                        // group list.
                        intent1.putExtra("deviceGroupList", (Serializable) deviceGroupList);
                        intent1.putExtra("type", 1);
                        intent1.putExtra("serialCode", deviceInfo.getSerialNumber());
                        startActivity(intent1);
                        break;
                }

                return false;
            }
        };
        LayoutInflater layoutInflater =(LayoutInflater) (getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(R.layout.layout_device_setting,null, true);

        View device_alarm_llt = layout.findViewById(R.id.open_alarm_llt);
        View device_rename_llt = layout.findViewById(R.id.rename_llt);
        View device_info_llt = layout.findViewById(R.id.device_info_llt);
        View device_move_llt = layout.findViewById(R.id.device_move_llt);

        ImageView alarm_ic = layout.findViewById(R.id.alarm_ic);
        TextView alarm_msg = layout.findViewById(R.id.alarm_msg);

        device_alarm_llt.setOnTouchListener(OptionTouchListener);
        device_rename_llt.setOnTouchListener(OptionTouchListener);
        device_info_llt.setOnTouchListener(OptionTouchListener);
        device_move_llt.setOnTouchListener(OptionTouchListener);

        // The final true makes the popup focusable.
        mSettingPopupWindow = new PopupWindow(layout,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);

        Drawable transparent = new BitmapDrawable();
        // A non-null background combined with outside-touchable lets a touch outside the popup
        // dismiss it.
        mSettingPopupWindow.setBackgroundDrawable(transparent);
        mSettingPopupWindow.setFocusable(true);
        mSettingPopupWindow.setOutsideTouchable(true);

        // 弹窗右边缘对齐锚点视图内容右侧
        layout.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the layout's natural
        // wrap-content width before it is shown.
        int popupWidth = layout.getMeasuredWidth();
        // Example: anchor width 120, paddingEnd 16, popup width 300 gives xOff = 120 - 16 - 300 =
        // -196, so the popup's right edge lands 104 px from the anchor's left edge.
        int xOff = view.getWidth()-view.getPaddingEnd() - popupWidth ;
        // The negative offset lifts the popup 10 dp so it overlaps the bottom of the anchor.
        int yOff = - MyUtils.dp2px(10)  ;

        mSettingPopupWindow.showAsDropDown(view, xOff, yOff);
        mSettingPopupWindow.update();

        // Device info is requested after the popup is shown. The result updates both the row and
        // the popup's alarm icon and text, which stay on their defaults until then.
        EZUtils.getDeviceInfo(deviceInfo.getSerialNumber(), new Handler(), new EZUtils.Callback() {
            @Override
            public void onSuccess(EZDeviceInfo deviceinfo) {
                if (!deviceinfo.isSupportDefence()) {
                    deviceInfo.defence = -1;
                    myAdapter.notifyItemChanged(position);
                    alarm_ic.setImageResource(R.mipmap.alarm_closed);
                    alarm_msg.setText("不支持布防");
                    return;
                }
                int defence = deviceinfo.getDefence();
                deviceInfo.defence = defence;
                myAdapter.notifyItemChanged(position);
                // The option offers the opposite of the current state: when defence is open it
                // shows the closed icon and the text for switching detection off.
                int defence_ic = (defence == EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN.getStatus() ? R.mipmap.alarm_closed : R.mipmap.alarm_open);
                String defence_msg = (defence == EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN.getStatus() ? "关闭移动侦测" : "开启移动侦测");
                alarm_ic.setImageResource(defence_ic);
                alarm_msg.setText(defence_msg);
            }

            @Override
            public void onFail(String msg) {
                // A failure leaves the popup's defaults and the row's defence value unchanged.
                LogUtil.i(TAG, "setDefence fail");
            }
        });

    }
    /**
     * Clearing the field after dismissing keeps a later call from dismissing the same popup twice.
     */
    private void closePopupWindow() {
        if (mSettingPopupWindow != null ) {
            dismissPopWindow(mSettingPopupWindow);
            mSettingPopupWindow = null;
        }
    }
    /**
     * Any exception thrown by dismiss is swallowed, so closing never propagates an error to the
     * caller.
     */
    private  void dismissPopWindow(PopupWindow popupWindow){
        if (popupWindow != null && !getActivity().isFinishing()){
            try {
                popupWindow.dismiss();
            }catch (Exception e){
            }
        }
    }

    /**
     * Flips the device's defence through EZUtils and stores the new status on the row. The toast
     * text is chosen from the returned state, not from the previous one.
     */
    private void toggleDefence(DeviceGroup.ChildrenBeanX deviceInfo,int position) {
        // Without a network connection the request is never sent and the row keeps its state.
        if (!ConnectionDetector.isNetworkAvailable(getActivity())) {
            Utils.showToast(getActivity(),"没有连接网络!");
            return;
        }
        EZUtils.toggleDefence(deviceInfo.getSerialNumber(), new Handler(), new EZUtils.Callback() {
            @Override
            public void onSuccess(EZDeviceInfo info) {
                if (getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if (info.getDefence() == EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN.getStatus()){
                    ToastUtils.showShort("开启成功");
                }else {
                    ToastUtils.showShort("关闭成功");
                }
                deviceInfo.defence = info.getDefence();
                myAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 重命名
     */
    private void showDialogRenameGroup(DeviceGroup.ChildrenBeanX deviceInfo) {

        // The current camera name is prefilled. An empty name shows a toast and leaves the dialog
        // open; a non-empty name starts the rename and closes the dialog.
        DialogUtils.showDialogRenameGroup(getActivity(), "重命名", deviceInfo.getCameraName(), new DialogUtils.OnClickListener() {
            @Override
            public void onConfirm(DialogInterface dialog, String name, boolean isChecked) {
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("名称不能为空");
                } else {
                    remaneDevice(deviceInfo, name);
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 设备重命名
     */
    private void remaneDevice(DeviceGroup.ChildrenBeanX deviceInfo, String name) {
        // The name is written locally only in parseData, so a failed rename leaves the row showing
        // the old name. The row is found again with indexOf because the list may have changed
        // since the dialog opened.
        new RenameDevicePersenter(this, new BasePersenter2WD.ProcessCallback<String>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void parseData(String msg) {
                ToastUtils.showShort(msg);
                deviceInfo.setCameraName(name);
                int position = myAdapter.deviceList.indexOf(deviceInfo);
                myAdapter.notifyItemChanged(position);
            }
        }).remaneDevice(name, deviceInfo.getSerialNumber(), 0);
    }

    /**
     * Rows come from the group's device list, followed by one footer row. The cover map is the
     * same instance that getCaptureCamera fills.
     */
    private class MyAdapter extends RecyclerView.Adapter{

        private List<DeviceGroup.ChildrenBeanX> deviceList;
        /**
         * Stays null until the first capture result arrives; until then onBindViewHolder requests
         * no image load for any row.
         */
        private HashMap<String,String> cameraCoverMap;
        private static final int ITEM_NORMAL =  1;
        private static final int ITEM_FOOTER =  2;
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            RecyclerView.ViewHolder holder;

            if (viewType == ITEM_NORMAL){
                View view = inflater.inflate(R.layout.device_group_item,parent,false);
                holder = new MyAdapter.MyViewHolder(view);
            }else {
                // The footer reuses the popup's layout but is INVISIBLE, which keeps its measured
                // space while drawing nothing, adding blank room after the last device.
                View view = inflater.inflate(R.layout.layout_device_setting,parent,false);
                view.setVisibility(View.INVISIBLE);
                holder = new FooterViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The footer holder binds nothing. Normal rows read from deviceList at the same index,
            // which is valid because the footer is always the last position.
            if (deviceList!= null&&deviceList.size()>0){
                if (holder instanceof FooterViewHolder){
                }else {

                    MyViewHolder myViewHolder = (MyViewHolder)holder;
                    // The holder records the bound index so its click listeners, created once in
                    // the constructor, act on the row it currently shows.
                    myViewHolder.setPosition(position);
                    DeviceGroup.ChildrenBeanX device = deviceList.get(position);
                    String cameraName = device.getCameraName();
                    String serialNumber = device.getSerialNumber();
                    int equipmentType = device.getEquipmentType();
                    List<DeviceGroup.ChildrenBeanX.ChildrenBean> cameraList = device.getChildren();
                    if (cameraList == null){
                        cameraList = new ArrayList<>();
                    }
                    // The first channel's stored picture is passed to loadImage alongside any
                    // captured URL; a device without channels passes an empty string.
                    String cameraPicture = "";
                    if (cameraList!= null && cameraList.size()>0){
                        DeviceGroup.ChildrenBeanX.ChildrenBean cameraInfo = cameraList.get(0);///默认取第一个通道封面
                        cameraPicture = cameraInfo.getChannelPicture();
                    }
                    myViewHolder.deviceName.setText(cameraName);
                    if (cameraCoverMap!= null){
                        String url = cameraCoverMap.get(serialNumber);
                        EZUtils.loadImage(getActivity(),myViewHolder.coverImage,url,cameraPicture);
                    }
                    myViewHolder.nvr_tag.setVisibility(equipmentType==4?View.VISIBLE:View.GONE);
                    // The icon and red text are reset on every bind because recycled holders still
                    // carry the previous row's state. Only the open branch switches to the open
                    // icon and blue text.
                    myViewHolder.alarm_ic.setImageResource(R.mipmap.alarm_closed);
                    myViewHolder.alarm_msg.setTextColor(Color.parseColor("#F70000"));
                    if (device.defence == -1){
                        myViewHolder.alarm_msg.setText("不支持布防");
                    }else if (device.defence == EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN.getStatus()) {//开启
                        myViewHolder.alarm_msg.setText("监测已开启");
                        myViewHolder.alarm_ic.setImageResource(R.mipmap.alarm_open);
                        myViewHolder.alarm_msg.setTextColor(Color.parseColor("#00A4FF"));
                    } else if (device.defence == EZConstants.EZDefenceStatus.EZDefence_IPC_CLOSE.getStatus()) { //不开启
                        myViewHolder.alarm_msg.setText("监测已关闭");
                    } else if (device.defence == -2){////-1 不支持布防，-2 加载中，-3 获取失败
                        myViewHolder.alarm_msg.setText("加载中...");
                        // Binding a -2 row starts a fetch, and the callback later moves the value
                        // away from -2.
                        getDefence(device,position);
                    }else if (device.defence == -3){
                        myViewHolder.alarm_msg.setText("获取状态失败");
                    }
                }

            }

        }

        /**
         * Adds one for the footer. A null list yields zero items, so getItemViewType is never
         * asked about a null list.
         */
        @Override
        public int getItemCount() {
            return deviceList == null ? 0 :deviceList.size()+1;
        }

        /**
         * Example: with 3 devices, positions 0 to 2 are normal rows and position 3 is the footer.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == deviceList.size()){
                return ITEM_FOOTER;
            }else {
                return ITEM_NORMAL;
            }
        }

        /**
         * Stores the shared map and refreshes just the first row whose serial matches; rows that
         * do not match are left unchanged.
         */
        public void setCoverData(HashMap<String,String> cameraCoverMap,String serialNumber){
            this.cameraCoverMap = cameraCoverMap;
            for (int i=0;i<deviceList.size();i++){
                if (serialNumber.equals(deviceList.get(i).getSerialNumber())){
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        /**
         * Replaces the list reference without copying it, so defence and name changes made
         * elsewhere on these objects show up on the next bind.
         */
        public void setData(List<DeviceGroup.ChildrenBeanX> deviceList){
            this.deviceList = deviceList;
            notifyDataSetChanged();
        }


        /**
         * Holds one device row's views and wires its cover and settings clicks once, in the
         * constructor.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder{

            private final ImageView coverImage;
            private final TextView deviceName;
            private final ImageView nvr_tag;
            private final ImageView alarm_ic;
            private final TextView alarm_msg;
            private int position ;
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                coverImage = itemView.findViewById(R.id.cover_image);
                deviceName = itemView.findViewById(R.id.device_name);
                nvr_tag = itemView.findViewById(R.id.nvr_tag);
                ImageView deviceSetting = itemView.findViewById(R.id.device_setting);
                alarm_ic = itemView.findViewById(R.id.alarm_ic);
                alarm_msg = itemView.findViewById(R.id.alarm_msg);

                // For equipment type 4 the cover opens the camera list for that device; other
                // types go to live play through gotoRealPlay.
                coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceGroup.ChildrenBeanX device = deviceList.get(position);
                        if (device.getEquipmentType() == 4){
                            Intent intent = new Intent(getActivity(),EZCameraListActivity.class);
                            intent.putExtra("device",device);
                            startActivity(intent);
                        }else {
                            gotoRealPlay(device);
                        }
                    }
                });
                deviceSetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceGroup.ChildrenBeanX device = deviceList.get(position);
                        openSettingPopupWindow(deviceSetting,device,position);
                    }
                });

            }

            public void setPosition(int position) {
                this.position = position;
            }
        }

        /**
         * Footer holder with no views or behaviour of its own.
         */
        private class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(@NonNull View itemView) {
                super(itemView);

            }
        }
    }
}

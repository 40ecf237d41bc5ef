package com.talmevio.location.camera;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talmevio.location.MyApp;
import com.talmevio.location.R;
import com.talmevio.location.bean.DeviceGroup;
import com.talmevio.location.bean.DeviceGroupData;
import com.talmevio.location.bean.LoginData;
import com.talmevio.location.databinding.FragmentMonitorBinding;
import com.talmevio.location.fragment.BaseFragment;
import com.talmevio.location.interfaces.AccessTokenCallback;
import com.talmevio.location.interfaces.OnItemClickListener;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.GetDeviceListByComIdPersenter;
import com.talmevio.location.utils.BroadcastUtils;
import com.talmevio.location.utils.PopupUtils;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.videogo.util.ConnectionDetector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Monitor screen. It shows the device groups of the current company as tabs and keeps an
 * unread-alarm badge. Every company change, including the first load and each refresh, goes
 * through the "swith_company" broadcast.
 */
public class MonitorFragment extends BaseFragment {

    private static final String TAG = MonitorFragment.class.getSimpleName();

    /**
     * Static and shared. updateViewPager clears and refills it in place, and MyAdapter keeps the
     * same list reference, so the adapter's ids and tab labels always read the latest titles.
     */
    public static ArrayList<String> titles = new ArrayList<>();

    private FragmentMonitorBinding binding;

    private TextView alarm_count;

    private List<LoginData.ComListBean> comList;

    private LoginData.ComListBean currentCompany;

    private ViewPager viewPager;

    private SmartTabLayout viewPagerTab;

    private ArrayList<String> deviceSerialList = new ArrayList<>();

    /**
     * This is the index of the selected tab. It survives adapter rebuilds and is restored after
     * them, and it also indexes deviceGroupList when a device is added.
     */
    private int pageSelected = 0;

    private ProgressBar progressBar;

    private Button refresh_btn;

    private ImageView ivGroupManagement;

    private ImageView ivAddDevice;

    public static final String action_update_group_list = "getDeviceGroupList";

    public static final String key_group_list = "groupList";

    /**
     * Filled from parseData. It is handed to group management and to every DeviceGroupFragment.
     */
    private List<DeviceGroup> deviceGroupList = new ArrayList<>();

    private int totalCount = 0;

    private DeviceGroup currentGroup;

    /**
     * Set elsewhere to ask for a reload when this screen is shown again. onResume clears it first,
     * so each set causes one reload.
     */
    public static boolean refreshFlag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_monitor, container, false);
        binding.setLifecycleOwner(getActivity());
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVeiw(getView());
        // The company receiver must be registered before initData, because initData sends the
        // broadcast that performs the first load.
        switchConpanyBroadcast();
        registerReceiverUpdateList();
        registerReceiverAlarmNumber();
        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        /**
         * 回退到该界面，需要刷新页面
         */
        if (refreshFlag) {
            refreshFlag = false;
            // Resends the same company, so the receiver fetches the token and the groups again.
            setCurrentCompany(currentCompany);
        }
    }

    private void initVeiw(View view) {
        progressBar = view.findViewById(R.id.progressBar);
        refresh_btn = view.findViewById(R.id.refresh_btn);
        refresh_btn.setVisibility(View.GONE);
        RelativeLayout alarm_msg_rlt = view.findViewById(R.id.alarm_msg_rlt);
        alarm_count = view.findViewById(R.id.alarm_count);
        viewPagerTab = view.findViewById(R.id.viewpagertab);
        viewPager = view.findViewById(R.id.viewPager);
        ivGroupManagement = view.findViewById(R.id.iv_ground_management);
        ivAddDevice = view.findViewById(R.id.iv_add_new_device);

        /**
         * 消息跳转并传递消息
         */
        alarm_msg_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceSerialList == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), AlarmInfoActivity.class);
                intent.putExtra("deviceSerialList", deviceSerialList);
                startActivity(intent);
            }
        });
        refresh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentCompany(currentCompany);
            }
        });

        ivGroupManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GroupManagementActivity.class);
                intent.putExtra("deviceGroupList", (Serializable) deviceGroupList);
                intent.putExtra("type", 0);
                intent.putExtra("data", currentCompany);
                startActivity(intent);
            }
        });

        // Offers a choice between a single camera and an NVR, then opens serial scanning for the
        // selected group.
        ivAddDevice.setOnClickListener(c -> showDialogMonitorType());
    }


    private void initData() {
        // Defaults to the first company. With no companies, nothing is loaded and no broadcast is
        // sent.
        comList = SPUtils.getComList();
        if (comList == null || comList.isEmpty()) {
            binding.companyName.setText("您账号暂无公司");
            return;
        }
        setCurrentCompany(comList.get(0));
    }

    private void switchConpanyBroadcast() {
        // This is the only place currentCompany is assigned. It is persisted, and then the token
        // and device loading starts.
        BroadcastUtils.registerBroadcast(this, "swith_company", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                LoginData.ComListBean bean = (LoginData.ComListBean) intent.getSerializableExtra("data");
                currentCompany = bean;
                SPUtils.setCurrentCompany(currentCompany);
                binding.companyName.setText(currentCompany.getName());
                getTaken(currentCompany.getId());
            }
        });
    }


    /**
     * 改变选择
     *
     * @param item
     */
    private void setCurrentCompany(LoginData.ComListBean item) {
        // Does not set currentCompany directly. The "swith_company" receiver does that, so every
        // load path behaves the same way.
        Intent intent = new Intent("swith_company");
        intent.putExtra("data", item);
        BroadcastUtils.sendBroadcast(intent);
    }

    /**
     * 弹出公司选择列表
     */
    public void showPopupWindowSeclectCompany() {
        if (comList == null || comList.isEmpty()) {
            return;
        }

        List<String> companyNames = new ArrayList<>();
        for (LoginData.ComListBean bean : comList) {
            companyNames.add(bean.getName());
        }

        PopupUtils.showList(getActivity(), companyNames, binding.companyName, new OnItemClickListener() {
            @Override
            public void onClick(TextView textView, int position) {
                setCurrentCompany(comList.get(position));
            }
        });
    }


    /**
     * 获取 appKey 和 accessToken，初始化 SDK 后加载设备列表
     */
    private void getTaken(int id) {
        // Without a network, the spinner is hidden and the refresh button is shown so the user can
        // retry.
        if (!ConnectionDetector.isNetworkAvailable(getActivity())) {
            ToastUtils.showShort("没有连接网络");
            progressBar.setVisibility(View.GONE);
            refresh_btn.setVisibility(View.VISIBLE);
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        refresh_btn.setVisibility(View.GONE);

        EzAccessTokenManger.getTaken(this, id, new AccessTokenCallback() {
            @Override
            public void complete(String appKey, String serect) {
                // An empty app key is treated as a company without cameras.
                if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appKey)) {
                    showEmpty("该公司无监控设备!");
                    return;
                }
                SPUtils.setAccessToken(serect);
                // The SDK is initialised with the app key before the token is given to it.
                EZAppInit.init(MyApp.instance, appKey);
                EZOpenSDK.getInstance().setAccessToken(serect);
                getDeviceListByGroup(serect);
            }
        });
    }

    /**
     * 获取公司下的所有设备信息
     *
     * @param token
     */
    private void getDeviceListByGroup(String token) {
        // Without a token, the user gets a refresh button instead of a request.
        if (TextUtils.isEmpty(token)) {
            showEmpty("该公司无监控设备, ysy token is null!");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        refresh_btn.setVisibility(View.GONE);
        GetDeviceListByComIdPersenter deviceListByComIdPersenter = new GetDeviceListByComIdPersenter(this, new BasePersenter2WD.ProcessCallback<List<DeviceGroup>>() {
            @Override
            public void showError(String msg) {
                // The message becomes the refresh button's text. Tapping it reloads the current
                // company.
                showEmpty("点击刷新");
            }

            @Override
            public void parseData(List<DeviceGroup> data) {
                progressBar.setVisibility(View.GONE);
                if (data == null || data.isEmpty()) {
                    showEmpty("该公司无监控设备");
                    return;
                }
                updateViewPager(data);
                deviceGroupList.addAll(data);
            }
        });
        // currentCompany was set by the switch receiver before getTaken started this chain.
        deviceListByComIdPersenter.getDeviceListByComId(currentCompany.getId());
    }


    /**
     * Passing null to updateViewPager clears the tabs, the serial list and the alarm badge.
     */
    private void showEmpty(String msg) {
        progressBar.setVisibility(View.GONE);
        refresh_btn.setVisibility(View.VISIBLE);
        refresh_btn.setText(msg);
        updateViewPager(null);
    }


    /**
     * viewpager数据适配
     *
     * @param deviceListGroup
     */
    private void updateViewPager(List<DeviceGroup> deviceListGroup) {
        deviceGroupList.clear();
        // The serials must be rebuilt before getAlarmInfo, which queries exactly these serials.
        deviceSerialList = getAlldeviceSerial(deviceListGroup);
        getAlarmInfo();
        // Titles must be rebuilt before the adapter is created. getItemId and setTabTextColor both
        // read titles by index.
        titles.clear();
        for (int i = 0; deviceListGroup != null && i < deviceListGroup.size(); i++) {
            DeviceGroup deviceGroup = deviceListGroup.get(i);
            String cameraName = deviceGroup.getCameraName();
            titles.add(cameraName);
        }
        MyAdapter myAdapter = new MyAdapter(getActivity().getSupportFragmentManager(), titles);
        myAdapter.setData(deviceListGroup);
        // A new adapter is created on every update. setData stamps a new updateTime, so the item
        // ids, and with them the FragmentPagerAdapter tags, differ from the previous adapter's,
        // and fresh pages are built instead of cached ones being reused.
        viewPager.setAdapter(myAdapter);
        viewPagerTab.setViewPager(viewPager);
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageSelected = position;
                setTabTextColor(myAdapter, viewPagerTab, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab 0 is styled first. Restoring pageSelected then fires onPageSelected, which restyles
        // the restored tab. ViewPager clamps an index past the new page count to the last page.
        setTabTextColor(myAdapter, viewPagerTab, 0);
        viewPager.setCurrentItem(pageSelected);
    }


    /**
     * 获取公司下的所有设备序列号，用来查询报警消息
     *
     * @param deviceListGroup
     * @return
     */
    private ArrayList<String> getAlldeviceSerial(List<DeviceGroup> deviceListGroup) {
        // The list is refilled in place. Groups with null or empty children add nothing.
        deviceSerialList.clear();
        for (int i = 0; deviceListGroup != null && i < deviceListGroup.size(); i++) {
            DeviceGroup deviceGroup = deviceListGroup.get(i);
            List<DeviceGroup.ChildrenBeanX> children = deviceGroup.getChildren();
            if (children == null || children.isEmpty()) {
                continue;
            }
            for (DeviceGroup.ChildrenBeanX child : children) {
                String serialNumber = child.getSerialNumber();
                deviceSerialList.add(serialNumber);
            }
        }
        return deviceSerialList;
    }

    /**
     * 设置tab选中的颜色
     */
    private void setTabTextColor(PagerAdapter myAdapter, SmartTabLayout viewPagerTab, int positon) {
        // Tab count equals titles size because both come from the same group list. Each tab view
        // is expected to be a TextView.
        int count = myAdapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tabAt = (TextView) viewPagerTab.getTabAt(i);
            tabAt.setSingleLine();
            tabAt.setEllipsize(TextUtils.TruncateAt.END);
            tabAt.setText(titles.get(i));
            if (i == positon) {
                tabAt.setTextColor(Color.parseColor("#101010"));
                tabAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tabAt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tabAt.setTextColor(Color.parseColor("#999999"));
                tabAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tabAt.setBackground(null);
                tabAt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * 获取报警消息
     */
    private void getAlarmInfo() {
        if (deviceSerialList == null) {
            return;
        }
        // The count is reset before the queries. Each device's callback then adds its unread
        // alarms, and the badge appears once any device returns alarms, read or not.
        totalCount = 0;
        alarm_count.setText(String.valueOf(0));
        alarm_count.setVisibility(View.GONE);
        for (String seriationNum : deviceSerialList) {
            EZUtils.getAlarmInfo(seriationNum, 0, 5, new Handler(), new EZUtils.AlarmInfoCallback() {
                @Override
                public void onSuccess(List<EZAlarmInfo> infos) {
                    // The callback can arrive after the fragment has gone, so it must not touch
                    // views then.
                    if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                        return;
                    }
                    if (infos != null && infos.size() > 0) {
                        for (int i = 0; i < infos.size(); i++) {
                            // Only alarms with an isRead of 0 are counted.
                            if (infos.get(i).getIsRead() == 0) {
                                totalCount++;
                            }
                        }
                        alarm_count.setText(String.valueOf(totalCount));
                        alarm_count.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFail(String s) {
                    if (getActivity() != null && !getActivity().isFinishing() && isDetached()) {
                    }
                }
            });
        }
    }

    /**
     * 添加单品或者NVR
     */
    private void showDialogMonitorType() {
        View monitorTypeView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_select_monitor_type, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialog).setView(monitorTypeView).create();
        LinearLayout ll_single_camera = monitorTypeView.findViewById(R.id.ll_single_camera);
        LinearLayout ll_nvr = monitorTypeView.findViewById(R.id.ll_nvr);
        // With no groups there is no group to add to, so the dialog is not shown.
        if (deviceGroupList == null || deviceGroupList.isEmpty()) {
            ToastUtils.showShort("该公司下无分组，请先添加分组");
            return;
        }
        // Uses the group of the selected tab. This relies on the tab order matching
        // deviceGroupList.
        currentGroup = deviceGroupList.get(pageSelected);

        ll_single_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ScanSerialCodeActivity.class);
                intent.putExtra("cameraType", 2);
                intent.putExtra("groupId", currentGroup.getId());
                startActivity(intent);
                alertDialog.dismiss();
            }
        });

        ll_nvr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ScanSerialCodeActivity.class);
                intent.putExtra("cameraType", 1);
                intent.putExtra("groupId", currentGroup.getId());
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * 改变分组列表
     *
     * @param context
     * @param deviceGroupList
     */
    public static void sendBroadcastUpdateGroupList(Context context, List<DeviceGroupData.VideoDataBean> deviceGroupList) {
        Intent intent = new Intent(action_update_group_list);
        intent.putExtra(key_group_list, (Serializable) deviceGroupList);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * 注册改变分组广播
     */
    private void registerReceiverUpdateList() {
        IntentFilter intentFilter = new IntentFilter(action_update_group_list);
        // One receiver instance handles both actions. unregisterReceiver removes all of its
        // filters at once.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
    }

    /**
     * 反注册改变分组广播
     */

    private void unregisterReceiverUpdateList() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * 注册报警消息更新广播
     */

    private void registerReceiverAlarmNumber() {
        IntentFilter intentFilter = new IntentFilter(action_update_alarm_count);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
    }

    /**
     * 反注册报警消息更新广播
     */

    private void unregisterReceiverAlarmNumber() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    public static final String action_update_alarm_count = "alarm_count";

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals(action_update_group_list)) {
                List<DeviceGroup> deviceListGroup = (List<DeviceGroup>) intent.getSerializableExtra(key_group_list);
                if (deviceListGroup == null) {
                    // A null extra means a full reload. A non-null list only rebuilds the tabs.
                    getTaken(currentCompany.getId());
                } else {
                    updateViewPager(deviceListGroup);
                }
            } else if (action.equals(action_update_alarm_count)) {
                getAlarmInfo();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Registrations made in onViewCreated are released here.
        super.onDestroy();
        unregisterReceiverUpdateList();
        unregisterReceiverAlarmNumber();
    }


    /**
     * One page per device group. Each page gets its group in the arguments and the full group list
     * in its constructor.
     */
    private class MyAdapter extends FragmentPagerAdapter {
        private List<DeviceGroup> deviceListGroup;
        private List<String> titles; // 页标题
        /**
         * Changes on every setData so that ids from an older adapter never match.
         */
        private long updateTime = 0; // 修正id

        public MyAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        public Fragment getItem(int position) {
            DeviceGroup deviceGroup = deviceListGroup.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("group", deviceGroup);
            DeviceGroupFragment fragment = new DeviceGroupFragment(deviceGroupList);
            fragment.setArguments(bundle);
            return fragment;
        }

        public int getCount() {
            return deviceListGroup == null ? 0 : deviceListGroup.size();
        }

        public void setData(List<DeviceGroup> deviceListGroup) {
            this.deviceListGroup = deviceListGroup;
            updateTime = System.currentTimeMillis();
        }

        @Override
        public long getItemId(int position) {
            // The int hash widens to long. Example: hash 42 with updateTime 5000 gives 5042, and
            // after setData at 7000 it gives 7042. Two tabs with the same title share an id.
            return titles.get(position).hashCode() + updateTime;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every existing page is dropped and recreated on notifyDataSetChanged.
            return PagerAdapter.POSITION_NONE;
        }
    }

}

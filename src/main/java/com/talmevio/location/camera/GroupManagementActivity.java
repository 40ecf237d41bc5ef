/*
 * Shows the device groups passed in the intent and runs in one of two modes chosen by the "type"
 * extra. In mode 0 it loads the company's parks, then lets the user create a new group under a
 * chosen park and reloads the group list from the server. In any other mode, tapping a group asks
 * for confirmation and moves the device identified by serialCode into that group. The group list
 * is shared by reference with the adapter, and initView rebuilds the screen after each reload.
 */
package com.talmevio.location.camera;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.R;
import com.talmevio.location.activity.BaseActivity;
import com.talmevio.location.bean.DeviceGroup;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.bean.LoginData;
import com.talmevio.location.interfaces.OnItemClickListener;
import com.talmevio.location.presenter.AddGroupPresenter;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.GetDeviceListByComIdPersenter;
import com.talmevio.location.presenter.GetHomeInfo1Presenter;
import com.talmevio.location.presenter.TransferGroupPresenter;
import com.talmevio.location.utils.DialogUtils;
import com.talmevio.location.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupManagementActivity extends BaseActivity {
    /**
     * This initial list is replaced by the intent extra in onCreate. It may then be null, which
     * the adapter treats as empty.
     */
    private List<DeviceGroup> deviceGroupList = new ArrayList<>();
    private RecyclerView rvGroupList;
    private TextView tvBottom;
    private MyAdapter myAdapter;
    /**
     * Any value other than 0 takes the move-into-group branch in initView and onBindViewHolder.
     */
    private int type = 0;//type=1时选择设备要移入的分组
    private LoginData.ComListBean currentCompany;
    private List<HomeInfo1.ParkAndPlaceListVoListBean> parkList;
    /**
     * Park name to park id, filled when the park list loads. The add-group dialog finds the id
     * from the displayed park name, so if two parks share a name, the later one's id wins.
     */
    private Map<String, Integer> parkMap = new HashMap<>();
    private String serialCode;//设备序列号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_management);
        Intent intent = getIntent();
        // Reads the extras "deviceGroupList", "type", "serialCode" and "data" (the current
        // company). All are read before initView, which depends on them.
        deviceGroupList = (List<DeviceGroup>) intent.getSerializableExtra("deviceGroupList");
        type = intent.getIntExtra("type", 0);
        serialCode = intent.getStringExtra("serialCode");
        currentCompany = (LoginData.ComListBean) intent.getSerializableExtra("data");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the static flag on every close, whether or not a group was added or moved.
        MonitorFragment.refreshFlag = true;
    }

    /**
     * Also called again after each refresh, so it repeats the park request in mode 0 and installs
     * a new adapter over the refreshed list.
     */
    private void initView() {
        rvGroupList = findViewById(R.id.rv_device_group);
        tvBottom = findViewById(R.id.tv_add_new_group);
        if (type == 0) {
            new GetHomeInfo1Presenter(this, new BasePresenter.ProcessCallback<HomeInfo1>() {
                @Override
                public void showError(String error) {
                    ToastUtils.showShort(error);
                }

                @Override
                public void parseData(HomeInfo1 o) {
                    if (o == null) {
                        ToastUtils.showShort("数据为空!");
                        return;
                    }
                    // Both parkList and parkMap are filled only here. Until this reply arrives,
                    // the park picker does nothing and no park can be chosen.
                    parkList = o.getParkAndPlaceListVoList();
                    for (int i = 0; i < parkList.size(); i++) {
                        parkMap.put(parkList.get(i).getName(), parkList.get(i).getId());
                    }
                }
            }).getHomeInfo1(currentCompany.getId());
            // Only mode 0 gives the bottom bar a click action.
            tvBottom.setOnClickListener(v -> showDialogAddNewGroup());
        } else {
            tvBottom.setText("选择需要移入的分组");
            // In move mode the bottom bar is just a red prompt with no click listener.
            tvBottom.setTextColor(Color.parseColor("#FF1744"));
        }
        rvGroupList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        myAdapter = new MyAdapter(deviceGroupList);
        rvGroupList.setAdapter(myAdapter);
    }

    private void showDialogAddNewGroup() {
        View view = LayoutInflater.from(GroupManagementActivity.this).inflate(R.layout.layout_add_group, null, false);
        AlertDialog dialog = new AlertDialog.Builder(GroupManagementActivity.this, R.style.AlertDialog)
                .setView(view)
                .create();
        EditText etGroupName = view.findViewById(R.id.et_group_name);
        LinearLayout llSelectPark = view.findViewById(R.id.ll_select_park);
        TextView tvParkName = view.findViewById(R.id.tv_park_name);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvCheck = view.findViewById(R.id.tv_check);

        TextView text_limit = view.findViewById(R.id.text_limit);

        // Passes the dialog view so the chosen park name lands in this dialog's tvParkName.
        llSelectPark.setOnClickListener(v -> showDialogParkName(view));
        etGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//限制字符数
                int length = s.length();
                if(length > 8) {
                    ToastUtils.showShort("超出字数限制");
                    CharSequence substring = s.subSequence(0, 8);
                    etGroupName.setText(substring);
                    etGroupName.setSelection(etGroupName.length());
                    text_limit.setText(8+"/"+8);
                }else {
                    text_limit.setText(length+"/"+8);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvCheck.setOnClickListener(v -> {
            String groupName = etGroupName.getText().toString();
            String parkName = tvParkName.getText().toString();
            // The park field can only be filled through the picker, so a non-empty name is one of
            // the loaded park names.
            if (groupName.equals("") || parkName.equals("")) {
                ToastUtils.showShort("请填写完相关信息");
                return;
            }
            // The displayed park name is the key into parkMap, which turns it back into the id the
            // server expects.
            int parkId=parkMap.get(parkName);
            new AddGroupPresenter(this, new BasePersenter2WD.ProcessCallback() {
                @Override
                public void showError(String error) {
                    ToastUtils.showShort(error);
                }

                @Override
                public void parseData(Object o) {
                    ToastUtils.showShort("添加新的分组成功");
                    dialog.dismiss();
                    // On success the dialog closes and the groups are fetched again, so the new
                    // group appears in the list.
                    getLatestDevicesGroupList();
                }
            }).addGroup(groupName, parkId);
        });
        dialog.show();
    }

    private void showDialogParkName(View dialogView) {
        if (parkList == null || parkList.isEmpty()) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < parkList.size(); i++) {
            list.add(parkList.get(i).getName());
        }
        // The chosen row's own text is copied into the dialog; the position argument is not used.
        DialogUtils.showList(GroupManagementActivity.this, list, new OnItemClickListener() {
            @Override
            public void onClick(TextView tv, int position) {
                TextView tvParkName = dialogView.findViewById(R.id.tv_park_name);
                tvParkName.setText(tv.getText().toString());
            }
        });
    }

    private void showDialogMoveIntoGroup(DeviceGroup deviceGroup) {
        View view = LayoutInflater.from(GroupManagementActivity.this).inflate(R.layout.layout_move_into_group, null, false);
        AlertDialog dialog = new AlertDialog.Builder(GroupManagementActivity.this, R.style.AlertDialog)
                .setView(view)
                .create();
        TextView tvGroupName = view.findViewById(R.id.tv_group_name);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvCheck = view.findViewById(R.id.tv_check);
        // Shows the target group's name so the user can confirm the move.
        tvGroupName.setText(deviceGroup.getCameraName());
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Sends the target group id together with the device serial number from the intent. On
        // success the dialog closes, but the group list is not reloaded.
        tvCheck.setOnClickListener(v -> new TransferGroupPresenter(this, new BasePersenter2WD.ProcessCallback() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(Object o) {
                ToastUtils.showShort("修改分组成功");
                dialog.dismiss();
            }
        }).transferGroup(deviceGroup.getId(), serialCode));
        dialog.show();
    }

    private void getLatestDevicesGroupList() {    //刷新当前分组列表的数据
        new GetDeviceListByComIdPersenter(GroupManagementActivity.this, new BasePersenter2WD.ProcessCallback<List<DeviceGroup>>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(List<DeviceGroup> deviceGroups) {
                // An empty or null reply keeps the current list on screen and only shows a
                // message.
                if (deviceGroups == null || deviceGroups.isEmpty()) {
                    ToastUtils.showShort("您该公司下无监控设备");
                    return;
                }
                // The list can be null when the intent had no "deviceGroupList" extra.
                if (deviceGroupList == null) {
                    deviceGroupList = new ArrayList<>();
                }
                // The list is refilled in place rather than replaced, so any holder of the same
                // reference sees the new contents.
                deviceGroupList.clear();
                deviceGroupList.addAll(deviceGroups);
                // Rebuilds the RecyclerView with a fresh adapter instead of sending a change
                // notification.
                initView();
            }
        }).getDeviceListByComId(currentCompany.getId());
    }

    private class MyAdapter extends RecyclerView.Adapter {
        /**
         * The same list object as the activity's field, so the activity's clear and addAll show up
         * here.
         */
        private List<DeviceGroup> deviceGroupList;

        public MyAdapter(List<DeviceGroup> deviceGroupList) {
            this.deviceGroupList = deviceGroupList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_group_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.setPosition(position);
            DeviceGroup deviceGroup = deviceGroupList.get(position);
            int count = 0;
            String groupName = deviceGroup.getCameraName();
            // Counts grandchildren, meaning the items under each child of the group. For example,
            // two children holding 3 and 2 items give "5台摄像机". A child whose list is null adds 0.
            for (DeviceGroup.ChildrenBeanX childrenBeanX : deviceGroup.getChildren()) {
                if(childrenBeanX.getChildren()==null){
                    continue;
                }
                count = count + childrenBeanX.getChildren().size();
            }
            myViewHolder.tvGroupName.setText(groupName);
            myViewHolder.tvDeviceNumber.setText(count + "台摄像机");

            // The type is fixed for the life of the activity, so recycled rows never need this
            // visibility or click handler reset.
            if (type == 1) {
                myViewHolder.tvMoveIntoGroup.setVisibility(View.VISIBLE);
                myViewHolder.llGroupItem.setOnClickListener(v -> showDialogMoveIntoGroup(deviceGroup));
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty RecyclerView instead of an exception.
            return deviceGroupList == null ? 0 : deviceGroupList.size();
        }

        /**
         * Looks up the row's views once so binding does not search for them again on each scroll.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {
            private final LinearLayout llGroupItem;
            private final TextView tvGroupName;
            private final TextView tvDeviceNumber;
            private final TextView tvMoveIntoGroup;
            private int position;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                llGroupItem = itemView.findViewById(R.id.ll_group_item);
                tvGroupName = itemView.findViewById(R.id.tv_group_name);
                tvDeviceNumber = itemView.findViewById(R.id.tv_device_number);
                tvMoveIntoGroup = itemView.findViewById(R.id.tv_move_into_group);
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}

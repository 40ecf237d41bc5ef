/*
 * Lists alarm records for several devices, whose serials come from the intent, in a
 * pull-to-refresh list with paging. Each round asks every device for page pageIndex with pageSize
 * 5 and collects the answers in onceAlarmList. onComplete counts the replies and, once every
 * device has answered, ends the refresh or load-more spinner and appends the round's alarms to the
 * adapter. Refresh resets the page and clears the adapter, while load more asks for the next page.
 * Tapping a row opens the picture screen and marks that alarm read, after which a local
 * alarm_count broadcast is sent.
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

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talmevio.location.R;
import com.talmevio.location.activity.BaseActivity;
import com.talmevio.location.utils.LogUtils;
import com.talmevio.location.utils.ToastUtils;
import com.videogo.openapi.bean.EZAlarmInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class AlarmInfoActivity extends BaseActivity {

    private static final String TAG = AlarmInfoActivity.class.getSimpleName();

    private MyAdapter myAdapter;
    private RecyclerView recyclerView;
    /**
     * Page requested in the next round; it advances once per round, not once per device.
     */
    private int pageIndex = 0;
    /**
     * Per device, so with three devices one round adds up to 15 rows.
     */
    private int pageSize = 5;
    private SmartRefreshLayout refreshLayout;
    private ArrayList<String> deviceSerialList;
    /**
     * Replies received in the current round, successful or failed, compared with the device count
     * to find the last reply.
     */
    int count = 0;
    /**
     * Whether any device failed to answer in the current round.
     */
    boolean roundFailed = false;
    /**
     * Alarms gathered in the current round in arrival order, so rows from different devices can
     * interleave.
     */
    List<EZAlarmInfo> onceAlarmList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_info);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        //init recyclerview
       recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        //init adapter
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        //init smart refresh recyclerview
        initView();

        Intent intent = getIntent();
        // With no list, every later call to getAlarmInfo returns at once without sending requests.
        if (intent != null)
            deviceSerialList = intent.getStringArrayListExtra("deviceSerialList");
        getAlarmInfo();

    }

    private void initView() {
        //set refresh listener
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //reset pageIndex
                pageIndex = 0;
                //clear data
                myAdapter.clearData();
                //get alarm info
                getAlarmInfo();
            }
        });
        //set load more listener
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //get alarm info
                getAlarmInfo();
            }
        });
    }

    private void getAlarmInfo() {
        if (deviceSerialList == null) return;
        // Round state is reset before any request is sent so replies are counted from zero.
        count = 0;
        roundFailed = false;
        onceAlarmList.clear();
        for (String deviceSerial : deviceSerialList) {
            // One request per device, all using the same page index and page size.
            EZUtils.getAlarmInfo(deviceSerial, pageIndex, pageSize, new Handler(), new EZUtils.AlarmInfoCallback() {
                @Override
                public void onSuccess(List<EZAlarmInfo> alarmInfoList) {
                    onComplete(alarmInfoList);
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showShort(msg);
                    // A failed device still counts as a reply so the round can end, but it marks
                    // the whole round as failed.
                    onComplete(null);
                }

            });
        }
        // Incremented right after sending, so the next load more asks for the following page;
        // after the first round the index is 1.
        pageIndex++;
    }

    private void onComplete(List<EZAlarmInfo> alarmInfoList) {
        //collect alarm info until every device has answered
        if (alarmInfoList != null)
            onceAlarmList.addAll(alarmInfoList);
        else
            roundFailed = true;
        count++;
        // Only the last reply of a round gets past this check; with two devices, the second
        // callback ends the round.
        if (count == deviceSerialList.size()) {
            if (!roundFailed) {
                // Both finish calls are made because the round may have been started by either a
                // refresh or a load more.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishRefresh(false);//传入false表示刷新失败
                refreshLayout.finishLoadMore(false);//传入false表示加载失败
            }
            // Alarms that did arrive are still appended when the round failed.
            myAdapter.setData(onceAlarmList);
        }
    }

    private class MyAdapter extends RecyclerView.Adapter {
        /**
         * Grows across rounds through setData and is emptied only by clearData on refresh.
         */
        public List<EZAlarmInfo> alarmList = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_alarm_info_item, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (alarmList == null || alarmList.size() <= 0) return;
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.setPosition(position);

            EZAlarmInfo ezAlarmInfo = alarmList.get(position);
            String alarmStartTime = ezAlarmInfo.getAlarmStartTime();
            String alarmPicUrl = ezAlarmInfo.getAlarmPicUrl();
            String deviceSerial = ezAlarmInfo.getDeviceSerial();
            String alarmName = ezAlarmInfo.getAlarmName();
            int isRead = ezAlarmInfo.getIsRead();

            // The start time is split on a space: the first part goes to the date view and the
            // second to the time view.
            String[] split = alarmStartTime.split(" ");
            myHolder.alarm_time.setText(split[1]);
            myHolder.alarm_date.setText(split[0]);
            myHolder.alarm_name.setText(alarmName);
            // An isRead of 0 shows the unread dot; any other value hides it but keeps its space in
            // the layout.
            myHolder.no_read_red_dot.setVisibility(isRead == 0 ? View.VISIBLE : View.INVISIBLE);
            Log.d(TAG, "isRead: " + isRead);
            //load the encrypted alarm picture
            EZUtils.loadImageEncrypt(AlarmInfoActivity.this, myHolder.alarm_img, alarmPicUrl, deviceSerial, null);
        }

        @Override
        public int getItemCount() {
            return alarmList == null ? 0 : alarmList.size();
        }

        public void setData(List<EZAlarmInfo> alarmInfoList) {
            // Copies the elements in, so clearing onceAlarmList at the start of the next round
            // does not empty the adapter.
            alarmList.addAll(alarmInfoList);
            notifyDataSetChanged();
        }

        public void clearData() {
            // Notifies at once so the screen never shows rows that are no longer in the list.
            alarmList.clear();
            notifyDataSetChanged();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView alarm_time;
            private final TextView alarm_date;
            private final ImageView alarm_img;
            private final TextView alarm_name;
            private final ImageView no_read_red_dot;
            /**
             * Set on each bind so the click listener, created once per holder, uses the row the
             * holder currently shows.
             */
            private int position;

            public void setPosition(int position) {
                this.position = position;
            }

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                alarm_time = itemView.findViewById(R.id.alarm_time);
                alarm_date = itemView.findViewById(R.id.alarm_date);
                alarm_img  = itemView.findViewById(R.id.alarm_img);
                alarm_name = itemView.findViewById(R.id.alarm_name);
                no_read_red_dot = itemView.findViewById(R.id.no_read_red_dot);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EZAlarmInfo ezAlarmInfo = alarmList.get(position);
                        Intent intent = new Intent(AlarmInfoActivity.this, AlarmImageActivity.class);
                        String alarmPicUrl = ezAlarmInfo.getAlarmPicUrl();
                        String jsonString = ezAlarmInfo.getDeviceSerial();
                        intent.putExtra("alarmPicUrl", alarmPicUrl);
                        intent.putExtra("deviceSerial", jsonString);
                        startActivity(intent);
                        //set alarm is read
                        setIsRead(ezAlarmInfo, position);

                        // Serializes the tapped alarm to JSON only to write it to the log.
                        Gson gson = new Gson();
                        String json = gson.toJson(ezAlarmInfo);
                        LogUtils.d(TAG, "EZAlarmInfo: " + json);
                    }
                });
            }
        }
    }

    private void setIsRead(EZAlarmInfo ezAlarmInfo,int position) {
        ArrayList<String> alarmIdList  = new ArrayList<>();
        // A one-id list; the device info passed to the success callback is not used here.
        alarmIdList.add(ezAlarmInfo.getAlarmId());
        EZUtils.setAlarmStatus(alarmIdList, new Handler(), new EZUtils.Callback() {
            @Override
            public void onSuccess(EZDeviceInfo deviceInfo) {
                // The local copy is changed only after the status call succeeds, then that row is
                // redrawn so its unread dot is hidden.
                ezAlarmInfo.setIsRead(1);
                myAdapter.notifyItemChanged(position);

                //send broadcast
                Intent localIntent = new Intent("alarm_count");
                // Sent through LocalBroadcastManager, so only receivers in this app registered for
                // alarm_count get it.
                LocalBroadcastManager.getInstance(AlarmInfoActivity.this).sendBroadcast(localIntent);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }
}

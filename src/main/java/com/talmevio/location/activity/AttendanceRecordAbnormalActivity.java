/*
 * Shows a paged list of abnormal attendance records for the park stored in SPUtils, with
 * pull-to-refresh and load-more. getData sends pageNum and pageSize through
 * AbnormalRecordPresenter, and updateView appends each returned page to totalList, which is the
 * list the adapter displays. Refresh resets pageNum to 1 and clears totalList before fetching
 * again. Tapping a row opens HistoryRecordActivity with an EmployeeInfo copied from that row's id,
 * name, picture and work type.
 */
package com.talmevio.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talmevio.location.R;
import com.talmevio.location.bean.AbnormalRecordData;
import com.talmevio.location.bean.EmployeeInfo;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.interfaces.WorkType;
import com.talmevio.location.presenter.AbnormalRecordPresenter;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 异常考勤记录
 */
public class AttendanceRecordAbnormalActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MyAdapter myAdapter;

    /**
     * Page index sent with each request, starting at 1; load-more raises it, refresh resets it,
     * and an error lowers it only when it is above 1, so it stays at 1 or more.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Every record loaded since the last refresh; the adapter is handed this same list, so new
     * pages show only after appending here and calling setData.
     */
    List<AbnormalRecordData.ListBean> totalList = new ArrayList<>();
    /**
     * Shows only the time of day in the device's default time zone, e.g. an attendAt of 3600
     * seconds becomes 3,600,000 ms, shown as 01:00:00 when that zone is UTC.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_record_abnormal);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The adapter and listener are set up before the first request, so they already exist when
        // its response arrives.
        initView();
        getData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent, and stepped back if the request
                // fails.
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and rebinding before the request empties the screen at once, and page 1
                // is then appended to the empty list.
                pageNum = 1;
                totalList.clear();
                myAdapter.setData(totalList);
                getData();
            }
        });
    }

    /**
     * Both indicators are stopped because getData serves refresh and load-more alike, and either
     * one may be running.
     */
    private void finishRefrehLoadMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void getData() {
        HomeInfo1.ParkAndPlaceListVoListBean park = SPUtils.getCurrentPark();
        // With no park selected no request is sent, but the indicators are still stopped so a
        // running spinner does not stay on screen.
        if (park == null) {
            finishRefrehLoadMore();
            ToastUtils.showShort("请先选择园区");
            return;
        }
        // A new presenter is built for each request, and its callback stops the indicators on both
        // the error path and the success path.
        new AbnormalRecordPresenter(this, new BasePresenter.ProcessCallback<AbnormalRecordData>() {
            @Override
            public void showError(String error) {
                finishRefrehLoadMore();
                // This undoes the advance made in onLoadMore, so the next load-more asks for the
                // same page again.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(AbnormalRecordData abnormalRecordData) {
                finishRefrehLoadMore();
                updateView(abnormalRecordData);
            }
        }).abnormalRecord(null, park.getId(), WorkType.selected.i, pageNum, pageSize);
    }

    private void updateView(AbnormalRecordData data) {
        List<AbnormalRecordData.ListBean> list = data.getList();
        // An empty or missing page only shows a toast and leaves totalList and the adapter
        // unchanged.
        if ((list == null || list.isEmpty())) {
            ToastUtils.showShort("无更多数据");
            return;
        }
        totalList.addAll(list);
        myAdapter.setData(totalList);
    }


    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private List<AbnormalRecordData.ListBean> data;

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_history_record_item2, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(view);
            // The holder keeps a reference to the adapter's list as it is at creation and reads
            // the clicked row from that list.
            viewHolder.setData(data);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            if (data == null || data.isEmpty()) return;
            // The position is stored so that the click listener set in the constructor knows which
            // row this holder shows now.
            holder.setPosition(position);
            AbnormalRecordData.ListBean bean = data.get(position);
            String name = bean.getName();
            if (TextUtils.isEmpty(name)) {
                name = "未知";
            }
            holder.name_tv.setText("姓名: " + name);
            // attendAt is in seconds and is cast to long before multiplying, since e.g.
            // 1,700,000,000 × 1000 would overflow an int.
            String timeStr = dateFormat.format(new Date(((long) bean.getAttendAt() * 1000)));
            holder.time_tv.setText(timeStr);
            String workTypeStr = "未知";
            int workType = bean.getWorkType();
            // Only codes 0, 1 and 2 have labels; any other value keeps "未知".
            switch (workType) {
                case 0:
                    workTypeStr = "长期员工";
                    break;
                case 1:
                    workTypeStr = "短期员工";
                    break;
                case 2:
                    workTypeStr = "小时员工";
                    break;
            }
            holder.work_type_tv.setText(workTypeStr);
            ImageLoader.load2(holder.face_iv.getContext(), bean.getPic(), holder.face_iv);
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        public void setData(List<AbnormalRecordData.ListBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView name_tv;
        private final TextView time_tv;
        private final TextView work_type_tv;
        private final ImageView face_iv;
        private int position;
        private List<AbnormalRecordData.ListBean> data;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name);
            time_tv = itemView.findViewById(R.id.time);
            work_type_tv = itemView.findViewById(R.id.work_type);
            face_iv = itemView.findViewById(R.id.face);
            View viewById = itemView.findViewById(R.id.root_view);
            // The listener is set once per holder and reads position and data when the click
            // happens, so a recycled holder opens the row it was last bound to.
            viewById.setOnClickListener(v -> {
                Intent intent = new Intent(viewById.getContext(), HistoryRecordActivity.class);
                AbnormalRecordData.ListBean listBean = data.get(position);
                EmployeeInfo employeeInfo = new EmployeeInfo();
                employeeInfo.setId(listBean.getId());
                employeeInfo.setName(listBean.getName());
                employeeInfo.setPic(listBean.getPic());
                employeeInfo.setWorkType(listBean.getWorkType());
                intent.putExtra("data", employeeInfo);
                startActivity(intent);
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setData(List<AbnormalRecordData.ListBean> data) {
            this.data = data;
        }
    }
}

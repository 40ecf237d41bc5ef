/*
 * Shows a paged list of employees for the park currently stored in SPUtils, with pull-to-refresh
 * and load-more. Each page is appended to totalList, and the adapter holds that same list object,
 * so clearing, appending or removing on it changes what is shown once the adapter is notified. A
 * failed request rolls pageNum back. Each row's delete button sends a delete request and removes
 * that employee from the shared list on success.
 */
package com.talmevio.location.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talmevio.location.R;
import com.talmevio.location.bean.EmployeeInfo;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.bean.LongEmployeeData;
import com.talmevio.location.databinding.ActivityLongTermEmployeeManagementItemBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.interfaces.WorkType;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.EditEmployeeInfoPresenter;
import com.talmevio.location.presenter.GetLongTermEmployeePresenter;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LongTermEmployeeManagementActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Passed by reference to the adapter through setData, so the activity and the adapter work on
     * one list.
     */
    private List<EmployeeInfo> totalList = new ArrayList<>();
    /**
     * This is the 1-based page to request; it is advanced by load-more and reset by refresh.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Formats the join date in the device's default time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_term_employee_management);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        initView();
        getData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; showError undoes this if the request fails.
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                totalList.clear();
                // The adapter is notified right after the clear, so the view does not keep rows
                // the emptied list no longer has while the request is pending.
                myAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    private void finishRefreshLoadmore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void getData() {
        HomeInfo1.ParkAndPlaceListVoListBean currentPark = SPUtils.getCurrentPark();
        // Without a park no request is sent, but the refresh and load-more indicators are still
        // stopped so they do not keep spinning.
        if (currentPark == null) {
            ToastUtils.showShort("请先选择园区");
            finishRefreshLoadmore();
            return;
        }

        new GetLongTermEmployeePresenter(this, new BasePresenter.ProcessCallback<LongEmployeeData>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
                // Rollback example: load-more moves page 2 to 3; if that fails, pageNum returns to
                // 2, so the next load-more asks for page 3 again. Page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                finishRefreshLoadmore();
            }

            @Override
            public void parseData(LongEmployeeData parseData) {
                finishRefreshLoadmore();
                updataView(parseData);
            }
        }).getLongTermEmployee(null, currentPark.getId(), pageNum, pageSize);
    }

    /**
     * An empty page appends nothing and keeps the advanced pageNum. For example, if page 3 comes
     * back empty, the next load-more asks for page 4.
     */
    private void updataView(LongEmployeeData longEmployeeData) {
        List<EmployeeInfo> list = longEmployeeData.getList();
        if (list == null || list.isEmpty()) {
            ToastUtils.showShort("无更多数据");
            return;
        }

        // setData gets the same list object back and calls notifyDataSetChanged to redraw.
        totalList.addAll(list);
        myAdapter.setData(totalList);
    }

    /**
     * The element is taken before the request, and on success it is removed by object. This way,
     * rows that shift while the request is pending do not cause a different entry to be dropped.
     */
    private void deleteEmployee(List<EmployeeInfo> list, int position){
        EmployeeInfo employeeInfo = list.get(position);
        new EditEmployeeInfoPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(String parseData) {
                list.remove(employeeInfo);
                myAdapter.notifyDataSetChanged();
            }
        }).deleteEmployee(employeeInfo.getId(), employeeInfo.getName(), -1, employeeInfo.getWorkType());
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        private List<EmployeeInfo> data;

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ActivityLongTermEmployeeManagementItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.activity_long_term_employee_management_item, parent, false);
            return new MyViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Returns without binding when there is no data.
            if (data == null || data.isEmpty()) {
                return;
            }

            // The position is recorded at bind time for the delete button. After a removal,
            // notifyDataSetChanged rebinds rows with their new positions.
            holder.setPosition(position);

            EmployeeInfo employeeInfo = data.get(position);
            String name = employeeInfo.getName();
            
            if (TextUtils.isEmpty(name)){
                name = "未知";
            }
            holder.itemBinding.name.setText("姓名: " + name);

            String workType;
            // Codes other than the LONG and SHORT values are all shown as hourly staff.
            int workTypeCode = employeeInfo.getWorkType();
            if (workTypeCode == WorkType.LONG.i){
                workType = "长期员工";
            }else if (workTypeCode == WorkType.SHORT.i){
                workType = "短期员工";
            }else {
                workType = "小时员工";
            }
            holder.itemBinding.workType.setText("工种: " + workType);

            // createdAt is treated as seconds; for example, 1,700,000 s becomes 1,700,000,000 ms.
            // The 1000L literal keeps the product in long arithmetic.
            long mills = employeeInfo.getCreatedAt() * 1000L;
            String time = dateFormat.format(new Date(mills));
            holder.itemBinding.joinTime.setText("加入时间: " + time);

            ImageLoader.load(holder.itemBinding.image.getContext(), employeeInfo.getPic(), holder.itemBinding.image);

        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        public void setData(List<EmployeeInfo> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            private ActivityLongTermEmployeeManagementItemBinding itemBinding;
            private int position;

            /**
             * The listener is attached once per holder and reads the position field at click time,
             * passing the adapter's list, which is totalList.
             */
            public MyViewHolder(@NonNull ActivityLongTermEmployeeManagementItemBinding itemView) {
                super(itemView.getRoot());
                this.itemBinding = itemView;
                itemBinding.delete.setOnClickListener(view -> {
                    deleteEmployee(data, position);
                });
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}

/*
 * Lists attendance records for the park stored through SPUtils and pages them with
 * SmartRefreshLayout refresh and load-more. getData asks AttendanceRecordPresenter for page
 * pageNum of size pageSize; on success updateView appends the rows to totalItemList and hands that
 * same list object to the adapter. Tapping a row opens HistoryRecordActivity with an EmployeeInfo
 * built from that row. Its blacklist button calls EditEmployeeInfoPresenter and, on success,
 * removes the row and refreshes the adapter.
 */
package com.talmevio.location.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talmevio.location.R;
import com.talmevio.location.activity.AttendanceRecordActivity;
import com.talmevio.location.activity.HistoryRecordActivity;
import com.talmevio.location.bean.AttendanceRecordData;
import com.talmevio.location.bean.EmployeeInfo;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.databinding.FragmentHistoryRecordItemBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.interfaces.WorkType;
import com.talmevio.location.presenter.AttendanceRecordPresenter;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.EditEmployeeInfoPresenter;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 历史打卡
 */
public class HistoryRecordFragment extends Fragment {
    public static final String TAG = HistoryRecordFragment.class.getSimpleName();
    private MyAdapter myAdapter;
    /**
     * The host must be an AttendanceRecordActivity, or this cast throws ClassCastException.
     */
    private AttendanceRecordActivity activity;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Collects every loaded page and outlives the view, so a rebuilt view can reuse it.
     */
    private List<AttendanceRecordData.ListBean> totalItemList = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AttendanceRecordActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history_record, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // When rows are already held, they are reattached to the new adapter without another
        // request.
        if (totalItemList.isEmpty())
            getData();
        else
            myAdapter.setData(totalItemList);
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; showError steps it back if the request fails.
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // Rows are cleared before the request, so the list stays empty until page 1
                // arrives.
                totalItemList.clear();
                myAdapter.notifyDataSetChanged();
                getData();
            }
        });

    }

    private void getData() {
        HomeInfo1.ParkAndPlaceListVoListBean currentPark = SPUtils.getCurrentPark();
        // With no park chosen, a toast is shown, the gestures are finished and no request is sent.
        if (currentPark == null) {
            ToastUtils.showShort("请选择园区");
            finishRefreshAndLoadMore();
            return;
        }
        new AttendanceRecordPresenter(this, new BasePresenter.ProcessCallback<AttendanceRecordData>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
                // Steps back only above page 1, e.g. a failed load of page 3 returns pageNum to 2,
                // while a failed refresh stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                finishRefreshAndLoadMore();
            }

            @Override
            public void parseData(AttendanceRecordData attendanceRecordDatas) {
                updateView(attendanceRecordDatas);
                finishRefreshAndLoadMore();
            }
        }).attendanceRecord(null, pageNum, pageSize, currentPark.getId(), 2, WorkType.selected.i);
    }

    private void finishRefreshAndLoadMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void updateView(AttendanceRecordData attendanceRecordDatas) {
        List<AttendanceRecordData.ListBean> list = attendanceRecordDatas.getList();
        // An empty page appends nothing and pageNum keeps its advanced value.
        if (list == null || list.isEmpty()) {
            ToastUtils.showShort("没有更多!");
        } else {
            totalItemList.addAll(list);
            // The adapter receives totalItemList itself, so the adapter and the fragment hold one
            // list object.
            myAdapter.setData(totalItemList);
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private List<AttendanceRecordData.ListBean> list;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FragmentHistoryRecordItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_history_record_item, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(itemBinding);
            // The holder keeps whatever list the adapter holds when the holder is created, and
            // reads rows from it on clicks.
            myViewHolder.setData(list);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            if (list == null || list.isEmpty()) {
                return;
            }
            holder.setPosition(position);
            AttendanceRecordData.ListBean listBean = list.get(position);
            String name = listBean.getName();
            if (TextUtils.isEmpty(name)) {
                name = "未知";
            }
            holder.itemBinding.name.setText("姓名: " + name);
            int workType = listBean.getWorkType();
            // WorkType.LONG.i is labelled long-term, the value 1 short-term, and any other value
            // unknown.
            if (workType == WorkType.LONG.i) {
                holder.itemBinding.workType.setText("长期员工");
            } else if (workType == 1) {
                holder.itemBinding.workType.setText("短期员工");
            } else {
                holder.itemBinding.workType.setText("未知工种");
            }
            // createdAt is used as milliseconds with no conversion and only the time of day is
            // shown, e.g. 3,600,000 shows 01:00:00 in UTC.
            String format = dateFormat.format(new Date(listBean.getCreatedAt()));
            holder.itemBinding.lastTime.setText(format);
            ImageLoader.load(holder.itemView.getContext(), listBean.getPic(), holder.itemBinding.face);
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        public void setData(List<AttendanceRecordData.ListBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * One formatter shared by all rows and used on the main thread during binding.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private FragmentHistoryRecordItemBinding itemBinding;
        private List<AttendanceRecordData.ListBean> list;
        private int position;

        public MyViewHolder(FragmentHistoryRecordItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
            // position is read at click time, so a recycled holder opens the row it now shows,
            // passing id, name, picture and work type under the "data" extra.
            itemBinding.rootView.setOnClickListener(view -> {
                Intent intent = new Intent(itemBinding.rootView.getContext(), HistoryRecordActivity.class);
                AttendanceRecordData.ListBean bean = list.get(position);
                EmployeeInfo employeeInfo = new EmployeeInfo();
                employeeInfo.setId(bean.getId());
                employeeInfo.setName(bean.getName());
                employeeInfo.setPic(bean.getPic());
                employeeInfo.setWorkType(bean.getWorkType());
                intent.putExtra("data", employeeInfo);
                startActivity(intent);
            });
            itemBinding.joinBlackList.setOnClickListener(view -> {
                addBlackList(list, position);
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setData(List<AttendanceRecordData.ListBean> list) {
            this.list = list;
        }
    }


    /**
     * Sends the row's id, name, the value 2 and its work type. On success it shows the returned
     * text, removes the first entry equal to the clicked row rather than the one at an index, and
     * resets the adapter, which redraws the whole list.
     */
    private void addBlackList(List<AttendanceRecordData.ListBean> list, int position) {
        AttendanceRecordData.ListBean bean = list.get(position);
        new EditEmployeeInfoPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void parseData(String data) {
                ToastUtils.showShort(data);
                list.remove(bean);
                myAdapter.setData(list);
            }
        }).addBlackList(bean.getId(), bean.getName(), 2, bean.getWorkType());
    }

}

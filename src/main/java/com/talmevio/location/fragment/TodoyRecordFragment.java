/*
 * Shows a paged, pull-to-refresh list of attendance records for the park stored in SPUtils, inside
 * AttendanceRecordActivity. Pages come from AttendanceRecordPresenter and are appended to
 * totalItemList, which the adapter and its view holders share by reference, so every page loaded
 * so far stays on screen. Load-more advances pageNum before fetching and rolls it back on error,
 * while refresh resets it to 1 and clears the list first. Tapping a row opens
 * HistoryRecordActivity with an EmployeeInfo built from that record, and the blacklist button
 * sends the record through EditEmployeeInfoPresenter and drops it from the list on success.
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
import com.talmevio.location.databinding.FragmentTodayRecordItemBinding;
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

public class TodoyRecordFragment extends Fragment {
    public static final String TAG = TodoyRecordFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private AttendanceRecordActivity activity;
    private MyAdapter myAdapter;
    /**
     * Holds every record loaded across pages; as a field it outlives the fragment's view, so
     * onViewCreated can rebind it without fetching again.
     */
    private List<AttendanceRecordData.ListBean> totalItemList = new ArrayList();
    /**
     * 1-based page index sent with each request; only load-more raises it, and only a failed
     * load-more lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Formats createdAt, which new Date treats as epoch milliseconds, as a 24-hour time of day
     * with no date part.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is AttendanceRecordActivity; any other host makes it throw
        // ClassCastException here.
        activity = (AttendanceRecordActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_today_record, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // An empty list means nothing is loaded yet (or the last refresh returned nothing), so
        // page 1 is fetched; otherwise the kept records go to the newly created adapter.
        if (totalItemList.isEmpty())
            getData();
        else
            myAdapter.setData(totalItemList);
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request so getData asks for the next page; showError undoes
                // this if the request fails.
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // Cleared and notified before the request, so the old rows disappear at once and
                // the new page 1 is not appended after them.
                totalItemList.clear();
                myAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    private void getData() {
        // Every request needs a park id; without one both indicators are stopped so the refresh
        // header or load-more footer does not keep spinning.
        HomeInfo1.ParkAndPlaceListVoListBean currentPark = SPUtils.getCurrentPark();
        if (currentPark == null) {
            ToastUtils.showShort("请选择园区");
            finishRefreshAndLoadMore();
            return;
        }
        // The request passes null, the current page and size, the park id, the constant 1 and
        // WorkType.selected.i; on success the response goes through updateView, and both outcomes
        // stop the indicators.
        new AttendanceRecordPresenter(this, new BasePresenter.ProcessCallback<AttendanceRecordData>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
                // Undoes the increment from onLoadMore so the same page is asked for next time;
                // pageNum never drops below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                finishRefreshAndLoadMore();
            }

            @Override
            public void parseData(AttendanceRecordData data) {
                updateView(data);
                finishRefreshAndLoadMore();
            }
        }).attendanceRecord(null, pageNum, pageSize, currentPark.getId(), 1, WorkType.selected.i);
    }

    private void finishRefreshAndLoadMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void updateView(AttendanceRecordData data) {
        List<AttendanceRecordData.ListBean> list = data.getList();
        // An empty page only shows a toast, and pageNum keeps its advanced value, so a further
        // load-more asks for the page after it.
        if (list == null || list.isEmpty()) {
            ToastUtils.showShort("没有更多!");
            return;
        }
        totalItemList.addAll(list);
        // Passing totalItemList itself makes the adapter and holders share this list, so later
        // additions and removals act on the same object.
        myAdapter.setData(totalItemList);
    }

    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private List<AttendanceRecordData.ListBean> list;

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FragmentTodayRecordItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_today_record_item, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(itemBinding);
            // Each holder keeps the list reference given when it is created, so its click handlers
            // read from the list the adapter binds.
            myViewHolder.setData(list);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            if (list == null || list.isEmpty()) {
                return;
            }
            // Stores the bound position so the click listeners in MyViewHolder know which record
            // to act on.
            holder.setPosition(position);
            AttendanceRecordData.ListBean listBean = list.get(position);
            String name = listBean.getName();
            if (TextUtils.isEmpty(name)) {
                name = "未知";
            }
            holder.itemBinding.name.setText("姓名: " + name);
            int workType = listBean.getWorkType();
            // WorkType.LONG.i maps to the long-term label and the literal 1 to the short-term
            // label; any other value shows the unknown-type label.
            if (workType == WorkType.LONG.i) {
                holder.itemBinding.workType.setText("长期员工");
            } else if (workType == 1) {
                holder.itemBinding.workType.setText("短期员工");
            } else {
                holder.itemBinding.workType.setText("未知工种");
            }
            // Concatenating with an empty string turns the int count into text; passing the int to
            // setText directly would be read as a string resource id.
            holder.itemBinding.punchCount.setText(listBean.getAttendNum() + "");
            String format = dateFormat.format(new Date(listBean.getCreatedAt()));
            holder.itemBinding.lastTime.setText(format);
            ImageLoader.load(holder.itemView.getContext(), listBean.getPic(), holder.itemBinding.face);
        }

        @Override
        public int getItemCount() {
            // Zero rows until setData supplies a list.
            return list == null ? 0 : list.size();
        }

        public void setData(List<AttendanceRecordData.ListBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Listeners are attached once in the constructor and read position and list only when clicked,
     * so rebinding just has to update those two fields.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private FragmentTodayRecordItemBinding itemBinding;
        private int position;
        private List<AttendanceRecordData.ListBean> list;

        public MyViewHolder(@NonNull FragmentTodayRecordItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
            itemBinding.rootView.setOnClickListener(v -> {
                Intent intent = new Intent(itemBinding.rootView.getContext(), HistoryRecordActivity.class);
                // Only id, name, pic and work type are copied into the EmployeeInfo that
                // HistoryRecordActivity receives under the key data.
                AttendanceRecordData.ListBean bean = list.get(position);
                EmployeeInfo employeeInfo = new EmployeeInfo();
                employeeInfo.setId(bean.getId());
                employeeInfo.setName(bean.getName());
                employeeInfo.setPic(bean.getPic());
                employeeInfo.setWorkType(bean.getWorkType());
                intent.putExtra("data", employeeInfo);
                startActivity(intent);
            });
            itemBinding.joinBlackList.setOnClickListener(v -> {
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

    private void addBlackList(List<AttendanceRecordData.ListBean> list, int position) {
        // The bean is captured before the request, so the success callback removes that object by
        // equality rather than by index.
        AttendanceRecordData.ListBean bean = list.get(position);
        // Sends the record's id, name, the constant 2 and its work type; on success the server's
        // message is shown and the record is taken out of the shared list, and on error only the
        // message is shown.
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
        }).addBlackList(bean.getId(), bean.getName(), 2,bean.getWorkType());
    }
}

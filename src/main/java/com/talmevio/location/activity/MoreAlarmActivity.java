/*
 * Shows the alarm records of the park stored in SPUtils as a two-column grid of images with their
 * dates. Pull-to-refresh restarts from page 1 with an emptied list, and load-more requests the
 * next page. Each page is appended to totalList, which the adapter holds by reference. A failed
 * request rolls the page number back, and an empty page adds nothing.
 */
package com.talmevio.location.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.talmevio.location.R;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.bean.MoreAlarmData;
import com.talmevio.location.databinding.ActivityMoreAlarmItemBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.MoreAlarmPresenter;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoreAlarmActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The same list object is given to the adapter, so changes here show after the adapter is
     * notified.
     */
    private List<MoreAlarmData.ListBean> totalList = new ArrayList<>();
    /**
     * This is the 1-based page to request next, advanced by load-more and reset to 1 by refresh.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_alarm);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        initView();
        getData();
    }

    private void initView() {
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; showError undoes it on failure.
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // The list is cleared and the adapter notified before the reload, so old rows
                // disappear at once.
                totalList.clear();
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
        // With no park selected nothing is requested, but both indicators are still finished.
        if (currentPark == null) {
            ToastUtils.showShort("请先选择园区");
            finishRefreshLoadmore();
            return;
        }

        new MoreAlarmPresenter(this, new BasePresenter.ProcessCallback<MoreAlarmData>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
                // For example, if a load-more for page 4 fails, pageNum goes back to 3. Page 1 is
                // kept as the floor.
                if (pageNum > 1) {
                    pageNum--;
                }
                finishRefreshLoadmore();
            }

            @Override
            public void parseData(MoreAlarmData parseData) {
                finishRefreshLoadmore();
                updataView(parseData);
            }
        }).moreAlarm(currentPark.getId(), pageNum, pageSize);
    }

    /**
     * An empty page only shows a toast. pageNum stays advanced, so the next load-more asks for the
     * page after it.
     */
    private void updataView(MoreAlarmData moreAlarmData) {
        List<MoreAlarmData.ListBean> list = moreAlarmData.getList();
        if (list == null || list.isEmpty()) {
            ToastUtils.showShort("无更多数据");
            return;
        }

        totalList.addAll(list);
        myAdapter.setData(totalList);
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        private List<MoreAlarmData.ListBean> data;

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ActivityMoreAlarmItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.activity_more_alarm_item, parent, false);
            return new MyViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            if (data == null || data.isEmpty()) {
                return;
            }

            holder.setPosition(position);

            MoreAlarmData.ListBean listBean = data.get(position);
            // createdAt is in seconds and is multiplied into milliseconds in long arithmetic. The
            // date is formatted in the device's default zone.
            long mills = listBean.getCreatedAt() * 1000L;
            String time = dateFormat.format(new Date(mills));
            // Concatenating with "" yields the formatted date string unchanged.
            holder.itemBinding.time.setText("" + time);

            ImageLoader.load2(holder.itemBinding.image.getContext(), listBean.getPath(), holder.itemBinding.image);
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        public void setData(List<MoreAlarmData.ListBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            private ActivityMoreAlarmItemBinding itemBinding;
            private int position;

            public MyViewHolder(@NonNull ActivityMoreAlarmItemBinding itemView) {
                super(itemView.getRoot());
                this.itemBinding = itemView;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}

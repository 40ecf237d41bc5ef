/*
 * Shows a paged list of demand entries under a header image and fetches each page from
 * DemandInfoPresenter, with SmartRefreshLayout pull-to-refresh and load-more. Refresh sets page
 * back to 1 and load-more advances it, then getData sends the request; its callback either
 * restores the earlier page on error or passes the result through updateView to the adapter's
 * setData. The fragment and the adapter share totalItemList, whose index 0 holds a null header
 * placeholder once onCreate has run. isGetDataFinish keeps a new request from starting while one
 * is pending. Two buttons open the user's own demand and publish screens.
 */
package com.talmevio.location.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talmevio.location.R;
import com.talmevio.location.activity.MyDemandActivity;
import com.talmevio.location.activity.MyPublishDemandActivity;
import com.talmevio.location.activity.SupplyDemandInfoActivity;
import com.talmevio.location.bean.DemandInfo;
import com.talmevio.location.databinding.FragmentDemandInfoItemBinding;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.DemandInfoPresenter;
import com.talmevio.location.utils.DialogUtils;
import com.talmevio.location.utils.LogUtils;
import com.talmevio.location.utils.PhoneUtils;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DemandInfoFragment extends Fragment {
    public static final String TAG = DemandInfoFragment.class.getSimpleName();
    private MyAdapter myAdapter;
    private SupplyDemandInfoActivity activity;
    private AlertDialog dialog;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Passed as the second argument of getDemandInfo; no shown code changes it.
     */
    private int type = 1;
    private List<DemandInfo.ListBean> totalItemList = new ArrayList<>();
    /**
     * 1-based page being asked for, also read by the adapter's setData to choose between replacing
     * and appending rows.
     */
    private int page = 1;
    /**
     * The page in effect before the latest refresh or load-more, restored if that request fails.
     */
    private int prevPage = 1;
    /**
     * Sent as the last argument of getDemandInfo on every request.
     */
    private int pagenum = 5;
    /**
     * False while a request is in flight; the refresh and load-more listeners return early while
     * it is false.
     */
    private boolean isGetDataFinish = true;
    private View my_demand;
    private View my_publish;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a SupplyDemandInfoActivity, or this cast throws ClassCastException.
        activity = (SupplyDemandInfoActivity) getActivity();
        // Runs before any view exists, so only the list reset and the header placeholder take
        // effect here.
        resetItemList();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_demand_info, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        my_demand = root.findViewById(R.id.my_demand);
        my_publish = root.findViewById(R.id.my_publish);
        initView();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        // A size of 1 or less means only the header placeholder is present, so the first page is
        // fetched; if the view is rebuilt while the fragment keeps its rows, the new adapter shows
        // them and no request is sent.
        if (totalItemList.size() <= 1)
            getData();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!isGetDataFinish) {
                    return;
                }
                // Saved so showError can undo the reset, e.g. page 3, refresh sets 1, the request
                // fails and page returns to 3.
                prevPage = page;
                page = 1;
                getData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isGetDataFinish) {
                    return;
                }
                // page is advanced before the request. If the request fails it is rolled back in
                // showError, so the next load asks for the same page again.
                prevPage = page;
                page++;
                getData();
            }
        });
        my_demand.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MyDemandActivity.class));
        });
        my_publish.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MyPublishDemandActivity.class));
        });
    }

    private void resetItemList() {
        // Null until onCreateView, and resetItemList is first called from onCreate.
        if (recyclerView != null) {
            recyclerView.removeAllViewsInLayout();
        }
        totalItemList.clear();
        // Placeholder entry at position 0 for the list header
        totalItemList.add(null);
    }


    private void getData() {
        // Cleared here and set again by both callbacks, which reopens the refresh and load-more
        // listeners.
        isGetDataFinish = false;
        new DemandInfoPresenter(this, new BasePresenter.ProcessCallback<DemandInfo>() {
            @Override
            public void showError(String msg) {
                isGetDataFinish = true;
                page = prevPage;
                ToastUtils.showShort(msg);
                // Both gestures are finished because one callback serves refresh and load-more and
                // does not track which one started the request.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void parseData(DemandInfo demandInfo) {
                isGetDataFinish = true;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // A null result is taken as the end of the data: a "no more data" toast, and both
                // gestures are marked as having nothing more.
                if (demandInfo == null) {
                    ToastUtils.showShort("没有更多数据了！");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    updateView(demandInfo);
                }
            }
        }).getDemandInfo("", type, page, pagenum);
        Log.i(TAG, "getData page: " + page);
    }

    private void updateView(DemandInfo demandInfos) {
        List<DemandInfo.ListBean> list = demandInfos.getList();
        // An empty or missing list ends paging. On the first page the rows are cleared back to the
        // header, otherwise the current rows stay as they are.
        if (list == null || list.size() <= 0) {
            if (page == 1) {
                myAdapter.setData(new ArrayList<>());
            }
            ToastUtils.showShort("没有更多数据了！");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
            // setData reads page to choose whether this list replaces the rows or is appended to
            // them.
            myAdapter.setData(list);
        }
    }


    /**
     * Position 0 becomes an ImageView header and every other position a data-bound row; rows are
     * read straight from the fragment's totalItemList.
     */
    private class MyAdapter extends RecyclerView.Adapter {
        /**
         * Holds the most recently inflated binding; binding rows uses the copy stored in each
         * NormalViewHolder.
         */
        private FragmentDemandInfoItemBinding itemBinding;
        private static final int ITEM_HEAD = 1;
        private static final int ITEM_NORMAL = 2;
        /**
         * Formats as year-month-day in the device's default time zone.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case ITEM_HEAD:
                    ImageView head = new ImageView(getActivity());
                    head.setImageResource(R.mipmap.supply_demand_info_list_head);
                    head.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    head.setLayoutParams(layoutParams);
                    return new HeadViewHolder(head);
                case ITEM_NORMAL:
                    itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_demand_info_item, parent, false);
                    return new NormalViewHolder(itemBinding);
            }
            // getItemViewType yields only the two types above, so this return is reached only for
            // another type.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (totalItemList == null || totalItemList.size() <= 0) {
                return;
            }
            if (holder instanceof HeadViewHolder) {
                return;
            }
            // The position indexes totalItemList directly, since the header placeholder occupies
            // index 0 there too.
            DemandInfo.ListBean perDataDTO = totalItemList.get(position);
            // The only null entry resetItemList adds is the header placeholder, which the
            // HeadViewHolder check above has already handled.
            if (perDataDTO == null) {
                LogUtils.i(TAG, "perDataDTO == null position=" + position);
                return;
            }
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // Stored so the call button reads the phone number of the row this holder shows now.
            normalViewHolder.setPosition(position);
            perDataDTO.getPic();
            String name = perDataDTO.getName();
            // The value is multiplied by 1000 to give milliseconds for Date, e.g. 86400 becomes
            // 86,400,000 ms, which formats as 1970-01-02 in UTC.
            long createdAt = perDataDTO.getCreatedAt() * 1000L;
            Date createDataTime = new Date(createdAt);
            String str_createDataTime = dateFormat.format(createDataTime);

            String userName = perDataDTO.getUserName();
            String phone = perDataDTO.getPhone();
            String output = perDataDTO.getOutput();
            // Same seconds-to-milliseconds conversion as the publish date.
            long date = perDataDTO.getDate() * 1000L;//成交
            Date dealDataTime = new Date(date);
            String str_dealDataTime = dateFormat.format(dealDataTime);

            String way = perDataDTO.getWay();
            String print = perDataDTO.getPrint();
            String address = perDataDTO.getAddress();

            FragmentDemandInfoItemBinding itemBinding = ((NormalViewHolder) holder).itemBinding;
            itemBinding.productName.setText(name);
            itemBinding.publishDate.setText(str_createDataTime);
            itemBinding.linkman.setText("联系人：" + userName);
            itemBinding.phone.setText("联系方式：" + phone);
            itemBinding.quantity.setText("年供货量：" + output);
            itemBinding.date.setText("成交日期：" + str_dealDataTime);
            itemBinding.provide.setText("提供方式：" + way);
            itemBinding.price.setText("期望价格：" + print);
            itemBinding.address.setText("地址：" + address);
        }


        @Override
        public int getItemCount() {
            // The count includes the header placeholder, so one page of 5 rows gives 6.
            return totalItemList == null ? 0 : totalItemList.size();
        }

        public void setData(List<DemandInfo.ListBean> data) {
            // On the first page the list is rebuilt from the header and redrawn in full.
            if (page == 1) {
                resetItemList();
                totalItemList.addAll(data);
                notifyDataSetChanged();
                return;
            }
            totalItemList.addAll(data);
            // Only the appended range is announced, e.g. 6 items plus 5 new ones gives 11,
            // announced as 5 items starting at 6.
            myAdapter.notifyItemRangeInserted(totalItemList.size() - data.size(), data.size());
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {//头部
                return ITEM_HEAD;
            }
            return ITEM_NORMAL;
        }

        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private FragmentDemandInfoItemBinding itemBinding;
            private int position;

            public NormalViewHolder(FragmentDemandInfoItemBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
                // Set once per holder; position is read at click time, so a recycled holder calls
                // the number of the row it now shows.
                itemBinding.callPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String phone = totalItemList.get(position).getPhone();
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.showShort("电话号码为空！");
                            return;
                        }
                        ArrayList<String> arrayList = new ArrayList<>();
                        // Mobile and landline matches are joined into one list, mobile ones first,
                        // and shown in a dialog.
                        ArrayList<String> phoneList = PhoneUtils.checkphone(phone);
                        ArrayList<String> telList = PhoneUtils.checkTelephone(phone);
                        arrayList.addAll(phoneList);
                        arrayList.addAll(telList);
                        DialogUtils.showDialogPhoneList(getActivity(), arrayList);
                    }
                });
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }

        /**
         * The header row shows only the image built in onCreateViewHolder and has no binding.
         */
        private class HeadViewHolder extends RecyclerView.ViewHolder {
            public HeadViewHolder(ImageView itemView) {
                super(itemView);
            }
        }

    }

}

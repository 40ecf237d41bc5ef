/*
 * Pages supply or demand posts from GetSupplyInfoPresenter into a RecyclerView. Refresh resets
 * pageNum to 1 and load-more increments it; both save the old value in prevPage and both are
 * ignored while isGetDataFinish is false, so one request runs at a time. getData captures the page
 * it asked for, and the callback uses that captured page to decide whether to replace or append to
 * itemList and when the list has ended. MyAdapter reads itemList directly and uses the type field
 * to pick the quantity label.
 */
package com.talmevio.location.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talmevio.location.R;
import com.talmevio.location.bean.SupplyData;
import com.talmevio.location.databinding.ActivitySupplyDemandBinding;
import com.talmevio.location.databinding.LayoutSupplyDemandItemForActivityBinding;
import com.talmevio.location.interfaces.SupplyDemandType;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.GetSupplyInfoPresenter;
import com.talmevio.location.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole latest-supply (type 1) or latest-demand (type 2) list of the home card, paged with
 * pull-to-refresh and load-more.
 */
public class SupplyDemandActivity extends BaseActivity {

    private ActivitySupplyDemandBinding binding;
    /**
     * 1 supply, 2 demand (SupplyDemandType.i).
     */
    private int type;
    private int pageNum = 1;
    /** The page in effect before the latest refresh or load-more, restored if that request fails. */
    private int prevPage = 1;
    private final int pageSize = 10;
    /**
     * False while a page request is in flight; refresh and load-more wait for it.
     */
    private boolean isGetDataFinish = true;
    private final List<SupplyData.ListBean> itemList = new ArrayList<>();
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_supply_demand);
        // Without the extra, the supply value is used. Any value other than the demand one also
        // gets the supply title and label, but it is sent to the server unchanged.
        type = getIntent().getIntExtra("type", SupplyDemandType.TYPE_SUPPLY.i);
        binding.title.setText(type == SupplyDemandType.TYPE_DEMAND.i
                ? SupplyDemandType.TYPE_DEMAND.name : SupplyDemandType.TYPE_SUPPLY.name);

        myAdapter = new MyAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(myAdapter);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ignored while a request runs. The running request's callback closes both
                // indicators, so this gesture's spinner still ends.
                if (!isGetDataFinish) return;
                prevPage = pageNum;
                pageNum = 1;
                getData();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isGetDataFinish) return;
                prevPage = pageNum;
                // Example: with pages 1 and 2 loaded, pageNum becomes 3 and prevPage 2; if page 3
                // fails, showError sets pageNum back to 2.
                pageNum++;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        isGetDataFinish = false;
        // Captured so the callback tells a first page from a later one by the page this request
        // asked for, not by the shared field.
        final int page = pageNum;
        new GetSupplyInfoPresenter(this, new BasePresenter.ProcessCallback<SupplyData>() {
            @Override
            public void showError(String msg) {
                isGetDataFinish = true;
                ToastUtils.showShort(msg);
                // A failed page is asked for again on the next load-more; after a failed refresh
                // the rows shown still reach the earlier page.
                pageNum = prevPage;
                // Both indicators are closed because the callback cannot tell which gesture, if
                // any, started the request; the first load from onCreate came from neither.
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadMore(false);
            }

            @Override
            public void parseData(SupplyData data) {
                isGetDataFinish = true;
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.finishLoadMore(true);
                List<SupplyData.ListBean> list = data == null ? null : data.getList();
                // A first page always replaces the list, even when it comes back empty, which
                // leaves the screen blank.
                if (page == 1) {
                    itemList.clear();
                }
                if (list == null || list.isEmpty()) {
                    myAdapter.notifyDataSetChanged();
                    // An empty later page means the previous page was the last, so pageNum steps
                    // back: an empty page 4 sets it to 3, and further load-more is switched off.
                    if (page > 1) pageNum = page - 1;
                    ToastUtils.showShort(page == 1 ? "暂无数据" : "没有更多数据了！");
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                if (page == 1) {
                    itemList.addAll(list);
                    myAdapter.notifyDataSetChanged();
                } else {
                    int start = itemList.size();
                    itemList.addAll(list);
                    // Only the new rows are announced, so rows already on screen are not rebound.
                    myAdapter.notifyItemRangeInserted(start, list.size());
                }
                // A short page is taken as the last one. With pageSize 10, a page of 7 rows turns
                // load-more off; exactly 10 rows leaves it on, and the next request may come back
                // empty.
                if (list.size() < pageSize) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }).getSupplyInfo(page, pageSize, type);
    }

    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutSupplyDemandItemForActivityBinding itemBinding = LayoutSupplyDemandItemForActivityBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MyViewHolder(itemBinding);
        }

        /**
         * Filled like the home card: the supplier goes into the linkman view and the linkman into
         * the phone view.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            SupplyData.ListBean data = itemList.get(position);
            LayoutSupplyDemandItemForActivityBinding item = holder.itemBinding;
            item.productName.setText(data.getName());
            item.linkman.setText(data.getSupplier());
            item.phone.setText(data.getLinkman());
            // The label follows the activity's type, not a field of the row.
            item.tvSupplyDemand.setText(type == SupplyDemandType.TYPE_DEMAND.i ? "年需求量" : "年供货量");
            item.quantity.setText(data.getQuantity());
            item.date.setText(data.getDate());
            item.provide.setText(data.getPattern());
            item.address.setText(data.getPlace());
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }
    }

    /**
     * Keeps the inflated item binding so that binding a row needs no view lookups.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder {
        final LayoutSupplyDemandItemForActivityBinding itemBinding;

        MyViewHolder(LayoutSupplyDemandItemForActivityBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}

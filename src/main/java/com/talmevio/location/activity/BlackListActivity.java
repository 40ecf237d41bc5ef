/*
 * Shows the blacklist for the park stored in SPUtils in a vertical RecyclerView. onCreate finds
 * the list view, initView attaches an empty adapter, and getData asks BlackListPresenter for the
 * first page. The callback passes the result to updateView, which hands the list to the adapter.
 * Each row's remove button calls removeBlackList with the adapter's current list and the row's
 * stored position. On success, that bean is removed from the same list object and the adapter is
 * reloaded, so the adapter and the callbacks share one list.
 */
package com.talmevio.location.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.R;
import com.talmevio.location.bean.BlackListData;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.databinding.ActivityBlackListItemBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.BlackListPresenter;
import com.talmevio.location.presenter.EditEmployeeInfoPresenter;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.util.List;

public class BlackListActivity extends BaseActivity{
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);


        // The order matters: initView needs recyclerView, and getData's callback calls
        // myAdapter.setData, so the adapter must exist before the request is sent.
        recyclerView = findViewById(R.id.recyclerView);
        initView();
        getData();
    }

    private void getData() {
        HomeInfo1.ParkAndPlaceListVoListBean park = SPUtils.getCurrentPark();
        // With no current park, no request is made and the list keeps zero rows.
        if(park == null) return;
        BlackListPresenter presenter = new BlackListPresenter(this, new BasePresenter.ProcessCallback<BlackListData>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(BlackListData data) {
                updateView(data);
            }
        });

        // Asks for page 1 with 20 entries per page, so at most the first 20 entries are shown; no
        // later pages are requested here.
        presenter.getBlackList(null,park.getId(),1,20);
    }

    private void updateView(BlackListData data) {
        List<BlackListData.ListBean> list = data.getList();
        // A null or empty result only shows a toast and leaves whatever the adapter already holds.
        if(list == null || list.isEmpty()){
            ToastUtils.showShort("列表为空!");
            return;
        }
        myAdapter.setData(list);
    }

    private void initView() {
        LinearLayoutManager layout  = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layout);
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder>{
        /**
         * Stays null until setData runs; getItemCount counts null as zero rows.
         */
        private List<BlackListData.ListBean> list;

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ActivityBlackListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.activity_black_list_item,parent,false);
            return new MyViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            if(list == null || list.isEmpty()) return;
            // Holders are recycled, so the position is refreshed on every bind; the remove click
            // reads this field to find its row.
            holder.setPosition(position);
            BlackListData.ListBean bean = list.get(position);

            String name = bean.getName();
            name = TextUtils.isEmpty(name) ? "未知" : name;

            holder.itemBinding.name.setText("姓名: "+name);

            String type;
            // Only workType 0 and 1 have labels; any other value, for example 2, falls to the
            // default text.
            switch (bean.getWorkType()){
                case 0:
                    type = "长期员工";
                    break;
                case 1:
                    type = "短期员工";
                    break;
                default:
                    type =  "unknow";
                    break;
            }

            holder.itemBinding.workType.setText(type);
            ImageView image = holder.itemBinding.image;
            ImageLoader.load(image.getContext(),bean.getPic(),image);
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        /**
         * Keeps the caller's list reference rather than a copy, then redraws every row.
         */
        public void setData(List<BlackListData.ListBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder{
            private ActivityBlackListItemBinding itemBinding;
            private int position;

            public MyViewHolder(ActivityBlackListItemBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
                // Registered once per holder; list and position are read when the click happens,
                // so the click uses the latest bound row and the adapter's current list.
                itemBinding.remove.setOnClickListener(v->{
                    removeBlackList(list,position);
                });
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }

    /**
     * Reads the bean before the request is sent, so the success callback removes that exact object
     * even if the list has changed in the meantime.
     */
    private void removeBlackList(List<BlackListData.ListBean> list, final int position) {
        BlackListData.ListBean bean = list.get(position);
        EditEmployeeInfoPresenter presenter = new EditEmployeeInfoPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(String data) {
                ToastUtils.showShort(data);
                // Removes by object, meaning the first element equal to bean, not by index;
                // setData then redraws all rows so the shown positions renumber.
                list.remove(bean);
                myAdapter.setData(list);
            }
        });
         presenter.removeBlackList(bean.getId(),bean.getName(),1,bean.getWorkType());
    }
}

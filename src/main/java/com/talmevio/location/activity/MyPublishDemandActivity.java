/*
 * Shows the user's published demands in a paged list with pull-to-refresh and load-more, and lets
 * rows be dragged to reorder, swiped to delete on the server, or used to pick a phone number to
 * call. totalItemList is the single list behind the adapter, the drag and swipe callbacks, the
 * delete callbacks and the call button, so all of them see the same order. page and prevPage track
 * which page is requested, and isGetDataFinish blocks a new gesture while a request is running. A
 * successful fetch goes through updateView into MyAdapter.setData, which replaces the list on page
 * 1 and appends on later pages.
 */
package com.talmevio.location.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talmevio.location.R;
import com.talmevio.location.bean.DemandInfo;
import com.talmevio.location.databinding.FragmentDemandInfoItemBinding;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.DemandDeletePresenter;
import com.talmevio.location.presenter.DemandInfoPresenter;
import com.talmevio.location.utils.DialogUtils;
import com.talmevio.location.utils.PhoneUtils;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MyPublishDemandActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    // 创建一个状态标记，标识是否在获取网络数据
    private boolean isGetDataFinish = true;
    /**
     * Passed unchanged as the list type on every getDemandInfo request.
     */
    private int type = 2;
    /**
     * Replaced on refresh and appended on load-more by setData, reordered by drags and shortened
     * when a delete succeeds.
     */
    private List<DemandInfo.ListBean> totalItemList = new ArrayList<>();

    private int page = 1; // 页码
    /**
     * The page in effect before the latest refresh or load-more, restored if that request fails.
     */
    private int prevPage = 1;
    /**
     * Rows asked for per request; with 5 per page, page 3 starts after the first 10 rows.
     */
    private int pagenum = 5; // 每页数据条数
    private SmartRefreshLayout refreshLayout;
    /**
     * The red strip and delete icon are created once and reused for every swipe frame;
     * drawBackground sets new bounds for them before each draw.
     */
    private ColorDrawable background;
    private Drawable icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_demand_publish);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        background = new ColorDrawable(Color.RED);
        icon = ContextCompat.getDrawable(this, R.drawable.ic_delete_white_24dp);

        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            datas.add("item:  " + i);
        }

        // initRecyclerView must run before getData, because the fetch callback calls
        // myAdapter.setData.
        initView();
        initRecyclerView();
        getData();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While a request is running, new refresh and load-more gestures are ignored, so
                // two requests never overlap.
                if (!isGetDataFinish) {
                    return;
                }
                // The current page is saved before it changes. If a load-more from page 3 asks for
                // page 4 and fails, page goes back to 3, so the next load-more asks for page 4
                // again.
                prevPage = page;
                // Page 1 is how setData knows this is a refresh that replaces the list.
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
                prevPage = page;
                page++;
                getData();
            }
        });

    }

    /**
     * Drops the row views currently laid out and empties the backing list before a refresh fills
     * it again.
     */
    private void resetItemList() {
        if (recyclerView != null) {
            recyclerView.removeAllViewsInLayout();
        }
        totalItemList.clear();
    }

    private void getData() {
        // Set back to true in both callbacks, so a failed request does not leave the gestures
        // blocked.
        isGetDataFinish = false;
        DemandInfoPresenter demandPresenter = new DemandInfoPresenter(MyPublishDemandActivity.this, new BasePresenter.ProcessCallback<DemandInfo>() {
            @Override
            public void showError(String errMessage) {
                isGetDataFinish = true;
                page = prevPage;
                ToastUtils.showShort(errMessage);
                // Both indicators are finished because the callback does not record which gesture
                // started the request.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void parseData(DemandInfo demandInfo) {
                isGetDataFinish = true;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);

                // A null result is treated like an empty page: paging is marked as finished and
                // the list is left unchanged.
                if (demandInfo == null) {
                    ToastUtils.showShort("没有更多数据了！");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.finishRefreshWithNoMoreData();
                    return;
                }

                updateView(demandInfo);
            }
        });

        demandPresenter.getDemandInfo("", type, page, pagenum);
    }

    /**
     * Receives a successful fetch, clears the list when page 1 comes back empty, and passes any
     * rows to setData.
     */
    private void updateView(DemandInfo demandInfo) {
        List<DemandInfo.ListBean> list = demandInfo.getList();
        // An empty page also ends paging. On a refresh the items already shown are cleared.
        if (list == null || list.size() <= 0) {
            if (page == 1) {
                // Goes through setData's page-1 branch, so the rows left from before the refresh
                // are cleared.
                myAdapter.setData(new ArrayList<>());
            }
            ToastUtils.showShort("没有更多数据了！");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.finishRefreshWithNoMoreData();
            return;
        }
        // 通知适配器的数据更新
        myAdapter.setData(list);
    }

    /**
     * Rows can be dragged up or down and swiped out to either side.
     */
    private void initRecyclerView() {
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.START | ItemTouchHelper.END) {

            /**
             * ItemTouchHelper的上下左右的拖动都会被这个函数评估
             */
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // The posts move with their rows, so a later swipe or call acts on the post shown.
                Collections.swap(totalItemList, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                // The positions are read again from the holders after the swap; returning true
                // tells ItemTouchHelper that the move was applied.
                recyclerView.getAdapter().notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            /**
             * 拖动或者滑动结束后的item，会调用这个方法，拖动或者滑动结束后会触发这个函数
             */
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // The swiped row stays off screen until the server answers. On failure,
                // notifyDataSetChanged rebinds the rows and the row comes back.
                int adapterPosition = viewHolder.getAdapterPosition();//删除的position
                deleteItem(adapterPosition);
            }

            /**
             * 动态画布
             * 使用canvas.drawXXX()系列方法以及dX和dY就可对背景进行更沉浸式的操作
             */
            @Override
            public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // The default drawing moves the row by dX; drawBackground then fills the gap it
                // opens with the red strip and the icon.
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                drawBackground(viewHolder, dX, canvas);
            }


        });

        helper.attachToRecyclerView(recyclerView);
    }

    /**
     * Sends a delete request for the post at the swiped position and removes it from the list only
     * after the server confirms.
     */
    private void deleteItem(final int position){
        // The item is read at swipe time, and its current index is looked up again when the
        // delete succeeds.
        final DemandInfo.ListBean listBean = totalItemList.get(position);
        DemandDeletePresenter deletePresenter = new DemandDeletePresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String errorMessage) {
                ToastUtils.showShort(errorMessage);
                //删除失败，数据进行重置更新， 次为简单的重置操作
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void parseData(String message) {
                ToastUtils.showShort(message);
                //删除成功，进行view更新，移除删除的view
                int index = totalItemList.indexOf(listBean);
                // The list may have changed while the request ran; for example, a refresh clears
                // it, and then indexOf returns -1 and nothing is removed.
                if (index >= 0) {
                    totalItemList.remove(index);
                    recyclerView.getAdapter().notifyItemRemoved(index);
                }
            }
        });
        // The server deletes by the post's id, not by its position in the list.
        deletePresenter.demandDelete(listBean.getId());

    }
    /*** 动态滑动画布
     * 使用canvas.drawXXX()系列方法以及dX和dY就可对背景进行更沉浸式的操作
     */
    private void drawBackground(RecyclerView.ViewHolder viewHolder, float dX, Canvas c) {
        // 列表项
        View itemView = viewHolder.itemView;
        // 图标边距
        int iconMargin = (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        // 列表项的上边距
        int itemTop = itemView.getTop();
        // 列表项的下边距
        int itemBottom = itemView.getBottom();
        // 图标的上边距
        int iconTop = itemView.getTop() + (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        // 图标的下边距
        int iconBottom = iconTop + icon.getIntrinsicHeight();
        // 判断滑动方向
        if (dX > 0) {
            // 向右滑动，背景的Bound的左边距为列表项的左边距
            int bgLeft = itemView.getLeft();
            // 向右滑动，背景的Bound的右边距为列表项的左边距加上滑动的距离
            int bgRight = itemView.getLeft() + (int) dX;
            // 设置背景Bound
            background.setBounds(bgLeft, itemTop, bgRight, itemBottom);
            // 向右滑动，图标的左Bound为列表项左边距加上边距
            int iconLeft = itemView.getLeft() + iconMargin;
            // 向右滑动，图标的右Bound为列表项左边距加上边距再加上图标本身的宽度
            int iconRight = iconLeft + icon.getIntrinsicWidth();
            // 设置图标Bound
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
        } else if (dX < 0) {
            // 向左滑动，背景的Bound的左边距为列表项的右边距加上滑动的距离（负值）
            int bgLeft = itemView.getRight() + (int) dX;
            // 向左滑动，背景的Bound的右边距为列表项的右边距
            int bgRight = itemView.getRight();
            // For a left swipe on a row with its right edge at 1080, dX -200 and height 200, the
            // strip covers 880 to 1080. With a 48 px icon the margin is (200-48)/2 = 76, so the
            // icon spans 956 to 1004.
            background.setBounds(bgLeft, itemTop, bgRight, itemBottom);
            // 向左滑动，图标的右Bound为列表项右边距减去边距
            int iconRight = itemView.getRight() - iconMargin;
            // 向左滑动，图标的左Bound为列表项右边距减去边距再减去图标本身的宽度
            int iconLeft = iconRight - icon.getIntrinsicWidth();
            // 设置图标Bound
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
        } else {
            // 无滑动，不用绘制
            background.setBounds(0, 0, 0, 0);
            // Zero-size bounds, so the draw calls below paint nothing when the row is at rest.
            icon.setBounds(0, 0, 0, 0);
        }
        // 绘制
        background.draw(c);
        // The icon is drawn after the background so that it sits on top of the red strip.
        icon.draw(c);
    }

    /**
     * Reads directly from the activity's totalItemList, so the row count and contents always
     * follow that list.
     */
    private class MyAdapter extends RecyclerView.Adapter {
        /**
         * Holds only the most recently inflated binding; each holder keeps its own binding for use
         * when it is bound.
         */
        private FragmentDemandInfoItemBinding itemBinding;
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_demand_info_item, parent, false);
            NormalViewHolder normalViewHolder = new NormalViewHolder(itemBinding);
            return normalViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Returns early when the list is empty or the entry is null, leaving the row's old
            // text in place.
            if (totalItemList == null || totalItemList.size() <= 0) {
                return;
            }

            DemandInfo.ListBean bean = totalItemList.get(position);
            if (bean == null) {
                return;
            }

            String pic = bean.getPic(); //图片地址
            String productName = bean.getName(); //商品名称
            // Server times are in seconds and are multiplied up to milliseconds for Date; for
            // example 86,400 becomes 86,400,000.
            long createAt = bean.getCreatedAt() * 1000L; // 发布日期
            String formatCreateAt = dateFormat.format(new Date(createAt)); // 格式化之后发布日期
            String nameUser = bean.getUserName(); // 联系人
            String phone = bean.getPhone(); //联系电话
            String output = bean.getOutput(); // 年供货量
            long dateQuote = bean.getDate() * 1000L; //成交日期
            String formatDateQuote = dateFormat.format(new Date(dateQuote)); // 格式化之后成交日期
            String provide = bean.getWay(); // 提供方式
            String price = bean.getPrint(); // 期望价格
            String address = bean.getAddress(); // 地址
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // The bound index is kept; the call button reads the current adapter position.
            normalViewHolder.setPosition(position);
            FragmentDemandInfoItemBinding demandBinding = normalViewHolder.itemBinding;
            demandBinding.productName.setText(productName);
            demandBinding.publishDate.setText(formatCreateAt);
            demandBinding.linkman.setText("联系人："+nameUser);
            demandBinding.phone.setText("联系方式：" + phone);
            demandBinding.quantity.setText("年供货量：" + output);
            demandBinding.date.setText("成交日期：" + formatDateQuote);
            demandBinding.provide.setText("提供方式：" + provide);
            demandBinding.price.setText("期望价格：" + price);
            demandBinding.address.setText("地址：" + address);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return totalItemList == null ? 0 : totalItemList.size();
        }

        /**
         * 刷新数据
         *
         * @param mDatas 刷新数据集合
         */
        public void setData(List<DemandInfo.ListBean> mDatas) {
            // On a refresh the old items are replaced and every row is redrawn. On page 2 with 5
            // items shown, new rows go in at positions 5 to 9.
            if (page == 1) {
                // 证明是刷新，重置items的数据
                resetItemList();
                totalItemList.addAll(mDatas);
                notifyDataSetChanged();
                return;
            }
            // Appended rows start at the old size, so only the new range is inserted and the rows
            // above keep their views.
            int insertStart = totalItemList.size();
            totalItemList.addAll(mDatas);
            // 进行适配器数据更新
            notifyItemRangeInserted(insertStart, mDatas.size());
        }

        /**
         * Keeps its binding so onBindViewHolder can fill it, and wires the call button once, when
         * the holder is created.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private FragmentDemandInfoItemBinding itemBinding;
            private int position;

            public NormalViewHolder(FragmentDemandInfoItemBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
                this.itemBinding.callPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击拨打电话，获取电话号码
                        // The row's current adapter position: deletes and drags move rows without
                        // rebinding them.
                        int adapterPosition = getAdapterPosition();
                        // NO_POSITION means the row is no longer in the adapter, for example while
                        // it is being removed, so the click is ignored.
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        String phone = totalItemList.get(adapterPosition).getPhone();
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.showShort("电话号码为空！");
                            return;
                        }

                        ArrayList<String> phoneList = new ArrayList<>();
                        // The phone text is searched twice, once for mobile numbers and once for
                        // landlines; the list offered in the dialog has the mobile numbers first.
                        ArrayList<String> phoneNumList = PhoneUtils.checkphone(phone); // 手机号码
                        ArrayList<String> telNumList = PhoneUtils.checkTelephone(phone); // 座机
                        phoneList.addAll(phoneNumList);
                        phoneList.addAll(telNumList);
                        DialogUtils.showDialogPhoneList(MyPublishDemandActivity.this, phoneList);
                    }
                });
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}

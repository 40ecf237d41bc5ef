/*
 * Shows the user's own supply posts (type 2) as a paged list with pull-to-refresh and load-more.
 * The user can drag rows to reorder them, swipe a row to delete its post on the server, or tap a
 * call button to choose from the phone numbers found in a post. Refresh and load-more set page,
 * keeping the old value in prevPage, and then call getData; a successful response goes through
 * updateView into MyAdapter.setData. setData replaces or extends totalItemList, the one list that
 * binding, drag, swipe-delete and the call button all index. isGetDataFinish keeps gestures from
 * starting a second request while one is pending, and drawBackground paints a red strip and a
 * delete icon behind a row while it is swiped.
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
import androidx.annotation.Nullable;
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
import com.talmevio.location.bean.SupplyInfo;
import com.talmevio.location.databinding.FragmentSupplyInfoItemBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.SupplyDeletePresenter;
import com.talmevio.location.presenter.SupplyInfoPresenter;
import com.talmevio.location.utils.DialogUtils;
import com.talmevio.location.utils.PhoneUtils;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MyPublishSupplyActivity extends BaseActivity {

    /**
     * Cleared by getData and set again by both of its callbacks, so the refresh and load-more
     * listeners drop gestures while a request is in flight.
     */
    private boolean isGetDataFinish = true;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * One drawable each for the swipe strip and its icon, shared by every row; drawBackground sets
     * their bounds again on each frame.
     */
    private ColorDrawable background;
    private Drawable icon;
    private int type = 2;//供应
    private MyAdapter myAdapter;
    /**
     * The adapter's only data: adapter positions are indexes into this list, and it is replaced or
     * appended to by setData.
     */
    private List<SupplyInfo.ListBean> totalItemList = new ArrayList<>(); //装载数据item的集合
    /**
     * Starts at 1; setData treats page 1 as "replace the list" and any higher page as "append".
     */
    private int page = 1;//当前页
    /**
     * The page in effect before the latest refresh or load-more, restored if that request fails.
     */
    private int prevPage = 1;
    /**
     * The page size sent with every request.
     */
    private int pagenum = 5;//每页几条

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_supply_publish);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        background = new ColorDrawable(Color.RED);
        icon = ContextCompat.getDrawable(this, R.drawable.ic_delete_white_24dp);
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            stringArrayList.add("item:  " + i);
        }
        initView();
        // This creates myAdapter, which must exist before getData's response reaches updateView.
        initRecyclerView();
        getData();
    }

    private void initView() {
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull gestures during a pending request are ignored, so page is not changed twice
                // for one response.
                if (!isGetDataFinish) {
                    return;
                }

                // Saved so that showError can undo the page change if this request fails.
                prevPage = page;
                page = 1;//刷新一切都清除
                getData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!isGetDataFinish) {
                    return;
                }

                prevPage = page;
                // Example: page goes from 2 to 3 for the request; if it fails, showError puts it
                // back to 2, so the next load-more asks for page 3 again.
                page++;
                getData();
            }
        });
    }

    /**
     * Called only from setData on page 1, just before the adapter is told that all data changed.
     */
    private void resetItemList() {
        if (recyclerView != null) {
            recyclerView.removeAllViewsInLayout();
        }
        totalItemList.clear();
    }

    /**
     * 获取网络数据的方法
     */
    private void getData() {

        // Set before the request starts so that gestures are ignored until one of the two
        // callbacks runs.
        isGetDataFinish = false;

        new SupplyInfoPresenter(MyPublishSupplyActivity.this, new BasePresenter.ProcessCallback<SupplyInfo>() {

            @Override
            public void showError(String errorMsg) {
                isGetDataFinish = true;
                // Rolls back the page step, e.g. a failed load-more of page 3 leaves page at 2.
                page = prevPage;
                ToastUtils.showShort(errorMsg);
                // Both indicators are finished because the callback does not know whether a
                // refresh or a load-more started the request.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void parseData(SupplyInfo supplyInfo) {
                isGetDataFinish = true;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);

                // A null body is treated as the end of the data: both indicators are marked as
                // having no more data and the list is left as it is.
                if (supplyInfo == null) {

                    ToastUtils.showShort("没有更多数据了！");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.finishRefreshWithNoMoreData();
                    return;
                }

                updateView(supplyInfo);
            }
        }).getSupplyInfo("", type, page, pagenum);
    }

    private void updateView(SupplyInfo info) {

        List<SupplyInfo.ListBean> infoList = info.getList();

        // An empty page on refresh clears the shown list; on a later page the rows already loaded
        // stay.
        if (infoList == null || infoList.size() <= 0) {
            if (page == 1) {
                // setData empties the list on page 1, so a refresh that finds nothing shows no
                // rows.
                myAdapter.setData(new ArrayList<>());
            }
            ToastUtils.showShort("没有更多数据了！");
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.finishRefreshWithNoMoreData();
            return;
        }

        myAdapter.setData(infoList);
    }

    private void initRecyclerView() {

        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Dragging is allowed up and down, and swiping toward either side.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END) {

            //拖动
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // The posts move with their rows, so a later swipe or call acts on the post shown.
                Collections.swap(totalItemList, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                // The move is reported without rebinding, so the dragged row keeps its view while
                // the posts behind it change places.
                recyclerView.getAdapter().notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            //向左 or 向右 滑动超过一半 删除
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The row is not removed here; deleteItem removes it only if the server confirms.
                int position = viewHolder.getAdapterPosition();//得到条目的位置

                deleteItem(position);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                // The strip fills only the gap between the row's shifted edge and its resting
                // edge, as set by dX.
                drawBackground(viewHolder, dX, c);
            }
        });
        helper.attachToRecyclerView(recyclerView);
    }

    /**
     * 删除方法
     */
    private void deleteItem(int position) {

        // The post object, not its position, is kept for the server reply, because rows may move
        // before the reply arrives.
        SupplyInfo.ListBean listBean = totalItemList.get(position);

        new SupplyDeletePresenter(this, new BasePresenter.ProcessCallback<String>() {

            @Override
            public void showError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
                // A full redraw brings the swiped-away row back into view when the delete fails.
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void parseData(String s) {

                ToastUtils.showShort(s);

                // The row leaves the list only after the server confirms the delete. Its position
                // is looked up again now, since rows may have moved since the swipe.
                int index = totalItemList.indexOf(listBean);
                if (index >= 0) {
                    totalItemList.remove(index);
                    recyclerView.getAdapter().notifyItemRemoved(index);
                }
            }
        }).supplyDelete(listBean.getId());
    }

    private void drawBackground(RecyclerView.ViewHolder viewHolder, float dX, Canvas c) {
        View itemView = viewHolder.itemView;
        // The same margin centers the icon vertically and sets it in from the near edge. Example:
        // a 120 px row with a 24 px icon gives 48, so the icon sits 48 px from the top and 48 px
        // from the edge.
        int inTinHeight = (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        int top = itemView.getTop();
        int bottom = itemView.getBottom();
        int iconTop = itemView.getTop() + (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        int iconbottom = iconTop + icon.getIntrinsicHeight();
        // Swiping right: the strip runs from the row's left edge to left + dX, with the icon at
        // the left side.
        if (dX > 0) {
            int left = itemView.getLeft();
            int right = itemView.getLeft() + (int) dX;
            background.setBounds(left, top, right, bottom);
            int iconLeft = itemView.getLeft() + inTinHeight;
            int iconRight = iconLeft + icon.getIntrinsicWidth();
            icon.setBounds(iconLeft, iconTop, iconRight, iconbottom);
        } else if (dX < 0) {
            int right = itemView.getRight();
            int left = itemView.getRight() + (int) dX;
            background.setBounds(left, top, right, bottom);
            int iconRight = itemView.getRight() - inTinHeight;
            int iconLeft = iconRight - icon.getIntrinsicWidth();
            icon.setBounds(iconLeft, iconTop, iconRight, iconbottom);
        } else {
            // A row at rest gets empty bounds, so nothing is drawn behind it.
            background.setBounds(0, 0, 0, 0);
            icon.setBounds(0, 0, 0, 0);
        }

        background.draw(c);
        icon.draw(c);
    }

    private class MyAdapter extends RecyclerView.Adapter {

        /**
         * Holds only the binding inflated most recently; each NormalViewHolder keeps its own
         * binding, which is what onBindViewHolder uses.
         */
        private FragmentSupplyInfoItemBinding itemBinding;

        /**
         * Formats the post's creation and deal dates as day values.
         */
        private SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd");

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_supply_info_item, parent, false);
            return new NormalViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A bind without data leaves the recycled row with the text it showed before.
            if (totalItemList == null || totalItemList.size() <= 0) {
                return;
            }

            SupplyInfo.ListBean listBean = totalItemList.get(position);
            if (listBean == null) {
                return;
            }

            String pic = listBean.getPic();
            String name = listBean.getName();
            // The bean's times are in seconds and Date takes milliseconds, e.g. 86400 s becomes
            // 86,400,000 ms.
            long pubtime = listBean.getCreatedAt() * 1000L;
            String pubtimeStr = dateFormat.format(new Date(pubtime));
            String userName = listBean.getUserName();
            String phone = listBean.getPhone();
            String output = listBean.getOutput();
            long buyTime = listBean.getDate() * 1000L;
            String buyTimeStr = dateFormat.format(new Date(buyTime));
            String way = listBean.getWay();
            String print = listBean.getPrint();
            String address = listBean.getAddress();

            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // The holder stores the position it is bound to; the call button reads the current
            // adapter position instead.
            normalViewHolder.setPosition(position);//实现每一条，对应的拨打电话的号码
            FragmentSupplyInfoItemBinding info = normalViewHolder.itemBinding;
            info.productName.setText(name);
            info.publishDate.setText(pubtimeStr);
            info.linkman.setText("联系人：" + userName);
            info.phone.setText("联系方式：" + phone);
            info.quantity.setText("年供货量：" + output);
            info.date.setText("成交日期：" + buyTimeStr);
            info.provide.setText("提供方式：" + way);
            info.price.setText("期望价格：" + print);
            info.address.setText("地址：" + address);
            // The image is loaded again on every bind because holders are recycled across posts.
            ImageLoader.load(normalViewHolder.itemView.getContext(), pic, info.productPic);
        }

        @Override
        public int getItemCount() {
            return totalItemList == null ? 0 : totalItemList.size();
        }

        /**
         * Page 1 replaces the list and redraws every row; later pages append. Example: with 5
         * items held, a page of 5 inserts at 5 with count 5.
         */
        public void setData(List<SupplyInfo.ListBean> infoList) {
            // Reads the activity's page, which the refresh or load-more listener has already set
            // before the request was made.
            if (page == 1) {
                resetItemList();
                totalItemList.addAll(infoList);
                myAdapter.notifyDataSetChanged();
                return;
            }
            int start = totalItemList.size();
            //把数据添加到集合
            totalItemList.addAll(infoList);
            //局部刷新
            myAdapter.notifyItemRangeInserted(start, infoList.size());//刷新哪里到哪里
        }

        /**
         * Each holder keeps its own binding for later binds and sets up its call button once, when
         * it is created.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {

            private FragmentSupplyInfoItemBinding itemBinding;
            private int position;

            public NormalViewHolder(FragmentSupplyInfoItemBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;

                // The listener is set once per holder and reads the row's adapter position at click
                // time, so it follows deletes and drags that move rows without rebinding them.
                itemBinding.callPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //拨打电话
                        int adapterPosition = getAdapterPosition();
                        // NO_POSITION means the row has just been removed or its layout is still
                        // pending, so the tap is ignored.
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        SupplyInfo.ListBean infoBean = totalItemList.get(adapterPosition);

                        String phoneNumber = infoBean.getPhone();

                        if (TextUtils.isEmpty(phoneNumber)) {
                            ToastUtils.showShort("电话号码为空！");
                            return;
                        }

                        ArrayList<String> totalPhoneList = new ArrayList<>();

                        //手机号码
                        ArrayList<String> cellPhone = PhoneUtils.checkphone(phoneNumber);
                        //座机号码
                        ArrayList<String> telePhone = PhoneUtils.checkTelephone(phoneNumber);
                        // Mobile numbers come first in the dialog, followed by landline numbers,
                        // as PhoneUtils finds them in the one phone string.
                        totalPhoneList.addAll(cellPhone);
                        totalPhoneList.addAll(telePhone);
                        DialogUtils.showDialogPhoneList(MyPublishSupplyActivity.this, totalPhoneList);
                    }
                });
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}

/*
 * Shows a paged list of supply entries fetched through SupplyInfoPresenter in a RecyclerView
 * topped by an image header. totalItemList keeps a null placeholder at index 0 for the header,
 * followed by loaded entries, so adapter positions equal list indexes. Pull-to-refresh sets page
 * to 1 and replaces the rows, while load-more increments page and appends. isGetDataFinish blocks
 * a new request while one is pending, and prevPage lets a failed request roll page back. Each row
 * shows entry details and a call button that gathers numbers from the entry's phone field into a
 * dialog.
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
import com.talmevio.location.activity.MyPublishSupplyActivity;
import com.talmevio.location.activity.MySupplyActivity;
import com.talmevio.location.activity.SupplyDemandInfoActivity;
import com.talmevio.location.bean.SupplyInfo;
import com.talmevio.location.bean.SupplyInfo.ListBean;
import com.talmevio.location.databinding.FragmentSupplyInfoItemBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.SupplyInfoPresenter;
import com.talmevio.location.utils.DialogUtils;
import com.talmevio.location.utils.LogUtils;
import com.talmevio.location.utils.PhoneUtils;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SupplyInfoFragment extends Fragment {
	public static final String TAG = SupplyInfoFragment.class.getSimpleName();
	/**
	 * The cast throws ClassCastException if the fragment is hosted by any other activity.
	 */
	private SupplyDemandInfoActivity activity;
	private AlertDialog dialog;
	private MyAdapter myAdapter;
	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private View my_supply;
	private View my_publish;
	
	/**
	 * Passed as the second argument of getSupplyInfo and never changed in this class.
	 */
	private int type = 1;
	private static final int ITEM_HEAD = 1, ITEM_NORMAL = 2;
	private List<SupplyInfo.ListBean> totalItemList = new ArrayList<>();
	
	/**
	 * page is 1-based; pagenum entries are requested per page.
	 */
	private int page = 1, pagenum = 5;
	/**
	 * The page in effect before the latest refresh or load-more, restored if that request fails.
	 */
	private int prevPage = 1;
	/**
	 * True when no request is pending; both refresh listeners return early while it is false.
	 */
	private boolean isGetDataFinish = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (SupplyDemandInfoActivity) getActivity();
		// The recyclerView is still null here, so this only leaves the list holding the header
		// placeholder.
		resetItemList();
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_supply_info, container, false);
		recyclerView = inflate.findViewById(R.id.recyclerView);
		refreshLayout = inflate.findViewById(R.id.refreshLayout);
		my_supply = inflate.findViewById(R.id.my_supply);
		my_publish = inflate.findViewById(R.id.my_publish);
		initView();
		return inflate;
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
		myAdapter = new MyAdapter();
		recyclerView.setAdapter(myAdapter);
		// A size of 1 or less means only the placeholder is present. A view recreated over a
		// fragment instance that still holds entries reuses them and skips the fetch.
		if (totalItemList.size() <= 1)
			getData();
	}
	
	private void initView() {
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				if (!isGetDataFinish) return;
				// Example: at page 3 a failing refresh sets prevPage to 3 and page to 1, and
				// showError puts page back to 3.
				prevPage = page;
				page = 1;
				getData();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				if (!isGetDataFinish) return;
				prevPage = page;
				// Example: from page 2 this requests page 3; on failure page returns to 2.
				page += 1;
				getData();
			}
		});
		
		my_supply.setOnClickListener(v -> startActivity(new Intent(getActivity(), MySupplyActivity.class)));
		my_publish.setOnClickListener(v -> startActivity(new Intent(getActivity(), MyPublishSupplyActivity.class)));
	}
	
	private void resetItemList() {
		if (recyclerView != null)
			recyclerView.removeAllViewsInLayout();
		totalItemList.clear();
		// placeholder entry for the header row at position 0
		totalItemList.add(null);
	}
	
	private void getData() {
		isGetDataFinish = false;
		SupplyInfoPresenter presenter = new SupplyInfoPresenter(this, new BasePresenter.ProcessCallback<SupplyInfo>() {
			@Override
			public void parseData(SupplyInfo basePresenter) {
				isGetDataFinish = true;
				// One callback serves both gestures, so both indicators are finished whichever one
				// started the request.
				refreshLayout.finishRefresh(true);
				refreshLayout.finishLoadMore(true);
				// A null result is treated as the end of the data. page is not rolled back, so the
				// next load-more asks for the page after it.
				if (basePresenter == null) {
					ToastUtils.showShort("没有更多数据了！");
					refreshLayout.finishLoadMoreWithNoMoreData();
					refreshLayout.finishRefreshWithNoMoreData();
					return;
				}
				updateView(basePresenter);
			}
			
			@Override
			public void showError(String error) {
				isGetDataFinish = true;
				// Restores the page that was current before the failed request.
				page = prevPage;
				ToastUtils.showShort(error);
				refreshLayout.finishRefresh(false);
				refreshLayout.finishLoadMore(false);
			}
		});
		Log.i(TAG, "getData page: " + page);
		presenter.getSupplyInfo("", type, page, pagenum);
	}
	
	private void updateView(SupplyInfo info) {
		List<ListBean> lists = info.getList();
		// A non-empty result goes to setData, which decides between replacing and appending by
		// page.
		if (lists != null && lists.size() > 0)
			myAdapter.setData(lists);
		else {
			// An empty first page resets the list to the header alone; an empty later page leaves
			// the loaded rows in place.
			if (page == 1)
				myAdapter.setData(new ArrayList<>());
			ToastUtils.showShort("没有更多数据了！");
			refreshLayout.finishLoadMoreWithNoMoreData();
			refreshLayout.finishRefreshWithNoMoreData();
		}
		
	}
	
	private class MyAdapter extends RecyclerView.Adapter {
		/**
		 * Formats as year-month-day in the device's default time zone.
		 */
		private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		/**
		 * Holds only the most recently inflated row binding; each NormalViewHolder keeps its own.
		 */
		private FragmentSupplyInfoItemBinding itemBinding;
		
		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			if (viewType == ITEM_HEAD) {
				ImageView imageView = new ImageView(SupplyInfoFragment.this.getActivity());
				imageView.setImageResource(R.mipmap.supply_demand_info_list_head);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new HeadViewHolder(imageView);
			} else if (viewType == ITEM_NORMAL) {
				itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_supply_info_item, parent, false);
				return new NormalViewHolder(itemBinding);
			}
			// getItemViewType only returns ITEM_HEAD or ITEM_NORMAL, so this line is reached only
			// for other view types.
			return null;
		}
		
		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			if (SupplyInfoFragment.this.totalItemList == null || SupplyInfoFragment.this.totalItemList.size() <= 0) return;
			if (holder instanceof HeadViewHolder) {
				//head
			} else {
				// The header placeholder occupies index 0, so the adapter position indexes the
				// list directly.
				ListBean listBean = totalItemList.get(position);
				if (listBean == null) {
					LogUtils.i(TAG, "perDataDTO == null position=" + position);
					return;
				}
				String pic = listBean.getPic();
				String title = listBean.getName();
				// The server value is in seconds, while Date expects milliseconds: 86400 becomes
				// 86400000.
				long createdAt = listBean.getCreatedAt()*1000L;
				String createdAtTxt = dateFormat.format(new Date(createdAt));
				String linkman = listBean.getUserName();
				String contact = listBean.getPhone();
				String quantity = listBean.getOutput();
				long date = listBean.getDate()*1000L;
				String dateStr = dateFormat.format(new Date(date));
				String provide = listBean.getWay();
				String price = listBean.getPrint();
				String address = listBean.getAddress();
				
				NormalViewHolder hold = ((NormalViewHolder) holder);
				// Holders are reused for different rows, so the bound position is stored for the
				// call button to read later.
				hold.setPosition(position);
				FragmentSupplyInfoItemBinding binding = hold.itemBinding;
				binding.productName.setText(title);
				binding.publishDate.setText(createdAtTxt);
				binding.linkman.setText("联系人：" + linkman);
				binding.phone.setText("联系方式：" + contact);
				binding.quantity.setText("年供货量：" + quantity);
				binding.date.setText("成交日期：" + dateStr);
				binding.provide.setText("提供方式：" + provide);
				binding.price.setText("期望价格：" + price);
				binding.address.setText("地址：" + address);
				
				ImageLoader.load(hold.itemView.getContext(), pic, binding.productPic);
			}
		}
		
		@Override
		public int getItemCount() {
			return totalItemList == null ? 0 : totalItemList.size();
		}
		
		public void setData(List<SupplyInfo.ListBean> data) {
			// Refreshing with page 1 clears the list, restores the header placeholder and the new
			// data, and redraws every row.
			if (page == 1) {
				resetItemList();
				totalItemList.addAll(data);
				notifyDataSetChanged();
				return;
			}
			// Example: a list of 6 (header plus 5 entries) grows to 11 with 5 new entries, and
			// rows 6 through 10 are reported as inserted.
			totalItemList.addAll(data);
			notifyItemRangeInserted(totalItemList.size() - data.size(), data.size());
		}
		
		@Override
		public int getItemViewType(int position) {
			// Only position 0 is the header; every other position is an entry row.
			if (position == 0) {
				return ITEM_HEAD;
			}
			return ITEM_NORMAL;
		}
		
		private class HeadViewHolder extends RecyclerView.ViewHolder {
			
			public HeadViewHolder(@NonNull ImageView itemView) {
				super(itemView);
			}
		}
		
		private class NormalViewHolder extends RecyclerView.ViewHolder {
			private int position;
			private FragmentSupplyInfoItemBinding itemBinding;
			
			public NormalViewHolder(FragmentSupplyInfoItemBinding binding) {
				super(binding.getRoot());
				itemBinding = binding;
				
				binding.callPhone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads the entry of the row currently bound to this holder through the
						// position set in onBindViewHolder.
						String phone = totalItemList.get(position).getPhone();
						if (TextUtils.isEmpty(phone)) {
							ToastUtils.showShort("电话号码为空！");
							return;
						}
						ArrayList<String> phoneList = new ArrayList<>();
						ArrayList<String> phoneList1 = PhoneUtils.checkphone(phone);
						ArrayList<String> phoneList2 = PhoneUtils.checkTelephone(phone);
						// Numbers found by checkphone come first in the dialog, followed by those
						// found by checkTelephone.
						phoneList.addAll(phoneList1);
						phoneList.addAll(phoneList2);
						DialogUtils.showDialogPhoneList(getActivity(), phoneList);
					}
				});
			}
			
			public void setPosition(int position) {
				this.position = position;
			}
		}
	}
}

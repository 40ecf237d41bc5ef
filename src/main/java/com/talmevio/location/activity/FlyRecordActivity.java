/*
 * Shows the flight records of one drone in the currently selected park as a vertical list of start
 * times, and opens a video player for a tapped record. onCreate reads the drone id from the
 * launching intent, getData asks the presenter for the records, and updateView installs a new
 * adapter holding the returned list. Each row's holder remembers the position it was last bound
 * to, so its click listener can look up the matching record in the adapter's list.
 */
package com.talmevio.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.R;
import com.talmevio.location.bean.FlyRecordData;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.GetDroneFlyRecordPresenter;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FlyRecordActivity extends BaseActivity {
	private RecyclerView recyclerView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fly_record);
		recyclerView = findViewById(R.id.recyclerView);
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		// An absent "droneid" extra yields -1, which stops here and leaves the list empty.
		int droneId = intent.getIntExtra("droneid", -1);
		if (droneId == -1) {
			return;
		}
		getData(droneId);
	}
	
	private void getData(int droneId) {
		// Without a selected park no request is made; the screen stays blank and shows no message.
		HomeInfo1.ParkAndPlaceListVoListBean park = SPUtils.getCurrentPark();
		if (park == null) {
			return;
		}
		new GetDroneFlyRecordPresenter(this, new BasePersenter2WD.ProcessCallback<List<FlyRecordData>>() {
			@Override
			public void parseData(List<FlyRecordData> flyRecordData) {
				updateView(flyRecordData);
			}
			
			@Override
			public void showError(String msg) {
				ToastUtils.showShort(msg);
			}
		}).getDroneFlyRecord(park.getId(), droneId);
	}
	
	private void updateView(List<FlyRecordData> data) {
		// A null or empty result leaves the list without an adapter, so nothing is shown.
		if (data == null || data.isEmpty()) {
			return;
		}
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		MyAdapter adapter = new MyAdapter();
		recyclerView.setAdapter(adapter);
		adapter.setData(data);
	}
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private class MyAdapter extends RecyclerView.Adapter {
		private List<FlyRecordData> data;
		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.activity_fly_record_item,
					parent,
					false
			);
			return new MyViewHolder(view);
		}
		
		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			if (data == null || data.isEmpty()) {
				return;
			}
			FlyRecordData recordData = data.get(position);
			MyViewHolder myViewHolder = (MyViewHolder) holder;
			// Holders are reused for different rows, so the position must be refreshed on every
			// bind for the click listener to open the right record.
			myViewHolder.setPosition(position);
			String begintime = recordData.getBegintime();
			try {
				// begintime is read as epoch milliseconds in a decimal string; a null or
				// non-numeric value throws and the row shows the fallback text instead.
				String time = dateFormat.format(new Date(Long.parseLong(begintime)));
				myViewHolder.time_tv.setText(time);
			} catch (Exception e) {
				myViewHolder.time_tv.setText("unknow time");
			}
			
		}
		
		@Override
		public int getItemCount() {
			return data == null ? 0 : data.size();
		}
		
		public void setData(List<FlyRecordData> data) {
			this.data = data;
			notifyDataSetChanged();
		}
		
		private class MyViewHolder extends RecyclerView.ViewHolder {
			private final TextView time_tv;
			private int position;
			
			public MyViewHolder(@NonNull View itemView) {
				super(itemView);
				time_tv = itemView.findViewById(R.id.time);
				// The listener reads the position set by the latest bind and the adapter's current
				// list, then passes that record's video URL to VideoPlayActivity under the "url"
				// extra.
				itemView.setOnClickListener(view -> {
					FlyRecordData data1 = data.get(position);
					Intent intent = new Intent(FlyRecordActivity.this, VideoPlayActivity.class);
					intent.putExtra("url", data1.getVideourl());
					startActivity(intent);
				});
			}
			
			public void setPosition(int position) {
				this.position = position;
			}
		}
	}

}

/*
 * Shows one place's sensor history for the last 24 hours, with a horizontal selector over the
 * place list. Tapping a place updates position and currentPlace, redraws the old and new rows, and
 * asks for that place's data. Each reply is checked against the place selected when it arrives, so
 * late answers for an earlier choice are dropped. Usable data gets empty lists for absent sensors
 * and goes to SensorDetailHelper, which fills the binding; otherwise the no-data view is shown.
 */
package com.talmevio.location.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.R;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.bean.TuYaSensorData;
import com.talmevio.location.databinding.ActivitySensorDetailBinding;
import com.talmevio.location.homehelper.SensorDetailHelper;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.GetTuYaSensorHistoryPersenter;
import com.talmevio.location.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Latest sensor values and the last day's chart of one greenhouse, with a selector over the
 * park's greenhouses. Extras: "currentPlace", "placeList", "position" (of currentPlace in
 * placeList).
 */
public class SensorDetailActivity extends BaseActivity {

    private ActivitySensorDetailBinding binding;
    private List<HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean> placeList;
    private HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean currentPlace;
    /**
     * Index of currentPlace in placeList; onBindViewHolder highlights the row at this index.
     */
    private int position;
    private PlaceAdapter placeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sensor_detail);
        currentPlace = (HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean) getIntent().getSerializableExtra("currentPlace");
        placeList = (List<HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean>) getIntent().getSerializableExtra("placeList");
        position = getIntent().getIntExtra("position", 0);
        // Without a place nothing can be requested, so the screen stays on the no-data view and
        // the selector gets no adapter.
        if (currentPlace == null) {
            showNoData();
            return;
        }
        // A missing or empty list becomes a one-item list of the current place, and position is
        // reset to 0 to point at it.
        if (placeList == null || placeList.isEmpty()) {
            placeList = new ArrayList<>(Collections.singletonList(currentPlace));
            position = 0;
        }

        placeAdapter = new PlaceAdapter();
        binding.rvPlaceList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvPlaceList.setAdapter(placeAdapter);
        // Brings the preselected place into view when it lies past the first screen of rows.
        binding.rvPlaceList.scrollToPosition(position);
        getSensorData();
    }

    private void selectPlace(int newPosition) {
        // Tapping the place that is already selected sends no new request.
        if (newPosition == position) return;
        int oldPosition = position;
        position = newPosition;
        currentPlace = placeList.get(newPosition);
        // Only the two affected rows are rebound: the old one loses its highlight and the new one
        // gains it.
        placeAdapter.notifyItemChanged(oldPosition);
        placeAdapter.notifyItemChanged(newPosition);
        getSensorData();
    }

    /**
     * Asks for the place's sensor history of the last 24 hours (epoch seconds).
     */
    private void getSensorData() {
        // Captured so the callbacks can tell whether the selection changed while the request was
        // running.
        final int placeId = currentPlace.getId();
        int endTime = (int) (System.currentTimeMillis() / 1000);
        // Times are in epoch seconds, so the start is 86,400 seconds before the end; for an end of
        // E the window is E - 86,400 to E.
        int startTime = endTime - 24 * 60 * 60;
        new GetTuYaSensorHistoryPersenter(this, new BasePresenter.ProcessCallback<Object>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
                // An error for a place that is no longer selected leaves the current view alone.
                if (placeId == currentPlace.getId()) showNoData();
            }

            @Override
            public void parseData(Object data) {
                // A reply for a place that is no longer selected is dropped.
                if (placeId != currentPlace.getId()) return;
                TuYaSensorData sensorData = null;
                // The reply may be one object or a list; for a list only its first element is
                // used, and an empty list or any other type leaves sensorData null.
                if (data instanceof TuYaSensorData) {
                    sensorData = (TuYaSensorData) data;
                } else if (data instanceof List && !((List<?>) data).isEmpty()) {
                    sensorData = (TuYaSensorData) ((List<?>) data).get(0);
                }
                // SensorDetailHelper needs at least one sensor with records.
                if (!hasData(sensorData)) {
                    showNoData();
                    return;
                }
                binding.noData.setVisibility(View.GONE);
                binding.sensorContent.setVisibility(View.VISIBLE);
                fillAbsentSensors(sensorData);
                // The helper is created only for its effect on the binding; the instance is not
                // kept.
                new SensorDetailHelper(binding, sensorData);
            }
        }).getTuYaSensorHistory(placeId, startTime, endTime);
    }

    private static boolean hasData(TuYaSensorData data) {
        if (data == null) return false;
        // Eleven sensor lists; a single non-empty one is enough for the data to count as present.
        List<?>[] lists = {data.getP(), data.getShidu(), data.getSd(), data.getWendu1(), data.getGz(),
                data.getN2(), data.getLight(), data.getCo2(), data.getK(), data.getWendu(), data.getTr_ddl()};
        for (List<?> list : lists) {
            if (list != null && !list.isEmpty()) return true;
        }
        return false;
    }

    /**
     * A sensor missing from the reply gets an empty list: SensorDetailHelper reads the size of
     * every one of them.
     */
    private static void fillAbsentSensors(TuYaSensorData data) {
        if (data.getP() == null) data.setP(new ArrayList<>());
        if (data.getShidu() == null) data.setShidu(new ArrayList<>());
        if (data.getSd() == null) data.setSd(new ArrayList<>());
        if (data.getWendu1() == null) data.setWendu1(new ArrayList<>());
        if (data.getGz() == null) data.setGz(new ArrayList<>());
        if (data.getN2() == null) data.setN2(new ArrayList<>());
        if (data.getLight() == null) data.setLight(new ArrayList<>());
        if (data.getCo2() == null) data.setCo2(new ArrayList<>());
        if (data.getK() == null) data.setK(new ArrayList<>());
        if (data.getWendu() == null) data.setWendu(new ArrayList<>());
        if (data.getTr_ddl() == null) data.setTr_ddl(new ArrayList<>());
    }

    private void showNoData() {
        binding.noData.setVisibility(View.VISIBLE);
        binding.sensorContent.setVisibility(View.GONE);
    }

    private class PlaceAdapter extends RecyclerView.Adapter<PlaceViewHolder> {

        @NonNull
        @Override
        public PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sensor_detail_place_item, parent, false);
            return new PlaceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PlaceViewHolder holder, int i) {
            holder.tvPlaceName.setText(placeList.get(i).getName());
            // Rows are recycled, so both branches set the background and the text color; otherwise
            // a reused row would keep a stale highlight.
            if (i == position) {
                holder.clBackground.setBackgroundResource(R.drawable.sensor_detail_place_blue_bg);
                holder.tvPlaceName.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.clBackground.setBackgroundResource(R.drawable.sensor_detail_place_bg);
                holder.tvPlaceName.setTextColor(Color.parseColor("#000000"));
            }
        }

        @Override
        public int getItemCount() {
            return placeList.size();
        }
    }

    private class PlaceViewHolder extends RecyclerView.ViewHolder {
        final View clBackground;
        final TextView tvPlaceName;

        PlaceViewHolder(@NonNull View itemView) {
            super(itemView);
            clBackground = itemView.findViewById(R.id.cl_background);
            tvPlaceName = itemView.findViewById(R.id.tv_place_name);
            clBackground.setOnClickListener(v -> {
                // getAdapterPosition returns NO_POSITION while an update to the list is pending,
                // and a tap during that time is ignored.
                int p = getAdapterPosition();
                if (p != RecyclerView.NO_POSITION) selectPlace(p);
            });
        }
    }
}

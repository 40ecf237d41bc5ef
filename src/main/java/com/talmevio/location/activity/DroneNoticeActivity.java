/*
 * Shows a vertical list of notices for one drone in the currently selected park. onCreate reads
 * the drone id from the launching intent, getData asks GetDroneNoticePresenter for the notices,
 * and the presenter's callback passes the list to updateView, which attaches a new MyAdapter that
 * binds one row per notice. Errors only show a toast, and a null or empty result leaves the list
 * blank.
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
import com.talmevio.location.bean.DroneNoticeData;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.GetDroneNoticePresenter;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DroneNoticeActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Shared by every row to format each notice's time, using the device's default locale and time
     * zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drone_notice);
        recyclerView = findViewById(R.id.recyclerView);
        Intent intent = getIntent();
        // A missing intent or a missing "droneid" extra leaves the screen empty and sends no
        // request; -1 is the default getIntExtra returns when the extra is absent.
        if (intent == null) return;
        int droneid = intent.getIntExtra("droneid", -1);
        if (droneid == -1) return;
        getData(droneid);
    }

    private void getData(int droneid) {
        GetDroneNoticePresenter presenter = new GetDroneNoticePresenter(this, new BasePersenter2WD.ProcessCallback<List<DroneNoticeData>>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(List<DroneNoticeData> obj) {
                updateView(obj);
            }
        });
        // getId() is called directly on the stored current park, so a current park must be stored
        // before this screen opens.
        presenter.getDroneNotice(SPUtils.getCurrentPark().getId(), droneid);
    }

    private void updateView(List<DroneNoticeData> data) {
        // Null or empty results return before any layout manager or adapter is set. Each non-empty
        // result installs a fresh adapter instead of updating the old one.
        if (data == null || data.isEmpty()) return;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        MyAdapter myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        myAdapter.setData(data);
    }

    private class MyAdapter extends RecyclerView.Adapter {
        private List<DroneNoticeData> data;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_drone_notice_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Guards against binding before setData, although getItemCount already reports zero
            // rows in that case.
            if (data == null || data.isEmpty()) return;
            DroneNoticeData vo = data.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.setPosition(position);
            // The notice time is passed to new Date(long), so it is read as epoch milliseconds.
            viewHolder.time.setText(dateFormat.format(new Date(vo.getTime())));
            viewHolder.title.setText(vo.getTitle());
            viewHolder.content.setText(vo.getMain());
            viewHolder.type.setText(vo.getType());
            viewHolder.operator.setText(vo.getPeople());
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        /**
         * Keeps the caller's list reference and redraws every row.
         */
        public void setData(List<DroneNoticeData> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView time;
            private final TextView title;
            private final TextView content;
            private final TextView type;
            private final TextView operator;
            private int position;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                time = itemView.findViewById(R.id.time);
                title = itemView.findViewById(R.id.title);
                content = itemView.findViewById(R.id.content);
                type = itemView.findViewById(R.id.type);
                operator = itemView.findViewById(R.id.operator);
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}

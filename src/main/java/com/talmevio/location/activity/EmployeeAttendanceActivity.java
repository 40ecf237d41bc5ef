/*
 * Shows the park's staff attendance dashboard: two headcount panels filled from the fields ending
 * in C and D, a list of recent alarm snapshots, and a 24-slot bar chart. All of it comes from one
 * AttendanceHomeData request for the park stored in SPUtils. The binding receives this activity,
 * so its public no-argument methods serve as navigation handlers for the layout. Before opening a
 * record screen, those handlers write WorkType.selected, a static field that must be set before
 * startActivity runs.
 */
package com.talmevio.location.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.talmevio.location.R;
import com.talmevio.location.bean.AttendanceHomeData;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.databinding.ActivityEmployeeAttendanceBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.interfaces.WorkType;
import com.talmevio.location.presenter.AttendanceHomePresenter;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.statistics.CombinedChartHelper2;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 园区人员
 */
public class EmployeeAttendanceActivity extends BaseActivity {

    private ActivityEmployeeAttendanceBinding binding;

    /**
     * Formats only the time of day on a 24-hour clock, so the date part of each alarm timestamp is
     * not shown.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_employee_attendance);
        binding.setActivity(this);
        // Hidden at start; addAlarmItem shows it when the loaded alarm list is null or empty.
        binding.noAlarm.setVisibility(View.GONE);

        getData();
    }

    /**
     * With no park selected, a toast is shown and no request is made; otherwise the response
     * reaches updataView.
     */
    private void getData() {
        HomeInfo1.ParkAndPlaceListVoListBean park = SPUtils.getCurrentPark();
        if (park == null) {
            ToastUtils.showShort("没有选择园区!");
            return;
        }

        new AttendanceHomePresenter(this, new BasePresenter.ProcessCallback<AttendanceHomeData>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(AttendanceHomeData data) {
                updataView(data);
            }
        }).getAttendanceHome(park.getId());


    }

    private void updataView(AttendanceHomeData homeData) {

        binding.longEmployeeTotal.setText("总人数: " + homeData.getHistoryNumC());
        binding.longEmployeeToday.setText("" + homeData.getNowNumC());
        // Any count above zero shows the number in the abnormal style, while zero or a negative
        // value gets the no-anomaly text and style. The D panel below repeats the same rule.
        int todayC = homeData.getAbnormalNumC();
        if (todayC > 0) {
            binding.longEmployeeTodayAbnormal.setText("异常: " + todayC);
            binding.longEmployeeTodayAbnormal.setTextColor(Color.parseColor("#ffff1744"));
            binding.longEmployeeTodayAbnormal.setBackgroundResource(R.mipmap.abnormal_bg);
        } else {
            binding.longEmployeeTodayAbnormal.setText("暂无异常");
            binding.longEmployeeTodayAbnormal.setTextColor(Color.parseColor("#8C9AA8"));
            binding.longEmployeeTodayAbnormal.setBackgroundResource(R.mipmap.normal_bg);
        }


        binding.shortEmployeeTotal.setText("总人数: " + homeData.getHistoryNumD());
        binding.shortEmployeeToday.setText("" + homeData.getNowNumD());
        int todayD = homeData.getAbnormalNumD();
        if (todayD > 0) {
            binding.shortEmployeeTodayAbnormal.setText("异常: " + todayD);
            binding.shortEmployeeTodayAbnormal.setTextColor(Color.parseColor("#ffff1744"));
            binding.shortEmployeeTodayAbnormal.setBackgroundResource(R.mipmap.abnormal_bg);
        } else {
            binding.shortEmployeeTodayAbnormal.setText("暂无异常");
            binding.shortEmployeeTodayAbnormal.setTextColor(Color.parseColor("#8C9AA8"));
            binding.shortEmployeeTodayAbnormal.setBackgroundResource(R.mipmap.normal_bg);
        }

        addAlarmItem(homeData);

        punchTheClockStatistics(homeData);


    }

    /**
     * Kept as a field so moreAlarm can tell whether any alarms loaded; it stays null until the
     * first response arrives.
     */
    List<AttendanceHomeData.PanelAlarmVoTenListBean> alarmList;

    private void addAlarmItem(AttendanceHomeData homeData) {
        // Cleared first so that a later call does not stack new rows on top of earlier ones.
        binding.alarmLlt.removeAllViews();

        alarmList = homeData.getPanelAlarmVoTenList();
        if (alarmList == null || alarmList.size() == 0) {
            binding.noAlarm.setVisibility(View.VISIBLE);
            return;
        }

        for (int i = 0; i < alarmList.size(); i++) {

            View contentVie = LayoutInflater.from(this).inflate(R.layout.layout_alarm_item, null, false);

            ImageView imageView = contentVie.findViewById(R.id.image);
            TextView time = contentVie.findViewById(R.id.time);

            AttendanceHomeData.PanelAlarmVoTenListBean itemBean = alarmList.get(i);

            // createdAt is in seconds and is multiplied by a long 1000 to give milliseconds
            // without int overflow. For example, 3600 becomes 3,600,000 ms, which is one hour
            // after the epoch, shown in the device's time zone.
            time.setText(dateFormat.format(new Date(itemBean.getCreatedAt() * 1000L)));
            ImageLoader.load2(this, itemBean.getPath(), imageView);

            // Opens the viewer with a one-element urls array holding only this snapshot's path.
            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(this, PhotoViewActivity.class);
                intent.putExtra("urls", new String[]{itemBean.getPath()});
                startActivity(intent);
            });

            binding.alarmLlt.addView(contentVie);

        }


    }


    public void moreAlarm() {
        // Blocks navigation when the dashboard loaded no alarms, which includes the time before
        // the first response arrives.
        if (alarmList == null || alarmList.size() == 0) {
            ToastUtils.showShort("暂无更多报警!");
            return;
        }

        startActivity(new Intent(this, MoreAlarmActivity.class));
    }


    public void blackList() {
        startActivity(new Intent(this, BlackListActivity.class));
    }


    /**
     * The static WorkType.selected is written before startActivity so the value is already in
     * place when the record screen starts. The three methods below follow the same order.
     */
    public void longTermEmployeeRecord() {
        Intent intent = new Intent(this, AttendanceRecordActivity.class);
        WorkType.selected = WorkType.LONG;
        startActivity(intent);
    }

    public void shortTermEmployeeRecord() {
        Intent intent = new Intent(this, AttendanceRecordActivity.class);
        WorkType.selected = WorkType.SHORT;
        startActivity(intent);
    }

    public void longTermEmployeeRecordAbnormal() {
        Intent intent = new Intent(this, AttendanceRecordAbnormalActivity.class);
        WorkType.selected = WorkType.LONG;
        startActivity(intent);
    }

    public void shortTermEmployeeRecordAbnormal() {
        Intent intent = new Intent(this, AttendanceRecordAbnormalActivity.class);
        WorkType.selected = WorkType.SHORT;
        startActivity(intent);
    }

    public void longTermEmployeeManagement() {
        startActivity(new Intent(this, LongTermEmployeeManagementActivity.class));
    }

    public void electronicFence() {
        startActivity(new Intent(this, ElectronicFenceActivity.class));
    }

    public void attendanceSetting() {
        startActivity(new Intent(this, AttendanceSettingActivity.class));
    }

    public void face_punch_the_clock() {
        startActivity(new Intent(this, FacePunchTheClockActivity.class));
    }


    /**
     * Builds the hourly bar chart: each value becomes a bar whose x equals its index, and the
     * xData list is passed to the helper empty.
     */
    private void punchTheClockStatistics(AttendanceHomeData homeData) {
        List<Integer> data = homeData.getTimeTwentyFour();

        CombinedChartHelper2 chartHelper2 = new CombinedChartHelper2();
        ArrayList<Entry> xData = new ArrayList<>();
        ArrayList<BarEntry> yData = new ArrayList<>();
        String[] strings = new String[24];
        for (int i = 0; i < data.size(); i++) {
            // only 24 hourly slots fit in the label array
            if (i >= 24) {
                break;
            }
            Integer integer = data.get(i);
            yData.add(new BarEntry(i, integer));

            // Labels are shifted by one hour and zero-padded: i = 0 gives 01:00, i = 8 gives
            // 09:00, i = 9 gives 10:00 and i = 23 gives 24:00. With fewer than 24 values, the
            // remaining label slots stay null.
            int index = i + 1;
            String name = String.valueOf(index);
            if (index < 10) {
                name = "0" + index;
            }
            strings[i] = name + ":00";
        }

        chartHelper2.init(binding.combinedChart2, xData, yData, strings);
    }
}

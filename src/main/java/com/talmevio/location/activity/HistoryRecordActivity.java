/*
 * Shows one employee's attendance punches over a chosen date range, grouped into one card per
 * calendar day. onCreate reads the employee from the "data" extra, fills the header, presets the
 * range via initTime and runs the first search. After that, the date fields and the search button
 * repeat the search through getTimerPicker and getData. getData turns the two yyyy-MM-dd texts
 * into second timestamps and calls the presenter. updateView groups the returned records by day in
 * a TreeMap, and addViewDay rebuilds every card from it. The date texts on screen are the only
 * state linking the picker to the query.
 */
package com.talmevio.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talmevio.location.R;
import com.talmevio.location.bean.EmployeeInfo;
import com.talmevio.location.bean.HistoryRecordData;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.databinding.ActivityHistoryRecordBinding;
import com.talmevio.location.databinding.ActivityHistoryRecordDayItemBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.HistoryRecordPresenter;
import com.talmevio.location.utils.DateFormatUtils;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class HistoryRecordActivity extends BaseActivity {
    private ActivityHistoryRecordBinding binding;
    /**
     * Used both to write the picked dates into the range fields and to parse them back in getData,
     * so both sides depend on this one pattern.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
    /**
     * The employee passed in by the caller; its id scopes every query made from this screen.
     */
    private EmployeeInfo data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history_record);
        binding.setActivity(this);
        // The listeners are attached before the intent check, so the fields and button respond
        // even if onCreate returns early below.
        binding.starttime.setOnClickListener(view-> getTimerPicker(binding.starttime));
        binding.endtime.setOnClickListener(view-> getTimerPicker(binding.endtime));
        binding.search.setOnClickListener(view->getData());
        // Must run before getData so both fields hold parseable dates for the first query.
        initTime();

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // 获取传递过来的数据
        data = (EmployeeInfo) intent.getSerializableExtra("data");
        String name = data.getName();

        // 设置UI内容
        if (TextUtils.isEmpty(name)) {
            name = "未知";
        }
        binding.name.setText("姓名: " + name);
        String pic = data.getPic();
        ImageLoader.load(this, pic, binding.image);
        getData();

    }

    /**
     * Sets the range from five days before today through today, writing both ends as yyyy-MM-dd
     * text into the fields that getData later reads.
     */
    private void initTime() {
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        String endTimeStr = format.format(date);
        binding.endtime.setText(endTimeStr);

        // 获取当前日期
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // 计算从当前日期往前推5天
        calendar.add(Calendar.DAY_OF_MONTH, -5);
        Date startDate = calendar.getTime();
        String beginTime = format.format(startDate);
        binding.starttime.setText(beginTime);
    }

    private void getData() {
        HomeInfo1.ParkAndPlaceListVoListBean currentPark = SPUtils.getCurrentPark();
        if (currentPark == null) {
            ToastUtils.showShort("请先选择园区");
            return;
        }

        // 获取输入的时间
        String beginTimeString = binding.starttime.getText().toString().trim();
        String endTimeString = binding.endtime.getText().toString().trim();

        // 转换为 Date 对象
        Date beginDate = DateFormatUtils.strToDate(beginTimeString, format);
        Date endDate = DateFormatUtils.strToDate(endTimeString, format);

        // 将 Date 转换为时间戳
        int beginTimestamp = (int) (beginDate.getTime()/1000);
        // Adding 86399 seconds (one day less one second) makes the end inclusive up to 23:59:59 of
        // the end day. With both fields on the same day the span is 86399 seconds and passes the
        // check below. A start one day after the end gives begin = end midnight + 86400, which is
        // not below end midnight + 86399, so it is rejected.
        int endTimestamp = (int) (endDate.getTime()/1000) + 86399;
        if (beginTimestamp >= endTimestamp) {
            ToastUtils.showLong("开始时间必须小于结束时间");
            return;
        }

        // An error clears any cards left from an earlier search before showing the message.
        new HistoryRecordPresenter(this, new BasePresenter.ProcessCallback<HistoryRecordData>() {
            @Override
            public void parseData(HistoryRecordData historyRecordData) {
                updateView(historyRecordData);
            }

            @Override
            public void showError(String msg) {
                binding.dayItemLlt.removeAllViews();
                ToastUtils.showShort(msg);
            }
        }).historyRecord(data.getId(), currentPark.getId(), beginTimestamp, endTimestamp, 1, 20);
    }

    /**
     * An empty or missing list also clears the cards, so a search with no hits does not leave
     * stale days on screen.
     */
    private void updateView(HistoryRecordData historyRecordData) {
        List<HistoryRecordData.ListBean> list = historyRecordData.getList();
        if (list == null || list.isEmpty()) {
            binding.dayItemLlt.removeAllViews();
            return;
        }
        // Keys are year*1000 + day-of-year, so the TreeMap's ascending key order is also
        // chronological order. Records within one day keep the order in which the server returned
        // them.
        TreeMap<Integer, ArrayList<HistoryRecordData.ListBean>> hashMap = new TreeMap<>();
        for (int i = 0; i < list.size(); i++) {
            HistoryRecordData.ListBean bean = list.get(i);
            long createdAt = bean.getCreatedAt()*1000L;
            // Groups by year and day of year, so cards sort by date.
            int dateIndex = getDateOfYear(createdAt);

            ArrayList<HistoryRecordData.ListBean> listBeans = hashMap.get(dateIndex);
            // The first record of a day creates that day's list; later records of the same day
            // append to it.
            if (listBeans == null) {
                listBeans = new ArrayList<>();
                listBeans.add(bean);
                hashMap.put(dateIndex, listBeans);
                continue;
            }
            listBeans.add(bean);
            hashMap.put(dateIndex, listBeans);
        }

        addViewDay(hashMap);
    }

    /**
     * Day of year never exceeds 366, so multiplying the year by 1000 keeps different years apart.
     * For example, day 45 of year Y gives Y*1000+45, which sorts before day 1 of year Y+1 at
     * (Y+1)*1000+1.
     */
    private int getDateOfYear(long createdAt) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(createdAt));
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    private int getDate(long createdAt) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(createdAt));
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Cards follow the date order of the keys. The first card hides its top connector line and
     * the last hides its bottom one; a single card hides both.
     */
    private void addViewDay(TreeMap<Integer, ArrayList<HistoryRecordData.ListBean>> hashMap) {
        // Copying the keys into a list gives index access in ascending order, which lets the loop
        // tell the first and last cards apart.
        Set<Integer>keys = hashMap.keySet();
        ArrayList<Integer> dateList = new ArrayList<>();
        for (Integer key : keys) {
            dateList.add(key);
        }
        // Clearing first makes each search replace the previous cards instead of adding to them.
        binding.dayItemLlt.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        int size = dateList.size();
        for (int i = 0; i < size; i++) {
            // Inflated without attaching, so it can be filled completely before it is added to
            // dayItemLlt at the end of the loop.
            ActivityHistoryRecordDayItemBinding itemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_history_record_day_item, binding.dayItemLlt, false);
            if (i == 0 && i == size - 1) {
                itemBinding.topLine.setVisibility(View.INVISIBLE);
                itemBinding.bottomLine.setVisibility(View.INVISIBLE);
            } else if (i == 0) {
                itemBinding.topLine.setVisibility(View.INVISIBLE);
                itemBinding.bottomLine.setVisibility(View.VISIBLE);
            } else if (i == size - 1) {
                itemBinding.topLine.setVisibility(View.VISIBLE);
                itemBinding.bottomLine.setVisibility(View.INVISIBLE);
            } else {
                itemBinding.topLine.setVisibility(View.VISIBLE);
                itemBinding.bottomLine.setVisibility(View.VISIBLE);
            }
            ArrayList<HistoryRecordData.ListBean> list = hashMap.get(dateList.get(i));
            itemBinding.timeItemLlt.removeAllViews();

            // 添加时间
            for (HistoryRecordData.ListBean bean : list) {
                addViewTime(layoutInflater, itemBinding, bean);
            }

            // 添加日期
            setDayItemDate(itemBinding, list);

            // 添加日期item
            binding.dayItemLlt.addView(itemBinding.getRoot());
        }
    }

    /**
     * Takes year, month and day from the day's first record; every record in the list shares that
     * year and day of year. Calendar months are zero-based, hence +1, so MONTH 0 shows as 1. The
     * shift label sits on the activity layout rather than the card, so after the loop it shows the
     * rule of the last card's first record.
     */
    private void setDayItemDate(ActivityHistoryRecordDayItemBinding itemBinding, ArrayList<HistoryRecordData.ListBean> list) {
        HistoryRecordData.ListBean listBean = list.get(0);
        long createdAt = listBean.getCreatedAt() * 1000L;
        Date date = new Date(createdAt);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // 获取年
        int year = calendar.get(Calendar.YEAR);
        // 获取月
        int month = calendar.get(Calendar.MONTH) + 1;
        // 获取日
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        itemBinding.year.setText(year + "");
        itemBinding.date.setText(month + "-" + day);

        // 班次
        binding.shiftTime.setText("班次: " + listBean.getRule());
    }

    /**
     * Builds one punch row: the HH:mm time from the record's second timestamp plus a state tag.
     * States 0 and 1 get the green tag. States 2 to 4, and any other value, get the red tag, with
     * unmatched values labelled as unknown.
     */
    private void addViewTime(LayoutInflater layoutInflater, ActivityHistoryRecordDayItemBinding itemBinding, HistoryRecordData.ListBean bean) {
        int background;

        long createdAt =  bean.getCreatedAt()*1000L;
        String time = dateFormat.format(new Date(createdAt));

        int type = bean.getState();
        String state;
        // dayItemLlt is passed only to supply layout parameters; the row is attached to the card's
        // own time container at the end.
        View view = layoutInflater.inflate(R.layout.activity_history_record_time_item, binding.dayItemLlt, false);
        TextView time_tv = view.findViewById(R.id.time);
        TextView stateTv = view.findViewById(R.id.type);
        time_tv.setText(time);
        switch (type) {
            case 0: {
                state = "上班";
                background = R.drawable.tag_green_bg;
                break;
            }
            case 1:
                state = "下班";
                background = R.drawable.tag_green_bg;
                break;
            case 2:
                state = "迟到";
                background = R.drawable.tag_red_bg;
                break;
            case 3:
                state = "早退";
                background = R.drawable.tag_red_bg;
                break;
            case 4:
                state = "异常";
                background = R.drawable.tag_red_bg;
                break;
            default:
                state = "未知";
                background = R.drawable.tag_red_bg;
                break;
        }
        stateTv.setText(state);
        stateTv.setBackgroundResource(background);
        itemBinding.timeItemLlt.addView(view);
    }


    /**
     * Opens a year-month-day picker that always starts at the current date, whatever the field
     * holds, and writes the chosen day back using format. Nothing is queried until search is
     * tapped.
     */
    private void getTimerPicker(TextView time_tv) {
        // 获取当前系统时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = format.format(date);
                time_tv.setText(dateStr);
            }
            //年月日时分秒 的显示与否，不设置则默认全部显示
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(calendar)
                .build();

        pvTime.show();
    }
}

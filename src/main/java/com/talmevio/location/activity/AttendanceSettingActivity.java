/*
 * Edits the attendance shifts of the current park, up to two of them. Shifts loaded by
 * GetAttendanceSettingPresenter or added with the add button become inflated item views kept in
 * list. The start and end TextViews of each item carry a tag Object[]{millis, checked}, and that
 * tag is the shift's only state. updateContainerView redraws the container from list and those
 * tags, and the time picker rewrites a tag. save reads the tags back, converts them to seconds and
 * a punch code, and sends them through AttendanceSettingPresenter, closing the screen on success.
 */
package com.talmevio.location.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talmevio.location.R;
import com.talmevio.location.bean.Attendance;
import com.talmevio.location.bean.AttendanceSettingData;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.databinding.ActivityAttendanceSettingBinding;
import com.talmevio.location.databinding.ActivityAttendanceSettingItemBinding;
import com.talmevio.location.presenter.AttendanceSettingPresenter;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.GetAttendanceSettingPresenter;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceSettingActivity extends BaseActivity {
    private ActivityAttendanceSettingBinding binding;
    private Map<Long, View> map = new HashMap<>();
    /**
     * Item root views in display order; the container is rebuilt from this list, and its size
     * enforces the two-shift limit.
     */
    private List<View> list = new ArrayList<>();
    /**
     * The picker opened most recently; its layout buttons call this field, so every open replaces
     * it.
     */
    TimePickerView pvCustomTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attendance_setting);
        binding.add.setOnClickListener(v -> {
            HomeInfo1.ParkAndPlaceListVoListBean park = SPUtils.getCurrentPark();
            if(park == null) {
                ToastUtils.showShort("先选择园区");
                return;
            }
            // A new shift starts and ends at the current time in seconds, with punch 3, so both of
            // its flags start out false.
            addView(new AttendanceSettingData.ListBean(
                    park.getId(), System.currentTimeMillis()/1000, System.currentTimeMillis()/1000, 3));
        });
        binding.save.setOnClickListener(v -> save());
        getData();
    }

    private void getData() {
        HomeInfo1.ParkAndPlaceListVoListBean park = SPUtils.getCurrentPark();
        if(park == null) {
            ToastUtils.showShort("先选择园区");
            return;
        }
        new GetAttendanceSettingPresenter(this, new BasePresenter.ProcessCallback<AttendanceSettingData>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(AttendanceSettingData attendanceSettingData) {
                updateView(attendanceSettingData);
            }
        }).getAttendanceSetting(park.getId());
    }

    private void updateView(AttendanceSettingData data) {
        List<AttendanceSettingData.ListBean> list = data.getList();
        // An empty response only prompts the user to add a shift, and no views are created.
        if(list == null || list.isEmpty()) {
            ToastUtils.showShort("请添加班次");
            return;
        }
        // Each shift passes through addView, so the two-shift limit applies here too; every shift
        // beyond the second only produces a toast.
        for (AttendanceSettingData.ListBean bean : list) {
            addView(bean);
        }
    }

    private void addView(AttendanceSettingData.ListBean bean) {
        // The limit counts every view in list, whether it was loaded or added by hand.
        if(this.list.size() >= 2) {
            ToastUtils.showShort("最多两个班次");
            return;
        }
        ActivityAttendanceSettingItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_attendance_setting_item, binding.container, false);
        // Stored seconds become milliseconds for Date and the tags; the cast to long prevents int
        // overflow, and save divides by 1000 to reverse it.
        long start = (long) bean.getStart() * 1000;
        long end = (long) bean.getEnd() * 1000;
        int punch = bean.getPunch();
        itemBinding.starttime.setText(dateFormat.format(new Date(start)));
        itemBinding.endtime.setText(dateFormat.format(new Date(end)));
        // Maps punch to two flags: 0 sets both true, 1 sets only the end, 2 sets only the start,
        // and 3 sets neither. save applies the reverse mapping, and only values 0 to 3 set tags.
        switch (punch) {
            case 0:
                // 双勾
                itemBinding.starttime.setTag(new Object[]{start, true});
                itemBinding.endtime.setTag(new Object[]{end, true});
                break;
            case 1:
                // 下班勾
                itemBinding.starttime.setTag(new Object[]{start, false});
                itemBinding.endtime.setTag(new Object[]{end, true});
                break;
            case 2:
                // 上班勾
                itemBinding.starttime.setTag(new Object[]{start, true});
                itemBinding.endtime.setTag(new Object[]{end, false});
                break;
            case 3:
                itemBinding.starttime.setTag(new Object[]{start, false});
                itemBinding.endtime.setTag(new Object[]{end, false});
                break;
        }
        // Each click builds a fresh picker that reads the view's tag at that moment.
        itemBinding.starttime.setOnClickListener(v -> {
            initCustomTimePicker(itemBinding.starttime);
        });
        itemBinding.endtime.setOnClickListener(v -> {
            initCustomTimePicker(itemBinding.endtime);
        });
        // Removing the view from list is enough, because updateContainerView clears the container
        // and re-adds only the views still in list.
        itemBinding.delete.setOnClickListener(v -> {
            this.list.remove(itemBinding.getRoot());
            updateContainerView();
        });
        list.add(itemBinding.getRoot());
        updateContainerView();
    }

    /**
     * Shows hours and minutes only, so a picked 08:30:45 shows as 08:30 while the tag keeps the
     * full milliseconds.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
    private void updateContainerView() {
        // The container is rebuilt from scratch so that its order and the shift numbers follow
        // list, e.g. after deleting shift 1 the remaining shift is relabelled 班次1.
        binding.container.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View v = list.get(i);
            TextView name_tv = v.findViewById(R.id.name);
            LinearLayout starttime_llt = v.findViewById(R.id.starttime_llt);
            LinearLayout endtime_llt = v.findViewById(R.id.endtime_llt);
            TextView starttime = v.findViewById(R.id.starttime);
            TextView endtime = v.findViewById(R.id.endtime);
            Object[] ostart = (Object[]) starttime.getTag();
            Object[] oend = (Object[]) endtime.getTag();
            long start = (long) ostart[0];
            starttime.setText(dateFormat.format(new Date(start)));
            long end = (long) oend[0];
            endtime.setText(dateFormat.format(new Date(end)));

            boolean startBoolean = (boolean) ostart[1];
            boolean endBoolean = (boolean) oend[1];
            // A checked flag dims its time row to half opacity, and an unchecked one shows it
            // fully opaque.
            if (startBoolean) {
                starttime_llt.setAlpha(0.5f);
            } else {
                starttime_llt.setAlpha(1f);
            }
            if (endBoolean) {
                endtime_llt.setAlpha(0.5f);
            } else {
                endtime_llt.setAlpha(1f);
            }
            name_tv.setText("班次" + (i + 1));
            binding.container.addView(v);
        }
    }

    private void save() {
        HomeInfo1.ParkAndPlaceListVoListBean park = SPUtils.getCurrentPark();
        if(park == null) {
            ToastUtils.showShort("先选择园区");
            return;
        }
        List<Attendance> attendances = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            View v = list.get(i);
            TextView starttime = v.findViewById(R.id.starttime);
            TextView endtime = v.findViewById(R.id.endtime);
            Object[] ostart = (Object[]) starttime.getTag();
            Object[] oend = (Object[]) endtime.getTag();
            long start = (long) ostart[0];
            long end = (long) oend[0];
            boolean startBoolean = (boolean) ostart[1];
            boolean endBoolean = (boolean) oend[1];
            // The four branches cover every combination of the two flags, so -1 is always
            // replaced, e.g. start false with end true gives 1.
            int punchCode = -1;
            if(startBoolean & endBoolean) {
                // start true end true
                punchCode = 0;
            } else if(!startBoolean & endBoolean) {
                // start false end true
                punchCode = 1;
            } else if(startBoolean & !endBoolean) {
                // start true end false
                punchCode = 2;
            } else if(!startBoolean & !endBoolean) {
                // start false end false
                punchCode = 3;
            }
            // Milliseconds go back to int seconds, which truncates, e.g. 1,700,000,000,123 ms
            // becomes 1,700,000,000.
            attendances.add(new Attendance(park.getId(),
                    (int) (start/1000), (int) (end/1000), punchCode));
        }
        new AttendanceSettingPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(String s) {
                ToastUtils.showShort(s);
                // The screen closes only on success, so after an error the edits remain on screen.
                BaseActivity.closeActivity(AttendanceSettingActivity.this);
            }
        }).attendanceSetting(park.getId(), attendances);
    }

    /**
     * A full date-time format used by getTime.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private void initCustomTimePicker(final TextView timeView) {
        // A one-element array lets the anonymous listeners below change the flag; the switch
        // writes it, and onTimeSelect reads it.
        boolean[] isCheck = {
                false
        };
        // When the view has no tag, the picker opens at the current time.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Object[] ts = (Object[]) timeView.getTag();
        if(ts != null) {
            selectedDate.setTime(new Date((long) ts[0]));
            isCheck[0] = (Boolean) ts[1];
        }

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the chosen time together with the switch state as the view's new tag,
                // then redraws so the text and the dimming follow.
                Object[] groupData = new Object[]{date.getTime(), isCheck[0]};
                timeView.setTag(groupData);
                updateContainerView();
            }
        })
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        Switch swich = v.findViewById(R.id.swich_btn);
                        if(ts != null) {
                            // The switch is preset only when a tag exists; otherwise it keeps the
                            // state from the layout.
                            swich.setChecked(isCheck[0]);
                        }

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the chosen time to onTimeSelect, which updates
                                // the tag before the dialog closes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the dialog without returnData, so the tag and any
                                // switch change made in the dialog are discarded.
                                pvCustomTime.dismiss();
                            }
                        });
                        swich.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Only the local flag changes here; it reaches the tag when the
                                // time is confirmed.
                                isCheck[0] =  isChecked;
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("年","月","日","时","分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .isDialog(true)
                .build();
        // The dialog opens at once; the tag changes only when the finish button is pressed.
        pvCustomTime.show();
    }


    /**
     * Formats a date as a full date and time string and logs its milliseconds at debug level.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        return format.format(date);
    }
}

/*
 * Collects a product demand form, checks each field, and sends it to the server through
 * UploadDemandPresenter. The date is not typed: the date field opens a year-month-day picker,
 * which writes the formatted text into the field and stores the chosen moment in dateTime as
 * seconds. submit() reads the bound views, stops at the first missing value with a toast, and on
 * success shows the server's tips and closes the screen.
 */
package com.talmevio.location.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quavotor.myutils.tools.KeyboardUtils;
import com.talmevio.location.R;
import com.talmevio.location.databinding.ActivityMyDemandBinding;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.UploadDemandPresenter;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyDemandActivity extends BaseActivity {
    private static final String TAG = MyDemandActivity.class.getSimpleName();

    private ActivityMyDemandBinding binding;
    private SimpleDateFormat dateFormat;
    /**
     * Seconds since the epoch of the picked date; 0 means no date has been picked yet, which
     * submit() treats as missing.
     */
    private long dateTime; // 用于记录日期时间戳

    public MyDemandActivity() {
        dateTime = 0;
        // Date only, with no time part, matching the year, month and day columns the picker shows.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_demand);

        // 设置点击事件
        binding.submit.setOnClickListener(v -> submit());

        // 设置点击事件 显示日期选择器
        binding.date.setOnClickListener(v -> {
            // The date field opens a picker instead of taking typed text, so the soft keyboard is
            // hidden first.
            KeyboardUtils.hideSoftInput(MyDemandActivity.this);
            getTimerPicker();
        });
    }

    /**
     * Fields are checked in a fixed order, and only the first missing one is reported. Text is
     * trimmed first, so a field holding only spaces counts as empty.
     */
    private void submit() {
        String goodsName = binding.goodsName.getText().toString().trim();
        if (TextUtils.isEmpty(goodsName)) {
            ToastUtils.showShort("请填写商品名称");
            return;
        }


        String username = binding.username.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort("请填写姓名");
            return;
        }

        String phone = binding.phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请填写联系方式");
            return;
        }

        String address = binding.address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请填写联系地址");
            return;
        }

        // The date field's text is not checked; only the value set by the picker callback counts.
        if (dateTime == 0) {
            ToastUtils.showShort("请填写成交日期");
            return;
        }

        String price = binding.price.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort("请填写期望价格");
            return;
        }

        String provideMethod = binding.provideMethod.getText().toString().trim();
        if (TextUtils.isEmpty(provideMethod)) {
            ToastUtils.showShort("请填写提供方式");
            return;
        }

        String output = binding.output.getText().toString().trim();
        if (TextUtils.isEmpty(output)) {
            ToastUtils.showShort("请填写供货量");
            return;
        }

        // The checkbox is sent as an int flag: 1 when checked, 0 when not.
        int price_interview;
        if (binding.priceInterview.isChecked()) {
            price_interview = 1;
        } else {
            price_interview = 0;
        }

        // A new presenter is built for each submit. On error the screen stays open with its input,
        // so the user can correct it and submit again.
        UploadDemandPresenter demandPresenter = new UploadDemandPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String errMessage) {
                ToastUtils.showShort(errMessage);
            }

            @Override
            public void parseData(String tips) {
                ToastUtils.showShort(tips);
                BaseActivity.closeActivity(MyDemandActivity.this);
            }
        });
        // The arguments are positional and must follow uploadDemand's parameter order; dateTime
        // goes out in seconds.
        demandPresenter.uploadDemand(address, dateTime, price_interview, goodsName, output, phone, price, username, provideMethod);

    }

    /**
     * A new picker is built on every tap and always opens on today, not on an earlier pick.
     */
    private void getTimerPicker() {
        //Calendar的月份是从0开始计算的，也就是0表示一月
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date()); //将当前选中时间设置为当前时间

        //时间选择器
        TimePickerBuilder timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String format = dateFormat.format(date);
                binding.date.setText(format);
                // Date.getTime() is in milliseconds, so it is divided down to seconds; for example
                // 86,400,000 ms becomes 86,400.
                dateTime = date.getTime() / 1000;
            }
        }).setType(new boolean[]{true, true, true, false, false, false}); //显示 (年 月 日)

        //设置默认时间
        timePicker.setDate(instance);
        TimePickerView timePickerView = timePicker.build();
        timePickerView.show();
    }

}

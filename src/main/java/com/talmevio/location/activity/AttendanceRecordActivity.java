/*
 * Hosts a tabbed pager of attendance records, with RecordAdapter supplying the pages and
 * SmartTabLayout drawing the tabs. setTabTextColor restyles every tab when the screen first opens
 * and again each time a page is selected. The selected tab is shown in bold black text, and the
 * others in normal grey text.
 */
package com.talmevio.location.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talmevio.location.R;
import com.talmevio.location.adapter.RecordAdapter;
import com.talmevio.location.databinding.ActivityAttendanceRecordBinding;
import com.talmevio.location.interfaces.RecordType;

public class AttendanceRecordActivity extends BaseActivity {
    private ActivityAttendanceRecordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attendance_record);
        initViewPager();
    }

    private void initViewPager() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        RecordAdapter adapter = new RecordAdapter(supportFragmentManager);
        binding.viewpager.setAdapter(adapter);
        SmartTabLayout viewpagertab = binding.viewpagertab;
        viewpagertab.setViewPager(binding.viewpager);
        // Styles the first page here because the listener below reacts only to later selections.
        setTabTextColor(adapter, viewpagertab, 0);
        // The listener is registered on the tab layout after it is bound to the pager, and only
        // page selection is handled.
        viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabTextColor(adapter, viewpagertab, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Tab i is labelled with RecordType value i, which overwrites any title from the adapter. So
     * each enum value needs a tab at the same index, and each tab view must be a TextView for the
     * cast to succeed.
     */
    private void setTabTextColor(PagerAdapter adapter, SmartTabLayout viewpagertab, int position) {
        RecordType[] values = RecordType.values();
        for (int i = 0; i < values.length; i++) {
            TextView tab = (TextView) viewpagertab.getTabAt(i);
            tab.setText(values[i].name);
            if(i == position) {
                tab.setTextColor(getResources().getColor(R.color.black));
                // The size is the same in both branches, so only the colour and the weight mark
                // the selected tab.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tab.setTextColor(getResources().getColor(R.color.text_dark_grey));
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}

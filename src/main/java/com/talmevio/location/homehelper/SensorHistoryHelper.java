/*
 * Fills the history section of the home screen binding with a tabbed pager. The data comes either
 * from sensor history requested for a device over the last seven days, or from a TuYaSensorData
 * object passed in. Each constructor starts its path at once: the device path sends a request and
 * builds the pager only inside the callback, while the TuYa path builds it immediately. Both paths
 * switch between the tab strip plus pager and a no-data view, then highlight the selected tab and
 * restyle the tabs on every page change.
 */
package com.talmevio.location.homehelper;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talmevio.location.R;
import com.talmevio.location.bean.SensorHistoryData;
import com.talmevio.location.bean.TuYaSensorData;
import com.talmevio.location.databinding.FragmentHome2Binding;
import com.talmevio.location.fragment.HomeFragment2;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.GetSensorHistoryPersenter;
import com.talmevio.location.utils.ToastUtils;
import com.talmevio.location.views.NoScrollViewPager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 传感器历史数据帮助类
 */
public class SensorHistoryHelper {

    /**
     * Only viewpagerTabHistory, viewPagerHistory and chartNoDataHistory are used from this
     * binding.
     */
    private final FragmentHome2Binding binding;
    private HomeFragment2 homeFragment2;
    /**
     * Kept as a field on the TuYa path so the page listener can reach it; the device path uses a
     * local instead.
     */
    private SmartTabLayout viewPagerTab;
    /**
     * Formats both ends of the request range the same way, with 24-hour time to the second.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Starts the history request right away; the pager stays untouched until the presenter calls
     * back.
     */
    public SensorHistoryHelper(HomeFragment2 homeFragment2, FragmentHome2Binding binding, int deviceId) {
        this.homeFragment2 = homeFragment2;
        this.binding = binding;
        getSensorInfo(deviceId);
    }

    /**
     * TuYa path: builds the pager straight from the given data, with no request.
     */
    public SensorHistoryHelper(HomeFragment2 homeFragment2, FragmentHome2Binding binding, TuYaSensorData info) {
        this.homeFragment2 = homeFragment2;
        this.binding = binding;
        initTuYaViewPager(info);
    }

    /**
     * Builds a seven-day window ending now and asks the presenter for that device's history; both
     * callback outcomes end in initViewPager.
     */
    private void getSensorInfo(int deviceId) {

//        获取近七天的时间
        Calendar calendar = Calendar.getInstance();
//                设置日历的当前时间减去7天
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        Date date = calendar.getTime();

//                开始时间
        String beginTime = dateFormat.format(date);
//                结束时间
        String endTime = dateFormat.format(new Date());
//        发起请求  获取传感器历史数据
        GetSensorHistoryPersenter persenter = new GetSensorHistoryPersenter(homeFragment2, new BasePersenter2WD.ProcessCallback<List<SensorHistoryData>>() {
            @Override
            public void showError(String message) {
                ToastUtils.showShort("传感器历史数据: " + message);
                // Passing null takes the same branch as an empty result, so an error hides the
                // pager and shows the no-data view.
                initViewPager(null);
            }

            @Override
            public void parseData(List<SensorHistoryData> data) {
                initViewPager(data);
            }
        });
        persenter.getSensorHistory(deviceId, beginTime, endTime);
    }

    private void initTuYaViewPager(TuYaSensorData data) {
        // Only null counts as no data here; any non-null object is shown, whatever it holds.
        if (data == null) {
            binding.viewpagerTabHistory.setVisibility(View.GONE);
            binding.viewPagerHistory.setVisibility(View.GONE);
            binding.chartNoDataHistory.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.viewpagerTabHistory.setVisibility(View.VISIBLE);
            binding.viewPagerHistory.setVisibility(View.VISIBLE);
            binding.chartNoDataHistory.setVisibility(View.GONE);
        }

        NoScrollViewPager noScrollViewPager = binding.viewPagerHistory;
        //设置viewpager的adapter
        MyViewPagerTuYaAdapter2 adapter = new MyViewPagerTuYaAdapter2(data);
        noScrollViewPager.setNoScroll(false);
        // The adapter must be on the pager before setViewPager below, because SmartTabLayout
        // builds one tab per page from the pager's adapter.
        noScrollViewPager.setAdapter(adapter);

        //获取到SmartTabLayout控件
        viewPagerTab = binding.viewpagerTabHistory;
        viewPagerTab.setViewPager(noScrollViewPager);

        //修改标题文本的样式
        setTuYaTabTextColor(adapter, viewPagerTab, 0);
        // This listener is the only place tab styles are refreshed after setup, so each selection
        // restyles every tab in one pass.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTuYaTabTextColor(adapter, viewPagerTab, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //修改tab标题的颜色和大小
    private void setTuYaTabTextColor(MyViewPagerTuYaAdapter2 adapter, SmartTabLayout viewPagerTab, int selectPosition) {

        // Selected tab gets the brighter color at 14dp bold, all others the other color at 12dp
        // normal; each tab view is cast to TextView, so tabs of any other type make the cast
        // throw.
        int viewPagerCount = adapter.getCount();
        for (int i = 0; i < viewPagerCount; i++) {
            //修改LinearLayout中的标题控件TextView样式
            TextView mTabTitle = (TextView) viewPagerTab.getTabAt(i);
            if (i == selectPosition) {
                mTabTitle.setTextColor(Color.parseColor("#00CBFF"));
                mTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                //设置是否是粗体
                mTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTabTitle.setTextColor(Color.parseColor("#00A2DE"));
                mTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                //设置是否是粗体
                mTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * Same selection rule as setTuYaTabTextColor, but it also swaps each tab's background: with
     * selectPosition 1 of three tabs, only tab 1 gets the blue drawable and tabs 0 and 2 get the
     * plain one.
     */
    private void setTuYaTabStyle(MyViewPagerTuYaAdapter2 adapter, SmartTabLayout viewPagerTab, int selectPosition) {

        int viewPagerCount = adapter.getCount();
        for (int i = 0; i < viewPagerCount; i++) {
            //修改LinearLayout中的标题控件TextView样式
            TextView mTabTitle = (TextView) viewPagerTab.getTabAt(i);
            if (i == selectPosition) {
//                背景
                mTabTitle.setBackgroundResource(R.drawable.sensor_detail_place_blue_bg);
                mTabTitle.setTextColor(Color.parseColor("#00CBFF"));
                mTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                //设置是否是粗体
                mTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTabTitle.setBackgroundResource(R.drawable.sensor_detail_place_bg);
                mTabTitle.setTextColor(Color.parseColor("#00A2DE"));
                mTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                //设置是否是粗体
                mTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * Null and an empty list both count as no data, so a failed request and a week with no records
     * look the same on screen.
     */
    private void initViewPager(List<SensorHistoryData> data) {
//        判断是否有数据
        if (data == null || data.isEmpty()) {
//            没有历史数据
            binding.viewpagerTabHistory.setVisibility(View.GONE);
            binding.viewPagerHistory.setVisibility(View.GONE);
            binding.chartNoDataHistory.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.viewpagerTabHistory.setVisibility(View.VISIBLE);
            binding.viewPagerHistory.setVisibility(View.VISIBLE);
            binding.chartNoDataHistory.setVisibility(View.GONE);
        }

        NoScrollViewPager noScrollViewPager = binding.viewPagerHistory;
        //设置viewpager的adapter
        MyViewPagerAdapter2 adapter = new MyViewPagerAdapter2(data);
        noScrollViewPager.setNoScroll(false);
        noScrollViewPager.setAdapter(adapter);

        //获取到SmartTabLayout控件
        SmartTabLayout mViewPagerTab = binding.viewpagerTabHistory;
        // Same order as the TuYa path: adapter first, then tabs, then styling.
        mViewPagerTab.setViewPager(noScrollViewPager);

        //修改标题文本的样式
        setTabTextColor(adapter, mViewPagerTab, 0);
        mViewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position-based styling relies on tab i belonging to page i, which setViewPager
                // sets up.
                setTabTextColor(adapter, mViewPagerTab, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //修改tab标题的颜色和大小
    private void setTabTextColor(MyViewPagerAdapter2 mAdapter, SmartTabLayout mViewPagerTab, int position) {

        // Same rule as setTuYaTabTextColor for the non-TuYa adapter; a position outside 0..count-1
        // leaves every tab in the unselected style.
        int viewPagerCount = mAdapter.getCount();
        for (int i = 0; i < viewPagerCount; i++) {
            //修改LinearLayout中的标题控件TextView样式
            TextView mTabTitle = (TextView) mViewPagerTab.getTabAt(i);
            if (i == position) {
                mTabTitle.setTextColor(Color.parseColor("#00CBFF"));
                mTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                //设置是否是粗体
                mTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTabTitle.setTextColor(Color.parseColor("#00A2DE"));
                mTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                //设置是否是粗体
                mTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}

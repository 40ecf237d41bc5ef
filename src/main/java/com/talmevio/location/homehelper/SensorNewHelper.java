/*
 * Fills the current-data section of the home screen binding with a tabbed pager. The data comes
 * either from readings requested for a device or from a TuYaSensorData object passed in. The
 * device constructor sends the request at once and builds the pager only inside the callback; the
 * TuYa constructor builds it directly. Both paths toggle the tab strip and pager against a no-data
 * view, then highlight the selected tab and restyle the tabs on each page change.
 */
package com.talmevio.location.homehelper;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talmevio.location.bean.SensorReordData;
import com.talmevio.location.bean.TuYaSensorData;
import com.talmevio.location.databinding.FragmentHome2Binding;
import com.talmevio.location.fragment.HomeFragment2;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.GetSensorInfoPersenter;
import com.talmevio.location.utils.ToastUtils;

import java.util.List;

/**
 * 传感器数据帮助类
 */
public class SensorNewHelper {
    /**
     * Only viewpagerTabNew, viewPagerNew and chartNoDataNew are used, so this helper and
     * SensorHistoryHelper can share one binding while each changes only its own views.
     */
    private final FragmentHome2Binding binding;
    private HomeFragment2 homeFragment2;

    /**
     * Starts the current-data request right away; the pager is filled when the presenter calls
     * back.
     */
    public SensorNewHelper(HomeFragment2 homeFragment2, FragmentHome2Binding binding, int deviceId) {
        this.homeFragment2 = homeFragment2;
        this.binding = binding;
        getSensorInfo(deviceId);
    }

    public SensorNewHelper(HomeFragment2 homeFragment2, FragmentHome2Binding binding, TuYaSensorData data) {
        this.homeFragment2 = homeFragment2;
        this.binding = binding;
        initTuYaViewPager(data);
    }

    /**
     * Unlike the history request, this one sends only the device id and no time range; error and
     * success both end in initViewPager.
     */
    private void getSensorInfo(int deviceId) {
        GetSensorInfoPersenter persenter = new GetSensorInfoPersenter(homeFragment2, new BasePersenter2WD.ProcessCallback<List<SensorReordData>>() {
            @Override
            public void showError(String message) {
                ToastUtils.showShort("传感器当前数据: " + message);
                // Null takes the no-data branch, hiding the pager after a failed request.
                initViewPager(null);
            }

            @Override
            public void parseData(List<SensorReordData> data) {
                initViewPager(data);
            }
        });
        persenter.getSensorInfo(deviceId);

    }

    private void initTuYaViewPager(TuYaSensorData data) {
        // Only null counts as no data here; any non-null object is shown.
        if (data == null) {
            binding.viewpagerTabNew.setVisibility(View.GONE);
            binding.viewPagerNew.setVisibility(View.GONE);
            binding.chartNoDataNew.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.viewpagerTabNew.setVisibility(View.VISIBLE);
            binding.viewPagerNew.setVisibility(View.VISIBLE);
            binding.chartNoDataNew.setVisibility(View.GONE);
        }
        ViewPager viewPager = binding.viewPagerNew;
        //设置viewpager的adapter
        MyViewPagerTuYaAdapter adapter = new MyViewPagerTuYaAdapter(data);
        // Set the adapter before setViewPager so SmartTabLayout can build one tab per page from
        // it.
        viewPager.setAdapter(adapter);

        //获取到SmartTabLayout控件
        SmartTabLayout vpTab = binding.viewpagerTabNew;
        vpTab.setViewPager(viewPager);

        //修改标题文本的样式
        setTuYaTabTextColor(adapter, vpTab, 0);
        vpTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTuYaTabTextColor(adapter, vpTab, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTuYaTabTextColor(MyViewPagerTuYaAdapter adapter, SmartTabLayout vpTab, int selectPosition) {
        // Selected tab gets the brighter color at 14dp bold, the rest the other color at 12dp
        // normal; each tab is cast to TextView, so a tab of another type makes the cast throw.
        int viewPagerCount = adapter.getCount();
        for (int i = 0; i < viewPagerCount; i++) {
            //修改LinearLayout中的标题控件TextView样式
            TextView findTextView = (TextView) vpTab.getTabAt(i);
            if (i == selectPosition) {
                findTextView.setTextColor(Color.parseColor("#00CBFF"));
                findTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                //设置是否是粗体
                findTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                findTextView.setTextColor(Color.parseColor("#00A2DE"));
                findTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                //设置是否是粗体
                findTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    private void initViewPager(List<SensorReordData> data) {
//        判断是否有数据
        if (data == null || data.isEmpty()) {
//            没有数据
            binding.viewpagerTabNew.setVisibility(View.GONE);
            binding.viewPagerNew.setVisibility(View.GONE);
            binding.chartNoDataNew.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.viewpagerTabNew.setVisibility(View.VISIBLE);
            binding.viewPagerNew.setVisibility(View.VISIBLE);
            binding.chartNoDataNew.setVisibility(View.GONE);
        }

        ViewPager mViewPager = binding.viewPagerNew;
        //设置viewpager的adapter
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(data);
        mViewPager.setAdapter(adapter);

        //获取到SmartTabLayout控件
        SmartTabLayout mViewPagerTab = binding.viewpagerTabNew;
        mViewPagerTab.setViewPager(mViewPager);

        //修改标题文本的样式
        setTabTextColor(adapter, mViewPagerTab, 0);
        // Each page selection restyles all tabs: moving from page 0 to page 2 unbolds tab 0 and
        // bolds tab 2 in a single pass.
        mViewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabTextColor(adapter, mViewPagerTab, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //修改tab标题的颜色和大小
    private void setTabTextColor(MyViewPagerAdapter mAdapter, SmartTabLayout mViewPagerTab, int position) {
        // Same rule as setTuYaTabTextColor for the other adapter; a position outside 0..count-1
        // leaves every tab in the unselected style.
        int viewPagerCount = mAdapter.getCount();
        for (int i = 0; i < viewPagerCount; i++) {
            //修改LinearLayout中的标题控件TextView样式
            TextView findTextView = (TextView) mViewPagerTab.getTabAt(i);
            if (i == position) {
                findTextView.setTextColor(Color.parseColor("#00CBFF"));
                findTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                //设置是否是粗体
                findTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                findTextView.setTextColor(Color.parseColor("#00A2DE"));
                findTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                //设置是否是粗体
                findTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}

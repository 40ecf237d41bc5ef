/*
 * Builds a two-tab market screen: a ViewPager, linked to a SmartTabLayout, whose adapter creates
 * SupplyInfoFragment at position 0 and DemandInfoFragment at any other position. The page count
 * and titles come from SupplyDemandType, so the number and order of its constants must match what
 * getItem returns. setTabTextColor rewrites tab text and style on every page change.
 */
package com.talmevio.location.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talmevio.location.R;
import com.talmevio.location.databinding.ActivitySupplyDemandInfoBinding;
import com.talmevio.location.fragment.DemandInfoFragment;
import com.talmevio.location.fragment.SupplyInfoFragment;
import com.talmevio.location.interfaces.SupplyDemandType;

/**
 * Market tabs: supply posts, then demand posts (SupplyDemandType order). Both fragments expect
 * this activity as their host.
 */
public class SupplyDemandInfoActivity extends BaseActivity {
    private ActivitySupplyDemandInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_supply_demand_info);
        initViewPager();
    }

    private void initViewPager() {
        binding.viewpager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        SmartTabLayout viewpagertab = binding.viewpagertab;
        viewpagertab.setViewPager(binding.viewpager);
        // Tab 0 is styled up front, since the listener fires only when the selection changes.
        setTabTextColor(viewpagertab, 0);
        viewpagertab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabTextColor(viewpagertab, position);
            }
        });
    }

    /**
     * The selected tab becomes black and bold, the others grey and normal.
     */
    private void setTabTextColor(SmartTabLayout viewpagertab, int position) {
        // Every tab is restyled on each call, not just the old and new ones, and its text is reset
        // from the enum name each time.
        SupplyDemandType[] values = SupplyDemandType.values();
        for (int i = 0; i < values.length; i++) {
            // Called once per enum constant, so the tab layout must hold at least that many tabs,
            // and each tab view must be a TextView for the cast to hold.
            TextView tab = (TextView) viewpagertab.getTabAt(i);
            tab.setText(values[i].name);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (i == position) {
                tab.setTextColor(getResources().getColor(R.color.black));
                tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tab.setTextColor(getResources().getColor(R.color.text_dark_grey));
                tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    private static class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(@NonNull FragmentManager fm) {
            // With this behavior only the visible fragment is moved to resumed; the neighbouring
            // page stays at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new SupplyInfoFragment();
            }
            // Every position other than 0 gets a DemandInfoFragment.
            return new DemandInfoFragment();
        }

        @Override
        public int getCount() {
            return SupplyDemandType.values().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return SupplyDemandType.values()[position].name;
        }
    }
}

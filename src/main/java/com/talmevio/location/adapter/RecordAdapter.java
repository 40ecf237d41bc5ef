package com.talmevio.location.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talmevio.location.fragment.HistoryRecordFragment;
import com.talmevio.location.fragment.TodoyRecordFragment;
import com.talmevio.location.interfaces.RecordType;

/**
 * Attendance record pages in RecordType order: today's records, then history.
 */
public class RecordAdapter extends FragmentPagerAdapter {

    public RecordAdapter(@NonNull FragmentManager fm) {
        // Only the page on screen is resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new TodoyRecordFragment();
        }
        return new HistoryRecordFragment();
    }

    @Override
    public int getCount() {
        return RecordType.values().length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return RecordType.values()[position].name;
    }
}

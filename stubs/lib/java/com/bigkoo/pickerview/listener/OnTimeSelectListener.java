// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectListener), written
// from this project's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** Called by TimePickerView.returnData() with the picked time; v may be null. */
    void onTimeSelect(Date date, View v);
}

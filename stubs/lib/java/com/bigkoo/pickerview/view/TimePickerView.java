// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView), written from this
// project's callers: a time picker made of Android NumberPickers, shown in a Dialog or inside the
// decor view the builder was given.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Builds one row of NumberPickers, one for each field the type array turns on, each followed by
 * its label, and puts that row into the caller's custom layout or under a cancel and confirm bar.
 * The picked time lives in the Calendar selected: setDate and each picker change write it,
 * clampAndShow keeps it between the start and end dates and writes it back into the pickers, and
 * returnData reads it. show() puts the view into an overlay on the decor view, or into a Dialog
 * that is created once and then reused.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final ViewGroup decorView;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar selected = Calendar.getInstance();
    private final View rootView;
    private Dialog dialog;
    private View overlay;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, int layoutRes, CustomListener customListener,
                          String[] labels, ViewGroup decorView, boolean isDialog) {
        this.context = context;
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        // With no decor view and dialog off, this stub falls back to a Dialog, whereas the library
        // then overlays the activity's own window decor view.
        this.decorView = isDialog ? null : decorView;

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> fromPickers());
            pickers[i] = picker;
            row.addView(picker);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setPadding(4, 0, 12, 0);
            row.addView(label);
        }

        if (layoutRes != 0) {
            // The caller's layout carries its own buttons; the pickers go into its "timepicker"
            // view when it has one, else below it.
            FrameLayout holder = new FrameLayout(context);
            View custom = LayoutInflater.from(context).inflate(layoutRes, holder, false);
            customListener.customLayout(custom);
            int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View slot = id == 0 ? null : custom.findViewById(id);
            if (slot instanceof ViewGroup) {
                ((ViewGroup) slot).addView(row);
                rootView = custom;
            } else {
                LinearLayout column = new LinearLayout(context);
                column.setOrientation(LinearLayout.VERTICAL);
                column.setBackgroundColor(Color.WHITE);
                column.addView(custom);
                column.addView(row);
                rootView = column;
            }
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(context);
            TextView cancel = makeButton("取消");
            cancel.setOnClickListener(v -> dismiss());
            View space = new View(context);
            TextView submit = makeButton("确定");
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            bar.addView(cancel);
            bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
            bar.addView(submit);
            column.addView(bar);
            column.addView(row);
            rootView = column;
        }
        setDate(date != null ? date : Calendar.getInstance());
    }

    private TextView makeButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(0xFF057DFF);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /** Sets the picked time (kept inside the range), as turning the pickers would. */
    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        clampAndShow();
    }

    /** The time currently picked. */
    public Calendar getDate() {
        return (Calendar) selected.clone();
    }

    private void fromPickers() {
        // The day is set last, after the month has changed, and capped to that month's length.
        int day = pickers[2] != null ? pickers[2].getValue() : selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null || i == 2) continue;
            selected.set(FIELDS[i], i == 1 ? pickers[i].getValue() - 1 : pickers[i].getValue());
        }
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clampAndShow();
    }

    private void clampAndShow() {
        if (startDate != null && selected.before(startDate)) selected.setTimeInMillis(startDate.getTimeInMillis());
        if (endDate != null && selected.after(endDate)) selected.setTimeInMillis(endDate.getTimeInMillis());
        int[][] bounds = {
                {startDate != null ? startDate.get(Calendar.YEAR) : 1900, endDate != null ? endDate.get(Calendar.YEAR) : 2100},
                {1, 12},
                {1, selected.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = pickers[i];
            if (picker == null) continue;
            picker.setMinValue(bounds[i][0]);
            picker.setMaxValue(bounds[i][1]);
            picker.setValue(i == 1 ? selected.get(FIELDS[i]) + 1 : selected.get(FIELDS[i]));
        }
    }

    public void show() {
        if (isShowing()) return;
        if (decorView != null) {
            FrameLayout shade = new FrameLayout(context);
            shade.setBackgroundColor(0x60000000);
            shade.setOnClickListener(v -> dismiss());
            rootView.setClickable(true);
            shade.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            decorView.addView(shade, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            overlay = shade;
        } else {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.setContentView(rootView);
            }
            dialog.show();
        }
    }

    public void dismiss() {
        if (overlay != null) {
            ((ViewGroup) overlay).removeView(rootView);
            decorView.removeView(overlay);
            overlay = null;
        }
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        return overlay != null || (dialog != null && dialog.isShowing());
    }

    /** Hands the picked time to the OnTimeSelectListener. */
    public void returnData() {
        // This stub always passes null as the view, whereas the library passes the view that was
        // clicked to confirm.
        listener.onTimeSelect(selected.getTime(), null);
    }
}

/*
 * Shows a list of strings as a vertical column of white single-line TextViews in a PopupWindow
 * dropped below an anchor view, and reports the tapped row to an OnItemClickListener. The short
 * overload passes zero offsets to the full one.
 */
package com.talmevio.location.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmevio.location.interfaces.OnItemClickListener;

import java.util.List;

/**
 * Popup工具类
 */

public class PopupUtils {

    /**
     * 显示下列表内容
     */
    public static void showList(Context context, List<String> mList, View anchor, final OnItemClickListener listener) {
        showList(context, mList, anchor, 0, 0, listener);
    }

    /**
     * @param xOff 距离anchor的偏移量
     * @param yOff 距离anchor的偏移量
     */
    public static void showList(Context context, List<String> mList, View anchor, int xOff, int yOff, final OnItemClickListener listener) {
        // A null or empty list shows nothing and never calls the listener.
        if (mList == null || mList.isEmpty()) return;
        final PopupWindow mPopupWindow = new PopupWindow(context);
        LinearLayout mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);

        //TextView 内边距
        int padding5 = DPUtils.dp2px(5);
        int padding8 = DPUtils.dp2px(8);

        //从List中加载数据生成TextView并添加到mLinearLayout
        for (int i = 0; i < mList.size(); i++) {
            final String content = mList.get(i);
            final TextView textView = new TextView(context);
            textView.setText(content);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setPadding(padding5, padding8, padding5, padding8);
            textView.setSingleLine();

            mLinearLayout.addView(textView);

            // A copy of the loop index, because the lambda can only capture effectively final
            // values; for example, tapping the third row reports 2.
            final int position = i;
            textView.setOnClickListener(v -> {
                // The popup is dismissed before the listener runs, so the callback sees it already
                // closed.
                mPopupWindow.dismiss();
                listener.onClick(textView, position);
            });
        }

        mPopupWindow.setContentView(mLinearLayout);
        mPopupWindow.setOutsideTouchable(true);//点击外部消失
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);//显示位置
    }

}

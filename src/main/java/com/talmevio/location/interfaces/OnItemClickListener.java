/*
 * Listener given the clicked TextView together with its int position.
 */
package com.talmevio.location.interfaces;

import android.widget.TextView;

public interface OnItemClickListener {
    /**
     * 当条目被点击时触发
     * @param view
     */
    void onClick(TextView view, int position);
}

/*
 * A vertical LinearLayout that inflates layout_button into itself and shows a label read from the
 * ButtonLayout XML attribute at index 0. Every constructor passes through initView.
 */
package com.talmevio.location.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmevio.location.R;

/**
 * Description:自定义button布局
 */
public class ButtonLayout extends LinearLayout {
    public ButtonLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public ButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With attrs null, as from the code-only constructor, no attribute is found, so getString
        // returns null and the label stays empty.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ButtonLayout);
        String textStr = typedArray.getString(0);
        typedArray.recycle();

        setOrientation(LinearLayout.VERTICAL);
        View view = inflate(context, R.layout.layout_button, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(textStr);
        addView(view);
    }

}

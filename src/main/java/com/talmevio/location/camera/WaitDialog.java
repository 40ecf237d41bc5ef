/*
 * Wait dialog whose text can be set at any time: setWaitText stores the text and showText pushes
 * it to the view, while onCreate finds the view and calls showText again so text set before the
 * first show still appears.
 */
package com.talmevio.location.camera;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talmevio.location.R;

/**
 * Modal spinner with an optional line of text under it.
 */
public class WaitDialog extends Dialog {

    private TextView waitText;
    private String text;

    public WaitDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_dialog);
        waitText = findViewById(R.id.wait_text);
        showText();
    }

    /**
     * A null or empty text hides the text line.
     */
    public void setWaitText(String text) {
        this.text = text;
        showText();
    }

    private void showText() {
        // Before onCreate the view has not been found yet, so the stored text is applied when
        // onCreate runs.
        if (waitText == null) return;
        if (TextUtils.isEmpty(text)) {
            waitText.setVisibility(View.GONE);
        } else {
            waitText.setText(text);
            waitText.setVisibility(View.VISIBLE);
        }
    }
}

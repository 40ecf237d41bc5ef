/*
 * Shows short or long toasts with a custom layout through the application context, so no Activity
 * is needed. One static Toast is kept. Each call cancels the toast still showing, builds a new one
 * from layout_toast_text, then sets the message and duration, so quick repeated calls replace
 * messages instead of queuing them.
 */
package com.talmevio.location.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talmevio.location.MyApp;
import com.talmevio.location.R;

/**
 * 自定义的toast提示框
 */
public class ToastUtils {

    private static TextView text;
    private static Toast toast;

    public static void showShort(String txt) {
        showTextToas(MyApp.instance.getApplicationContext(),
                txt, Toast.LENGTH_SHORT);
    }

    public static void showLong(String txt) {
        showTextToas(MyApp.instance.getApplicationContext(),
                txt, Toast.LENGTH_LONG);
    }

    public static void showTextToas(Context context, String text,
                                    int duration) {
        TextView textView = getToastTextView(context);
        textView.setText(text);
        // Relies on getToastTextView having just assigned the static toast.
        toast.setDuration(duration);
        toast.show();
    }

    public static TextView getToastTextView(Context context) {
        // Cancelling first hides a toast still on screen, so the new message replaces it at once.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        if (toast == null) {
            toast = new Toast(context);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View layout = layoutInflater.inflate(R.layout.layout_toast_text,
                    null);
            text = (TextView) layout.findViewById(R.id.tv_message);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, DPUtils.dp2px(150));
            toast.setView(layout);
        }
        return text;
    }
}

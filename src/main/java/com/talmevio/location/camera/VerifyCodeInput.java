package com.talmevio.location.camera;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Dialog asking for a device's verify code (the code printed on the device label).
 */
public class VerifyCodeInput {

    /**
     * Returns the dialog unshown. OK with a non-empty code dismisses it and hands the code to the
     * listener; an empty code leaves it open.
     */
    public static Dialog VerifyCodeInputDialog(Context context, final VerifyCodeInputListener listener) {
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint("请输入设备验证码");
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("设备验证码")
                .setView(input)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String code = input.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                return;
            }
            dialog.dismiss();
            if (listener != null) {
                listener.onInputVerifyCode(code);
            }
        }));
        return dialog;
    }

    public interface VerifyCodeInputListener {
        void onInputVerifyCode(String verifyCode);
    }

    public interface VerifyCodeErrorListener {
        void verifyCodeError();
    }
}

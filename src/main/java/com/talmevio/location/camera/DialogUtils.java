/*
 * Builds two app-styled dialogs, each four-fifths of the screen wide, and sends their taps to a
 * listener the caller provides rather than closing the dialog itself. The rename dialog keeps its
 * one text field at no more than 20 characters, cutting both the starting text and later input,
 * and keeps a count label in step. The menu dialog reports which of its four rows was tapped as a
 * code from 1 to 4. Both show the dialog before returning it, so the listener decides when to
 * dismiss.
 */
package com.talmevio.location.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmevio.location.R;
import com.talmevio.location.utils.ScreenUtils;
import com.talmevio.location.utils.ToastUtils;

public class DialogUtils {
    /**
     * 一个输入框的重命名 如摄像头重命名、设备组重命名、视频通道重命名
     */
    public static AlertDialog showDialogRenameGroup(Context context, String title, String defaultInput, OnClickListener confirmClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_device_rename_group_dialog, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AlertDialog).setView(view).create();
        EditText tv_message = view.findViewById(R.id.group_name);
        TextView tvTitle = view.findViewById(R.id.title);
        TextView tvCommit = view.findViewById(R.id.confirm);
        TextView tvCancel = view.findViewById(R.id.cancel);
        TextView textLimit = view.findViewById(R.id.text_limit);
        tvTitle.setText(title);
        // A 25-character default keeps its first 20 characters, and the label shows "20/20".
        if (defaultInput.length() > 20) {
            defaultInput = defaultInput.substring(0, 20);
        }
        tv_message.setText(defaultInput);
        textLimit.setText(defaultInput.length() + "/20");
        // Confirm passes the current text as it stands, even when empty, always with isGroup
        // false. The dialog stays open until the listener dismisses it.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = tv_message.getText().toString();
                confirmClickListener.onConfirm(dialog, s, false);
            }
        });
        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClickListener.onCancel(dialog);
            }
        });
        tv_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Pasting text that makes the field 23 characters long shows a toast and cuts the
                // field back to 20. That setText runs this method again with length 20, which
                // takes the else branch.
                int length = s.length();
                if (length > 20) {
                    ToastUtils.showShort("超出字数限制");
                    tv_message.setText(s.subSequence(0, 20));
                    // setText moves the cursor, so it is put back at the end of the cut text.
                    tv_message.setSelection(tv_message.length());
                    textLimit.setText(20 + "/" + 20);
                } else {
                    textLimit.setText(length + "/" + 20);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.show();
        // The width is set after show(), when the dialog's window has been laid out.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnClickListener {
        void onConfirm(DialogInterface dialog, String commitString, boolean isGroup);

        void onCancel(DialogInterface dialog);
    }

    /**
     * 选择分组 边沿菜单 4个已定选项：【修改组名】【摄像机管理】【置顶】【解散组】
     */
    public static AlertDialog showDialogEditGroup(Context context, String title, DialogInterface.OnClickListener confirmClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_device_edit_group_dialog, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AlertDialog).setView(view).create();
        TextView tvTitle = view.findViewById(R.id.title);
        tvTitle.setText(title);
        LinearLayout groupNameEditLlt = view.findViewById(R.id.group_name_edit_llt);
        LinearLayout groupCameraManagerLlt = view.findViewById(R.id.group_camera_manager_llt);
        LinearLayout groupSetTopLlt = view.findViewById(R.id.group_set_top_llt);
        LinearLayout groupDeleteLlt = view.findViewById(R.id.group_delete_llt);
        groupNameEditLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClickListener.onClick(dialog, 1);
            }
        });
        groupCameraManagerLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClickListener.onClick(dialog, 2);

            }
        });
        groupSetTopLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClickListener.onClick(dialog, 3);

            }
        });
        groupDeleteLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClickListener.onClick(dialog, 4);

            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

}

/*
 * Resets the password with an SMS code. sendSms checks the inputs, disables the send button and
 * requests a code. On success, setTime starts a 60-second countdown on that button, driven by
 * handler messages once a second. editPassword sends code, new password and phone, and on success
 * logs the user out.
 */
package com.talmevio.location.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.talmevio.location.R;
import com.talmevio.location.databinding.ActivityEditPasswordBinding;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.SendSmsPresenter;
import com.talmevio.location.presenter.UpdatePasswordPresenter;
import com.talmevio.location.utils.ToastUtils;

public class EditPasswordActivity extends BaseActivity {
    private ActivityEditPasswordBinding binding;
    /**
     * Each message just calls setTime, which schedules the next message, so the handler runs a
     * one-second loop that stops when count reaches zero. It is bound to the looper of the thread
     * that creates the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            setTime();
        }
    };
    /**
     * Seconds left on the countdown; sendSms resets it to 60 before each request.
     */
    int count = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_password);
        binding.sendSms.setOnClickListener(v -> sendSms());
        binding.submit.setOnClickListener(v -> editPassword());
    }

    private void editPassword() {
        String phone = binding.phone.getText().toString().trim();
        String password = binding.password.getText().toString().trim();
        String code = binding.code.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        UpdatePasswordPresenter presenter = new UpdatePasswordPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String e) {
                ToastUtils.showShort(e);
            }

            @Override
            public void parseData(String msg) {
                ToastUtils.showShort(msg);
                LoginActivity.logout();
            }
        });
        presenter.updatePassword(code, password, phone);
    }

    private void sendSms() {
        String phone = binding.phone.getText().toString().trim();
        String password = binding.password.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        // A password is required even to request a code, matching what editPassword needs later.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        count = 60;
        // Disabled before the request goes out. An error re-enables the button, while a success
        // leaves it disabled until the countdown ends.
        binding.sendSms.setEnabled(false);
        SendSmsPresenter presenter = new SendSmsPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String e) {
                ToastUtils.showShort(e);
                binding.sendSms.setEnabled(true);
            }

            @Override
            public void parseData(String msg) {
                ToastUtils.showShort(msg);
                setTime();
            }
        });
        presenter.sendSms(phone, 2);
    }

    private void setTime() {
        // Clears any pending tick so that a repeated call cannot run two countdowns at once.
        handler.removeCallbacksAndMessages(null);
        // The first call after a successful send takes 60 to 59 and shows "59 s". After 59 more
        // calls, count reaches 0, the label and button are restored, and no further message is
        // posted.
        count--;
        if (count == 0) {
            binding.sendSms.setText("发送验证码");
            binding.sendSms.setEnabled(true);
            return;
        }
        binding.sendSms.setText(count + " s");
        // The message's what value is never examined; only the one-second delay matters.
        handler.sendEmptyMessageDelayed(100, 1000);
    }
}

/*
 * Registration screen: it checks three fields, sends an SMS code with a resend countdown, and
 * submits the account. The countdown is a chain of delayed Handler messages; each one calls
 * setTime, which lowers count and either queues the next tick or re-enables the button at zero.
 * onDestroy drops pending ticks so none run after the activity is gone.
 */
package com.talmevio.location.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.talmevio.location.R;
import com.talmevio.location.databinding.ActivityRegisterBinding;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.RegisterPresenter;
import com.talmevio.location.presenter.SendSmsPresenter;
import com.talmevio.location.utils.ToastUtils;

/**
 * Creates an account from a phone number, a password and an SMS code; success returns to login.
 */
public class RegisterActivity extends BaseActivity {
    /**
     * sendMessage type for a registration code (2 is the password-reset code).
     */
    private static final int SMS_TYPE_REGISTER = 1;

    private ActivityRegisterBinding binding;
    /**
     * Each message advances the countdown by one tick.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            setTime();
        }
    };
    /**
     * Seconds before the send-code button is enabled again.
     */
    int count = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        binding.sendSms.setOnClickListener(v -> sendSms());
        binding.submit.setOnClickListener(v -> register());
    }

    private void register() {
        String phone = binding.phone.getText().toString().trim();
        String password = binding.password.getText().toString().trim();
        String code = binding.code.getText().toString().trim();
        // The checks run in field order and stop at the first empty field, so only one message
        // appears.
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
        // Submit stays disabled during the request; only an error enables it again, because
        // success closes the screen.
        binding.submit.setEnabled(false);
        new RegisterPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String e) {
                ToastUtils.showShort(e);
                binding.submit.setEnabled(true);
            }

            @Override
            public void parseData(String msg) {
                ToastUtils.showShort(msg);
                closeActivity(RegisterActivity.this);
            }
        }).register(phone, password, code);
    }

    private void sendSms() {
        String phone = binding.phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        // Disabled at once so repeated taps do not send twice; an error enables it again.
        count = 60;
        binding.sendSms.setEnabled(false);
        new SendSmsPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String e) {
                ToastUtils.showShort(e);
                binding.sendSms.setEnabled(true);
            }

            @Override
            public void parseData(String msg) {
                ToastUtils.showShort(msg);
                // The first tick runs at once on success, so count goes from 60 to 59 and the
                // button shows "59 s".
                setTime();
            }
        }).sendSms(phone, SMS_TYPE_REGISTER);
    }

    private void setTime() {
        // A single tick chain: pending ticks are dropped before the next one is queued.
        handler.removeCallbacksAndMessages(null);
        // Starting at 60, the 59th tick brings count to 0, about 58 seconds after the first, and
        // the button is restored.
        count--;
        if (count == 0) {
            binding.sendSms.setText("发送验证码");
            binding.sendSms.setEnabled(true);
            return;
        }
        binding.sendSms.setText(count + " s");
        // handleMessage ignores the message code, so any message it receives triggers one tick.
        handler.sendEmptyMessageDelayed(100, 1000);
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before teardown so none touch the binding of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

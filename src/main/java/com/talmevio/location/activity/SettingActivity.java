/*
 * Settings screen that sends taps to the personal-info and authentication screens and runs the
 * logout. Logout disables its button and asks LogoffPresenter to end the server session. On
 * success it hands over to LoginActivity.logout. On error it shows the message and re-enables the
 * button so the user can try again.
 */
package com.talmevio.location.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.talmevio.location.R;
import com.talmevio.location.databinding.ActivitySettingBinding;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.LogoffPresenter;
import com.talmevio.location.utils.ToastUtils;

/**
 * Settings: personal info, authentication, and logging out.
 */
public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.personalInfo.setOnClickListener(v -> startActivity(new Intent(this, PersonalInfoActivity.class)));
        binding.authenticate.setOnClickListener(v -> startActivity(new Intent(this, AuthenticateActivity.class)));
        binding.logout.setOnClickListener(v -> logout());
    }

    /**
     * The server session is ended first; the local session is cleared only when that succeeds.
     */
    private void logout() {
        // Disabled so repeated taps cannot start a second logoff request while one is pending;
        // only the error path turns it back on.
        binding.logout.setEnabled(false);
        new LogoffPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
                binding.logout.setEnabled(true);
            }

            @Override
            public void parseData(String msg) {
                LoginActivity.logout();
            }
        }).logoff();
    }
}

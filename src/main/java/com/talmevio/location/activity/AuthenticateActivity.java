/*
 * Shows the user's personal and company real-name verification status in two views, and opens the
 * matching form only while that status is unverified. onCreate wires both tap handlers and then
 * starts two independent presenter requests. Each request raises its own loading flag, and its
 * callback clears the flag and writes either getStateStr's label or a failure label into the view.
 * The tap handlers read the status back from the view's text, so that label text is also the state
 * the buttons branch on.
 */
package com.talmevio.location.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.talmevio.location.R;
import com.talmevio.location.bean.CompanyAuthenticateInfo;
import com.talmevio.location.bean.PersonalAuthenticateInfo;
import com.talmevio.location.databinding.ActivityAuthenticateBinding;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.GetCompanyAuthenticateInfoPresenter;
import com.talmevio.location.presenter.GetPersonalAuthenticateInfoPresenter;
import com.talmevio.location.utils.ToastUtils;

/**
 * 实名认证
 */
public class AuthenticateActivity extends BaseActivity {

    private ActivityAuthenticateBinding binding;

    /**
     * Each flag is set while its request is pending, so taps on that view are ignored until a
     * callback has replaced the initial text.
     */
    private boolean loadingPersonal;
    private boolean loadingCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authenticate);

        // This check works only because getStateStr returns exactly this string for state 0, so
        // changing either string breaks the match. Any other text, including the failure label and
        // the unknown-state label, leads to the already-submitted toast.
        binding.personal.setOnClickListener(view -> {
            if (loadingPersonal) return;
            if ("未认证".equals(binding.personal.getText().toString().trim())) {
                startActivity(new Intent(this, AuthenticatePersonalActivity.class));
            } else {
                ToastUtils.showShort("已提交过审核!");
            }
        });
        binding.company.setOnClickListener(view -> {
            if (loadingCompany) return;
            if ("未认证".equals(binding.company.getText().toString().trim())) {
                startActivity(new Intent(this, AuthenticateCompanyActivity.class));
            } else {
                ToastUtils.showShort("已提交过审核!");
            }
        });

        // Both requests start together and may finish in either order. Each callback touches only
        // its own flag and view.
        getPersonalAuthenticateInfo();
        getCompanyAuthenticateInfo();
    }

    /**
     * 获取个人实名认证信息
     */
    private void getPersonalAuthenticateInfo() {
        loadingPersonal = true;

        GetPersonalAuthenticateInfoPresenter presenter = new GetPersonalAuthenticateInfoPresenter(this, new BasePresenter.ProcessCallback<PersonalAuthenticateInfo>() {
            @Override
            public void showError(String msg) {
                // Clearing the flag on failure re-enables taps, but the failure label then routes
                // a tap to the toast branch rather than the form.
                loadingPersonal = false;

                ToastUtils.showShort(msg);
                binding.personal.setText("获取状态失败");
            }

            @Override
            public void parseData(PersonalAuthenticateInfo info) {
                loadingPersonal = false;

                // The numeric state comes from the server response. For example, state 2 becomes
                // the under-review label, which keeps the form from being reopened.
                final int state = info.getState();
                String stateStr = getStateStr(state);
                binding.personal.setText(stateStr);
            }
        });
        presenter.getPersonalAuthenticateInfo();
    }

    /**
     * 获取企业实名认证信息
     */
    private void getCompanyAuthenticateInfo() {
        loadingCompany = true;

        GetCompanyAuthenticateInfoPresenter presenter = new GetCompanyAuthenticateInfoPresenter(this, new BasePresenter.ProcessCallback<CompanyAuthenticateInfo>() {
            @Override
            public void showError(String msg) {
                loadingCompany = false;

                ToastUtils.showShort(msg);
                binding.company.setText("获取状态失败");
            }

            @Override
            public void parseData(CompanyAuthenticateInfo info) {
                loadingCompany = false;

                final int state = info.getState();
                String stateStr = getStateStr(state);
                binding.company.setText(stateStr);
            }
        });
        presenter.getCompanyAuthenticateInfo();
    }

    /**
     * 认证状态（0 未认证 1 通过 2 审核中）
     */
    private String getStateStr(int state) {
        String stateStr;
        // Codes outside 0 to 2, such as 3 or -1, map to the unknown-state label, which the tap
        // handlers treat like an already-submitted state.
        switch (state) {
            case 0:
                stateStr = "未认证";
                break;
            case 1:
                stateStr = "通过";
                break;
            case 2:
                stateStr = "审核中";
                break;
            default:
                stateStr = "未知状态";
                break;
        }
        return stateStr;
    }
}

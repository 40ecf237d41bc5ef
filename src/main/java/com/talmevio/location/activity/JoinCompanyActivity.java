/*
 * Lets the user join a company by code. The button opens a code dialog, and the entered code goes
 * to the join presenter. A success response shows a confirmation dialog whose callback calls
 * LoginActivity.logout, so the user signs in again. Failures only show the returned message as a
 * toast.
 */
package com.talmevio.location.activity;

import android.os.Bundle;
import android.view.View;

import com.talmevio.location.R;
import com.talmevio.location.interfaces.CodeCallback;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.JoinCompanyPresenter;
import com.talmevio.location.utils.DialogUtils;
import com.talmevio.location.utils.ToastUtils;

public class JoinCompanyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_company);
        hideImmersionBar(this);
        findViewById(R.id.join_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputCode();
            }
        });
    }

    private void showInputCode() {
        DialogUtils.showDialogJoinCompany(this, new CodeCallback() {
            @Override
            public void code(String code) {
                joinCompany(code);
            }
        });
    }

    private void joinCompany(String code) {
        new JoinCompanyPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
            }
            @Override
            public void parseData(String result) {
                showRelogin();
            }
        }).joinCompany(code);
    }

    private void showRelogin() {
        DialogUtils.showDialogJoinCompanySuccess(this, new CodeCallback() {
            @Override
            public void code(String code) {
                LoginActivity.logout();
            }
        });
    }


}

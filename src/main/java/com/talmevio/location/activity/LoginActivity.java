/*
 * Runs the login screen, or skips it when the stored first-open flag is already false and goes
 * straight to the home screen. A login checks the inputs and the agreement box, saves the username
 * and the password (or clears the password), and sends the login request. A successful login
 * stores the token and profile fields, then requests and caches the sensor type details. Only
 * after both steps succeed does it route to company joining or home, depending on the stored
 * company list. The static logout clears the session values, calls exitApp and reopens this screen
 * in a new task.
 */
package com.talmevio.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.talmevio.location.MyApp;
import com.talmevio.location.R;
import com.talmevio.location.bean.LoginData;
import com.talmevio.location.bean.SensorType;
import com.talmevio.location.camera.WaitDialog;
import com.talmevio.location.databinding.ActivityLoginBinding;
import com.talmevio.location.presenter.BasePersenter2WD;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.GetSensorTypePersenter;
import com.talmevio.location.presenter.LoginPresenter;
import com.talmevio.location.utils.LogUtils;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    private ActivityLoginBinding binding;

    private WaitDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is set false only in openHomeActivity and set back to true in clearCacheData.
        // The early return means binding and mWaitDialog stay null on this path.
        if (!SPUtils.getFirstOpen()) {
            openHomeActivity();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // The saved name stays for the requests that need the account (the drone list), but it
        // is prefilled only together with a remembered password.
        binding.username.setText(TextUtils.isEmpty(SPUtils.getPassword()) ? "" : SPUtils.getUsername());
        binding.password.setText(SPUtils.getPassword());
        // Remember-password starts unchecked on every open, even though saved credentials are
        // prefilled. Logging in again without ticking it wipes the saved password.
        binding.remenberPwd.setChecked(false);
        setOnClickListener();

        mWaitDialog = new WaitDialog(this, R.style.WaitingDialog);
    }

    /**
     * True means the next tap on the eye icon reveals the password; each tap flips it.
     */
    private boolean isHide = true;

    private void setOnClickListener() {
        binding.hidePassword.setOnClickListener(view -> {
            if (isHide) {
                // 显示密码
                binding.password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.hidePassword.setImageResource(R.mipmap.ic_password_show);
            } else {
                // 隐藏密码
                binding.password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.hidePassword.setImageResource(R.mipmap.ic_password_hide);
            }
            isHide = !isHide;
        });

        binding.loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        binding.userAgreement.setOnClickListener(view -> UserAgreementActivity.open_user_agreement(this));
        binding.privacyPolicy.setOnClickListener(view -> UserAgreementActivity.open_privacy_policy(this));
        binding.register.setOnClickListener(view -> startActivity(new Intent(this, RegisterActivity.class)));
        binding.forget.setOnClickListener(view -> startActivity(new Intent(this, com.talmevio.location.activity.EditPasswordActivity.class)));
    }

    private void login() {
        // Both values are trimmed, so a password typed with surrounding spaces is checked, saved
        // and sent without them.
        String username = binding.username.getText().toString().trim();
        String password = binding.password.getText().toString().trim();

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            ToastUtils.showShort("用户名或密码不能为空");
            return;
        }

        // The agreement checkbox must be ticked before any request is sent or anything is saved.
        if (!binding.checkbox.isChecked()) {
            ToastUtils.showLong("请先阅读《隐私政策》和《用户协议》\n并勾选✔同意.");
            return;
        }

        // The dialog stays up across both requests. Each showError dismisses it, and the
        // sensor-type success path dismisses it too.
        mWaitDialog.show();

        // The username is saved before the request, so it is kept even if the login fails.
        SPUtils.setUsername(username);
        if (binding.remenberPwd.isChecked()) {
            SPUtils.setPassword(password);
        } else {
            SPUtils.setPassword("");
        }

        new LoginPresenter(this, new BasePresenter.ProcessCallback<LoginData>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
                mWaitDialog.dismiss();
            }

            @Override
            public void parseData(LoginData loginData) {
                // The head and the token are joined by one space. For example, head "H" and token
                // "t1" are stored as "H t1".
                String token = loginData.getTokenHead() + " " + loginData.getToken();

                SPUtils.setToken(token);
                String userPic = loginData.getUserPic();
                String username = loginData.getUserName();
                int userSex = loginData.getUserSex();
                SPUtils.setUserPic(userPic);
                // The response's user name is stored through the nickname setter.
                SPUtils.setNickame(username);
                SPUtils.setUserSex(userSex);
                SPUtils.setComList(loginData.getComList());

                LogUtils.d(TAG, "token saved");

                // This runs only after the token and company list are stored, so the next step
                // works with the new session values.
                cacheSensorTypeDetail();
            }
        }).login(username, password);

    }

    private void cacheSensorTypeDetail(){
        new GetSensorTypePersenter(this, new BasePersenter2WD.ProcessCallback<HashMap<String, SensorType>>() {
            @Override
            public void showError(String error) {
                // On this failure the login data is already saved, but the user stays on this
                // screen.
                ToastUtils.showShort("获取传感器类型详情失败："+error);
                mWaitDialog.dismiss();
            }

            @Override
            public void parseData(HashMap<String, SensorType> parseData) {
                mWaitDialog.dismiss();

                // The map is cached before navigating, so the next screen can read it from
                // SPUtils.
                SPUtils.setSensorTypeMapByAlias(parseData);
                openNextActivity();
            }
        }).getSensorType();
    }

    /**
     * Reads the company list back from SPUtils rather than from the response: null or empty goes
     * to joining a company, anything else goes home.
     */
    private void openNextActivity(){
        List<LoginData.ComListBean> comList = SPUtils.getComList();
        if (comList == null || comList.isEmpty()){
            openJoinCompanyActivity();
        }else {
            openHomeActivity();
        }
    }

    /**
     * Unlike openHomeActivity, this leaves the first-open flag true, so the next launch shows the
     * login form again.
     */
    private void openJoinCompanyActivity(){
        Intent intent = new Intent(LoginActivity.this, JoinCompanyActivity.class);
        startActivity(intent);
        closeActivity(LoginActivity.this);
    }

    private void openHomeActivity() {
        SPUtils.setFirstOpen(false);
        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
        startActivity(intent);
        closeActivity(LoginActivity.this);
    }

    /**
     * Runs from a static context through MyApp.instance. A start from a non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK. The data is cleared first, so the new login screen sees first-open
     * true and shows the form.
     */
    public static void logout() {
        clearCacheData();

        exitApp();
        Intent intent = new Intent(MyApp.instance, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.instance.startActivity(intent);
    }

    /**
     * The saved username, password and sensor type map are not cleared here, so remembered
     * credentials survive a logout.
     */
    private static void clearCacheData() {
        SPUtils.setFirstOpen(true);
        SPUtils.setToken("");
        SPUtils.setUserSex(-1);
        SPUtils.setUserPic("");
        SPUtils.setComList(null);
        SPUtils.setCurrentCompany(null);
        SPUtils.setCurrentPark(null);
        SPUtils.setNickame("");
    }

    /**
     * Every finish of this screen, including closeActivity, uses the fade animations.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in,
                R.anim.fade_out);
    }
}

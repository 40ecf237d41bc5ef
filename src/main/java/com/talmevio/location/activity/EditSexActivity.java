/*
 * Lets the user choose a sex, 0 for the male button and 1 for the female button, and sends it
 * through UpdateUserInfoPresenter with picture and nickname left null. On success the value is
 * stored locally and the screen closes.
 */
package com.talmevio.location.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.talmevio.location.R;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.UpdateUserInfoPresenter;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

public class EditSexActivity extends BaseActivity {
    /**
     * -1 means nothing chosen. onCreate replaces it with the stored value, so submit can succeed
     * without the user touching the radio group if a valid value is already stored.
     */
    int sex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sex);
        final RadioGroup radioGroup = findViewById(R.id.radioGroup);
        final View submit = findViewById(R.id.submit);
        sex = SPUtils.getUserSex();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.male) sex = 0;
                else if (checkedId == R.id.female) sex = 1;
            }
        });

        submit.setOnClickListener(v -> editNickname());
    }

    private void editNickname() {
        // Any value other than 0 or 1, including the -1 default, blocks the request.
        if (sex != 0 && sex != 1) {
            ToastUtils.showShort("请选择性别!");
            return;
        }
        UpdateUserInfoPresenter presenter = new UpdateUserInfoPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String e) {
                ToastUtils.showShort(e);
            }

            @Override
            public void parseData(String msg) {
                // The local sex is updated only after the server accepts it.
                SPUtils.setUserSex(sex);
                ToastUtils.showShort(msg);
                closeActivity(EditSexActivity.this);
            }
        });
        presenter.updateUserInfo(null, null, sex);
    }
}

/*
 * Reads a trimmed nickname and rejects blank input. It then sends the nickname through
 * UpdateUserInfoPresenter with picture and sex left null, and on success stores it locally and
 * closes the screen.
 */
package com.talmevio.location.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.talmevio.location.R;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.UpdateUserInfoPresenter;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

public class EditNicknameActivity extends BaseActivity {
    private EditText nickname_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);
        nickname_et = findViewById(R.id.nickname);
        findViewById(R.id.submit).setOnClickListener(v -> editNickname());
    }

    private void editNickname() {
        // Final so that the success callback stores exactly the value that was sent.
        final String nickname = nickname_et.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShort("请输入昵称!");
            return;
        }
        UpdateUserInfoPresenter presenter = new UpdateUserInfoPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String e) {
                ToastUtils.showShort(e);
            }

            @Override
            public void parseData(String msg) {
                // The local nickname changes only after the server accepts it, so an error leaves
                // the stored nickname as it was.
                SPUtils.setNickame(nickname);
                ToastUtils.showShort(msg);
                closeActivity(EditNicknameActivity.this);
            }
        });
        presenter.updateUserInfo(null, nickname, null);
    }
}

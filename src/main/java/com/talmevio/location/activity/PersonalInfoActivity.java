/*
 * Shows the stored avatar, nickname and sex from SPUtils, and opens a separate edit screen for
 * each of them and for the password. The fields are filled in onResume rather than onCreate, so
 * changes saved in an edit screen appear when the user returns.
 */
package com.talmevio.location.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.talmevio.location.R;
import com.talmevio.location.databinding.ActivityPersonalInfoBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.utils.SPUtils;

public class PersonalInfoActivity extends BaseActivity {

    private ActivityPersonalInfoBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_info);
        initClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateView();
    }

    private void updateView() {
        ImageLoader.load(this, SPUtils.getUserPic(), binding.avatar);
        binding.nickname.setText(SPUtils.getNickname());
        binding.sex.setText(SPUtils.getUserSexString());
    }

    private void initClick() {
        //设置头像
        binding.avatarLlt.setOnClickListener(view -> startActivity(new Intent(this, EditAvatarActivity.class)));
        //设置昵称
        binding.nicknameLlt.setOnClickListener(view -> startActivity(new Intent(this, EditNicknameActivity.class)));
        //设置性别
        binding.sexLlt.setOnClickListener(view -> startActivity(new Intent(this, EditSexActivity.class)));
        //修改密码
        binding.passwordLlt.setOnClickListener(view -> startActivity(new Intent(this, EditPasswordActivity.class)));
    }
}

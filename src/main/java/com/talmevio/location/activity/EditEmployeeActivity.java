/*
 * Edits the name and work type of one employee record passed in the "data" extra. onCreate fills
 * the name and photo and preselects a radio button from the work type, and the radio listener then
 * writes each new choice straight into the record. On submit, setData copies the trimmed name into
 * the record, sends id, name and work type through EditEmployeeInfoPresenter, and closes the
 * screen on success.
 */
package com.talmevio.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.talmevio.location.R;
import com.talmevio.location.bean.FacePunchData;
import com.talmevio.location.databinding.ActivityEditEmployeeBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.EditEmployeeInfoPresenter;
import com.talmevio.location.utils.ToastUtils;

public class EditEmployeeActivity extends BaseActivity {
    private ActivityEditEmployeeBinding binding;
    private FacePunchData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_employee);
        Intent intent = getIntent();
        if (intent == null) return;
        data = (FacePunchData) intent.getSerializableExtra("data");
        if (data == null) return;
        String name = data.getName();
        // An empty name shows "未知", and because setData reads this field back, that placeholder is
        // what gets sent if the user leaves it unchanged.
        binding.name.setText(TextUtils.isEmpty(name) ? "未知" : name);
        ImageLoader.load2(this, data.getPic(), binding.image);
        int workType = data.getWorkType();
        // Types 1 and 2 both check the short button, and any other value leaves neither button
        // checked. The listener is attached after this step, so the preselection does not write
        // back: a type 2 record keeps 2 unless the user picks a button.
        switch (workType) {
            case 0:
                binding.radioLong.setChecked(true);
                break;
            case 1:
            case 2:
                binding.radioShort.setChecked(true);
                break;
        }
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_long) data.setWorkType(0);
                else if (checkedId == R.id.radio_short) data.setWorkType(1);
            }
        });
        binding.submit.setOnClickListener(v -> setData());
    }

    private void setData() {
        String trim = binding.name.getText().toString().trim();
        // The record is changed before the request, so it keeps the new name even when the request
        // fails.
        data.setName(trim);
        EditEmployeeInfoPresenter presenter = new EditEmployeeInfoPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(String obj) {
                ToastUtils.showShort(obj);
                closeActivity(EditEmployeeActivity.this);
            }
        });
        presenter.editEmployeeInfo(data.getId(), data.getName(), data.getWorkType());
    }
}

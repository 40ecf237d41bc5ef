package com.talmevio.location.camera;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.talmevio.location.R;
import com.talmevio.location.activity.BaseActivity;
import com.talmevio.location.utils.ToastUtils;

/**
 * Gets the serial of the device to add (typed in, since no label scanner is available) and
 * passes it on to AddVerificationCodeActivity with the camera type and group.
 */
public class ScanSerialCodeActivity extends BaseActivity {

    private int cameraType;
    private int groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_serial_code);
        cameraType = getIntent().getIntExtra("cameraType", 2);
        groupId = getIntent().getIntExtra("groupId", 0);
        EditText serial = findViewById(R.id.serial_code);
        findViewById(R.id.confirm).setOnClickListener(v -> {
            String serialCode = serial.getText().toString().trim();
            if (TextUtils.isEmpty(serialCode)) {
                ToastUtils.showShort("请输入设备序列号");
                return;
            }
            Intent intent = new Intent(this, AddVerificationCodeActivity.class);
            intent.putExtra("cameraType", cameraType);
            intent.putExtra("groupId", groupId);
            intent.putExtra("serialCode", serialCode);
            startActivity(intent);
            closeActivity(this);
        });
    }
}

package com.talmevio.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.talmevio.location.R;
import com.talmevio.location.utils.ToastUtils;

/**
 * Code entry in place of a scanner (no scanning library is available): the typed code is
 * returned as RESULT_OK with the "result" extra, as a scan would return it.
 */
public class ScanQRCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        EditText code = findViewById(R.id.code);
        findViewById(R.id.confirm).setOnClickListener(v -> {
            String result = code.getText().toString().trim();
            if (TextUtils.isEmpty(result)) {
                ToastUtils.showShort("请输入二维码内容");
                return;
            }
            Intent data = new Intent();
            data.putExtra("result", result);
            setResult(RESULT_OK, data);
            closeActivity(this);
        });
    }
}

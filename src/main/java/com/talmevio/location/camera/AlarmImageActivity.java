/*
 * Shows one alarm picture in a zoomable PhotoView, loaded through EZUtils.loadImageEncrypt with
 * the picture URL and device serial taken from the intent. When loading reports a verification
 * code error, a dialog asks for the code, stores it for that serial with SpTool and loads the
 * picture again; any further error opens the dialog again. A rotate control turns the view by a
 * step computed from its current rotation.
 */
package com.talmevio.location.camera;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.talmevio.location.R;
import com.talmevio.location.activity.BaseActivity;

public class AlarmImageActivity extends BaseActivity {
    private static final String TAG = AlarmImageActivity.class.getSimpleName();
    private PhotoView alarm_img;
    /**
     * Kept as a field so the reload after a code is entered uses the same URL.
     */
    private String alarmPicUrl;
    private String deviceSerial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_image);

        alarm_img = findViewById(R.id.alarm_img);
        TextView rotationZ = findViewById(R.id.rotationZ);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rotationZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                float currentRotation = alarm_img.getRotation();
                float newRotation = currentRotation + 90;
                alarm_img.setRotationBy(newRotation);
            }
        });

        Intent intent = getIntent();
        // Without an intent nothing is loaded, though the back and rotate controls are already
        // wired.
        if (intent == null) return;
        alarmPicUrl  = intent.getStringExtra("alarmPicUrl");
        deviceSerial = intent.getStringExtra("deviceSerial");

        loadImage(alarm_img, alarmPicUrl, deviceSerial);
    }

    /**
     * The error listener opens the code dialog, so each failed load caused by a wrong code leads
     * to another prompt.
     */
    private void loadImage(ImageView imgView, String alarmPicUrl, final String finalDeviceSerial) {
        EZUtils.loadImageEncrypt(this, imgView, alarmPicUrl, finalDeviceSerial,
                new VerifyCodeInput.VerifyCodeErrorListener() {
                    @Override
                    public void verifyCodeError() {
                        showVerifyCodeInputDialog(finalDeviceSerial);
                    }
                });
    }


    private void showVerifyCodeInputDialog(final String finalDeviceSerial) {
        VerifyCodeInput.VerifyCodeInputDialog(this, new VerifyCodeInput.VerifyCodeInputListener() {
            @Override
            public void onInputVerifyCode(String verifyCode) {
                Log.d(TAG, "-----------onInputVerifyCode: ");
                //save verify code for device serial
                SpTool.setDeviceSerialVerifyCode(finalDeviceSerial, verifyCode);
                // Loads again only after the code is saved for this serial, so the retry runs with
                // the new code in place.
                loadImage(alarm_img, alarmPicUrl, finalDeviceSerial);
            }
        }).show();
    }
}

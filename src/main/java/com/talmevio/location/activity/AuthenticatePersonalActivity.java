/*
 * Gathers a name, an ID card number, a phone number and two uploaded ID card photos, and submits
 * them for personal verification. Tapping either photo view records the side in pickPhoto (0 for
 * positive, 1 for negative) and opens the image picker. onActivityResult passes the first picked
 * image through a GIF check, compression and a JPEG or PNG upload. The returned URL lands in
 * positiveUrl or negativeUrl and is displayed in the matching view. One uploading flag keeps
 * uploads to one at a time across both sides, and a successful submission closes the screen.
 */
package com.talmevio.location.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.quavotor.myutils.tools.ImageUtils;
import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;
import com.talmevio.location.R;
import com.talmevio.location.databinding.ActivityAuthenticatePersonalBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.UpLoadImagePresenter;
import com.talmevio.location.presenter.UploadPersonalInfoPresenter;
import com.talmevio.location.utils.DialogUtils;
import com.talmevio.location.utils.MyImageUtils;
import com.talmevio.location.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 个人实名认证
 */
public class AuthenticatePersonalActivity extends BaseActivity {

    private ActivityAuthenticatePersonalBinding binding;

    /**
     * Request code shared by both photo views. The side being filled is tracked by pickPhoto, not
     * by this code.
     */
    private static final int pick_photo = 100;
    //记录选择图片的是正面还是反面
    private int pickPhoto = -1;
    /**
     * Blocks new picks and uploads between the start of an upload and either of its callbacks.
     */
    private boolean uploading = false;

    //上传的图片地址
    private String positiveUrl;
    /**
     * Each URL is null until that side's upload succeeds. Submission needs both to be non-empty.
     */
    private String negativeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authenticate_personal);

        binding.submit.setOnClickListener(view -> upLoadPersonalInfo());
        binding.positive.setOnClickListener(view -> {
            if (uploading) {
                ToastUtils.showShort("正在上传图片请稍等...");
                return;
            }
            // Set before the picker opens so that parseData can later route the URL to
            // positiveUrl. The negative view sets 1 in the same way.
            this.pickPhoto = 0;
            pickPhoto();
        });
        binding.negative.setOnClickListener(view -> {
            if (uploading) {
                ToastUtils.showShort("正在上传图片请稍等...");
                return;
            }
            this.pickPhoto = 1;
            pickPhoto();
        });
    }

    /**
     * Checks run in this order: name, ID number, phone, positive URL, negative URL. For example,
     * with every field filled but negativeUrl still null, only the emblem-side toast appears and
     * no request is made.
     */
    private void upLoadPersonalInfo() {
        String name = binding.username.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入姓名");
            return;
        }
        String idcardNumber = binding.idcardNumber.getText().toString().trim();
        if (TextUtils.isEmpty(idcardNumber)) {
            ToastUtils.showShort("请输入身份证号码");
            return;
        }
        String phone = binding.phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入联系方式");
            return;
        }
        if (TextUtils.isEmpty(positiveUrl)) {
            ToastUtils.showShort("请上传身份证人脸面");
            return;
        }
        if (TextUtils.isEmpty(negativeUrl)) {
            ToastUtils.showShort("请上传身份证国徽面");
            return;
        }
        UploadPersonalInfoPresenter presenter = new UploadPersonalInfoPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void parseData(String msg) {
                ToastUtils.showShort(msg);
                // Success finishes this screen and removes it from the BaseActivity list. An error
                // shows only a toast and leaves the entered values in place.
                closeActivity(AuthenticatePersonalActivity.this);
            }
        });
        // The argument order differs from the check order (ID number, both URLs, then name and
        // phone), and it must stay aligned with uploadPersonalInfo's parameters.
        presenter.uploadPersonalInfo(idcardNumber, positiveUrl, negativeUrl, name, phone);
    }

    private void pickPhoto() {
        ImagePicker.picker().pick(this, pick_photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理选择相册图结果
        if (resultCode == Activity.RESULT_OK) {
            // A non-OK result, such as a cancelled pick, is ignored, so pickPhoto keeps its last
            // value and neither URL changes.
            if (requestCode == pick_photo) {
                pick_image_result(data);
            }
        }
    }

    /**
     * 选择相册图片结果处理
     */
    private void pick_image_result(Intent data) {
        if (data == null) return;
        // Only the first item in the picker result is used. A GIF is refused here, before
        // compression is attempted.
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        String filePath = images.get(0).path;
        boolean gifFile = MyImageUtils.isGifFile(filePath);
        if (gifFile) {
            Toast.makeText(this, "不能选择GIF动图...", Toast.LENGTH_LONG).show();
            return;
        }
        // From here on, the compressed file's path is what gets typed and uploaded.
        filePath = MyImageUtils.zipImage(filePath);
        upLoadServer(filePath);
    }

    public void upLoadServer(String file_path) {
        String type;
        // JPG is sent as image/jpeg and PNG as image/png. Any other detected type stops here with
        // a toast, before the uploading flag is set.
        ImageUtils.ImageType imageType = ImageUtils.getImageType(file_path);
        if (imageType == ImageUtils.ImageType.TYPE_JPG) {
            type = "image/jpeg";
        } else if (imageType == ImageUtils.ImageType.TYPE_PNG) {
            type = "image/png";
        } else {
            Toast.makeText(this, "请选择jpg或png图片类型文件..!", Toast.LENGTH_LONG).show();
            return;
        }
        if (uploading) {
            ToastUtils.showShort("正在上传图片请稍等...");
            return;
        }
        // Set before the request is sent. Each callback clears it and dismisses the dialog, so a
        // failed upload does not leave the picker blocked.
        uploading = true;
        ProgressDialog progressDialog = DialogUtils.showWaitingDialog(this, "", "正在上传照片,请稍等...");
        progressDialog.show();

        UpLoadImagePresenter presenter = new UpLoadImagePresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String msg) {
                uploading = false;

                ToastUtils.showShort(msg);
                progressDialog.dismiss();
            }

            @Override
            public void parseData(String url) {
                uploading = false;

                // Uses the side recorded when the picker was opened, which cannot change
                // mid-upload because the tap handlers return early while uploading is set.
                if (AuthenticatePersonalActivity.this.pickPhoto == 0) {
                    AuthenticatePersonalActivity.this.positiveUrl = url;

                    // Both sides are displayed through ImageLoader.load2 into their own view.
                    ImageLoader.load2(AuthenticatePersonalActivity.this, AuthenticatePersonalActivity.this.positiveUrl, binding.positive);
                } else if (AuthenticatePersonalActivity.this.pickPhoto == 1) {
                    AuthenticatePersonalActivity.this.negativeUrl = url;

                    ImageLoader.load2(AuthenticatePersonalActivity.this, AuthenticatePersonalActivity.this.negativeUrl, binding.negative);
                }

                progressDialog.dismiss();
            }
        });
        presenter.uploadImage(file_path, type);
    }
}

/*
 * Collects a company name and two uploaded images, a logo and a business license, and submits them
 * for company verification. Tapping an image view records which slot is being filled in pickPhoto
 * and opens the image picker. The picked file comes back through onActivityResult, is rejected if
 * it is a GIF, is compressed, is typed as JPEG or PNG, and is uploaded. The returned URL is stored
 * in that slot's field and shown in its view. One uploading flag covers both slots, so only one
 * upload runs at a time, and a successful submission closes the screen.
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
import com.talmevio.location.databinding.ActivityAuthenticateCompanyBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.UpLoadImagePresenter;
import com.talmevio.location.presenter.UploadCompanyInfoPresenter;
import com.talmevio.location.utils.DialogUtils;
import com.talmevio.location.utils.MyImageUtils;
import com.talmevio.location.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 企业实名认证
 */
public class AuthenticateCompanyActivity extends BaseActivity {

    private ActivityAuthenticateCompanyBinding binding;

    /**
     * Request code passed to the picker and checked in onActivityResult. Both slots share it, so
     * the slot is told apart by pickPhoto instead.
     */
    private static final int pick_photo = 100;
    //记录选择图片的是公司LOGO还是营业执照
    private int pickPhoto = -1;
    /**
     * True from the start of an upload until either presenter callback runs. While it is set, both
     * tap handlers and upLoadServer refuse a new pick.
     */
    private boolean uploading = false;

    //上传的图片地址
    private String companyLogoUrl;
    /**
     * Each URL stays null until an upload for its slot succeeds. Submission checks them with
     * TextUtils.isEmpty, so both null and empty values block it.
     */
    private String businessLicenseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authenticate_company);

        binding.submit.setOnClickListener(view -> upLoadPersonalInfo());
        binding.companyLogo.setOnClickListener(view -> {
            if (uploading) {
                ToastUtils.showShort("正在上传图片请稍等...");
                return;
            }
            // 0 marks the logo slot and 1 marks the license slot. parseData reads this value when
            // the URL arrives to decide which field and view receive it.
            this.pickPhoto = 0;
            pickPhoto();
        });
        binding.businessLicense.setOnClickListener(view -> {
            if (uploading) {
                ToastUtils.showShort("正在上传图片请稍等...");
                return;
            }
            this.pickPhoto = 1;
            pickPhoto();
        });
    }

    /**
     * Validates the name, then the logo URL, then the license URL, and stops at the first missing
     * one with its own toast, so nothing is sent until all three exist.
     */
    private void upLoadPersonalInfo() {
        String companyName = binding.companyName.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showShort("请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(companyLogoUrl)) {
            ToastUtils.showShort("请上传公司LOGO");
            return;
        }
        if (TextUtils.isEmpty(businessLicenseUrl)) {
            ToastUtils.showShort("请上传营业执照");
            return;
        }
        UploadCompanyInfoPresenter presenter = new UploadCompanyInfoPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void parseData(String msg) {
                ToastUtils.showShort(msg);
                // On success this screen is finished and dropped from the BaseActivity list. On
                // error only a toast appears, so the form stays open for another attempt.
                closeActivity(AuthenticateCompanyActivity.this);
            }
        });
        presenter.uploadCompanyInfo(companyName, companyLogoUrl, businessLicenseUrl);
    }

    private void pickPhoto() {
        ImagePicker.picker().pick(this, pick_photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理选择相册图结果
        if (resultCode == Activity.RESULT_OK) {
            // A cancelled pick or any other request code is ignored and leaves pickPhoto and both
            // stored URLs unchanged.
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
        // Only the first picked item is used. Its path is checked for GIF before compression
        // because the upload accepts only JPEG or PNG.
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        String filePath = images.get(0).path;
        boolean gifFile = MyImageUtils.isGifFile(filePath);
        if (gifFile) {
            Toast.makeText(this, "不能选择GIF动图...", Toast.LENGTH_LONG).show();
            return;
        }
        // The compressed file's path replaces the original, so the compressed file is what gets
        // typed and uploaded.
        filePath = MyImageUtils.zipImage(filePath);
        upLoadServer(filePath);
    }

    public void upLoadServer(String file_path) {
        String type;
        // The MIME type sent with the upload comes from the detected image type: JPG gives
        // image/jpeg and PNG gives image/png. Any other type is refused with a toast before the
        // flag is set or a dialog is shown.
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
        // The flag is set before the request is made. Both callbacks clear it and dismiss the
        // dialog, which keeps the flag and the dialog in step.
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

                // The slot is read when the response arrives, but the tap handlers cannot change
                // it during the upload because uploading is already set. A value other than 0 or 1
                // stores the URL nowhere, and the dialog is still dismissed.
                if (AuthenticateCompanyActivity.this.pickPhoto == 0) {
                    AuthenticateCompanyActivity.this.companyLogoUrl = url;

                    ImageLoader.load(AuthenticateCompanyActivity.this, AuthenticateCompanyActivity.this.companyLogoUrl, binding.companyLogo);
                } else if (AuthenticateCompanyActivity.this.pickPhoto == 1) {
                    AuthenticateCompanyActivity.this.businessLicenseUrl = url;

                    ImageLoader.load2(AuthenticateCompanyActivity.this, AuthenticateCompanyActivity.this.businessLicenseUrl, binding.businessLicense);
                }

                progressDialog.dismiss();
            }
        });
        presenter.uploadImage(file_path, type);
    }
}

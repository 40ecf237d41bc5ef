/*
 * Lets the user pick a new avatar from the gallery, upload it, and then save it to their profile.
 * Tapping the avatar opens the picker directly, unless the media permission is missing or the
 * first-open flag is still set. In that case a consent dialog appears, and its agree button
 * requests the permission; a grant clears the flag and opens the picker. The picked image goes
 * from onActivityResult to pick_image_result, which rejects GIFs and compresses the image, and
 * then to upLoadServer, which uploads it and keeps the returned URL in picUrl. Submitting sends
 * picUrl through UpdateUserInfoPresenter, and the picture is stored locally only after the server
 * accepts it.
 */
package com.talmevio.location.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.quavotor.myutils.tools.ImageUtils;
import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;
import com.talmevio.location.R;
import com.talmevio.location.databinding.ActivityEditAvatarBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.UpLoadImagePresenter;
import com.talmevio.location.presenter.UpdateUserInfoPresenter;
import com.talmevio.location.utils.DialogUtils;
import com.talmevio.location.utils.MyImageUtils;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.util.ArrayList;

public class EditAvatarActivity extends BaseActivity {
    private ActivityEditAvatarBinding binding;
    /**
     * Request code passed to the image picker and matched again in onActivityResult.
     */
    private static final int pick_photo = 100;
    /**
     * True from the start of an upload until either upload callback runs, so a second upload
     * cannot start meanwhile.
     */
    private boolean uploading = false;
    /**
     * Set only by a successful upload; editAvatar refuses to submit while it is empty.
     */
    private String picUrl;
    // From API 33 on, pictures are read with READ_MEDIA_IMAGES; READ_EXTERNAL_STORAGE is no longer granted.
    final String[] REQUIRED_PERMISSIONS = new String[]{Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the request made from the
     * consent dialog.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_avatar);
        ImageLoader.load(this, SPUtils.getUserPic(), binding.avatar);
        binding.avatar.setOnClickListener(v -> {
            // The dialog shows on first open even when permission is already granted, because the
            // flag is cleared only after a grant in onRequestPermissionsResult.
            if (!allPermissionsGranted() || SPUtils.getAvatarFirstOpen()) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(EditAvatarActivity.this);
                dialog.setTitle("温馨提示(相册权限使用)");
                dialog.setMessage("\"我们依据最新的监管要求更新了《隐私权政策》，特向您说明如下\n" +
                        "1.为向您提供自定义头像功能，我们会收集、使用必要的信息；\n" +
                        "2.基于您的明示授权，我们可能会获取您的相册（为您提供头像上传）信息，您有权拒绝或取消授权；\n" +
                        "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                        "4.未经您同意，我们不会从第三方处获取、共享或向提供您的信息；\n");
                dialog.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(EditAvatarActivity.this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
                    }
                });
                // Declining just closes the dialog. Nothing is requested or picked, and the dialog
                // will show again on the next tap.
                dialog.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.show();
            } else {
                pickPhoto();
            }
        });
        binding.submit.setOnClickListener(v -> editAvatar());
    }

    private void editAvatar() {
        if (TextUtils.isEmpty(picUrl)) {
            ToastUtils.showShort("请选择头像!");
            return;
        }
        UpdateUserInfoPresenter presenter = new UpdateUserInfoPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String e) {
                ToastUtils.showShort(e);
            }

            @Override
            public void parseData(String msg) {
                // The local picture changes only after the server confirms, so a failed update
                // leaves the stored avatar as it was.
                SPUtils.setUserPic(picUrl);
                ToastUtils.showShort(msg);
                closeActivity(EditAvatarActivity.this);
            }
        });
        presenter.updateUserInfo(picUrl, null, null);
    }

    private void pickPhoto() {
        ImagePicker.picker().pick(this, pick_photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and any other request code falls through the
        // switch with no effect.
        if (resultCode != RESULT_OK) {//RESULT_OK = -1
            return;
        }
        switch (requestCode) {
            case pick_photo:
                pick_image_result(data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                SPUtils.setAvatarFirstOpen(false);
                pickPhoto();
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void pick_image_result(Intent data) {
        if (data == null) return;
        // The picker returns its selection as a serialized list under this key, and only the first
        // image is used.
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (MyImageUtils.isGifFile(images.get(0).path)) {
            Toast.makeText(EditAvatarActivity.this, "不能选择GIF动图...", Toast.LENGTH_LONG).show();
        } else {
            // The compressed copy's path is uploaded instead of the original file.
            String filePath = MyImageUtils.zipImage(images.get(0).path);
            upLoadServer(filePath);
        }
    }

    public void upLoadServer(String path) {
        // The format is detected from the file and mapped to the MIME type sent with the upload.
        // Only JPG and PNG are accepted, and this check runs before the uploading flag is set, so
        // a rejected file never blocks a later upload.
        ImageUtils.ImageType type = ImageUtils.getImageType(path);
        String type2 = "";
        if (type == ImageUtils.ImageType.TYPE_JPG) {
            type2 = "image/jpeg";
        } else if (type == ImageUtils.ImageType.TYPE_PNG) {
            type2 = "image/png";
        } else {
            Toast.makeText(EditAvatarActivity.this, "请选择jpg或png图片类型文件..!", Toast.LENGTH_LONG).show();
            return;
        }
        if (uploading) {
            ToastUtils.showShort("正在上传图片请稍等...");
            return;
        }
        // Both callbacks reset the flag and dismiss the dialog, so an error allows an immediate
        // retry.
        uploading = true;
        final ProgressDialog progressDialog = DialogUtils.showWaitingDialog(this, "", "正在上传照片,请稍等...");
        progressDialog.show();
        UpLoadImagePresenter presenter = new UpLoadImagePresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String errMsg) {
                uploading = false;
                ToastUtils.showShort(errMsg);
                progressDialog.dismiss();
            }

            @Override
            public void parseData(String url) {
                uploading = false;
                picUrl = url;
                // Only the preview and picUrl change here; the profile itself is not updated until
                // submit.
                ImageLoader.load(EditAvatarActivity.this, picUrl, binding.avatar);
                progressDialog.dismiss();
            }
        });
        presenter.uploadImage(path, type2);
    }

    /**
     * Returns true only when every entry in REQUIRED_PERMISSIONS is granted; with the single entry
     * used here, that is one check.
     */
    private boolean allPermissionsGranted() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

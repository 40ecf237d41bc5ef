/*
 * Runs a face punch in steps. It checks the camera permission, has the camera app write a photo
 * into a FileProvider file, compresses it and uploads it, then sends the returned file name with
 * the current park's id and shows the recognised employee. imagePath is kept across restarts
 * through the saved state, photoPath gates punching, and facePunchData holds the latest result for
 * the edit button. The wait dialog stays up through the upload and the punch, and the callback
 * that ends the chain dismisses it.
 */
package com.talmevio.location.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talmevio.location.R;
import com.talmevio.location.bean.FacePunchData;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.bean.UploadResult2;
import com.talmevio.location.camera.WaitDialog;
import com.talmevio.location.databinding.ActivityFacePunchTheClockBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.interfaces.WorkType;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.FacePunchPresenter;
import com.talmevio.location.presenter.UpLoadImagePresenter2;
import com.talmevio.location.utils.MyImageUtils;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.io.File;

/**
 * Face punch: take a photo of the person, upload it, punch the clock for the current park with
 * it, show who was recognised, and offer to edit that employee.
 */
public class FacePunchTheClockActivity extends BaseActivity {

    /**
     * Must equal the authority of the app's FileProvider; otherwise getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.talmevio.location.provider";
    /**
     * The request codes tell the camera result and the permission result apart in their callbacks.
     */
    private static final int REQUEST_TAKE_PHOTO = 101;
    private static final int REQUEST_CAMERA_PERMISSION = 102;

    private ActivityFacePunchTheClockBinding binding;
    private HomeInfo1.ParkAndPlaceListVoListBean park;
    private WaitDialog waitDialog;
    /**
     * Where the camera writes the photo.
     */
    private String imagePath;
    /**
     * Compressed photo to upload; null until a photo was taken.
     */
    private String photoPath;
    private FacePunchData facePunchData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        park = SPUtils.getCurrentPark();
        // With no park there is nothing to punch against, so the activity closes before the layout
        // is inflated; the later methods rely on park and binding being set.
        if (park == null) {
            ToastUtils.showLong("选择园区后才能人脸打卡!");
            closeActivity(this);
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_punch_the_clock);
        waitDialog = new WaitDialog(this, R.style.WaitingDialog);
        // Not cancelable, so the user cannot dismiss it while a request runs; only the request
        // callbacks close it.
        waitDialog.setCancelable(false);
        binding.setActivity(this);
        // The camera app may outlive this process; the photo's path is kept across a restart.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
        // Editing is offered only for a recognised person.
        binding.edit.setVisibility(View.GONE);
        binding.takePhoto.setOnClickListener(v -> takePhoto());
        binding.image.setOnClickListener(v -> takePhoto());
        binding.punch.setOnClickListener(v -> punch());
        binding.edit.setOnClickListener(v -> {
            if (facePunchData == null) return;
            Intent intent = new Intent(this, EditEmployeeActivity.class);
            intent.putExtra("data", facePunchData);
            startActivity(intent);
        });
    }

    private void takePhoto() {
        // Without permission it asks for it and returns; onRequestPermissionsResult calls
        // takePhoto again once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        // getExternalCacheDir can return null, so the internal cache is the fallback; the
        // timestamp gives each shot its own file name.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "face_punch_" + System.currentTimeMillis() + ".jpg");
        // The path is stored before the camera starts because, with EXTRA_OUTPUT set, the result
        // intent does not say where the photo is.
        imagePath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(this, AUTHORITY, file);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write to a provider uri it could not otherwise reach.
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(camera, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到相机");
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults means the request was interrupted, and it is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                ToastUtils.showShort("需要相机权限才能拍照打卡");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the previous photo and result as they were.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != RESULT_OK) return;
        File file = new File(imagePath);
        // The camera can report success without writing anything, so a missing or zero-length file
        // counts as a failure.
        if (!file.exists() || file.length() == 0) {
            ToastUtils.showShort("拍照失败");
            return;
        }
        photoPath = MyImageUtils.zipImage(imagePath);
        if (photoPath == null) {
            ToastUtils.showShort("拍照失败");
            return;
        }
        // A new photo makes the previous recognition stale, so the old result and the edit button
        // are cleared before the preview changes.
        clearResult();
        // With both caches turned off, the preview reads the file as it is now on disk.
        Glide.with(this)
                .load(new File(photoPath))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.image);
    }

    /**
     * Uploads the photo, then punches the clock with the stored file name.
     */
    private void punch() {
        if (photoPath == null) {
            ToastUtils.showShort("请先拍照");
            return;
        }
        waitDialog.setWaitText("正在打卡…");
        waitDialog.show();
        // The upload callback starts facePunch with the stored file name, and the dialog stays
        // open until facePunch's callbacks close it; an upload error ends the chain here.
        new UpLoadImagePresenter2(this, new BasePresenter.ProcessCallback<UploadResult2>() {
            @Override
            public void parseData(UploadResult2 result) {
                facePunch(result.getFileName());
            }

            @Override
            public void showError(String msg) {
                waitDialog.dismiss();
                ToastUtils.showShort(msg);
            }
        }).uploadImage(photoPath, "image/jpeg");
    }

    private void facePunch(String fileName) {
        new FacePunchPresenter(this, new BasePresenter.ProcessCallback<FacePunchData>() {
            @Override
            public void parseData(FacePunchData data) {
                waitDialog.dismiss();
                showResult(data);
            }

            @Override
            public void showError(String msg) {
                waitDialog.dismiss();
                ToastUtils.showShort(msg);
            }
        }).facePunchTheClock(fileName, park.getId());
    }

    private void clearResult() {
        facePunchData = null;
        binding.edit.setVisibility(View.GONE);
        binding.pic.setImageDrawable(null);
        binding.name.setText("");
        binding.workType.setText("");
    }

    private void showResult(FacePunchData data) {
        facePunchData = data;
        binding.edit.setVisibility(View.VISIBLE);
        ImageLoader.load2(this, data.getPic(), binding.pic);
        // An empty name is shown as unknown rather than as a blank line.
        binding.name.setText(TextUtils.isEmpty(data.getName()) ? "未知" : data.getName());
        String workType;
        // Any work type code other than LONG or SHORT, unknown values included, is shown as an
        // hourly employee.
        if (data.getWorkType() == WorkType.LONG.i) {
            workType = "长期员工";
        } else if (data.getWorkType() == WorkType.SHORT.i) {
            workType = "短期员工";
        } else {
            workType = "小时员工";
        }
        binding.workType.setText(workType);
        ToastUtils.showShort("打卡成功");
    }
}

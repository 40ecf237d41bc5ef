/*
 * Publishes a supply post from a form. Tapping the image opens ImagePicker; onActivityResult
 * passes the first picked image to pick_image_result, which rejects GIFs, compresses it with
 * MyImageUtils.zipImage and hands it to upLoadServer. On success, upLoadServer stores the returned
 * URL in picUrl and shows the image. The date field opens a day picker that stores the chosen day
 * in dateTime as seconds. submit needs both of these and every text field before it calls
 * UploadSupplyPresenter, and it closes the screen once the server accepts the post.
 */
package com.talmevio.location.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.quavotor.myutils.tools.ImageUtils;
import com.quavotor.myutils.tools.KeyboardUtils;
import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;
import com.talmevio.location.R;
import com.talmevio.location.databinding.ActivityMySupplyBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.UpLoadImagePresenter;
import com.talmevio.location.presenter.UploadSupplyPresenter;
import com.talmevio.location.utils.DialogUtils;
import com.talmevio.location.utils.LogUtils;
import com.talmevio.location.utils.MyImageUtils;
import com.talmevio.location.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 用户发布供货信息页面
 */
public class MySupplyActivity extends BaseActivity {

    private static final String TAG = MySupplyActivity.class.getSimpleName();
    private ActivityMySupplyBinding binding;
    /**
     * Stays null until an image upload succeeds; submit refuses to send while it is empty.
     */
    private String picUrl;
    /**
     * Seconds since the epoch; 0 means no date has been picked yet.
     */
    private long  dateTime = 0;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Request code used to open the album; onActivityResult acts only on this code.
     */
    private static final int pick_photo = 100;  //选择相册
    private static final int take_photo = 101;  //相机拍照

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_supply);
        binding.submit.setOnClickListener(view -> submit());
        binding.goodsPic.setOnClickListener(view -> pickPhoto());
        binding.date.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(MySupplyActivity.this);
            getTimerPicker();
        });
    }

    /**
     * 点击提交按钮的逻辑
     */
    private void submit() {

        // The checks run in order and return at the first missing value, so each tap shows a
        // single prompt.
        String name = binding.goodsName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请填写商品名称");
            return;
        }

        if (TextUtils.isEmpty(picUrl)) {
            ToastUtils.showShort("请上传商品图片");
            return;
        }

        String userName = binding.username.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("请填写姓名");
            return;
        }

        String phone = binding.phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请填写联系方式");
            return;
        }

        String address = binding.address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请填写联系地址");
            return;
        }

        // 0 is the initial value, so this check means the user never picked a date.
        if (dateTime == 0) {
            ToastUtils.showShort("请填写成交日期");
            return;
        }

        String price = binding.price.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort("请填写期望价格");
            return;
        }

        String provide = binding.provideMethod.getText().toString().trim();
        if (TextUtils.isEmpty(provide)) {
            ToastUtils.showShort("请填写提供方式");
            return;
        }

        String quantity = binding.cycleTime.getText().toString().trim();
        if (TextUtils.isEmpty(quantity)) {
            ToastUtils.showShort("请填写供货周期");
            return;
        }

        String output = binding.output.getText().toString().trim();
        if (TextUtils.isEmpty(output)) {
            ToastUtils.showShort("请填写供货量");
            return;
        }

        boolean isDiscuss = binding.priceInterview.isChecked();
        // The "price negotiable" checkbox is sent as 1 when checked and 0 when not.
        int discuss = isDiscuss == true ? 1 : 0;

        new UploadSupplyPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String errorMsg) {
                // On failure the form stays filled in, so the user can submit again.
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void parseData(String s) {
                ToastUtils.showShort(s);
                // The screen is closed only after the server reports success.
                closeActivity(MySupplyActivity.this);
            }
        }).uploadSupply(
                address, quantity, dateTime,
                discuss, name, output,
                phone, picUrl, price,
                userName, provide);
    }

    //跳转打开相册
    private void pickPhoto(){
        ImagePicker.picker().pick(this, pick_photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pick results are ignored, so the shown image and picUrl stay
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pick_photo) { //打开相册的结果
                pick_image_result(data);
            }
        }
    }

    private void pick_image_result(Intent data) {

        if (data == null) {
            return;
        }

        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        // Only the first picked image is used.
        ImageItem imageItem = images.get(0);//图片数据
        if (MyImageUtils.isGifFile(imageItem.path)) {
            Toast.makeText(this, "不能选择GIF动图...", Toast.LENGTH_LONG).show();
            return;
        }

        // The compressed copy is uploaded, not the file that was picked.
        String zipImage = MyImageUtils.zipImage(imageItem.path);
        upLoadServer(zipImage);
    }

    public void upLoadServer(String path) {
        String mimeType;
        // Only JPG and PNG get a MIME type; any other type stops here, before the waiting dialog
        // appears.
        ImageUtils.ImageType imageType = ImageUtils.getImageType(path);
        if(imageType == ImageUtils.ImageType.TYPE_JPG){
            mimeType = "image/jpeg";
        } else if(imageType == ImageUtils.ImageType.TYPE_PNG) {
            mimeType = "image/png";
        } else {
            Toast.makeText(this, "请选择jpg或png图片类型文件..!", Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog is dismissed in both callbacks, so it closes whether the upload succeeds or
        // fails.
        final ProgressDialog progressDialog = DialogUtils.showWaitingDialog(this, "", "正在上传照片,请稍等...");
        progressDialog.show();

        new UpLoadImagePresenter(this, new BasePresenter.ProcessCallback<String>() {

            @Override
            public void showError(String errorMsg) {
                LogUtils.e(TAG, "showError: " + errorMsg);
                ToastUtils.showShort(errorMsg);
                progressDialog.dismiss();
            }

            @Override
            public void parseData(String url) {
                // The JSON form of the URL is only written to the log.
                String json = new Gson().toJson(url);
                LogUtils.e(TAG, "parseData: " + json);
                //显示商品图片
                picUrl = url;
                ImageLoader.load2(MySupplyActivity.this, picUrl, binding.goodsPic);
                progressDialog.dismiss();

            }
        }).uploadImage(path, mimeType);//图片路径，图片类型
    }

    private void getTimerPicker() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        //时间选择器
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = dateFormat.format(date);
                binding.date.setText(time);
                // Milliseconds become seconds to match what submit sends, e.g. 86,400,000 ms
                // becomes 86400.
                dateTime = date.getTime() / 1000;
            }
        }).setType(new boolean[]{true, true, true, false, false, false}) //只显示年月日
                .setDate(calendar)  //默认是系统时间
                .build();
        pickerView.show();
    }
}

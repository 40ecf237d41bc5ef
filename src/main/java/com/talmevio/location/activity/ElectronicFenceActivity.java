/*
 * Shows the electronic fence figures for the park stored in SPUtils and lets the user register
 * cameras and rename them. Loading runs getData, then the presenter callback, then updateView,
 * then addCameraItem, which rebuilds the camera rows. Both dialogs share one layout and both end
 * in AddCameraPresenter.addCamera. Neither confirm button closes its dialog; the dialog is
 * dismissed only when the request succeeds, after which getData runs again so the counts and rows
 * reflect the change.
 */
package com.talmevio.location.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.talmevio.location.R;
import com.talmevio.location.bean.ElectoonicFencData;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.databinding.ActivityElectronicFenceBinding;
import com.talmevio.location.presenter.AddCameraPresenter;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.ElectoonicFencePresenter;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.util.List;

/**
 * 电子围栏
 */
public class ElectronicFenceActivity extends BaseActivity {

    private ActivityElectronicFenceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_electronic_fence);

        binding.cameraAdd.setOnClickListener(view -> showDialogAddCamera());


        getData();
    }


    /**
     * Fetches fence data for the current park. With no park selected it returns without any
     * message, leaving the screen at its layout defaults. It runs from onCreate and again after
     * each successful add or rename.
     */
    private void getData() {
        HomeInfo1.ParkAndPlaceListVoListBean park = SPUtils.getCurrentPark();
        if (park == null) {
            return;
        }

        new ElectoonicFencePresenter(this, new BasePresenter.ProcessCallback<ElectoonicFencData>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(ElectoonicFencData data) {
                updateView(data);
            }
        }).getElectoonicFence(park.getId());
    }


    private void updateView(ElectoonicFencData electoonicFencData) {

        // Concatenating with an empty string turns each value into text, so the CharSequence
        // overload of setText is used rather than the one taking a resource id.
        binding.todayNumber.setText("" + electoonicFencData.getTodayNum());
        binding.totalNumber.setText("" + electoonicFencData.getCumProtectNum());
        binding.peopleTotalNumber.setText("" + electoonicFencData.getPeoAllNum());

        addCameraItem(electoonicFencData);
    }

    private void addCameraItem(ElectoonicFencData electoonicFencData) {
        List<ElectoonicFencData.CameraAlarmVosBean> cameraAlarmVos = electoonicFencData.getCameraAlarmVos();
        // On a null or empty list only a toast appears. The container is left untouched, so rows
        // from an earlier load stay on screen.
        if (cameraAlarmVos == null || cameraAlarmVos.isEmpty()) {
            ToastUtils.showShort("无摄像机!");
            return;
        }
        // The container is cleared before rebuilding because getData reruns after every add or
        // rename. Without this, each reload would append another copy of the rows.
        binding.container.removeAllViews();
        for (int i = 0; i < cameraAlarmVos.size(); i++) {
            ElectoonicFencData.CameraAlarmVosBean cameraAlarmVOsBean = cameraAlarmVos.get(i);

            // Inflated against the container with attachToRoot false, so the row gets its layout
            // params from the container but is attached only by the addView call below.
            View item = LayoutInflater.from(this).inflate(R.layout.activity_electronic_fence_item, binding.container, false);
            TextView name = item.findViewById(R.id.name);
            TextView number = item.findViewById(R.id.number);
            TextView editName = item.findViewById(R.id.edit_name);

            name.setText(cameraAlarmVOsBean.getName());
            number.setText(cameraAlarmVOsBean.getNumber());

            // Each listener captures its own row's bean, so the rename dialog targets the camera
            // of the row that was tapped.
            editName.setOnClickListener(view -> {
                showDialogEditCameraName(cameraAlarmVOsBean);
            });


            binding.container.addView(item);
        }
    }


    private void showDialogAddCamera() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_add_camera, null, false);

        TextView title = contentView.findViewById(R.id.title);
        TextView content = contentView.findViewById(R.id.content);
        TextView confirm = contentView.findViewById(R.id.confirm);

        title.setText("添加摄像头");
        content.setHint("请输入摄像头编码...");

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog)
                .setView(contentView)
                .create();

        // This handler does not dismiss the dialog; addCamera closes it only on success. An empty
        // code or a server error leaves the dialog open with the typed text for another try.
        confirm.setOnClickListener(v -> {
            String _content = content.getText().toString().trim();
            addCamera(dialog, _content);
        });

        dialog.show();
    }


    /**
     * Validates the trimmed code, then registers it for the current park under a fixed placeholder
     * name, which the rename dialog can later replace.
     */
    private void addCamera(AlertDialog dialog, String cameraNumber) {

        if (TextUtils.isEmpty(cameraNumber)) {
            ToastUtils.showShort("内容不能为空!");
            return;
        }

        HomeInfo1.ParkAndPlaceListVoListBean park = SPUtils.getCurrentPark();
        if (park == null) {
            return;
        }

        new AddCameraPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(String data) {
                // Shows the server's reply text, closes the dialog passed in from
                // showDialogAddCamera, then reloads so the new camera appears as a row.
                ToastUtils.showShort(data);
                dialog.dismiss();

                getData();
            }
        }).addCamera("未命名", cameraNumber, park.getId());

    }


    private void showDialogEditCameraName(ElectoonicFencData.CameraAlarmVosBean cameraAlarmVOsBean) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_add_camera, null, false);

        TextView title = contentView.findViewById(R.id.title);
        TextView content = contentView.findViewById(R.id.content);
        TextView confirm = contentView.findViewById(R.id.confirm);

        title.setText("编辑名称");
        content.setHint("请输入摄像头名称...");

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog)
                .setView(contentView)
                .create();

        confirm.setOnClickListener(v -> {
            String _content = content.getText().toString().trim();

            editCamera(dialog, cameraAlarmVOsBean, _content);

        });

        dialog.show();
    }


    /**
     * Renames through the same addCamera request used for registration. It passes the new name
     * together with the camera's existing number and the current park id.
     */
    private void editCamera(AlertDialog dialog, ElectoonicFencData.CameraAlarmVosBean cameraAlarmVOsBean, String cameraName) {

        if (TextUtils.isEmpty(cameraName)) {
            ToastUtils.showShort("内容不能为空!");
            return;
        }

        HomeInfo1.ParkAndPlaceListVoListBean park = SPUtils.getCurrentPark();
        if (park == null) {
            return;
        }

        new AddCameraPresenter(this, new BasePresenter.ProcessCallback<String>() {
            @Override
            public void showError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void parseData(String data) {
                ToastUtils.showShort(data);
                dialog.dismiss();

                getData();
            }
        }).addCamera(cameraName, cameraAlarmVOsBean.getNumber(), park.getId());


    }
}

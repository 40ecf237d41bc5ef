/*
 * Shows and controls the three stirrers of one water-fertilizer machine on a landscape screen. The
 * machine record arrives as an intent extra, and initData indexes its MQTT parameter entries by
 * name and writes the run times, preset times and on/off states into the bound views. Each
 * start/stop button reads the current state from that map, asks for confirmation in a dialog, and
 * sends the opposite command through WaterFertilizerControlPresenter. The view and the stored
 * value change only when the presenter reports success. Tapping a preset-time field opens an input
 * dialog that sends the typed value the same way, and getWaterFertilizerInfo can reload the record
 * by place id and rerun initData.
 */
package com.talmevio.location.activity;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.talmevio.location.R;
import com.talmevio.location.bean.WaterFertilizerMachineData;
import com.talmevio.location.databinding.ActivityWaterFertilizerMachineController2Binding;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.GetWaterFertilizerInfoPresenter;
import com.talmevio.location.presenter.WaterFertilizerControlPresenter;
import com.talmevio.location.utils.ScreenUtils;
import com.talmevio.location.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterFertilizerMachineController2Activity extends AppCompatActivity {
    /**
     * Set in onCreate by setContentView and used by every other method, so no view work may run
     * before that call.
     */
    private ActivityWaterFertilizerMachineController2Binding binding;
    private int placeId;//地点id
    /**
     * Machine record taken from the intent, or replaced by getWaterFertilizerInfo; its id and
     * parameter list are read whenever a command is sent.
     */
    WaterFertilizerMachineData waterFertilizerMachineData;
    /**
     * Filled by initData; the button listeners read stirN_f here to choose between a start and a
     * stop command. When a name repeats, the later entry replaces the earlier one.
     */
    private Map<String, WaterFertilizerMachineData.MqttParamsVo> mqttParamsVoMap = new HashMap<>();//用于存储数据

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.initImmersionBar(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_water_fertilizer_machine_controller2);
        // Falls back to 0 when the extra is absent; only getWaterFertilizerInfo reads it.
        placeId = getIntent().getIntExtra("placeId", 0);
        // initData reads this record's parameter list immediately, so the extra has to be present.
        waterFertilizerMachineData= (WaterFertilizerMachineData) getIntent().getSerializableExtra("waterFertilizerMachineData");
        //安卓横屏
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
            // Requesting landscape while in portrait can make the system recreate the activity,
            // which runs onCreate again with the same intent.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // initData must come after setContentView because it writes into binding views; the
        // listeners set up afterwards read the map only when tapped.
        initData();
        initView();
    }



    private void initView() {
       binding.back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });
        //取消按钮点击
        binding.btnGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //启动/关闭按钮点击
        binding.btnStir1Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Running ("1") asks to stop with type 0, anything else asks to start with type 1;
                // e.g. stir1_f = "1" opens "搅拌1 | 停止" and would send s1_on = "false". The same
                // pattern follows for stirrers 2 and 3.
                if ("1".equals(mqttParamsVoMap.get("stir1_f").getValue())) {
                    showControlDialog("搅拌1", "s1_on", 0, binding.btnStir1Start, binding.ivStir1State);
                } else {
                    showControlDialog("搅拌1", "s1_on", 1, binding.btnStir1Start, binding.ivStir1State);
                }
            }
        });
        binding.btnStir2Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mqttParamsVoMap.get("stir2_f").getValue())) {
                    showControlDialog("搅拌2", "s2_on", 0, binding.btnStir2Start, binding.ivStir2State);
                } else {
                    showControlDialog("搅拌2", "s2_on", 1, binding.btnStir2Start, binding.ivStir2State);
                }
            }
        });
        binding.btnStir3Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mqttParamsVoMap.get("stir3_f").getValue())) {
                    showControlDialog("搅拌3", "s3_on", 0, binding.btnStir3Start, binding.ivStir3State);
                } else {
                    showControlDialog("搅拌3", "s3_on", 1, binding.btnStir3Start, binding.ivStir3State);
                }
            }
        });
        // The preset-time fields open an input dialog on tap; their text changes only after the
        // presenter reports success.
        binding.etSetStir1Time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditTextDialog("s1_timeset", binding.etSetStir1Time);
            }
        });
        binding.etSetStir2Time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditTextDialog("s2_timeset", binding.etSetStir2Time);
            }
        });
        binding.etSetStir3Time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditTextDialog("s3_timeset", binding.etSetStir3Time);
            }
        });
    }

    private void initData() {
        // Walks every entry once, storing it under its name and routing the known names to their
        // views; other names are only stored. A rerun after a reload overwrites same-named map
        // entries.
        List<WaterFertilizerMachineData.MqttParamsVo> mqttParamsVoList = waterFertilizerMachineData.getMqttParamsVo();
        for (int i = 0; i < mqttParamsVoList.size(); i++) {
            mqttParamsVoMap.put(mqttParamsVoList.get(i).getName(), mqttParamsVoList.get(i));
            if (mqttParamsVoList.get(i).getName().equals("stir1_time")) {
                binding.tvStir1Time.setText(mqttParamsVoList.get(i).getValue());
            } else if (mqttParamsVoList.get(i).getName().equals("stir2_time")) {
                binding.tvStir2Time.setText(mqttParamsVoList.get(i).getValue());
            } else if (mqttParamsVoList.get(i).getName().equals("stir3_time")) {
                binding.tvStir3Time.setText(mqttParamsVoList.get(i).getValue());
            } else if (mqttParamsVoList.get(i).getName().equals("s1_timeset_value")) {
                binding.etSetStir1Time.setText(mqttParamsVoList.get(i).getValue());
            } else if (mqttParamsVoList.get(i).getName().equals("s2_timeset_value")) {
                binding.etSetStir2Time.setText(mqttParamsVoList.get(i).getValue());
            } else if (mqttParamsVoList.get(i).getName().equals("s3_timeset_value")) {
                binding.etSetStir3Time.setText(mqttParamsVoList.get(i).getValue());
            } else if (mqttParamsVoList.get(i).getName().equals("stir1_f")) {//搅拌1状态 1：开启 0：关闭
                 // Only the exact string "1" counts as running; any other value, null included,
                 // shows the red icon and the start label. The two branches below apply the same
                 // rule to stirrers 2 and 3.
                 if ("1".equals(mqttParamsVoList.get(i).getValue())) {
                     binding.ivStir1State.setBackgroundResource(R.mipmap.circle_green);
                     binding.btnStir1Start.setText("搅拌1停");
                 }else {
                     binding.ivStir1State.setBackgroundResource(R.mipmap.circle_red);
                     binding.btnStir1Start.setText("搅拌1启");
                 }
            } else if (mqttParamsVoList.get(i).getName().equals("stir2_f")) {//搅拌2状态 1：开启 0：关闭
                 if ("1".equals(mqttParamsVoList.get(i).getValue())) {
                        binding.ivStir2State.setBackgroundResource(R.mipmap.circle_green);
                        binding.btnStir2Start.setText("搅拌2停");
                 }else {
                        binding.ivStir2State.setBackgroundResource(R.mipmap.circle_red);
                        binding.btnStir2Start.setText("搅拌2启");
                 }

            } else if (mqttParamsVoList.get(i).getName().equals("stir3_f")) {//搅拌3状态 1：开启 0：关闭
                 if ("1".equals(mqttParamsVoList.get(i).getValue())) {
                        binding.ivStir3State.setBackgroundResource(R.mipmap.circle_green);
                        binding.btnStir3Start.setText("搅拌3停");
                 }else {
                        binding.ivStir3State.setBackgroundResource(R.mipmap.circle_red);
                        binding.btnStir3Start.setText("搅拌3启");
                 }
            }
        }
    }
    //获取水肥设备数据
    private void getWaterFertilizerInfo() {
        // On success the first returned record replaces the current one and initData repaints the
        // views and refills the map; errors are only shown as a toast.
        new GetWaterFertilizerInfoPresenter(this, new BasePresenter.ProcessCallback<List<WaterFertilizerMachineData>>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void parseData(List<WaterFertilizerMachineData> waterFertilizerMachineDataList) {
                // A null or empty result leaves the current record, the map and the views
                // unchanged.
                if (waterFertilizerMachineDataList == null || waterFertilizerMachineDataList.size() == 0) {
                    return;
                }
                waterFertilizerMachineData = waterFertilizerMachineDataList.get(0);
                initData();
            }
        }).getWaterFertilizerInfo(placeId);
    }

    /**
     * 显示控制灌溉水肥机弹窗
     *
     * @param message
     * @param paramName
     */
    private void showControlDialog(String message, String paramName, int controlType, Button button, ImageView ivState) {
        // message serves both as dialog text and as the button label prefix, so it must match the
        // label base: "搅拌2" becomes "搅拌2启" or "搅拌2停". controlType 0 means stop and any other value
        // means start.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_check_control, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog)
                .setView(dialogView)
                .create();
        TextView tvControlMessage = dialogView.findViewById(R.id.tv_control_message);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvCheck = dialogView.findViewById(R.id.tv_check);
        String controlMessage;
        if (controlType == 0) {
            controlMessage = message + " | 停止";
        } else {
            controlMessage = message + " | 开启";
        }
        tvControlMessage.setText(controlMessage);
        // The command value is a string: 0 maps to "false", anything else to "true".
        final String operateType = controlType == 0 ? "false" : "true";
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The command goes out only on confirm, with the paramName passed in; cancelling
                // just closes the dialog and sends nothing.
                new WaterFertilizerControlPresenter(WaterFertilizerMachineController2Activity.this, new BasePresenter.ProcessCallback() {
                    @Override
                    public void showError(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void parseData(Object o) {
                        ToastUtils.showShort("操作成功");
                        // Scans the whole list for the status entry that belongs to paramName,
                        // e.g. s2_on finds stir2_f; a later match overwrites an earlier one, and
                        // pos keeps 0 when none matches.
                        int pos = 0;
                        for (int i = 0; i < waterFertilizerMachineData.getMqttParamsVo().size(); i++) {
                            if (paramName.equals("s1_on") && waterFertilizerMachineData.getMqttParamsVo().get(i).getName().equals("stir1_f")) {
                                pos = i;
                            } else if (paramName.equals("s2_on") && waterFertilizerMachineData.getMqttParamsVo().get(i).getName().equals("stir2_f")) {
                                pos = i;
                            } else if (paramName.equals("s3_on") && waterFertilizerMachineData.getMqttParamsVo().get(i).getName().equals("stir3_f")) {
                                pos = i;
                            }
                        }
                        // The button label and icon are flipped to the state just commanded, so
                        // the next tap offers the opposite action.
                        if (controlType == 0) {//停止操作
                            button.setText(message + "启");
                            ivState.setBackgroundResource(R.mipmap.circle_red);
                            // The map holds the element objects from getMqttParamsVo, so this
                            // setValue is what the next button tap reads through mqttParamsVoMap,
                            // as long as the getter hands back those same objects.
                            waterFertilizerMachineData.getMqttParamsVo().get(pos).setValue("0");
                        } else {
                            button.setText(message + "停");
                            ivState.setBackgroundResource(R.mipmap.circle_green);
                            waterFertilizerMachineData.getMqttParamsVo().get(pos).setValue("1");
                        }
                        dialog.dismiss();
                    }
                }).controlWaterFertilizerMachine(waterFertilizerMachineData.getId(), paramName, operateType);
            }
        });
        dialog.show();
        // The size is set after show(); integer division runs first, so a 1080-pixel screen gives
        // 216 × 4 = 864 pixels wide, while the height wraps the content.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows an input dialog for one preset parameter; on success the typed value goes into the
     * given field, so the caller passes the field that belongs to paramName.
     */
    private void showEditTextDialog(String paramName, EditText editText) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_check_input, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog)
                .setView(dialogView)
                .create();
        EditText etData = dialogView.findViewById(R.id.et_data);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvCheck = dialogView.findViewById(R.id.tv_check);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = etData.getText().toString();
                // Only an empty entry is refused; any other text is sent as typed, with no number
                // check.
                if (value.isEmpty()) {
                    ToastUtils.showShort("请输入数值");
                    return;
                }
                new WaterFertilizerControlPresenter(WaterFertilizerMachineController2Activity.this, new BasePresenter.ProcessCallback() {
                    @Override
                    public void showError(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void parseData(Object o) {
                        ToastUtils.showShort("设置成功");
                        // Updates the field that was tapped; on error the field keeps its old text
                        // and the dialog stays open for another try.
                        editText.setText(value);//成功后设置值
                        dialog.dismiss();
                    }
                }).controlWaterFertilizerMachine(waterFertilizerMachineData.getId(), paramName, value);
            }
        });

        dialog.show();
        // Same sizing as the control dialog: four fifths of the screen width and a height that
        // wraps the content.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

/*
 * Shows and controls one water-fertilizer machine for the place id passed in the intent. On create
 * and on every resume it fetches the machine list through GetWaterFertilizerInfoPresenter and
 * keeps the first entry. initData indexes that entry's MQTT params by name and fills the flow
 * fields, the work state, the pump times and the on/off buttons. The start buttons read that map
 * to choose start or stop in a confirm dialog, which sends the command through
 * WaterFertilizerControlPresenter and updates the views and the cached value on success. While
 * fertilizing runs, a background thread guarded by waterStartedFlag counts pump seconds and
 * recomputes the total flow.
 */
package com.talmevio.location.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.talmevio.location.R;
import com.talmevio.location.bean.WaterFertilizerMachineData;
import com.talmevio.location.databinding.ActivityWaterFertilizerMachineController1Binding;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.GetWaterFertilizerInfoPresenter;
import com.talmevio.location.presenter.WaterFertilizerControlPresenter;
import com.talmevio.location.utils.ScreenUtils;
import com.talmevio.location.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterFertilizerMachineController1Activity extends AppCompatActivity {

    private ActivityWaterFertilizerMachineController1Binding binding;
    private int placeId;
    /**
     * Latest machine record from the server, null until the first non-empty response, and handed
     * whole to the stir-control screen.
     */
    WaterFertilizerMachineData waterFertilizerMachineData;
    /**
     * Sum of the three fertilizer flow values parsed in initData; times fertilizerTime, divided by
     * 1000, it gives the total flow shown.
     */
    private double fertilizerSum;
    private int setTime = 0;
    /**
     * Param lookup by name, filled by initData; each refresh replaces entries by name, and the
     * start buttons read "pump_F" and "i_on_value" from it.
     */
    private Map<String, WaterFertilizerMachineData.MqttParamsVo> mqttParamsVoMap = new HashMap<>();
    /**
     * Pump seconds, seeded from "pump_time" and raised by one on each timer tick.
     */
    private int fertilizerTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.initImmersionBar(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_water_fertilizer_machine_controller1);
        // Falls back to 0 when the extra is absent; the info request and the stir screen both get
        // this id.
        placeId = this.getIntent().getIntExtra("placeId", 0);
        // The request is asynchronous and initView runs first, so the start buttons return early
        // until the map holds their keys.
        getWaterFertilizerInfo();
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so changes made on the stir screen are reloaded; on first
        // start this runs as well as the onCreate request.
        getWaterFertilizerInfo();
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag lets the counter thread's loop end after its current sleep.
        waterStartedFlag = false;
        super.onDestroy();
    }

    private void initView() {

        binding.back.setOnClickListener(v -> finish());

        // 清除
        binding.btnClear1.setOnClickListener(v -> binding.etFlow1.setText("0"));
        binding.btnClear2.setOnClickListener(v -> binding.etFlow2.setText("0"));
        binding.btnClear3.setOnClickListener(v -> binding.etFlow3.setText("0"));

        // Passes the same place id and the whole machine record, which is still null if no fetch
        // has returned yet.
        binding.btnStirController.setOnClickListener(v -> {
            Intent intent = new Intent(this, WaterFertilizerMachineController2Activity.class);
            intent.putExtra("placeId", placeId);
            intent.putExtra("waterFertilizerMachineData", waterFertilizerMachineData);
            startActivity(intent);
        });
        // "1" in "pump_F" means running, so the dialog offers stop (controlType 0); any other
        // value offers start (1); the command sent is "f_on".
        binding.btnFertilizerStart.setOnClickListener(v -> {
            if(mqttParamsVoMap.get("pump_F") == null) {
                return;
            }
            if("1".equals(mqttParamsVoMap.get("pump_F").getValue())) {
                showControlDialog("注肥", "f_on", 0, binding.btnFertilizerStart, binding.ivFertilizerState);
            } else {
                showControlDialog("注肥", "f_on", 1, binding.btnFertilizerStart, binding.ivFertilizerState);
            }
        });
        // Same pattern for irrigation: the state is read from "i_on_value" and the command sent is
        // "i_on".
        binding.btnWaterStart.setOnClickListener(v -> {
            if(mqttParamsVoMap.get("i_on_value") == null) {
                return;
            }
            if("1".equals(mqttParamsVoMap.get("i_on_value").getValue())) {
                showControlDialog("灌溉", "i_on", 0, binding.btnWaterStart, binding.ivWaterState);
            } else {
                showControlDialog("灌溉", "i_on", 1, binding.btnWaterStart, binding.ivWaterState);
            }
        });
        binding.btnClearError.setOnClickListener(v -> {
            ToastUtils.showShort("故障已清除");
        });
    }

    /**
     * Written on the UI side and read by the counter thread, hence volatile, so a false set by
     * onDestroy, initData or the dialog callback ends the loop; while true, timer starts no second
     * thread.
     */
    volatile boolean waterStartedFlag = false;

    // Ticks the pump time once a second while the fertilizer pump runs
    final void timer() {
        if(waterStartedFlag)
            return;
        waterStartedFlag = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (waterStartedFlag) {
                    try {
                        // Each tick sleeps first, then posts the view update to the UI thread; a
                        // tick already sleeping when the flag clears still posts once more.
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.tvPumpTime.setText(""+(++fertilizerTime));
                                // Example: flows 2, 3 and 5 give fertilizerSum 10; at 120 seconds
                                // the text reads 10*120/1000.0 = 1.2.
                                binding.tvTotalFlow.setText(""+fertilizerSum*fertilizerTime/1000.0);
                            }
                        });
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop goes on while the flag stays true.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    private void initData() {
        // Relies on waterFertilizerMachineData being set; parseData assigns it just before calling
        // here.
        List<WaterFertilizerMachineData.MqttParamsVo> mqttParamsVo = waterFertilizerMachineData.getMqttParamsVo();
        // Reset so a refresh does not add onto the previous sum; fertilizerTime stays 0 when
        // "pump_time" is missing or empty.
        fertilizerSum = 0;
        fertilizerTime = 0;
        for(int i = 0; i < mqttParamsVo.size(); i++) {
            mqttParamsVoMap.put(mqttParamsVo.get(i).getName(), mqttParamsVo.get(i));
            if(mqttParamsVo.get(i).getName().equals("fertilizer1")) {
                // Null or empty shows "0" and adds nothing to the sum; text that is not a number
                // makes parseDouble throw NumberFormatException.
                if(mqttParamsVo.get(i).getValue() != null && !"".equals(mqttParamsVo.get(i).getValue())) {
                    binding.etFlow1.setText(mqttParamsVo.get(i).getValue());
                    fertilizerSum += Double.parseDouble(mqttParamsVo.get(i).getValue());
                } else {
                    binding.etFlow1.setText("0");
                }
            } else if(mqttParamsVo.get(i).getName().equals("fertilizer2")) {
                if(mqttParamsVo.get(i).getValue() != null && !"".equals(mqttParamsVo.get(i).getValue())) {
                    binding.etFlow2.setText(mqttParamsVo.get(i).getValue());
                    fertilizerSum += Double.parseDouble(mqttParamsVo.get(i).getValue());
                } else {
                    binding.etFlow2.setText("0");
                }
            } else if(mqttParamsVo.get(i).getName().equals("fertilizer3")) {
                if(mqttParamsVo.get(i).getValue() != null && !"".equals(mqttParamsVo.get(i).getValue())) {
                    binding.etFlow3.setText(mqttParamsVo.get(i).getValue());
                    fertilizerSum += Double.parseDouble(mqttParamsVo.get(i).getValue());
                } else {
                    binding.etFlow3.setText("0");
                }
            } else if(mqttParamsVo.get(i).getName().equals("irrigation")) {
                // Only an exact "0" shows the fault text; null, empty or any other value shows the
                // normal text.
                if("0".equals(mqttParamsVo.get(i).getValue())) {
                    binding.tvWorkState.setText("异常");
                } else {
                    binding.tvWorkState.setText("正常");
                }
            } else if(mqttParamsVo.get(i).getName().equals("pump_time")) {
                if(mqttParamsVo.get(i).getValue() != null && !"".equals(mqttParamsVo.get(i).getValue())) {
                    binding.tvPumpTime.setText(mqttParamsVo.get(i).getValue());
                    // Seeds the counter so the timer goes on from the device's reported seconds
                    // instead of zero.
                    fertilizerTime = Integer.parseInt(mqttParamsVo.get(i).getValue());
                } else {
                    binding.tvPumpTime.setText("0");
                }
            } else if(mqttParamsVo.get(i).getName().equals("pump_set_time")) {
                if(mqttParamsVo.get(i).getValue() != null && !"".equals(mqttParamsVo.get(i).getValue())) {
                    binding.tvPumpSetTime.setText(mqttParamsVo.get(i).getValue());
                } else {
                    binding.tvPumpSetTime.setText("0");
                }
            } else if(mqttParamsVo.get(i).getName().equals("i_on_value")) {
                if("1".equals(mqttParamsVo.get(i).getValue())) {
                    binding.btnWaterStart.setText("灌溉停");
                    binding.ivWaterState.setBackgroundResource(R.mipmap.circle_green);
                } else {
                    binding.btnWaterStart.setText("灌溉启");
                    binding.ivWaterState.setBackgroundResource(R.mipmap.circle_red);
                }
            } else if(mqttParamsVo.get(i).getName().equals("pump_F")) {
                // "1" means the pump runs and starts the counter, which does nothing if one
                // already runs; any other value stops it.
                if("1".equals(mqttParamsVo.get(i).getValue())) {
                    binding.btnFertilizerStart.setText("注肥停");
                    binding.ivFertilizerState.setBackgroundResource(R.mipmap.circle_green);
                    timer();
                } else {
                    binding.btnFertilizerStart.setText("注肥启");
                    binding.ivFertilizerState.setBackgroundResource(R.mipmap.circle_red);
                    waterStartedFlag=false;
                }
            }
        }
        // Set after the loop so all flows and the pump time are in, whatever order the params
        // arrive in.
        binding.tvTotalFlow.setText(""+fertilizerSum*fertilizerTime/1000.0);
    }

    private void getWaterFertilizerInfo() {
        new GetWaterFertilizerInfoPresenter(this, new BasePresenter.ProcessCallback<List<WaterFertilizerMachineData>>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void parseData(List<WaterFertilizerMachineData> data) {
                // A null or empty list leaves the previous record and views as they were; only the
                // first machine is used.
                if(data != null && data.size() != 0) {
                    waterFertilizerMachineData = data.get(0);
                    initData();
                }
            }
        }).getWaterFertilizerInfo(placeId);
    }

    /**
     * controlType 0 means stop and sends "false", anything else means start and sends "true";
     * paramName is the command name, and button and ivState are the views changed on success.
     */
    private void showControlDialog(String title, final String paramName, final int controlType, final Button button, final ImageView ivState) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_check_control, null, false);

        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(view).create();

        TextView tvControlMessage = view.findViewById(R.id.tv_control_message);
        TextView btnCancel = view.findViewById(R.id.tv_cancel);
        TextView btnCheck = view.findViewById(R.id.tv_check);

        String message = "";
        final String value;
        if(controlType == 0) {
            message = title + " | " + "停止";
            value = "false";
        } else {
            message = title + " | " + "开启";
            value = "true";
        }

        tvControlMessage.setText(message);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnCheck.setOnClickListener(v -> {
            new WaterFertilizerControlPresenter(this, new BasePresenter.ProcessCallback() {
                @Override
                public void showError(String msg) {
                    ToastUtils.showShort(msg);
                }

                @Override
                public void parseData(Object data) {
                    ToastUtils.showShort("操作成功");
                    int index = 0;
                    // Finds the state param for the command: "f_on" pairs with "pump_F" and "i_on"
                    // with "i_on_value"; && binds tighter than ||, so each command only matches
                    // its own name, and the last match wins.
                    for(int i = 0; i < waterFertilizerMachineData.getMqttParamsVo().size(); i++) {
                        if(paramName.equals("f_on") && waterFertilizerMachineData.getMqttParamsVo().get(i).getName().equals("pump_F")
                                || paramName.equals("i_on") && waterFertilizerMachineData.getMqttParamsVo().get(i).getName().equals("i_on_value")) {
                            index = i;
                        }
                    }
                    if(controlType == 0) {
                        button.setText(title + "启");
                        ivState.setBackgroundResource(R.mipmap.circle_red);
                        // The map holds the same param objects as this list, so this change makes
                        // the next press offer the opposite action without waiting for a refresh.
                        waterFertilizerMachineData.getMqttParamsVo().get(index).setValue("0");
                        if(paramName.equals("f_on")) {
                            waterStartedFlag = false;
                        }
                    } else {
                        button.setText(title + "停");
                        ivState.setBackgroundResource(R.mipmap.circle_green);
                        waterFertilizerMachineData.getMqttParamsVo().get(index).setValue("1");
                        if(paramName.equals("f_on")) {
                            timer();
                        }
                    }
                    dialog.dismiss();
                }
            }).controlWaterFertilizerMachine(waterFertilizerMachineData.getId(), paramName, value);
        });

        dialog.show();
        // Sized after show, at four fifths of the screen width with integer division: a width of
        // 1080 gives 1080/5*4 = 864.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth()/5*4, WindowManager.LayoutParams.WRAP_CONTENT);
    }

}

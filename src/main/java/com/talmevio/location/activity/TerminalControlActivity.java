/*
 * Shows the controllable terminals of one place, grouped by a type code (1 and 3 to 7) and by
 * place name, as delivered in the launching intent, and sends control commands to them. Choosing a
 * type tab or a place calls initTerminalListView, which reloads the stored timing tasks, installs
 * a fresh adapter and then asks presenters for online state, function ids and live status; their
 * callbacks write into the shared TerminalData objects and refresh the list. Row holders open
 * confirmation or timing dialogs; a successful command updates deviceStatue. Timed rolling-machine
 * runs save a start and end second in endTimeMap, persisted through SPUtils, and drive a
 * background counter thread that posts progress percentages.
 */
package com.talmevio.location.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.R;
import com.talmevio.location.bean.DeviceFunctionData;
import com.talmevio.location.bean.DeviceOnlineStatueData;
import com.talmevio.location.bean.DeviceStatueData;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.bean.TerminalData;
import com.talmevio.location.databinding.ActivityTerminalControlBinding;
import com.talmevio.location.interfaces.OnItemClickListener;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.DeviceControlPresenter;
import com.talmevio.location.presenter.GetDeviceFunctionPresenter;
import com.talmevio.location.presenter.GetDeviceOnlineStatuePresenter;
import com.talmevio.location.presenter.GetDeviceStatuePresenter;
import com.talmevio.location.presenter.RollMachineControlPresenter;
import com.talmevio.location.utils.DialogUtils;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ScreenUtils;
import com.talmevio.location.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads its terminal data from the intent in onCreate, so the caller must put "type",
 * "currentPlace", "placeList" and "terminal4WarehouseMap" extras; terminal4WarehouseMap is
 * dereferenced at once and must not be null.
 */
public class TerminalControlActivity extends BaseActivity {
    private ActivityTerminalControlBinding binding;
    /**
     * Passed as the lifecycle owner to every presenter created below.
     */
    LifecycleOwner lifecycleOwner = this;
    /**
     * Type code of the tab on show: 1 valve, 3 light, 4 rolling machine, 5 water curtain, 6 wind
     * machine, 7 water pump, going by which tab each code highlights; defaults to 1 when the extra
     * is absent.
     */
    private int terminalType;
    private HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean currentPlace;
    private List<HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean> placeList;
    /**
     * Type code to a map from place name to that place's terminals; the single source every list
     * rebuild reads from.
     */
    private HashMap<Integer, HashMap<String, List<TerminalData>>> terminal4WarehouseMap;
    /**
     * The entry of terminal4WarehouseMap for the current type; null when the type has no
     * terminals, which makes getDeviceStatue return early.
     */
    private HashMap<String, List<TerminalData>> terminalMap;
    /**
     * Background view of the highlighted tab; a tab click clears it before highlighting the new
     * one, so exactly one tab looks selected.
     */
    private View selectView;
    private RecyclerView rvTerminalList;
    /**
     * Rows of the adapter. It is the very list held in terminalMap, so status written by presenter
     * callbacks into those TerminalData objects appears on the next bind.
     */
    private List<TerminalData> selectedTerminalData = new ArrayList<>();
    private Context context = this;
    /**
     * Seconds chosen in the most recent timing dialog, shared by all rows. The picker sets it, and
     * both the command and the success callback read it, so the stored end time matches what was
     * sent. Example: picker index 2 shows "20", giving 20 * 60 = 1200.
     */
    int timing = 0;
    /**
     * Terminal seqid to a two-item list of epoch seconds, [start, end], for running timed tasks;
     * replaced by the persisted copy on every list rebuild.
     */
    Map<Integer, List<Long>> endTimeMap = new HashMap<>();
    /**
     * Read by counter threads and written on the main thread, hence volatile; false makes every
     * running counter leave its loop at its next check.
     */
    volatile boolean keepTiming = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_control);
        binding = ActivityTerminalControlBinding.inflate(getLayoutInflater());
        // The binding kept in the field is the one DataBindingUtil attaches as content view; all
        // later view access goes through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terminal_control);

        Intent intent = getIntent();
        terminalType = intent.getIntExtra("type", 1);
        currentPlace = (HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean) intent.getSerializableExtra("currentPlace");
        placeList = (List<HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean>) intent.getSerializableExtra("placeList");
        terminal4WarehouseMap = (HashMap<Integer, HashMap<String, List<TerminalData>>>) intent.getSerializableExtra("terminal4WarehouseMap");
        // Null when no terminal of this type exists; initTerminalListView and getDeviceStatue both
        // handle that case.
        terminalMap = terminal4WarehouseMap.get(terminalType);
        // Only codes 1 and 3 to 7 pick a tab; the highlight call below needs selectView set, so
        // the incoming type must be one of them.
        switch (terminalType) {
            case 1:
                selectView = binding.llValveBg;
                break;
            case 3:
                selectView = binding.llLightBg;
                break;
            case 4:
                selectView = binding.llRollingMachineBg;
                break;
            case 5:
                selectView = binding.llWaterCurtainBg;
                break;
            case 6:
                selectView = binding.llWindMachineBg;
                break;
            case 7:
                selectView = binding.llWaterPumpBg;
                break;
        }
        selectView.setBackgroundResource(R.drawable.trace_the_source_bg);
        // Builds the list for the incoming type and place; the tab and place listeners wired next
        // rebuild it the same way later.
        initTerminalListView();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends running counter threads within about a second, so they stop posting progress to
        // views of a destroyed activity.
        keepTiming = false;
    }

    private void initView() {
        binding.tvPlaceName.setText(currentPlace.getName());
        // Every tab listener follows the same steps: clear the old highlight, highlight its own
        // background, remember it, switch terminalType, then rebuild the list, which also
        // refetches status.
        binding.llLight.setOnClickListener(v -> {
            selectView.setBackground(null);
            binding.llLightBg.setBackgroundResource(R.drawable.trace_the_source_bg);
            selectView = binding.llLightBg;
            terminalType = 3;
            initTerminalListView();
        });

        binding.llRollingMachine.setOnClickListener(v -> {
            selectView.setBackground(null);
            binding.llRollingMachineBg.setBackgroundResource(R.drawable.trace_the_source_bg);
            selectView = binding.llRollingMachineBg;
            terminalType = 4;
            initTerminalListView();
        });

        binding.llValve.setOnClickListener(v -> {
            selectView.setBackground(null);
            binding.llValveBg.setBackgroundResource(R.drawable.trace_the_source_bg);
            selectView = binding.llValveBg;
            terminalType = 1;
            initTerminalListView();
        });

        binding.llWindMachine.setOnClickListener(v -> {
            selectView.setBackground(null);
            binding.llWindMachineBg.setBackgroundResource(R.drawable.trace_the_source_bg);
            selectView = binding.llWindMachineBg;
            terminalType = 6;
            initTerminalListView();
        });

        binding.llWaterCurtain.setOnClickListener(v -> {
            selectView.setBackground(null);
            binding.llWaterCurtainBg.setBackgroundResource(R.drawable.trace_the_source_bg);
            selectView = binding.llWaterCurtainBg;
            terminalType = 5;
            initTerminalListView();
        });

        binding.llWaterPump.setOnClickListener(v -> {
            selectView.setBackground(null);
            binding.llWaterPumpBg.setBackgroundResource(R.drawable.trace_the_source_bg);
            selectView = binding.llWaterPumpBg;
            terminalType = 7;
            initTerminalListView();
        });

        binding.llPlaceList.setOnClickListener(v -> {
            showPlaceList();
        });
    }

    /**
     * Lists place names in placeList order, so the clicked position indexes placeList directly;
     * does nothing when placeList is null or empty.
     */
    public void showPlaceList() {
        if (placeList != null && !placeList.isEmpty()) {
            ArrayList<String> stringArrayList = new ArrayList<>();
            for (int j = 0; j < placeList.size(); j++) {
                stringArrayList.add(placeList.get(j).getName());
            }
            DialogUtils.showList(this, stringArrayList, new OnItemClickListener() {
                @Override
                public void onClick(TextView clickView, int position) {
                    currentPlace = placeList.get(position);
                    binding.tvPlaceName.setText(currentPlace.getName());
                    // Rebuild so the list shows the new place's terminals of the current type.
                    initTerminalListView();
                }
            });
        }
    }

    /**
     * Refreshes live state for the current type's terminals in every place of placeList, not just
     * the current one. Per place it sends one batched online-state request, then one function
     * request per terminal; a query function ("2") then triggers a status request whose reply sets
     * deviceStatue. The adapter is refreshed only for terminals of the place on show.
     */
    private void getDeviceStatue() {
        if (terminalMap == null) {
            return;
        }
        int place = 0;
        // place and i advance together, so placeList.get(place++) is item i; placeList must be
        // non-null here.
        for (int i = 0; i < placeList.size(); i++) {
            HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean asPlaceVoListBean = placeList.get(place++);
            // Terminals are grouped by place name, so a place without terminals of this type is
            // skipped.
            List<TerminalData> terminalDataList = terminalMap.get(asPlaceVoListBean.getName());
            if (terminalDataList == null) {
                continue;
            }
            // Joins seqids with commas and no trailing separator, e.g. terminals 12, 15 and 20
            // give "12,15,20".
            StringBuilder seps = new StringBuilder();
            for (int j = 0; j < terminalDataList.size(); j++) {
                seps.append(terminalDataList.get(j).getSeqid());
                if (j != terminalDataList.size() - 1) {
                    seps.append(",");
                }
            }
            GetDeviceOnlineStatuePresenter onlineStatuePresenter = new GetDeviceOnlineStatuePresenter(lifecycleOwner, new BasePresenter.ProcessCallback<List<DeviceOnlineStatueData>>() {
                @Override
                public void parseData(List<DeviceOnlineStatueData> deviceOnlineStatue) {
                    // Matches replies to terminals by id == seqid. Only an online reply sets 1; an
                    // offline reply leaves the value as it was, and no refresh happens here, so
                    // the change shows on the next bind.
                    for (int o = 0; o < deviceOnlineStatue.size(); o++) {
                        for (int j = 0; j < terminalDataList.size(); j++) {
                            if (deviceOnlineStatue.get(o).getId() == terminalDataList.get(j).getSeqid()) {
                                if (deviceOnlineStatue.get(o).isOnline()) {
                                    terminalDataList.get(j).setDeviceOnlineStatue(1);
                                }
                            }
                        }
                    }
                }

                @Override
                public void showError(String message) {
                    ToastUtils.showShort(message);
                }
            });
            onlineStatuePresenter.getDeviceOnlineStatue(seps.toString(), 0);
            // One function request per terminal; temp and finalJ are captured so the callback
            // writes to the right TerminalData and knows whether it was the last one.
            for (int j = 0; j < terminalDataList.size(); j++) {
                final TerminalData temp = terminalDataList.get(j);
                int finalJ = j;
                GetDeviceFunctionPresenter presenter = new GetDeviceFunctionPresenter(lifecycleOwner, new BasePresenter.ProcessCallback<List<DeviceFunctionData>>() {
                    @Override
                    public void parseData(List<DeviceFunctionData> deviceFunctionDataList) {
                        for (int k = 0; k < deviceFunctionDataList.size(); k++) {
                            final DeviceFunctionData tempDeviceFunction = deviceFunctionDataList.get(k);
                            // Overwritten for each function in the reply, so the last function's
                            // dingtime is the one kept.
                            temp.setDingtime(tempDeviceFunction.getDingtime());
                            // Function id "0" gives the stop id, "1" the up, down or start id
                            // depending on the specific text, and "2" the query id, which also
                            // starts a status request.
                            if ("0".equals(tempDeviceFunction.getFunId())) {
                                temp.setStopId(deviceFunctionDataList.get(k).getId());
                            } else if ("1".equals(tempDeviceFunction.getFunId())) {
                                // Equality with the up-motor and down-motor description strings
                                // picks the rolling-machine ids; any other "1" function counts as
                                // the start id.
                                if ("电机向上升".equals(tempDeviceFunction.getSpecific())) {
                                    temp.setMachineUpId(deviceFunctionDataList.get(k).getId());
                                } else if ("电机向下降".equals(tempDeviceFunction.getSpecific())) {
                                    temp.setMachineDownId(deviceFunctionDataList.get(k).getId());
                                } else {
                                    temp.setStartId(deviceFunctionDataList.get(k).getId());
                                }
                            } else if ("2".equals(tempDeviceFunction.getFunId())) {
                                temp.setQueryId(deviceFunctionDataList.get(k).getId());
                                GetDeviceStatuePresenter deviceStatuePresenter = new GetDeviceStatuePresenter(lifecycleOwner, new BasePresenter.ProcessCallback<DeviceStatueData>() {
                                    @Override
                                    public void parseData(DeviceStatueData deviceStatue) {
                                        // Without reply parameters or a result there is nothing to
                                        // match, so the status stays as it was.
                                        if (tempDeviceFunction.getReParams() == null || deviceStatue.getResult() == null) {
                                            return;
                                        }
                                        // reParams lists status codes separated by commas. A
                                        // single code is an on/off check; several codes are
                                        // matched against channels to tell up (1) from down (2).
                                        String[] params = tempDeviceFunction.getReParams().split(",");
                                        List<DeviceStatueData.Result> result = deviceStatue.getResult();
                                        // Only the first result entry is read.
                                        List<DeviceStatueData.Result.Status> status = result.get(0).getStatus();
                                        if (params.length == 1) {
                                            for (int j = 0; j < status.size(); j++) {
                                                // Sets 1 when the status with this code reads
                                                // "true"; a false value leaves deviceStatue
                                                // unchanged rather than resetting it.
                                                if (params[0].equals(status.get(j).getCode()) && status.get(j).getValue().equals("true")) {
                                                    temp.setDeviceStatue(1);
                                                }
                                            }
                                            // getName is compared with the place name, so only
                                            // rows of the place on show trigger a redraw.
                                            if (temp.getName().equals(currentPlace.getName())) {
                                                myAdapter.notifyDataSetChanged();
                                            }
                                        } else if (params.length > 1) {
                                            // Finds which parameter is the up channel and which
                                            // the down channel, by matching it to a function's
                                            // channel and reading that function's specific text.
                                            String upChannel = "", downChannel = "";
                                            for (int j = 0; j < params.length; j++) {
                                                for (DeviceFunctionData i : deviceFunctionDataList) {
                                                    if (params[j].equals(i.getChannel())) {
                                                        if ("电机向上升".equals(i.getSpecific())) {
                                                            upChannel = params[j];
                                                        } else if ("电机向下降".equals(i.getSpecific())) {
                                                            downChannel = params[j];
                                                        }
                                                    }
                                                }
                                                // Example: params "DO1,DO2", DO1 the up channel and
                                                // DO2 the down channel; a status DO2 = "true" sets 2
                                                // and the down button turns blue on bind.
                                                for (int l = 0; l < status.size(); l++) {
                                                    if (params[j].equals(status.get(l).getCode()) && status.get(l).getValue().equals("true")) {
                                                        if (params[j].equals(upChannel)) {
                                                            temp.setDeviceStatue(1);
                                                        } else if (params[j].equals(downChannel)) {
                                                            temp.setDeviceStatue(2);
                                                        }
                                                    }
                                                }
                                                // In the multi-code case only the reply for the last
                                                // terminal of the place redraws the list.
                                                if (finalJ == terminalDataList.size() - 1) {
                                                    if (temp.getName().equals(currentPlace.getName())) {
                                                        myAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void showError(String message) {
                                        ToastUtils.showShort(message);
                                    }
                                });
                                // Status is asked for by the query function's id and sensor.
                                deviceStatuePresenter.getDeviceStatue(deviceFunctionDataList.get(k).getId(), deviceFunctionDataList.get(k).getSensor());
                            }
                        }
                    }

                    @Override
                    public void showError(String message) {
                        ToastUtils.showShort(message);
                    }
                });
                presenter.getDeviceFunction(temp.getChannel(), temp.getSeqid(), 0);
            }
        }
    }

    /**
     * Rebuilds the list for terminalType and currentPlace. It reloads endTimeMap from storage
     * (creating and saving an empty map if none exists), selects the terminals, zeroes their
     * progress, toggles the empty message, installs a new adapter and finally starts the status
     * fetch.
     */
    private void initTerminalListView() {
        // Assigns inside the test; an empty map is written back so later reads find one.
        if ((endTimeMap = SPUtils.getTimingTask()) == null) {
            SPUtils.setTimingTask(endTimeMap = new HashMap<>());
        }
        terminalMap = terminal4WarehouseMap.get(terminalType);
        if (terminalMap != null) {
            // Shares the list object with terminalMap, so status written by callbacks reaches
            // these rows.
            selectedTerminalData = terminalMap.get(currentPlace.getName());
            if (selectedTerminalData == null) {
                selectedTerminalData = new ArrayList<>();
            }
            for (int j = 0; j < selectedTerminalData.size(); j++) {
                // Progress of every listed terminal starts at 0 until a counter thread posts a new
                // value.
                processMap.put(selectedTerminalData.get(j).getSeqid(),0);
            }
        } else {
            selectedTerminalData = new ArrayList<>();
        }

        // INVISIBLE rather than GONE keeps the message's layout space reserved.
        if (selectedTerminalData.isEmpty()) {
            binding.tvNoTerminal.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoTerminal.setVisibility(View.INVISIBLE);
        }
        rvTerminalList = binding.rvTerminalList;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvTerminalList.setLayoutManager(manager);
        // A fresh adapter lets onCreateViewHolder inflate the layout of the new terminalType
        // instead of reusing holders of the old type.
        myAdapter = new MyAdapter();
        // The RecyclerView is reused across rebuilds; adding the divider only once keeps lines
        // from stacking.
        if (rvTerminalList.getItemDecorationCount() == 0) {
            rvTerminalList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }

        rvTerminalList.setAdapter(myAdapter);
        // Runs after the adapter is set, so callbacks that notify myAdapter reach the one on
        // screen.
        getDeviceStatue();
    }

    /**
     * Replaced on every rebuild; callbacks read the field when they run, not when they were
     * created.
     */
    MyAdapter myAdapter;

    /**
     * Picks the row layout from terminalType rather than from the view type, so it must be
     * recreated when the type changes.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private MyAdapter() {}

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Codes 1, 3, 4, 5 and 6 each have a layout; 7 and any other code use the water pump
            // row.
            if (terminalType == 1) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.terminal_valve_item, parent, false);
                return new MyValveViewHolder(itemView);
            } else if (terminalType == 3) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.terminal_light_item, parent, false);
                return new MyLightViewHolder(itemView);
            } else if (terminalType == 4) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.terminal_rolling_machine_item, parent, false);
                return new MyRollingMachineViewHolder(itemView);
            } else if (terminalType == 5) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.terminal_water_curtain_item, parent, false);
                return new MyWaterCurtainViewHolder(itemView);
            } else if (terminalType == 6) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.terminal_wind_machine_item, parent, false);
                return new MyWindMachineViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.terminal_water_pump_item, parent, false);
                return new MyWaterPumpViewHolder(itemView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (selectedTerminalData != null && !selectedTerminalData.isEmpty()) {
                TerminalData terminalData = selectedTerminalData.get(position);
                // Epoch seconds, the unit stored in endTimeMap.
                Long now = new Date().getTime() / 1000;
                if (terminalType == 1) {
                    MyValveViewHolder myValveViewHolder = ((MyValveViewHolder) holder);
                    myValveViewHolder.setPosition(position);
                    myValveViewHolder.tvValveName.setText(terminalData.getSeqname());
                    if (terminalData.getDeviceStatue() == 0) {
                        myValveViewHolder.tvButton.setBackgroundResource(R.mipmap.ic_button_cancel);
                    } else {
                        myValveViewHolder.tvButton.setBackgroundResource(R.mipmap.ic_button_check);
                    }
                } else if (terminalType == 3) {
                    MyLightViewHolder myLightViewHolder = ((MyLightViewHolder) holder);
                    myLightViewHolder.setPosition(position);
                    myLightViewHolder.tvLightName.setText(terminalData.getSeqname());
                    if (terminalData.getDeviceStatue() == 0) {
                        myLightViewHolder.tvButton.setBackgroundResource(R.mipmap.ic_button_cancel);
                        myLightViewHolder.pbProcess.setProgress(0);
                    } else {
                        myLightViewHolder.tvButton.setBackgroundResource(R.mipmap.ic_button_check);
                        myLightViewHolder.pbProcess.setProgress(100);
                    }
                } else if (terminalType == 4) {
                    MyRollingMachineViewHolder rollingMachineViewHolder = ((MyRollingMachineViewHolder) holder);
                    rollingMachineViewHolder.setPosition(position);
                    rollingMachineViewHolder.tvRollingMachineName.setText(terminalData.getSeqname());
                    // Resumes a timed run after a rebind or rebuild. Index 1 is the end second: if
                    // it has passed the task is removed, persisted and the status reset to 0;
                    // otherwise the counter restarts with the remaining seconds. Example: end
                    // 1000, now 940 gives 60 seconds left.
                    List<Long> timeList = endTimeMap.get(selectedTerminalData.get(position).getSeqid());
                    if (timeList != null && !timeList.isEmpty()) {
                        Long endTime = timeList.get(1);
                        if (now >= endTime) {
                            endTimeMap.remove(selectedTerminalData.get(position).getSeqid());
                            SPUtils.setTimingTask(endTimeMap);
                            terminalData.setDeviceStatue(0);
                        } else {
                            int timing = (int) (endTime - now);
                            startTimingTask(rollingMachineViewHolder.pbProcess,rollingMachineViewHolder.tvPresent,position, timing);
                        }
                    }
                    // Status 0 leaves all three buttons gray, 1 highlights up, any other value
                    // highlights down.
                    if (terminalData.getDeviceStatue() == 0) {
                        rollingMachineViewHolder.btnUp.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                        rollingMachineViewHolder.btnUp.setTextColor(Color.parseColor("#707070"));
                        rollingMachineViewHolder.btnStop.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                        rollingMachineViewHolder.btnStop.setTextColor(Color.parseColor("#707070"));
                        rollingMachineViewHolder.btnDown.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                        rollingMachineViewHolder.btnDown.setTextColor(Color.parseColor("#707070"));
                    } else if (terminalData.getDeviceStatue() == 1) {
                        rollingMachineViewHolder.btnUp.setBackgroundResource(R.drawable.sensor_detail_place_blue_bg);
                        rollingMachineViewHolder.btnUp.setTextColor(Color.parseColor("#FFFFFF"));
                        rollingMachineViewHolder.btnStop.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                        rollingMachineViewHolder.btnStop.setTextColor(Color.parseColor("#707070"));
                        rollingMachineViewHolder.btnDown.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                        rollingMachineViewHolder.btnDown.setTextColor(Color.parseColor("#707070"));
                    } else {
                        rollingMachineViewHolder.btnUp.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                        rollingMachineViewHolder.btnUp.setTextColor(Color.parseColor("#707070"));
                        rollingMachineViewHolder.btnStop.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                        rollingMachineViewHolder.btnStop.setTextColor(Color.parseColor("#707070"));
                        rollingMachineViewHolder.btnDown.setBackgroundResource(R.drawable.sensor_detail_place_blue_bg);
                        rollingMachineViewHolder.btnDown.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                } else if (terminalType == 5) {
                    MyWaterCurtainViewHolder waterCurtainViewHolder = ((MyWaterCurtainViewHolder) holder);
                    waterCurtainViewHolder.setPosition(position);
                    // Water curtain rows show only the name; their holder has no control listener.
                    waterCurtainViewHolder.tvPlaceName.setText(terminalData.getSeqname());
                } else if (terminalType == 6) {
                    MyWindMachineViewHolder windMachineViewHolder = ((MyWindMachineViewHolder) holder);
                    windMachineViewHolder.setPosition(position);
                    windMachineViewHolder.tvWindMachineName.setText(terminalData.getSeqname());
                    if (terminalData.getDeviceStatue() == 0) {
                        windMachineViewHolder.tvButton.setBackgroundResource(R.mipmap.ic_button_cancel);
                    } else {
                        windMachineViewHolder.tvButton.setBackgroundResource(R.mipmap.ic_button_check);
                    }
                } else if (terminalType == 7) {
                    MyWaterPumpViewHolder waterPumpViewHolder = ((MyWaterPumpViewHolder) holder);
                    waterPumpViewHolder.setPosition(position);
                    waterPumpViewHolder.tvWaterPumpName.setText(terminalData.getSeqname());
                    if (terminalData.getDeviceStatue() == 0) {
                        waterPumpViewHolder.tvButton.setBackgroundResource(R.mipmap.ic_button_cancel);
                    } else {
                        waterPumpViewHolder.tvButton.setBackgroundResource(R.mipmap.ic_button_check);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // An empty or null list gives zero rows, so onBindViewHolder is never called with it.
            return selectedTerminalData == null ? 0 : selectedTerminalData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Row holder for rolling machines. Its buttons act only for terminals whose name equals a
         * fixed place name; the first row drives outputs DO1/DO2 and any other row DO3/DO4.
         * position is set on every bind and read when a button is clicked.
         */
        class MyRollingMachineViewHolder extends RecyclerView.ViewHolder {
            private TextView tvRollingMachineName;
            int position;
            Button btnUp;
            Button btnStop;
            Button btnDown;
            TextView tvPresent;
            ProgressBar pbProcess;

            public MyRollingMachineViewHolder(@NonNull View itemView) {
                super(itemView);
                tvRollingMachineName = itemView.findViewById(R.id.tv_rolling_machine_name);
                btnUp = itemView.findViewById(R.id.btn_up);
                btnStop = itemView.findViewById(R.id.btn_stop);
                btnDown = itemView.findViewById(R.id.btn_down);
                tvPresent = itemView.findViewById(R.id.tv_process);
                pbProcess = itemView.findViewById(R.id.pb_process);

                // Up: command type 1, and on success deviceStatue becomes 1.
                btnUp.setOnClickListener(v -> {
                    TerminalData terminalData = selectedTerminalData.get(position);
                    if (terminalData.getName().equals("四十三号大棚")){
                        if (position == 0) {
                            showTimingDialog43(terminalData, "DO1", 1, 1);
                        } else {
                            showTimingDialog43(terminalData, "DO3", 1, 1);
                        }
                    }
                });

                // Down: command type 1 as for up, but success sets deviceStatue to 2.
                btnDown.setOnClickListener(v -> {
                    TerminalData terminalData = selectedTerminalData.get(position);
                    if (terminalData.getName().equals("四十三号大棚")){
                        if (position == 0) {
                            showTimingDialog43(terminalData, "DO2", 1, 2);
                        } else {
                            showTimingDialog43(terminalData, "DO4", 1, 2);
                        }
                    }
                });

                // Stop sends both outputs of the row's pair with type 0 and resets deviceStatue to
                // 0.
                btnStop.setOnClickListener(v -> {
                    TerminalData terminalData = selectedTerminalData.get(position);
                    if (terminalData.getName().equals("四十三号大棚")){
                        if (position == 0) {
                            showControlDialog(terminalData, "DO1,DO2", 0, 0);
                        } else {
                            showControlDialog(terminalData, "DO3,DO4", 0, 0);
                        }
                    }
                });
            }

            // 设置定时时长
            private void showTimingDialog(TerminalData terminalData, int type) {
                // Timing dialog for the id-based command: up or down function id, with an optional
                // duration sent together with a follow-up value.
                View view = LayoutInflater.from(context).inflate(R.layout.layout_select_timing_time, null, false);
                AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialog).setView(view).create();
                TextView tvMovingDistance = view.findViewById(R.id.tv_moving_distance);
                NumberPicker npTimingTime = view.findViewById(R.id.np_timing_time);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                TextView tvCheck = view.findViewById(R.id.tv_check);
                LinearLayout llMovingDistance = view.findViewById(R.id.ll_moving_distance);
                TextView tvNoTiming = view.findViewById(R.id.tv_no_timing);

                // Sent with a timed command as "gateId,stopId".
                String value = terminalData.getSensorGateId() + "," + terminalData.getStopId();
                // type 1 chooses the up function id, any other value the down id.
                int code = type == 1 ? terminalData.getMachineUpId() : terminalData.getMachineDownId();
                // Index 0 means no timing; indexes 1 to 6 are minutes. deviationStr holds the
                // matching distance text shown for the same index, e.g. index 3 gives 30 minutes =
                // 1800 seconds and shows "1200".
                String[] indexStr = {"不定时", "10", "20", "30", "40", "50", "60"};
                String[] deviationStr = {"不定时", "400", "800", "1200", "1600", "2000", "2400"};
                npTimingTime.setDisplayedValues(indexStr);  // 设置要展示的文本内容
                npTimingTime.setMinValue(0);     // 设置最小索引
                npTimingTime.setMaxValue(6);    // 设置最大索引
                npTimingTime.setValue(0);
                npTimingTime.setWrapSelectorWheel(false);
                npTimingTime.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                //滚动的时候，动态判断是否显示
                tvNoTiming.setVisibility(View.VISIBLE);
                llMovingDistance.setVisibility(View.GONE);
                npTimingTime.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        if (newVal == 0) {
                            tvNoTiming.setVisibility(View.VISIBLE);
                            llMovingDistance.setVisibility(View.GONE);
                            timing = 0;
                        } else {
                            tvNoTiming.setVisibility(View.GONE);
                            llMovingDistance.setVisibility(View.VISIBLE);
                            tvMovingDistance.setText(deviationStr[newVal]);
                            timing = Integer.parseInt(indexStr[newVal]) * 60;
                        }
                    }
                });
                tvCancel.setOnClickListener(v -> {
                    alertDialog.dismiss();
                });

                tvCheck.setOnClickListener(v -> {
                    // DeviceControlPresenter reports success as the string "true".
                    DeviceControlPresenter deviceControlPresenter = new DeviceControlPresenter(lifecycleOwner, new BasePresenter.ProcessCallback() {
                        @Override
                        public void parseData(Object o) {
                            if ("true".equals((String) o)) {
                                terminalData.setDeviceStatue(type);
                                Long now = new Date().getTime() / 1000;
                                // A fresh [start, end] pair replaces any earlier task for this
                                // terminal and is persisted at once, so a rebind can resume it.
                                endTimeMap.put(terminalData.getSeqid(), new ArrayList<>());
                                List<Long> timeList = endTimeMap.get(terminalData.getSeqid());
                                timeList.add(now);
                                timeList.add(now + timing);
                                SPUtils.setTimingTask(endTimeMap);
                                // With timing 0 this only shows the continuous-running text; no
                                // counter thread starts.
                                startTimingTask(pbProcess,tvPresent,position,timing);
                                alertDialog.dismiss();
                                if (terminalData.getDeviceStatue() == 1) {
                                    btnUp.setBackgroundResource(R.drawable.sensor_detail_place_blue_bg);
                                    btnUp.setTextColor(Color.parseColor("#FFFFFF"));
                                    btnStop.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                                    btnStop.setTextColor(Color.parseColor("#707070"));
                                    btnDown.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                                    btnDown.setTextColor(Color.parseColor("#707070"));
                                } else {
                                    btnUp.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                                    btnUp.setTextColor(Color.parseColor("#707070"));
                                    btnStop.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                                    btnStop.setTextColor(Color.parseColor("#707070"));
                                    btnDown.setBackgroundResource(R.drawable.sensor_detail_place_blue_bg);
                                    btnDown.setTextColor(Color.parseColor("#FFFFFF"));
                                }
                            }
                        }

                        @Override
                        public void showError(String message) {
                            ToastUtils.showShort(message);
                            // Clears the run flag so any counter for this terminal stops.
                            runFlagMap.put(terminalData.getSeqid(), false);
                        }
                    });
                    // Without a duration the plain two-argument command is sent; with one, the
                    // duration and value go along.
                    if (timing == 0) {
                        deviceControlPresenter.controlDevice(code, terminalData.getSensorGateId());
                    } else {
                        deviceControlPresenter.controlDevice(code, terminalData.getSensorGateId(), timing, value);
                    }
                });
                alertDialog.show();
                // Layout is set after show so the window exists; width is four fifths of the
                // screen, e.g. 1080 px gives 864.
                alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // 设置定时时长
            private void showTimingDialog43(TerminalData terminalData, String key, int type, int controlStatue) {
                // Timing dialog for the rolling-machine outputs: it sends a stop for the output
                // pair, then after one second the up or down command for key with the chosen
                // duration.
                View view = LayoutInflater.from(context).inflate(R.layout.layout_select_timing_time, null, false);
                AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialog).setView(view).create();
                TextView tvMovingDistance = view.findViewById(R.id.tv_moving_distance);
                NumberPicker npTimingTime = view.findViewById(R.id.np_timing_time);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                TextView tvCheck = view.findViewById(R.id.tv_check);
                LinearLayout llMovingDistance = view.findViewById(R.id.ll_moving_distance);
                TextView tvNoTiming = view.findViewById(R.id.tv_no_timing);

                String value = terminalData.getSensorGateId() + "," + terminalData.getStopId();
                String[] indexStr = {"不定时", "10", "20", "30", "40", "50", "60"};
                String[] deviationStr = {"不定时", "400", "800", "1200", "1600", "2000", "2400"};
                npTimingTime.setDisplayedValues(indexStr);  // 设置要展示的文本内容
                npTimingTime.setMinValue(0);     // 设置最小索引
                npTimingTime.setMaxValue(6);    // 设置最大索引
                npTimingTime.setValue(0);
                // Reset so timing matches the picker, which opens at index 0 (no timing).
                timing = 0;
                npTimingTime.setWrapSelectorWheel(false);
                npTimingTime.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                //滚动的时候，动态判断是否显示
                tvNoTiming.setVisibility(View.VISIBLE);
                llMovingDistance.setVisibility(View.GONE);
                npTimingTime.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        if (newVal == 0) {
                            tvNoTiming.setVisibility(View.VISIBLE);
                            llMovingDistance.setVisibility(View.GONE);
                            timing = 0;
                        } else {
                            tvNoTiming.setVisibility(View.GONE);
                            llMovingDistance.setVisibility(View.VISIBLE);
                            tvMovingDistance.setText(deviationStr[newVal]);
                            timing = Integer.parseInt(indexStr[newVal]) * 60;
                        }
                    }
                });
                tvCancel.setOnClickListener(v -> {
                    alertDialog.dismiss();
                });

                tvCheck.setOnClickListener(v -> {
                    // clickFlag is activity-wide: from confirm until the delayed command answers,
                    // a confirm on any row shows the repeat-click message instead.
                    if (!clickFlag) {
                        ToastUtils.showShort("设备开启中，请勿重复点击");
                    } else {
                        clickFlag = false;
                                // 执行停止
                                if (key.equals("DO1") || key.equals("DO2")) {
                                    // Stops both outputs of the pair before moving, e.g. key "DO2"
                                    // stops "DO1,DO2".
                                    stopRollMachine(terminalData, "DO1,DO2", 0, 0);
                                } else if (key.equals("DO3") || key.equals("DO4")) {
                                    stopRollMachine(terminalData, "DO3,DO4", 0, 0);
                                }
                                // 一秒后执行上升或下降（presenter 在主线程上创建）
                                tvCheck.postDelayed(() -> {
                                    // The move does not wait for the stop's reply; the one-second
                                    // delay is the only ordering between them. timing is read when
                                    // this runs.
                                    new RollMachineControlPresenter(lifecycleOwner, new BasePresenter.ProcessCallback() {
                                        @Override
                                        public void parseData(Object o) {
                                            // RollMachineControlPresenter reports success as the
                                            // success string rather than "true".
                                            if ("成功".equals((String) o)) {
                                                terminalData.setDeviceStatue(controlStatue);
                                                Long now = new Date().getTime() / 1000;
                                                endTimeMap.put(terminalData.getSeqid(), new ArrayList<>());
                                                List<Long> timeList = endTimeMap.get(terminalData.getSeqid());
                                                timeList.add(now);
                                                timeList.add(now + timing);
                                                SPUtils.setTimingTask(endTimeMap);
                                                startTimingTask(pbProcess,tvPresent,position,timing);
                                                // clickFlag is restored on success, on any other
                                                // reply and on error, so the confirm gate always
                                                // reopens once the request ends.
                                                clickFlag = true;
                                                alertDialog.dismiss();
                                                if (terminalData.getDeviceStatue() == 1) {
                                                    btnUp.setBackgroundResource(R.drawable.sensor_detail_place_blue_bg);
                                                    btnUp.setTextColor(Color.parseColor("#FFFFFF"));
                                                    btnStop.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                                                    btnStop.setTextColor(Color.parseColor("#707070"));
                                                    btnDown.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                                                    btnDown.setTextColor(Color.parseColor("#707070"));
                                                } else {
                                                    btnUp.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                                                    btnUp.setTextColor(Color.parseColor("#707070"));
                                                    btnStop.setBackgroundResource(R.drawable.sensor_detail_place_gray_bg);
                                                    btnStop.setTextColor(Color.parseColor("#707070"));
                                                    btnDown.setBackgroundResource(R.drawable.sensor_detail_place_blue_bg);
                                                    btnDown.setTextColor(Color.parseColor("#FFFFFF"));
                                                }
                                            } else {
                                                clickFlag = true;
                                            }
                                        }

                                        @Override
                                        public void showError(String message) {
                                            ToastUtils.showShort(message);
                                            runFlagMap.put(terminalData.getSeqid(), false);
                                            clickFlag = true;
                                        }
                                    }).controlRollMachine(key, type, timing);
                                }, 1000);
                    }
                });
                alertDialog.show();
                alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // 发送停止命令
            final void stopRollMachine(TerminalData terminalData, String key1, int type1, int controlStatue1) {
                // Stop command for an output pair. Success with status 0 stops the counter,
                // removes the stored task and persists the map; the progress text is reset but not
                // the bar.
                new RollMachineControlPresenter(lifecycleOwner, new BasePresenter.ProcessCallback() {
                    @Override
                    public void parseData(Object o) {
                        if ("成功".equals((String) o)) {
                            terminalData.setDeviceStatue(controlStatue1);
                            tvPresent.setText("0%");
                            if (controlStatue1 == 0) {
                                runFlagMap.put(terminalData.getSeqid(), false);
                                endTimeMap.remove(terminalData.getSeqid());
                                SPUtils.setTimingTask(endTimeMap);
                            }
                        } else {
                            ToastUtils.showShort("设备调用失败");
                        }
                    }

                    @Override
                    public void showError(String message) {
                        ToastUtils.showShort(message);
                        runFlagMap.put(terminalData.getSeqid(), false);
                    }
                }).controlRollMachine(key1, type1, timing);
            }

            /**
             * Confirmation dialog for the stop button of a rolling-machine row; controlStatue1 0
             * shows the stop text and any other value the start text.
             */
            private void showControlDialog(TerminalData terminalData, String key1, int type1, int controlStatue1) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_check_control, null, false);
                AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialog).setView(view).create();
                TextView tvControlMessage = view.findViewById(R.id.tv_control_message);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                TextView tvCheck = view.findViewById(R.id.tv_check);

                int code1;
                String deviceName = terminalData.getSeqname();
                String controlType = "";
                if (controlStatue1 == 0) {
                    code1 = terminalData.getStopId();
                    controlType = deviceName + " | " + "停止";
                } else {
                    code1 = terminalData.getStartId();
                    controlType = deviceName + " | " + "开启";
                }
                tvControlMessage.setText(controlType);
                tvCancel.setOnClickListener(v -> {
                    alertDialog.dismiss();
                });
                tvCheck.setOnClickListener(v -> {
                    // Success updates the status, redraws the row so button colours follow it, and
                    // for a stop also clears the counter and stored task.
                    RollMachineControlPresenter rollMachineControlPresenter = new RollMachineControlPresenter(lifecycleOwner, new BasePresenter.ProcessCallback() {
                        @Override
                        public void parseData(Object o) {
                            if ("成功".equals((String) o)) {
                                terminalData.setDeviceStatue(controlStatue1);
                                myAdapter.notifyItemChanged(position);
                                tvPresent.setText("0%");
                                if (controlStatue1 == 0) {
                                    runFlagMap.put(terminalData.getSeqid(), false);
                                    endTimeMap.remove(terminalData.getSeqid());
                                    SPUtils.setTimingTask(endTimeMap);
                                }
                                alertDialog.dismiss();
                            } else {
                                ToastUtils.showShort("设备调用失败");
                            }
                        }

                        @Override
                        public void showError(String message) {
                            ToastUtils.showShort(message);
                            runFlagMap.put(terminalData.getSeqid(), false);
                        }
                    });
                    // timing is whatever the last timing dialog left it at.
                    rollMachineControlPresenter.controlRollMachine(key1, type1, timing);
                });
                alertDialog.show();
                alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            /**
             * Called from onBindViewHolder so click listeners index selectedTerminalData with the
             * current row.
             */
            public void setPosition(int position) {
                this.position = position;
            }
        }

        private class MyWaterCurtainViewHolder extends RecyclerView.ViewHolder {
            private int position;
            private ConstraintLayout clBackground;
            private TextView tvPlaceName;

            public MyWaterCurtainViewHolder(@NonNull View itemView) {
                super(itemView);
                clBackground = itemView.findViewById(R.id.cl_background);
                tvPlaceName = itemView.findViewById(R.id.tv_place_name);
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }

        private class MyLightViewHolder extends RecyclerView.ViewHolder {
            private int position;
            private TextView tvLightName;
            private TextView tvButton;
            private ProgressBar pbProcess;

            public MyLightViewHolder(@NonNull View itemView) {
                super(itemView);
                tvLightName = itemView.findViewById(R.id.tv_light_name);
                tvButton = itemView.findViewById(R.id.tv_button);
                pbProcess = itemView.findViewById(R.id.pb_process);
                // Flips the icon as soon as it is clicked; the dialog's dismiss listener redraws
                // the row from deviceStatue, which undoes the flip if the command was cancelled or
                // failed.
                tvButton.setOnClickListener(v -> {
                    TerminalData terminalData = selectedTerminalData.get(position);
                    if (terminalData.getDeviceStatue() == 0) {
                        tvButton.setBackgroundResource(R.mipmap.ic_button_check);
                        // Status 0 asks to start (1), any other status asks to stop (0).
                        showControlDialog(terminalData, 1, position);
                    } else {
                        tvButton.setBackgroundResource(R.mipmap.ic_button_cancel);
                        showControlDialog(terminalData, 0, position);
                    }
                });
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }

        private class MyWaterPumpViewHolder extends RecyclerView.ViewHolder {
            private int position;
            private TextView tvWaterPumpName;
            private TextView tvButton;

            public MyWaterPumpViewHolder(@NonNull View itemView) {
                super(itemView);
                tvWaterPumpName = itemView.findViewById(R.id.tv_water_pump_name);
                tvButton = itemView.findViewById(R.id.tv_button);

                tvButton.setOnClickListener(v -> {
                    TerminalData terminalData = selectedTerminalData.get(position);
                    if (terminalData.getDeviceStatue() == 0) {
                        tvButton.setBackgroundResource(R.mipmap.ic_button_check);
                        showControlDialog(terminalData, 1, position);
                    } else {
                        tvButton.setBackgroundResource(R.mipmap.ic_button_cancel);
                        showControlDialog(terminalData, 0, position);
                    }
                });
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }

        private class MyWindMachineViewHolder extends RecyclerView.ViewHolder {
            private int position;
            private TextView tvWindMachineName;
            private TextView tvButton;

            public MyWindMachineViewHolder(@NonNull View itemView) {
                super(itemView);
                tvWindMachineName = itemView.findViewById(R.id.tv_wind_machine_name);
                tvButton = itemView.findViewById(R.id.tv_button);

                tvButton.setOnClickListener(v -> {
                    TerminalData terminalData = selectedTerminalData.get(position);
                    if (terminalData.getDeviceStatue() == 0) {
                        tvButton.setBackgroundResource(R.mipmap.ic_button_check);
                        showControlDialog(terminalData, 1, position);
                    } else {
                        tvButton.setBackgroundResource(R.mipmap.ic_button_cancel);
                        showControlDialog(terminalData, 0, position);
                    }
                });
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }

        private class MyValveViewHolder extends RecyclerView.ViewHolder {
            private int position;
            private TextView tvValveName;
            private TextView tvButton;

            public MyValveViewHolder(@NonNull View itemView) {
                super(itemView);
                tvValveName = itemView.findViewById(R.id.tv_valve_name);
                tvButton = itemView.findViewById(R.id.tv_button);

                tvButton.setOnClickListener(v -> {
                    TerminalData terminalData = selectedTerminalData.get(position);
                    if (terminalData.getDeviceStatue() == 0) {
                        tvButton.setBackgroundResource(R.mipmap.ic_button_check);
                        showControlDialog(terminalData, 1, position);
                    } else {
                        tvButton.setBackgroundResource(R.mipmap.ic_button_cancel);
                        showControlDialog(terminalData, 0, position);
                    }
                });
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }

    /**
     * Gate for the rolling-machine timing confirm: false while a stop-then-move sequence is
     * pending.
     */
    boolean clickFlag = true;
    /**
     * Seqid to the last progress percentage. Written by counter threads and read in runnables
     * posted to the main thread, hence a concurrent map.
     */
    private Map<Integer,Integer> processMap = new ConcurrentHashMap<>();
    /**
     * Seqid to whether its counter may keep running; set true when a counter starts and false by
     * stop commands and command errors.
     */
    private final Map<Integer, Boolean> runFlagMap = new ConcurrentHashMap<>();
    /**
     * Shows progress for a timed run. Time 0 only shows the continuous-running text. Otherwise a
     * thread sleeps one second per step, for up to time steps, and posts a percentage based on the
     * task's full stored length. Example: stored [1000, 2200] gives total 1200; resumed with 600
     * left, the first tick gives 100 - 599 * 100 / 1200 = 100 - 49 = 51.
     */
    final void startTimingTask(final ProgressBar process,final TextView present,final int position,int time) {
        if (time == 0){
            present.setText("设备持续运转中。。。");
            return;
        }
        // Set again because onDestroy or an earlier run may have cleared it.
        keepTiming = true;
        // The seqid is read from the row at this position in the current list, when the call is
        // made.
        final int seqid = selectedTerminalData.get(position).getSeqid();
        final List<Long> timeList = endTimeMap.get(seqid);
        runFlagMap.put(seqid, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int oldTime = time;
                // Full length of the task, taken from its stored start and end times
                int totalTime = time;
                if (timeList != null && !timeList.isEmpty()) {
                    // Using the stored length lets a resumed counter continue from its true
                    // percentage instead of restarting at 0.
                    totalTime = (int) (timeList.get(1) - timeList.get(0));
                }
                for (int i = 0; i < time; i++) {
                    // Checked before each sleep, so a stop takes effect within one second.
                    if (!keepTiming || !Boolean.TRUE.equals(runFlagMap.get(seqid))) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                        oldTime--;
                        // Integer arithmetic: the percentage reaches 100 when oldTime hits 0.
                        int percentage = 100 - oldTime * 100 / totalTime;
                        processMap.put(seqid,percentage);
                        // Posting through the view moves the UI update onto the main thread.
                        present.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reads the map, so the latest value for this terminal is shown
                                // even if posts arrive late.
                                process.setProgress(processMap.get(seqid));
                                present.setText(processMap.get(seqid) + "%");
                            }
                        });
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop carries on with its next step.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Confirmation dialog used by the valve, light, wind machine and water pump rows. type1 0
     * sends the stop id and any other value the start id, both through the terminal's gate id.
     */
    private void showControlDialog(TerminalData terminalData, int type1, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_check_control, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialog).setView(view).create();
        TextView tvControlMessage = view.findViewById(R.id.tv_control_message);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvCheck = view.findViewById(R.id.tv_check);

        int code;
        String deviceName = terminalData.getSeqname();
        String controlType = "";
        if (type1 == 0) {
            code = terminalData.getStopId();
            controlType = deviceName + " | " + "停止";
        } else {
            code = terminalData.getStartId();
            controlType = deviceName + " | " + "开启";
        }
        tvControlMessage.setText(controlType);
        // Redraws the row on every dismiss, cancel included, so an icon flipped at click time
        // returns to the real status.
        alertDialog.setOnDismissListener(d -> myAdapter.notifyItemChanged(position));
        tvCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        tvCheck.setOnClickListener(v -> {
            new DeviceControlPresenter(lifecycleOwner, new BasePresenter.ProcessCallback() {
                @Override
                public void parseData(Object o) {
                    // Only the "true" reply updates the status; any other reply shows a failure
                    // toast and leaves the dialog open.
                    if ("true".equals((String) o)) {
                        terminalData.setDeviceStatue(type1);
                        myAdapter.notifyItemChanged(position);
                        // A stop also ends any counter and removes the stored timing task.
                        if (type1 == 0) {
                            runFlagMap.put(terminalData.getSeqid(), false);
                            endTimeMap.remove(terminalData.getSeqid());
                            SPUtils.setTimingTask(endTimeMap);
                        }
                        alertDialog.dismiss();
                    } else {
                        ToastUtils.showShort("设备调用失败");
                    }
                }

                @Override
                public void showError(String message) {
                    ToastUtils.showShort(message);
                    runFlagMap.put(terminalData.getSeqid(), false);
                }
            }).controlDevice(code, terminalData.getSensorGateId());
        });
        alertDialog.show();
        // Width is four fifths of the screen; the layout can only be set after show creates the
        // window.
        alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}

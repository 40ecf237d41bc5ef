/*
 * Shows a park's places as a horizontal row of tabs and, for the selected place, counts of six
 * terminal types and of water-fertilizer machines, along with today's weather for the park's city.
 * onCreateView and onHiddenChanged read the nickname, company list and current park from SPUtils,
 * select the place at index position, then run setWeather, initView and initData. getTerminalData
 * sends one request per terminal type; each answer stores a place-name-to-terminals map in
 * terminal4WarehouseMap and calls countTerminalAnswer, and the sixth answer triggers
 * setTerminalAmount to write the counts for currentPlace. Tapping a place tab or picking a park in
 * showParkList changes currentPlace or currentPark and refreshes the counts, while the type tiles
 * hand the shared map and place list to the control activity.
 */
package com.talmevio.location.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talmevio.location.R;
import com.talmevio.location.activity.TerminalControlActivity;
import com.talmevio.location.activity.WaterFertilizerMachineController1Activity;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.bean.LoginData;
import com.talmevio.location.bean.TerminalData;
import com.talmevio.location.bean.WaterFertilizerMachineData;
import com.talmevio.location.databinding.FragmentControlCenterBinding;
import com.talmevio.location.interfaces.OnItemClickListener;
import com.talmevio.location.interfaces.SearchResultCallback;
import com.talmevio.location.interfaces.WeatherCallback;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.GetHomeInfo1Presenter;
import com.talmevio.location.presenter.GetPlaceTerminalPresenter;
import com.talmevio.location.presenter.GetWaterFertilizerInfoPresenter;
import com.talmevio.location.utils.DialogUtils;
import com.talmevio.location.utils.LogUtils;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.TimeUtils;
import com.talmevio.location.utils.ToastUtils;
import com.talmevio.location.weather.CityBean;
import com.talmevio.location.weather.HeWeatherUtils;
import com.talmevio.location.weather.IconUtils;
import com.talmevio.location.weather.WeatherUtils;

import interfaces.heweather.com.interfacesmodule.bean.weather.WeatherDailyBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ControlCenterFragment extends BaseFragment {

    /**
     * Used only as the log tag for the forecast JSON and weather errors.
     */
    private static final String TAG = ControlCenterFragment.class.getSimpleName();

    /**
     * Created in onCreateView; the network callbacks and onHiddenChanged all write through it, so
     * they rely on onCreateView having run first.
     */
    FragmentControlCenterBinding binding;

    private List<LoginData.ComListBean> comList;
    private LoginData.ComListBean currentCompany;
    /**
     * Filled by the GetHomeInfo1Presenter answer in initData; showParkList does nothing until that
     * answer has arrived.
     */
    private List<HomeInfo1.ParkAndPlaceListVoListBean> parkList;
    private HomeInfo1.ParkAndPlaceListVoListBean currentPark;
    /**
     * The selected place: its name is the key into each per-type terminal map, and its id is the
     * key for water-fertilizer queries.
     */
    private HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean currentPlace;
    private List<HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean > placeList;
    private List<TerminalData> terminalList;
    /**
     * Rebuilt on every terminal answer; each new instance is stored in terminal4WarehouseMap under
     * its type, so this field holds only the most recently built map.
     */
    private HashMap<String,List<TerminalData>> terminalMap;
    private RecyclerView rvPlaceList;
    private MyAdapter myAdapter;
    /**
     * Read on create and unhide but never reassigned in this class, so those paths select
     * placeList index 0; the adapter's position parameters shadow it.
     */
    private int position = 0;
    /**
     * Key is the terminal type code, value maps each place name of the current park to that type's
     * terminals; the whole map is passed as an extra to TerminalControlActivity.
     */
    private HashMap<Integer, HashMap<String,List<TerminalData>>> terminal4WarehouseMap = new HashMap<>();
    /**
     * Counts terminal answers, whether data, null or error, so the counts refresh once all six
     * types have answered.
     */
    private volatile int count = 0;

    /**
     * Last water-fertilizer answer for the current place; it can become null when the answer is
     * null, which is why the tile click checks for both null and empty.
     */
    List<WaterFertilizerMachineData> waterFertilizerMachineDataList = new ArrayList<>();

    /**
     * One tab per placeList entry; the tab matching currentPlace is drawn highlighted and its
     * index kept so a later tap can redraw it plain.
     */
    private class MyAdapter extends RecyclerView.Adapter{

        private int currentPosition = 0;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sensor_detail_place_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(placeList == null || placeList.isEmpty()){
                return;
            }
            HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean bean = placeList.get(position);
            MyViewHolder holder1 = (MyViewHolder)holder;
            holder1.tvPlaceName.setText(bean.getName());
            // Matching on both name and id means only the exact selected place is highlighted,
            // even if another place shares its name.
            if(currentPlace.getName().equals(bean.getName()) && currentPlace.getId() == bean.getId()){
                holder1.clBackground.setBackgroundResource(R.drawable.sensor_detail_place_blue_bg);
                holder1.tvPlaceName.setTextColor(Color.parseColor("#FFFFFF"));
                // Remembers which adapter index is highlighted so the click handler knows which
                // tab to redraw.
                currentPosition = position;
            }else{
                holder1.clBackground.setBackgroundResource(R.drawable.sensor_detail_place_bg);
                holder1.tvPlaceName.setTextColor(Color.parseColor("#000000"));
            }

            // Highlights this tab directly, then sets currentPlace before notifyItemChanged so the
            // rebind of the old tab no longer matches and gets the plain style. Example: tab 0
            // selected, tap tab 2: tab 2 turns blue, tab 0 rebinds plain, currentPosition becomes
            // 2. Tapping the already selected tab rebinds it still highlighted.
            holder1.clBackground.setOnClickListener(v -> {
                holder1.clBackground.setBackgroundResource(R.drawable.sensor_detail_place_blue_bg);
                holder1.tvPlaceName.setTextColor(Color.parseColor("#FFFFFF"));
                currentPlace = bean;
                notifyItemChanged(currentPosition);
                // Terminal data is loaded per park, so switching place needs no new terminal
                // request; the already loaded maps are simply looked up by the new place name.
                setTerminalAmount();
                currentPosition = position;

                // Water-fertilizer machines are queried per place, so each tap sends a new request
                // with the new place id.
                new GetWaterFertilizerInfoPresenter(getActivity(), new BasePresenter.ProcessCallback<List<WaterFertilizerMachineData>>() {
                    @Override
                    public void showError(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void parseData(List<WaterFertilizerMachineData> data) {
                        // A null or empty answer shows the label with 0; the list is stored either
                        // way for the tile's click check.
                        if(data == null || data.isEmpty()){
                            binding.tvWaterFertilizerMachineAmount.setText("\u8bbe\u5907\u6570\u91cf\uff1a0");
                            waterFertilizerMachineDataList = data;
                            return;
                        }

                        binding.tvWaterFertilizerMachineAmount.setText("\u8bbe\u5907\u6570\u91cf\uff1a" + data.size());
                        waterFertilizerMachineDataList = data;
                    }
                }).getWaterFertilizerInfo(currentPlace.getId());
            });
        }

        @Override
        public int getItemCount() {
            return placeList == null ? 0 : placeList.size();
        }


        class MyViewHolder extends RecyclerView.ViewHolder{
            private ConstraintLayout clBackground;
            private TextView tvPlaceName;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                clBackground = itemView.findViewById(R.id.cl_background);
                tvPlaceName = itemView.findViewById(R.id.tv_place_name);
            }
        }
    }

    /**
     * Adds nothing beyond the base class; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_control_center, container, false);
        binding.setLifecycleOwner(getActivity());
        // Exposes this fragment to the layout's binding variable so its expressions can call this
        // fragment's public methods.
        binding.setFragment(this);
        binding.tvUserName.setText("Hi "+ SPUtils.getNickname());
        comList = SPUtils.getComList();
        currentPark = SPUtils.getCurrentPark();
        // Without a park or places only the greeting is set; initView and initData do not run, so
        // the tabs, tile handlers and counts stay unset.
        if(currentPark == null){
            return binding.getRoot();
        }

        placeList = currentPark.getAsPlaceVoList();
        if(placeList == null || placeList.isEmpty()){
            return binding.getRoot();
        }
        // currentPlace must be set here because initData and the adapter's bind both read its name
        // and id.
        currentPlace = placeList.get(position);
        binding.park.setText(currentPark.getName());

        if(comList == null || comList.isEmpty()){
            binding.companyName.setText("\u60a8\u8d26\u53f7\u4e0b\u6682\u65e0\u516c\u53f8");
        }else{
            // Fall back to the first company when none has been selected yet
            currentCompany = SPUtils.getCurrentCompany();
            if(currentCompany == null){
                currentCompany = comList.get(0);
            }
            binding.companyName.setText(currentCompany.getName());
        }
        // Weather follows the park's city, so it is reloaded whenever the park changes.
        setWeather(currentPark.getCity());

        // Both need currentPark and currentPlace, which the steps above have set.
        initView();
        initData();

        return binding.getRoot();
    }

    /**
     * Repeats the whole setup without checking hidden, so hiding and showing both reread SPUtils,
     * rebuild the adapter and request all data again, picking up a park chosen elsewhere.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        binding.tvUserName.setText("Hi "+ SPUtils.getNickname());
        comList = SPUtils.getComList();
        currentPark = SPUtils.getCurrentPark();
        if(currentPark == null){
            return;
        }

        placeList = currentPark.getAsPlaceVoList();
        if(placeList == null || placeList.isEmpty()){
            return;
        }
        currentPlace = placeList.get(position);
        binding.park.setText(currentPark.getName());

        if(comList == null || comList.isEmpty()){
            binding.companyName.setText("\u60a8\u8d26\u53f7\u4e0b\u6682\u65e0\u516c\u53f8");
        }else{
            // Fall back to the first company when none has been selected yet
            currentCompany = SPUtils.getCurrentCompany();
            if(currentCompany == null){
                currentCompany = comList.get(0);
            }
            binding.companyName.setText(currentCompany.getName());
        }
        setWeather(currentPark.getCity());

        initView();
        initData();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        // Builds a fresh adapter on each call; showParkList calls this again after the place list
        // changes so the tabs reflect the new park.
        rvPlaceList = binding.rvPlaceList;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPlaceList.setLayoutManager(layoutManager);

        myAdapter = new MyAdapter();

        rvPlaceList.setAdapter(myAdapter);
        // Brings the selected index into view.
        rvPlaceList.smoothScrollToPosition(position);

        // Terminal types: 1 valve, 3 light, 4 rolling machine, 5 water curtain, 6 wind machine, 7 water pump
        binding.llValve.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TerminalControlActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("currentPlace", currentPlace);
            // The cast is needed because putExtra takes a Serializable here; the runtime list must
            // itself be serializable for the intent to carry it.
            intent.putExtra("placeList", (Serializable)placeList);
            intent.putExtra("terminal4WarehouseMap", terminal4WarehouseMap);
            startActivity(intent);
        });

        binding.llLight.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TerminalControlActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("currentPlace", currentPlace);
            intent.putExtra("placeList", (Serializable)placeList);
            intent.putExtra("terminal4WarehouseMap", terminal4WarehouseMap);
            startActivity(intent);
        });

        binding.llRollingMachine.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TerminalControlActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("currentPlace", currentPlace);
            intent.putExtra("placeList", (Serializable)placeList);
            intent.putExtra("terminal4WarehouseMap", terminal4WarehouseMap);
            startActivity(intent);
        });

        binding.llWaterCurtain.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TerminalControlActivity.class);
            intent.putExtra("type", 5);
            intent.putExtra("currentPlace", currentPlace);
            intent.putExtra("placeList", (Serializable)placeList);
            intent.putExtra("terminal4WarehouseMap", terminal4WarehouseMap);
            startActivity(intent);
        });

        binding.llWindMachine.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TerminalControlActivity.class);
            intent.putExtra("type", 6);
            intent.putExtra("currentPlace", currentPlace);
            intent.putExtra("placeList", (Serializable)placeList);
            intent.putExtra("terminal4WarehouseMap", terminal4WarehouseMap);
            startActivity(intent);
        });

        binding.llWaterPump.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TerminalControlActivity.class);
            intent.putExtra("type", 7);
            intent.putExtra("currentPlace", currentPlace);
            intent.putExtra("placeList", (Serializable)placeList);
            intent.putExtra("terminal4WarehouseMap", terminal4WarehouseMap);
            startActivity(intent);
        });


        binding.llWaterFertilizerMachine.setOnClickListener(v -> {
            // With no machines for the current place only a fixed toast is shown and no screen
            // opens.
            if(waterFertilizerMachineDataList == null || waterFertilizerMachineDataList.size() == 0){
                ToastUtils.showShort("\u8be5\u5730\u5757\u65e0\u6c34\u80a5\u4e00\u4f53\u673a");
                return;
            }
            Intent intent = new Intent(getActivity(), WaterFertilizerMachineController1Activity.class);
            // Only the place id is passed; the opened activity uses it to load its own machine
            // data.
            intent.putExtra("placeId", currentPlace.getId());
            startActivity(intent);
        });


    }

    /**
     * Terminal and water-fertilizer counts load regardless of company; the park list needs a
     * company id, so it is skipped when none was chosen.
     */
    private void initData() {
        getTerminalData();

        if(currentCompany == null){
            return;
        }

        new GetHomeInfo1Presenter(this, new BasePresenter.ProcessCallback<HomeInfo1>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void parseData(HomeInfo1 data) {
                if(data == null){
                    ToastUtils.showShort("\u6570\u636e\u4e3a\u7a7a!");
                    return;
                }

                // Stored only for showParkList; it does not change the current park here.
                parkList = data.getParkAndPlaceListVoList();
            }
        }).getHomeInfo1(currentCompany.getId());

    }

    /**
     * Weather takes two asynchronous steps: a city-name search yields a CityBean, which then
     * drives the forecast request. A null search result ends the chain silently.
     */
    private void setWeather(String city) {

        HeWeatherUtils.getSearchResult(city, new SearchResultCallback() {
            @Override
            public void setResult(CityBean cityResult, String error) {
                if (null == cityResult) {
                    return;
                }
                getWeatherForecast(cityResult);
            }
        });
    }

    /**
     * Loads the daily forecast and shows today's weather.
     */
    private void getWeatherForecast(CityBean cityResult) {
        WeatherUtils.getWeatherForecast(getActivity(), cityResult, new WeatherCallback() {
            @Override
            public void success(List<WeatherDailyBean.DailyBean> daily) {

                // Logs the whole forecast as JSON for debugging.
                String json = new Gson().toJson(daily);
                LogUtils.d(TAG, json);

                // fxDate is parsed with the yyyy-MM-dd pattern and reformatted to month and day,
                // so the comparison below ignores the year.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("MM\u6708dd\u65e5");

                for (int i = 0; i < daily.size(); i++) {
                    WeatherDailyBean.DailyBean item = daily.get(i);
                    long date2TimeStamp = TimeUtils.date2TimeStamp(item.getFxDate(), sdf);
                    String date = sdf2.format(new Date(date2TimeStamp));

                    // Today's month-day text is built in the same format so the two strings can be
                    // compared directly.
                    String currentDate = sdf2.format(new Date(System.currentTimeMillis()));

                    // The first forecast day matching today fills the icon and the min-max
                    // temperature, then the loop stops; the getActivity check guards the icon
                    // lookup, which needs a context.
                    if (currentDate.equals(date) && getActivity() != null) {
                        Bitmap iconBitmap = IconUtils.getIcon(getActivity(), item.getIconDay());
                        binding.ivWeatherImage.setImageBitmap(iconBitmap);
                        binding.tvTemperature.setText(
                                "\u6e29\u5ea6\uff1a" + item.getTempMin() + "\u2103~" + item.getTempMax() + "\u2103");
                        break;
                    }
                }
            }

            @Override
            public void fail(String error) {
                LogUtils.d(TAG, error);
            }
        });
    }

    /**
     * Names are added in parkList order, so the index the dialog returns is also the index into
     * parkList.
     */
    public void showParkList() {
        if(parkList == null || parkList.isEmpty()){
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < parkList.size(); i++) {
            list.add(parkList.get(i).getName());
        }

        DialogUtils.showList(getActivity(), list, new OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(TextView textView, int position) {
                // Persisting the choice lets onCreateView and onHiddenChanged restore this park
                // later.
                currentPark = parkList.get(position);
                SPUtils.setCurrentPark(currentPark);
                setWeather(currentPark.getCity());
                binding.park.setText(currentPark.getName());

                placeList = currentPark.getAsPlaceVoList();

                // A park with no places stops here, after the name and weather updates and before
                // the tabs or counts are touched.
                if(placeList == null || placeList.isEmpty()){
                    return;
                }

                // The first place of the new park is selected; the position field is left as it
                // is.
                currentPlace = placeList.get(0);

                // The requests are asynchronous, so their answers arrive after initView has
                // rebuilt the tabs from the new placeList.
                getTerminalData();

                initView();
            }
        });
    }

    /**
     * Sends six terminal requests, one per type code, keyed by the current park, then one
     * water-fertilizer request keyed by the current place.
     */
    private void getTerminalData() {

        getTerminal(1);
        getTerminal(3);
        getTerminal(4);
        getTerminal(5);
        getTerminal(6);
        getTerminal(7);

        // Same handling as the tab click: a null or empty answer shows 0, and the list is stored
        // either way.
        new GetWaterFertilizerInfoPresenter(this, new BasePresenter.ProcessCallback<List<WaterFertilizerMachineData>>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void parseData(List<WaterFertilizerMachineData> data) {
                if(data == null || data.size() == 0){
                    binding.tvWaterFertilizerMachineAmount.setText("\u8bbe\u5907\u6570\u91cf\uff1a0");
                    waterFertilizerMachineDataList = data;
                    return;
                }
                binding.tvWaterFertilizerMachineAmount.setText("\u8bbe\u5907\u6570\u91cf\uff1a" + data.size());
                waterFertilizerMachineDataList = data;
            }
        }).getWaterFertilizerInfo(currentPlace.getId());
    }

    /**
     * Every path through this callback, whether error, null or data, calls countTerminalAnswer
     * once, which is what lets the count reach six.
     */
    private void getTerminal(int type) {

        new GetPlaceTerminalPresenter(this, new BasePresenter.ProcessCallback<List<TerminalData>>() {
            @Override
            public void showError(String msg) {
                ToastUtils.showShort(msg);
                countTerminalAnswer();
            }

            @Override
            public void parseData(List<TerminalData> data) {

                // A null answer still stores a map with an empty list for each place, so this type
                // counts 0 for every place.
                if(data == null){
                    terminalMap = new HashMap<>();
                    for (int i = 0; i < placeList.size(); i++) {
                        terminalMap.put(placeList.get(i).getName(), new ArrayList<TerminalData>());
                    }

                    terminal4WarehouseMap.put(type, terminalMap);
                    countTerminalAnswer();
                    return;
                }

                // Each place name starts with an empty list so places without terminals count 0.
                // Terminals are then appended under their name; names matching no place are
                // dropped. Example: places A and B, terminals named A, A and C give A with 2, B
                // with 0, C ignored.
                terminalMap = new HashMap<>();
                terminalList = data;
                for (int i = 0; i < placeList.size(); i++) {
                    terminalMap.put(placeList.get(i).getName(), new ArrayList<TerminalData>());
                }

                // Group the terminals by place name
                for (int i = 0; i < terminalList.size(); i++) {
                    String name = terminalList.get(i).getName();
                    List<TerminalData> list2 = terminalMap.get(name);
                    if (list2 != null) {
                        list2.add(terminalList.get(i));
                    }
                }

                // put replaces any earlier map for this type, so a reload overwrites the previous
                // park's data.
                terminal4WarehouseMap.put(type, terminalMap);
                countTerminalAnswer();
            }
        }).getTerminal(currentPark.getId(), type);
    }

    /**
     * Resetting to 0 after the refresh starts a new round of six for the next getTerminalData.
     * Example: one error and five data answers reach 6, trigger the refresh, then reset.
     */
    private void countTerminalAnswer() {
        count ++;
        // Refresh the counts once all six terminal types have answered
        if(count == 6 ){
            setTerminalAmount();
            count = 0;
        }
    }

    /**
     * For each loaded type, copies its map into a scratch map, looks up the current place name and
     * writes that list's size into the matching label. A type with no entry for the place keeps
     * its previous text, and a null map for any type ends the whole refresh.
     */
    @SuppressLint("SetTextI18n")
    private void setTerminalAmount() {

        HashMap<String, List<TerminalData>> map = new HashMap<>();

        for (Integer keyType : terminal4WarehouseMap.keySet()) {
            // The scratch map is reused across types, so it is cleared first to make each lookup
            // see only the current type's entries.
            map.clear();

            if(terminal4WarehouseMap.get(keyType) == null){
                return;
            }

            // Terminal types: 1 valve, 3 light, 4 rolling machine, 5 water curtain, 6 wind machine, 7 water pump
            if(keyType == 1){
                // Example: current place A and a type 1 map holding A with three terminals and B
                // with none sets the valve label to the fixed prefix followed by 3.
                map.putAll(terminal4WarehouseMap.get(1));
                if(!map.isEmpty()) {
                    if(map.get(currentPlace.getName()) != null){
                        int size = map.get(currentPlace.getName()).size();
                        binding.tvValveAmount.setText("\u8bbe\u5907\u6570\u91cf\uff1a" + size);
                    }
                }
            }else if(keyType == 3){
                map.putAll(terminal4WarehouseMap.get(3));

                if(!map.isEmpty()) {
                    if(map.get(currentPlace.getName()) != null){
                        int size = map.get(currentPlace.getName()).size();
                        binding.tvLightAmount.setText("\u8bbe\u5907\u6570\u91cf\uff1a" + size);
                    }
                }
            }else if(keyType == 4){
                map.putAll(terminal4WarehouseMap.get(4));

                if(!map.isEmpty()) {
                    if(map.get(currentPlace.getName()) != null){
                        int size = map.get(currentPlace.getName()).size();
                        binding.tvRollingMachineAmount.setText("\u8bbe\u5907\u6570\u91cf\uff1a" + size);
                    }
                }
            }else if(keyType == 5){
                map.putAll(terminal4WarehouseMap.get(5));
                if(!map.isEmpty()) {
                    if(map.get(currentPlace.getName()) != null){
                        int size = map.get(currentPlace.getName()).size();
                        binding.tvWaterCurtainAmount.setText("\u8bbe\u5907\u6570\u91cf\uff1a" + size);
                    }
                }
            }else if(keyType == 6){
                map.putAll(terminal4WarehouseMap.get(6));

                if(!map.isEmpty()) {

                    if(map.get(currentPlace.getName()) != null){
                        int size = map.get(currentPlace.getName()).size();
                        binding.tvWindMachineAmount.setText("\u8bbe\u5907\u6570\u91cf\uff1a" + size);
                    }
                }
            }else if(keyType == 7){
                map.putAll(terminal4WarehouseMap.get(7));

                if(!map.isEmpty()) {
                    if(map.get(currentPlace.getName()) != null){
                        int size = map.get(currentPlace.getName()).size();
                        binding.tvWaterPumpAmount.setText("\u8bbe\u5907\u6570\u91cf\uff1a" + size);
                    }
                }
            }
        }
    }
}

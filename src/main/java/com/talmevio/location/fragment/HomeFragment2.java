/*
 * Runs the home screen as a chain of requests that starts from a company and narrows to one park
 * and one place. A company chosen at start-up or from the popup is sent as a "swith_company"
 * broadcast, which this fragment also receives. The receiver stores the company and starts a
 * pull-to-refresh, whose listener calls getHomeInfo1. That response fills the banner and park
 * list, and setCurrentPark then setCurrentPlace pick index 0. For the selected place it requests
 * home info 2, traceability, the latest patrol record and a day of sensor history, and it looks up
 * weather from the park's city. Supply and demand previews load on their own, once, regardless of
 * company.
 */
package com.talmevio.location.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talmevio.location.R;
import com.talmevio.location.activity.MoreGrowMonitorActivity;
import com.talmevio.location.activity.ScanQRCodeActivity;
import com.talmevio.location.activity.SensorDetailActivity;
import com.talmevio.location.activity.SupplyDemandActivity;
import com.talmevio.location.activity.SupplyDemandInfoActivity;
import com.talmevio.location.activity.WebviewActivity;
import com.talmevio.location.bean.HomeInfo1;
import com.talmevio.location.bean.HomeInfo2;
import com.talmevio.location.bean.LoginData;
import com.talmevio.location.bean.PatrolRecordData;
import com.talmevio.location.bean.SupplyData;
import com.talmevio.location.bean.TraceabilityDetail4PlaceData;
import com.talmevio.location.bean.TraceabilityDetailData;
import com.talmevio.location.bean.TuYaSensorData;
import com.talmevio.location.databinding.FragmentHome2Binding;
import com.talmevio.location.databinding.LayoutGrowMonitorBinding;
import com.talmevio.location.homehelper.HorizontalBarChartHelper;
import com.talmevio.location.homehelper.MyTraceabilityViewPagerAdapter;
import com.talmevio.location.homehelper.CameraHelper;
import com.talmevio.location.homehelper.SensorHistoryHelper;
import com.talmevio.location.homehelper.SensorNewHelper;
import com.talmevio.location.interfaces.ComfirmCallback;
import com.talmevio.location.interfaces.OnItemClickListener;
import com.talmevio.location.interfaces.SearchResultCallback;
import com.talmevio.location.interfaces.WeatherCallback;
import com.talmevio.location.presenter.AddPatrolRecordPresenter;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.GetHomeInfo1Presenter;
import com.talmevio.location.presenter.GetHomeInfo2Presenter;
import com.talmevio.location.presenter.GetPatrolRecordPresenter;
import com.talmevio.location.presenter.GetSupplyInfoPresenter;
import com.talmevio.location.presenter.GetTraceabilityList4PlacePresenter;
import com.talmevio.location.presenter.GetTuYaSensorHistoryPersenter;
import com.talmevio.location.utils.BannerUtils;
import com.talmevio.location.utils.BroadcastUtils;
import com.talmevio.location.utils.DialogUtils;
import com.talmevio.location.utils.LogUtils;
import com.talmevio.location.utils.PopupUtils;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.TimeUtils;
import com.talmevio.location.utils.ToastUtils;
import com.talmevio.location.weather.CityBean;
import com.talmevio.location.weather.HeWeatherUtils;
import com.talmevio.location.weather.IconUtils;
import com.talmevio.location.weather.WeatherUtils;
import com.youth.banner.listener.OnBannerListener;

import interfaces.heweather.com.interfacesmodule.bean.weather.WeatherDailyBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Public no-argument methods such as showParkList, openScan and moreGrowMonitor have no caller
 * inside this class; the binding receives this fragment in onCreateView so the layout can reach
 * them.
 */
public class HomeFragment2 extends BaseFragment{
    private static final String TAG = HomeFragment2.class.getSimpleName();
    /**
     * Refers to this fragment from inside anonymous callbacks, where a bare this would mean the
     * callback object.
     */
    private HomeFragment2 context = this;

    /**
     * Read once from SPUtils in initData; popup positions index straight into this list, so its
     * order must match the names shown.
     */
    private List<LoginData.ComListBean> comList;
    /**
     * Assigned only by the broadcast receiver, so it stays null until the first "swith_company"
     * broadcast arrives.
     */
    private LoginData.ComListBean currentCompany;
    /**
     * Replaced by each successful home info 1 response and may be null when the response has no
     * parks.
     */
    private List<HomeInfo1.ParkAndPlaceListVoListBean> parkList;
    /**
     * Places of currentPark, reassigned on every setCurrentPlace call and sent to
     * SensorDetailActivity as a Serializable extra.
     */
    private List<HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean> placeList;
    private HomeInfo1.ParkAndPlaceListVoListBean currentPark;
    private HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean currentPlace;


    private List<TraceabilityDetailData.ListBean> traceabilityList = new ArrayList<>();

    /**
     * Replaced by each non-empty traceability response; upDateTraceabilityView builds its adapter
     * from this list.
     */
    private List<TraceabilityDetail4PlaceData> traceability4PlaceList = new ArrayList<>();

    /**
     * JSON of the full template list, or null when the last response had none; moreGrowMonitor
     * does nothing while it is empty.
     */
    private String templateListJson;

    /**
     * Index of currentPlace within placeList, sent with it to SensorDetailActivity; it changes
     * only when a place is actually found.
     */
    private int position = 0;

    private FragmentHome2Binding binding;
    /**
     * Each supply or demand request asks for 20 rows, but only the first row is shown.
     */
    private int pageSize = 20;
    /**
     * Page numbers start at 1 and are reset to 1 after each successful request.
     */
    private int pageNum_supply = 1;
    private int pageNum_demand = 1;

    /**
     * Passed to the supply presenter and used to pick the target view; the "more" buttons send the
     * literal values 1 and 2 for the same meanings.
     */
    private static final int type_supply = 1;
    private static final int type_demand = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home2, container, false);
        // LiveData bound in the layout follows the activity's lifecycle rather than the fragment
        // view's.
        binding.setLifecycleOwner(getActivity());
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initRefreshLayout must run before autoRefresh, or the first refresh would start with no
        // listener to call getHomeInfo1. initData only broadcasts the first company;
        // currentCompany is assigned in the receiver registered by switchConpanyBroadcast, so the
        // receiver is registered first. While it is still null, getHomeInfo1 ends the refresh at
        // once.
        initView();
        initRefreshLayout();
        switchConpanyBroadcast();
        initData();
        binding.refreshLayout.autoRefresh();
    }

    private void initRefreshLayout(){
        // Every pull-down, and every autoRefresh call, reloads from getHomeInfo1 for the current
        // company.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHomeInfo1();
            }
        });
        // Only pull-down refresh is used, so load-more is turned off.
        binding.refreshLayout.setEnableLoadMore(false);
    }

    private void switchConpanyBroadcast(){
        // The action string must match the one built in setCurrentCompany, or the fragment would
        // send company changes that it never receives.
        BroadcastUtils.registerBroadcast(this, "swith_company", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent is ignored, leaving the current company and screen unchanged.
                if (intent == null){
                    return;
                }
                // The "data" extra is the ComListBean placed there by setCurrentCompany.
                LoginData.ComListBean data = (LoginData.ComListBean) intent.getSerializableExtra("data");
                currentCompany = data;
                // The company is saved through SPUtils, then its name is shown, then autoRefresh
                // reloads all company-dependent data.
                SPUtils.setCurrentCompany(currentCompany);
                binding.companyName.setText(currentCompany.getName());
                binding.refreshLayout.autoRefresh();
            }
        });
    }

    private void initView(){
        binding.tvMoreSupply.setOnClickListener(v->{
            Intent intent = new Intent(getActivity(), SupplyDemandActivity.class);
            // 1 is the same value as type_supply; the demand button below sends 2, the value of
            // type_demand.
            intent.putExtra("type",1);
            startActivity(intent);
        });
        binding.tvMoreDemand.setOnClickListener(v->{
            Intent intent = new Intent(getActivity(), SupplyDemandActivity.class);
            intent.putExtra("type",2);
            startActivity(intent);
        });

        binding.tvSensorDetail.setOnClickListener(v->{
            Intent intent = new Intent(getActivity(), SensorDetailActivity.class);
            // If no place has been loaded yet, currentPlace and placeList are sent as they are,
            // possibly null.
            intent.putExtra("currentPlace",currentPlace);
            intent.putExtra("placeList",(Serializable) placeList);
            intent.putExtra("position",position);
            startActivity(intent);
        });

        // The dialog method returns without showing anything while no place is selected.
        binding.tvAddPatrolRecord.setOnClickListener(v-> addPatrolRecordDialog());
        addBtns();
    }

    private void initData(){
        // Supply and demand previews are requested once here at page 1; a refresh does not repeat
        // them.
        initData(type_supply, pageNum_supply);
        initData(type_demand, pageNum_demand);

        binding.tvUserName.setText("Hi "+SPUtils.getNickname());
        comList = SPUtils.getComList();
        // With no companies, only the placeholder text is set and nothing is broadcast, so
        // currentCompany stays null.
        if (comList == null || comList.isEmpty()){
            binding.companyName.setText("您账号下暂无公司");
        }else {
            // The first company is always chosen at start-up.
            setCurrentCompany(comList.get(0));
        }
    }

    private void setCurrentCompany(LoginData.ComListBean data){
        // Nothing is assigned here; the receiver registered in switchConpanyBroadcast stores the
        // company and refreshes, so a start-up pick and a popup pick follow the same path.
        Intent intent2 = new Intent("swith_company");
        intent2.putExtra("data", data);
        BroadcastUtils.sendBroadcast(intent2);
    }

    //获取首页信息
    private void getHomeInfo1() {
        // Ends the refresh spinner at once, since there is no company id to request with.
        if (currentCompany == null) {
            binding.refreshLayout.finishRefresh();
            return;
        }
        new GetHomeInfo1Presenter(this, new BasePresenter.ProcessCallback<HomeInfo1>() {
            @Override
            public void showError(String s) {
                // Passing false marks the refresh as failed in the refresh layout.
                binding.refreshLayout.finishRefresh(false);
                ToastUtils.showShort(s);
            }
            @Override
            public void parseData(HomeInfo1 data) {
                // The spinner is stopped before the null check so it ends whether or not data
                // arrived.
                binding.refreshLayout.finishRefresh();
                if (data == null) {
                    ToastUtils.showShort("数据为空!");
                    return;
                }
                setData1(data);
            }
        }).getHomeInfo1(currentCompany.getId());
    }


    /**
     * Last home info 1 response, kept so openPrice can read its price pictures later.
     */
    private HomeInfo1 data1;
    private void setData1(HomeInfo1 data) {
        this.data1 = data;
        setBanner(data);
        setParkAndPlace(data);
    }
    private void setParkAndPlace(HomeInfo1 data){
        // initPark always selects index 0, so every refresh resets the screen to the first park
        // and its first place.
        parkList = data.getParkAndPlaceListVoList();
        initPark();
    }

    private void initPark(){
        setCurrentPark(0);
    }
    //初始化园区
    private void setCurrentPark(int position) {
        // With no parks, the screen is reset to zero values, the camera area is hidden and weather
        // shows the no-location message; the no-park dialog may also appear, unless it was turned
        // off for this company.
        if (parkList == null || parkList.isEmpty()) {
            showDialogNoPark(currentCompany);
            currentPark = null;
            currentPlace = null;
            binding.park.setText("暂无园区");
            binding.place.setText("暂无大棚");
            binding.jdArea.setText("0 亩");
            binding.dpNumber.setText("0 个");
            binding.arcProgress1.setProgress(0);
            binding.arcProgress2.setProgress(0);
            binding.containerIpc.setVisibility(View.GONE);
            setWeatherNone();
            return;
        }
        // Totals cover every park. For example, parks of area 30 and 70 holding 2 and 3 places
        // give arcProgress1 a max of 100 and arcProgress2 a max of 5; with the first park
        // selected, progress becomes 30 here and 2 in setCurrentPlace.
        int allArea = 0;
        int allPlaceSize = 0;
        for (HomeInfo1.ParkAndPlaceListVoListBean data : parkList) {
            // The compound assignment converts each running sum back to int; for a fractional
            // area, 10 + 2.5 yields 12.
            allArea += data.getArea();
            List<HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean> asPlaceVoList = data.getAsPlaceVoList();
            if (asPlaceVoList != null && !asPlaceVoList.isEmpty()) {
                allPlaceSize += asPlaceVoList.size();
            }
        }
        // position is 0 from initPark or the tapped index from showParkList, which builds its
        // names in parkList order.
        currentPark = parkList.get(position);
        SPUtils.setCurrentPark(currentPark);
        // A new helper is made for each park selection, and no reference to it is kept here.
        new CameraHelper(this, binding, currentCompany.getId(), currentPark.getId());
        binding.park.setText(currentPark.getName());
        // The area is cast to int for both the label and the arc progress, so a fractional part is
        // dropped.
        int area = (int) currentPark.getArea();
        binding.tvBaseArea.setText("基地面积：" + area + currentPark.getAreaUnit());
        binding.arcProgress1.setMax(allArea);
        binding.arcProgress1.setProgress(area);
        // Only the max is set here; setCurrentPlace sets the progress to the current park's place
        // count.
        binding.arcProgress2.setMax(allPlaceSize);
        //根据园区，获取大棚信息
        initPlace();
        String city = currentPark.getCity();
        setWeather(city);
    }

    //初始化园区大棚
    private void initPlace(){
        setCurrentPlace(0);
    }

    //初始化大棚
    private void setCurrentPlace(int position) {
        // With no park there is no place list to pick from, so the selection is cleared.
        if (currentPark == null){
            currentPlace = null;
            return;
        }
        placeList = currentPark.getAsPlaceVoList();
        // When the park has no places, currentPlace becomes null but the place label and place
        // panels keep whatever they showed before.
        if (placeList == null || placeList.isEmpty()) {
            currentPlace = null;
            return;
        }
        // position is 0 from initPlace or the tapped index from showPlaceList, which lists names
        // in placeList order.
        currentPlace = placeList.get(position);

        this.position = position;
        binding.place.setText(currentPlace.getName());
        // The count is the current park's places, shown in the label and used as arcProgress2's
        // progress against the all-parks total.
        int warehouse = placeList.size();
        binding.tvWarehouseCount.setText("大棚数量：" + warehouse + "个");
        binding.arcProgress2.setProgress(warehouse);

        getHomeInfo2(currentPark.getId(),currentPlace.getId());

        //获取前一天的数据
        // 获取当前时间的Calendar对象
        Calendar calendar = Calendar.getInstance();
        // 减去一天
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date = calendar.getTime();
        long seconds2 = date.getTime();//毫秒
        int startTime = (int) (seconds2/1000);
        int endTime = (int) (System.currentTimeMillis()/1000);

        // Both requests read currentPlace's id, so they must run after currentPlace has been
        // assigned above.
        getTraceabilityInfo();
        getPatrolRecord();

        // The raw callback type means parseData gets an Object, which is cast to TuYaSensorData
        // when it is not null.
        new GetTuYaSensorHistoryPersenter(getActivity(), new BasePresenter.ProcessCallback() {
            @Override
            public void showError(String s) {
                ToastUtils.showShort(s);
            }
            @Override
            public void parseData(Object data) {
                TuYaSensorData tuYaSensorData = null;
                if (data != null){
                    tuYaSensorData = (TuYaSensorData) data;
                }
                // Both helpers are created even when data is null; context and HomeFragment2.this
                // are the same fragment.
                new SensorHistoryHelper(context, binding, tuYaSensorData);
                new SensorNewHelper(HomeFragment2.this, binding, tuYaSensorData);
            }
        }).getTuYaSensorHistory(currentPlace.getId(), startTime, endTime);
    }

    //点击园区
    public void showParkList(){
        // Without parks there is nothing to choose, so no dialog is shown.
        if (parkList == null || parkList.isEmpty()){
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < parkList.size(); i++) {
            HomeInfo1.ParkAndPlaceListVoListBean data = parkList.get(i);
            arrayList.add(data.getName());
        }
        DialogUtils.showList(getActivity(), arrayList, new OnItemClickListener() {
            @Override
            public void onClick(TextView message, int position) {
                setCurrentPark(position);
            }
        });
    }


    //点击大棚
    public void showPlaceList(){
        // The list comes from the current park, so with no park or no places the tap does nothing.
        if (placeList == null || placeList.isEmpty()){
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < placeList.size(); i++) {
            HomeInfo1.ParkAndPlaceListVoListBean.AsPlaceVoListBean data = placeList.get(i);
            arrayList.add(data.getName());
        }
        DialogUtils.showList(getActivity(), arrayList, new OnItemClickListener() {
            @Override
            public void onClick(TextView message, int position) {
                setCurrentPlace(position);
            }
        });
    }

    private void addBtns() {
        // imgs and names are parallel arrays read by the same index. Clicks are routed by the
        // label string, so each label must match its case label exactly; a label with no case does
        // nothing.
        int[] imgs = {R.mipmap.btn_supply, R.mipmap.btn_news, R.mipmap.btn_comnunity, R.mipmap.btn_warehouse, R.mipmap.btn_encyclopedia};
        String[] names = {"供求信息", "新闻资讯", "社区动态", "作物仓储", "病虫百科"};
        final LayoutInflater inflater = LayoutInflater.from(getActivity());//获取实例
        // Clearing first keeps a repeated call from adding a second set of buttons.
        binding.btnContainerLlt.removeAllViews();
        for (int i = 0; i < imgs.length; i++) {
            // With a null parent the root's layout_ attributes are not applied; addView gives the
            // view the container's default parameters.
            View view = inflater.inflate(R.layout.layout_home_fragment_btn, null, false);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            TextView name = (TextView) view.findViewById(R.id.name);
            image.setImageResource(imgs[i]);
            // A fresh local per pass, so each click listener captures its own label.
            String btnName = names[i];
            name.setText(btnName);
            binding.btnContainerLlt.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (btnName) {
                        case "供求信息":
                            Intent intent1 = new Intent(getActivity(), SupplyDemandInfoActivity.class);
                            startActivity(intent1);
                            break;
                        case "作物仓储":
                            Intent intent11 = new Intent(getActivity(), WebviewActivity.class);
                            // WebviewActivity loads the page given in the "url" extra.
                            intent11.putExtra("url", "http://web.farmapp.example/ZWCC/");
                            startActivity(intent11);
                            break;
                        case "新闻资讯":
                            Intent intent2 = new Intent(getActivity(), WebviewActivity.class);
                            intent2.putExtra("url", "http://web.farmapp.example/other/myapp/index/news/index.html");
                            startActivity(intent2);
                            break;
                        case "病虫百科":
                            Intent intent3 = new Intent(getActivity(), WebviewActivity.class);
                            intent3.putExtra("url", "http://web.farmapp.example/other/myapp/index/pest/tableList.html");
                            startActivity(intent3);
                            break;
                        case "社区动态":
                            Intent intent4 = new Intent(getActivity(), WebviewActivity.class);
                            intent4.putExtra("url", "http://web.farmapp.example/other/myapp/index/dynamic/index.html");
                            startActivity(intent4);
                            break;
                    }
                }
            });
        }
    }


    //点击切换公司
    public void showPopupWindowSeclectCompany() {
        // Without companies there is nothing to switch to, so no popup is shown.
        if (comList == null || comList.isEmpty()){
            return;
        }
        List<String> arrayList = new ArrayList<>();
        for (LoginData.ComListBean data : comList) {
            arrayList.add(data.getName());
        }
        // The popup is anchored to the company name view.
        PopupUtils.showList(getActivity(), arrayList, binding.companyName,
                new OnItemClickListener() {
                    @Override
                    public void onClick(TextView message, int position) {
                        // Picking a company goes through the broadcast, just like the start-up
                        // choice.
                        setCurrentCompany(comList.get(position));
                    }
                });
    }

    //点击扫描二维码
    public void openScan(){
        Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
        startActivity(intent);
    }
    //点击今日价格
    public void openPrice(){
        // Returns silently until home info 1 has loaded at least once.
        if (data1==null){
            return;
        }
        List<HomeInfo1.PricePicBean> pricePicList = data1.getPricePic();
        if (pricePicList == null || pricePicList.isEmpty()){
            return;
        }
        // Only the first price picture's link is opened; the rest of the list is not read.
        HomeInfo1.PricePicBean data = pricePicList.get(0);
        String url = data.getUrl();
        if (TextUtils.isEmpty(url)){
            return;
        }
        WebviewActivity.startActivity(getActivity(),url);
    }

    public void setBanner(HomeInfo1 data) {
        // An empty list returns early and leaves the banner showing its previous images.
        List<HomeInfo1.CarouselPicBean> bannerList = data.getCarouselPic();
        if (bannerList == null || bannerList.isEmpty()){
            return;
        }
        List<String> bannerStrList = new ArrayList<>();
        // This loop variable shadows the data1 field inside the loop.
        for (HomeInfo1.CarouselPicBean data1 : bannerList) {
            bannerStrList.add(data1.getImg());
        }
        BannerUtils.setBanner(binding.banner, bannerStrList, getActivity(),
                new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The click position indexes bannerList because the image list was built
                        // in the same order.
                        String url = bannerList.get(position).getUrl();
                        WebviewActivity.startActivity(getActivity(),url);
                    }
                });
    }

    private void setWeather(String cityName) {
        // The city name shows until the search finishes; then it is replaced by an invalid-city
        // note or the update-in-progress text.
        binding.weatherStatus.setText(cityName);
        // Weather takes two calls: a city search for a CityBean, then a forecast for that city.
        HeWeatherUtils.getSearchResult(cityName, new SearchResultCallback() {
            @Override
            public void setResult(CityBean data, String error) {
                // The error string is not used; a null result only marks the city name as invalid.
                if (data == null) {
                    binding.weatherStatus.setText(cityName + "(城市名无效)");
                    return;
                }
                getWeatherForecast(data);
            }
        });
    }

    private void getWeatherForecast(CityBean city) {
        binding.weatherStatus.setText("更新天气中...");
        WeatherUtils.getWeatherForecast(getActivity(), city, new WeatherCallback() {
            @Override
            public void success(List<WeatherDailyBean.DailyBean> data) {
                // The whole forecast list is logged as JSON before it is searched.
                Gson gson = new Gson();
                String json = gson.toJson(data);
                LogUtils.d(TAG, json);
                // sdf parses each entry's fxDate; sd reduces both that date and the current time
                // to month and day for the comparison below.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sd = new SimpleDateFormat("MM月dd日");
                for (int i = 0; i < data.size(); i++) {
                    WeatherDailyBean.DailyBean dailyBean = data.get(i);
                    long dateTimeStamp = TimeUtils.date2TimeStamp(dailyBean.getFxDate(), sdf);
                    Date date = new Date(dateTimeStamp);
                    String result1 = sd.format(date);
                    String currentDate = sd.format(new Date(System.currentTimeMillis()));
                    // Only the entry for today's month and day sets the icon and temperature. Both
                    // sides are formatted with the same pattern in the default time zone, so the
                    // year is ignored. If nothing matches, the previous icon and temperature stay.
                    if (currentDate.equals(result1)){
                        String weatherDay = dailyBean.getIconDay();
                        Bitmap bitmap = IconUtils.getIcon(getActivity(), weatherDay);
                        binding.ivWeatherImage.setImageBitmap(bitmap);

                        String tempMax = dailyBean.getTempMax();
                        String tempMin = dailyBean.getTempMin();

                        binding.tvTemperature.setText("温度："+ tempMin + "℃~" + tempMax + "℃");
                        break;
                    }
                }
                // The status shows the city name after any successful forecast, even when no entry
                // matched today.
                weatherUpdateComplete(city.getCityName());
            }

            @Override
            public void fail(String error) {
                weatherUpdateComplete("更新天气失败!");
                LogUtils.d(TAG, error);
            }
        });
    }

    private void weatherUpdateComplete(String msg) {
        // Shared end step for success, failure and no-park cases: the status text is set, any
        // animation on the refresh icon is stopped and its image is reset.
        binding.weatherStatus.setText(msg);
        binding.weatherRefresh.clearAnimation();
        binding.weatherRefresh.setImageResource(R.mipmap.address);
    }

    private void setWeatherNone() {
        weatherUpdateComplete("无园区位置,未获取天气!");
        // Also empties the weather container, which the success path does not do.
        binding.weatherContainerLlt.removeAllViews();
    }

    private void getHomeInfo2(int parkId, int placeId) {
        // Unlike getHomeInfo1, neither branch touches the refresh layout; errors and empty data
        // only show a toast.
        new GetHomeInfo2Presenter(this, new BasePresenter.ProcessCallback<HomeInfo2>() {
            @Override
            public void showError(String s) {
                ToastUtils.showShort(s);
            }
            @Override
            public void parseData(HomeInfo2 data) {
                if (data == null) {
                    ToastUtils.showShort("数据为空!");
                    return;
                }
                setData2(data);
            }
        }).getHomeInfo2(parkId, placeId);
    }

    private void setData2(HomeInfo2 data) {
        initGrowthInfo(data);
        initGrowthMonitor(data);
    }

    private void initGrowthInfo(HomeInfo2 data) {
        List<HomeInfo2.SnProdVoListBean> snProdVoList = data.getSnProdVoList();
        // With no products the chart data is cleared, so old bars do not stay on screen.
        if (snProdVoList == null || snProdVoList.isEmpty()) {
            binding.growInfo.horizontalBarChart.setData(null);
            return;
        }
        // The unit label comes from the first product only and is shown for the whole chart.
        HomeInfo2.SnProdVoListBean data1 = snProdVoList.get(0);
        String sumAreaUnit = data1.getSumAreaUnit();
        String preprodUnit = data1.getPreprodUnit();

        binding.growInfo.areaUnit.setText("(" + sumAreaUnit + ")");

        List<IBarDataSet> dataSets = new ArrayList<>();
        ArrayList<BarEntry> values1 = new ArrayList<>();
        String[] xValues = new String[snProdVoList.size()];
        for (int i = 0; i < snProdVoList.size(); i++) {
            HomeInfo2.SnProdVoListBean data11 = snProdVoList.get(i);
            // Bars are placed at x = i with sumArea as the value; products A = 12.5 and B = 4 give
            // entries (0, 12.5) and (1, 4) with labels ["A", "B"].
            BarEntry entry = new BarEntry(i, (float) data11.getSumArea());
            values1.add(entry);
            xValues[i] = data11.getName();
        }
        new HorizontalBarChartHelper().init(binding.growInfo.horizontalBarChart, values1, xValues);
    }

    private void initGrowthMonitor(HomeInfo2 data) {
        List<HomeInfo2.SnTemplateVoListBean> snTemplateVoList = data.getSnTemplateVoList();
        // Old cards are removed before the empty check, so an empty response leaves no stale
        // cards.
        binding.growMonitor.removeAllViews();
        if (snTemplateVoList == null || snTemplateVoList.isEmpty()) {
            templateListJson = null;
            return;
        }
        Gson gson = new Gson();
        // The whole list is serialized even though at most two cards are shown here;
        // MoreGrowMonitorActivity receives all of it.
        templateListJson = gson.toJson(snTemplateVoList);
        LayoutInflater inflater = LayoutInflater.from(getActivity());//获取实例
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < snTemplateVoList.size(); i++) {
            // At most two cards are added; returning is enough because nothing follows the loop.
            if (i >= 2){
                return;
            }
            HomeInfo2.SnTemplateVoListBean data1 = snTemplateVoList.get(i);
            // This local binding shadows the fragment's field, which is why this.binding is used
            // to add the card.
            LayoutGrowMonitorBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_grow_monitor, null, false);
            binding.name.setText(data1.getName());
            binding.stage.setText(data1.getStage());
            long duration = data1.getDuration();
            // duration is read as Unix seconds and multiplied as a long, then shown as yyyy-MM-dd
            // in the default time zone.
            Date date = new Date(duration*1000);
            String timeStr = sdf.format(date);
            binding.time.setText(timeStr);
            binding.content.setText(data1.getCont());
            this.binding.growMonitor.addView(binding.getRoot());
        }
    }

    public void moreGrowMonitor(){
        if (TextUtils.isEmpty(templateListJson)){
            return;
        }
        Intent intent = new Intent(getActivity(), MoreGrowMonitorActivity.class);
        intent.putExtra("templateListJson", templateListJson);
        startActivity(intent);
    }

    private void showDialogNoPark(LoginData.ComListBean data) {
        // The no-remind flag is stored per company id; once the dialog is confirmed with true, it
        // never appears again for that company.
        if (SPUtils.getNoParkNoRemind(data.getId())){
            return;
        }
        DialogUtils.showDialogNoPark(getActivity(), new ComfirmCallback() {
            @Override
            public void comfirm(boolean bool) {
                if (bool){
                    SPUtils.setNoParkNoRemind(data.getId(),true);
                }
            }
        });
    }

    private void getPatrolRecord() {
        new GetPatrolRecordPresenter(this, new BasePresenter.ProcessCallback<PatrolRecordData>() {
            @Override
            public void showError(String s) {
                ToastUtils.showShort(s);
            }
            @Override
            public void parseData(PatrolRecordData data) {
                // A null response leaves the patrol panel as it was, while an empty list hides it.
                if (data == null) {
                    return;
                }
                List<PatrolRecordData.ListBean> list = data.getList();
                if (list == null || list.isEmpty()) {
                    binding.llPatrolInfo.setVisibility(View.GONE);
                    return;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
                // Only the first returned record is shown.
                PatrolRecordData.ListBean data1 = list.get(0);
                long createdAt = data1.getCreatedAt();
                // createdAt is in seconds; DateFormat.format accepts a Number as milliseconds, so
                // it is multiplied by 1000.
                String date = sdf.format(createdAt * 1000);
                String time = sdf2.format(createdAt * 1000);
                binding.llPatrolInfo.setVisibility(View.VISIBLE);
                binding.tvPatrolDate.setText(date);
                binding.tvPatrolTime.setText(time);
                binding.tvPatrolNickname.setText(data1.getNickname());
                binding.tvPatrolRemark.setText(data1.getAbnormalCont());
            }
        }).getPatrolRecord(currentPlace.getId(), 1, 100);
    }

    private void addPatrolRecordDialog() {
        // Nothing happens without a selected place, because the record is filed under
        // currentPlace's id.
        if (currentPlace == null) return;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_add_patrol_record, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertTransparentDialog)
                .setView(view).create();
        // The time shown is the moment the dialog opens, not when it is submitted.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = sdf.format(date);
        TextView tvCurrentTime = view.findViewById(R.id.tv_current_time);
        EditText etPeopleName = view.findViewById(R.id.et_people_name);
        EditText etPlaceName = view.findViewById(R.id.et_place_name);
        EditText etMessage = view.findViewById(R.id.et_message);
        View llMessage = view.findViewById(R.id.ll_message);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        TextView btnCheck = view.findViewById(R.id.btn_check);

        // The name fields are prefilled for display; on submit, only etMessage's text is read from
        // the inputs.
        String nickName = SPUtils.getNickname();
        String placeName = currentPlace.getName();
        etPeopleName.setText(nickName);
        etPlaceName.setText(placeName);
        tvCurrentTime.setText(currentTime);

        // Tapping anywhere on the message row moves focus to the message field.
        llMessage.setOnClickListener(v-> etMessage.requestFocus());
        btnCancel.setOnClickListener(v-> dialog.dismiss());
        btnCheck.setOnClickListener(v->{
            String message = etMessage.getText().toString();
            // Only an empty string is rejected; text that is all spaces is accepted.
            if (message.equals("")){
                ToastUtils.showShort("请填写完整信息");
                return;
            }
            // On success the server message is shown and the dialog closes; on error it stays open
            // so the user can retry.
            new AddPatrolRecordPresenter(this, new BasePresenter.ProcessCallback<String>() {
                @Override
                public void showError(String s) {
                    ToastUtils.showShort(s);
                }
                @Override
                public void parseData(String msg) {
                    ToastUtils.showShort(msg);
                    dialog.dismiss();
                }
            }).addPatrolRecord(currentPlace.getId(),0,message,"巡查","20","60");
        });

        dialog.show();
    }

    private void getTraceabilityInfo() {
        new GetTraceabilityList4PlacePresenter(this,
                new BasePresenter.ProcessCallback<List<TraceabilityDetail4PlaceData>>() {
            @Override
            public void showError(String s) {
                ToastUtils.showShort(s);
            }

            @Override
            public void parseData(List<TraceabilityDetail4PlaceData> list) {
                if (list == null||list.isEmpty()){
                    // Visibility changes are posted to the view's message queue, so they run on
                    // the UI thread after the current message.
                    binding.tvNoTraceMessage.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvNoTraceMessage.setVisibility(View.VISIBLE);
                            binding.vpTraceTheSource.setVisibility(View.INVISIBLE);
                        }
                    });
                    return;
                }
                // The list is replaced and a new adapter is built from it, so pages from the
                // previous place do not linger.
                traceability4PlaceList = list;
                binding.tvNoTraceMessage.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvNoTraceMessage.setVisibility(View.INVISIBLE);
                        binding.vpTraceTheSource.setVisibility(View.VISIBLE);
                        upDateTraceabilityView();
                    }
                });
            }
        }).getTraceability4PlaceList(currentPlace.getId());
    }

    private void upDateTraceabilityView(){
        ViewPager viewPager = binding.vpTraceTheSource;
        // A new adapter is built on each update instead of changing the old one.
        MyTraceabilityViewPagerAdapter adapter = new MyTraceabilityViewPagerAdapter(traceability4PlaceList);
        // Two pages on each side of the current page are kept in memory, with a 20-pixel gap
        // between pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageMargin(20);
        viewPager.setAdapter(adapter);
    }

    private void initData(int type,int pageNum){
        // Only success resets the page number for its type to 1; fail and noMore do nothing.
        getSupplyInfo(type, pageNum, new Callback() {
            @Override
            public void success() {
                if (type == type_supply) {
                    pageNum_supply = 1;
                } else if (type == type_demand) {
                    pageNum_demand = 1;
                }
            }

            @Override
            public void fail() {

            }

            @Override
            public void noMore() {

            }
        });
    }

    private void getSupplyInfo(int type, int pageNum, Callback callback){
        new GetSupplyInfoPresenter(this, new BasePresenter.ProcessCallback<SupplyData>() {
            @Override
            public void showError(String s) {
                ToastUtils.showShort(s);
                // fail is called after the toast, so any caller handling it runs once the message
                // is already showing.
                callback.fail();
            }

            @Override
            public void parseData(SupplyData data) {
                if (data == null) {
                    ToastUtils.showShort("数据为空");
                    callback.fail();
                    return;
                }
                List<SupplyData.ListBean> list = data.getList();
                if ((list == null || list.isEmpty())) {
                    ToastUtils.showShort("无更多数据!");
                    callback.noMore();
                    return;
                }
                // success is called before the view is filled with the first row.
                callback.success();
                // Any type other than type_supply is shown in the demand card.
                if (type == type_supply) {
                    updateSupplyView(data);
                } else {
                    updateDemandView(data);
                }
            }
        }).getSupplyInfo(pageNum, pageSize, type);
    }

    private void updateSupplyView(SupplyData supplyData){
        // getSupplyInfo calls this only after it has checked that the list is not empty, so index
        // 0 exists.
        SupplyData.ListBean data = supplyData.getList().get(0);
        String name = data.getName();
        String supplier = data.getSupplier();
        String linkman = data.getLinkman();
        String year = data.getQuantity();
        String quality = data.getDate();
        String method = data.getPattern();
        String address = data.getPlace();
        binding.supplyItem.productName.setText(name);
        binding.supplyItem.linkman.setText(supplier);
        binding.supplyItem.phone.setText(linkman);
        // The supply card and the demand card share one layout; only this label tells them apart.
        binding.supplyItem.tvSupplyDemand.setText("年供货量");
        binding.supplyItem.quantity.setText(year);
        binding.supplyItem.date.setText(quality);
        binding.supplyItem.provide.setText(method);
        binding.supplyItem.address.setText(address);

    }

    private void updateDemandView(SupplyData supplyData){
        SupplyData.ListBean data = supplyData.getList().get(0);
        String name = data.getName();
        String supplier = data.getSupplier();
        String linkman = data.getLinkman();
        String year = data.getQuantity();
        String quality = data.getDate();
        String method = data.getPattern();
        String address = data.getPlace();
        binding.demandItem.productName.setText(name);
        binding.demandItem.linkman.setText(supplier);
        binding.demandItem.phone.setText(linkman);
        // The same fields as the supply card go into the demand card, under the demand label.
        binding.demandItem.tvSupplyDemand.setText("年需求量");
        binding.demandItem.quantity.setText(year);
        binding.demandItem.date.setText(quality);
        binding.demandItem.provide.setText(method);
        binding.demandItem.address.setText(address);
    }

    /**
     * Reports one of three results of a supply or demand request: rows were received, the request
     * failed or returned null, or the list was empty.
     */
    interface Callback{
        void success();
        void fail();
        void noMore();
    }
}

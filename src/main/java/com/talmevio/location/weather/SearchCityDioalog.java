/*
 * Builds an AlertDialog for city search. create inflates the layout, wires up the views and a text
 * watcher, and dismisses the dialog when the fragment is destroyed. Each edit that leaves text in
 * the box hides the history block, shows the result list and sends a fuzzy, worldwide HeWeather
 * lookup for up to 10 cities. A successful response becomes CityBeans named "adm2 - name", shown
 * by a new SearchAdapter in live-search mode. Tapping a row dismisses the dialog and passes the
 * position and bean to the listener. create must be called first, because context, dialog and the
 * views are set only there.
 */
package com.talmevio.location.weather;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.R;

import interfaces.heweather.com.interfacesmodule.bean.base.Code;
import interfaces.heweather.com.interfacesmodule.bean.base.Lang;
import interfaces.heweather.com.interfacesmodule.bean.base.Mode;
import interfaces.heweather.com.interfacesmodule.bean.base.Range;
import interfaces.heweather.com.interfacesmodule.bean.geo.GeoBean;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.ArrayList;
import java.util.List;

public class SearchCityDioalog {
    private Context context;
    private AlertDialog dialog;
    private AutoCompleteTextView etSearch;
    private LinearLayout llHistory;
    private RecyclerView rvSearch;

    public AlertDialog create(Fragment fragment) {
        // The fragment has to be attached, because its context builds the dialog and inflates the
        // layout.
        context = fragment.getContext();

        // The observer reads the dialog field only when ON_DESTROY fires, so it can be registered
        // before that field is assigned below.
        addLifecycle(fragment);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_search, null, false);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Kept in a field because the close button, row clicks and the lifecycle observer all
        // dismiss this same dialog.
        this.dialog = dialog;
        // initView must run before initSearch, since the watcher uses etSearch, llHistory and
        // rvSearch.
        initView(view);
        initSearch();
        return dialog;
    }

    private void initView(View root) {
        TextView tvClose = root.findViewById(R.id.close);
        etSearch = root.findViewById(R.id.et_search); //自动填充框
        llHistory = root.findViewById(R.id.ll_history);
        rvSearch = root.findViewById(R.id.recycle_search);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSearch.setLayoutManager(layoutManager);
        tvClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * 根据输入框的变化异步请求城市
     */
    private void initSearch() {
        // The lookup itself is started by the watcher below, not by an adapter on this
        // AutoCompleteTextView.
        etSearch.setThreshold(1);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change that leaves text in the box sends its own request, and each
                // successful response replaces the list's adapter; clearing the box sends nothing
                // and leaves the list as it was.
                String city = etSearch.getText().toString();
                if (!TextUtils.isEmpty(city)) {
                    llHistory.setVisibility(View.GONE);
                    rvSearch.setVisibility(View.VISIBLE);
                    getSearchResult(city);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void getSearchResult(String city) {
        //该方法为 和风天气城市搜索
        HeWeather.getGeoCityLookup(context, city, Mode.FUZZY, Range.WORLD, 10, Lang.ZH_HANS, new HeWeather.OnResultGeoListener() {
            @Override
            public void onError(Throwable throwable) {
                GeoBean geoBean = new GeoBean();
                geoBean.setStatus("noData");
            }

            @Override
            public void onSuccess(GeoBean geoBean) {
                // A non-OK status or an empty location list leaves the list currently shown
                // unchanged.
                if (geoBean.getStatus().equals(Code.OK.getCode())) {
                    List<GeoBean.LocationBean> locationBeans = geoBean.getLocationBean();
                    List<CityBean> data = new ArrayList<>();
                    if (locationBeans != null && locationBeans.size() > 0) {
                        if (data.size() > 0) {
                            data.clear();
                        }
                        for (int i = 0; i < locationBeans.size(); i++) {
                            GeoBean.LocationBean beans = locationBeans.get(i);
                            String adm2 = beans.getAdm2(); //厦门
                            String adm1 = beans.getAdm1(); //福建
                            String country = beans.getCountry(); //中国
                            if (TextUtils.isEmpty(adm2)) {
                                adm2 = adm1;
                            }

                            if (TextUtils.isEmpty(adm2)) {
                                adm2 = country;
                            }

                            String lon = beans.getLon();
                            String lat = beans.getLat();
                            String location = lon + "," + lat;
                            // adm2 "厦门" and name "集美" give "厦门 - 集美", the hyphen format that
                            // SearchAdapter splits on.
                            String cityName = adm2 + " - " + beans.getName();
                            CityBean cityBean = new CityBean(cityName, location);
                            cityBean.setCityId(beans.getId());
                            cityBean.setCnty(country);
                            cityBean.setAdminArea(adm1);
                            data.add(cityBean);


                        }
                        // The highlight text is the box content when the response arrives, and
                        // true selects the live-search row layout.
                        SearchAdapter adapter = new SearchAdapter(context, data, etSearch.getText().toString(), true);
                        // The lambda captures this response's list, so the clicked position points
                        // into the same list the adapter shows.
                        adapter.setOnItemClickListener(position -> {
                            // The dialog is closed before the listener gets the chosen city.
                            dialog.dismiss();
                            if (onItemClickListener != null) {
                                CityBean cityBean = data.get(position);
                                onItemClickListener.itemClick(position, cityBean);
                            }
                        });
                        rvSearch.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped row's position and its CityBean.
     */
    public interface OnItemClickListener {
        void itemClick(int position, CityBean cityBean);
    }

    private void addLifecycle(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
            // Ties the dialog's lifetime to its owner, so the dialog is dismissed when the
            // fragment is destroyed.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                dialog.dismiss();
            }
        });
    }
}

/*
 * Hosts the main screen as five bottom tabs, each backed by one fragment kept in fragmentList.
 * initView collects the tab views into clickViews in the same order as fragmentList, so a tab's
 * array index is also its fragment's index. initFragmet removes whatever fragments the manager
 * already holds and adds all five, hidden, to one container. onClick then maps the tapped view to
 * an index, disables that tab and shows only its fragment. At startup and again after the
 * permission flow completes, the fragments are rebuilt and the first tab is selected; the version
 * check runs once, in onCreate.
 */
package com.talmevio.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talmevio.location.R;
import com.talmevio.location.bean.ApkInfo;
import com.talmevio.location.camera.MonitorFragment;
import com.talmevio.location.fragment.ControlCenterFragment;
import com.talmevio.location.fragment.HomeFragment2;
import com.talmevio.location.fragment.PersonalFragment;
import com.talmevio.location.fragment.WebviewFragment;
import com.talmevio.location.presenter.BasePresenter;
import com.talmevio.location.presenter.GetAppVersionPresenter;
import com.talmevio.location.utils.AppUtils;
import com.talmevio.location.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends CheckPermissionsActivity implements View.OnClickListener{
	private static final String TAG = HomeActivity.class.getSimpleName();
	/**
	 * Index i here must match clickViews[i] and the index chosen in onClick.
	 */
	public ArrayList<Fragment> fragmentList = new ArrayList<>();
	private LinearLayout me_llt,message_llt,monitor_llt,controlCenter_llt,storage_llt;
	private LinearLayout bottom_tab_bg_llt;
	private View bottom_tab_line;
	public LinearLayout[] clickViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// Its result only opens another activity and never touches this screen's views, so it can
		// start before initView.
		getAppVersionUpdate();

		initView();
		initFragmet();
		onClick(message_llt);

	}

	/**
	 * Once the permission flow completes, the whole fragment set is recreated and the first tab is
	 * shown again, instead of keeping the instances created in onCreate.
	 */
	@Override
	public void onRequestPermissionsResultComplete() {
		initFragmet();
		onClick(message_llt);
	}

    private void initView() {
        bottom_tab_line = findViewById(R.id.bottom_tab_line);
        bottom_tab_bg_llt =  findViewById(R.id.bottom_tab_bg_llt);
        message_llt = findViewById(R.id.message_llt);
        monitor_llt = findViewById(R.id.monitor_llt);
        me_llt = findViewById(R.id.me_llt);
        controlCenter_llt = findViewById(R.id.control_center_llt);
        storage_llt = findViewById(R.id.storage_llt);
        clickViews = new LinearLayout[5];
        clickViews[0] = message_llt;
        clickViews[1] = monitor_llt;
        clickViews[2] = controlCenter_llt;
        clickViews[3] = storage_llt;
        clickViews[4] = me_llt;
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(this);
        }
    }

    private void initFragmet() {
        // Clearing the list, and removing the manager's existing fragments in the same
        // transaction, lets this method run more than once without stacking duplicates in the
        // container.
        fragmentList.clear();
        HomeFragment2 devicefragment = new HomeFragment2();
        fragmentList.add(devicefragment);
        MonitorFragment monitorFragment = new MonitorFragment();
        fragmentList.add(monitorFragment);
        ControlCenterFragment controlCenterFragment = new ControlCenterFragment();
        fragmentList.add(controlCenterFragment);
        // The fourth tab is a web page fragment that loads a fixed address.
        fragmentList.add(new WebviewFragment("http://203.0.113.10:8033/"));
        PersonalFragment personFragment = new PersonalFragment();
        fragmentList.add(personFragment);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		List<Fragment> fragments = fragmentManager.getFragments();
		for(Fragment fragment:fragments){
			transaction.hide(fragment);
			transaction.remove(fragment);
		}

		for (int i = 0; i < fragmentList.size(); i++) {
			Fragment fragment = fragmentList.get(i);
			// Every fragment is added to the container at the start and then only hidden or shown,
			// so switching tabs keeps each fragment instead of recreating it.
			transaction.add(R.id.fragment, fragment);
			transaction.hide(fragment);
		}
		transaction.commit();
	}

	// 点击底部标签，切换对应界面
    @Override
    public void onClick(View view) {
        // A view id outside the five tabs leaves index 0, which selects the first tab.
        int index = 0;
        switch (view.getId()){
			case R.id.message_llt:
                index = 0;
				break;
			case R.id.monitor_llt:
                index = 1;
				break;
			case R.id.control_center_llt:
				index = 2;
				break;
			case R.id.storage_llt:
				index = 3;
				break;
			case R.id.me_llt:
				index = 4;
				break;
		}

        swithBarColor(index);
        changeUI(index);
		changeFragent(index);
    }

	/**
	 * Applies the same white background, divider colour and status bar setting whichever index is
	 * passed.
	 */
	private void swithBarColor(int index) {
        bottom_tab_bg_llt.setBackgroundColor(getResources().getColor(R.color.white));
        bottom_tab_line.setBackgroundColor(getResources().getColor(R.color.home_bottom_divider_white));
		setColorImmersionBar(this, false);
    }

    private void changeFragent(int index) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (int i = 0; i < fragmentList.size(); i++) {
			Fragment fragment = fragmentList.get(i);
			if (i == index) {
				transaction.show(fragment);
			} else {
				transaction.hide(fragment);
			}
		}
		transaction.commit();
	}

	/**
	 * The selected tab is disabled, so tapping it again does nothing, while every other tab is
	 * re-enabled.
	 */
	private void changeUI(int index) {
		for (int i = 0; i < clickViews.length; i++) {
			LinearLayout clickView = clickViews[i];
			if (i == index) {
			    setEnable(clickView, false);
			} else {
                setEnable(clickView, true);
			}
		}
	}

    /**
     * Applies the state to the view and, recursively, to every descendant, so the icons and labels
     * nested inside a tab carry the same enabled state as the tab itself.
     */
    private void setEnable(View view, boolean enable) {
        view.setEnabled(enable);
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) view;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            setEnable(childAt, enable);
        }
    }

    // 检查版本更新
	private void getAppVersionUpdate() {
		new GetAppVersionPresenter(new BasePresenter.ProcessCallback<ApkInfo>(){
			@Override
			public void parseData(ApkInfo apkInfo) {
				if (apkInfo == null || apkInfo.getAppinfo() == null) {
					return;
				}

				// 对比apk版本
				ApkInfo.AppinfoBean appinfo = apkInfo.getAppinfo();
				// oldVersionCode receives the server's version code here; a non-numeric value
				// shows a toast and stops the check.
				String versioncode = appinfo.getVersioncode();
				int oldVersionCode = 0;
				try {
					oldVersionCode = Integer.parseInt(versioncode);
				} catch (Exception e) {
					ToastUtils.showShort("版本号错误: " + versioncode);
					return;
				}

				int newVersionCode = AppUtils.getVersionCode(getApplicationContext());
				// The update screen opens only when the server's code is strictly greater than the
				// installed one, e.g. server 12 against installed 11. Equal or lower codes stop
				// here.
				if (oldVersionCode <= newVersionCode) {
					return;
				}

				// 检查url
				if (TextUtils.isEmpty(appinfo.getUrl())) {
					return;
				}

				Intent intent = new Intent(HomeActivity.this, AppVersionUpdateActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("data", apkInfo);
				startActivity(intent);
			}

			@Override
			public void showError(String msg) {
				ToastUtils.showShort("检查版本更新失败!");
			}
		}).getAppVersion();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
}

/*
 * Shows the signed-in user's picture, nickname and current company, all read from SPUtils, and
 * starts the app's feature screens. The public no-argument methods are not called inside this
 * class; the layout receives the fragment through binding.setFragment(this). The company label is
 * refreshed on every resume, again one second after that, and whenever a "swith_company" broadcast
 * arrives. Picking a company from the popup stores it, updates the label and sends that same
 * broadcast. The attendance record screens read the shared static WorkType.selected, so their
 * launch methods set it before starting them.
 */
package com.talmevio.location.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.talmevio.location.R;
import com.talmevio.location.activity.AttendanceRecordAbnormalActivity;
import com.talmevio.location.activity.AttendanceRecordActivity;
import com.talmevio.location.activity.AttendanceSettingActivity;
import com.talmevio.location.activity.BlackListActivity;
import com.talmevio.location.activity.DroneActivity;
import com.talmevio.location.activity.ElectronicFenceActivity;
import com.talmevio.location.activity.EmployeeAttendanceActivity;
import com.talmevio.location.activity.FacePunchTheClockActivity;
import com.talmevio.location.activity.JoinCompanyActivity;
import com.talmevio.location.activity.LongTermEmployeeManagementActivity;
import com.talmevio.location.activity.PhotoViewActivity;
import com.talmevio.location.activity.SettingActivity;
import com.talmevio.location.activity.WebviewActivity;
import com.talmevio.location.bean.LoginData.ComListBean;
import com.talmevio.location.databinding.FragmentPersonalBinding;
import com.talmevio.location.glide.ImageLoader;
import com.talmevio.location.interfaces.OnItemClickListener;
import com.talmevio.location.interfaces.WorkType;
import com.talmevio.location.utils.BroadcastUtils;
import com.talmevio.location.utils.PopupUtils;
import com.talmevio.location.utils.SPUtils;
import com.talmevio.location.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends Fragment {
	
	private FragmentPersonalBinding binding;
	/**
	 * Keeps the list the popup was built from, so a clicked position maps back to the same company
	 * object.
	 */
	private List<ComListBean> comList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal, container,false);
		// Exposes this fragment to the data-binding layout as its "fragment" variable.
		binding.setFragment(this);
		return binding.getRoot();
	}
	
	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registers the company-change receiver with this fragment as owner each time a view is
		// created.
		switchConpanyBroadcast();
		binding.setting.setOnClickListener(v -> startActivity(new Intent(getActivity(),SettingActivity.class)));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading here rather than once in onViewCreated shows values changed while another
		// screen was on top.
		initData();
	}
	
	private void initData() {
		ImageLoader.load(getActivity(),SPUtils.getUserPic(),binding.userPic);
		binding.realname.setText(SPUtils.getNickname());
		ComListBean company = SPUtils.getCurrentCompany();
		if (company != null) {
			binding.companyName.setText(company.getName());
		}else{
			binding.companyName.setText("你账号暂无公司");
		}
		
		// A second read one second later picks up a current company stored after this resume ran;
		// the Handler is created on the main thread, so the label update also runs there.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				setCompanyName();
			}
		},1000);
		
	}
	
	/**
	 * Same null check as initData: with no stored company the label shows the no-company text
	 * instead of a name.
	 */
	private void setCompanyName() {
		ComListBean company = SPUtils.getCurrentCompany();
		if (company == null) {
			binding.companyName.setText("你账号暂无公司");
			return;
		}
		binding.companyName.setText(company.getName());
	}
	
	private void switchConpanyBroadcast() {
		BroadcastUtils.registerBroadcast(this, "swith_company", new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only the action matters; the "data" extra sent by setCurrentCompany is not read,
				// and the name is taken from SPUtils again.
				if (intent == null) return;
				setCompanyName();
			}
		});
	}
	
	public void avatar() {
		Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
		// The photo viewer takes an array of URLs, so the single picture is wrapped in a
		// one-element array.
		intent.putExtra("urls",new String[]{SPUtils.getUserPic()});
		startActivity(intent);
		// Applied after startActivity so the fade replaces the default transition for this launch.
		getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	public void inWarehouse() {
		Intent intent = new Intent(getActivity(), WebviewActivity.class);
		// Each web page feature opens the same WebviewActivity and differs only in the "url"
		// extra.
		intent.putExtra("url", "http://portal.example/Submit/appy/Warehousing.html");
		startActivity(intent);
	}
	
	public void outWarehouse() {
		Intent intent = new Intent(getActivity(), WebviewActivity.class);
		intent.putExtra("url", "http://portal.example/Submit/appy/Delivery.html");
		startActivity(intent);
	}
	
	public void exchange() {
		Intent intent = new Intent(getActivity(), WebviewActivity.class);
		intent.putExtra("url", "http://portal.example/Submit/appy/Adjustment.html");
		startActivity(intent);
	}
	
	public void inventory() {
		Intent intent = new Intent(getActivity(), WebviewActivity.class);
		intent.putExtra("url", "http://portal.example/checkpro/view/dialogWare.html");
		startActivity(intent);
	}
	
	public void workOrder() {
		Intent intent = new Intent(getActivity(), WebviewActivity.class);
		intent.putExtra("url","http://portal.example/Workorderlist/app-html");
		startActivity(intent);
	}
	
	public void joinCompany() {
		startActivity(new Intent(getActivity(),JoinCompanyActivity.class));
	}
	
	public void employeeAttendance() {
		// Attendance needs a current park; with none stored, only a toast is shown and no screen
		// opens.
		if (SPUtils.getCurrentPark() == null) {
			ToastUtils.showLong("选择园区后才能进入考勤!");
			return;
		}
		startActivity(new Intent(getActivity(),EmployeeAttendanceActivity.class));
	}
	
	public void drone() {
		// Same park check as employeeAttendance, with its own message.
		if (SPUtils.getCurrentPark() == null) {
			ToastUtils.showLong("选择园区后才能进入无人机直播!");
			return;
		}
		startActivity(new Intent(getActivity(),DroneActivity.class));
	}
	
	public void robot() {
		Intent intent = new Intent(getActivity(), WebviewActivity.class);
		intent.putExtra("url", "http://203.0.113.10:8032/robot/robot.html");
		startActivity(intent);
	}
	
	public void smartControl() {
		Intent intent = new Intent(getActivity(), WebviewActivity.class);
		intent.putExtra("url", "http://portal.example/zhineng/view/");
		startActivity(intent);
	}
	
	public void blackList() {
		startActivity(new Intent(getActivity(), BlackListActivity.class));
	}
	
	public void longTermEmployeeRecord() {
		Intent intent = new Intent(getActivity(), AttendanceRecordActivity.class);
		// The record screen learns long-term versus short-term only through this static field, so
		// it must be set before startActivity; the four record methods differ only in the screen
		// class and this value.
		WorkType.selected = WorkType.LONG;
		startActivity(intent);
	}
	
	public void shortTermEmployeeRecord() {
		Intent intent = new Intent(getActivity(), AttendanceRecordActivity.class);
		WorkType.selected = WorkType.SHORT;
		startActivity(intent);
	}
	
	public void longTermEmployeeRecordAbnormal() {
		Intent intent = new Intent(getActivity(), AttendanceRecordAbnormalActivity.class);
		WorkType.selected = WorkType.LONG;
		startActivity(intent);
	}
	
	public void shortTermEmployeeRecordAbnormal() {
		Intent intent = new Intent(getActivity(), AttendanceRecordAbnormalActivity.class);
		WorkType.selected = WorkType.SHORT;
		startActivity(intent);
	}
	
	public void longTermEmployeeManagement() {
		startActivity(new Intent(getActivity(),LongTermEmployeeManagementActivity.class));
	}
	
	public void electronicFence() {
		startActivity(new Intent(getActivity(),ElectronicFenceActivity.class));
	}
	
	public void attendanceSetting() {
		startActivity(new Intent(getActivity(), AttendanceSettingActivity.class));
	}
	
	public void face_punch_the_clock() {
		startActivity(new Intent(getActivity(), FacePunchTheClockActivity.class));
	}
	
	public void showPopupWindowSeclectCompany() {
		comList = SPUtils.getComList();
		// With no stored company list no popup is shown and nothing changes.
		if (comList == null || comList.isEmpty()) return;
		List<String> companyNames = new ArrayList<>();
		for (ComListBean company : comList) {
			companyNames.add(company.getName());
		}
		// The popup is anchored on the company name label and lists names in comList order.
		PopupUtils.showList(getActivity(),companyNames, binding.companyName, new OnItemClickListener() {
			@Override
			public void onClick(TextView textView, int position) {
				// The position indexes comList directly because companyNames was built from it in
				// the same order.
				ComListBean currentCompany = comList.get(position);
				setCurrentCompany(currentCompany);
			}
		});
	}
	
	private void setCurrentCompany(ComListBean company) {
		// Persists the choice first so that any receiver reading SPUtils.getCurrentCompany,
		// including the one registered in switchConpanyBroadcast, sees the new company.
		SPUtils.setCurrentCompany(company);
		binding.companyName.setText(company.getName());
		Intent intent = new Intent("swith_company");
		// The chosen company travels as the "data" extra on the "swith_company" action.
		intent.putExtra("data",company);
		BroadcastUtils.sendBroadcast(intent);
	}
	
}

/*
 * Builds the app's custom dialogs: a pick list, a progress dialog, a phone-number picker, two
 * join-company prompts and a no-park prompt. Each inflates its own layout into an AlertDialog with
 * the AlertDialog style, wires its buttons to dismiss the dialog and then call the caller's
 * callback, and sets the window size after show().
 */
package com.talmevio.location.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmevio.location.R;
import com.talmevio.location.adapter.ListAdapter;
import com.talmevio.location.adapter.PhoneListAdapter;
import com.talmevio.location.interfaces.CodeCallback;
import com.talmevio.location.interfaces.ComfirmCallback;
import com.talmevio.location.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils{
	// 弹出列表对话框，list为列表数据，OnItemClickListener为点击响应事件
	public static void showList(final Activity activity , ArrayList<String> list , OnItemClickListener onItemClickListener) {
		// An empty or null list shows nothing, so the listener is never called.
		if(list == null || list.isEmpty()) {
			return;
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.AlertDialog);
		View dialog_list = LayoutInflater.from(activity).inflate(R.layout.layout_list,null,false);
		RecyclerView recyclerView = dialog_list.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
		final ListAdapter listAdapter = new ListAdapter();
		recyclerView.setAdapter(listAdapter);
		listAdapter.setData(list);
		builder.setView(dialog_list);
		final AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);

		listAdapter.setOnClickListener(new OnItemClickListener() {
			@Override
			public void onClick(TextView itemView, int position) {
				// Dismisses first, then passes the clicked row and its position on to the caller's
				// listener unchanged.
				dialog.dismiss();
				onItemClickListener.onClick(itemView,position);
			}
		});

		dialog.show();

		// Sizing is applied after show() because the dialog's window attributes are only honored
		// once the window exists.
		setDialogParams(activity,list,dialog);

	}

	/**
	 * Width is 80% of the display. More than 7 items fixes the height at half the display, 5 or
	 * fewer wraps the content, and 6 or 7 leaves the height as the window already had it.
	 */
	private static void setDialogParams(Activity activity,List list,AlertDialog dialog){
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		int w = (int) (display.getWidth() * 0.8f);
		if(list.size() > 7) {
			int h = (int) (display.getHeight() * 0.5d);
			lp.height = h;
		}
		if(list.size()<=5){
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}

		lp.width = w;
		lp.gravity = Gravity.CENTER;
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * The dialog is returned without being shown; the caller calls show() and dismiss(). It cannot
	 * be cancelled with the back key.
	 */
	public static ProgressDialog showWaitingDialog(Context context, String title, String msg) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage(msg);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		return progressDialog;
	}

	public static void showDialogPhoneList(final Activity activity, final ArrayList<String> phonelist){
		// With no numbers, a toast is shown and no dialog opens.
		if(phonelist == null || phonelist.size() <= 0) {
			ToastUtils.showShort("无效的电话号码！");
			return;
		}
		View view = LayoutInflater.from(activity).inflate(R.layout.fragment_supply_info_show_phone_num_dialog,null,false);
		final AlertDialog dialog = new AlertDialog.Builder(activity , R.style.AlertDialog)
				.setView(view)
				.create();
		RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
		TextView close = view.findViewById(R.id.close);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
		PhoneListAdapter adapter = new PhoneListAdapter(phonelist);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onClick(TextView itemView, int position) {
				// The position indexes phonelist directly, so the adapter's rows must be in the
				// same order as the list.
				String phone = phonelist.get(position);
				PhoneUtils.callPhone2(activity,phone);
				if(dialog != null){
					dialog.dismiss();
				}
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		// Integer division runs first: a 1080-pixel-wide screen gives 216 × 4 = 864, and 1081 also
		// gives 864.
		dialog.getWindow().setLayout(ScreenUtils.getScreenWidth()/5*4 , WindowManager.LayoutParams.WRAP_CONTENT);
	}

	public static void showDialogJoinCompany(Activity activity, final CodeCallback codeCallback){
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_join_company_dialog,null,false);
		final AlertDialog dialog = new AlertDialog.Builder(activity , R.style.AlertDialog)
				.setView(view)
				.create();
		final EditText code = view.findViewById(R.id.code);
		TextView join = view.findViewById(R.id.join);
		TextView close = view.findViewById(R.id.close);
		// Touching outside does not close it; only the join or close button does.
		dialog.setCanceledOnTouchOutside(false);
		join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String input = code.getText().toString().trim();
				// Empty or whitespace-only input shows a toast and keeps the dialog open for
				// another try.
				if(TextUtils.isEmpty(input)){
					ToastUtils.showShort("请输入邀请码!");
					return;
				}
				dialog.dismiss();
				// Only trimmed, non-empty input reaches the callback; the close button dismisses
				// without calling it.
				codeCallback.code(input);
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		dialog.getWindow().setLayout(ScreenUtils.getScreenWidth()/5*4 , WindowManager.LayoutParams.WRAP_CONTENT);
	}

	public static void showDialogJoinCompanySuccess(Activity activity, final CodeCallback codeCallback){
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_join_company_success_dialog,null,false);
		final AlertDialog dialog = new AlertDialog.Builder(activity , R.style.AlertDialog)
				.setView(view)
				.create();
		TextView join = view.findViewById(R.id.join);
		TextView close = view.findViewById(R.id.close);
		dialog.setCanceledOnTouchOutside(false);
		join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// This confirmation has no input, so the callback gets an empty string.
				codeCallback.code("");
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		dialog.getWindow().setLayout(ScreenUtils.getScreenWidth()/5*4 , WindowManager.LayoutParams.WRAP_CONTENT);
	}

	public static void showDialogNoPark(Activity activity,final ComfirmCallback callback){
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_no_park_dialog,null,false);
		final AlertDialog dialog = new AlertDialog.Builder(activity , R.style.AlertDialog)
				.setView(view)
				.create();
		final CheckBox checkbox = view.findViewById(R.id.checkbox);
		TextView close = view.findViewById(R.id.close);
		TextView confirm = view.findViewById(R.id.confirm);
		dialog.setCanceledOnTouchOutside(false);
		// Confirm and close share this listener, so either button reports the checkbox state to
		// the callback.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				boolean isChecked = checkbox.isChecked();
				callback.comfirm(isChecked);
			}
		};
		confirm.setOnClickListener(listener);
		close.setOnClickListener(listener);
		dialog.show();
		dialog.getWindow().setLayout(ScreenUtils.getScreenWidth()/5*4 , WindowManager.LayoutParams.WRAP_CONTENT);
	}

}

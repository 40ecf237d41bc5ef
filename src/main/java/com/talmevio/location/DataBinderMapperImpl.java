/*
 * Maps layout values to binding classes for the data binding library. Each known layout is
 * registered under a small local number, and getDataBinder uses that number to choose which
 * binding implementation to construct for an inflated view, after checking the root view's tag
 * string. getLayoutId works the other way, turning a tag string back into the layout value through
 * a separate map. convertBrIdToString turns a small integer into a variable name. The tables are
 * filled in static initializers and only read afterwards, so the lookups, the constants and the
 * switch cases must all list the same layouts.
 */
package com.talmevio.location;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmevio.location.databinding.ActivityAppVersionUpdateBindingImpl;
import com.talmevio.location.databinding.ActivityAttendanceRecordAbnormalBindingImpl;
import com.talmevio.location.databinding.ActivityAttendanceRecordBindingImpl;
import com.talmevio.location.databinding.ActivityAttendanceSettingBindingImpl;
import com.talmevio.location.databinding.ActivityAttendanceSettingItemBindingImpl;
import com.talmevio.location.databinding.ActivityAuthenticateBindingImpl;
import com.talmevio.location.databinding.ActivityAuthenticateCompanyBindingImpl;
import com.talmevio.location.databinding.ActivityAuthenticatePersonalBindingImpl;
import com.talmevio.location.databinding.ActivityBlackListBindingImpl;
import com.talmevio.location.databinding.ActivityBlackListItemBindingImpl;
import com.talmevio.location.databinding.ActivityDroneBindingImpl;
import com.talmevio.location.databinding.ActivityDroneNoticeBindingImpl;
import com.talmevio.location.databinding.ActivityEditAvatarBindingImpl;
import com.talmevio.location.databinding.ActivityEditEmployeeBindingImpl;
import com.talmevio.location.databinding.ActivityEditNicknameBindingImpl;
import com.talmevio.location.databinding.ActivityEditPasswordBindingImpl;
import com.talmevio.location.databinding.ActivityEditSexBindingImpl;
import com.talmevio.location.databinding.ActivityElectronicFenceBindingImpl;
import com.talmevio.location.databinding.ActivityEmployeeAttendanceBindingImpl;
import com.talmevio.location.databinding.ActivityFacePunchTheClockBindingImpl;
import com.talmevio.location.databinding.ActivityFlyRecordBindingImpl;
import com.talmevio.location.databinding.ActivityHistoryRecordBindingImpl;
import com.talmevio.location.databinding.ActivityHistoryRecordDayItemBindingImpl;
import com.talmevio.location.databinding.ActivityLoginBindingImpl;
import com.talmevio.location.databinding.ActivityLongTermEmployeeManagementBindingImpl;
import com.talmevio.location.databinding.ActivityLongTermEmployeeManagementItemBindingImpl;
import com.talmevio.location.databinding.ActivityMoreAlarmItemBindingImpl;
import com.talmevio.location.databinding.ActivityMoreGrowMonitorBindingImpl;
import com.talmevio.location.databinding.ActivityMyDemandBindingImpl;
import com.talmevio.location.databinding.ActivityMySupplyBindingImpl;
import com.talmevio.location.databinding.ActivityPersonalInfoBindingImpl;
import com.talmevio.location.databinding.ActivityRegisterBindingImpl;
import com.talmevio.location.databinding.ActivitySensorDetailBindingImpl;
import com.talmevio.location.databinding.ActivitySettingBindingImpl;
import com.talmevio.location.databinding.ActivitySupplyDemandBindingImpl;
import com.talmevio.location.databinding.ActivitySupplyDemandInfoBindingImpl;
import com.talmevio.location.databinding.ActivityTerminalControlBindingImpl;
import com.talmevio.location.databinding.ActivityWaterFertilizerMachineController1BindingImpl;
import com.talmevio.location.databinding.ActivityWaterFertilizerMachineController2BindingImpl;
import com.talmevio.location.databinding.FragmentControlCenterBindingImpl;
import com.talmevio.location.databinding.FragmentDemandInfoBindingImpl;
import com.talmevio.location.databinding.FragmentDemandInfoItemBindingImpl;
import com.talmevio.location.databinding.FragmentHistoryRecordBindingImpl;
import com.talmevio.location.databinding.FragmentHistoryRecordItemBindingImpl;
import com.talmevio.location.databinding.FragmentHome2BindingImpl;
import com.talmevio.location.databinding.FragmentMonitorBindingImpl;
import com.talmevio.location.databinding.FragmentPersonalBindingImpl;
import com.talmevio.location.databinding.FragmentSupplyInfoBindingImpl;
import com.talmevio.location.databinding.FragmentSupplyInfoItemBindingImpl;
import com.talmevio.location.databinding.FragmentTodayRecordBindingImpl;
import com.talmevio.location.databinding.FragmentTodayRecordItemBindingImpl;
import com.talmevio.location.databinding.LayoutGrowMonitorBindingImpl;
import com.talmevio.location.databinding.LayoutHomeGrowInfoContainerBindingImpl;
import com.talmevio.location.databinding.LayoutSupplyDemandItemBindingImpl;
import com.talmevio.location.databinding.LayoutSupplyDemandItemForActivityBindingImpl;
import com.talmevio.location.databinding.LayoutSupplyDemandListItemBindingImpl;
import com.talmevio.location.databinding.LayoutSupplyPublishItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper so the framework can ask this mapper for bindings. Every
 * override here is a lookup over static tables and keeps no per-instance state, so any number of
 * instances behave the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 57 without gaps, and none is 0, because
   * INTERNAL_LAYOUT_ID_LOOKUP reports a missing key as 0. A new layout must take a fresh positive
   * number, or getDataBinder would treat it as unknown.
   */
  private static final int LAYOUT_ACTIVITYAPPVERSIONUPDATE = 1;

  private static final int LAYOUT_ACTIVITYATTENDANCERECORD = 2;

  private static final int LAYOUT_ACTIVITYATTENDANCERECORDABNORMAL = 3;

  private static final int LAYOUT_ACTIVITYATTENDANCESETTING = 4;

  private static final int LAYOUT_ACTIVITYATTENDANCESETTINGITEM = 5;

  private static final int LAYOUT_ACTIVITYAUTHENTICATE = 6;

  private static final int LAYOUT_ACTIVITYAUTHENTICATECOMPANY = 7;

  private static final int LAYOUT_ACTIVITYAUTHENTICATEPERSONAL = 8;

  private static final int LAYOUT_ACTIVITYBLACKLIST = 9;

  private static final int LAYOUT_ACTIVITYBLACKLISTITEM = 10;

  private static final int LAYOUT_ACTIVITYDRONE = 11;

  private static final int LAYOUT_ACTIVITYDRONENOTICE = 12;

  private static final int LAYOUT_ACTIVITYEDITAVATAR = 13;

  private static final int LAYOUT_ACTIVITYEDITEMPLOYEE = 14;

  private static final int LAYOUT_ACTIVITYEDITNICKNAME = 15;

  private static final int LAYOUT_ACTIVITYEDITPASSWORD = 16;

  private static final int LAYOUT_ACTIVITYEDITSEX = 17;

  private static final int LAYOUT_ACTIVITYELECTRONICFENCE = 18;

  private static final int LAYOUT_ACTIVITYEMPLOYEEATTENDANCE = 19;

  private static final int LAYOUT_ACTIVITYFACEPUNCHTHECLOCK = 20;

  private static final int LAYOUT_ACTIVITYFLYRECORD = 21;

  private static final int LAYOUT_ACTIVITYHISTORYRECORD = 22;

  private static final int LAYOUT_ACTIVITYHISTORYRECORDDAYITEM = 23;

  /**
   * Value 24 is what INTERNAL_LAYOUT_ID_LOOKUP returns for R.layout.activity_login, and it then
   * selects the case of the same name in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 24;

  private static final int LAYOUT_ACTIVITYLONGTERMEMPLOYEEMANAGEMENT = 25;

  private static final int LAYOUT_ACTIVITYLONGTERMEMPLOYEEMANAGEMENTITEM = 26;

  private static final int LAYOUT_ACTIVITYMOREALARMITEM = 27;

  private static final int LAYOUT_ACTIVITYMOREGROWMONITOR = 28;

  private static final int LAYOUT_ACTIVITYMYDEMAND = 29;

  private static final int LAYOUT_ACTIVITYMYSUPPLY = 30;

  private static final int LAYOUT_ACTIVITYPERSONALINFO = 31;

  private static final int LAYOUT_ACTIVITYREGISTER = 32;

  private static final int LAYOUT_ACTIVITYSENSORDETAIL = 33;

  private static final int LAYOUT_ACTIVITYSETTING = 34;

  private static final int LAYOUT_ACTIVITYSUPPLYDEMAND = 35;

  private static final int LAYOUT_ACTIVITYSUPPLYDEMANDINFO = 36;

  private static final int LAYOUT_ACTIVITYTERMINALCONTROL = 37;

  private static final int LAYOUT_ACTIVITYWATERFERTILIZERMACHINECONTROLLER1 = 38;

  private static final int LAYOUT_ACTIVITYWATERFERTILIZERMACHINECONTROLLER2 = 39;

  /**
   * Numbers 40 to 51 cover the fragment_ layouts. These constants are private and used only as
   * lookup values and switch keys, so their exact values matter only in being distinct and
   * positive. Renumbering is harmless if constants, lookup entries and cases move together.
   */
  private static final int LAYOUT_FRAGMENTCONTROLCENTER = 40;

  private static final int LAYOUT_FRAGMENTDEMANDINFO = 41;

  private static final int LAYOUT_FRAGMENTDEMANDINFOITEM = 42;

  private static final int LAYOUT_FRAGMENTHISTORYRECORD = 43;

  private static final int LAYOUT_FRAGMENTHISTORYRECORDITEM = 44;

  private static final int LAYOUT_FRAGMENTHOME2 = 45;

  private static final int LAYOUT_FRAGMENTMONITOR = 46;

  private static final int LAYOUT_FRAGMENTPERSONAL = 47;

  private static final int LAYOUT_FRAGMENTSUPPLYINFO = 48;

  private static final int LAYOUT_FRAGMENTSUPPLYINFOITEM = 49;

  private static final int LAYOUT_FRAGMENTTODAYRECORD = 50;

  private static final int LAYOUT_FRAGMENTTODAYRECORDITEM = 51;

  /**
   * Numbers 52 to 57 cover the layouts whose names start with layout_, which close the sequence.
   */
  private static final int LAYOUT_LAYOUTGROWMONITOR = 52;

  private static final int LAYOUT_LAYOUTHOMEGROWINFOCONTAINER = 53;

  private static final int LAYOUT_LAYOUTSUPPLYDEMANDITEM = 54;

  private static final int LAYOUT_LAYOUTSUPPLYDEMANDITEMFORACTIVITY = 55;

  private static final int LAYOUT_LAYOUTSUPPLYDEMANDLISTITEM = 56;

  /**
   * 57 is the highest local number and also the number of layouts, matching the starting capacity
   * given to both lookup tables.
   */
  private static final int LAYOUT_LAYOUTSUPPLYPUBLISHITEM = 57;

  /**
   * Translates the layoutId that callers pass into the local number used by the switch in
   * getDataBinder. SparseIntArray.get returns 0 for an absent key, which is why 0 is never
   * assigned and why both getDataBinder methods test for a value above 0. The 57 is only a
   * starting capacity, so entries beyond it still fit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Each put pairs one layout with its constant. A layout left out of this block never reaches
    // its switch case, and getDataBinder returns null for it even if the case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_version_update, LAYOUT_ACTIVITYAPPVERSIONUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attendance_record, LAYOUT_ACTIVITYATTENDANCERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attendance_record_abnormal, LAYOUT_ACTIVITYATTENDANCERECORDABNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attendance_setting, LAYOUT_ACTIVITYATTENDANCESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attendance_setting_item, LAYOUT_ACTIVITYATTENDANCESETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authenticate, LAYOUT_ACTIVITYAUTHENTICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authenticate_company, LAYOUT_ACTIVITYAUTHENTICATECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authenticate_personal, LAYOUT_ACTIVITYAUTHENTICATEPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_black_list, LAYOUT_ACTIVITYBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_black_list_item, LAYOUT_ACTIVITYBLACKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drone, LAYOUT_ACTIVITYDRONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drone_notice, LAYOUT_ACTIVITYDRONENOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_avatar, LAYOUT_ACTIVITYEDITAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_employee, LAYOUT_ACTIVITYEDITEMPLOYEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_nickname, LAYOUT_ACTIVITYEDITNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_password, LAYOUT_ACTIVITYEDITPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_sex, LAYOUT_ACTIVITYEDITSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_electronic_fence, LAYOUT_ACTIVITYELECTRONICFENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_employee_attendance, LAYOUT_ACTIVITYEMPLOYEEATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_punch_the_clock, LAYOUT_ACTIVITYFACEPUNCHTHECLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fly_record, LAYOUT_ACTIVITYFLYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_record, LAYOUT_ACTIVITYHISTORYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_record_day_item, LAYOUT_ACTIVITYHISTORYRECORDDAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_long_term_employee_management, LAYOUT_ACTIVITYLONGTERMEMPLOYEEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_long_term_employee_management_item, LAYOUT_ACTIVITYLONGTERMEMPLOYEEMANAGEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_alarm_item, LAYOUT_ACTIVITYMOREALARMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_grow_monitor, LAYOUT_ACTIVITYMOREGROWMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_demand, LAYOUT_ACTIVITYMYDEMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_supply, LAYOUT_ACTIVITYMYSUPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info, LAYOUT_ACTIVITYPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sensor_detail, LAYOUT_ACTIVITYSENSORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supply_demand, LAYOUT_ACTIVITYSUPPLYDEMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supply_demand_info, LAYOUT_ACTIVITYSUPPLYDEMANDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terminal_control, LAYOUT_ACTIVITYTERMINALCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_water_fertilizer_machine_controller1, LAYOUT_ACTIVITYWATERFERTILIZERMACHINECONTROLLER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_water_fertilizer_machine_controller2, LAYOUT_ACTIVITYWATERFERTILIZERMACHINECONTROLLER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_control_center, LAYOUT_FRAGMENTCONTROLCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demand_info, LAYOUT_FRAGMENTDEMANDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demand_info_item, LAYOUT_FRAGMENTDEMANDINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_record, LAYOUT_FRAGMENTHISTORYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_record_item, LAYOUT_FRAGMENTHISTORYRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home2, LAYOUT_FRAGMENTHOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor, LAYOUT_FRAGMENTMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supply_info, LAYOUT_FRAGMENTSUPPLYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supply_info_item, LAYOUT_FRAGMENTSUPPLYINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_today_record, LAYOUT_FRAGMENTTODAYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_today_record_item, LAYOUT_FRAGMENTTODAYRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_grow_monitor, LAYOUT_LAYOUTGROWMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_grow_info_container, LAYOUT_LAYOUTHOMEGROWINFOCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_supply_demand_item, LAYOUT_LAYOUTSUPPLYDEMANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_supply_demand_item_for_activity, LAYOUT_LAYOUTSUPPLYDEMANDITEMFORACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_supply_demand_list_item, LAYOUT_LAYOUTSUPPLYDEMANDLISTITEM);
    // A repeated key in these puts would keep only the last value, so each layout must appear
    // once. There are 57 entries here, one per constant above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_supply_publish_item, LAYOUT_LAYOUTSUPPLYPUBLISHITEM);
  }

  /**
   * Builds the binding for a single root view. The layoutId is first reduced to a local number,
   * and an unknown layout yields null without the view being read. A known layout requires the
   * view's tag to equal that layout's exact string, and the matching binding class is then
   * constructed with the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_login gives 24, which selects the LAYOUT_ACTIVITYLOGIN case.
    // Any value not put in the static block gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test for a value above 0 keeps the view's tag from being read for layouts this mapper
    // does not register, so such a call falls straight through to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case runs. Only the view passed in is
      // checked; none of its children are searched for a tag.
      final Object tag = view.getTag();
      // A known layout with an untagged view is a hard failure rather than a null result, so
      // callers cannot mistake it for an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: return a new binding when the tag equals its exact string,
      // otherwise throw IllegalArgumentException naming the layout and the tag received. No case
      // falls through, because each one either returns or throws.
      switch(localizedLayoutId) {
        // The test calls equals on the string literal, so a tag that is not a String simply fails
        // the comparison and ends in the exception rather than a ClassCastException.
        case  LAYOUT_ACTIVITYAPPVERSIONUPDATE: {
          if ("layout/activity_app_version_update_0".equals(tag)) {
            // The component argument goes unchanged to the binding's constructor together with the
            // tagged view. This method neither inspects nor stores either of them.
            return new ActivityAppVersionUpdateBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows the text of
          // whatever object was actually found on the view.
          throw new IllegalArgumentException("The tag for activity_app_version_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYATTENDANCERECORD: {
          if ("layout/activity_attendance_record_0".equals(tag)) {
            return new ActivityAttendanceRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_attendance_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYATTENDANCERECORDABNORMAL: {
          if ("layout/activity_attendance_record_abnormal_0".equals(tag)) {
            return new ActivityAttendanceRecordAbnormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_attendance_record_abnormal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYATTENDANCESETTING: {
          if ("layout/activity_attendance_setting_0".equals(tag)) {
            return new ActivityAttendanceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_attendance_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYATTENDANCESETTINGITEM: {
          if ("layout/activity_attendance_setting_item_0".equals(tag)) {
            return new ActivityAttendanceSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_attendance_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHENTICATE: {
          if ("layout/activity_authenticate_0".equals(tag)) {
            return new ActivityAuthenticateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authenticate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHENTICATECOMPANY: {
          if ("layout/activity_authenticate_company_0".equals(tag)) {
            return new ActivityAuthenticateCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authenticate_company is invalid. Received: " + tag);
        }
        // Names that share a prefix, such as activity_authenticate, activity_authenticate_company
        // and activity_authenticate_personal, each get their own constant, case and tag. A prefix
        // match is never enough.
        case  LAYOUT_ACTIVITYAUTHENTICATEPERSONAL: {
          if ("layout/activity_authenticate_personal_0".equals(tag)) {
            return new ActivityAuthenticatePersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authenticate_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLACKLIST: {
          if ("layout/activity_black_list_0".equals(tag)) {
            return new ActivityBlackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_black_list is invalid. Received: " + tag);
        }
        // Item layouts are bound the same way as full-screen ones, since the mapper sees only the
        // layoutId and the view's tag.
        case  LAYOUT_ACTIVITYBLACKLISTITEM: {
          if ("layout/activity_black_list_item_0".equals(tag)) {
            return new ActivityBlackListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_black_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRONE: {
          if ("layout/activity_drone_0".equals(tag)) {
            return new ActivityDroneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRONENOTICE: {
          if ("layout/activity_drone_notice_0".equals(tag)) {
            return new ActivityDroneNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drone_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITAVATAR: {
          if ("layout/activity_edit_avatar_0".equals(tag)) {
            return new ActivityEditAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITEMPLOYEE: {
          if ("layout/activity_edit_employee_0".equals(tag)) {
            return new ActivityEditEmployeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_employee is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITNICKNAME: {
          if ("layout/activity_edit_nickname_0".equals(tag)) {
            return new ActivityEditNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPASSWORD: {
          if ("layout/activity_edit_password_0".equals(tag)) {
            return new ActivityEditPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITSEX: {
          if ("layout/activity_edit_sex_0".equals(tag)) {
            return new ActivityEditSexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_sex is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYELECTRONICFENCE: {
          if ("layout/activity_electronic_fence_0".equals(tag)) {
            return new ActivityElectronicFenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_electronic_fence is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPLOYEEATTENDANCE: {
          if ("layout/activity_employee_attendance_0".equals(tag)) {
            return new ActivityEmployeeAttendanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee_attendance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACEPUNCHTHECLOCK: {
          if ("layout/activity_face_punch_the_clock_0".equals(tag)) {
            return new ActivityFacePunchTheClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_punch_the_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLYRECORD: {
          if ("layout/activity_fly_record_0".equals(tag)) {
            return new ActivityFlyRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fly_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYRECORD: {
          if ("layout/activity_history_record_0".equals(tag)) {
            return new ActivityHistoryRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYRECORDDAYITEM: {
          if ("layout/activity_history_record_day_item_0".equals(tag)) {
            return new ActivityHistoryRecordDayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_record_day_item is invalid. Received: " + tag);
        }
        // Trace: R.layout.activity_login maps to 24, and a view tagged "layout/activity_login_0"
        // yields a new ActivityLoginBindingImpl. A view tagged "layout/activity_login_1" or
        // "layout/activity_register_0" throws instead, because the comparison is exact.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLONGTERMEMPLOYEEMANAGEMENT: {
          if ("layout/activity_long_term_employee_management_0".equals(tag)) {
            return new ActivityLongTermEmployeeManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_long_term_employee_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLONGTERMEMPLOYEEMANAGEMENTITEM: {
          if ("layout/activity_long_term_employee_management_item_0".equals(tag)) {
            return new ActivityLongTermEmployeeManagementItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_long_term_employee_management_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREALARMITEM: {
          if ("layout/activity_more_alarm_item_0".equals(tag)) {
            return new ActivityMoreAlarmItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_alarm_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREGROWMONITOR: {
          if ("layout/activity_more_grow_monitor_0".equals(tag)) {
            return new ActivityMoreGrowMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_grow_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDEMAND: {
          if ("layout/activity_my_demand_0".equals(tag)) {
            return new ActivityMyDemandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_demand is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSUPPLY: {
          if ("layout/activity_my_supply_0".equals(tag)) {
            return new ActivityMySupplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_supply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFO: {
          if ("layout/activity_personal_info_0".equals(tag)) {
            return new ActivityPersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENSORDETAIL: {
          if ("layout/activity_sensor_detail_0".equals(tag)) {
            return new ActivitySensorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sensor_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLYDEMAND: {
          if ("layout/activity_supply_demand_0".equals(tag)) {
            return new ActivitySupplyDemandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supply_demand is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLYDEMANDINFO: {
          if ("layout/activity_supply_demand_info_0".equals(tag)) {
            return new ActivitySupplyDemandInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supply_demand_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMINALCONTROL: {
          if ("layout/activity_terminal_control_0".equals(tag)) {
            return new ActivityTerminalControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terminal_control is invalid. Received: " + tag);
        }
        // The two controller layouts differ only in their trailing digit, and each case checks its
        // own full tag. A view carrying controller1's tag but passed with controller2's layoutId
        // is therefore rejected, not bound with the wrong class.
        case  LAYOUT_ACTIVITYWATERFERTILIZERMACHINECONTROLLER1: {
          if ("layout/activity_water_fertilizer_machine_controller1_0".equals(tag)) {
            return new ActivityWaterFertilizerMachineController1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_water_fertilizer_machine_controller1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATERFERTILIZERMACHINECONTROLLER2: {
          if ("layout/activity_water_fertilizer_machine_controller2_0".equals(tag)) {
            return new ActivityWaterFertilizerMachineController2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_water_fertilizer_machine_controller2 is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same tag scheme as the activity layouts. The mapper makes no
        // distinction by prefix, only by the exact layout name.
        case  LAYOUT_FRAGMENTCONTROLCENTER: {
          if ("layout/fragment_control_center_0".equals(tag)) {
            return new FragmentControlCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_control_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMANDINFO: {
          if ("layout/fragment_demand_info_0".equals(tag)) {
            return new FragmentDemandInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demand_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMANDINFOITEM: {
          if ("layout/fragment_demand_info_item_0".equals(tag)) {
            return new FragmentDemandInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demand_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYRECORD: {
          if ("layout/fragment_history_record_0".equals(tag)) {
            return new FragmentHistoryRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYRECORDITEM: {
          if ("layout/fragment_history_record_item_0".equals(tag)) {
            return new FragmentHistoryRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME2: {
          if ("layout/fragment_home2_0".equals(tag)) {
            return new FragmentHome2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONITOR: {
          if ("layout/fragment_monitor_0".equals(tag)) {
            return new FragmentMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONAL: {
          if ("layout/fragment_personal_0".equals(tag)) {
            return new FragmentPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPPLYINFO: {
          if ("layout/fragment_supply_info_0".equals(tag)) {
            return new FragmentSupplyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_supply_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPPLYINFOITEM: {
          if ("layout/fragment_supply_info_item_0".equals(tag)) {
            return new FragmentSupplyInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_supply_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODAYRECORD: {
          if ("layout/fragment_today_record_0".equals(tag)) {
            return new FragmentTodayRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_today_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTODAYRECORDITEM: {
          if ("layout/fragment_today_record_item_0".equals(tag)) {
            return new FragmentTodayRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_today_record_item is invalid. Received: " + tag);
        }
        // For names starting with layout_, the tag reads "layout/layout_..._0", so the word
        // appears twice. A tag that drops the name's own prefix fails the comparison.
        case  LAYOUT_LAYOUTGROWMONITOR: {
          if ("layout/layout_grow_monitor_0".equals(tag)) {
            return new LayoutGrowMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_grow_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEGROWINFOCONTAINER: {
          if ("layout/layout_home_grow_info_container_0".equals(tag)) {
            return new LayoutHomeGrowInfoContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_grow_info_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPPLYDEMANDITEM: {
          if ("layout/layout_supply_demand_item_0".equals(tag)) {
            return new LayoutSupplyDemandItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_supply_demand_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPPLYDEMANDITEMFORACTIVITY: {
          if ("layout/layout_supply_demand_item_for_activity_0".equals(tag)) {
            return new LayoutSupplyDemandItemForActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_supply_demand_item_for_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPPLYDEMANDLISTITEM: {
          if ("layout/layout_supply_demand_list_item_0".equals(tag)) {
            return new LayoutSupplyDemandListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_supply_demand_list_item is invalid. Received: " + tag);
        }
        // This is the last case. A new layout needs its own case here, plus a constant, an import,
        // a put in the static block and an entry in InnerLayoutIdLookup, or one of the two lookup
        // directions will miss it.
        case  LAYOUT_LAYOUTSUPPLYPUBLISHITEM: {
          if ("layout/layout_supply_publish_item_0".equals(tag)) {
            return new LayoutSupplyPublishItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_supply_publish_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not found in INTERNAL_LAYOUT_ID_LOOKUP, since each of the 57
    // local numbers has a case that returns or throws.
    return null;
  }

  /**
   * Variant that takes an array of views for one layoutId. It returns null on every path that does
   * not throw. It checks the array, reduces layoutId to a local number as above, and for a
   * registered layout requires a tag on the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, giving 0 for a layoutId not registered in the static
    // block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a registered layout brings in the tag requirement; for any other layoutId the array's
    // contents are never read.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, an untagged first view for a registered layout raises an
        // exception rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unregistered layouts and also for registered ones whose first view is tagged, so
    // the caller receives null in both cases.
    return null;
  }

  /**
   * Reverse lookup from a tag string to the layout value, using the map in InnerLayoutIdLookup. It
   * accepts the same 57 strings that the tag checks in getDataBinder compare against.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, and 0 is also the result for any tag the map
    // does not hold.
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so an unknown tag gives null here rather than an exception.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so an unknown tag such as
    // "layout/activity_login_1" returns 0 instead of throwing NullPointerException.
    // "layout/activity_login_0" returns R.layout.activity_login.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a small integer to the name it was registered under in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so only 0, 1 and 2 give a name. Any other
    // id, such as 3 or -1, yields null, and callers must expect it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies the further mappers this one depends on. The list has one element, a mapper from the
   * baseAdapters package, and a new list and a new instance are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full package name because its simple name is the same as this class's; an
    // import would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table behind convertBrIdToString. As a nested static class, it runs its initializer
   * on first access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys are dense from 0, and 3 is only the starting capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Each key maps to one name. A new entry needs a key not already used here, since a second
      // put with the same key replaces the first name.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "fragment");
    }
  }

  /**
   * Holds the map behind getLayoutId, filled on the first call that reads sKeys. It must list the
   * same tag strings the switch in getDataBinder compares against. Otherwise a layout could be
   * bound by its tag yet not found by getLayoutId, or the other way round.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A starting capacity of 57 matches the entry count. HashMap grows as needed, so this value
     * affects only resizing, not which lookups succeed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // Each key is the exact tag string, including the "layout/" prefix and the "_0" suffix. A
      // key missing either part would never match a tag that getDataBinder accepts.
      sKeys.put("layout/activity_app_version_update_0", R.layout.activity_app_version_update);
      sKeys.put("layout/activity_attendance_record_0", R.layout.activity_attendance_record);
      sKeys.put("layout/activity_attendance_record_abnormal_0", R.layout.activity_attendance_record_abnormal);
      sKeys.put("layout/activity_attendance_setting_0", R.layout.activity_attendance_setting);
      sKeys.put("layout/activity_attendance_setting_item_0", R.layout.activity_attendance_setting_item);
      sKeys.put("layout/activity_authenticate_0", R.layout.activity_authenticate);
      sKeys.put("layout/activity_authenticate_company_0", R.layout.activity_authenticate_company);
      sKeys.put("layout/activity_authenticate_personal_0", R.layout.activity_authenticate_personal);
      sKeys.put("layout/activity_black_list_0", R.layout.activity_black_list);
      sKeys.put("layout/activity_black_list_item_0", R.layout.activity_black_list_item);
      sKeys.put("layout/activity_drone_0", R.layout.activity_drone);
      sKeys.put("layout/activity_drone_notice_0", R.layout.activity_drone_notice);
      sKeys.put("layout/activity_edit_avatar_0", R.layout.activity_edit_avatar);
      sKeys.put("layout/activity_edit_employee_0", R.layout.activity_edit_employee);
      sKeys.put("layout/activity_edit_nickname_0", R.layout.activity_edit_nickname);
      sKeys.put("layout/activity_edit_password_0", R.layout.activity_edit_password);
      sKeys.put("layout/activity_edit_sex_0", R.layout.activity_edit_sex);
      sKeys.put("layout/activity_electronic_fence_0", R.layout.activity_electronic_fence);
      sKeys.put("layout/activity_employee_attendance_0", R.layout.activity_employee_attendance);
      sKeys.put("layout/activity_face_punch_the_clock_0", R.layout.activity_face_punch_the_clock);
      sKeys.put("layout/activity_fly_record_0", R.layout.activity_fly_record);
      sKeys.put("layout/activity_history_record_0", R.layout.activity_history_record);
      sKeys.put("layout/activity_history_record_day_item_0", R.layout.activity_history_record_day_item);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_long_term_employee_management_0", R.layout.activity_long_term_employee_management);
      sKeys.put("layout/activity_long_term_employee_management_item_0", R.layout.activity_long_term_employee_management_item);
      sKeys.put("layout/activity_more_alarm_item_0", R.layout.activity_more_alarm_item);
      sKeys.put("layout/activity_more_grow_monitor_0", R.layout.activity_more_grow_monitor);
      sKeys.put("layout/activity_my_demand_0", R.layout.activity_my_demand);
      sKeys.put("layout/activity_my_supply_0", R.layout.activity_my_supply);
      sKeys.put("layout/activity_personal_info_0", R.layout.activity_personal_info);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_sensor_detail_0", R.layout.activity_sensor_detail);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_supply_demand_0", R.layout.activity_supply_demand);
      sKeys.put("layout/activity_supply_demand_info_0", R.layout.activity_supply_demand_info);
      sKeys.put("layout/activity_terminal_control_0", R.layout.activity_terminal_control);
      // The two controller layouts need distinct keys, since a repeated key would let the later
      // put overwrite the earlier value.
      sKeys.put("layout/activity_water_fertilizer_machine_controller1_0", R.layout.activity_water_fertilizer_machine_controller1);
      sKeys.put("layout/activity_water_fertilizer_machine_controller2_0", R.layout.activity_water_fertilizer_machine_controller2);
      sKeys.put("layout/fragment_control_center_0", R.layout.fragment_control_center);
      sKeys.put("layout/fragment_demand_info_0", R.layout.fragment_demand_info);
      sKeys.put("layout/fragment_demand_info_item_0", R.layout.fragment_demand_info_item);
      sKeys.put("layout/fragment_history_record_0", R.layout.fragment_history_record);
      sKeys.put("layout/fragment_history_record_item_0", R.layout.fragment_history_record_item);
      sKeys.put("layout/fragment_home2_0", R.layout.fragment_home2);
      sKeys.put("layout/fragment_monitor_0", R.layout.fragment_monitor);
      sKeys.put("layout/fragment_personal_0", R.layout.fragment_personal);
      sKeys.put("layout/fragment_supply_info_0", R.layout.fragment_supply_info);
      sKeys.put("layout/fragment_supply_info_item_0", R.layout.fragment_supply_info_item);
      sKeys.put("layout/fragment_today_record_0", R.layout.fragment_today_record);
      sKeys.put("layout/fragment_today_record_item_0", R.layout.fragment_today_record_item);
      sKeys.put("layout/layout_grow_monitor_0", R.layout.layout_grow_monitor);
      sKeys.put("layout/layout_home_grow_info_container_0", R.layout.layout_home_grow_info_container);
      sKeys.put("layout/layout_supply_demand_item_0", R.layout.layout_supply_demand_item);
      sKeys.put("layout/layout_supply_demand_item_for_activity_0", R.layout.layout_supply_demand_item_for_activity);
      sKeys.put("layout/layout_supply_demand_list_item_0", R.layout.layout_supply_demand_list_item);
      // This is the last of the 57 entries. Its tag string and layout value must match the
      // LAYOUT_LAYOUTSUPPLYPUBLISHITEM case in getDataBinder.
      sKeys.put("layout/layout_supply_publish_item_0", R.layout.layout_supply_publish_item);
    }
  }
}

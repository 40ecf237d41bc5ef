/*
 * Collects the server base URLs and endpoint paths as string constants. Because they are
 * compile-time constants, ServerApi can use the paths in its Retrofit annotations, and each path
 * resolves against the base URL given to HttpRequestClient.getInstance. The BASE_URL_* entries are
 * such base URLs, and each HOST_NAME_* repeats the host and port of its matching base URL without
 * a scheme. The remaining complete addresses point at whole pages rather than API paths.
 */
package com.talmevio.location.http;

/**
 * Fields of an interface are implicitly public, static and final, so each entry is a constant that
 * can go wherever a compile-time String is required.
 */
public interface Urls {

    /**
     * Unlike the other base URLs, this one ends in a slash; a path with a leading slash still
     * resolves from the host root either way.
     */
    String fragment_erp = "http://203.0.113.20:8033/";
    String BASE_URL_WD = "http://203.0.113.20:8083";

    /**
     * Repeats the host and port of BASE_URL_WD as a separate literal, so changing one does not
     * change the other.
     */
    String HOST_NAME_WD = "203.0.113.20:8083";

    String BASE_URL_3 = "http://203.0.113.10:8077";

    /**
     * BASE_URL_2 and BASE_URL_4 hold the same address, and so do HOST_NAME_2 and HOST_NAME_4.
     */
    String BASE_URL_2 = "https://www.agriplatform.example:8030";
    String HOST_NAME_2 = "www.agriplatform.example:8030";

    /**
     * When the talmevio.server property is set, getInstance swaps this host but keeps the explicit
     * port.
     */
    String BASE_URL = "https://www.agriplatform.example:8029";
    String HOST_NAME = "www.agriplatform.example:8029";
    String home_warehouse = "http://web.agriplatform.example/ZWCC/";
    /**
     * Paths beginning with a slash are resolved by Retrofit from the root of the base URL's host.
     */
    String getCameraToken ="/video/settoken_android";
    String getSensorType = "/sensor/eqtype";

    String getSensorInfo = "/sensor/eqDataNow";
    String getSensorHistory = "/sensor/eqData";
    String getSensorSettingInfo = "/sensor/thresholdinf";

    String setSensorSettingInfo = "/sensor/setthreshold";

    String getSensorAlarmInfo = "/sensor/eqAlertData";
    String getWaterFertilizerInfo="/mqttwater/info";

    String controlWaterFertilizerMachine="/mqttwater/publishTopic";


    String getCompanyAuthenticateInfo = "/webapp/supply/getComInfo";
    String getSupplyInfo = "/webapp/supply/getSupplyList";

    String getLatestSupplyInfo  = "/panel/home/getDemandData";

    String uploadCompanyInfo = "/webapp/supply/addComIfInfo";

    String uploadSupply = "/webapp/supply/addSupplyInfo";

    String supplyDelete = "/webapp/supply/delSupplyInfo";


    String addDevice = "/app-video/Add-device";
    String addDeviceVerifyCode = "/api/lapp/device/encrypt/off";
    String joinCompany = "/webapp/user/enterCom";
    String addGroup = "/app-video-group/Add-devicegroup";
    String transferGroup = "/app-video/Tran-devicegroup";
    String sortNVRCamera = "/app-video/Order-device";
    /**
     * Without a leading slash Retrofit resolves this relative to the base URL's path, which equals
     * the root only while that base URL has no path of its own.
     */
    String addSerialNumber = "app-video/Supple-device";
    String remaneDeviceUrl = "/video/Update-Name";
    String deleteDevice = "/app-video/Del-device";


    String getPersonalAuthenticateInfo = "/webapp/demand/getCertIfInfo";
    String getDemandInfo = "/webapp/demand/getDemandList";
    String demandDelete = "/webapp/demand/delDemandInfo";

    String getWorkOrderList="/webapp/work-order/getWorkOrderList";  //电子工单列表
    String addWorkOrder="/webapp/work-start/addWorkOrder";        //添加启动工单
    /**
     * uploadImage and uploadImage2 hold the same path, so the two ServerApi upload methods reach
     * the same endpoint.
     */
    String uploadImage = "/file/upload/addPic"; //上传图片的接口
    String getProductList = "/webapp/work-start/getProdByPlaceStartedList";
    String getTraceability4PlaceList = "/webapp/home/getProdsTemList";  //产品追溯列表
    String getParkById="/webapp/work-order/getUserByParkId";
    String uploadImage2 = "/file/upload/addPic"; //上传图片的接口
    String getWareListByComId = "/webapp/work-order/getWareByComId";

    String uploadPersonalInfo = "/webapp/demand/addCertIfInfo";

    String uploadDemand = "/webapp/demand/addDemandInfo";

    String getPatrolRecord = "/panel/place/getTwoData";
    /**
     * Like addSerialNumber, this has no leading slash and so resolves relative to the base URL's
     * path.
     */
    String addPatrolRecord = "panel/gr-fairy/addPatrolPlace";



    String HOST_NAME_3 = "203.0.113.10:8077";

    String BASE_URL_4 = "https://www.agriplatform.example:8030";
    String HOST_NAME_4 = "www.agriplatform.example:8030";

    String getDronePageInfo = "/Usv/index";
    String getDroneNotice = "/Usv/newsget";
    String getDroneFlyRecord = "/Usv/flyvideo";
    String getDroneList = "/Usv/uavlist";

    String getWaypointTask = "/Usv/flywayget";

    String BASE_URL_5 = "http://203.0.113.10:8032";
    String HOST_NAME_5 = "203.0.113.10:8032";

    /**
     * Has no port, so when the talmevio.server override applies, getInstance fills in 8080.
     */
    String BASE_URL_6 = "https://open.ys7.com";
    String HOST_NAME_6 = "open.ys7.com";

    /**
     * Complete page addresses that need no base URL, unlike the API paths.
     */
    String home_news = "http://web.agriplatform.example/other/myapp/index/news/index.html";
    String home_community = "http://web.agriplatform.example/other/myapp/index/dynamic/index.html";
    String home_encyclopedia = "http://web.agriplatform.example/other/myapp/index/pest/tableList.html";


    String personal_workOrder = "http://web.agriplatform.example/Workorderlist/app-html";
    String personal_inWarehouse = "http://web.agriplatform.example/Submit/appy/Warehousing.html";
    String personal_outWarehouse = "http://web.agriplatform.example/Submit/appy/Delivery.html";
    String personal_inventory = "http://web.agriplatform.example/checkpro/view/dialogWare.html";
    String personal_exchange = "http://web.agriplatform.example/Submit/appy/Adjustment.html";

    String personal_smart_control = "http://web.agriplatform.example/zhineng/view/";

    /**
     * A complete address with its own port, outside the base URL constants above.
     */
    String personal_robot = "http://203.0.113.20:8032/robot/robot.html";


    String getHomeInfo1 = "/webapp/home/parkLists";
    String getHomeInfo2 = "/webapp/home/parkListsSecond";

    String getDeviceByWarehousId = "/video/warevideo";
    String getDeviceFunction = "/api/lotscene/getDeviceFunctions";

    String getRollMachineState = "/api/lotscene-zongheng/getStatus";    //获取打滚机状态
    String controlRollMachine = "/api/lotscene-zongheng/actionFunctionCall";

    String  getTraceabilityList="/panel/sy-prod/getProdList";
    String  getTraceabilityDetail="/panel/sy-prod/getProdSyDataList";



    String getDeviceListByComId = "/video/UserVideoRole-Android";
    /**
     * Shared by both controlDevice overloads in ServerApi, which differ only in the query
     * parameters they send.
     */
    String controlDevice = "/api/lotscene/actionFunctionCall";

    String getDeviceOnlineStatue = "/api/lotscene/getDeviceData";
    String getDeviceStatue = "/api/lotscene/apiFunctionCall";
    String getTuYaSensorHistory = "/api/lotscene/getSensorHistory";

    /**
     * ServerApi calls this with POST, although it passes only query parameters.
     */
    String getTerminal = "/android/screen/SolenoidValve";

    String getAppVersion = "/webapp/home/getSnVersion";

    String login = "/webapp/user/login";
    String logoff = "/webapp/user/logout";
    String register = "/webapp/user/register";
    String sendSms = "/webapp/user/sendMessage";
    String updateUserInfo = "/webapp/user/upUserInfo";
    String updatePassword = "/webapp/user/upUserSMSUpDto";

    String getElectoonicFence = "/peoface/elfence/getElAlarm";
    String moreAlarm = "/peoface/alarm/getAlarmDataToday";
    String attendanceRecord = "/peoface/peo/getAttendWorkList";

    String abnormalRecord = "/peoface/abattend/getAbAttendTodayList";

    String getLongTermEmployee = "/peoface/peo/getLongWorkList";

    String attendanceSetting = "/peoface/shift/upAddAttendInfo";

    String getAttendanceSetting = "/peoface/shift/getShiftDataInfoList";

    String facePunchTheClock = "/peoface/attend/punchClock";

    String getAttendanceHome = "/peoface/attendother/getAttendPanel";

    String historyRecord = "/peoface/peo/getPersonalAttendList";

    String addCamera = "/peoface/elfence/upCameraInfo";
    String getBlackList = "/peoface/peo/getBlackWorkList";

    String editEmployeeInfo = "/peoface/peo/setStaffInfo";
}

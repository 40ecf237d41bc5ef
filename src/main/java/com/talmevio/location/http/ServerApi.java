/*
 * Declares the HTTP endpoints the app calls as Retrofit methods; Retrofit builds the
 * implementation inside HttpRequestClient, so a caller gets it from getInstance and runs the
 * returned Call either synchronously or with enqueue. Every endpoint answers with a
 * Call<JsonObject> that the client's Gson converter fills from the response body, so callers read
 * fields out by name. Paths are Urls constants resolved against the base URL the owning client was
 * built with, so an endpoint on another host needs a client built for that host.
 */
package com.talmevio.location.http;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ServerApi {


    /**
     * Primitive int query values are always appended, 0 included, because Retrofit drops a query
     * parameter only when its value is null; this holds for every int parameter below.
     */
    @GET(Urls.getAppVersion)
    Call<JsonObject> getAppVersion(@Query("type") int type);

    /**
     * JsonObject bodies are written as JSON by the Gson converter, with the caller supplying every
     * field.
     */
    @PUT(Urls.updatePassword)
    Call<JsonObject> updatePassword(@Body JsonObject body);



    @POST(Urls.sendSms)
    Call<JsonObject> sendSms(@Body JsonObject body);
    @POST(Urls.login)
    Call<JsonObject> login(@Body JsonObject body);
    @POST(Urls.logoff)
    Call<JsonObject> logoff(@Body JsonObject body);

    @POST(Urls.register)
    Call<JsonObject> register(@Body JsonObject body);

    @GET(Urls.getHomeInfo2)
    Call<JsonObject> getHomeInfo2(@Query("parkId") int parkId,@Query("placeId") int placeId);

    @GET(Urls.getCameraToken)
    Call<JsonObject> getYsyToken(@Query("comId") int comId);

    @GET(Urls.getHomeInfo1)
    Call<JsonObject> getHomeInfo1(@Query("comId") int comId);



    @PUT(Urls.updateUserInfo)
    Call<JsonObject> updateUserInfo(@Body JsonObject body);


    /**
     * Each part in the list becomes one section of the multipart body; an empty list makes the
     * request fail to build, because OkHttp requires at least one part.
     */
    @Multipart
    @POST(Urls.uploadImage)
    Call<JsonObject> uploadImage(@Part List<MultipartBody.Part> part);

    /**
     * Urls gives uploadImage2 the same path as uploadImage, so both methods reach one endpoint.
     */
    @Multipart
    @POST(Urls.uploadImage2)
    Call<JsonObject> uploadImage2(@Part List<MultipartBody.Part> part);

    /**
     * These drone reads are POSTs, with the filter carried in the JSON body instead of the query.
     */
    @POST(Urls.getDroneList)
    Call<JsonObject> getDroneList(@Body JsonObject body);


    @POST(Urls.getDroneFlyRecord)
    Call<JsonObject> getDroneFlyRecord(@Body JsonObject body);
    @POST(Urls.getDroneNotice)
    Call<JsonObject> getDroneNotice(@Body JsonObject body);

    @POST(Urls.getDronePageInfo)
    Call<JsonObject> getDronePageInfo(@Body JsonObject body);


    /**
     * Returns the whole list for one place; the paged variant with a state filter is
     * getTraceabilityList below.
     */
    @GET(Urls.getTraceability4PlaceList)
    Call<JsonObject> getTraceability4PlaceList(@Query("placeId") int id);


    //获取产品追溯数据
    @GET(Urls.getTraceabilityList)
    Call<JsonObject> getTraceabilityList(@Query("placeId") int placeId,
                                         @Query("state") int state,
                                         @Query("pageNum") int page,
                                         @Query("pageSize") int pageSize);
    /**
     * A null code drops the parameter from the URL instead of sending an empty value.
     */
    @GET(Urls.getTraceabilityDetail)
    Call<JsonObject> getTraceabilityDetail(@Query("code") String code);




    @GET(Urls.getPatrolRecord)
    Call<JsonObject> getPatrolRecord(@Query("placeId") int placeId,
                                     @Query("pageNum") int page,
                                     @Query("pageSize") int pageSize);


    @POST(Urls.addPatrolRecord)
    Call<JsonObject> addPatrolRecord(@Body JsonObject body);



    @GET(Urls.getSensorType)
    Call<JsonObject> getSensorType();

    @GET(Urls.getSensorInfo)
    Call<JsonObject> getSensorInfo(@Query("placeId") int placeId);

    /**
     * Times are sent as strings, exactly as the caller formats them, while getTuYaSensorHistory
     * below takes ints.
     */
    @GET(Urls.getSensorHistory)
    Call<JsonObject> getSensorHistory(@Query("placeId") int placeId,
                                      @Query("startTime") String startTime,
                                      @Query("endTime") String endTime);


    /**
     * codes is a single query value, so the caller must join any list of codes into one string
     * before passing it.
     */
    @GET(Urls.getTuYaSensorHistory)
    Call<JsonObject> getTuYaSensorHistory(@Query("placeId") int placeId,
                                          @Query("codes") String codes,
                                          @Query("startTime") int startTime,
                                          @Query("endTime") int endTime);



    /**
     * A POST that carries only query parameters, so Retrofit sends an empty body; the key here is
     * spelled parkid in lower case, unlike parkId elsewhere.
     */
    @POST(Urls.getTerminal)
    Call<JsonObject> getTerminal(@Query("parkid") int parkid,
                                 @Query("type") int type);

    @GET(Urls.getDeviceOnlineStatue)
    Call<JsonObject> getDeviceOnlineStatue(@Query("equipmentId") String equipmentId,@Query("type") int type);


    @GET(Urls.getDeviceFunction)
    Call<JsonObject> getDeviceFunction(@Query("channel") String channel,@Query("equipmentId") int equipmentId,@Query("type") int type);


    /**
     * Both controlDevice overloads share one path: this one adds time and task, the next sends
     * only bindingId and equipmentId, and the overload called decides which query set goes out.
     */
    @GET(Urls.controlDevice)
    Call<JsonObject> controlDevice(@Query("bindingId") int bindingId,
                              @Query("equipmentId") int equipmentId,
                              @Query("time") int time,
                              @Query("task") String task);

    @GET(Urls.controlDevice)
    Call<JsonObject> controlDevice(@Query("bindingId") int bindingId,
                              @Query("equipmentId") int equipmentId);



    @GET(Urls.getDeviceStatue)
    Call<JsonObject> getDeviceStatue(@Query("bindingId") int bindingId,
                                @Query("equipmentId") int equipmentId);


    @GET(Urls.getDeviceListByComId)
    Call<JsonObject> getDeviceListByComId(@Query("comId") int comId);

    /**
     * paramValue is an Object, so Retrofit sends its toString form, for example an Integer 5 as 5
     * and a Boolean true as true, and omits the parameter when it is null.
     */
    @POST(Urls.controlWaterFertilizerMachine)
    Call<JsonObject> controlWaterFertilizerMachine(@Query("deviceId") int deviceId,
                                                   @Query("paramName") String paramName,
                                                   @Query("paramValue") Object paramValue);

    /**
     * Only the annotation strings reach the server, so the lower-case placeid key matters here,
     * not the Java parameter name.
     */
    @GET(Urls.getWaterFertilizerInfo)
    Call<JsonObject> getWaterFertilizerInfo(@Query("placeid") int placeId);

    /**
     * Java parameter names differ from the query keys: index goes out as
     * switchIdentificationSymbol and state as switchingQuantity, so renaming the parameters is
     * harmless but changing the annotation strings is not.
     */
    @GET(Urls.controlRollMachine)
    Call<JsonObject> controlRollMachine(@Query("switchIdentificationSymbol") String index,
                                        @Query("switchingQuantity") int state,
                                        @Query("time") int time);



    /**
     * The access token is passed in the URL, and the interceptor still adds an Authorization
     * header whenever a login token is stored.
     */
    @POST(Urls.addDeviceVerifyCode)
    Call<JsonObject> addDeviceVerifyCode(@Query("accessToken") String token,@Query("deviceSerial") String deviceSerial,@Query("validateCode") String code);

    /**
     * FormUrlEncoded turns id into a form field in the PUT body, for example id=7, instead of a
     * query parameter.
     */
    @FormUrlEncoded
    @PUT(Urls.supplyDelete)
    Call<JsonObject> supplyDelete(@Field("id") int id);

    @FormUrlEncoded
    @PUT(Urls.demandDelete)
    Call<JsonObject> demandDelete(@Field("id") int id);


    @POST(Urls.uploadCompanyInfo)
    Call<JsonObject> uploadCompanyInfo(@Body JsonObject body);

    @POST(Urls.addDevice)
    Call<JsonObject> addDevice(@Body JsonObject body);

    @POST(Urls.joinCompany)
    Call<JsonObject> joinCompany(@Body JsonObject body);

    @POST(Urls.addGroup)
    Call<JsonObject> addGroup(@Body JsonObject body);

    @PUT(Urls.transferGroup)
    Call<JsonObject> transferGroup(@Body JsonObject body);

    @PUT(Urls.sortNVRCamera)
    Call<JsonObject> sortNVRCamera(@Body JsonObject body);

    @POST(Urls.addSerialNumber)
    Call<JsonObject> addSerialNumber(@Body JsonObject body);

    @PUT(Urls.remaneDeviceUrl)
    Call<JsonObject> remaneDevice(@Body JsonObject body);

    @POST(Urls.deleteDevice)
    Call<JsonObject> deleteDevice(@Body JsonObject body);

    @GET(Urls.getCompanyAuthenticateInfo)
    Call<JsonObject> getCompanyAuthenticateInfo();

    /**
     * getSupplyInfo is overloaded onto two paths: these four arguments go to getSupplyInfo, while
     * the next three-argument form goes to getLatestSupplyInfo and takes page, size and type in
     * that order.
     */
    @GET(Urls.getSupplyInfo)
    Call<JsonObject> getSupplyInfo(@Query("searchtermsint") String searchtermsint,
                                   @Query("type") int type,
                                   @Query("pageNum") int page,
                                   @Query("pageSize") int pageSize);

    @GET(Urls.getLatestSupplyInfo)
    Call<JsonObject> getSupplyInfo(@Query("pageNum") int page,
                                   @Query("pageSize") int pageSize,
                                   @Query("type") int type);


    @GET(Urls.getPersonalAuthenticateInfo)
    Call<JsonObject> getPersonalAuthenticateInfo();


    @GET(Urls.getDemandInfo)
    Call<JsonObject> getDemandInfo(@Query("searchtermsint") String searchtermsint,
                                   @Query("type") int type,
                                   @Query("pageNum") int page,
                                   @Query("pageSize") int pageSize);


    @POST(Urls.uploadPersonalInfo)
    Call<JsonObject> uploadPersonalInfo(@Body JsonObject body);

    @POST(Urls.uploadDemand)
    Call<JsonObject> uploadDemand(@Body JsonObject body);

    @POST(Urls.uploadSupply)
    Call<JsonObject> uploadSupply(@Body JsonObject body);

    @GET(Urls.getElectoonicFence)
    Call<JsonObject> getElectoonicFence(@Query("parkId") int parkId);

    @GET(Urls.moreAlarm)
    Call<JsonObject> moreAlarm(@Query("parkId") int parkId,
                               @Query("pageNum") int page,
                               @Query("pageSize") int pageSize);

    @POST(Urls.addCamera)
    Call<JsonObject> addCamera(@Body JsonObject body);


    @GET(Urls.attendanceRecord)
    Call<JsonObject> attendanceRecord(@Query("name") String name,
                               @Query("pageNum") int page,
                               @Query("pageSize") int pageSize,
                               @Query("parkId") int parkId,
                               @Query("type") int type,
                               @Query("workType") int workType);

    @GET(Urls.getAttendanceSetting)
    Call<JsonObject> getAttendanceSetting(@Query("parkId") int parkId);

    @GET(Urls.getAttendanceHome)
    Call<JsonObject> getAttendanceHome(@Query("parkId") int parkId);

    /**
     * parkId travels in the query, and the fastjson JSONArray body is a List, so the Gson
     * converter writes it as a JSON array.
     */
    @PUT(Urls.attendanceSetting)
    Call<JsonObject> attendanceSetting(@Query("parkId") int parkId,@Body JSONArray jsonArray);

    @POST(Urls.facePunchTheClock)
    Call<JsonObject> facePunchTheClock(@Body JsonObject body);


    @GET(Urls.abnormalRecord)
    Call<JsonObject> abnormalRecord(@Query("name") String name,
                                    @Query("parkId") int parkId,
                                      @Query("workType") int workType,
                                      @Query("pageNum") int page,
                                      @Query("pageSize") int pageSize
    );


    @GET(Urls.getLongTermEmployee)
    Call<JsonObject> getLongTermEmployee(@Query("name") String name,
                                    @Query("parkId") int parkId,
                                    @Query("pageNum") int page,
                                    @Query("pageSize") int pageSize
    );

    @GET(Urls.getBlackList)
    Call<JsonObject> getBlackList(@Query("name") String name,
                                         @Query("parkId") int parkId,
                                         @Query("pageNum") int page,
                                         @Query("pageSize") int pageSize);

    @GET(Urls.historyRecord)
    Call<JsonObject> historyRecord(@Query("id") int parkId,
                                         @Query("parkId") int id,
                                         @Query("startTime") int start,
                                         @Query("endTime") int end,
                                         @Query("pageNum") int page,
                                         @Query("pageSize") int pageSize);


    @POST(Urls.editEmployeeInfo)
    Call<JsonObject> editEmployeeInfo(@Body JsonObject body);
}

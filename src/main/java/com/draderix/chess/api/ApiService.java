/*
 * Declares the server's POST endpoints for Retrofit, and Api.getDefault turns this interface into
 * a working client. Every path is relative, so it resolves against the base URL of the instance it
 * is called on: AppConstant.BASE_URL plus "api/" for most host types, or "open/" for host type 3.
 * Each call returns an RxJava Observable that Gson fills with one of three reply shapes:
 * BaseDataListBean for one object, BaseWordListBean for a list of materials, or BaseDataStringBean
 * for plain text.
 */
package com.draderix.chess.api;

import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseDataStringBean;
import com.draderix.chess.bean.BaseWordListBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The server's endpoints. Each takes the cache-control header and a JSON body.
 */
public interface ApiService {

    /**
     * The Cache-Control value is sent as given, and Api.getCacheControl supplies "no-cache". The
     * Gson converter turns the map into the JSON body, so its keys become the body's field names.
     */
    @POST("game/activeInfo")
    Observable<BaseDataListBean> getActiveInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("game/upRank")
    Observable<BaseDataListBean> getUpRank(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("game/thisRank")
    Observable<BaseDataListBean> getThisRank(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    /**
     * Unlike the other rank calls, this one is read as a list (BaseWordListBean). Its rows
     * therefore become OfficeDataBean, and only the JSON fields whose names match that class are
     * filled.
     */
    @POST("game/allRank")
    Observable<BaseWordListBean> getAllRank(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    /**
     * Through RxJavaCallAdapterFactory the request is sent only once the returned Observable is
     * subscribed; building the call alone sends nothing.
     */
    @POST("app/install")
    Observable<BaseWordListBean> putApplicationInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("app/update")
    Observable<BaseDataListBean> getAppUpdateInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("material/homeList")
    Observable<BaseWordListBean> getOfficeHomeList(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("material/moreList")
    Observable<BaseWordListBean> getOfficeMoreList(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("material/imageList")
    Observable<BaseWordListBean> getImageList(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("material/photoTextList")
    Observable<BaseWordListBean> getPhotoTextList(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("material/detailsList")
    Observable<BaseWordListBean> getOfficeDetailsList(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    /** The config value stored under "configKey". */
    @POST("config/common")
    Observable<BaseDataListBean> getCommonUpdateInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("config/splashAdvert")
    Observable<BaseDataListBean> getSplashAdvert(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("pay/status")
    Observable<BaseDataListBean> getPayStatusInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("user/info")
    Observable<BaseDataListBean> getUserInformationInfo(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    /**
     * This is the only endpoint read as BaseDataStringBean: its data is a bare string rather than
     * an object, so getData() returns text.
     */
    @POST("user/sendCode")
    Observable<BaseDataStringBean> getRegisterVerify(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("user/register")
    Observable<BaseDataListBean> getRegister(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    /**
     * The reply's DataBean has a token field among many; Gson fills only the fields present in
     * this reply and leaves the rest null or 0.
     */
    @POST("user/login")
    Observable<BaseDataListBean> getLogin(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("user/logOff")
    Observable<BaseDataListBean> getLoginOffMember(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("user/changePassword")
    Observable<BaseDataListBean> getChangePassword(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("user/question")
    Observable<BaseDataListBean> getQuestion(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("vip/jurisdiction")
    Observable<BaseWordListBean> getVipJurisdiction(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("vip/meals")
    Observable<BaseWordListBean> getPayMeals(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    /**
     * Both pay calls share BaseDataListBean, whose DataBean holds fields such as wxQr and
     * paySwitch; which of them a reply fills depends on what the server sends.
     */
    @POST("pay/ali")
    Observable<BaseDataListBean> getPayForAli(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);

    @POST("pay/wx")
    Observable<BaseDataListBean> getPayForWx(@Header("Cache-Control") String cacheControl, @Body Map<String, Object> requestBody);
}

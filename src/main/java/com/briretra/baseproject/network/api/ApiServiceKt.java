/*
 * Declares Retrofit endpoints as Kotlin suspend functions seen from Java: each method takes a
 * Continuation as its last parameter and returns Object, which is either the finished reply or the
 * coroutine suspension marker. Retrofit recognizes the Continuation parameter and runs the request
 * as a coroutine, so these methods are meant to be called from Kotlin coroutine code rather than
 * directly from Java. Parameter maps hold Object values, which Retrofit turns into strings before
 * putting them in the form body or query string. Every reply here is wrapped in BaseResponse,
 * typed by the data it carries.
 */
package com.briretra.baseproject.network.api;

import kotlin.coroutines.Continuation;

import com.briretra.baseproject.base.BaseResponse;
import com.briretra.baseproject.bean.BannerInfo;
import com.briretra.baseproject.bean.ImagePassInfo;
import com.briretra.baseproject.bean.matting.MattingInfo;
import com.briretra.baseproject.bean.order.CountOrderData;
import com.briretra.baseproject.bean.order.MenuOrderData;
import com.briretra.baseproject.bean.order.OrderData;
import com.briretra.baseproject.bean.order.OrderDetail;
import com.briretra.baseproject.bean.order.OrderListRootBean;
import com.briretra.baseproject.bean.order.OrderPayStatus;
import com.briretra.baseproject.bean.photo.MakeImageInfo;
import com.briretra.baseproject.bean.photo.PhotoConfig;
import com.briretra.baseproject.bean.photo.PhotoTypeRoot;
import com.briretra.baseproject.bean.user.AvatarRoot;
import com.briretra.baseproject.bean.user.ImageToken;
import com.briretra.baseproject.bean.user.User;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiServiceKt {

    /**
     * Values in these maps are converted to their string form, so a number or boolean placed in
     * params is sent as its text; a null key or value makes Retrofit throw before the request is
     * sent.
     */
    @FormUrlEncoded
    @POST(Api.loadOrderInfo)
    public Object loadOrderInfo(
            @FieldMap Map<String, Object> params,
            Continuation<? super BaseResponse<MenuOrderData>> cont
    );

    @FormUrlEncoded
    @POST(Api.loadCountOrderInfo)
    public Object loadCountOrderInfo(
            @FieldMap Map<String, Object> params,
            Continuation<? super BaseResponse<CountOrderData>> cont
    );

    @FormUrlEncoded
    @POST(Api.payCountOrder)
    public Object payCountOrder(
            @FieldMap Map<String, Object> params,
            Continuation<? super BaseResponse<OrderData>> cont
    );

    @FormUrlEncoded
    @POST(Api.loadOrderDetail)
    public Object loadOrderDetail(
            @FieldMap Map<String, Object> params,
            Continuation<? super BaseResponse<OrderDetail>> cont
    );

    /**
     * A GET, so the order parameters go in the URL query.
     */
    @GET(Api.queryOrderStatus)
    public Object queryOrderStatus(
            @QueryMap Map<String, Object> params,
            Continuation<? super BaseResponse<OrderPayStatus>> cont
    );

    @FormUrlEncoded
    @POST(Api.loadPhotoTypeList)
    public Object loadPhotoTypeList(
            @FieldMap Map<String, Object> params,
            Continuation<? super BaseResponse<PhotoTypeRoot>> cont
    );

    @GET(Api.loadPhotoConfig)
    public Object loadPhotoConfig(
            @QueryMap Map<String, Object> params,
            Continuation<? super BaseResponse<PhotoConfig>> cont
    );

    @FormUrlEncoded
    @POST(Api.makeZjImage)
    public Object makeZjImage(
            @FieldMap Map<String, Object> params,
            Continuation<? super BaseResponse<MakeImageInfo>> cont
    );

    @FormUrlEncoded
    @POST(Api.makeFaceBeauty)
    public Object makeFaceBeauty(
            @FieldMap Map<String, Object> params,
            Continuation<? super BaseResponse<MakeImageInfo>> cont
    );

    @FormUrlEncoded
    @POST(Api.changeImageBackColor)
    public Object changeImageBackColor(
            @FieldMap Map<String, Object> params,
            Continuation<? super BaseResponse<MakeImageInfo>> cont
    );

    /**
     * Deletion uses GET with query parameters; BaseResponse<Object> leaves data untyped.
     */
    @GET(Api.deleteOrder)
    public Object deleteOrder(
            @QueryMap Map<String, Object> params,
            Continuation<? super BaseResponse<Object>> cont
    );

    @FormUrlEncoded
    @POST(Api.upLoadZjImageToken)
    public Object upLoadZjImageToken(
            @FieldMap Map<String, Object> params,
            Continuation<? super BaseResponse<ImageToken>> cont
    );

    @GET(Api.loadOrderList)
    public Object loadOrderList(
            @QueryMap Map<String, Object> params,
            Continuation<? super BaseResponse<OrderListRootBean>> cont
    );

    /**
     * The same path is declared in ApiService as an Observable; this suspend form takes
     * Object-valued parameters.
     */
    @GET(Api.loadUserInfo)
    public Object loadUserInfo(
            @QueryMap Map<String, Object> params,
            Continuation<? super BaseResponse<User>> cont
    );

    /**
     * Api.loadServerAvatars is a full URL, so this request goes to a host other than BASE_API.
     */
    @GET(Api.loadServerAvatars)
    public Object loadServerAvatars(
            @QueryMap Map<String, Object> params,
            Continuation<? super BaseResponse<AvatarRoot>> cont
    );

    /**
     * Uses the home banner path; ApiService.loadBannerList reads the same list as an Observable.
     */
    @GET(Api.homeBannerList)
    public Object loadToolBannerList(
            @QueryMap Map<String, Object> params,
            Continuation<? super BaseResponse<List<BannerInfo>>> cont
    );

    /**
     * Posts to the image OCR token path but parses the reply as BaseResponse<ImageToken>, whereas
     * ApiService.getImageTranToken parses the same path into ImageTranToken directly.
     */
    @FormUrlEncoded
    @POST(Api.ImageTranToken)
    public Object requestImageMark(
            @FieldMap Map<String, Object> params,
            Continuation<? super BaseResponse<ImageToken>> cont
    );

    @FormUrlEncoded
    @POST(Api.payMenuOrder)
    public Object payMenuOrder(
            @FieldMap Map<String, Object> params,
            Continuation<? super BaseResponse<OrderData>> cont
    );

    /**
     * Like makeZjImage, makeFaceBeauty and changeImageBackColor, this and eyesGazeRedirect share
     * one reply type, MakeImageInfo inside BaseResponse.
     */
    @FormUrlEncoded
    @POST(Api.rmeyeglasses)
    public Object rmeyeglasses(
            @FieldMap Map<String, Object> params,
            Continuation<? super BaseResponse<MakeImageInfo>> cont
    );

    @FormUrlEncoded
    @POST(Api.eyesGazeRedirect)
    public Object eyesGazeRedirect(
            @FieldMap Map<String, Object> params,
            Continuation<? super BaseResponse<MakeImageInfo>> cont
    );

    @FormUrlEncoded
    @POST(Api.oneClickMatting)
    public Object oneClickMatting(@FieldMap Map<String, Object> params,
                                  Continuation<? super BaseResponse<MattingInfo>> cont
    );

    /**
     * Posts to the image OCR upload path, with the reply data read as ImagePassInfo.
     */
    @FormUrlEncoded
    @POST(Api.ImageTranUpload)
    public Object uploadPraisePass(@FieldMap Map<String, Object> params,
                                   Continuation<? super BaseResponse<ImagePassInfo>> cont
    );

    @FormUrlEncoded
    @POST(Api.saveImageToService)
    public Object saveImageToService(
            @FieldMap Map<String, Object> options,
            Continuation<? super BaseResponse<Object>> cont
    );
}

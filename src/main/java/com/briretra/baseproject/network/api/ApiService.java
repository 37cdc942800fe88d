/*
 * Declares the Retrofit endpoints that return RxJava 1 Observables, each binding one Api path to a
 * request shape and a reply type. GET methods put the caller's map into the query string through
 * QueryMap, while POST methods marked FormUrlEncoded send it as form fields through FieldMap.
 * Replies are parsed either into BaseResponse, typed by its data, or straight into a root bean
 * when the endpoint's JSON has its own shape. The Retrofit instance that creates this interface
 * needs a call adapter for rx.Observable and a converter for these bean types; each request starts
 * only when its Observable is subscribed.
 */
package com.briretra.baseproject.network.api;

import rx.Observable;

import com.briretra.baseproject.base.BaseResponse;
import com.briretra.baseproject.bean.BannerInfo;
import com.briretra.baseproject.bean.HomeEditType;
import com.briretra.baseproject.bean.ImageTranOcr;
import com.briretra.baseproject.bean.ImageTranToken;
import com.briretra.baseproject.bean.ImageTranUpload;
import com.briretra.baseproject.bean.Version;
import com.briretra.baseproject.bean.ad.AdSorts;
import com.briretra.baseproject.bean.ad.DiscoverData;
import com.briretra.baseproject.bean.baidu.TranslateBaiDu;
import com.briretra.baseproject.bean.matting.MattingInfo;
import com.briretra.baseproject.bean.order.OrderRootBean;
import com.briretra.baseproject.bean.order.SignBean;
import com.briretra.baseproject.bean.promotion.SalesInfo;
import com.briretra.baseproject.bean.removewater.ImageParam;
import com.briretra.baseproject.bean.removewater.RemoveWaterData;
import com.briretra.baseproject.bean.source.SourceInfo;
import com.briretra.baseproject.bean.source.StickerInfo;
import com.briretra.baseproject.bean.user.ImageToken;
import com.briretra.baseproject.bean.user.User;
import com.briretra.baseproject.bean.vip.VipRootBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ApiService {

    /**
     * Retrofit turns every FieldMap and QueryMap in this interface into parameters and throws when
     * a key or value in the map is null, so callers must drop empty entries before passing the
     * map.
     */
    @FormUrlEncoded
    @POST(Api.login)
    Observable<BaseResponse<User>> userLogin(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.verifyChuangLanCode)
    Observable<BaseResponse> verifyChuangLanCode(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.getChuangLanCode)
    Observable<BaseResponse> getChuangLanCode(
            @FieldMap Map<String, String> options
    );

    /**
     * Unlike the neighbouring account calls this is a GET, so the options travel in the URL query
     * rather than a form body.
     */
    @GET(Api.addMobile)
    Observable<BaseResponse> bindMobile(
            @QueryMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.modifyUserInfo)
    Observable<BaseResponse<User>> modifyUserInfo(
            @FieldMap Map<String, String> options
    );

    /**
     * Shares its path with checkUserInfo below; here data is parsed as a User.
     */
    @GET(Api.loadUserInfo)
    Observable<BaseResponse<User>> loadUserInfo(
            @QueryMap Map<String, String> options
    );

    /** The home tab's account check: for a deleted account (code "02") data is its deletion time, not a user. */
    @GET(Api.loadUserInfo)
    Observable<BaseResponse> checkUserInfo(
            @QueryMap Map<String, String> options
    );

    /**
     * Reads the app initialization path, returning its data as DiscoverData.
     */
    @GET(Api.appInfoInit)
    Observable<BaseResponse<DiscoverData>> getDiscoverInfo(
            @QueryMap Map<String, String> options
    );

    /**
     * This reply is not wrapped in BaseResponse; the whole JSON body is parsed into VipRootBean.
     */
    @GET(Api.loadVipRuleInfo)
    Observable<VipRootBean> loadVipRuleInfo(
            @QueryMap Map<String, String> options
    );

    @GET(Api.loadSalesPromotion)
    Observable<BaseResponse<SalesInfo>> loadSalesPromotion(
            @QueryMap Map<String, String> options
    );

    @GET(Api.homeBannerList)
    Observable<BaseResponse<List<BannerInfo>>> loadBannerList(
            @QueryMap Map<String, String> options
    );

    @GET(Api.loadToolList)
    Observable<BaseResponse<List<HomeEditType>>> loadToolList(
            @QueryMap Map<String, String> options
    );

    /**
     * Api.getVersion is a full URL, so this request leaves BASE_API and the version list comes
     * from another host.
     */
    @GET(Api.getVersion)
    Observable<BaseResponse<List<Version>>> getVersion(
            @QueryMap Map<String, String> options
    );

    /**
     * Both this and loadCoverList post to the same template path with the same reply type; which
     * list comes back depends only on the fields the caller puts in options.
     */
    @FormUrlEncoded
    @POST(Api.loadCoverList)
    Observable<BaseResponse<List<SourceInfo>>> loadMattingBg(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.loadCoverList)
    Observable<BaseResponse<List<SourceInfo>>> loadCoverList(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.loadStickerList)
    Observable<BaseResponse<List<StickerInfo>>> loadStickerList(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.loadPuzzleSource)
    Observable<BaseResponse<List<SourceInfo>>> loadPuzzleSource(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.loadTextTypeface)
    Observable<BaseResponse<List<SourceInfo>>> loadTextTypeface(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.getUpLoadImageToken)
    Observable<BaseResponse<ImageToken>> getUpLoadImageToken(
            @FieldMap Map<String, String> options
    );

    /**
     * ApiServiceKt declares the same endpoint as a suspend call with an Object-valued map.
     */
    @FormUrlEncoded
    @POST(Api.oneClickMatting)
    Observable<BaseResponse<MattingInfo>> oneClickMatting(
            @FieldMap Map<String, String> options
    );

    /**
     * Parses the whole reply into OrderRootBean rather than a BaseResponse.
     */
    @FormUrlEncoded
    @POST(Api.loadVipPayInfo)
    Observable<OrderRootBean> loadVipPayInfo(
            @FieldMap Map<String, String> options
    );

    /**
     * Raw BaseResponse: data is left untyped, so the caller gets no typed data from it.
     */
    @FormUrlEncoded
    @POST(Api.saveImageToService)
    Observable<BaseResponse> saveImageToService(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.loadVipSignInfo)
    Observable<BaseResponse<SignBean>> loadVipSignInfo(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.userCancellation)
    Observable<BaseResponse> userCancellation(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.cancelCancellation)
    Observable<BaseResponse> cancelCancellation(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.removeWatermark)
    Observable<BaseResponse<RemoveWaterData>> removeWatermark(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.getImageUploadParam)
    Observable<BaseResponse<ImageParam>> getImageUploadParam(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.onceKeyRemoveWater)
    Observable<BaseResponse<RemoveWaterData>> onceKeyRemoveWater(
            @FieldMap Map<String, String> options
    );

    @GET(Api.loadAdSorts)
    Observable<BaseResponse<List<AdSorts>>> loadAdSorts(
            @QueryMap Map<String, String> options
    );

    @GET(Api.checkCancellation)
    Observable<BaseResponse> checkCancellation(
            @QueryMap Map<String, String> options
    );

    /**
     * The image OCR endpoints below parse their bodies straight into their own beans, not a
     * BaseResponse; ApiServiceKt posts to the same token and upload paths but wraps their replies
     * in BaseResponse.
     */
    @FormUrlEncoded
    @POST(Api.ImageTranToken)
    Observable<ImageTranToken> getImageTranToken(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.ImageTranUpload)
    Observable<ImageTranUpload> ImageTranUpload(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.ImageTranOrc)
    Observable<ImageTranOcr> ImageTranOcr(
            @FieldMap Map<String, String> options
    );

    /**
     * Multipart POST to a full external URL: part carries the file, and params supplies the other
     * text fields as RequestBody values keyed by part name. Because part is a MultipartBody.Part,
     * its Part annotation must stay without a name, as the part already holds its own headers.
     */
    @Multipart
    @POST(Api.BaiDuTranUrl)
    Observable<TranslateBaiDu> baiDuTran(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> params);

    /**
     * Form post to another full external URL; params are form fields, and the reply is parsed into
     * the same TranslateBaiDu type as the image translation.
     */
    @FormUrlEncoded
    @POST(Api.baiDuTextTran)
    Observable<TranslateBaiDu> baiDuTextTran(@FieldMap Map<String, String> params);

}

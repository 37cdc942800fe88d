package com.briretra.baseproject.network.api;

import b7.e_2;

import com.briretra.baseproject.base.BaseResponse;
import com.briretra.baseproject.bean.BannerInfo;
import com.briretra.baseproject.bean.HomeEditType;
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

    @FormUrlEncoded
    @POST(Api.login)
    e_2<BaseResponse<User>> userLogin(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.verifyChuangLanCode)
    e_2<BaseResponse> verifyChuangLanCode(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.getChuangLanCode)
    e_2<BaseResponse> getChuangLanCode(
            @FieldMap Map<String, String> options
    );

    @GET(Api.addMobile)
    e_2<BaseResponse> bindMobile(
            @QueryMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.modifyUserInfo)
    e_2<BaseResponse<User>> modifyUserInfo(
            @FieldMap Map<String, String> options
    );

    @GET(Api.loadUserInfo)
    e_2<BaseResponse<User>> loadUserInfo(
            @QueryMap Map<String, String> options
    );

    @GET(Api.appInfoInit)
    e_2<BaseResponse<DiscoverData>> getDiscoverInfo(
            @QueryMap Map<String, String> options
    );

    @GET(Api.loadVipRuleInfo)
    e_2<VipRootBean> loadVipRuleInfo(
            @QueryMap Map<String, String> options
    );

    @GET(Api.loadSalesPromotion)
    e_2<BaseResponse<SalesInfo>> loadSalesPromotion(
            @QueryMap Map<String, String> options
    );

    @GET(Api.homeBannerList)
    e_2<BaseResponse<List<BannerInfo>>> loadBannerList(
            @QueryMap Map<String, String> options
    );

    @GET(Api.loadToolList)
    e_2<BaseResponse<List<HomeEditType>>> loadToolList(
            @QueryMap Map<String, String> options
    );

    @GET(Api.getVersion)
    e_2<BaseResponse<List<Version>>> getVersion(
            @QueryMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.loadCoverList)
    e_2<BaseResponse<List<SourceInfo>>> loadMattingBg(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.loadCoverList)
    e_2<BaseResponse<List<SourceInfo>>> loadCoverList(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.loadStickerList)
    e_2<BaseResponse<List<StickerInfo>>> loadStickerList(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.loadPuzzleSource)
    e_2<BaseResponse<List<SourceInfo>>> loadPuzzleSource(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.loadTextTypeface)
    e_2<BaseResponse<List<SourceInfo>>> loadTextTypeface(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.getUpLoadImageToken)
    e_2<BaseResponse<ImageToken>> getUpLoadImageToken(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.oneClickMatting)
    e_2<BaseResponse<MattingInfo>> oneClickMatting(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.loadVipPayInfo)
    e_2<OrderRootBean> loadVipPayInfo(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.saveImageToService)
    e_2<BaseResponse> saveImageToService(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.loadVipSignInfo)
    e_2<BaseResponse<SignBean>> loadVipSignInfo(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.userCancellation)
    e_2<BaseResponse> userCancellation(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.cancelCancellation)
    e_2<BaseResponse> cancelCancellation(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.removeWatermark)
    e_2<BaseResponse<RemoveWaterData>> removeWatermark(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.getImageUploadParam)
    e_2<BaseResponse<ImageParam>> getImageUploadParam(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.onceKeyRemoveWater)
    e_2<BaseResponse<RemoveWaterData>> onceKeyRemoveWater(
            @FieldMap Map<String, String> options
    );

    @GET(Api.loadAdSorts)
    e_2<BaseResponse<List<AdSorts>>> loadAdSorts(
            @QueryMap Map<String, String> options
    );

    @GET(Api.checkCancellation)
    e_2<BaseResponse> checkCancellation(
            @QueryMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.ImageTranToken)
    e_2<ImageTranToken> getImageTranToken(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.ImageTranUpload)
    e_2<ImageTranUpload> ImageTranUpload(
            @FieldMap Map<String, String> options
    );

    @FormUrlEncoded
    @POST(Api.ImageTranOrc)
    e_2<ImageTranOcr> ImageTranOcr(
            @FieldMap Map<String, String> options
    );

    @Multipart
    @POST(Api.BaiDuTranUrl)
    e_2<TranslateBaiDu> baiDuTran(@Part MultipartBody.Part part, @PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST(Api.baiDuTextTran)
    e_2<TranslateBaiDu> baiDuTextTran(@FieldMap Map<String, String> params);

}

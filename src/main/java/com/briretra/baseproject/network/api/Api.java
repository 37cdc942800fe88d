/*
 * Holds the endpoint paths and URLs that the Retrofit service interfaces use in their request
 * annotations. Relative entries are resolved against BASE_API, while entries that are full URLs
 * replace the base entirely, so those requests go to other hosts. Several paths are shared by more
 * than one service method, which then differ only in the parameters sent and the type the reply is
 * parsed into.
 */
package com.briretra.baseproject.network.api;

public interface Api {

    /**
     * Retrofit rejects a base URL that does not end in a slash, so the trailing slash is required;
     * each relative path below is appended after it.
     */
    String BASE_API = "https://api.photo.example/api/";

    /**
     * Paths are sent exactly as written, capitalization included; both Message/ and message/
     * prefixes appear below.
     */
    String appInfoInit = "Initialize/InitializeKpzjz";
    String homeBannerList = "Carousel/banner_list";
    String loadToolList = "Photo_Specs/PhotoType";
    String loadCoverList = "Template/getTemplateData";
    String loadStickerList = "Sticker/getStickerData";
    String loadPuzzleSource = "Jigsaw_Puzzle/getJigsawPuzzleData";
    String loadTextTypeface = "Typeface/getTypefaceData";
    String getUpLoadImageToken = "userprofile/getPicUploadParam";
    String upLoadZjImageToken = "Photo_Make/getImageUploadParam";
    String loadPhotoTypeList = "Photo_Specs/getPhotoTypeData";
    String loadPhotoConfig = "Photo_Specs/getPhotoSpecs";
    String makeZjImage = "Photo_Make/make";
    String makeFaceBeauty = "Photo_Make/beauty";
    String changeImageBackColor = "Photo_Make/changeColor";
    String rmeyeglasses = "Photo_Make/rmeyeglasses";
    String eyesGazeRedirect = "Photo_Make/gazeRedirect";

    String login = "Member/login";
    String verifyChuangLanCode = "Message/verifyCode";
    String getChuangLanCode = "message/getMsgCode";
    String addMobile = "userprofile/bindPhone";
    String modifyUserInfo = "userprofile/finishMemberInfo";
    String saveImageToService = "userprofile/savePic";
    String loadUserInfo = "Userprofile/personalInformation";
    /**
     * A full URL, so requests using it ignore BASE_API and go to a different host.
     */
    String loadServerAvatars = "http://apps.vendor.example/home/sys/SysAvatar";

    String loadOrderInfo = "Photo_Order/unifiedOrder";
    String loadOrderDetail = "Photo_Order/getOrderDetail";
    String loadCountOrderInfo = "Recharge/getRechargeInfo";
    String loadOrderList = "Photo_Order/myOrder";
    String queryOrderStatus = "Photo_Order/queryOrder";
    String payCountOrder = "Recharge/payment";

    String loadSalesPromotion = "vip/VIPActivePreferentialInfo";
    String loadVipRuleInfo = "vip/getVipRechargeInfo";
    String loadVipSignInfo = "cycle_deduction/pageSignRequest";
    String loadVipPayInfo = "Vip/payment";
    String payMenuOrder = "photo_order/payment";

    String getVersion = "http://apps.vendor.example/home/index/updateVersion";
    String removeWatermark = "Image_Watermark/watermark";
    String getImageUploadParam = "Image_Watermark/getImageUploadParam";
    String onceKeyRemoveWater = "Image_Watermark/removeImageWatermark";
    String deleteOrder = "Photo_Order/deleteOrder";
    String loadAdSorts = "Initialize/AdvertisementControllerBak";

    String userCancellation = "Cancellation/iniCancelling";
    String checkCancellation = "Cancellation/isCancelling";
    String cancelCancellation = "Cancellation/recallCancellation";

    String oneClickMatting = "Image_Ocr/ImageSeg";
    String ImageTranToken = "Image_Ocr/getImageUploadParam";
    String ImageTranUpload = "Image_Ocr/saveImage";
    String ImageTranOrc = "Image_Ocr/ImageOcr";
    /**
     * These three are full URLs on an external translation service, so requests bypass BASE_API;
     * the first is sent as a multipart upload and the second as a form post.
     */
    String BaiDuTranUrl = "https://fanyi-api.baidu.com/api/trans/sdk/picture";
    String baiDuTextTran = "http://api.fanyi.baidu.com/api/trans/vip/translate";
    String baiDuTextIdentification = "https://fanyi-api.baidu.com/api/trans/vip/language";
}

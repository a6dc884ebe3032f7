/*
 * Retrofit declaration of the app's HTTP endpoints; Retrofit generates an implementation in which
 * each method builds an unexecuted Call. Requests carry data in one of three ways: form fields
 * from a map (FormUrlEncoded with FieldMap), URL query parameters from a map on GET calls
 * (QueryMap), or an OkHttp RequestBody sent as given (Body). Paths have no leading slash, so they
 * resolve against the base URL configured on the Retrofit instance. The converter registered there
 * turns each reply into the named entity class, a List of entities, or a Gson JsonObject whose
 * fields the caller reads itself.
 */
package net.galrilor.www.net;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import net.galrilor.www.entity.AliPayRecordEntity;
import net.galrilor.www.entity.CalINRefundFeeEntity;
import net.galrilor.www.entity.CalOUTRefundFeeEntity;
import net.galrilor.www.entity.CancelCheckInEntity;
import net.galrilor.www.entity.CancelOrderEntity;
import net.galrilor.www.entity.CancelOrderOutEntity;
import net.galrilor.www.entity.CheckInBoardingPassEntity;
import net.galrilor.www.entity.CheckInBoardingQREntity;
import net.galrilor.www.entity.CheckInCopyWritingEntity;
import net.galrilor.www.entity.CheckInListEntity;
import net.galrilor.www.entity.CheckUserInfoEntity;
import net.galrilor.www.entity.CityInfoItemEntity;
import net.galrilor.www.entity.CityPlugEntity;
import net.galrilor.www.entity.CommonDataEntity;
import net.galrilor.www.entity.EventDetailEntity;
import net.galrilor.www.entity.FeedbackEntity;
import net.galrilor.www.entity.FlightItemEntity;
import net.galrilor.www.entity.FlightSeatEntity;
import net.galrilor.www.entity.FlightStateInfoEntity;
import net.galrilor.www.entity.FltStaLineInfoEntity;
import net.galrilor.www.entity.ForeignPassengerListEntity;
import net.galrilor.www.entity.GMJCTipsEntity;
import net.galrilor.www.entity.GetTokenEntity;
import net.galrilor.www.entity.HandleCheckInEntity;
import net.galrilor.www.entity.HandlePassengerResultEntity;
import net.galrilor.www.entity.HomeEventItemEntity;
import net.galrilor.www.entity.InitHomeArtListEntity;
import net.galrilor.www.entity.InlandPassengerListEntity;
import net.galrilor.www.entity.PassengerListEntity;
import net.galrilor.www.entity.MileageCalculateResultEntity;
import net.galrilor.www.entity.MileageDetailEntity;
import net.galrilor.www.entity.MileageFlyEntity;
import net.galrilor.www.entity.MileagePromotionEntity;
import net.galrilor.www.entity.MileageRewardEntity;
import net.galrilor.www.entity.ModifyLoginPwdEntity;
import net.galrilor.www.entity.NoticeListEntity;
import net.galrilor.www.entity.OrderCheckInInfoEntity;
import net.galrilor.www.entity.OrderDetailEntity;
import net.galrilor.www.entity.OrderListEntity;
import net.galrilor.www.entity.QueryFareEntity;
import net.galrilor.www.entity.QueryOrderRefundInfoEntity;
import net.galrilor.www.entity.QueryOutFareEntity;
import net.galrilor.www.entity.RebuildLoginPwdEntity;
import net.galrilor.www.entity.RegisterMemberEntity;
import net.galrilor.www.entity.RetroMileageEntity;
import net.galrilor.www.entity.SystemMsgItemEntity;
import net.galrilor.www.entity.UpdateUserAddressInfoEntity;
import net.galrilor.www.entity.UpdateUserBasicInfoEntity;
import net.galrilor.www.entity.UpdateUserContactEntity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.entity.VerifyCodeEntity;

import okhttp3.RequestBody;

/**
 * A Call can be executed only once, by execute or enqueue; to repeat a request, clone the Call or
 * call the method again.
 */
public interface ApiService {

    /**
     * Each map entry becomes one form field; Retrofit throws IllegalArgumentException for a null
     * map, a null key or a null value.
     */
    @FormUrlEncoded
    @POST("api/v1/feedbacks")
    Call<FeedbackEntity> feedback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/tokens")
    Call<GetTokenEntity> getToken(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/v1/verify_codes")
    Call<VerifyCodeEntity> verifyCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/v1/forward/register_ffp")
    Call<RegisterMemberEntity> registerMember(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/v1/forward/retroMileage_ffp")
    Call<RetroMileageEntity> retroMileage(@FieldMap Map<String, String> map);

    /**
     * Each entry becomes a URL-encoded query parameter; as with field maps, a null key or value
     * makes Retrofit throw when the request is built.
     */
    @GET("api/v1/forward/queryPersonalInfo_ffp")
    Call<UserInfoEntity> queryUserInfo(@QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/v1/forward/updateBasic4PersonalInfo_ffp")
    Call<UpdateUserBasicInfoEntity> updateUserBasicInfo(@FieldMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/v1/forward/updateAddress4PersonalInfo_ffp")
    Call<UpdateUserAddressInfoEntity> updateUserAddressInfo(@FieldMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/v1/forward/updateContact4PersonalInfo_ffp")
    Call<UpdateUserContactEntity> updateUserContact(@FieldMap Map<String, String> query);

    /**
     * Four methods share this GET path and send the same kind of request; they differ only in the
     * entity the reply is converted into.
     */
    @GET("api/v1/forward/detailAccount_ffp")
    Call<MileageDetailEntity> getMileageDetail(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/detailAccount_ffp")
    Call<MileageFlyEntity> getFlyMileageRecords(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/detailAccount_ffp")
    Call<MileageRewardEntity> getRewardMileageRecords(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/detailAccount_ffp")
    Call<MileagePromotionEntity> getPromotionMileageRecords(@QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/v1/forward/rebuildLoginPwd_ffp")
    Call<RebuildLoginPwdEntity> rebuildLoginPwd(@FieldMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/v1/forward/modifyLoginPwd_ffp")
    Call<ModifyLoginPwdEntity> modifyLoginPwd(@FieldMap Map<String, String> query);

    /**
     * Same path as payRecordAliPay. This one declares JsonObject and the other AliPayRecordEntity, so the
     * caller chooses by which response shape it expects.
     */
    @FormUrlEncoded
    @POST("api/v1/pay_records")
    Call<JsonObject> payRecordWechat(@FieldMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/v1/pay_records")
    Call<AliPayRecordEntity> payRecordAliPay(@FieldMap Map<String, String> query);

    @GET("api/v1/forward/checkUserInfo")
    Call<CheckUserInfoEntity> checkUserInfo(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/queryForeignPsgList")
    Call<ForeignPassengerListEntity> getForeignPassengerList(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/queryInlandPsgList")
    Call<InlandPassengerListEntity> getInlandPassengerList(@QueryMap Map<String, String> query);

    /**
     * The same two lists read into the device's PassengerItem rows, as the other-version passenger
     * screens (PassengerChooseActivity, PassengerListActivity) keep them.
     */
    @GET("api/v1/forward/queryForeignPsgList")
    Call<PassengerListEntity> getForeignPassengerItems(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/queryInlandPsgList")
    Call<PassengerListEntity> getInlandPassengerItems(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/queryFlightMileages_ffp")
    Call<MileageCalculateResultEntity> calculateMileage(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/queryFlightSeatChart")
    Call<FlightSeatEntity> queryFlightSeat(@QueryMap Map<String, String> query);

    /**
     * The reply must be a JSON array to convert into this List; a body of another shape makes the
     * call fail with a conversion error.
     */
    @GET("api/v1/forward/queryComData")
    Call<List<CommonDataEntity>> queryCommonData(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/queryFltStaList")
    Call<List<FlightItemEntity>> queryFlightList(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/queryFltStaInfo")
    Call<FlightStateInfoEntity> queryFlightInfo(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/queryCheckInUserInfo")
    Call<CheckInListEntity> queryCheckInUserInfo(@QueryMap Map<String, String> query);

    /**
     * Uses the v2 path while handleForeignPassenger uses v1; both send the RequestBody unchanged,
     * so the caller sets its content type and encoding.
     */
    @POST("api/v2/forward/handleInlandPsgList")
    Call<HandlePassengerResultEntity> handleInlandPassenger(@Body RequestBody params);

    @POST("api/v1/forward/handleForeignPsgList")
    Call<HandlePassengerResultEntity> handleForeignPassenger(@Body RequestBody params);

    @GET("api/v1/forward/queryNotices_ffp")
    Call<NoticeListEntity> queryNotices(@QueryMap Map<String, String> query);

    @POST("api/v1/forward/handleCheckIn")
    Call<List<HandleCheckInEntity>> handleCheckIn(@Body RequestBody params);

    @GET("api/v1/forward/orderCheckInInfo")
    Call<OrderCheckInInfoEntity> queryOrderCheckInInfo(@QueryMap Map<String, String> query);

    /**
     * queryFare, queryGMJCFare and queryOutFare take the same kind of query map and differ only in
     * path and, for queryOutFare, in the entity type.
     */
    @GET("api/v1/forward/queryFare")
    Call<List<QueryFareEntity>> queryFare(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/gmjcQueryFare")
    Call<List<QueryFareEntity>> queryGMJCFare(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/outQueryFare")
    Call<List<QueryOutFareEntity>> queryOutFare(@QueryMap Map<String, String> query);

    /**
     * Three booking variants, plain, gmjc and out, all return JsonObject. Each has its own path.
     */
    @POST("api/v1/forward/bookSeat")
    Call<JsonObject> bookingOrder(@Body RequestBody params);

    @POST("api/v1/forward/gmjcBookSeat")
    Call<JsonObject> bookingOrderGMJC(@Body RequestBody requestBody);

    @POST("api/v1/forward/outBookSeat")
    Call<JsonObject> bookingOrderOut(@Body RequestBody requestBody);

    /**
     * cancelOrder and cancelOrderOut post the same kind of form map to different paths and convert
     * their replies into different entity types.
     */
    @FormUrlEncoded
    @POST("api/v1/forward/cancelOrder")
    Call<CancelOrderEntity> cancelOrder(@FieldMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/v1/forward/outCancelOrder")
    Call<CancelOrderOutEntity> cancelOrderOut(@FieldMap Map<String, String> query);

    @GET("api/v1/forward/initDatePlug")
    Call<JsonObject> initDatePrice(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/initCityPlug")
    Call<CityPlugEntity> initCityPlug(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/orderInfo")
    Call<OrderDetailEntity> getOrderDetail(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/orderList")
    Call<OrderListEntity> getOrderList(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/queryCityInfo")
    Call<List<CityInfoItemEntity>> queryCityInfo(@QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/v1/forward/handleCancelCheckIn")
    Call<CancelCheckInEntity> cancelCheckIn(@FieldMap Map<String, String> query);

    /**
     * Named a query but sent as a form POST, so its parameters travel in the request body rather
     * than the URL.
     */
    @FormUrlEncoded
    @POST("api/v1/forward/queryCheckInBoardingQr")
    Call<CheckInBoardingQREntity> queryCheckInBoardingQR(@FieldMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/v1/forward/queryCheckInBoardingPass")
    Call<CheckInBoardingPassEntity> queryCheckInBoardingPass(@FieldMap Map<String, String> query);

    /**
     * Unlike the other query maps, this one takes Object values, and Retrofit turns each into a
     * string, so a value of 2 goes out as the parameter 2. The path is outside the forward prefix,
     * and the endpoint is separate from queryNotices, which converts into NoticeListEntity.
     */
    @GET("api/v1/notices")
    Call<List<SystemMsgItemEntity>> getNoticeList(@QueryMap Map<String, Object> query);

    @GET("api/v1/copywritings/checkin")
    Call<CheckInCopyWritingEntity> getCheckInCopyWriting(@QueryMap Map<String, String> query);

    /**
     * The refund-fee pair differs in transport: calINRefundFee sends a GET with query parameters,
     * while calOUTRefundFee posts a prepared RequestBody.
     */
    @GET("api/v1/forward/inCalRefundFee")
    Call<CalINRefundFeeEntity> calINRefundFee(@QueryMap Map<String, String> query);

    @POST("api/v1/forward/outCalRefundFee")
    Call<CalOUTRefundFeeEntity> calOUTRefundFee(@Body RequestBody params);

    @POST("api/v1/forward/outTrfdFee")
    Call<JsonObject> calOutTrfdFee(@Body RequestBody params);

    /**
     * Both ticket-refund calls return JsonObject, so the caller reads reply fields by name and
     * gets no type check from conversion.
     */
    @POST("api/v1/forward/refundTickets")
    Call<JsonObject> refundTicketsIn(@Body RequestBody params);

    @POST("api/v1/forward/outRefundTickets")
    Call<JsonObject> refundTicketsOut(@Body RequestBody params);

    @GET("api/v1/forward/getStartPic")
    Call<JsonObject> getAd(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/queryProductList")
    Call<List<HomeEventItemEntity>> getHomeEventList(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/queryProductInfo")
    Call<EventDetailEntity> getEventDetail(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/queryFltStaLineInfo")
    Call<List<FltStaLineInfoEntity>> queryFltStaLineInfo(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/initHomePageArtList")
    Call<InitHomeArtListEntity> initHomeArtList(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/queryWordInfo")
    Call<GMJCTipsEntity> getGMJCBuyTips(@QueryMap Map<String, String> query);

    /**
     * queryOrderRefundInfo and queryRefundOrderInfo have near-identical names but separate paths;
     * this one converts into QueryOrderRefundInfoEntity, while the next leaves its reply as a
     * JsonObject.
     */
    @GET("api/v1/forward/queryOrderRefundInfo")
    Call<QueryOrderRefundInfoEntity> queryOrderRefundInfo(@QueryMap Map<String, String> query);

    @GET("api/v1/forward/queryRefundOrderInfo")
    Call<JsonObject> queryRefundOrderInfo(@QueryMap Map<String, String> query);

    /**
     * Insurance policies of an order, and refund of one policy (InsuranceActivity, other version).
     */
    @GET("api/v1/forward/queryInsuranceList")
    Call<JsonObject> queryInsuranceList(@QueryMap Map<String, String> query);

    /**
     * Form POST, so the refund parameters travel in the body; the JsonObject reply is left for the
     * caller to interpret.
     */
    @FormUrlEncoded
    @POST("api/v1/forward/refundInsurance")
    Call<JsonObject> refundInsurance(@FieldMap Map<String, String> query);
}

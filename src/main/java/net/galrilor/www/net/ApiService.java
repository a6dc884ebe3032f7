package net.galrilor.www.net;

import c.b.a_2;
import c.b.d_2;
import c.b.e;
import c.b.f;
import c.b.o;
import c.b.u;
import c.b_2;

import com.google.gson.m;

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

public interface ApiService {

    @e
    @o(a = "api/v1/feedbacks")
    b_2<FeedbackEntity> feedback(@d_2 Map<String, String> params);

    @e
    @o(a = "api/v1/tokens")
    b_2<GetTokenEntity> getToken(@d_2 Map<String, String> map);

    @e
    @o(a = "api/v1/verify_codes")
    b_2<VerifyCodeEntity> verifyCode(@d_2 Map<String, String> map);

    @e
    @o(a = "api/v1/forward/register_ffp")
    b_2<RegisterMemberEntity> registerMember(@d_2 Map<String, String> map);

    @e
    @o(a = "api/v1/forward/retroMileage_ffp")
    b_2<RetroMileageEntity> retroMileage(@d_2 Map<String, String> map);

    @f(a = "api/v1/forward/queryPersonalInfo_ffp")
    b_2<UserInfoEntity> queryUserInfo(@u Map<String, String> query);

    @e
    @o(a = "api/v1/forward/updateBasic4PersonalInfo_ffp")
    b_2<UpdateUserBasicInfoEntity> updateUserBasicInfo(@d_2 Map<String, String> query);

    @e
    @o(a = "api/v1/forward/updateAddress4PersonalInfo_ffp")
    b_2<UpdateUserAddressInfoEntity> updateUserAddressInfo(@d_2 Map<String, String> query);

    @e
    @o(a = "api/v1/forward/updateContact4PersonalInfo_ffp")
    b_2<UpdateUserContactEntity> updateUserContact(@d_2 Map<String, String> query);

    /**
     * These four methods share one path and differ only in declared response type. The query a
     * caller sends must produce a body that fits the entity of the method it calls.
     */
    @f(a = "api/v1/forward/detailAccount_ffp")
    b_2<MileageDetailEntity> getMileageDetail(@u Map<String, String> query);

    @f(a = "api/v1/forward/detailAccount_ffp")
    b_2<MileageFlyEntity> getFlyMileageRecords(@u Map<String, String> query);

    @f(a = "api/v1/forward/detailAccount_ffp")
    b_2<MileageRewardEntity> getRewardMileageRecords(@u Map<String, String> query);

    @f(a = "api/v1/forward/detailAccount_ffp")
    b_2<MileagePromotionEntity> getPromotionMileageRecords(@u Map<String, String> query);

    @e
    @o(a = "api/v1/forward/rebuildLoginPwd_ffp")
    b_2<RebuildLoginPwdEntity> rebuildLoginPwd(@d_2 Map<String, String> query);

    @e
    @o(a = "api/v1/forward/modifyLoginPwd_ffp")
    b_2<ModifyLoginPwdEntity> modifyLoginPwd(@d_2 Map<String, String> query);

    /**
     * Same path as payRecordAliPay. This one declares m and the other AliPayRecordEntity, so the
     * caller chooses by which response shape it expects.
     */
    @e
    @o(a = "api/v1/pay_records")
    b_2<m> payRecordWechat(@d_2 Map<String, String> query);

    @e
    @o(a = "api/v1/pay_records")
    b_2<AliPayRecordEntity> payRecordAliPay(@d_2 Map<String, String> query);

    @f(a = "api/v1/forward/checkUserInfo")
    b_2<CheckUserInfoEntity> checkUserInfo(@u Map<String, String> query);

    @f(a = "api/v1/forward/queryForeignPsgList")
    b_2<ForeignPassengerListEntity> getForeignPassengerList(@u Map<String, String> query);

    @f(a = "api/v1/forward/queryInlandPsgList")
    b_2<InlandPassengerListEntity> getInlandPassengerList(@u Map<String, String> query);

    @f(a = "api/v1/forward/queryFlightMileages_ffp")
    b_2<MileageCalculateResultEntity> calculateMileage(@u Map<String, String> query);

    @f(a = "api/v1/forward/queryFlightSeatChart")
    b_2<FlightSeatEntity> queryFlightSeat(@u Map<String, String> query);

    /**
     * Several queries here declare a List response, not a single entity. A body that is one object
     * instead of an array will not fit these declarations.
     */
    @f(a = "api/v1/forward/queryComData")
    b_2<List<CommonDataEntity>> queryCommonData(@u Map<String, String> query);

    @f(a = "api/v1/forward/queryFltStaList")
    b_2<List<FlightItemEntity>> queryFlightList(@u Map<String, String> query);

    @f(a = "api/v1/forward/queryFltStaInfo")
    b_2<FlightStateInfoEntity> queryFlightInfo(@u Map<String, String> query);

    @f(a = "api/v1/forward/queryCheckInUserInfo")
    b_2<CheckInListEntity> queryCheckInUserInfo(@u Map<String, String> query);

    /**
     * The only v2 path in this interface. The foreign-passenger counterpart below stays on v1.
     */
    @o(a = "api/v2/forward/handleInlandPsgList")
    b_2<HandlePassengerResultEntity> handleInlandPassenger(@a_2 RequestBody params);

    @o(a = "api/v1/forward/handleForeignPsgList")
    b_2<HandlePassengerResultEntity> handleForeignPassenger(@a_2 RequestBody params);

    @f(a = "api/v1/forward/queryNotices_ffp")
    b_2<NoticeListEntity> queryNotices(@u Map<String, String> query);

    /**
     * Takes a RequestBody and returns a list, unlike cancelCheckIn, which posts a field map and
     * returns one entity.
     */
    @o(a = "api/v1/forward/handleCheckIn")
    b_2<List<HandleCheckInEntity>> handleCheckIn(@a_2 RequestBody params);

    @f(a = "api/v1/forward/orderCheckInInfo")
    b_2<OrderCheckInInfoEntity> queryOrderCheckInInfo(@u Map<String, String> query);

    /**
     * queryFare and queryGMJCFare share QueryFareEntity. queryOutFare uses its own entity type.
     */
    @f(a = "api/v1/forward/queryFare")
    b_2<List<QueryFareEntity>> queryFare(@u Map<String, String> query);

    @f(a = "api/v1/forward/gmjcQueryFare")
    b_2<List<QueryFareEntity>> queryGMJCFare(@u Map<String, String> query);

    @f(a = "api/v1/forward/outQueryFare")
    b_2<List<QueryOutFareEntity>> queryOutFare(@u Map<String, String> query);

    /**
     * Three booking variants, plain, gmjc and out, all return m. Each has its own path.
     */
    @o(a = "api/v1/forward/bookSeat")
    b_2<m> bookingOrder(@a_2 RequestBody params);

    @o(a = "api/v1/forward/gmjcBookSeat")
    b_2<m> bookingOrderGMJC(@a_2 RequestBody requestBody);

    @o(a = "api/v1/forward/outBookSeat")
    b_2<m> bookingOrderOut(@a_2 RequestBody requestBody);

    @e
    @o(a = "api/v1/forward/cancelOrder")
    b_2<CancelOrderEntity> cancelOrder(@d_2 Map<String, String> query);

    @e
    @o(a = "api/v1/forward/outCancelOrder")
    b_2<CancelOrderOutEntity> cancelOrderOut(@d_2 Map<String, String> query);

    @f(a = "api/v1/forward/initDatePlug")
    b_2<m> initDatePrice(@u Map<String, String> query);

    @f(a = "api/v1/forward/initCityPlug")
    b_2<CityPlugEntity> initCityPlug(@u Map<String, String> query);

    @f(a = "api/v1/forward/orderInfo")
    b_2<OrderDetailEntity> getOrderDetail(@u Map<String, String> query);

    @f(a = "api/v1/forward/orderList")
    b_2<OrderListEntity> getOrderList(@u Map<String, String> query);

    @f(a = "api/v1/forward/queryCityInfo")
    b_2<List<CityInfoItemEntity>> queryCityInfo(@u Map<String, String> query);

    @e
    @o(a = "api/v1/forward/handleCancelCheckIn")
    b_2<CancelCheckInEntity> cancelCheckIn(@d_2 Map<String, String> query);

    @e
    @o(a = "api/v1/forward/queryCheckInBoardingQr")
    b_2<CheckInBoardingQREntity> queryCheckInBoardingQR(@d_2 Map<String, String> query);

    @e
    @o(a = "api/v1/forward/queryCheckInBoardingPass")
    b_2<CheckInBoardingPassEntity> queryCheckInBoardingPass(@d_2 Map<String, String> query);

    /**
     * This is the only query map typed Map<String, Object>. Every other map here is Map<String,
     * String>.
     */
    @f(a = "api/v1/notices")
    b_2<List<SystemMsgItemEntity>> getNoticeList(@u Map<String, Object> query);

    @f(a = "api/v1/copywritings/checkin")
    b_2<CheckInCopyWritingEntity> getCheckInCopyWriting(@u Map<String, String> query);

    @f(a = "api/v1/forward/inCalRefundFee")
    b_2<CalINRefundFeeEntity> calINRefundFee(@u Map<String, String> query);

    @o(a = "api/v1/forward/outCalRefundFee")
    b_2<CalOUTRefundFeeEntity> calOUTRefundFee(@a_2 RequestBody params);

    @o(a = "api/v1/forward/outTrfdFee")
    b_2<m> calOutTrfdFee(@a_2 RequestBody params);

    @o(a = "api/v1/forward/refundTickets")
    b_2<m> refundTicketsIn(@a_2 RequestBody params);

    @o(a = "api/v1/forward/outRefundTickets")
    b_2<m> refundTicketsOut(@a_2 RequestBody params);

    @f(a = "api/v1/forward/getStartPic")
    b_2<m> getAd(@u Map<String, String> query);

    @f(a = "api/v1/forward/queryProductList")
    b_2<List<HomeEventItemEntity>> getHomeEventList(@u Map<String, String> query);

    @f(a = "api/v1/forward/queryProductInfo")
    b_2<EventDetailEntity> getEventDetail(@u Map<String, String> query);

    @f(a = "api/v1/forward/queryFltStaLineInfo")
    b_2<List<FltStaLineInfoEntity>> queryFltStaLineInfo(@u Map<String, String> query);

    @f(a = "api/v1/forward/initHomePageArtList")
    b_2<InitHomeArtListEntity> initHomeArtList(@u Map<String, String> query);

    @f(a = "api/v1/forward/queryWordInfo")
    b_2<GMJCTipsEntity> getGMJCBuyTips(@u Map<String, String> query);

    @f(a = "api/v1/forward/queryOrderRefundInfo")
    b_2<QueryOrderRefundInfoEntity> queryOrderRefundInfo(@u Map<String, String> query);

    @f(a = "api/v1/forward/queryRefundOrderInfo")
    b_2<m> queryRefundOrderInfo(@u Map<String, String> query);
}

/*
 * String constants for the app's server roots, relative API paths and complete web-page addresses.
 * API paths are relative and have no leading slash, while each page address is URL_BASE_H5
 * followed by a page path. The page constants are compile-time constants, so other classes get
 * their values inlined and must be recompiled after a change. URL_BASE is read from a system
 * property once, when the class initialises.
 */
package net.galrilor.www.config;

/**
 * Suppresses compiler warnings about constants that nothing reads.
 */
@SuppressWarnings("unused")
public class Apis {
    /*=========================================URL地址===================================================*/
    public static final String URL_STAGING = "https://api-staging.vendor.example/";      //灰度环境
    /**
     * The roots end in "/" so that a relative path can be appended directly; URL_PRO is the
     * default for URL_BASE.
     */
    public static final String URL_PRO = "https://app.airline.example/";      //正式环境
    /**
     * System.getProperty falls back to URL_PRO when "api.base.url" is unset. The call runs during
     * class initialisation, so the property must be set before Apis is first touched, and later
     * changes are not seen.
     */
    public static final String URL_BASE = System.getProperty("api.base.url", URL_PRO);        //接口地址 (api.base.url points it at another server, e.g. the stand-in)
    public static final String URL_STAGING_H5 = "https://static.vendor.example/h5/";     //灰度环境H5
    /**
     * Every page constant below is this root plus a path, so changing it moves all of them at
     * once; for example URL_ABOUT is URL_STAGING_H5 followed by "about/about.html".
     */
    public static final String URL_BASE_H5 = URL_STAGING_H5;       //基本H5地址

    /**
     * Appended to URL_BASE these give a single separator; for example URL_BASE + URL_TOKEN ends in
     * "/api/v1/tokens".
     */
    public static final String URL_TOKEN = "api/v1/tokens";                 //用户TOKEN
    public static final String URL_GET_AD = "api/v1/forward/getStartPic";  //取广告
    public static final String URL_VERIFY_CODE = "api/v1/verify_codes";     //获取登陆验证码

    /**
     * Unlike its neighbours, this is a complete address built on URL_BASE_H5, not a path to join
     * with URL_BASE.
     */
    public static final String URL_ABOUT = URL_BASE_H5 + "about/about.html";       //关于
    public static final String URL_FEEDBACK = "api/v1/feedbacks";                         //反馈
    public static final String URL_PAY_RECORD = "api/v1/pay_records";                 //支付记录
    public static final String URL_GET_NOTICE_LIST = "api/v1/notices";                //查询机场公告列表
    public static final String URL_GET_CHECK_IN_COPY_WRITING = "api/v1/copywritings/checkin";            //值机规定

    /**
     * Club pages live under "club/", but the registration agreement and contact pages sit under
     * "sign/" and "help/details/".
     */
    public final static String URL_MEMBER_RIGHTS = URL_BASE_H5 + "club/MemberRights.html";      //会员权益
    public final static String URL_INTRODUCTION = URL_BASE_H5 + "club/introduction.html";      //俱乐部介绍
    /**
     * The "&" here is part of the file name, not a query separator.
     */
    public final static String URL_Q_A = URL_BASE_H5 + "club/Q&A.html";      //FFP常见问题
    public final static String URL_MEMBER_CARD = URL_BASE_H5 + "club/memberCard.html";      //如何获取会员卡
    public final static String URL_MEMBER_HAND_BOOK = URL_BASE_H5 + "club/memberHandbook.html";      //会员手册
    public final static String URL_MEMBER_REGISTER_AGREEMENT = URL_BASE_H5 + "sign/sign.html";      //新会员注册协议
    public final static String URL_CONTACT = URL_BASE_H5 + "help/details/contact.html";      //联系我们
    public static final String URL_MILEAGE_QUERY = URL_BASE_H5 + "mileage/mileage_query.html";//里程查询及兑换
    public static final String URL_MILEAGE_ATTENTION = URL_BASE_H5 + "mileage/mileage_attention.html";//里程异常处置//电话
    public static final String URL_MILEAGE_WAY = URL_BASE_H5 + "mileage/mileage_way.html";//里程获取方式
    public static final String URL_MILEAGE_TOTAL = URL_BASE_H5 + "mileage/mileage_total.html";//里程累计
    public static final String URL_MILEAGE_STANDARD = URL_BASE_H5 + "mileage/mileage_standard.html";//里程累计规则
    public static final String URL_MILEAGE_EXPIRY = URL_BASE_H5 + "mileage/mileage_expiry.html";//里程有效期
    /**
     * Grouped with the mileage pages but stored under "club/".
     */
    public final static String URL_MILEAGE_BAOXIAO = URL_BASE_H5 + "club/BXHB.html";      //里程报销

    /**
     * Help, reserve and check-in pages mix directories: URL_SPECIAL, URL_CHECK_IN_TRANSFER_IN,
     * URL_CHECK_IN_DELAY and URL_CHECK_IN_CABIN use "help/details/", while the rest use "reserve/"
     * or "checkin/".
     */
    public static final String URL_HELP = URL_BASE_H5 + "help/help.html";               //帮助
    public static final String URL_SPECIAL = URL_BASE_H5 + "help/details/special.html";                 //特殊旅客安排
    public static final String URL_RESERVE_CABIN_IN = URL_BASE_H5 + "reserve/cabinIN.html";             //申请在华过境适用国际/台港澳航班舱位指南
    public static final String URL_RESERVE_CABIN_OUT = URL_BASE_H5 + "reserve/cabinOUT.html";           //申请国际航班舱位指南
    public static final String URL_RESERVE_TRANSFER_IN = URL_BASE_H5 + "reserve/transferIn.html";          //在华过境联程领登机牌攻略
    public static final String URL_RESERVE_TRANSFER_OUT = URL_BASE_H5 + "reserve/transferOut.html";          //出发联程领登机牌攻略
    public static final String URL_CHECK_IN_TRANSFER_IN = URL_BASE_H5 + "help/details/transferIn.html";          //在华过境联程旅客穿检申请攻略
    public static final String URL_CHECK_IN_DELAY = URL_BASE_H5 + "help/details/delay.html";             //延伟行李托运步骤说明
    public static final String URL_CHECK_IN_DANGER = URL_BASE_H5 + "checkin/danger.html";                 //行李禁止物品
    public static final String URL_CHECK_IN_CABIN = URL_BASE_H5 + "help/details/cabin.html";             //舱位须知
    public static final String URL_CHECK_IN_CITYS = URL_BASE_H5 + "checkin/cities.html";                   //值机航线
    public static final String URL_CHECK_IN_GUIDE = URL_BASE_H5 + "checkin/guide.html";                   //值机攻略
    public static final String URL_CHECK_IN_LIST = URL_BASE_H5 + "checkin/list.html";                     //值机流程
    public static final String URL_CHECK_IN_QUESTION = URL_BASE_H5 + "checkin/questions.html";            //电子客票值机听问答

    /*==========================================邀请码注册====================================================*/
    public static final String URL_REGISTER_FFP = "api/v1/forward/register_ffp";        //邀请码注册
    /*==========================================邀请码登陆====================================================*/
    public static final String URL_REBUILD_LOGIN_PWD = "api/v1/forward/rebuildLoginPwd_ffp";    //重设登录密码接口
    /**
     * Paths from here on go through "forward/"; the ones ending in "_ffp" form the account, notice
     * and mileage group.
     */
    public static final String URL_MODIFY_LOGIN_PASSWORD = "api/v1/forward/modifyLoginPwd_ffp";    //重置登陆密码
    public static final String URL_QUERY_NOTICE_FFP = "api/v1/forward/queryNotices_ffp";   //查询企业公告
    public static final String URL_QUERY_USER_INFO = "api/v1/forward/queryPersonalInfo_ffp";     //查询基本信息+详情
    public static final String URL_UPDATE_USER_ADDRESS = "api/v1/forward/updateAddress4PersonalInfo_ffp"; //修改用户地址信息+详情
    public static final String URL_UPDATE_USER_CONTACT = "api/v1/forward/updateContact4PersonalInfo_ffp"; //修改用户联系方式信息+详情
    public static final String URL_UPDATE_USER_BASIC_INFO = "api/v1/forward/updateBasic4PersonalInfo_ffp"; //修改用户基础信息+详情
    public static final String URL_MILEAGE_CALCULATOR = "api/v1/forward/queryFlightMileages_ffp";    //查询航班里程
    public static final String URL_GET_ACCOUNT_DETAIL = "api/v1/forward/detailAccount_ffp";    //查询账户交易明细
    public static final String URL_RETRO_MILEAGE = "api/v1/forward/retroMileage_ffp";    //里程补登
    /*===============================================机票预定tab========================================================*/
    public static final String URL_DISCOUNT_FLIGHT_LIST = "api/v1/forward/initHomePageSaleInfo";     //查询首页特产业务
    /**
     * Ordinary and limited-time purchases use parallel paths: queryFare and gmjcQueryFare,
     * bookSeat and gmjcBookSeat.
     */
    public static final String URL_HOME_QUERY_PRODUCT_LIST = "api/v1/forward/queryProductList";     //查询限时神舟或者限时特产列表
    public static final String URL_GET_GMJC_BUY_TIPS = "api/v1/forward/queryWordInfo";     //查询限时购买飞机票文本
    public static final String URL_GET_INLAND_PASSENGER_LIST = "api/v1/forward/queryInlandPsgList";   //获取国内旅客信息
    /**
     * The only "api/v2/" path in this class; the matching list query,
     * URL_GET_INLAND_PASSENGER_LIST, stays on v1.
     */
    public static final String URL_HANDLE_INLAND_PASSENGER = "api/v2/forward/handleInlandPsgList";   //添加修改删除国内旅客信息
    public static final String URL_GET_FOREIGN_PASSENGER_LIST = "api/v1/forward/queryForeignPsgList";   //获取国外旅客信息
    public static final String URL_HANDLE_FOREIGN_PASSENGER = "api/v1/forward/handleForeignPsgList";   //添加修改删除国外旅客信息
    public static final String URL_INIT_CITY_PLUG = "api/v1/forward/initCityPlug";   //初始化城市组件
    public static final String URL_QUERY_FARE = "api/v1/forward/queryFare";   //查询价格
    public static final String URL_QUERY_GMJC_FARE = "api/v1/forward/gmjcQueryFare";   //查询限时购买机票的价格
    public static final String URL_BOOKING_ORDER = "api/v1/forward/bookSeat";   //预订机票
    public static final String URL_BOOKING_ORDER_GMJC = "api/v1/forward/gmjcBookSeat";   //预订限时购买机票（神舟系列和特产）
    public static final String URL_INIT_DATE_PRICE = "api/v1/forward/initDatePlug";   //初始化日历组件
    /*===============================================我的订单tab========================================================*/
    public static final String URL_GET_ORDER_LIST = "api/v1/forward/orderList";    //获取我的订单
    /**
     * Order, seat-map and check-in paths; cancelling and performing check-in are separate
     * endpoints.
     */
    public static final String URL_GET_ORDER_DETAIL = "api/v1/forward/orderInfo";    //获取订单详情
    public static final String URL_QUERY_FLIGHT_SEAT_CHART = "api/v1/forward/queryFlightSeatChart";    //查询航班座位图
    public static final String URL_CANCEL_CHECK_IN = "api/v1/forward/handleCancelCheckIn";    //取消值机
    public static final String URL_HANDLE_CHECK_IN = "api/v1/forward/handleCheckIn";    //办理值机
    public static final String URL_QUERY_CHECK_IN_USER_INFO = "api/v1/forward/queryCheckInUserInfo";    //查询值机旅客信息
    public static final String URL_ORDER_CHECK_IN_INFO = "api/v1/forward/orderCheckInInfo";    //查询订单值机信息
    public static final String URL_QUERY_CHECK_IN_BOARDING_PASS = "api/v1/forward/queryCheckInBoardingPass";    //获取电子登机牌
    public static final String URL_QUERY_CHECK_IN_BOARDING_QR = "api/v1/forward/queryCheckInBoardingQr";   //托运行李获取二维码
    public static final String URL_OUT_TRFD_FEE = "api/v1/forward/outTrfdFee";   //获取变更信息
    public static final String URL_REFUND_TICKETS = "api/v1/forward/refundTickets";   //退票

    public static final String URL_INIT_HOME_ART_LIST = "api/v1/forward/initHomePageArtList";     //查询首页文章列表
    public static final String URL_EVENT_DETAIL = "api/v1/forward/queryProductInfo";     //查询产品详情

    public static final String URL_Order_Refund_Info = "api/v1/forward/queryOrderRefundInfo";//查询订单退改签信息
    public static final String URL_REFUND_OUT_TICKETS = "api/v1/forward/outRefundTickets";//海外退票

    /*=================================================发现FFP活动==================================================*/
    public static final String URL_QUERY_COMMON_DATA = "api/v1/forward/queryComData";    //查询公共数据

    public static final String URL_QUERY_CITY_INFO = "api/v1/forward/queryCityInfo";    //查询城市信息

    /**
     * URL_QUERY_FLIGHT_INFO and URL_QUERY_FLT_STALINE_INFO share a comment but point at different
     * paths, "queryFltStaInfo" and "queryFltStaLineInfo".
     */
    public static final String URL_QUERY_FLIGHT_LIST = "api/v1/forward/queryFltStaList";    //查询航班信息
    public static final String URL_QUERY_FLIGHT_INFO = "api/v1/forward/queryFltStaInfo";    //查询航班详情
    public static final String URL_QUERY_FLT_STALINE_INFO = "api/v1/forward/queryFltStaLineInfo";    //查询航班详情
    /**
     * Overseas operations carry an "out" prefix in the path (outBookSeat, outCancelOrder,
     * outCalRefundFee, outQueryFare), and the domestic refund fee uses "in".
     */
    public static final String URL_BOOKING_ORDER_OUT = "api/v1/forward/outBookSeat";   //预订海外产品订单

    public static final String URL_CANCEL_ORDER_OUT = "api/v1/forward/outCancelOrder";   //取消海外订单
    public static final String URL_CAL_OUT_REFUND_FEE = "api/v1/forward/outCalRefundFee";   //计算海外退票费用
    public static final String URL_CAL_IN_REFUND_FEE = "api/v1/forward/inCalRefundFee";   //计算国内退票费用
    public static final String URL_CANCEL_ORDER = "api/v1/forward/cancelOrder";   //取消订单
    public static final String URL_QUERY_FARE_OUT = "api/v1/forward/outQueryFare";   //查询海外订单价格
    public static final String URL_CHECK_USER_INFO = "api/v1/forward/checkUserInfo";   //校验登陆用户信息是否一致
    public static final String URL_QUERY_REFUND_ORDER_INFO = "api/v1/forward/queryRefundOrderInfo";   //查询退票
}

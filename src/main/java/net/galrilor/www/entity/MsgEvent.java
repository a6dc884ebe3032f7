/*
 * Carries a message through the app: a String name, typically one of the EVENT_ constants, plus
 * optional payloads in obj, data and map. A sender builds the event with a name and sets whichever
 * payload it needs. A receiver reads the name to tell what happened, then reads the matching
 * payload. Unlike the entity classes around it, it is not Serializable.
 */
package net.galrilor.www.entity;

import java.util.HashMap;

public final class MsgEvent {
    /** 下单成功 **/
    public static final String EVENT_ORDER_SUCCESS = "Event_Order_Success";
    /** 点选乘机人完毕 **/
    public static final String EVENT_SELECT_PASSENGER_SUCCESS = "Event_Select_Passenger_Success";
    /** 乘机人创建成功 **/
    public static final String EVENT_CREATE_PASSENGER_SUCCESS = "Event_Create_Passenger_Success";
    /** 快递地址变更成功 **/
    public static final String EVENT_EDIT_EXPRESS_SUCCESS = "Event_Edit_Express_Success";
    /** 关闭航班选择页面 **/
    public static final String EVENT_CLOSE_CHOOSE_FLIGHT = "Event_Close_Choose_Flight";
    /** 返回会员中心 **/
    public static final String EVENT_BACK_TO_MEMBERSHIP = "Event_Back_To_Membership";
    /** 订单支付完毕 **/
    public static final String EVENT_ORDER_PAY_SUCCESS = "Event_Order_Pay_Success";
    /** 订单取消完毕 **/
    public static final String EVENT_ORDER_CANCEL_SUCCESS = "Event_Order_Cancel_Success";
    /** 获取城市代码 **/
    public static final String EVENT_GET_CITY_CODE = "Event_Get_City_Code";
    /** 获取国家代码 **/
    public static final String EVENT_GET_COUNTRY_CODE = "Event_Get_Country_Code";
    /** 退票原因填写完毕 **/
    public static final String EVENT_WRITE_REFUND_DESC_SUCCESS = "Event_Write_Refund_Desc_Success";
    /** GMJC - 获取城市代码 **/
    public static final String EVENT_GMJC_GET_CITY_CODE = "Event_GMJC_Get_City_Code";
    /** 获取媒体列表完毕 **/
    public static final String EVENT_GET_MEDIAS_OK = "Event_Get_Medias_Ok";
    /** 退票成功 **/
    public static final String EVENT_REFUND_SUCCESS = "Event_Refund_Success";

    /**
     * Set by both constructors, and the no-argument form stores an empty string. msg is therefore
     * null only after setMsg(null).
     */
    private String msg;
    /**
     * The payload fields start null and are independent, so an event may carry any, all or none of
     * them.
     */
    private Object obj;
    private String data;
    /**
     * Declared as HashMap rather than Map, so setMap accepts only a HashMap or a subclass of it.
     * The reference is stored as given.
     */
    private HashMap<String, String> map;

    public MsgEvent(String msg) {
        this.msg = msg;
    }

    public MsgEvent() {
        this("");
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final Object getObj() {
        return obj;
    }

    public final void setObj(Object obj) {
        this.obj = obj;
    }

    public final String getData() {
        return data;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final HashMap<String, String> getMap() {
        return map;
    }

    public final void setMap(HashMap<String, String> map) {
        this.map = map;
    }

    /**
     * Static instance of the nested Companion class. Its private constructor allows no other
     * instance, and it has no fields or methods.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}

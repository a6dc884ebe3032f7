/*
 * Keeps two independent Paper slots, one for OrderInReqParam and one for OrderOutReqParam, each
 * with its own key, so saving or clearing one never touches the other.
 */
package net.galrilor.www.paperdb;

import io.paperdb.Paper;

import net.galrilor.www.entity.OrderInReqParam;
import net.galrilor.www.entity.OrderOutReqParam;

public class OrderRequestParamPaper {

    private static final String KEY = "OrderRequestParam";

    private static final String KEY_OUT = "OutOrderRequestParam";

    public static void saveRequestParam(OrderInReqParam value){
        Paper.book().write(KEY,value);
    }

    /**
     * Returns null when nothing has been saved or after clearRequestParam, so callers must check.
     */
    public static OrderInReqParam getRequestParam(){
        return Paper.book().read(KEY,null);
    }

    public static void clearRequestParam(){
        Paper.book().delete(KEY);
    }

    public static void saveOutRequestParam(OrderOutReqParam value){
        Paper.book().write(KEY_OUT,value);
    }

    public static OrderOutReqParam getOutRequestParam(){
        return Paper.book().read(KEY_OUT,null);
    }

    public static void clearOutRequestParam(){
        Paper.book().delete(KEY_OUT);
    }

}

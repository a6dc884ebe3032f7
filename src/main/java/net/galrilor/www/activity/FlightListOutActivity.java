/*
 * Reuses the return-leg flight list with legType "GO" and FlightDetailOutActivity as the detail
 * screen. It clears saved international order params first, labels the origin for round trips and
 * keeps every cabin.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import net.galrilor.www.R;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.utils.DateUtils;

/**
 * 国际航班列表（单程，或往返的去程）：与返程列表同一流程，列出去程（GO）航段及其全部舱位，
 * 点击打开去程航班详情
 */
public class FlightListOutActivity extends FlightListOutBackActivity {

    {
        legType = "GO";
        detailActivity = FlightDetailOutActivity.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 新的查询，清除之前保存的国际订单请求参数
        OrderRequestParamPaper.clearOutRequestParam();
        // The clearing comes before super.onCreate, so it is done before any of the parent's setup
        // runs.
        super.onCreate(savedInstanceState);
    }

    /**
     * 显示航线信息
     */
    @Override
    void showRouteInfo() {
        // For trip type "RT" the origin reads as the onward label, a colon, then the city; other
        // trip types show the city alone.
        tvOrgCity.setText(tripType.equals("RT") ? getString(R.string.order_booking_onward) + ":" + orgCity : orgCity);
        tvDstCity.setText(dstCity);
        // fltDate is read as yyyyMMdd and shown as yyyy/MM/dd.
        tvDate.setText(DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", fltDate));
    }

    /**
     * 去程保留全部舱位
     */
    @Override
    boolean keepCabin(String cabinType, String adTotalBase) {
        // Both arguments are ignored.
        return true;
    }
}

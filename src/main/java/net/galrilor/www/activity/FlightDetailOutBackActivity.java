/*
 * Same screen as the outbound detail, but with selectType set to "BACK".
 */
package net.galrilor.www.activity;

/**
 * 国际航班返程详情：与去程详情相同，所选舱位保存为返程航班，预订时进入填写订单
 */
public class FlightDetailOutBackActivity extends FlightDetailOutActivity {

    {
        selectType = "BACK";
    }
}

/*
 * Builds a price breakdown popup for a booking by reading the saved order request once, while it
 * is being constructed, and filling the adult fare, adult tax and total rows. initPopup inflates
 * the layout, wires the buttons and computes the prices, using calUnitPrice to pick a per-person
 * fare and to sum the CN and YQ taxes from the cabin fare list. setPopupWindow then applies the
 * window settings to the inflated view. Showing the popup through showAtLocation fades the host
 * activity window to half alpha, and dismiss fades it back. The pay button forwards to an
 * OnClickCallback set through setClickCallback, and setBtnEnable and setBtnText adjust that button
 * later.
 */
package net.galrilor.www.view.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.InAvFbcInfo;
import net.galrilor.www.entity.InAvTax;
import net.galrilor.www.entity.OrderInReqParam;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.utils.CommonUtils;

/**
 * 自定义弹出层，显示机票详情
 */
public class ShowGMJCPriceDetailPopup extends PopupWindow {

    //自定义接口
    public interface OnClickCallback {
        /**
         * Called when the next button is tapped, and only if a callback has been set.
         */
        void onPayClick();
    }

    private final String TAG = ShowInPriceDetailPopup.class.getCanonicalName();
    private Context mContext;
    private View view;

    /**
     * Stays null until setClickCallback is called, so taps on the button before then do nothing.
     */
    private OnClickCallback onClickCallback;

    private TextView tv_adult_price,tv_adult_tax_price,tv_total_price,tv_total_price2;
    private Button btn_next;
    private LinearLayout ll_price_detail;
    private RelativeLayout rel_adult_price,rel_adult_tax_price;

    /**
     * The context must be an Activity because changeBackground casts it. Prices are computed here
     * once, so later changes to the saved request do not show until a new popup is built.
     */
    public ShowGMJCPriceDetailPopup(Context context){
        super(context);

        this.mContext = context;
        // initPopup must run first, since it creates the view that setPopupWindow installs as the
        // content view.
        initPopup();
        setPopupWindow();
    }

    //计算单价和税
    private Map<String,String> calUnitPrice(String type,List<InAvFbcInfo> list){
        // Returns the keys UnitPrice and TaxPrice for the given passenger type. Each fare entry
        // overwrites both keys, so with several entries the map holds the last entry's fare and
        // tax. The tax is the sum of taxes whose taxType matches and whose code is CN or YQ, and
        // other codes are ignored. Example: CN 50 and YQ 20 give 70 before formatting. For a type
        // other than ADT, or for an empty fare list, the map is empty and both gets return null.
        Map<String,String> map = new HashMap<String,String>();

        if (type.equals("ADT")){
            for (int i=0; i<list.size(); i++){
                InAvFbcInfo info = list.get(i);
                //成人票价
                String ad_unit_price = info.getAdPrice();
                //成人税
                List<InAvTax> taxList = info.getTaxList();
                // Reset for each fare entry, so taxes are not carried from one entry to the next.
                float ad_unit_tax = 0;
                if (taxList != null && taxList.size() > 0){
                    for (int k=0; k<taxList.size(); k++){
                        InAvTax taxInfo = taxList.get(k);
                        if (taxInfo!=null && taxInfo.getTaxType().equals(type)){
                            String taxCode = taxInfo.getTaxCode();
                            if (taxCode.equals("CN")){
                                //机建
                                ad_unit_tax = ad_unit_tax + Float.parseFloat(taxInfo.getTaxPrice());
                            }
                            if (taxCode.equals("YQ")){
                                //燃油
                                ad_unit_tax = ad_unit_tax + Float.parseFloat(taxInfo.getTaxPrice());
                            }
                        }
                    }
                }
                // The float is turned into text and passed through CommonUtils.formatFloatNumber,
                // so the map stores formatted text rather than the raw value.
                String ad_unit_tax_text = CommonUtils.formatFloatNumber(""+ad_unit_tax);
                map.put("UnitPrice",ad_unit_price);
                map.put("TaxPrice",ad_unit_tax_text);
            }
        }
        return map;
    }

    //改变背景
    private void changeBackground(float f1,float f2){
        // Throws ClassCastException if the popup was built with a context that is not an Activity.
        Activity activity = (Activity)mContext;
        Window window = activity.getWindow();
        // Animates the whole host window's alpha from f1 to f2 over 550 ms, rewriting the window
        // attributes on every frame so the dim level follows the animator.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(f1,f2);
        valueAnimator.setDuration(550);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = (float)animation.getAnimatedValue();
                window.setAttributes(params);
            }
        });
        valueAnimator.start();
    }

    private void initPopup(){
        // Inflated with no parent, so the inflater does not apply the root's layout params;
        // setWidth and setHeight in setPopupWindow size the popup instead.
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_show_price_detail_gmjc,null);
        tv_adult_price = (TextView)view.findViewById(R.id.tv_adult_price);
        tv_adult_tax_price = (TextView)view.findViewById(R.id.tv_adult_tax_price);

        tv_total_price = (TextView)view.findViewById(R.id.tv_total_price);
        tv_total_price2 = (TextView)view.findViewById(R.id.tv_total_price2);
        rel_adult_price = (RelativeLayout)view.findViewById(R.id.rel_adult_price);
        rel_adult_tax_price = (RelativeLayout)view.findViewById(R.id.rel_adult_tax_price);
        btn_next = (Button)view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallback != null){
                    onClickCallback.onPayClick();
                }
            }
        });
        ll_price_detail = (LinearLayout)view.findViewById(R.id.ll_price_detail);
        // Tapping the detail area closes the popup through the overridden dismiss, which also
        // restores the window alpha.
        ll_price_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置价格详情
        try {
            // If the saved request, the go leg list or its first flight is missing, the method
            // returns early and the rows keep whatever the layout defines.
            OrderInReqParam param = OrderRequestParamPaper.getRequestParam();
            if (param == null){
                return;
            }
            String trip_type = param.getTripType();
            // Any trip type other than OW, including unknown values, takes the round-trip branch.
            // A null trip type throws here and is caught below.
            if (trip_type.equals("OW")){
                //单程
                List<OrderInReqParam.FlightInfo> flightInfoList_go = param.getBookFltLegInfoGo();
                //过滤非法
                if (flightInfoList_go == null || flightInfoList_go.size()<=0){
                    return;
                }
                OrderInReqParam.FlightInfo flightInfo = flightInfoList_go.get(0);
                if (flightInfo == null){
                    return;
                }
                List<OrderInReqParam.TravelerInfo> travelerInfoList = flightInfo.getBookTravelerInfo();
                // The fare list comes from the first go flight's cabin info, and the same list
                // prices every adult.
                List<InAvFbcInfo> fbcList = flightInfo.getAvCabinInfo().getFbcList();

                float adult_total_price = 0,total = 0;
                String adult_unit_price = "0";
                String adult_unit_tax = "0";
                int adult_num = 0;
                // Every adult gets the same fare and tax from calUnitPrice, so total ends up as
                // the adult count times (fare plus tax). Example: fare 1000, tax 70 and two adults
                // give a total of 2140, and the row reads ￥1000 x2人. Other passenger types add
                // nothing. With an empty fare list parseFloat receives null and throws before any
                // row is written.
                for (int i=0; i<travelerInfoList.size(); i++){
                    OrderInReqParam.TravelerInfo ti = travelerInfoList.get(i);
                    if (ti == null){
                        continue;
                    }
                    String type = ti.getPsgType();
                    if (type == null){
                        continue;
                    }
                    //成人
                    if (type.equals("ADT")){
                        adult_num++;
                        Map<String,String> map = calUnitPrice(type,fbcList);
                        adult_unit_price = map.get("UnitPrice");
                        adult_unit_tax = map.get("TaxPrice");
                        adult_total_price = Float.parseFloat(adult_unit_price) + Float.parseFloat(adult_unit_tax);
                    }

                    //累加总价
                    if (type.equals("ADT")){
                        total = total + adult_total_price;
                    }
                }

                //格式化浮点数
                String _total_price = CommonUtils.formatFloatNumber(""+total);

                // Shows the per-person fare, not the sum. With no adults the fare stays "0" and
                // the count is 0.
                tv_adult_price.setText("￥"+adult_unit_price+"  x"+adult_num+"人");

                //税为0的时候不显示
                if (adult_unit_tax.equals("0")){
                    rel_adult_tax_price.setVisibility(View.GONE);
                } else {
                    rel_adult_tax_price.setVisibility(View.VISIBLE);
                    tv_adult_tax_price.setText("￥"+adult_unit_tax+"  x"+adult_num+"份");
                }

                //设置总价
                tv_total_price.setText(mContext.getString(R.string.order_price_total,_total_price));
                tv_total_price2.setText("￥"+_total_price);
            } else {
                //往返
                List<OrderInReqParam.FlightInfo> flightInfoList_go = param.getBookFltLegInfoGo();
                // total adds up every adult's fare plus tax on both legs, while the two sums add
                // one person's go and back values, so the rows show a per-person round-trip fare.
                float total = 0;
                float adult_price_sum = 0, adult_tax_sum = 0;
                // Incremented only in the go loop, so the back leg never changes the passenger
                // count that is shown.
                int adult_num = 0;

                //取得去程的价格
                if (flightInfoList_go != null && flightInfoList_go.size() > 0){
                    OrderInReqParam.FlightInfo flightInfo_go = flightInfoList_go.get(0);
                    if (flightInfo_go != null){
                        List<OrderInReqParam.TravelerInfo> travelerInfoList = flightInfo_go.getBookTravelerInfo();
                        List<InAvFbcInfo> fbcList = flightInfo_go.getAvCabinInfo().getFbcList();

                        float adult_total_price = 0;
                        String adult_unit_price = "0";
                        String adult_unit_tax = "0";
                        for (int i=0; i<travelerInfoList.size(); i++){
                            OrderInReqParam.TravelerInfo ti = travelerInfoList.get(i);
                            if (ti == null){
                                continue;
                            }
                            String type = ti.getPsgType();
                            if (type == null){
                                continue;
                            }
                            //成人
                            if (type.equals("ADT")){
                                adult_num++;
                                Map<String,String> map = calUnitPrice(type,fbcList);
                                adult_unit_price = map.get("UnitPrice");
                                adult_unit_tax = map.get("TaxPrice");
                                adult_total_price = Float.parseFloat(adult_unit_price) + Float.parseFloat(adult_unit_tax);
                            }

                            //累加总价
                            if (type.equals("ADT")){
                                total = total + adult_total_price;
                            }
                        }
                        // Added once per leg after the loop, using the last adult's values. When
                        // the leg has no adult, the "0" defaults add nothing.
                        adult_price_sum += Float.parseFloat(adult_unit_price);
                        adult_tax_sum += Float.parseFloat(adult_unit_tax);
                    }
                }

                //取得返程的价格，人数只按去程统计
                List<OrderInReqParam.FlightInfo> flightInfoList_back = param.getBookFltLegInfoBack();
                // A missing back leg is skipped, leaving only go-leg values. Example: go fare 1000
                // with tax 70, back fare 900 with tax 60, and two adults give adult_price_sum
                // 1900, adult_tax_sum 130 and a total of 2×(1070+960)=4060.
                if (flightInfoList_back != null && flightInfoList_back.size() > 0) {
                    OrderInReqParam.FlightInfo flightInfo_back = flightInfoList_back.get(0);
                    if (flightInfo_back != null) {
                        List<OrderInReqParam.TravelerInfo> travelerInfoList = flightInfo_back.getBookTravelerInfo();
                        List<InAvFbcInfo> fbcList = flightInfo_back.getAvCabinInfo().getFbcList();

                        float adult_total_price = 0;
                        String adult_unit_price = "0";
                        String adult_unit_tax = "0";
                        for (int i = 0; i < travelerInfoList.size(); i++) {
                            OrderInReqParam.TravelerInfo ti = travelerInfoList.get(i);
                            if (ti == null) {
                                continue;
                            }
                            String type = ti.getPsgType();
                            if (type == null) {
                                continue;
                            }
                            //成人
                            if (type.equals("ADT")) {
                                Map<String, String> map = calUnitPrice(type, fbcList);
                                adult_unit_price = map.get("UnitPrice");
                                adult_unit_tax = map.get("TaxPrice");
                                adult_total_price = Float.parseFloat(adult_unit_price) + Float.parseFloat(adult_unit_tax);
                            }

                            //累加总价
                            if (type.equals("ADT")) {
                                total = total + adult_total_price;
                            }
                        }
                        adult_price_sum += Float.parseFloat(adult_unit_price);
                        adult_tax_sum += Float.parseFloat(adult_unit_tax);
                    }
                }

                //格式化浮点数
                String _total_price = CommonUtils.formatFloatNumber(""+total);
                String adult_price = CommonUtils.formatFloatNumber(""+adult_price_sum);
                String adult_tax = CommonUtils.formatFloatNumber(""+adult_tax_sum);

                //设置价格
                tv_adult_price.setText("￥"+adult_price+"  x"+adult_num+"人");
                //税为0的时候不显示
                if (adult_tax.equals("0")){
                    rel_adult_tax_price.setVisibility(View.GONE);
                } else {
                    rel_adult_tax_price.setVisibility(View.VISIBLE);
                    tv_adult_tax_price.setText("￥"+adult_tax+"  x"+adult_num+"份");
                }
                //设置总价
                tv_total_price.setText(mContext.getString(R.string.order_price_total,_total_price));
                tv_total_price2.setText("￥"+_total_price);
            }
        } catch (Exception e){
            // Any runtime failure above, such as a price string that will not parse, is printed
            // and swallowed. Rows already written stay, and the rest keep their layout state.
            e.printStackTrace();
            return;
        }
    }

    private void setPopupWindow(){
        //设置View
        this.setContentView(view);
        //设置背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //点击外部是否可以关闭
        this.setFocusable(true);
        // Together with the background drawable and the focus set above, this lets a tap outside
        // close the popup. That path goes through dismiss, so the window alpha is restored.
        this.setOutsideTouchable(true);
        //设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置动画
        this.setAnimationStyle(R.style.popWindow_anim_style);
    }

    @Override
    public void dismiss() {
        // Fades the host window from half alpha back to full. This runs for every dismissal,
        // including outside taps and taps on the detail area.
        super.dismiss();
        changeBackground(0.5f,1f);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this show method is overridden to dim the window. Showing the popup any other way
        // leaves the window undimmed, while dismiss still animates from 0.5 to 1.
        super.showAtLocation(parent, gravity, x, y);
        changeBackground(1f,0.5f);
    }

    //设置按钮是否可用
    public void setBtnEnable(boolean isEnable){
        // btn_next exists once the constructor returns, so these setters work any time after
        // construction.
        btn_next.setEnabled(isEnable);
    }

    //设置按钮的显示内容
    public void setBtnText(String text){
        btn_next.setText(text);
    }

    //设置回调
    public void setClickCallback(OnClickCallback onClickCallback){
        // Replaces any earlier callback. Passing null makes the pay button do nothing.
        this.onClickCallback = onClickCallback;
    }
}

/*
 * Shows a price breakdown popup for a saved flight order, reading the order from
 * OrderRequestParamPaper once, while the constructor runs. initPopup inflates the layout, wires
 * the pay button and the tap that closes the popup, then works out per-person fare and tax rows
 * for adults and children, split by whether each traveler's price type is "HY". updatePriceValue,
 * called from initPopup, fills the grand total by adding calUnitPrice for each traveler. Round
 * trips add the return leg's unit prices to the outbound ones, but take passenger counts from the
 * outbound leg only. showAtLocation and dismiss fade the host Activity's window alpha down and
 * back up.
 */
package net.galrilor.www.view.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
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

import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.entity.InAvFbcInfo;
import net.galrilor.www.entity.InAvTax;
import net.galrilor.www.entity.OrderInReqParam;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.utils.CommonUtils;

/**
 * Prices are computed only in the constructor, so a change to the saved order after construction
 * is not reflected until a new instance is built.
 */
public class ShowInPriceDetailPopup extends PopupWindow{
	
	/**
	 * Tag for the Log.e lines that trace per-passenger and per-leg fees.
	 */
	private final String TAG = ShowInPriceDetailPopup.class.getCanonicalName();

	/**
	 * Must be an Activity: changeBackground casts it to reach the window it dims, so any other
	 * Context fails with a ClassCastException on show or dismiss.
	 */
	private Context mContext;

	private View view;
	/**
	 * tv_total_price and tv_total_price2 both receive the same grand total from updatePriceValue,
	 * one through the order_price_total string resource and one as a bare "￥" amount.
	 */
	private TextView tv_adult_member_price,tv_adult_price,tv_child_price,tv_child_member_price,tv_adult_tax_price,tv_child_tax_price,tv_total_price,tv_total_price2;
	
	/**
	 * Each row wraps one price line and is set to GONE when the matching passenger count is zero,
	 * so only passenger kinds actually booked appear.
	 */
	private RelativeLayout rel_adult_member_price,rel_adult_price,rel_child_member_price,rel_child_price,rel_adult_tax_price,rel_child_tax_price;
	private Button btn_next;
	private LinearLayout ll_price_detail;
	/**
	 * Null until setClickCallback is called; a pay click while it is null does nothing.
	 */
	private OnClickCallback onClickCallback;


	/**
	 * initPopup must run before setPopupWindow, because setContentView uses the view that
	 * initPopup inflates.
	 */
	public ShowInPriceDetailPopup(Context context) {
		super(context);
		mContext = context;
		initPopup();
		setPopupWindow();
	}

	private void initPopup() {
		// Inflated without a parent, so the popup's width and height come from setPopupWindow
		// rather than from root layout params.
		view = LayoutInflater.from(mContext).inflate(R.layout.popup_show_price_detail_in, null);
		tv_adult_member_price = (TextView) view.findViewById(R.id.tv_adult_member_price);
		tv_adult_price = (TextView) view.findViewById(R.id.tv_adult_price);
		tv_child_price = (TextView) view.findViewById(R.id.tv_child_price);
		tv_child_member_price = (TextView) view.findViewById(R.id.tv_child_member_price);
		tv_adult_tax_price = (TextView) view.findViewById(R.id.tv_adult_tax_price);
		tv_child_tax_price = (TextView) view.findViewById(R.id.tv_child_tax_price);
		tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
		tv_total_price2 = (TextView) view.findViewById(R.id.tv_total_price2);
		
		rel_adult_member_price = (RelativeLayout) view.findViewById(R.id.rel_adult_member_price);
		rel_adult_price = (RelativeLayout) view.findViewById(R.id.rel_adult_price);
		rel_child_member_price = (RelativeLayout) view.findViewById(R.id.rel_child_member_price);
		rel_child_price = (RelativeLayout) view.findViewById(R.id.rel_child_price);
		rel_adult_tax_price = (RelativeLayout) view.findViewById(R.id.rel_adult_tax_price);
		rel_child_tax_price = (RelativeLayout) view.findViewById(R.id.rel_child_tax_price);
		
		btn_next = (Button) view.findViewById(R.id.btn_next);
		// The callback field is read at click time, so setClickCallback may be called after
		// construction.
		btn_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onClickCallback != null) {
					onClickCallback.onPayClick();
				}
			}
		});

		ll_price_detail = (LinearLayout) view.findViewById(R.id.ll_price_detail);
		// Tapping the detail area closes the popup through the overridden dismiss, which also
		// restores the window brightness.
		ll_price_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();				
			}
		});
		
		// Any exception in the price work below, such as a null field or an unparsable number, is
		// caught and printed. Views filled before the failure keep their new text; the rest keep
		// their layout defaults.
		try {
			// updatePriceValue reads this same saved request again on its own.
			OrderInReqParam requestParam = OrderRequestParamPaper.getRequestParam();
			if (requestParam != null) {
				
				// Any trip type other than "OW" takes the round-trip branch; a null trip type
				// throws and ends in the catch below.
				boolean isOneWay = requestParam.getTripType().equals("OW");
				if(!isOneWay) {
					
					//counts are taken from the outbound leg only
					int adultHyCount = 0;
					int adultCount = 0;
					int childHyCount = 0;
					int childCount = 0;
					int adultTaxCount = 0;
					int childTaxCount = 0;
					
					// Each string holds one traveler's unit price, not a sum: a later traveler of
					// the same kind overwrites it. The default "0" lets Float.parseFloat succeed
					// when no such traveler exists.
					String adultHyPrice = "0";
					String adultPrice = "0";
					String childHyPrice = "0";
					String childPrice = "0";
					String adultTax = "0";
					String childTax = "0";
					
					//去程
					List<OrderInReqParam.FlightInfo> bookFltLegInfoGo = requestParam.getBookFltLegInfoGo();
					// Only the first FlightInfo of each leg is read; any further segments in the
					// list are ignored here.
					if(bookFltLegInfoGo != null && bookFltLegInfoGo.size()>0) {
						OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoGo.get(0);
						if(flightInfo != null) {
							List<OrderInReqParam.TravelerInfo> bookTravelerInfo = flightInfo.getBookTravelerInfo();
							// Fills the grand total from this outbound traveler list. In a round
							// trip the same list is also priced against the return leg's fares.
							updatePriceValue(bookTravelerInfo);
							// A FlightInfo without cabin info throws here and falls through to the
							// catch.
							List<InAvFbcInfo> fbcList = flightInfo.getAvCabinInfo().getFbcList();
							for (int i = 0; i < bookTravelerInfo.size(); i++) {
								
								OrderInReqParam.TravelerInfo travelerInfo = bookTravelerInfo.get(i);
								if(travelerInfo != null) {
									String psgType = travelerInfo.getPsgType();
									String ffp = travelerInfo.isFfp();
									String priceType = travelerInfo.getPriceType();
									if(psgType != null) {
										if(psgType.equals("ADT")) {
											InAvFbcInfo avFbcInfo = null;
											InAvFbcInfo hyFbcInfo = null;
											// Picks fares by scanning the whole list: the last
											// entry priced "HY" becomes hyFbcInfo and the last
											// entry of any other price type becomes avFbcInfo;
											// null entries are skipped.
											for (int j = 0; j < fbcList.size(); j++) {
												InAvFbcInfo info = fbcList.get(j);
												if(info != null) {
													String infoPriceType = info.getPriceType();
													if("HY".equals(infoPriceType)) {
														hyFbcInfo = info;
													}
													else {
														avFbcInfo = info;
													}
												}
											}
											// A frequent-flyer flag of exactly "Y" switches to the
											// HY fare, but only when one exists. Otherwise the
											// non-HY fare stays in use, and that reference is null
											// when the list holds only HY fares.
											if(ffp != null &&ffp.length()>0) {
												if(ffp.equals("Y")) {
													if(hyFbcInfo != null) {
														avFbcInfo = hyFbcInfo;
													}
												}
											}
											
											// The traveler's own price type decides which row the
											// fare lands in, while the ffp flag above decides
											// which fare is read. Example: two non-HY adults on a
											// 1000 fare leave adultPrice "1000" and adultCount 2,
											// displayed as a 1000 unit price x2.
											if(priceType.equals("HY")) {
												adultHyPrice = avFbcInfo.getAdPrice();
												adultHyCount++;
											}
											else {
												adultPrice = avFbcInfo.getAdPrice();
												adultCount++;
											}
											//税费
											List<InAvTax> taxList = avFbcInfo.getTaxList();
											// Tax sums only entries whose tax type equals the
											// passenger type ("ADT" here) and whose code is CN or
											// YQ. Example: CN ADT 50, YQ ADT 20 and CN CHD 25 give
											// 70.
											if(taxList != null && taxList.size()>0) {
												float taxPrice = 0f;
												for (int j = 0; j < taxList.size(); j++) {
													InAvTax inAvTax = taxList.get(j);
													if(inAvTax != null) {
														String taxType = inAvTax.getTaxType();
														if(taxType.equals(psgType)) {
															String taxCode = inAvTax.getTaxCode();
															if(taxCode.equals("CN")) {
																taxPrice += Float.parseFloat(inAvTax.getTaxPrice());
															}
															if(taxCode.equals("YQ")) {
																taxPrice += Float.parseFloat(inAvTax.getTaxPrice());
															}
														}
													}
												}
												adultTax = CommonUtils.formatFloatNumber(""+taxPrice);
												// The count rises once per adult whose formatted tax
												// is not "0", while adultTax keeps only the last
												// adult's amount, so the row reads as amount times
												// count.
												if(!adultTax.equals("0")) {
													adultTaxCount++;
												}
											}
										}
										else if(psgType.equals("CHD")) {
											
											// The child branch mirrors the adult one but reads
											// getChPrice and sums taxes typed "CHD".
											InAvFbcInfo avFbcInfo = null;
											InAvFbcInfo hyFbcInfo = null;
											for (int j = 0; j < fbcList.size(); j++) {
												InAvFbcInfo info = fbcList.get(j);
												if(info != null) {
													String infoPriceType = info.getPriceType();
													if("HY".equals(infoPriceType)) {
														hyFbcInfo = info;
													}
													else {
														avFbcInfo = info;
													}
												}
											}
											if(ffp != null &&ffp.length()>0) {
												if(ffp.equals("Y")) {
													if(hyFbcInfo != null) {
														avFbcInfo = hyFbcInfo;
													}
												}
											}
											
											if(priceType.equals("HY")) {
												childHyPrice = avFbcInfo.getChPrice();
												childHyCount++;
											}
											else {
												childPrice = avFbcInfo.getChPrice();
												childCount++;
											}
											//税费
											List<InAvTax> taxList = avFbcInfo.getTaxList();
											if(taxList != null && taxList.size()>0) {
												float taxPrice = 0f;
												for (int j = 0; j < taxList.size(); j++) {
													InAvTax inAvTax = taxList.get(j);
													if(inAvTax != null) {
														String taxType = inAvTax.getTaxType();
														if(taxType.equals(psgType)) {
															String taxCode = inAvTax.getTaxCode();
															if(taxCode.equals("CN")) {
																taxPrice += Float.parseFloat(inAvTax.getTaxPrice());
															}
															if(taxCode.equals("YQ")) {
																taxPrice += Float.parseFloat(inAvTax.getTaxPrice());
															}
														}
													}
												}
												// Same rule as for adults: childTax keeps the last
												// child's tax, and the count grows only when that
												// formatted value is not "0".
												childTax = CommonUtils.formatFloatNumber(""+taxPrice);
												if(!childTax.equals("0")) {
													childTaxCount++;
												}
											}
										}
									}
								}
							}
						}
					}
					// The outbound unit values become floats here so the return leg's unit values
					// can be added to them below.
					float adultHyTotal = Float.parseFloat(adultHyPrice);
					float childHyTotal = Float.parseFloat(childHyPrice);
					float adultTotal = Float.parseFloat(adultPrice);
					float adultTaxTotal = Float.parseFloat(adultTax);
					float childTotal = Float.parseFloat(childPrice);
					float childTaxTotal = Float.parseFloat(childTax);
					
					//返程
					List<OrderInReqParam.FlightInfo> bookFltLegInfoBack = requestParam.getBookFltLegInfoBack();
					// The return leg adds to the unit prices only; no counter changes here, so a
					// traveler type absent from the outbound list stays hidden even if the return
					// leg has it.
					if(bookFltLegInfoBack != null && bookFltLegInfoBack.size()>0) {
						OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoBack.get(0);
						if(flightInfo != null) {
							List<OrderInReqParam.TravelerInfo> bookTravelerInfo = flightInfo.getBookTravelerInfo();
							List<InAvFbcInfo> fbcList = flightInfo.getAvCabinInfo().getFbcList();
							
							// Defaults of "0" add nothing to the totals when the return list has
							// no traveler of that kind.
							String backAdultHyPrice = "0";
							String backAdultPrice = "0";
							String backChildHyPrice = "0";
							String backChildPrice = "0";
							String backAdultTax = "0";
							String backChildTax = "0";
							
							for (int i = 0; i < bookTravelerInfo.size(); i++) {
								
								OrderInReqParam.TravelerInfo travelerInfo = bookTravelerInfo.get(i);
								if(travelerInfo != null) {
									String psgType = travelerInfo.getPsgType();
									String ffp = travelerInfo.isFfp();
									String priceType = travelerInfo.getPriceType();
									if(psgType != null) {
										if(psgType.equals("ADT")) {
											InAvFbcInfo avFbcInfo = null;
											InAvFbcInfo hyFbcInfo = null;
											for (int j = 0; j < fbcList.size(); j++) {
												InAvFbcInfo info = fbcList.get(j);
												if(info != null) {
													String infoPriceType = info.getPriceType();
													if("HY".equals(infoPriceType)) {
														hyFbcInfo = info;
													}
													else {
														avFbcInfo = info;
													}
												}
											}
											if(ffp != null &&ffp.length()>0) {
												if(ffp.equals("Y")) {
													if(hyFbcInfo != null) {
														avFbcInfo = hyFbcInfo;
													}
												}
											}
											
											if(priceType.equals("HY")) {
												// No count is kept for the return leg; its price
												// only adds to the outbound unit price.
												backAdultHyPrice = avFbcInfo.getAdPrice();
											}
											else {
												backAdultPrice = avFbcInfo.getAdPrice();
											}
											//税费
											List<InAvTax> taxList = avFbcInfo.getTaxList();
											if(taxList != null && taxList.size()>0) {
												float taxPrice = 0f;
												for (int j = 0; j < taxList.size(); j++) {
													InAvTax inAvTax = taxList.get(j);
													if(inAvTax != null) {
														String taxType = inAvTax.getTaxType();
														if(taxType.equals(psgType)) {
															String taxCode = inAvTax.getTaxCode();
															if(taxCode.equals("CN")) {
																taxPrice += Float.parseFloat(inAvTax.getTaxPrice());
															}
															if(taxCode.equals("YQ")) {
																taxPrice += Float.parseFloat(inAvTax.getTaxPrice());
															}
														}
													}
												}
												// Unlike the outbound pass, no tax count is kept;
												// the formatted amount is only added to
												// adultTaxTotal below.
												backAdultTax = CommonUtils.formatFloatNumber(""+taxPrice);
											}
										}
										else if(psgType.equals("CHD")) {
											
											InAvFbcInfo avFbcInfo = null;
											InAvFbcInfo hyFbcInfo = null;
											for (int j = 0; j < fbcList.size(); j++) {
												InAvFbcInfo info = fbcList.get(j);
												if(info != null) {
													String infoPriceType = info.getPriceType();
													if("HY".equals(infoPriceType)) {
														hyFbcInfo = info;
													}
													else {
														avFbcInfo = info;
													}
												}
											}
											if(ffp != null &&ffp.length()>0) {
												if(ffp.equals("Y")) {
													if(hyFbcInfo != null) {
														avFbcInfo = hyFbcInfo;
													}
												}
											}
											
											if(priceType.equals("HY")) {
												backChildHyPrice = avFbcInfo.getChPrice();
											}
											else {
												backChildPrice = avFbcInfo.getChPrice();
											}
											//税费
											List<InAvTax> taxList = avFbcInfo.getTaxList();
											if(taxList != null && taxList.size()>0) {
												float taxPrice = 0f;
												for (int j = 0; j < taxList.size(); j++) {
													InAvTax inAvTax = taxList.get(j);
													if(inAvTax != null) {
														String taxType = inAvTax.getTaxType();
														if(taxType.equals(psgType)) {
															String taxCode = inAvTax.getTaxCode();
															if(taxCode.equals("CN")) {
																taxPrice += Float.parseFloat(inAvTax.getTaxPrice());
															}
															if(taxCode.equals("YQ")) {
																taxPrice += Float.parseFloat(inAvTax.getTaxPrice());
															}
														}
													}
												}
												// Only adds to childTaxTotal below; the child tax
												// count comes from the outbound leg.
												backChildTax = CommonUtils.formatFloatNumber(""+taxPrice);
											}
										}
									}
								}
							}
							// Each displayed unit price is outbound plus return. Example: an adult
							// fare of 1000 out and 800 back, with two adults, gives adultTotal
							// 1800 shown with x2.
							adultHyTotal += Float.parseFloat(backAdultHyPrice);
							childHyTotal += Float.parseFloat(backChildHyPrice);
							adultTotal += Float.parseFloat(backAdultPrice);
							adultTaxTotal += Float.parseFloat(backAdultTax);
							childTotal += Float.parseFloat(backChildPrice);
							childTaxTotal += Float.parseFloat(backChildTax);
						}
					}
					
					// The float is turned into text by concatenation (1800 becomes "1800.0")
					// before CommonUtils.formatFloatNumber formats it for display.
					String adultHyPriceF = CommonUtils.formatFloatNumber(""+adultHyTotal);
					String childHyPriceF = CommonUtils.formatFloatNumber(""+childHyTotal);
					String adultPriceF = CommonUtils.formatFloatNumber(""+adultTotal);
					String adultTaxF = CommonUtils.formatFloatNumber(""+adultTaxTotal);
					String childPriceF = CommonUtils.formatFloatNumber(""+childTotal);
					String childTaxF = CommonUtils.formatFloatNumber(""+childTaxTotal);
					
					// A row shows only when at least one traveler of that kind was counted, as the
					// unit price followed by the count and "人".
					if(adultHyCount == 0) {
						rel_adult_member_price.setVisibility(View.GONE);
					}
					else {
						rel_adult_member_price.setVisibility(View.VISIBLE);
						tv_adult_member_price.setText("￥" + adultHyPriceF + " x" + adultHyCount+"人");
					}
					
					if(adultCount == 0) {
						rel_adult_price.setVisibility(View.GONE);
					}
					else {
						rel_adult_price.setVisibility(View.VISIBLE);
						tv_adult_price.setText("￥" + adultPriceF + " x" + adultCount+"人");
					}
					
					if(childHyCount == 0) {
						rel_child_member_price.setVisibility(View.GONE);
					}
					else {
						rel_child_member_price.setVisibility(View.VISIBLE);
						tv_child_member_price.setText("￥" + childHyPriceF + " x" + childHyCount+"人");
					}
					
					if(childCount == 0) {
						rel_child_price.setVisibility(View.GONE);
					}
					else {
						rel_child_price.setVisibility(View.VISIBLE);
						tv_child_price.setText("￥" + childPriceF + " x" + childCount+"人");
					}
					
					// Tax rows use "份" instead of "人", and their count is the number of outbound
					// travelers whose tax came out nonzero.
					if(adultTaxCount == 0) {
						rel_adult_tax_price.setVisibility(View.GONE);
					}
					else {
						rel_adult_tax_price.setVisibility(View.VISIBLE);
						tv_adult_tax_price.setText("￥" + adultTaxF + " x" + adultTaxCount+"份");
					}
					
					if(childTaxCount == 0) {
						rel_child_tax_price.setVisibility(View.GONE);
					}
					else {
						rel_child_tax_price.setVisibility(View.VISIBLE);
						tv_child_tax_price.setText("￥" + childTaxF + " x" + childTaxCount+"份");
					}
				}
				else {
					
					//去程
					List<OrderInReqParam.FlightInfo> bookFltLegInfoGo = requestParam.getBookFltLegInfoGo();
					// One-way trips read only the first outbound FlightInfo; if it is missing, no
					// row or total is updated and the layout defaults stay.
					if(bookFltLegInfoGo != null && bookFltLegInfoGo.size()>0) {
						OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoGo.get(0);
						if(flightInfo != null) {
							List<OrderInReqParam.TravelerInfo> bookTravelerInfo = flightInfo.getBookTravelerInfo();
							// Fills the grand total for the one-way case by pricing each of these
							// travelers against this leg's fares.
							updatePriceValue(bookTravelerInfo);
							List<InAvFbcInfo> fbcList = flightInfo.getAvCabinInfo().getFbcList();
							
							// Counters and unit prices are local to this branch and follow the
							// same overwrite-and-count rules as the round-trip branch.
							int adultHyCount = 0;
							int adultCount = 0;
							int childHyCount = 0;
							int childCount = 0;
							int adultTaxCount = 0;
							int childTaxCount = 0;
							
							String adultHyPrice = "0";
							String adultPrice = "0";
							String childHyPrice = "0";
							String childPrice = "0";
							String adultTax = "0";
							String childTax = "0";
							
							for (int i = 0; i < bookTravelerInfo.size(); i++) {
								
								OrderInReqParam.TravelerInfo travelerInfo = bookTravelerInfo.get(i);
								if(travelerInfo != null) {
									String psgType = travelerInfo.getPsgType();
									String ffp = travelerInfo.isFfp();
									String priceType = travelerInfo.getPriceType();
									if(psgType != null) {
										if(psgType.equals("ADT")) {
											InAvFbcInfo avFbcInfo = null;
											InAvFbcInfo hyFbcInfo = null;
											for (int j = 0; j < fbcList.size(); j++) {
												InAvFbcInfo info = fbcList.get(j);
												if(info != null) {
													String infoPriceType = info.getPriceType();
													if("HY".equals(infoPriceType)) {
														hyFbcInfo = info;
													}
													else {
														avFbcInfo = info;
													}
												}
											}
											if(ffp != null &&ffp.length()>0) {
												if(ffp.equals("Y")) {
													if(hyFbcInfo != null) {
														avFbcInfo = hyFbcInfo;
													}
												}
											}
											
											if(priceType.equals("HY")) {
												adultHyPrice = avFbcInfo.getAdPrice();
												adultHyCount++;
											}
											else {
												adultPrice = avFbcInfo.getAdPrice();
												adultCount++;
											}
											//税费
											List<InAvTax> taxList = avFbcInfo.getTaxList();
											if(taxList != null && taxList.size()>0) {
												float taxPrice = 0f;
												for (int j = 0; j < taxList.size(); j++) {
													InAvTax inAvTax = taxList.get(j);
													if(inAvTax != null) {
														String taxType = inAvTax.getTaxType();
														if(taxType.equals(psgType)) {
															String taxCode = inAvTax.getTaxCode();
															if(taxCode.equals("CN")) {
																taxPrice += Float.parseFloat(inAvTax.getTaxPrice());
															}
															if(taxCode.equals("YQ")) {
																taxPrice += Float.parseFloat(inAvTax.getTaxPrice());
															}
														}
													}
												}
												adultTax = CommonUtils.formatFloatNumber(""+taxPrice);
												if(!adultTax.equals("0")) {
													adultTaxCount++;
												}
											}
										}
										else if(psgType.equals("CHD")) {
											
											InAvFbcInfo avFbcInfo = null;
											InAvFbcInfo hyFbcInfo = null;
											for (int j = 0; j < fbcList.size(); j++) {
												InAvFbcInfo info = fbcList.get(j);
												if(info != null) {
													String infoPriceType = info.getPriceType();
													if("HY".equals(infoPriceType)) {
														hyFbcInfo = info;
													}
													else {
														avFbcInfo = info;
													}
												}
											}
											if(ffp != null &&ffp.length()>0) {
												if(ffp.equals("Y")) {
													if(hyFbcInfo != null) {
														avFbcInfo = hyFbcInfo;
													}
												}
											}
											
											if(priceType.equals("HY")) {
												childHyPrice = avFbcInfo.getChPrice();
												childHyCount++;
											}
											else {
												childPrice = avFbcInfo.getChPrice();
												childCount++;
											}
											//税费
											List<InAvTax> taxList = avFbcInfo.getTaxList();
											if(taxList != null && taxList.size()>0) {
												float taxPrice = 0f;
												for (int j = 0; j < taxList.size(); j++) {
													InAvTax inAvTax = taxList.get(j);
													if(inAvTax != null) {
														String taxType = inAvTax.getTaxType();
														if(taxType.equals(psgType)) {
															String taxCode = inAvTax.getTaxCode();
															if(taxCode.equals("CN")) {
																taxPrice += Float.parseFloat(inAvTax.getTaxPrice());
															}
															if(taxCode.equals("YQ")) {
																taxPrice += Float.parseFloat(inAvTax.getTaxPrice());
															}
														}
													}
												}
												childTax = CommonUtils.formatFloatNumber(""+taxPrice);
												if(!childTax.equals("0")) {
													childTaxCount++;
												}
											}
										}
									}
								}
							}
							
							// The entity strings are formatted directly here, with no float step,
							// since nothing is added to them.
							String adultHyPriceF = CommonUtils.formatFloatNumber(adultHyPrice);
							String childHyPriceF = CommonUtils.formatFloatNumber(childHyPrice);
							String adultPriceF = CommonUtils.formatFloatNumber(adultPrice);
							String adultTaxF = CommonUtils.formatFloatNumber(adultTax);
							String childPriceF = CommonUtils.formatFloatNumber(childPrice);
							String childTaxF = CommonUtils.formatFloatNumber(childTax);
							
							// Same visibility rule as the round trip: a zero count hides the row.
							if(adultHyCount == 0) {
								rel_adult_member_price.setVisibility(View.GONE);
							}
							else {
								rel_adult_member_price.setVisibility(View.VISIBLE);
								tv_adult_member_price.setText("￥" + adultHyPriceF + " x" + adultHyCount+"人");
							}
							
							if(adultCount == 0) {
								rel_adult_price.setVisibility(View.GONE);
							}
							else {
								rel_adult_price.setVisibility(View.VISIBLE);
								tv_adult_price.setText("￥" + adultPriceF + " x" + adultCount+"人");
							}
							
							if(childHyCount == 0) {
								rel_child_member_price.setVisibility(View.GONE);
							}
							else {
								rel_child_member_price.setVisibility(View.VISIBLE);
								tv_child_member_price.setText("￥" + childHyPriceF + " x" + childHyCount+"人");
							}
							
							if(childCount == 0) {
								rel_child_price.setVisibility(View.GONE);
							}
							else {
								rel_child_price.setVisibility(View.VISIBLE);
								tv_child_price.setText("￥" + childPriceF + " x" + childCount+"人");
							}
							
							if(adultTaxCount == 0) {
								rel_adult_tax_price.setVisibility(View.GONE);
							}
							else {
								rel_adult_tax_price.setVisibility(View.VISIBLE);
								tv_adult_tax_price.setText("￥" + adultTaxF + " x" + adultTaxCount+"份");
							}
							
							if(childTaxCount == 0) {
								rel_child_tax_price.setVisibility(View.GONE);
							}
							else {
								rel_child_tax_price.setVisibility(View.VISIBLE);
								tv_child_tax_price.setText("￥" + childTaxF + " x" + childTaxCount+"份");
							}
						}
					}
				}
			}
			
		}catch (Exception e) {
			// Failures only print a stack trace; the popup still shows with whatever was filled
			// before the error.
			e.printStackTrace();
		}
	}

	private void setPopupWindow() {
		this.setContentView(view);
		// The literal is the int 0, so this drawable is fully transparent. Setting a non-null
		// background lets PopupWindow handle outside touches on older platform versions.
		this.setBackgroundDrawable(new ColorDrawable(00000000));
		// Focusable lets the popup take the back key; together with outside touchable, a touch
		// outside the popup dismisses it.
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		
		// Full width and content height; placement comes from the gravity and offsets given to
		// showAtLocation.
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.popWindow_anim_style);
	}
	
	/**
	 * Computes the grand total as the sum of calUnitPrice over the given travelers, per leg, and
	 * writes it to both total views. The caller passes the outbound leg's traveler list, which is
	 * used for the return leg as well.
	 */
	private void updatePriceValue(List<OrderInReqParam.TravelerInfo> bookTravelerInfo) {
		try {
			OrderInReqParam requestParam = OrderRequestParamPaper.getRequestParam();
			if (requestParam != null) {
				// Re-reads the trip type instead of taking it from the caller; a value other than
				// "OW" is treated as a round trip.
				boolean isOneWay = requestParam.getTripType().equals("OW");
				if(isOneWay) {
					//去程
					List<OrderInReqParam.FlightInfo> bookFltLegInfoGo = requestParam.getBookFltLegInfoGo();
					if(bookFltLegInfoGo != null && bookFltLegInfoGo.size()>0) {
						OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoGo.get(0);
						if(flightInfo != null) {
							List<InAvFbcInfo> fbcList = flightInfo.getAvCabinInfo().getFbcList();
							
							// Null travelers are skipped; each remaining traveler adds fare plus
							// CN and YQ taxes for the outbound fares.
							float totalFee = 0.0f;
							for (int i = 0; i < bookTravelerInfo.size(); i++) {
								OrderInReqParam.TravelerInfo travelerInfo = bookTravelerInfo.get(i);
								if(travelerInfo != null) {
									totalFee += calUnitPrice(travelerInfo,fbcList);
								}
							}
							
							// The same total is written twice, once through the order_price_total
							// format string and once with a "￥" prefix.
							tv_total_price.setText(mContext.getString(R.string.order_price_total, CommonUtils.formatFloatNumber(""+totalFee)));
							tv_total_price2.setText("￥"+CommonUtils.formatFloatNumber(""+totalFee));
						}
					}
				}
				else {
					// goTotalFee and overTotalFee stay 0 for a leg that has no first FlightInfo,
					// so a missing return leg leaves the outbound amount as the total.
					float totalFee = 0.0f;
					float goTotalFee = 0.0f;
					float overTotalFee = 0.0f;
					
					//去程
					List<OrderInReqParam.FlightInfo> bookFltLegInfoGo = requestParam.getBookFltLegInfoGo();
					if(bookFltLegInfoGo != null && bookFltLegInfoGo.size()>0) {
						OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoGo.get(0);
						if(flightInfo != null) {
							List<InAvFbcInfo> fbcList = flightInfo.getAvCabinInfo().getFbcList();
							
							for (int i = 0; i < bookTravelerInfo.size(); i++) {
								OrderInReqParam.TravelerInfo travelerInfo = bookTravelerInfo.get(i);
								if(travelerInfo != null) {
									goTotalFee += calUnitPrice(travelerInfo,fbcList);
								}
							}
							Log.e(TAG, "----->去程费用:"+goTotalFee);
						}
					}
					
					//返程
					List<OrderInReqParam.FlightInfo> bookFltLegInfoBack = requestParam.getBookFltLegInfoBack();
					if(bookFltLegInfoBack != null && bookFltLegInfoBack.size()>0) {
						OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoBack.get(0);
						if(flightInfo != null) {
							List<InAvFbcInfo> fbcList = flightInfo.getAvCabinInfo().getFbcList();
							
							// Prices the caller's outbound travelers against the return fares; the
							// return FlightInfo's own traveler list is not read here.
							for (int i = 0; i < bookTravelerInfo.size(); i++) {
								OrderInReqParam.TravelerInfo travelerInfo = bookTravelerInfo.get(i);
								if(travelerInfo != null) {
									overTotalFee += calUnitPrice(travelerInfo,fbcList);
								}
								
							}
							// Logs the running total of both legs, not the return leg alone.
							Log.e(TAG, "----->返程费用:"+(goTotalFee+overTotalFee));
						}
					}
					
					//总计
					totalFee = goTotalFee+overTotalFee;
					tv_total_price.setText(mContext.getString(R.string.order_price_total, CommonUtils.formatFloatNumber(""+totalFee)));
					tv_total_price2.setText("￥"+CommonUtils.formatFloatNumber(""+totalFee));
				}
			}
		}catch (Exception e) {
			// On failure the total views keep whatever they last showed; the caller's own row work
			// still continues.
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the pay button's label, for example to match the current step.
	 */
	public void setBtnText(String text) {
		btn_next.setText(text);
	}

	/**
	 * A disabled button ignores clicks, so onPayClick is not reached.
	 */
	public void setBtnEnable(boolean status) {
		btn_next.setEnabled(status);
	}

	/**
	 * Replaces any earlier callback; passing null turns pay clicks into no-ops.
	 */
	public void setClickCallback(OnClickCallback onClickCallback) {
		this.onClickCallback = onClickCallback;
	}

	/**
	 * Shows the popup and dims the host window behind it.
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		// Fades from full brightness to half over the animation duration.
		changeBackground(1.0f, 0.5f);
	}

	@Override
	public void dismiss() {
		// Every call, including the tap on the detail area, restores the window alpha to 1.0.
		super.dismiss();
		changeBackground(0.5f, 1.0f);
	}

	/**
	 * Animates the host window's alpha between the two values; each frame copies the current
	 * attributes, sets alpha and writes them back so the change takes effect.
	 */
	private void changeBackground(float from, float to) {
		final Window window = ((Activity) mContext).getWindow();
		ValueAnimator animator = ValueAnimator.ofFloat(from, to);
		// 550 ms for each fade, the same in both directions.
		animator.setDuration(550);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float val = (float) animation.getAnimatedValue();
				WindowManager.LayoutParams params = window.getAttributes();
				params.alpha = val;
				window.setAttributes(params);
			}
		});
		animator.start();
	}
	
	/**
	 * Returns one traveler's cost on one leg: the base fare for the passenger type plus every CN
	 * and YQ tax typed for that passenger type. Passenger types other than "CHD" and "ADT" cost 0.
	 */
	private float calUnitPrice(OrderInReqParam.TravelerInfo travelerInfo,List<InAvFbcInfo> fbcList) {
		float totalFee = 0.0f;
		
		String psgType = travelerInfo.getPsgType();
		String ffp = travelerInfo.isFfp();
		
		// A null passenger type throws here; updatePriceValue's catch then stops the total.
		if(psgType.equals("CHD")) {
			InAvFbcInfo avFbcInfo = null;
			InAvFbcInfo hyFbcInfo = null;
			for (int j = 0; j < fbcList.size(); j++) {
				InAvFbcInfo info = fbcList.get(j);
				if(info != null) {
					String infoPriceType = info.getPriceType();
					// Fare selection matches initPopup: last HY entry and last other entry, with
					// the ffp flag choosing between them. Here a null fare price type throws
					// instead of counting as non-HY.
					if(infoPriceType.equals("HY")) {
						hyFbcInfo = info;
					}
					else {
						avFbcInfo = info;
					}
				}
			}
			// Only the ffp flag decides which fare is used; the traveler's own price type is not
			// read in this method.
			if(ffp != null &&ffp.length()>0) {
				if(ffp.equals("Y")) {
					if(hyFbcInfo != null) {
						avFbcInfo = hyFbcInfo;
					}
				}
			}
			
			String chPrice = avFbcInfo.getChPrice();
			
			//税费
			List<InAvTax> taxList = avFbcInfo.getTaxList();
			if(taxList != null && taxList.size()>0) {
				for (int j = 0; j < taxList.size(); j++) {
					InAvTax inAvTax = taxList.get(j);
					if(inAvTax != null) {
						String taxType = inAvTax.getTaxType();
						// Child taxes typed "ADT" are skipped. Example: CN CHD 25 and YQ CHD 10 on
						// a child fare of 500 give 535.
						if(taxType.equals(psgType)) {
							String taxCode = inAvTax.getTaxCode();
							if(taxCode.equals("CN")) {
								totalFee += Float.parseFloat(inAvTax.getTaxPrice());
							}
							if(taxCode.equals("YQ")) {
								totalFee += Float.parseFloat(inAvTax.getTaxPrice());
							}
						}
					}
				}
			}
			
			// The base fare is added after the taxes; an unparsable price throws and is caught in
			// the caller.
			float chdPrice  = Float.parseFloat(chPrice);
			totalFee += chdPrice;
		}
		else if(psgType.equals("ADT")) {
			InAvFbcInfo avFbcInfo = null;
			InAvFbcInfo hyFbcInfo = null;
			for (int j = 0; j < fbcList.size(); j++) {
				InAvFbcInfo info = fbcList.get(j);
				if(info != null) {
					String infoPriceType = info.getPriceType();
					if(infoPriceType.equals("HY")) {
						hyFbcInfo = info;
					}
					else {
						avFbcInfo = info;
					}
				}
			}
			if(ffp != null &&ffp.length()>0) {
				if(ffp.equals("Y")) {
					if(hyFbcInfo != null) {
						avFbcInfo = hyFbcInfo;
					}
				}
			}
			
			// Adults read getAdPrice from the same chosen fare that supplies the taxes.
			String adPrice = avFbcInfo.getAdPrice();
			
			//税费
			List<InAvTax> taxList = avFbcInfo.getTaxList();
			if(taxList != null && taxList.size()>0) {
				for (int j = 0; j < taxList.size(); j++) {
					InAvTax inAvTax = taxList.get(j);
					if(inAvTax != null) {
						String taxType = inAvTax.getTaxType();
						if(taxType.equals(psgType)) {
							String taxCode = inAvTax.getTaxCode();
							if(taxCode.equals("CN")) {
								totalFee += Float.parseFloat(inAvTax.getTaxPrice());
							}
							if(taxCode.equals("YQ")) {
								totalFee += Float.parseFloat(inAvTax.getTaxPrice());
							}
						}
					}
				}
			}
			
			// Example: adPrice "1000" with CN ADT 50 and YQ ADT 20 returns 1070.
			float adultPrice  = Float.parseFloat(adPrice);
			totalFee += adultPrice;
		}
		
		// Logged for every traveler, including the 0 returned for other passenger types.
		Log.e(TAG, "----->一个乘客的费用 ="+totalFee);
		return totalFee;
	}
	
	/**
	 * 回调
	 */
	public interface OnClickCallback {
		/**
		 * Called when btn_next is clicked while it is enabled and a callback is set.
		 */
		void onPayClick();
	}

}

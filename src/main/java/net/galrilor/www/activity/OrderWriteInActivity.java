/*
 * Runs the domestic order-fill screen. It reads the saved order request (trip type and flight
 * legs) and lets the user choose passengers, enter contact details, pick one of four hodo options
 * and accept the agreement. It then writes the finished request back and opens the confirm screen.
 * Passenger and express-address results come back as EventBus messages, which refresh the
 * passenger rows, the total price and the Next button. Every form change funnels into
 * updateNextButton, and isFormValid repeats the same checks for the price popup's button. The
 * stored request is the shared state: refreshPassengerList rewrites its traveler lists per leg,
 * saveOrderParams adds contact, hodo, total and code, and a Handler drives the 60-second resend
 * countdown for the verification code.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;
import com.daimajia.swipe.SwipeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.ArrAirportInfo;
import net.galrilor.www.entity.ArrangerInfo;
import net.galrilor.www.entity.DepAirportInfo;
import net.galrilor.www.entity.ExpressUserEntity;
import net.galrilor.www.entity.InAvCabinInfo;
import net.galrilor.www.entity.InAvFbcInfo;
import net.galrilor.www.entity.InAvTax;
import net.galrilor.www.entity.InlandPassengerListEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.OrderHodo;
import net.galrilor.www.entity.OrderInReqParam;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.entity.VerifyCodeEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.NoLineClickSpan;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.CommonDialog;
import net.galrilor.www.view.dialog.ShowTipsDialog;
import net.galrilor.www.view.popup.ShowInPriceDetailPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 国内订单填写页面
 */
public class OrderWriteInActivity extends BaseActivity {

	/**
	 * Tag for the Log.e traces in the fare and total calculations; it is the canonical name of
	 * this class.
	 */
	private final String logTag = OrderWriteInActivity.class.getCanonicalName();

	@BindView(R.id.title_bar)
	TitleBarView titleBar;
	@BindView(R.id.tv_arr_city)
	TextView tvArrCity;
	@BindView(R.id.tv_tag_rt)
	TextView tvTagRt;
	@BindView(R.id.tv_rt_dep_time)
	TextView tvRtDepTime;
	@BindView(R.id.tv_rt_arr_time)
	TextView tvRtArrTime;
	@BindView(R.id.ll_rt)
	LinearLayout llRt;
	@BindView(R.id.tv_dep_city)
	TextView tvDepCity;
	@BindView(R.id.tv_tag_ow)
	TextView tvTagOw;
	@BindView(R.id.tv_ow_dep_time)
	TextView tvOwDepTime;
	@BindView(R.id.tv_ow_arr_time)
	TextView tvOwArrTime;
	@BindView(R.id.ll_ow)
	LinearLayout llOw;
	@BindView(R.id.iv_trip_arrow)
	ImageView ivTripArrow;
	@BindView(R.id.edt_contact_name)
	EditText edtContactName;
	@BindView(R.id.edt_contact_phone)
	EditText edtContactPhone;
	@BindView(R.id.tv_get_code)
	TextView tvGetCode;
	@BindView(R.id.rel_verify_code)
	RelativeLayout relVerifyCode;
	@BindView(R.id.edt_contact_code)
	EditText edtContactCode;
	@BindView(R.id.tv_title_hodo_1)
	TextView tvTitleHodo1;
	@BindView(R.id.iv_doubt_hodo_1)
	ImageView ivDoubtHodo1;
	@BindView(R.id.rel_hodo_1)
	RelativeLayout relHodo1;
	@BindView(R.id.tv_title_hodo_2)
	TextView tvTitleHodo2;
	@BindView(R.id.iv_doubt_hodo_2)
	ImageView ivDoubtHodo2;
	@BindView(R.id.rel_hodo_2)
	RelativeLayout relHodo2;
	@BindView(R.id.tv_title_code)
	TextView tvTitleCode;
	@BindView(R.id.tv_title_hodo_3)
	TextView tvTitleHodo3;
	@BindView(R.id.iv_doubt_hodo_3)
	ImageView ivDoubtHodo3;
	@BindView(R.id.rel_hodo_3)
	RelativeLayout relHodo3;
	@BindView(R.id.rel_express_3)
	RelativeLayout relExpress3;
	@BindView(R.id.tv_title_hodo_4)
	TextView tvTitleHodo4;
	@BindView(R.id.iv_doubt_hodo_4)
	ImageView ivDoubtHodo4;
	@BindView(R.id.rel_hodo_4)
	RelativeLayout relHodo4;
	@BindView(R.id.rel_express_4)
	RelativeLayout relExpress4;
	@BindView(R.id.ll_hodo)
	LinearLayout llHodo;
	@BindView(R.id.tv_title_price)
	TextView tvTitlePrice;
	@BindView(R.id.iv_arrow_price_detail)
	ImageView ivArrowPriceDetail;
	@BindView(R.id.ll_price_detail)
	LinearLayout llPriceDetail;
	@BindView(R.id.cb_agreement)
	CheckBox cbAgreement;
	@BindView(R.id.tv_agreement)
	TextView tvAgreement;
	@BindView(R.id.rel_content)
	RelativeLayout relContent;
	@BindView(R.id.btn_next)
	Button btnNext;
	@BindView(R.id.rel_bottom)
	RelativeLayout relBottom;
	@BindView(R.id.iv_hodo_1)
	ImageView ivHodo1;
	@BindView(R.id.iv_hodo_2)
	ImageView ivHodo2;
	@BindView(R.id.iv_hodo_3)
	ImageView ivHodo3;
	@BindView(R.id.iv_line_hodo_3)
	View ivLineHodo3;
	@BindView(R.id.iv_hodo_4)
	ImageView ivHodo4;
	@BindView(R.id.tv_express_name_3)
	TextView tvExpressName3;
	@BindView(R.id.tv_express_address_3)
	TextView tvExpressAddress3;
	@BindView(R.id.iv_arrow_express_3)
	ImageView ivArrowExpress3;
	@BindView(R.id.tv_express_name_4)
	TextView tvExpressName4;
	@BindView(R.id.tv_title_express_3)
	TextView tvTitleExpress3;
	@BindView(R.id.tv_express_address_4)
	TextView tvExpressAddress4;
	@BindView(R.id.iv_arrow_express_4)
	ImageView ivArrowExpress4;
	@BindView(R.id.tv_title_express_4)
	TextView tvTitleExpress4;
	@BindView(R.id.btn_choose_psg)
	Button btnChoosePsg;
	@BindView(R.id.ll_psg)
	LinearLayout llPsg;
	@BindView(R.id.tv_total_price)
	TextView tvTotalPrice;

	/**
	 * Id of the chosen hodo row, one of the four rel_hodo_* ids, or -1 until the user taps one.
	 * selectHodo sets it before anything else, so it changes even when an express case later
	 * returns early for lack of a saved address.
	 */
	private int selectedHodoId = -1;

	/**
	 * Hodo choice sent with the order. It stays null until a row is picked, which keeps Next
	 * disabled. Each new choice or express edit replaces the object instead of editing it.
	 */
	private OrderHodo orderHodo;

	private ShowInPriceDetailPopup priceDetailPopup;
	/**
	 * Formatted sum from updateTotalPrice, shown with a ￥ prefix and stored as the order's total
	 * money by saveOrderParams. It stays null until passengers have been priced.
	 */
	private String totalPrice;

	// 行程类型
	private String tripType;


	/**
	 * 发送验证码成功后倒计时秒数
	 */
	private final int messageWhat = 1;
	/**
	 * Seconds left on the resend countdown. The value 60 also means idle: phoneWatcher enables the
	 * get-code button only while it equals 60, so a running countdown keeps the button off even
	 * when the number is edited.
	 */
	private int countdownSeconds = 60;
	/**
	 * Each messageWhat tick either finishes or decrements and queues the next tick through
	 * startCountdown. Trace from a fresh send at 60: ticks show 59s, 58s and so on down to 1s. The
	 * tick that finds 1 stops, resets to 60 and turns the button back on as a resend, about 60
	 * seconds after the send.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case messageWhat:
					// The check runs before decrementing, so the label never shows 0s. The reset
					// to 60 is what lets phoneWatcher enable the button again.
					if (countdownSeconds == 1) {
						stopCountdown();
						countdownSeconds = 60;
						tvGetCode.setEnabled(true);
						tvGetCode.setText(getString(R.string.order_booking_resend));
					} else {
						countdownSeconds -= 1;
						tvGetCode.setText(countdownSeconds + "s");
						startCountdown();
					}
					break;
			}
		}
	};

	/**
	 * 成人、儿童、婴儿
	 */
	private List<InlandPassengerListEntity.PassengerItem> selectedPassengers = new ArrayList<>();

	/**
	 * 根据乘客、舱位是否享受会员优惠，计算一个乘客的票价，
	 * 同时要计算机税
	 */
	private float calculatePassengerFare(InlandPassengerListEntity.PassengerItem passengerItem, List<InAvFbcInfo> avFbcList) {
		// The fare starts at 0 and only the CHD and ADT branches add to it, so an INF passenger or
		// any other type adds nothing to the total.
		float fare = 0f;
		// 乘客类型，包含ADT（成人）、CHD（儿童）、INF（婴儿）
		String psgType = passengerItem.getPsgType();
		String isFfp = passengerItem.isFfp();
		if (psgType.equals("CHD")) {
			InAvFbcInfo selectedFbcInfo = null;
			InAvFbcInfo hyFbcInfo = null;
			InAvFbcInfo yFbcInfo = null;

			// The scan keeps the last entry whose priceType is HY and the last entry of any other
			// type, overwriting earlier ones. Example: entries [Y-a, HY-b, Y-c] give hyFbcInfo = b
			// and yFbcInfo = c.
			for (int i = 0; i < avFbcList.size(); i++) {
				InAvFbcInfo inAvFbcInfo = avFbcList.get(i);
				if (inAvFbcInfo != null) {
					if (inAvFbcInfo.getPriceType().equals("HY")) {
						hyFbcInfo = inAvFbcInfo;
					} else {
						yFbcInfo = inAvFbcInfo;
					}
				}
			}

			selectedFbcInfo = yFbcInfo;
			// A passenger flagged Y gets the HY entry only when the list has one. Otherwise, and
			// for every other flag including null or empty, the non-HY entry is priced.
			if (isFfp != null && isFfp.length() > 0 && isFfp.equals("Y") && hyFbcInfo != null) {
				selectedFbcInfo = hyFbcInfo;
			}

			// 表里面的费用数据
			String price = selectedFbcInfo.getChPrice();
			List<InAvTax> taxList = selectedFbcInfo.getTaxList();

			// Only taxes whose type equals the passenger type and whose code is CN or YQ are
			// added. Other codes are skipped here, although buildTravelerInfos still sends them.
			// Each tax price and the base price must parse as floats, or NumberFormatException
			// reaches the caller.
			if (taxList != null && taxList.size() > 0) {
				for (int i = 0; i < taxList.size(); i++) {
					InAvTax inAvTax = taxList.get(i);
					if (inAvTax != null) {
						String taxType = inAvTax.getTaxType();
						if (taxType.equals(psgType)) {
							String taxCode = inAvTax.getTaxCode();

							if (taxCode.equals("CN")) {
								fare = fare + Float.parseFloat(inAvTax.getTaxPrice());
							}

							if (taxCode.equals("YQ")) {
								fare = fare + Float.parseFloat(inAvTax.getTaxPrice());
							}
						}
					}
				}

			}

			// The base price is added after the taxes. Worked example: a child price of 600 with
			// CHD taxes CN 0 and YQ 20 gives 0 + 0 + 20 + 600 = 620.
			fare = fare + Float.parseFloat(price);

		} else if (psgType.equals("ADT")) {
			InAvFbcInfo selectedFbcInfo = null;
			InAvFbcInfo hyFbcInfo = null;
			InAvFbcInfo yFbcInfo = null;

			for (int i = 0; i < avFbcList.size(); i++) {
				InAvFbcInfo inAvFbcInfo = avFbcList.get(i);
				if (inAvFbcInfo != null) {
					if (inAvFbcInfo.getPriceType().equals("HY")) {
						hyFbcInfo = inAvFbcInfo;
					} else {
						yFbcInfo = inAvFbcInfo;
					}
				}
			}

			selectedFbcInfo = yFbcInfo;
			if (isFfp != null && isFfp.length() > 0 && isFfp.equals("Y") && hyFbcInfo != null) {
				selectedFbcInfo = hyFbcInfo;
			}

			// 表里面的费用数据
			String price = selectedFbcInfo.getAdPrice();
			List<InAvTax> taxList = selectedFbcInfo.getTaxList();

			if (taxList != null && taxList.size() > 0) {
				for (int i = 0; i < taxList.size(); i++) {
					InAvTax inAvTax = taxList.get(i);
					if (inAvTax != null) {
						String taxType = inAvTax.getTaxType();
						if (taxType.equals(psgType)) {
							String taxCode = inAvTax.getTaxCode();

							if (taxCode.equals("CN")) {
								fare = fare + Float.parseFloat(inAvTax.getTaxPrice());
							}

							if (taxCode.equals("YQ")) {
								fare = fare + Float.parseFloat(inAvTax.getTaxPrice());
							}
						}
					}
				}

			}

			fare = fare + Float.parseFloat(price);
		}

		Log.e(logTag, "----->一个乘客的费用 ="+ fare);
		return fare;
	}

	/**
	 * 构建上送的乘客信息
	 */
	private List buildTravelerInfos(OrderInReqParam.FlightInfo flightInfo ) {
		// Returns a raw List of TravelerInfo, one per non-null selected passenger, priced against
		// this flight's cabin. The try wraps the whole loop, so an exception on one passenger ends
		// the loop and returns the travelers built so far.
		List travelerInfos = new ArrayList();

		try {
			for (int i = 0; i < selectedPassengers.size(); i++) {
				InlandPassengerListEntity.PassengerItem passengerInfo = selectedPassengers.get(i);
				if (passengerInfo != null) {
					OrderInReqParam.TravelerInfo travelerInfo = new OrderInReqParam.TravelerInfo();
					String psgName = passengerInfo.getPsgName();
					String psgType = passengerInfo.getPsgType();
					String docType = passengerInfo.getDocType();
					String docNo = passengerInfo.getDocNo();
					String birthDay = passengerInfo.getBirthDay();
					String gender = passengerInfo.getGender();
					String ffpTel = passengerInfo.getFfpTel();  // 优先会员
					String ffp = passengerInfo.isFfp();  //普通常客或优先会员

					// 张/三 => 张三
					if (psgName.contains("/")) {
						String[] strings = psgName.split("/");
						if (strings != null && strings.length > 0) {
							// Only the first two parts are joined. "A/B/C" becomes "AB", "A/"
							// splits to the single part "A", and "/B" becomes "B".
							psgName = strings.length > 1 ? strings[0] + strings[1] : strings[0];
						}
					}
					travelerInfo.setPsgName(psgName);
					travelerInfo.setPsgType(psgType);
					travelerInfo.setDocId(docNo);
					travelerInfo.setDocType(docType);
					travelerInfo.setBirthDate(birthDay);
					travelerInfo.setFfpTel(ffpTel);
					travelerInfo.setFfp(ffp);
					travelerInfo.setGender(gender);

					// The cabin supplies the base cabin code and price and the booking class. A
					// null cabin throws and ends the whole build through the outer catch.
					InAvCabinInfo avCabinInfo = flightInfo.getAvCabinInfo();  // 航班下面的舱等信息
					travelerInfo.setBaseCabinCode(avCabinInfo.getBaseCabinCode());
					travelerInfo.setBaseCabinPrice(avCabinInfo.getBaseCabinPrice());
					travelerInfo.setCabin(avCabinInfo.getAdClass());

					List<InAvFbcInfo> avFbcList = avCabinInfo.getFbcList();
					// With no fare basis entries the traveler is still added, carrying cabin data
					// but no price, fare basis, ei, price type or tax list.
					if (avFbcList != null && avFbcList.size() > 0) {
						InAvFbcInfo selectedFbcInfo = null;
						InAvFbcInfo hyFbcInfo = null;
						InAvFbcInfo yFbcInfo = null;

						for (int n = 0; n < avFbcList.size(); n++) {
							InAvFbcInfo inAvFbcInfo = avFbcList.get(n);
							if (inAvFbcInfo != null) {
								if (inAvFbcInfo.getPriceType().equals("HY")) {
									hyFbcInfo = inAvFbcInfo;
								} else {
									yFbcInfo = inAvFbcInfo;
								}
							}
						}

						// The HY versus non-HY choice is the same as in calculatePassengerFare, so
						// the price sent for each traveler matches the one summed into the
						// displayed total.
						selectedFbcInfo = yFbcInfo;
						if (ffp != null && ffp.length() > 0 && ffp.equals("Y") && hyFbcInfo != null) {
							selectedFbcInfo = hyFbcInfo;
						}

						// Only CHD and ADT receive a price and fare basis code. An INF traveler
						// keeps both unset but still gets ei, price type and taxes below.
						if (psgType.equals("CHD")) {
							// 表里面的费用数据
							travelerInfo.setPrice(selectedFbcInfo.getChPrice());
							String fbc = selectedFbcInfo.getChFbc();
							travelerInfo.setFbc(fbc);
						} else if (psgType.equals("ADT")) {
							travelerInfo.setPrice(selectedFbcInfo.getAdPrice());
							String fbc = selectedFbcInfo.getAdFbc();
							travelerInfo.setFbc(fbc);
						}

						// Adults take ei from the cabin. Every other type, INF included, takes it
						// from the chosen fare basis entry's child field.
						travelerInfo.setEi(psgType.equals("ADT") ? avCabinInfo.getAdEi() : selectedFbcInfo.getChEi());
						travelerInfo.setPriceType(selectedFbcInfo.getPriceType());

						// Unlike the fare sum, this sends every tax whose type matches the
						// passenger type, whatever its code. An empty list is still set when no
						// tax matches.
						List<OrderInReqParam.TaxInfo> taxes = new ArrayList<>();
						List<InAvTax> avTaxList = selectedFbcInfo.getTaxList();
						if (avTaxList != null && avTaxList.size() > 0) {
							for (int m = 0; m < avTaxList.size(); m++) {
								InAvTax inAvTax = avTaxList.get(m);
								if (inAvTax != null) {
									String taxType = inAvTax.getTaxType();
									if (taxType.equals(psgType)) {
										OrderInReqParam.TaxInfo tax = new OrderInReqParam.TaxInfo();
										tax.setTaxCode(inAvTax.getTaxCode());
										tax.setTaxPrice(inAvTax.getTaxPrice());
										tax.setTaxType(inAvTax.getTaxType());
										taxes.add(tax);
									}
								}
							}

						}
						travelerInfo.setTaxList(taxes);
					}
					travelerInfos.add(travelerInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return travelerInfos;
	}

	private void selectHodo(int id) {
		// The id is recorded first, so later checks see the new row even if an express case below
		// returns without building a hodo.
		selectedHodoId = id;
		String recAddress = "";
		String recName = "";
		String recPhone = "";
		String recPostCode = "";
		// Rows 1 and 2 build an OrderHodo with no recipient data and return before the shared
		// recipient setters at the end. Rows 3 and 4 fall through to those setters after copying
		// the saved express user.
		switch (id) {
			case R.id.rel_hodo_1:
				relExpress3.setVisibility(View.GONE);
				relExpress4.setVisibility(View.GONE);

				ivHodo1.setImageResource(R.mipmap.icon_check_on_red);
				ivHodo2.setImageResource(R.mipmap.icon_check_off_pink);
				ivHodo3.setImageResource(R.mipmap.icon_check_off_pink);
				ivHodo4.setImageResource(R.mipmap.icon_check_off_pink);

				// The divider under row 3 is hidden only while row 3's express panel is open, and
				// it is restored by the other three cases.
				ivLineHodo3.setVisibility(View.VISIBLE);

				orderHodo = new OrderHodo();
				orderHodo.setHodoType("行程单");
				orderHodo.setPostType("不需要行程单");
				return;
			case R.id.rel_hodo_2:
				relExpress3.setVisibility(View.GONE);
				relExpress4.setVisibility(View.GONE);

				ivHodo1.setImageResource(R.mipmap.icon_check_off_pink);
				ivHodo2.setImageResource(R.mipmap.icon_check_on_red);
				ivHodo3.setImageResource(R.mipmap.icon_check_off_pink);
				ivHodo4.setImageResource(R.mipmap.icon_check_off_pink);

				ivLineHodo3.setVisibility(View.VISIBLE);

				orderHodo = new OrderHodo();
				orderHodo.setHodoType("行程单");
				orderHodo.setPostType("自取行程单");
				return;
			case R.id.rel_hodo_3:
				relExpress3.setVisibility(View.VISIBLE);
				relExpress4.setVisibility(View.GONE);

				ivHodo1.setImageResource(R.mipmap.icon_check_off_pink);
				ivHodo2.setImageResource(R.mipmap.icon_check_off_pink);
				ivHodo3.setImageResource(R.mipmap.icon_check_on_red);
				ivHodo4.setImageResource(R.mipmap.icon_check_off_pink);

				ivLineHodo3.setVisibility(View.GONE);

				// The recipient comes from the locally saved express user. With none saved, the
				// panel opens but orderHodo keeps its earlier value, so the Next check for rows 3
				// and 4 then reads that earlier hodo's recipient phone.
				ExpressUserEntity expressUser = PaperUtils.getExpressUser();
				if (expressUser != null) {
					recName = expressUser.getRecName();
					recPhone = expressUser.getRecPhone();
					recAddress = expressUser.getRecAddress();
					recPostCode = expressUser.getRecPostCode();

					// Name and phone share one line separated by two spaces. The post code is only
					// stored, not shown.
					tvExpressName3.setText(recName + "  " + recPhone);
					tvExpressAddress3.setText(recAddress);

					orderHodo = new OrderHodo();
					orderHodo.setHodoType("行程单");
					orderHodo.setPostType("快递行程单");

				} else {
					return;
				}
				break;
			case R.id.rel_hodo_4:
				relExpress3.setVisibility(View.GONE);
				relExpress4.setVisibility(View.VISIBLE);

				ivHodo1.setImageResource(R.mipmap.icon_check_off_pink);
				ivHodo2.setImageResource(R.mipmap.icon_check_off_pink);
				ivHodo3.setImageResource(R.mipmap.icon_check_off_pink);
				ivHodo4.setImageResource(R.mipmap.icon_check_on_red);

				ivLineHodo3.setVisibility(View.VISIBLE);

				ExpressUserEntity expressUser1 = PaperUtils.getExpressUser();
				if (expressUser1 != null) {
					recName = expressUser1.getRecName();
					recPhone = expressUser1.getRecPhone();
					recAddress = expressUser1.getRecAddress();
					recPostCode = expressUser1.getRecPostCode();

					tvExpressName4.setText(recName + "  " + recPhone);
					tvExpressAddress4.setText(recAddress);

					orderHodo = new OrderHodo();
					orderHodo.setHodoType("行程单");
					orderHodo.setPostType("平邮行程单");
				} else {
					return;
				}
				break;
			// Unknown ids return with only selectedHodoId changed.
			default:
				return;
		}

		// Only rows 3 and 4 reach here, and only with a saved express user. The four local strings
		// then hold that user's values.
		orderHodo.setRecAddress(recAddress);
		orderHodo.setRecName(recName);
		orderHodo.setRecPhone(recPhone);
		orderHodo.setRecPostCode(recPostCode);
	}

	/**
	 * Hands the page address and title to WebViewActivity as bundle strings under the keys url and
	 * title.
	 */
	private void openWebPage(String url, String title) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("title", title);
		ActivityNavigator.startActivity(OrderWriteInActivity.this, WebViewActivity.class, bundle);
	}

	private void openPassengerDetail(InlandPassengerListEntity.PassengerItem item) {
		Bundle bundle = new Bundle();
		// The passenger goes to the detail screen as a Serializable under the key Info.
		bundle.putSerializable("Info", item);
		ActivityNavigator.startActivity(OrderWriteInActivity.this, PassengerDetailInlandActivity.class, bundle);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order_write_in);
		// Views must be bound before initTitleBar and setupViews touch them. loadTripType must run
		// before setupViews, which branches on tripType.
		ButterKnife.bind(this);
		// Registered here and unregistered in onDestroy, so passenger and express results still
		// arrive while the picker or editor screen sits on top.
		EventBus.getDefault().register(this);
		loadTripType();
		initTitleBar();
		setupViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销EventBus
		EventBus.getDefault().unregister(this);
		// 释放倒计时
		if (handler != null) {
			// Clearing every message and then nulling the handler turns later startCountdown and
			// stopCountdown calls, such as from a late verify-code response, into no-ops.
			stopCountdown();
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MsgEvent event) {
		if (event != null) {
			String msg = event.getMsg();
			switch (msg) {
				case "Event_Order_Success":
					// 提交成功，关闭此页面
					com.orhanobut.logger.Logger.d("------>订单提交成功，关闭订单填写页面");
					// Returns without updateNextButton because the screen is closing.
					finish();
					return;
				case "Event_Select_Passenger_Success":
					// 选择成功的回调
					com.orhanobut.logger.Logger.d("------>选择乘客成功回调");
					// The list carried by the event replaces the whole selection. A null or empty
					// list skips the row and price refresh but still falls through to
					// updateNextButton, which then disables Next.
					selectedPassengers = (List<InlandPassengerListEntity.PassengerItem>) event.getObj();
					if (selectedPassengers != null && selectedPassengers.size() > 0) {
						com.orhanobut.logger.Logger.d("------>selectedPsgList size =" + selectedPassengers.size());
						refreshPassengerList();
						updateTotalPrice();
					}
					break;
				case "Event_Edit_Express_Success":
					com.orhanobut.logger.Logger.d("------>编辑快递单成功回调");
					ExpressUserEntity user = (ExpressUserEntity) event.getObj();
					if (user != null) {
						String recName = user.getRecName();
						String recPhone = user.getRecPhone();
						String recAddress = user.getRecAddress();
						String recPostCode = user.getRecPostCode();

						// The edited address applies only to the express row currently chosen.
						// Otherwise the break skips the recipient setters, but updateNextButton
						// still runs.
						if (selectedHodoId == R.id.rel_hodo_3) {
							tvExpressName3.setText(recName + "  " + recPhone);
							tvExpressAddress3.setText(recAddress);
							orderHodo = new OrderHodo();
							orderHodo.setHodoType("行程单");
							orderHodo.setPostType("快递行程单");
						} else if (selectedHodoId == R.id.rel_hodo_4) {
							tvExpressName4.setText(recName + "  " + recPhone);
							tvExpressAddress4.setText(recAddress);
							orderHodo = new OrderHodo();
							orderHodo.setHodoType("行程单");
							orderHodo.setPostType("平邮行程单");
						} else {
							break;
						}
						orderHodo.setRecAddress(recAddress);
						orderHodo.setRecName(recName);
						orderHodo.setRecPhone(recPhone);
						orderHodo.setRecPostCode(recPostCode);
					}
					break;
				// Unknown messages are ignored without touching the Next button.
				default:
					return;
			}
			updateNextButton();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 加载类型，OW、RT
	 */
	private void loadTripType() {
		// The trip type comes from the stored request. setupViews and refreshPassengerList treat
		// OW as one way and any other value as a round trip. With no stored request, tripType
		// stays null.
		OrderInReqParam orderInReqParam = OrderRequestParamPaper.getRequestParam();
		if (orderInReqParam != null) {
			tripType = orderInReqParam.getTripType();
			Log.e(logTag, "----->单程还是往返？："+ tripType);
		}
	}

	private void initTitleBar() {
		StatusBarHelper.translucent(this);
		StatusBarHelper.setColor(OrderWriteInActivity.this, getResources().getColor(R.color.bg_orange), 50);
		titleBar.getTvTitle().setTextColor(ContextCompat.getColor(OrderWriteInActivity.this, R.color.txt_white));
		titleBar.setLeftIvBg(R.mipmap.icon_back_white);
		titleBar.getBgLayout().setBackgroundColor(ContextCompat.getColor(OrderWriteInActivity.this, R.color.bg_orange));
		titleBar.setBackMode(getString(R.string.order_booking_title));
		titleBar.setOnClickListener(new TitleBarListener() {
			@Override
			public void onBackClick() {
				finish();
			}

			@Override
			public void onClickSlot2() {

			}

			@Override
			public void onClickSlot3() {

			}

			@Override
			public void onClickSlot5() {

			}

			@Override
			public void onClickSlot4() {

			}
		});
	}

	private void setupViews() {
		try {
			getUserFullName().length();

			// A known phone is prefilled and the code row hidden, because the validators waive the
			// code when the typed phone equals getUserMobile.
			String phone = getUserMobile();
			if (phone.length() > 0) {
				edtContactPhone.setText(phone);
				relVerifyCode.setVisibility(View.GONE);
			} else {
				relVerifyCode.setVisibility(View.VISIBLE);
			}

			tvAgreement.setText(buildAgreementText());
			tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

			// Watchers are attached after the prefill, so that setText does not fire phoneWatcher.
			// They are also attached before the trip fields, so an exception while filling those
			// still leaves the form wired.
			edtContactName.addTextChangedListener(nameAndCodeWatcher);
			edtContactPhone.addTextChangedListener(phoneWatcher);
			edtContactCode.addTextChangedListener(nameAndCodeWatcher);

			cbAgreement.setOnCheckedChangeListener(agreementListener);

			// OW hides the return row and the outbound tag. Any other trip type shows both and
			// also fills the return row from the first back leg.
			if (tripType.equals("OW")) {
				ivTripArrow.setImageResource(R.mipmap.icon_go_arrow_white);
				llRt.setVisibility(View.GONE);
				tvTagOw.setVisibility(View.GONE);
				OrderInReqParam orderInReqParam = OrderRequestParamPaper.getRequestParam();
				if (orderInReqParam == null) {
					return;
				}
				List<OrderInReqParam.FlightInfo> bookFltLegInfoGo = orderInReqParam.getBookFltLegInfoGo();
				if (bookFltLegInfoGo != null && bookFltLegInfoGo.size() > 0) {
					OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoGo.get(0);
					if (flightInfo == null) {
						return;
					}

					DepAirportInfo depAirportInfo = flightInfo.getDepAirportInfo();
					ArrAirportInfo arrAirportInfo = flightInfo.getArrAirportInfo();
					String takeOffDate = flightInfo.getTakeOffDate(); // yyyyMMdd
					String actDepTime = flightInfo.getDepTime();  // 0900
					String landDate = flightInfo.getLandDate(); // yyyyMMdd
					String actArrTime = flightInfo.getArrTime();  // 1000

					// Raw strings are reformatted for display, yyyyMMdd into yyyy/MM/dd and HHmm
					// into HH:mm, for example 0900 into 09:00.
					String newTakeOffData = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate);
					String newDepTime = DateUtils.formatDate("HHmm", "HH:mm", actDepTime);
					String newLandData = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate);
					String newArrTime = DateUtils.formatDate("HHmm", "HH:mm", actArrTime);

					tvDepCity.setText(depAirportInfo.getCityName());
					tvArrCity.setText(arrAirportInfo.getCityName());

					String depTerm = flightInfo.getDepTerm();
					String arrTerm = flightInfo.getArrTerm();

					// Terminals are optional. A null becomes empty so the airport name is not
					// followed by the text null.
					if (depTerm == null) {
						depTerm = "";
					}

					if (arrTerm == null) {
						arrTerm = "";
					}
					// The formatted date and time go in as the first argument of the dep or arr
					// string resource, and the airport with its terminal as the second.
					tvOwDepTime.setText(getString(R.string.order_booking_dep_time, newTakeOffData + " " + newDepTime,
							depAirportInfo.getAirportName() + depTerm));
					tvOwArrTime.setText(getString(R.string.order_booking_arr_time, newLandData + " " + newArrTime,
							arrAirportInfo.getAirportName() + arrTerm));
				}

			} else {
				// The round-trip layout uses a return arrow. Its outbound row is filled exactly as
				// in the OW branch.
				ivTripArrow.setImageResource(R.mipmap.icon_arrow_return_white);
				llRt.setVisibility(View.VISIBLE);
				tvTagOw.setVisibility(View.VISIBLE);

				OrderInReqParam orderInReqParam = OrderRequestParamPaper.getRequestParam();
				if (orderInReqParam == null) {
					return;
				}
				List<OrderInReqParam.FlightInfo> bookFltLegInfoGo = orderInReqParam.getBookFltLegInfoGo();
				if (bookFltLegInfoGo != null && bookFltLegInfoGo.size() > 0) {
					OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoGo.get(0);
					if (flightInfo != null) {
						DepAirportInfo depAirportInfo = flightInfo.getDepAirportInfo();
						ArrAirportInfo arrAirportInfo = flightInfo.getArrAirportInfo();
						String takeOffDate = flightInfo.getTakeOffDate(); // yyyyMMdd
						String actDepTime = flightInfo.getDepTime();  // 0900
						String landDate = flightInfo.getLandDate(); // yyyyMMdd
						String actArrTime = flightInfo.getArrTime();  // 1000

						String newTakeOffData = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate);
						String newDepTime = DateUtils.formatDate("HHmm", "HH:mm", actDepTime);
						String newLandData = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate);
						String newArrTime = DateUtils.formatDate("HHmm", "HH:mm", actArrTime);

						tvDepCity.setText(depAirportInfo.getCityName());
						tvArrCity.setText(arrAirportInfo.getCityName());

						String depTerm = flightInfo.getDepTerm();
						String arrTerm = flightInfo.getArrTerm();

						if (depTerm == null) {
							depTerm = "";
						}

						if (arrTerm == null) {
							arrTerm = "";
						}
						tvOwDepTime.setText(getString(R.string.order_booking_dep_time, newTakeOffData + " " + newDepTime,
								depAirportInfo.getAirportName() + depTerm));
						tvOwArrTime.setText(getString(R.string.order_booking_arr_time, newLandData + " " + newArrTime,
								arrAirportInfo.getAirportName() + arrTerm));
					}
				}

				// Cities come only from the outbound leg. The back leg sets just its own times and
				// airports in the return row.
				List<OrderInReqParam.FlightInfo> bookFltLegInfoBack = orderInReqParam.getBookFltLegInfoBack();
				if (bookFltLegInfoBack != null && bookFltLegInfoBack.size() > 0) {
					OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoBack.get(0);
					if (flightInfo == null) {
						return;
					}

					DepAirportInfo depAirportInfo = flightInfo.getDepAirportInfo();
					ArrAirportInfo arrAirportInfo = flightInfo.getArrAirportInfo();
					String takeOffDate = flightInfo.getTakeOffDate(); // yyyyMMdd
					String actDepTime = flightInfo.getDepTime();  // 0900
					String landDate = flightInfo.getLandDate(); // yyyyMMdd
					String actArrTime = flightInfo.getArrTime();  // 1000

					String newTakeOffData = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", takeOffDate);
					String newDepTime = DateUtils.formatDate("HHmm", "HH:mm", actDepTime);
					String newLandData = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", landDate);
					String newArrTime = DateUtils.formatDate("HHmm", "HH:mm", actArrTime);

					String depTerm = flightInfo.getDepTerm();
					String arrTerm = flightInfo.getArrTerm();

					if (depTerm == null) {
						depTerm = "";
					}

					if (arrTerm == null) {
						arrTerm = "";
					}
					tvRtDepTime.setText(getString(R.string.order_booking_dep_time, newTakeOffData + " " + newDepTime,
							depAirportInfo.getAirportName() + depTerm));
					tvRtArrTime.setText(getString(R.string.order_booking_arr_time, newLandData + " " + newArrTime,
							arrAirportInfo.getAirportName() + arrTerm));
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the value of getCLastName followed by getCFirstName with no separator. It returns an
	 * empty string when no user or customer info is stored.
	 */
	private String getUserFullName() {
		UserInfoEntity userInfoEntity = PaperUtils.getUserInfo();
		String fullName = "";
		if (userInfoEntity != null) {
			UserInfoEntity.CustomerInfo customerInfo = userInfoEntity.getCustomerInfo();
			if (customerInfo != null) {
				String nickName = customerInfo.getCFirstName();
				String firstName = customerInfo.getCLastName();

				fullName = firstName + nickName;
			}
		}
		return fullName;
	}


	/**
	 * Guests get the stored non-member phone. Members get the value of the first contact whose
	 * type value is Mobile, or an empty string if none has it. The watchers and both validators
	 * compare the typed phone against this result to decide whether a code is needed.
	 */
	private String getUserMobile() {
		String mobile = "";

		String role = PaperUtils.getRole();
		// The stored role must not be null, since equals is called on it.
		if (role.equals("guest")) {
			return PaperUtils.getNonMemberPhone();
		}

		UserInfoEntity userInfoEntity = PaperUtils.getUserInfo();
		if (userInfoEntity != null) {
			List<UserInfoEntity.CustomerContactInfo> customerContactInfo = userInfoEntity.getCustomerContactInfo();
			if (customerContactInfo != null && customerContactInfo.size() > 0) {
				for (int i = 0; i < customerContactInfo.size(); i++) {
					UserInfoEntity.CustomerContactInfo customerContactInfo1 = customerContactInfo.get(i);
					if (customerContactInfo1 != null) {
						String value = customerContactInfo1.getContactType().getValue();
						if (value.equals("Mobile")) {
							return customerContactInfo1.getContactValue();
						}
					}
				}
			}
		}

		return mobile;
	}

	/**
	 * 构建协议文本的颜色和点击链接
	 */
	private SpannableString buildAgreementText() {
		// The offsets are fixed character positions in the order_booking_agreement text: colour
		// from 8 to the end, and four click spans at 8–23, 24–36, 37–48 and 49 to the end, each
		// opening a terms page in WebViewActivity.
		SpannableString ss = new SpannableString(getString(R.string.order_booking_agreement));

		// Editing or translating the agreement string without moving these numbers shifts colour
		// and links onto other words. A text shorter than 49 characters makes setSpan throw.
		ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(OrderWriteInActivity.this, R.color.text_color_orange)), 8, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		NoLineClickSpan span1 = new NoLineClickSpan() {

			@Override
			public void onClick(View view) {
				openWebPage( "https://terms.example/reserve/cabinIN.html",
						getString(R.string.service_terms));
			}

		};
		// Each span is exclusive at both ends, so text typed next to it would not extend the link.
		// The single-character gaps at 23, 36 and 48 stay coloured but not clickable.
		ss.setSpan(span1, 8, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		NoLineClickSpan span2 = new NoLineClickSpan() {

			@Override
			public void onClick(View view) {
				openWebPage( "https://terms.example/reserve/transferIn.html",
						getString(R.string.service_terms));
			}

		};
		ss.setSpan(span2, 24, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		NoLineClickSpan span3 = new NoLineClickSpan() {

			@Override
			public void onClick(View view) {
				openWebPage( "https://terms.example/help/details/delay.html",
						getString(R.string.service_terms));
			}

		};
		ss.setSpan(span3, 37, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		NoLineClickSpan span4 = new NoLineClickSpan() {

			@Override
			public void onClick(View view) {
				openWebPage( "https://terms.example/checkin/danger.html",
						getString(R.string.service_terms));
			}

		};
		ss.setSpan(span4, 49, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return ss;
	}

	/**
	 * Shared by the name and code fields. Any edit re-runs the Next check, because an empty name
	 * or a missing code disables it.
	 */
	private TextWatcher nameAndCodeWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			updateNextButton();
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private TextWatcher phoneWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The phone is trimmed before every comparison, the same as in the validators, so
			// surrounding spaces do not force a code.
			String phone = edtContactPhone.getText().toString().trim();
			// An empty phone shows the code row but keeps get-code disabled, since there is no
			// number to send to.
			if (phone.length() == 0) {
				relVerifyCode.setVisibility(View.VISIBLE);
				tvGetCode.setEnabled(false);
			} else if (phone.equals(getUserMobile())) {
				// 默认常用户号码，不显示，默认验证
				relVerifyCode.setVisibility(View.GONE);
			} else {
				// 被修改后，显示发送验证码按钮
				relVerifyCode.setVisibility(View.VISIBLE);
				// Get-code is enabled only for a number CommonUtils accepts and only while no
				// countdown is running, which is when countdownSeconds sits at its idle 60.
				if (CommonUtils.isPhoneNumValid(phone) && countdownSeconds == 60) {
					tvGetCode.setEnabled(true);
				} else {
					tvGetCode.setEnabled(false);
				}
			}
			updateNextButton();
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Toggling the agreement re-runs the Next check, since an unchecked box disables the button.
	 */
	private CompoundButton.OnCheckedChangeListener agreementListener = (buttonView, isChecked) -> updateNextButton();

	/**
	 * Disables Next at the first failed check. The checks run in order: name, phone present, phone
	 * valid, code when the phone differs from getUserMobile, a hodo choice, a recipient phone for
	 * rows 3 and 4, the agreement, and at least one passenger. Keep these checks in step with
	 * isFormValid.
	 */
	private void updateNextButton() {
		String name = edtContactName.getText().toString().trim();
		String phone = edtContactPhone.getText().toString().trim();
		String code = edtContactCode.getText().toString().trim();

		if (name.length() == 0) {
			btnNext.setEnabled(false);
			return;
		}

		if (phone.length() == 0) {
			btnNext.setEnabled(false);
			return;
		}

		if (!CommonUtils.isPhoneNumValid(phone)) {
			btnNext.setEnabled(false);
			return;
		}

		// Example: the stored mobile is A and the user types B, so B needs a non-empty code, while
		// retyping A waives it. The code is checked here only for presence. saveOrderParams stores
		// it with the order.
		if (!phone.equals(getUserMobile())) {
			if (code.length() == 0) {
				btnNext.setEnabled(false);
				return;
			}
		}

		if (orderHodo == null) {
			btnNext.setEnabled(false);
			return;
		}

		// Express rows need a recipient phone. selectHodo or the express edit event copies it from
		// the saved express user.
		if (selectedHodoId == R.id.rel_hodo_3 || selectedHodoId == R.id.rel_hodo_4) {
			String recPhone = orderHodo.getRecPhone();
			if (recPhone == null || recPhone.length() == 0) {
				btnNext.setEnabled(false);
				return;
			}
		}

		if (!cbAgreement.isChecked()) {
			btnNext.setEnabled(false);
			return;
		}

		if (selectedPassengers == null || selectedPassengers.size() == 0) {
			btnNext.setEnabled(false);
			return;
		}

		btnNext.setEnabled(true);
	}

	/**
	 * Applies the same checks in the same order as updateNextButton but returns the result.
	 * showPriceDetail uses it to enable the popup's button.
	 */
	private boolean isFormValid() {
		String name = edtContactName.getText().toString().trim();
		String phone = edtContactPhone.getText().toString().trim();
		String code = edtContactCode.getText().toString().trim();

		if (name.length() == 0) {
			return false;
		}

		if (phone.length() == 0) {
			return false;
		}

		if (!CommonUtils.isPhoneNumValid(phone)) {
			return false;
		}

		if (!phone.equals(getUserMobile())) {
			if (code.length() == 0) {
				return false;
			}
		}

		if (orderHodo == null) {
			return false;
		}

		if (selectedHodoId == R.id.rel_hodo_3 || selectedHodoId == R.id.rel_hodo_4) {
			String recPhone = orderHodo.getRecPhone();
			if (recPhone == null) {
				return false;
			}

			if (recPhone.length() == 0) {
				return false;
			}
		}

		if (!cbAgreement.isChecked()) {
			return false;
		}

		if (selectedPassengers != null) {
			return selectedPassengers.size() != 0;
		} else {
			return false;
		}
	}

	/**
	 * One handler covers every tappable control. Tips icons and rows are told apart by their view
	 * ids.
	 */
	@OnClick({R.id.tv_get_code, R.id.rel_hodo_1, R.id.rel_hodo_2, R.id.rel_hodo_3,
			R.id.rel_hodo_4, R.id.iv_doubt_hodo_1, R.id.iv_doubt_hodo_2,
			R.id.iv_doubt_hodo_3, R.id.iv_doubt_hodo_4, R.id.btn_next, R.id.ll_price_detail,
			R.id.btn_choose_psg, R.id.rel_express_3, R.id.rel_express_4})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_choose_psg:
				choosePassengers();
				break;
			case R.id.tv_get_code:
				requestVerifyCode();
				break;
			// Each hodo tap updates the choice first and then the Next button, because the new
			// choice can enable or disable it.
			case R.id.rel_hodo_1:
				selectHodo(R.id.rel_hodo_1);
				updateNextButton();
				break;
			case R.id.rel_hodo_2:
				selectHodo(R.id.rel_hodo_2);
				updateNextButton();
				break;
			case R.id.rel_hodo_3:
				selectHodo(R.id.rel_hodo_3);
				updateNextButton();
				break;
			case R.id.rel_hodo_4:
				selectHodo(R.id.rel_hodo_4);
				updateNextButton();
				break;
			case R.id.iv_doubt_hodo_1:
				showHodoTips(R.id.iv_doubt_hodo_1);
				break;
			case R.id.iv_doubt_hodo_2:
				showHodoTips(R.id.iv_doubt_hodo_2);
				break;
			case R.id.iv_doubt_hodo_3:
				showHodoTips(R.id.iv_doubt_hodo_3);
				break;
			case R.id.iv_doubt_hodo_4:
				showHodoTips(R.id.iv_doubt_hodo_4);
				break;
			case R.id.ll_price_detail:
				showPriceDetail();
				break;
			// Next is enabled only after updateNextButton passed. saveOrderParams must run before
			// goToOrderConfirm so the stored request carries contact, hodo, total and code.
			case R.id.btn_next:
				// 保存参数且不需要验证,验证已经完成
				saveOrderParams();
				goToOrderConfirm();
				break;
			case R.id.rel_express_3:
			// Both express panels open the same editor. Its result comes back as
			// Event_Edit_Express_Success and lands on whichever express row is selected.
			case R.id.rel_express_4:
				editExpress();
				break;
		}
	}

	/**
	 * Picks the title and content strings that match the tapped question icon, one pair per hodo
	 * row.
	 */
	private void showHodoTips(int id) {
		ShowTipsDialog showTipsDialog;
		switch (id) {
			case R.id.iv_doubt_hodo_1:
				showTipsDialog = new ShowTipsDialog(OrderWriteInActivity.this);
				showTipsDialog.setTitle(getString(R.string.order_booking_hodo_1));
				showTipsDialog.setContent(getString(R.string.order_booking_hodo_1_tips));
				break;
			case R.id.iv_doubt_hodo_2:
				showTipsDialog = new ShowTipsDialog(OrderWriteInActivity.this);
				showTipsDialog.setTitle(getString(R.string.order_booking_hodo_2));
				showTipsDialog.setContent(getString(R.string.order_booking_hodo_2_tips));
				break;
			case R.id.iv_doubt_hodo_3:
				showTipsDialog = new ShowTipsDialog(OrderWriteInActivity.this);
				showTipsDialog.setTitle(getString(R.string.order_booking_hodo_3));
				showTipsDialog.setContent(getString(R.string.order_booking_hodo_3_tips));
				break;
			case R.id.iv_doubt_hodo_4:
				showTipsDialog = new ShowTipsDialog(OrderWriteInActivity.this);
				showTipsDialog.setTitle(getString(R.string.order_booking_hodo_4));
				showTipsDialog.setContent(getString(R.string.order_booking_hodo_4_tips));
				break;
		}
	}

	/**
	 * 开始倒计时
	 */
	private void startCountdown() {
		if (handler != null) {
			// Each call leaves exactly one tick queued; the handler re-queues the following ones.
			handler.removeMessages(this.messageWhat);
			handler.sendEmptyMessageDelayed(this.messageWhat, 1000);
		}
	}

	/**
	 * 停止倒计时
	 */
	private void stopCountdown() {
		if (handler != null) {
			handler.removeMessages(this.messageWhat);
		}
	}

	/**
	 * 显示订单填写页费用详情
	 */
	private void showPriceDetail() {
		// Opens only when at least one passenger is selected. Its button reflects isFormValid at
		// the moment of opening and, when pressed, dismisses, saves and moves to confirm the same
		// way Next does.
		if (selectedPassengers != null && selectedPassengers.size() > 0) {
			ivArrowPriceDetail.setImageResource(R.mipmap.icon_arrow_black_down);
			priceDetailPopup = new ShowInPriceDetailPopup(OrderWriteInActivity.this);
			priceDetailPopup.setClickCallback(new ShowInPriceDetailPopup.OnClickCallback() {
				@Override
				public void onPayClick() {
					// 保存参数
					priceDetailPopup.dismiss();
					saveOrderParams();
					goToOrderConfirm();
				}
			});

			priceDetailPopup.setBtnText(getString(R.string.btn_next));
			// 根据校验结果，确定按钮是否可用
			boolean formValid = isFormValid();
			priceDetailPopup.setBtnEnable(formValid);

			// The arrow points down while the popup is open and is set back to up when it is
			// dismissed by any means.
			priceDetailPopup.setOnDismissListener(() -> ivArrowPriceDetail.setImageResource(R.mipmap.icon_arrow_black_up));
			priceDetailPopup.showAtLocation(relContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0 , 0);
		}
	}

	/**
	 * 保存订单参数到本地
	 */
	private void saveOrderParams() {
		// Reads the stored request, adds the contact with an empty email plus the hodo, total and
		// typed code, then writes it back. Any exception is printed and the save skipped.
		try {
			String name = edtContactName.getText().toString().trim();
			String phone = edtContactPhone.getText().toString().trim();
			String code = edtContactCode.getText().toString().trim();

			ArrangerInfo arrangerInfo = new ArrangerInfo();
			arrangerInfo.setContactEmail("");
			arrangerInfo.setContactName(name);
			arrangerInfo.setContactPhone(phone);

			OrderInReqParam orderInReqParam = OrderRequestParamPaper.getRequestParam();
			orderInReqParam.setTotalMoney(totalPrice);
			orderInReqParam.setOrderHodo(orderHodo);
			orderInReqParam.setBookArrangerInfo(arrangerInfo);
			orderInReqParam.setCode(code);

			OrderRequestParamPaper.saveRequestParam(orderInReqParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 跳转确认支付页面
	 */
	private void goToOrderConfirm() {
		// Starts the confirm screen without extras. Everything it needs has just been stored
		// through OrderRequestParamPaper.
		ActivityNavigator.startActivity(OrderWriteInActivity.this, OrderConfirmInActivity.class);
	}


	/**
	 * 选择乘客
	 */
	private void choosePassengers() {
		// Sends the current selection to the picker with segType IN. The cast needs the list's
		// runtime class to be Serializable, which the initial ArrayList is. The picker's result
		// returns as Event_Select_Passenger_Success.
		Bundle bundle = new Bundle();
		bundle.putString("segType", "IN");
		bundle.putSerializable("selectedInList", (Serializable) selectedPassengers);
		ActivityNavigator.startActivity(OrderWriteInActivity.this, ChoosePassengerActivity.class, bundle);
	}

	/**
	 * 请求验证码
	 */
	private void requestVerifyCode() {
		// Without a network this only shows a toast. Otherwise it posts the typed phone with scene
		// contact through ParamHelper.formatData.
		if (!NetWorkUtils.isNetAvailable(OrderWriteInActivity.this)) {
			MainApp.getInstance().showToast(getString(R.string.network_not_available));
			return;
		}

		String phone = edtContactPhone.getText().toString().trim();
		Map<String, String> params = new HashMap<>();
		params.put("phone", phone);
		params.put("scene", "contact");
		RetrofitHelper.getInstance().getRetrofitServer().verifyCode(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<VerifyCodeEntity>() {
			@Override
			public void onSuccess(Call<VerifyCodeEntity> call, Response<VerifyCodeEntity> response) {
				VerifyCodeEntity inEntity = response.body();
				// A non-null body shows the server's message and starts the countdown from 60 with
				// the button disabled. A null body or a failure leaves the button as it was, so
				// the user can tap again.
				if (inEntity != null) {
					String message = inEntity.getMessage();
					// 验证码发送成功，开始倒计时
					MainApp.getInstance().showToast(message);
					countdownSeconds = 60;
					tvGetCode.setEnabled(false);
					tvGetCode.setText(countdownSeconds + "s");
					startCountdown();
				}
			}

			@Override
			public void onFailure(Call<VerifyCodeEntity> call, Throwable t) {

			}

			@Override
			public void onAfter() {

			}
		});

	}

	/**
	 * 修改快递单，跳转编辑快递单页面
	 */
	private void editExpress() {
		// Opens the editor with no extras. The edited address comes back through the express edit
		// event.
		ActivityNavigator.startActivity(OrderWriteInActivity.this, EditExpressActivity.class);
	}

	/**
	 * 选择乘客后，在这里更新总价
	 */
	private void updateTotalPrice() {

		// Sums calculatePassengerFare for every non-null selected passenger on each leg's first
		// flight, once for OW and once per leg otherwise. Example: one adult at 1070 per leg on a
		// round trip gives 2140, and adding a child at 620 per leg gives 3380.
		try {
			// 国内单程和国内往返
			OrderInReqParam orderInReqParam = OrderRequestParamPaper.getRequestParam();
			if (orderInReqParam != null) {
				// The trip type is read again from the stored request, not from the field set by
				// loadTripType.
				String tripType = orderInReqParam.getTripType();
				if (tripType.equals("OW")) {
					List<OrderInReqParam.FlightInfo> bookFltLegInfoGo = orderInReqParam.getBookFltLegInfoGo();
					if (bookFltLegInfoGo != null && bookFltLegInfoGo.size() > 0) {
						OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoGo.get(0);
						if (flightInfo == null) {
							return;
						}

						// 单程
						float totalPriceFloat = 0f;
						InAvCabinInfo avCabinInfo = flightInfo.getAvCabinInfo();
						List<InAvFbcInfo> avFbcList = avCabinInfo.getFbcList();
						for (int i = 0; i < selectedPassengers.size(); i++) {
							InlandPassengerListEntity.PassengerItem passengerInfo = selectedPassengers.get(i);
							if (passengerInfo != null) {
								float fare = calculatePassengerFare(passengerInfo, avFbcList);
								// 计算每个乘客的费用
								totalPriceFloat += fare;
							}
						}

						// The float sum is turned into text, passed through
						// CommonUtils.formatFloatNumber, shown, and later stored as the order
						// total.
						totalPrice = CommonUtils.formatFloatNumber(totalPriceFloat + "");
						tvTotalPrice.setText("￥" + totalPrice);
					}

				} else {
					float totalPriceFloat = 0f;
					List<OrderInReqParam.FlightInfo> bookFltLegInfoGo = orderInReqParam.getBookFltLegInfoGo();
					if (bookFltLegInfoGo != null && bookFltLegInfoGo.size() > 0) {
						OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoGo.get(0);
						if (flightInfo != null) {
							totalPriceFloat = 0f;
							InAvCabinInfo avCabinInfo = flightInfo.getAvCabinInfo();
							List<InAvFbcInfo> avFbcList = avCabinInfo.getFbcList();
							for (int i = 0; i < selectedPassengers.size(); i++) {
								InlandPassengerListEntity.PassengerItem passengerInfo = selectedPassengers.get(i);
								if (passengerInfo != null) {
									float fare = calculatePassengerFare(passengerInfo, avFbcList);
									// 计算每个乘客的费用
									totalPriceFloat += fare;
								}
							}

							Log.e(logTag, "----->去程费用:" + totalPriceFloat);
						}
					}

					// The back leg adds to the outbound running total, so the return-leg log line
					// shows the combined figure for both legs.
					List<OrderInReqParam.FlightInfo> bookFltLegInfoBack = orderInReqParam.getBookFltLegInfoBack();
					if (bookFltLegInfoBack != null && bookFltLegInfoBack.size() > 0) {
						OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoBack.get(0);
						if (flightInfo != null) {
							InAvCabinInfo avCabinInfo = flightInfo.getAvCabinInfo();
							List<InAvFbcInfo> avFbcList = avCabinInfo.getFbcList();
							for (int i = 0; i < selectedPassengers.size(); i++) {
								InlandPassengerListEntity.PassengerItem passengerInfo = selectedPassengers.get(i);
								if (passengerInfo != null) {
									float fare = calculatePassengerFare(passengerInfo, avFbcList);
									// 计算每个乘客的费用
									totalPriceFloat += fare;
								}
							}
							Log.e(logTag, "----->返程费用:" + totalPriceFloat);
						}
					}
					// Shown even when one leg is missing, in which case the total covers only the
					// leg that was found.
					totalPrice = CommonUtils.formatFloatNumber(totalPriceFloat + "");
					tvTotalPrice.setText("￥" + totalPrice);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 添加乘客信息后，需要更新此部分数据
	 */
	private void refreshPassengerList() {
		// Rebuilds every row from scratch, so it must run after any change to selectedPassengers.
		// With an empty selection the area is cleared and the loop, which also saves traveler
		// lists, never runs.
		llPsg.removeAllViews();
		for (int i = 0; i < selectedPassengers.size(); i++) {
			final View layout = getLayoutInflater().inflate(R.layout.item_order_write_psg, null);
			// 删除按钮
			final ImageView ivDelete = (ImageView) layout.findViewById(R.id.iv_delete);
			// 乘客名
			final TextView tvName = (TextView) layout.findViewById(R.id.tv_name);
			// 乘客标签
			final ImageView ivTag = (ImageView) layout.findViewById(R.id.iv_psg_type);
			// 是否常用
			final ImageView ivCommonPsg = (ImageView) layout.findViewById(R.id.iv_common_passenger);
			// 证件号
			final TextView tvIdCard = (TextView) layout.findViewById(R.id.tv_id_card);
			// 可以滑动部分
			final LinearLayout linItem = (LinearLayout) layout.findViewById(R.id.ll_item);
			// 删除键
			final TextView tvItemDel = (TextView) layout.findViewById(R.id.tv_item_del);
			// 详情键所在layout
			final LinearLayout llpsgDetail = (LinearLayout) layout.findViewById(R.id.bottom_wrapper);
			// 详情
			final ImageView ivDetail = (ImageView) layout.findViewById(R.id.iv_detail);
			// 滑动控件
			final SwipeLayout swipeLayout = (SwipeLayout) layout.findViewById(R.id.swipe);
			swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
			// Swiping by gesture is off. The row opens only through the delete icon and closes
			// when the row itself is tapped.
			swipeLayout.setSwipeEnabled(false);

			InlandPassengerListEntity.PassengerItem passengerInfo = selectedPassengers.get(i);
			// 名字
			String psgName = passengerInfo.getPsgName();
			// 会员ID
			String memberId = passengerInfo.getMemberId();
			// 乘客ID
			String psgID = passengerInfo.getInlandPsgId();
			// 乘客类型 CHD ADT INF
			String psgType = passengerInfo.getPsgType();
			// 证件类型
			String docType = passengerInfo.getDocType();
			// 证件号码
			String docNo = passengerInfo.getDocNo();
			// 优会
			String ffp = passengerInfo.isFfp();

			// 更新视图
			try {
				// 名字
				if (psgName.contains("/")) {
					String[] strings = psgName.split("/");
					if (strings != null && strings.length > 0) {
						psgName = strings.length > 1 ? strings[0] + strings[1] : strings[0];
					}
				}

				tvName.setText(psgName);

				// 乘客标签
				ivTag.setVisibility(View.VISIBLE);
				// INF hides the tag, and CHD and ADT get their own icons. Any other type leaves
				// the tag visible with whatever image it already had.
				if (psgType != null) {
					if (psgType.equals("INF")) {
						// 婴儿模式
						ivTag.setVisibility(View.GONE);
					} else if (psgType.equals("CHD")) {
						ivTag.setImageResource(R.mipmap.icon_tag_children);
					} else if (psgType.equals("ADT")) {
						ivTag.setImageResource(R.mipmap.icon_tag_adult);
					}
				}

				// 是否常用
				if (ffp != null && ffp.equals("Y")) {
					// Only the flag value Y shows the common-passenger icon. Null or any other
					// value hides it.
					ivCommonPsg.setVisibility(View.VISIBLE);
				} else {
					ivCommonPsg.setVisibility(View.GONE);
				}
				// 证件类型
				if (docType.equals("NI")) {
					// NI, PP, MTP, RP and OTHERS each get their own label before the document
					// number. Any other type leaves the id text unset.
					tvIdCard.setText(getString(R.string.passenger_nt) + " " + docNo);
				} else if (docType.equals("PP")) {
					tvIdCard.setText(getString(R.string.passenger_pp) + " " + docNo);
				} else if (docType.equals("MTP")) {
					tvIdCard.setText(getString(R.string.passenger_mtp) + " " + docNo);
				} else if (docType.equals("RP")) {
					tvIdCard.setText(getString(R.string.passenger_rp) + " " + docNo);
				} else if (docType.equals("OTHERS")) {
					tvIdCard.setText(getString(R.string.passenger_other) + " " + docNo);
				}

				// 删除图标点击，操作左滑控件
				ivDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						swipeLayout.open();
					}
				});

				// 本体点击，操作左滑控件
				linItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						swipeLayout.close();
					}
				});

				// 点击详情，打开乘客信息详情
				InlandPassengerListEntity.PassengerItem finalPassengerInfo = passengerInfo;
				ivDetail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The captured item is opened, so the detail screen shows this row's
						// passenger even after the list changes.
						openPassengerDetail(finalPassengerInfo);
					}
				});

				// 点击删除，取消选择此乘客，刷新乘客视图，刷新价格，刷新按钮状态
				tvItemDel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// 删除成人后，若剩余儿童没有成人陪同，或儿童与成人之比超过2，则不允许删除

						// 乘客类型 CHD ADT INF
						String psgType = finalPassengerInfo.getPsgType();
						List<InlandPassengerListEntity.PassengerItem> tempList = new ArrayList<>();
						// 这里务必不能直接操作
						tempList.addAll(selectedPassengers);

						// Removal is tested on the copy, so a rejected delete leaves the selection
						// untouched. remove uses equals and drops the first matching item.
						tempList.remove(finalPassengerInfo);

						// Only deleting an adult is checked. Example: with 2 adults and 5
						// children, deleting an adult gives 5 / 1 = 5 > 2 and is blocked. With 2
						// adults and 2 children it gives 2 / 1 = 2 and is allowed. With 1 adult
						// and any child, no adults remain and it is blocked.
						if (psgType.equals("ADT")) {
							int children = 0;
							int adult = 0;
							for (int i = 0; i < tempList.size(); i++) {
								InlandPassengerListEntity.PassengerItem passengerItem = tempList.get(i);
								if (passengerItem != null) {
									String type = passengerItem.getPsgType();
									if (type.equals("CHD")) {
										children++;
									} else if (type.equals("ADT")) {
										adult++;
									}
								}
							}

							Log.e(logTag, "----->儿童数量：" + children);
							Log.e(logTag, "----->成人数量:" + adult);

							// 儿童数量不等于0
							if (children != 0) {
								if (adult == 0) {
									showAdultLimitDialog();
									return;
								} else {
									// 计算儿童和成人的比例关系
									float mathResult = (float) children / (float) adult;
									if (mathResult > 2) {
										showAdultLimitDialog();
										return;
									}
								}
							}
						}
						// After removal the rows, the total and Next are refreshed in that order.
						// The row rebuild also re-saves the traveler lists.
						selectedPassengers.remove(finalPassengerInfo);
						refreshPassengerList();
						updateTotalPrice();
						updateNextButton();
					}
				});

				// The row is added before the request is re-saved, so a failure in the save step
				// still leaves the row on screen.
				llPsg.addView(layout);

				// 更新后保存数据 避免被销毁
				OrderInReqParam orderInReqParam = OrderRequestParamPaper.getRequestParam();

				// Each pass rebuilds the full traveler list for every leg from selectedPassengers,
				// so the stored request after the last row matches the whole selection. tripType
				// here is the field set by loadTripType.
				if (tripType.equals("OW")) {
					List<OrderInReqParam.FlightInfo> bookFltLegInfoGo = orderInReqParam.getBookFltLegInfoGo();
					if (bookFltLegInfoGo != null && bookFltLegInfoGo.size() > 0) {
						OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoGo.get(0);
						if (flightInfo != null) {
							// 调用提取数据并上送的方法
							flightInfo.setBookTravelerInfo(buildTravelerInfos(flightInfo));
							OrderRequestParamPaper.saveRequestParam(orderInReqParam);
						}
					}
				} else {
					List<OrderInReqParam.FlightInfo> bookFltLegInfoGo = orderInReqParam.getBookFltLegInfoGo();
					if (bookFltLegInfoGo != null && bookFltLegInfoGo.size() > 0) {
						OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoGo.get(0);
						if (flightInfo != null) {
							flightInfo.setBookTravelerInfo(buildTravelerInfos(flightInfo));
							OrderRequestParamPaper.saveRequestParam(orderInReqParam);
						}
					}

					List<OrderInReqParam.FlightInfo> bookFltLegInfoBack = orderInReqParam.getBookFltLegInfoBack();
					if (bookFltLegInfoBack != null && bookFltLegInfoBack.size() > 0) {
						OrderInReqParam.FlightInfo flightInfo = bookFltLegInfoBack.get(0);
						if (flightInfo != null) {
							flightInfo.setBookTravelerInfo(buildTravelerInfos(flightInfo));
							OrderRequestParamPaper.saveRequestParam(orderInReqParam);
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示成人需限定的弹窗
	 */
	private void showAdultLimitDialog() {
		// 弹窗提示
		final CommonDialog dialog = new CommonDialog(OrderWriteInActivity.this);
		// The title and cancel button are hidden, leaving OK, which dismisses the dialog, as the
		// only action.
		dialog.getTitle().setVisibility(View.GONE);
		dialog.getContent().setText(getText(R.string.adult_need_tips));
		dialog.getBtnCancel().setVisibility(View.GONE);
		dialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}
}

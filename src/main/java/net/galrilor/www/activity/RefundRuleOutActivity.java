/*
 * Shows the refund and change rules for an order passed in through the intent. onCreate binds the
 * views, reads the OrderDetailEntity and fires two independent JSON POSTs: calOutTrfdFee with the
 * order number, one ticket number and the segment indexes, and calOUTRefundFee with per-passenger
 * segment details. Each response is parsed and rendered into the refund and change headings and
 * the LinearLayouts beneath them. Both renderers write the refund section, so whichever response
 * arrives last decides what it shows. Error bodies from the first request are mapped to logout, a
 * dialog or a toast according to their error type.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.CalOUTRefundFeeEntity;
import net.galrilor.www.entity.CalOutTrfdFeeEntity;
import net.galrilor.www.entity.ErrorEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.OrderDetailEntity;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.net.RetrofitPayCallback;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.dialog.CommonDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class RefundRuleOutActivity extends BaseActivity {
	private final String TAG = RefundRuleOutActivity.class.getCanonicalName();
	@BindView(R.id.iv_close)
	ImageView ivClose;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_refund_ticket)
	TextView tvRefundTicket;
	@BindView(R.id.ll_refund_ticket)
	LinearLayout llRefundTicket;
	@BindView(R.id.tv_change_ticket)
	TextView tvChangeTicket;
	@BindView(R.id.ll_change_ticket)
	LinearLayout llChangeTicket;
	@BindView(R.id.sv_container)
	ScrollView svContainer;
	/**
	 * Passed to TextView.setTextSize, which reads it as sp; onCreate sets it before either request
	 * can render.
	 */
	private float textSize;
	/**
	 * Set once from the intent's "data" extra and read by both requests; requestOutRefundFee sends
	 * nothing while it is null.
	 */
	private OrderDetailEntity orderDetail;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_refund_rule_out);
		// Binding must come before the requests because their callbacks write into the bound
		// views, and loading the order must come before them because both read orderDetail.
		ButterKnife.bind(this);
		textSize = 12;
		loadOrderFromIntent();
		setupLoadingDialog();
		requestOutTrfdFee();
		requestOutRefundFee();
	}

	/**
	 * Copies the serializable "data" extra into orderDetail when the intent carries extras; with
	 * no extras, orderDetail stays null.
	 */
	private void loadOrderFromIntent() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			orderDetail = (OrderDetailEntity) bundle.getSerializable("data");
			// Exceptions in the OW block, such as an empty flight or passenger list, are printed
			// and swallowed, and orderDetail keeps the value already assigned.
			try {
				if ("OW".equals(orderDetail.getTripType())) {
					OrderDetailEntity.FlightItem flightItem = orderDetail.getFltList().get(0);
					if (flightItem != null) {
						OrderDetailEntity.PassengerItem passengerItem = flightItem.getPsgList().get(0);
						if (passengerItem != null) {
							passengerItem.getTktPrice();
						}
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * loadingDialog comes from BaseActivity; making it cancelable lets the user dismiss the
	 * loading dialog that both requests show.
	 */
	private void setupLoadingDialog() {
		loadingDialog.setCancelable(true);
	}

	/**
	 * 请求 calOutTrfdFee 接口并显示退票规则
	 */
	private void requestOutTrfdFee() {
		try {
			// Gathers passengers from every non-null flight in list order. Only the first one is
			// used below, so a later flight's passengers matter only when every earlier flight has
			// none.
			List<OrderDetailEntity.PassengerItem> passengerList = new ArrayList<>();
			List<OrderDetailEntity.FlightItem> flightList = orderDetail.getFltList();
			if (flightList != null && flightList.size() > 0) {
				for (int i = 0; i < flightList.size(); i++) {
					OrderDetailEntity.FlightItem flightItem = flightList.get(i);
					if (flightItem != null) {
						List<OrderDetailEntity.PassengerItem> passengers = flightItem.getPsgList();
						if (passengers != null && passengers.size() > 0) {
							passengerList.addAll(passengers);
						}
					}
				}
			}
			// Collects each flight's segIndex, in list order, as the refundFlights array.
			JsonArray segIndexList = new JsonArray();
			for (int i = 0; i < flightList.size(); i++) {
				OrderDetailEntity.FlightItem flightItem = flightList.get(i);
				String segIndex = flightItem.getSegIndex();
				segIndexList.add(segIndex);
			}
			// Example: flights with segIndex "1" and "2" whose first passenger holds ticket T give
			// ticketNos [{"ticketNo":T,"refundFlights":["1","2"]}]. With no passengers, ticketNos
			// is an empty array.
			JsonArray ticketList = new JsonArray();
			if (passengerList != null && passengerList.size() > 0) {
				OrderDetailEntity.PassengerItem passenger = passengerList.get(0);
				if (passenger != null) {
					JsonObject ticketJson = new JsonObject();
					String tktNo = passenger.getTktNo();
					ticketJson.addProperty("ticketNo", tktNo);
					ticketJson.add("refundFlights", segIndexList);
					ticketList.add(ticketJson);
				}
			}
			JsonObject bodyJson = new JsonObject();
			bodyJson.addProperty("orderNo", orderDetail.getOrderNo());
			bodyJson.add("ticketNos", ticketList);
			showLoading();
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJson.toString());
			RetrofitHelper.getInstance().getRetrofitServer()
					.calOutTrfdFee(body)
					.enqueue(new RetrofitPayCallback<JsonObject>() {
						@Override
						public void onResult(Call<JsonObject> call, Response<JsonObject> response) {
							hideLoading();
							try {
								if (response.isSuccessful()) {
									JsonObject jsonResult = response.body();
									if (jsonResult != null) {
										Gson gson = new Gson();
										// Gson maps the raw JsonObject onto CalOutTrfdFeeEntity;
										// rendering is posted to the UI thread because it touches
										// views.
										final CalOutTrfdFeeEntity trfdFee = gson.fromJson(jsonResult, CalOutTrfdFeeEntity.class);
										if (trfdFee != null) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													showOutTrfdFeeRule(trfdFee);
												}
											});
										}
									}
								} else {
									// The error body is read once as a string and parsed into
									// ErrorEntity, whose error type selects the reaction below.
									String errorText = response.errorBody().string();
									if (errorText != null) {
										Gson gson = new Gson();
										final ErrorEntity errorResponse = gson.fromJson(errorText, ErrorEntity.class);
										if (errorResponse != null) {
											final String message = errorResponse.getError().getMessage();
											String errorType = errorResponse.getError().getType();
											String code = errorResponse.getError().getCode();
											if (errorType != null) {
												// These three token and signature errors mean the
												// session is unusable, so the stored login is
												// cleared and the server message is toasted with a
												// prompt to log in again.
												if (errorType.equals("invalid_token_error")
														|| errorType.equals("invalid_signature_error")
														|| errorType.equals("token_expired_error")) {
													PaperUtils.logout();
													runOnUiThread(new Runnable() {
														@Override
														public void run() {
															MainApp.getInstance().showToast(message + ",请重新登录");
														}
													});
												} else if (errorType.equals("galrilor_api_error")) {
													// For TKT09, OK posts "Event_Order_Success" and
													// closes this screen. Other galrilor_api_error codes
													// get the same one-button dialog, which only
													// dismisses.
													if (code != null && code.equals("TKT09")) {
														runOnUiThread(new Runnable() {
															@Override
															public void run() {
																final CommonDialog mDialog = new CommonDialog(RefundRuleOutActivity.this);
																mDialog.getTitle().setVisibility(View.GONE);
																mDialog.getContent().setText(message);
																mDialog.getBtnCancel().setVisibility(View.GONE);
																mDialog.getBtnOk().setOnClickListener(v -> {
																	mDialog.dismiss();
																	MsgEvent msgEvent = new MsgEvent();
																	msgEvent.setMsg("Event_Order_Success");
																	EventBus.getDefault().post(msgEvent);
																	finish();
																});
															}
														});
													} else {
														runOnUiThread(new Runnable() {
															@Override
															public void run() {
																final CommonDialog mDialog = new CommonDialog(RefundRuleOutActivity.this);
																mDialog.getTitle().setVisibility(View.GONE);
																mDialog.getContent().setText(message);
																mDialog.getBtnCancel().setVisibility(View.GONE);
																mDialog.getBtnOk().setOnClickListener(v -> mDialog.dismiss());
															}
														});
													}
												} else {
													// Any other error type, and a missing type in the
													// branch below, only toasts the server message.
													runOnUiThread(new Runnable() {
														@Override
														public void run() {
															MainApp.getInstance().showToast(message);
														}
													});
												}
											} else {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														MainApp.getInstance().showToast(message);
													}
												});
											}
										}
									}
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}

						@Override
						public void onAfter() {

						}

						@Override
						public void onFailure(Call<JsonObject> call, Throwable t) {
							// A transport failure only hides the loading dialog; the refund
							// section keeps its layout text.
							hideLoading();
						}
					});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 请求 calOUTRefundFee 接口并显示退改签规则
	 */
	private void requestOutRefundFee() {
		// Without an order there is nothing to describe, so no request is sent.
		if (orderDetail == null) {
			return;
		}
		final String tripType = orderDetail.getTripType();
		String fltDate = orderDetail.getFltDate();
		String org = orderDetail.getOrg();
		String dst = orderDetail.getDst();
		orderDetail.getBackDate();
		JsonObject bodyJson = new JsonObject();
		bodyJson.addProperty("tripType", tripType);
		bodyJson.addProperty("takeOffDate", fltDate);
		// accountCode is sent empty and addOn is fixed to "N" on every request.
		bodyJson.addProperty("accountCode", "");
		bodyJson.addProperty("addOn", "N");
		bodyJson.addProperty("org", org);
		bodyJson.addProperty("dst", dst);
		JsonArray refundSegList = new JsonArray();
		// One-way trips describe only the first flight, with one entry per passenger carrying that
		// flight's segment data and the order's org and dst.
		if (tripType.equals("OW")) {
			List<OrderDetailEntity.FlightItem> fltList = orderDetail.getFltList();
			if (fltList != null && fltList.size() > 0) {
				OrderDetailEntity.FlightItem flightItem = fltList.get(0);
				if (flightItem != null) {
					String flightSegIndex = flightItem.getSegIndex();
					String segType = flightItem.getSegType();
					String fltNo = flightItem.getFltNo();
					String fltDateTime = flightItem.getDepDateTime();
					String fltTime = flightItem.getDepDateTime();
					String landDateTime = flightItem.getArrDateTime();
					String landTime = flightItem.getArrDateTime();
					List<OrderDetailEntity.PassengerItem> psgList = flightItem.getPsgList();
					if (psgList != null && psgList.size() > 0) {
						for (int j = 0; j < psgList.size(); j++) {
							OrderDetailEntity.PassengerItem passengerItem = psgList.get(j);
							String cabin = passengerItem.getCabin();
							String fbc = passengerItem.getFbc();
							JsonObject json = new JsonObject();
							json.addProperty("org", org);
							json.addProperty("dst", dst);
							json.addProperty("segIndex", flightSegIndex);
							json.addProperty("segType", segType);
							json.addProperty("fltNo", fltNo);
							// fltDate and fltTime come from the same departure timestamp,
							// formatted with the yyyyMMdd and HHmm patterns respectively; landDate
							// and landTime do the same with the arrival timestamp.
							json.addProperty("fltDate", DateUtils.formatDate("yyyyMMddHHmm", "yyyyMMdd", fltDateTime));
							json.addProperty("fltTime", DateUtils.formatDate("yyyyMMddHHmm", "HHmm", fltTime));
							json.addProperty("landDate", DateUtils.formatDate("yyyyMMddHHmm", "yyyyMMdd", landDateTime));
							json.addProperty("landTime", DateUtils.formatDate("yyyyMMddHHmm", "HHmm", landTime));
							json.addProperty("cabin", cabin);
							json.addProperty("fbc", fbc);
							refundSegList.add(json);
						}
					}
				}
			}
		} else {
			// Other trip types keep at most one GO flight and then one BACK flight, so GO entries
			// always come before BACK entries whatever order the order detail lists them in.
			List<OrderDetailEntity.FlightItem> flightList = filterSegTypeFlights(orderDetail.getFltList());
			if (flightList != null && flightList.size() > 0) {
				for (int i = 0; i < flightList.size(); i++) {
					OrderDetailEntity.FlightItem flightItem = flightList.get(i);
					if (flightItem != null) {
						String flightSegIndex = flightItem.getSegIndex();
						String segType = flightItem.getSegType();
						String fltNo = flightItem.getFltNo();
						String fltDateTime = flightItem.getDepDateTime();
						String fltTime = flightItem.getDepDateTime();
						String landDateTime = flightItem.getArrDateTime();
						String landTime = flightItem.getArrDateTime();
						// After filtering only GO and BACK remain, so this else branch handles
						// BACK legs alone.
						if (flightItem.getSegType().equals("GO")) {
							List<OrderDetailEntity.PassengerItem> psgList = flightItem.getPsgList();
							if (psgList != null && psgList.size() > 0) {
								for (int j = 0; j < psgList.size(); j++) {
									OrderDetailEntity.PassengerItem passengerItem = psgList.get(j);
									String cabin = passengerItem.getCabin();
									String fbc = passengerItem.getFbc();
									JsonObject json = new JsonObject();
									json.addProperty("org", org);
									json.addProperty("dst", dst);
									json.addProperty("segIndex", flightSegIndex);
									json.addProperty("segType", segType);
									json.addProperty("fltNo", fltNo);
									json.addProperty("fltDate", DateUtils.formatDate("yyyyMMddHHmm", "yyyyMMdd", fltDateTime));
									json.addProperty("fltTime", DateUtils.formatDate("yyyyMMddHHmm", "HHmm", fltTime));
									json.addProperty("landDate", DateUtils.formatDate("yyyyMMddHHmm", "yyyyMMdd", landDateTime));
									json.addProperty("landTime", DateUtils.formatDate("yyyyMMddHHmm", "HHmm", landTime));
									json.addProperty("cabin", cabin);
									json.addProperty("fbc", fbc);
									refundSegList.add(json);
								}
							}
						} else {
							List<OrderDetailEntity.PassengerItem> psgList = flightItem.getPsgList();
							if (psgList != null && psgList.size() > 0) {
								for (int j = 0; j < psgList.size(); j++) {
									OrderDetailEntity.PassengerItem passengerItem = psgList.get(j);
									String cabin = passengerItem.getCabin();
									String fbc = passengerItem.getFbc();
									JsonObject json = new JsonObject();
									// 返程航段的出发地与目的地互换
									json.addProperty("org", dst);
									json.addProperty("dst", org);
									json.addProperty("segIndex", flightSegIndex);
									json.addProperty("segType", segType);
									json.addProperty("fltNo", fltNo);
									json.addProperty("fltDate", DateUtils.formatDate("yyyyMMddHHmm", "yyyyMMdd", fltDateTime));
									json.addProperty("fltTime", DateUtils.formatDate("yyyyMMddHHmm", "HHmm", fltTime));
									json.addProperty("landDate", DateUtils.formatDate("yyyyMMddHHmm", "yyyyMMdd", landDateTime));
									json.addProperty("landTime", DateUtils.formatDate("yyyyMMddHHmm", "HHmm", landTime));
									json.addProperty("cabin", cabin);
									json.addProperty("fbc", fbc);
									refundSegList.add(json);
								}
							}
						}
					}
				}
			}
		}
		// Example: a round trip with two passengers on each leg yields four entries, two GO
		// followed by two BACK.
		bodyJson.add("refundSegList", refundSegList);
		showLoading();
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJson.toString());
		RetrofitHelper.getInstance().getRetrofitServer()
				.calOUTRefundFee(body)
				.enqueue(new RetrofitCallback<CalOUTRefundFeeEntity>() {
					@Override
					public void onSuccess(Call<CalOUTRefundFeeEntity> call, final Response<CalOUTRefundFeeEntity> response) {
						hideLoading();
						CalOUTRefundFeeEntity outRefundFee = response.body();
						if (outRefundFee != null) {
							showOutRefundRule(outRefundFee);
						}
					}

					@Override
					public void onAfter() {

					}

					@Override
					public void onFailure(Call<CalOUTRefundFeeEntity> call, Throwable t) {
						hideLoading();
					}
				});
	}

	private void showOutRefundRule(CalOUTRefundFeeEntity outRefundRule) {
		try {
			// isRefund is compared with the string "Y"; any other value, including null, takes the
			// no-refund branch.
			if ("Y".equals(outRefundRule.isRefund())) {
				// For a refundable order, both headings switch to their rule titles, and each list
				// is emptied before one note line is added, so rendering again still leaves a
				// single note.
				tvRefundTicket.setText(getString(R.string.refund_str_1));
				llRefundTicket.removeAllViews();
				tvChangeTicket.setText(getString(R.string.refund_str_2));
				llChangeTicket.removeAllViews();
				TextView successRefundView = new TextView(this);
				successRefundView.setText("退票手续费请以退票时为准");
				successRefundView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
				successRefundView.setTextSize(textSize);
				llRefundTicket.addView(successRefundView);
				TextView successChangeView = new TextView(this);
				successChangeView.setText("改签手续费请以改签时为准");
				successChangeView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
				successChangeView.setTextSize(textSize);
				llChangeTicket.addView(successChangeView);
			} else {
				// For a non-refundable order only the headings change. The lists are not cleared,
				// so a note already added by showOutTrfdFeeRule stays in place.
				tvRefundTicket.setText(getString(R.string.refund_str_5));
				tvChangeTicket.setText(getString(R.string.refund_str_6));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void showOutTrfdFeeRule(CalOutTrfdFeeEntity trfdFeeEntity) {
		try {
			// Only the first ticket is examined; a null or empty ticket list leaves the refund
			// section untouched. This method never changes the change section.
			List<CalOutTrfdFeeEntity.TicketItem> ticketList = trfdFeeEntity.getTicketList();
			if (ticketList != null && ticketList.size() > 0) {
				CalOutTrfdFeeEntity.TicketItem ticketItem = ticketList.get(0);
				if (ticketItem != null) {
					tvRefundTicket.setText(getString(R.string.refund_str_1));
					llRefundTicket.removeAllViews();
					// The note is shown when the ticket has at least one flight with segIndex "1",
					// "2" or "RT"; otherwise the heading switches to refund_str_5 and the list
					// stays empty.
					List<CalOutTrfdFeeEntity.FlightItem> flightList = filterSegIndexFlights(ticketItem.getFlightList());
					if (flightList != null && flightList.size() > 0) {
						TextView successRefundView = new TextView(this);
						successRefundView.setText("退票手续费请以退票时为准");
						successRefundView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
						successRefundView.setTextSize(textSize);
						llRefundTicket.addView(successRefundView);
					} else {
						tvRefundTicket.setText(getString(R.string.refund_str_5));
					}
				} else {
					tvRefundTicket.setText(getString(R.string.refund_str_5));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns, in the fixed order "1", "2", "RT", the first flight whose segIndex matches each
	 * key, so the result holds at most three items and duplicates are dropped. Example: segIndexes
	 * ["2","1","2"] give [the "1" flight, the first "2" flight]. The input list must be non-null.
	 */
	private List<CalOutTrfdFeeEntity.FlightItem> filterSegIndexFlights(List<CalOutTrfdFeeEntity.FlightItem> flightList) {
		List<String> segIndexList = Arrays.asList("1", "2", "RT");
		List<CalOutTrfdFeeEntity.FlightItem> result = new ArrayList<>();
		for (int i = 0; i < segIndexList.size(); i++) {
			for (CalOutTrfdFeeEntity.FlightItem flightItem : flightList) {
				String type = segIndexList.get(i);
				if (type.equals(flightItem.getSegIndex())) {
					result.add(flightItem);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Uses the same scheme on segType with the keys GO then BACK, giving at most two flights, GO
	 * first. Example: [BACK, GO, GO] gives [the first GO, the BACK]. Flights with any other
	 * segType are dropped.
	 */
	private List<OrderDetailEntity.FlightItem> filterSegTypeFlights(List<OrderDetailEntity.FlightItem> flightList) {
		List<String> segTypeList = Arrays.asList("GO", "BACK");
		List<OrderDetailEntity.FlightItem> result = new ArrayList<>();
		for (int i = 0; i < segTypeList.size(); i++) {
			for (OrderDetailEntity.FlightItem flightItem : flightList) {
				String type = segTypeList.get(i);
				if (type.equals(flightItem.getSegType())) {
					result.add(flightItem);
					break;
				}
			}
		}
		return result;
	}

	@OnClick(R.id.iv_close)
	public void onViewClicked() {
		finish();
	}
}

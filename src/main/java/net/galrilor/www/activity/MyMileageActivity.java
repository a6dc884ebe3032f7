/*
 * Shows a member's mileage summary. onCreate binds the views, sets up the title bar, makes the
 * loading dialog cancelable, then sends one asynchronous request for the summary. On success the
 * response body is stored in mileageDetail and its string fields are copied into the text views;
 * on failure only the loading indicator is hidden. Taps on the flight, reward and promotion rows
 * pass that same stored entity under the key "data" to a detail screen, while the retro row opens
 * its screen with no extras.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.MileageDetailEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.view.TitleBarView;

/**
 * 我的里程
 */

public class MyMileageActivity extends BaseActivity {

	@BindView(R.id.tv_retro_mileage)
	TextView tvRetroMileage;
	@BindView(R.id.title_bar)
	TitleBarView titleBar;
	@BindView(R.id.tv_title_mileage_balance)
	TextView tvTitleMileageBalance;
	@BindView(R.id.tv_mileage_balance)
	TextView tvMileageBalance;
	@BindView(R.id.tv_title_mileage_total)
	TextView tvTitleMileageTotal;
	@BindView(R.id.tv_mileage_total)
	TextView tvMileageTotal;
	@BindView(R.id.tv_fly_mileage)
	TextView tvFlyMileage;
	@BindView(R.id.ll_fly_mileage)
	LinearLayout llFlyMileage;
	@BindView(R.id.tv_reward_mileage)
	TextView tvRewardMileage;
	@BindView(R.id.ll_reward_mileage)
	LinearLayout llRewardMileage;
	@BindView(R.id.ll_promotion_mileage)
	LinearLayout llPromotionMileage;
	@BindView(R.id.tv_title_expire_1)
	TextView tvTitleExpire1;
	@BindView(R.id.tv_expire_1)
	TextView tvExpire1;
	@BindView(R.id.tv_title_expire_2)
	TextView tvTitleExpire2;
	@BindView(R.id.tv_expire_2)
	TextView tvExpire2;
	@BindView(R.id.tv_title_expire_3)
	TextView tvTitleExpire3;
	@BindView(R.id.tv_expire_3)
	TextView tvExpire3;
	@BindView(R.id.tv_title_mileage_used)
	TextView tvTitleMileageUsed;
	@BindView(R.id.tv_mileage_used)
	TextView tvMileageUsed;
	@BindView(R.id.tv_title_mileage_expiry)
	TextView tvTitleMileageExpiry;
	@BindView(R.id.tv_mileage_expiry)
	TextView tvMileageExpiry;
	@BindView(R.id.tv_title_mileage_lock)
	TextView tvTitleMileageLock;
	@BindView(R.id.tv_mileage_lock)
	TextView tvMileageLock;
	@BindView(R.id.tv_promotion)
	TextView tvPromotion;

	/**
	 * Holds the last non-null response body and is what each detail screen receives. It stays null
	 * until onSuccess runs, so a tap before loading finishes puts null under "data".
	 */
	private MileageDetailEntity mileageDetail;
	private final String canonicalName = MyMileageActivity.class
			.getCanonicalName();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_mileage);
		// Must come after setContentView so the ids can be found, and before initTitleBar, which
		// dereferences titleBar.
		ButterKnife.bind(this);
		initTitleBar();
		// Runs before loadMileageDetail so the dialog that showLoading displays can be dismissed
		// by the user.
		makeDialogCancelable();
		loadMileageDetail();
	}

	/**
	 * Copies each summary string straight into its view with no formatting; a null value leaves
	 * that view empty, because TextView.setText treats null as empty text. If any step throws, the
	 * trace is printed and the assignments after it are skipped, so some views may keep their
	 * layout text.
	 */
	private void showMileageDetail(MileageDetailEntity data) {
		try {
			String balanceMiles = data.getBalanceMiles();//本期总里程
			String clubMiles = data.getClubMiles();//可用里程数(总积分）
			String flightMiles = data.getFlightMiles();//可用乘机里程
			data.getPartnerMiles();
			String promotionMiles = data.getPromotionMiles();//可用活动赠送里程
			String extraMiles = data.getExtraMiles();//可用里程奖励金
			data.getLast12MonthClubMiles();
			data.getLast12MonthSegments();
			String redeemMiles = data.getRedeemMiles();//本期总消费里程
			String expiredMiles = data.getExpiredMiles();
			String lockedMiles = data.getLockedMiles();//本期总锁定里程
			String nearingExpiredMiles = data.getNearingExpiredMiles();
			String nearingExpiredMiles2 = data.getNearingExpiredMiles2();//一年后合计
			String nearingExpiredMiles3 = data.getNearingExpiredMiles3();//两年后合计

			// The pairing is not one-to-one by name: clubMiles fills the total view, extraMiles
			// the reward view and expiredMiles the expiry view. The title views are left exactly
			// as the layout sets them.
			tvMileageBalance.setText(balanceMiles);
			tvMileageTotal.setText(clubMiles);
			tvFlyMileage.setText(flightMiles);
			tvRewardMileage.setText(extraMiles);
			tvPromotion.setText(promotionMiles);
			// The three expiry views take the nearing-expired amounts in order, from 1 to 3.
			tvExpire1.setText(nearingExpiredMiles);
			tvExpire2.setText(nearingExpiredMiles2);
			tvExpire3.setText(nearingExpiredMiles3);
			tvMileageUsed.setText(redeemMiles);
			tvMileageExpiry.setText(expiredMiles);
			tvMileageLock.setText(lockedMiles);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initTitleBar() {
		StatusBarHelper.setColor(this, getResources().getColor(R.color.passenger_type_blue),50);
		titleBar.setBackMode(getString(R.string.mileage_title));
		titleBar.setLightMode();
		// Only the back slot acts, by finishing this screen; slots 2 to 5 are no-ops.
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
			public void onClickSlot4() {
			}

			@Override
			public void onClickSlot5() {
			}
		});
	}

	private void makeDialogCancelable() {
		loadingDialog.setCancelable(true);
	}

	/**
	 * Sends a single parameter, searchType=sumMileage, formatted by ParamHelper.
	 */
	private void loadMileageDetail() {
		Map<String, String> params = new HashMap<>();
		params.put("searchType", "sumMileage");

		// The indicator is shown before enqueueing so that both the failure and success paths have
		// one to hide.
		showLoading();
		RetrofitHelper.getInstance().getRetrofitServer()
				.getMileageDetail(ParamHelper.formatData(params))
				.enqueue(new RetrofitCallback<MileageDetailEntity>() {
					@Override
					public void onFailure(Call<MileageDetailEntity> call, Throwable t) {
						// Only the indicator is hidden; the views keep their current text and
						// mileageDetail keeps its previous value.
						hideLoading();
					}

					@Override
					public void onAfter() {
					}

					@Override
					public void onSuccess(Call<MileageDetailEntity> call,
					                      Response<MileageDetailEntity> response) {
						// The indicator is hidden before the body is checked, so a null body still
						// ends the loading state and leaves the views unchanged.
						hideLoading();
						mileageDetail = response.body();
						if (mileageDetail != null) {
							showMileageDetail(mileageDetail);
						}
					}
				});
	}

	/**
	 * Sends the stored entity through putSerializable, so MileageDetailEntity has to stay
	 * Serializable for the bundle to accept it.
	 */
	private void openFlyMileageDetail() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", mileageDetail);
		ActivityNavigator.startActivity(this, MileageFlyDetailActivity.class,
				bundle);
	}

	private void openRewardMileageDetail() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", mileageDetail);
		ActivityNavigator.startActivity(this, MileageRewardDetailActivity.class,
				bundle);
	}

	private void openPromotionMileageDetail() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", mileageDetail);
		ActivityNavigator.startActivity(this, MileagePromotionDetailActivity.class,
				bundle);
	}

	/**
	 * Unlike the other three targets, this screen is opened without the mileage data.
	 */
	private void openRetroMileage() {
		ActivityNavigator.startActivity(this, MileageRetroActivity.class);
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

	@OnClick({R.id.tv_retro_mileage, R.id.ll_fly_mileage, R.id.ll_reward_mileage,
			R.id.ll_promotion_mileage})
	public void onViewClicked(View view) {
		// Branches on the clicked view's id. These four ids must match the ones the binding class
		// wires to this method, or a tap reaches no case and does nothing.
		switch (view.getId()) {
			case R.id.tv_retro_mileage://补录里程
				openRetroMileage();
				break;
			case R.id.ll_fly_mileage://飞行里程
				openFlyMileageDetail();
				break;
			case R.id.ll_reward_mileage://里程奖励金
				openRewardMileageDetail();
				break;
			case R.id.ll_promotion_mileage:
				openPromotionMileageDetail();
				break;
		}
	}
}

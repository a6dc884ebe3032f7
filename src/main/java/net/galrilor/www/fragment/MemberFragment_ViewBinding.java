/*
 * Wires a MemberFragment to its layout. The constructor looks up each view by id in source, casts
 * it to the field's type and stores it on the fragment. Seven of those views also get a click
 * listener that forwards to the fragment, and those seven are kept in private fields here because
 * unbind needs them to detach the listeners after it has nulled the fragment's own fields. Binding
 * must happen on the UI thread, before the fragment touches any bound field, and unbind may run
 * only once; a second call throws.
 */
package net.galrilor.www.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;

public class MemberFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that null to detect a repeated call.
   */
  private MemberFragment target;

  /**
   * This and the six view fields below keep the clickable views apart from the fragment's fields,
   * so unbind can still reach them to remove listeners once the fragment's references are gone.
   */
  private View viewTvName;

  private View viewTvMemberLogin;

  private View viewTvLogin;

  private View viewIvEditProfile;

  private View viewLlPersonalityCard;

  private View viewTvCheckMileage;

  private View viewTvCardNum;

  /**
   * Each required lookup throws if the id is absent from source or the view has another type, and
   * the quoted description names the field in that error. Fields assigned before the failing
   * lookup stay set on the fragment.
   */
  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    // Reused for every clickable view, so one lookup feeds the typed fragment field, the private
    // tracking field and the listener.
    View view;
    target.ivTypeBg = Utils.findRequiredViewAsType(source, R.id.iv_type_bg, "field 'ivTypeBg'", ImageView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    // Clickable views are found untyped and then cast, rather than with findRequiredViewAsType,
    // because the untyped View is what the tracking field stores.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    // All seven clickable views share target.onViewClicked, so that method has to tell them apart by
    // the id of v. The debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum' and method 'onViewClicked'");
    target.tvCardNum = Utils.castView(view, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    viewTvCardNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPersonalityCard = Utils.findRequiredViewAsType(source, R.id.tv_personality_card, "field 'tvPersonalityCard'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    target.llMemberLogined = Utils.findRequiredViewAsType(source, R.id.ll_member_logined, "field 'llMemberLogined'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'llNoLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_member_login, "field 'tvMemberLogin' and method 'onViewClicked'");
    target.tvMemberLogin = Utils.castView(view, R.id.tv_member_login, "field 'tvMemberLogin'", TextView.class);
    viewTvMemberLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPhoneLogined = Utils.findRequiredViewAsType(source, R.id.ll_phone_logined, "field 'llPhoneLogined'", LinearLayout.class);
    target.tvMileageBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_mileage_balance_title, "field 'tvMileageBalanceTitle'", TextView.class);
    target.tvMileageBalance = Utils.findRequiredViewAsType(source, R.id.tv_mileage_balance, "field 'tvMileageBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_mileage, "field 'tvCheckMileage' and method 'onViewClicked'");
    target.tvCheckMileage = Utils.castView(view, R.id.tv_check_mileage, "field 'tvCheckMileage'", TextView.class);
    viewTvCheckMileage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMileageBalance = Utils.findRequiredViewAsType(source, R.id.ll_mileage_balance, "field 'llMileageBalance'", RelativeLayout.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_personality_card, "field 'llPersonalityCard' and method 'onViewClicked'");
    target.llPersonalityCard = Utils.castView(view, R.id.ll_personality_card, "field 'llPersonalityCard'", LinearLayout.class);
    viewLlPersonalityCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up like the others; binding attaches no refresh listener to it, so any refresh
    // handling has to be set by the fragment.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.viewTemporarily = Utils.findRequiredView(source, R.id.view_temporarily, "field 'viewTemporarily'");
    view = Utils.findRequiredView(source, R.id.iv_edit_profile, "field 'ivEditProfile' and method 'onViewClicked'");
    target.ivEditProfile = Utils.castView(view, R.id.iv_edit_profile, "field 'ivEditProfile'", ImageView.class);
    viewIvEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPersonality = Utils.findRequiredViewAsType(source, R.id.iv_personality, "field 'ivPersonality'", ImageView.class);
  }

  /**
   * Clears the fragment's bound fields and the click listeners. Nothing here restores them, so the
   * fragment must not use those fields afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call fails at the check above.
    this.target = null;

    target.ivTypeBg = null;
    target.tvCardType = null;
    target.tvName = null;
    target.tvCardNum = null;
    target.tvPersonalityCard = null;
    target.tvRegisterDate = null;
    target.llMemberLogined = null;
    target.tvLogin = null;
    target.llNoLogin = null;
    target.tvMemberLogin = null;
    target.llPhoneLogined = null;
    target.tvMileageBalanceTitle = null;
    target.tvMileageBalance = null;
    target.tvCheckMileage = null;
    target.llMileageBalance = null;
    target.rvMember = null;
    target.llPersonalityCard = null;
    target.swipeRefresh = null;
    target.viewTemporarily = null;
    target.ivEditProfile = null;
    target.ivPersonality = null;

    // Each listener captures the fragment through the final target parameter, so removing it drops
    // the views' reference back to the fragment.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvMemberLogin.setOnClickListener(null);
    viewTvMemberLogin = null;
    viewTvCheckMileage.setOnClickListener(null);
    viewTvCheckMileage = null;
    viewLlPersonalityCard.setOnClickListener(null);
    viewLlPersonalityCard = null;
    viewIvEditProfile.setOnClickListener(null);
    viewIvEditProfile = null;
    viewTvCardNum.setOnClickListener(null);
    viewTvCardNum = null;
  }
}

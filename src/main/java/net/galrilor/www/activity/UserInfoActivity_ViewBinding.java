/*
 * Binds UserInfoActivity's view fields to views found by id in a source view, and routes clicks on
 * eighteen of them to the activity's onViewClicked. The constructor fills each field in turn; for
 * clickable views it also keeps the view in a private field and attaches a debouncing listener.
 * unbind reverses this: it nulls the activity's fields and removes each stored listener, and may
 * run only once. The activity can only tell which view was tapped from the view passed to
 * onViewClicked, so every click arrives through that single method.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

/**
 * Binds UserInfoActivity's @BindView fields and sends the clicks of its @OnClick views to
 * onViewClicked, which tells them apart by view id.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private UserInfoActivity target;
  /**
   * Each of these eighteen fields keeps one clickable view so unbind can remove its listener after
   * the activity's own fields are cleared.
   */
  private View viewIvMemberLevels;
  private View viewTvMemberLevels;
  private View viewIvSex;
  private View viewTvSex;
  private View viewIvBirthday;
  private View viewTvBirthday;
  private View viewIvEmail;
  private View viewTvEmail;
  private View viewIvPhoneNum;
  private View viewTvPhoneNum;
  private View viewIvAddress;
  private View viewTvAddressType;
  private View viewIvCountry;
  private View viewTvCountry;
  private View viewIvExactAddress;
  private View viewTvExactAddress;
  private View viewIvWorkUnit;
  private View viewTvWorkUnit;

  /**
   * Must run on the main thread, since it reads views and sets listeners.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type, and the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    // The icon and text of each profile row are both clickable, so a row is set up as a pair of
    // views that share one handler.
    view = Utils.findRequiredView(source, R.id.iv_member_levels, "field 'ivMemberLevels' and method 'onViewClicked'");
    // findRequiredView fails if the view is absent; castView then fails if it is not an ImageView.
    target.ivMemberLevels = Utils.castView(view, R.id.iv_member_levels, "field 'ivMemberLevels'", ImageView.class);
    viewIvMemberLevels = view;
    // DebouncingOnClickListener drops a click that lands before the previous one has been handed
    // on, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_levels, "field 'tvMemberLevels' and method 'onViewClicked'");
    target.tvMemberLevels = Utils.castView(view, R.id.tv_member_levels, "field 'tvMemberLevels'", TextView.class);
    viewTvMemberLevels = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Card number, old card number and its row are display-only and get no listener.
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvCardNumOld = Utils.findRequiredViewAsType(source, R.id.tv_card_num_old, "field 'tvCardNumOld'", TextView.class);
    target.llOldCardNum = Utils.findRequiredViewAsType(source, R.id.ll_old_card_num, "field 'llOldCardNum'", LinearLayout.class);
    // Sex row: icon and text both open the same handler path.
    view = Utils.findRequiredView(source, R.id.iv_sex, "field 'ivSex' and method 'onViewClicked'");
    target.ivSex = Utils.castView(view, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    viewIvSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    viewTvSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Birthday row, set up the same way as the other clickable pairs.
    view = Utils.findRequiredView(source, R.id.iv_birthday, "field 'ivBirthday' and method 'onViewClicked'");
    target.ivBirthday = Utils.castView(view, R.id.iv_birthday, "field 'ivBirthday'", ImageView.class);
    viewIvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ID card and passport numbers are shown but not clickable.
    target.tvIdCardNum = Utils.findRequiredViewAsType(source, R.id.tv_id_card_num, "field 'tvIdCardNum'", TextView.class);
    target.tvPassportNum = Utils.findRequiredViewAsType(source, R.id.tv_passport_num, "field 'tvPassportNum'", TextView.class);
    // Email row pair.
    view = Utils.findRequiredView(source, R.id.iv_email, "field 'ivEmail' and method 'onViewClicked'");
    target.ivEmail = Utils.castView(view, R.id.iv_email, "field 'ivEmail'", ImageView.class);
    viewIvEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'onViewClicked'");
    target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    viewTvEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Phone number row pair.
    view = Utils.findRequiredView(source, R.id.iv_phone_num, "field 'ivPhoneNum' and method 'onViewClicked'");
    target.ivPhoneNum = Utils.castView(view, R.id.iv_phone_num, "field 'ivPhoneNum'", ImageView.class);
    viewIvPhoneNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum' and method 'onViewClicked'");
    target.tvPhoneNum = Utils.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    viewTvPhoneNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Address row: the icon pairs with the address-type text.
    view = Utils.findRequiredView(source, R.id.iv_address, "field 'ivAddress' and method 'onViewClicked'");
    target.ivAddress = Utils.castView(view, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    viewIvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_type, "field 'tvAddressType' and method 'onViewClicked'");
    target.tvAddressType = Utils.castView(view, R.id.tv_address_type, "field 'tvAddressType'", TextView.class);
    viewTvAddressType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Country row pair.
    view = Utils.findRequiredView(source, R.id.iv_country, "field 'ivCountry' and method 'onViewClicked'");
    target.ivCountry = Utils.castView(view, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    viewIvCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onViewClicked'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    viewTvCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Exact address row pair.
    view = Utils.findRequiredView(source, R.id.iv_exact_address, "field 'ivExactAddress' and method 'onViewClicked'");
    target.ivExactAddress = Utils.castView(view, R.id.iv_exact_address, "field 'ivExactAddress'", ImageView.class);
    viewIvExactAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exact_address, "field 'tvExactAddress' and method 'onViewClicked'");
    target.tvExactAddress = Utils.castView(view, R.id.tv_exact_address, "field 'tvExactAddress'", TextView.class);
    viewTvExactAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Work unit row pair.
    view = Utils.findRequiredView(source, R.id.iv_work_unit, "field 'ivWorkUnit' and method 'onViewClicked'");
    target.ivWorkUnit = Utils.castView(view, R.id.iv_work_unit, "field 'ivWorkUnit'", ImageView.class);
    viewIvWorkUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_unit, "field 'tvWorkUnit' and method 'onViewClicked'");
    target.tvWorkUnit = Utils.castView(view, R.id.tv_work_unit, "field 'tvWorkUnit'", TextView.class);
    viewTvWorkUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two layout containers are bound last and are not clickable.
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a second call: after the first, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so the binding no longer holds the activity.
    this.target = null;

    // Every view field set by the constructor is nulled here so the activity holds no views after
    // unbind.
    target.titleBar = null;
    target.tvMemberName = null;
    target.ivMemberLevels = null;
    target.tvMemberLevels = null;
    target.tvCardNum = null;
    target.tvCardNumOld = null;
    target.llOldCardNum = null;
    target.ivSex = null;
    target.tvSex = null;
    target.ivBirthday = null;
    target.tvBirthday = null;
    target.tvIdCardNum = null;
    target.tvPassportNum = null;
    target.ivEmail = null;
    target.tvEmail = null;
    target.ivPhoneNum = null;
    target.tvPhoneNum = null;
    target.ivAddress = null;
    target.tvAddressType = null;
    target.ivCountry = null;
    target.tvCountry = null;
    target.ivExactAddress = null;
    target.tvExactAddress = null;
    target.ivWorkUnit = null;
    target.tvWorkUnit = null;
    target.linearLayout2 = null;
    target.linearLayout1 = null;

    // Listeners are removed in the order they were added; each stored view is then dropped so the
    // binding holds no views either.
    viewIvMemberLevels.setOnClickListener(null);
    viewIvMemberLevels = null;
    viewTvMemberLevels.setOnClickListener(null);
    viewTvMemberLevels = null;
    viewIvSex.setOnClickListener(null);
    viewIvSex = null;
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewIvBirthday.setOnClickListener(null);
    viewIvBirthday = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewIvEmail.setOnClickListener(null);
    viewIvEmail = null;
    viewTvEmail.setOnClickListener(null);
    viewTvEmail = null;
    viewIvPhoneNum.setOnClickListener(null);
    viewIvPhoneNum = null;
    viewTvPhoneNum.setOnClickListener(null);
    viewTvPhoneNum = null;
    viewIvAddress.setOnClickListener(null);
    viewIvAddress = null;
    viewTvAddressType.setOnClickListener(null);
    viewTvAddressType = null;
    viewIvCountry.setOnClickListener(null);
    viewIvCountry = null;
    viewTvCountry.setOnClickListener(null);
    viewTvCountry = null;
    viewIvExactAddress.setOnClickListener(null);
    viewIvExactAddress = null;
    viewTvExactAddress.setOnClickListener(null);
    viewTvExactAddress = null;
    viewIvWorkUnit.setOnClickListener(null);
    viewIvWorkUnit = null;
    viewTvWorkUnit.setOnClickListener(null);
    viewTvWorkUnit = null;
  }
}

/*
 * Binds OrderWriteOutActivity's widgets by resource id into the activity's fields and sends clicks
 * from four views to its onViewClicked handler: btnChoosePsg, tvGetCode, btnNext and
 * llPriceDetail. The constructor does every lookup on the UI thread and stops with
 * IllegalStateException at the first missing id or wrong widget class. unbind must follow once: it
 * nulls each bound field, removes the four listeners through the view references kept here, and
 * drops the activity so that a second call throws. Unlike OrderWriteInActivity's binding, there
 * are no numbered hodo or express views.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class OrderWriteOutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null here is the cleared state that unbind checks for.
   */
  private OrderWriteOutActivity target;

  /**
   * References to the only four views given listeners. They are kept apart from the activity
   * fields so that unbind can still reach them after nulling those fields.
   */
  private View btnChoosePsgView;
  private View tvGetCodeView;
  private View btnNextView;
  private View llPriceDetailView;

  /**
   * source must already hold the layout, because each lookup searches its view tree. Constructing
   * before the content view is set fails on the first id.
   */
  @UiThread
  public OrderWriteOutActivity_ViewBinding(final OrderWriteOutActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvDepCity = Utils.findRequiredViewAsType(source, R.id.tv_dep_city, "field 'tvDepCity'", TextView.class);
    target.ivTripArrow = Utils.findRequiredViewAsType(source, R.id.iv_trip_arrow, "field 'ivTripArrow'", ImageView.class);
    target.tvArrCity = Utils.findRequiredViewAsType(source, R.id.tv_arr_city, "field 'tvArrCity'", TextView.class);
    target.tvTagOw = Utils.findRequiredViewAsType(source, R.id.tv_tag_ow, "field 'tvTagOw'", TextView.class);
    target.tvOwDepTime = Utils.findRequiredViewAsType(source, R.id.tv_ow_dep_time, "field 'tvOwDepTime'", TextView.class);
    target.tvOwArrTime = Utils.findRequiredViewAsType(source, R.id.tv_ow_arr_time, "field 'tvOwArrTime'", TextView.class);
    target.llOw = Utils.findRequiredViewAsType(source, R.id.ll_ow, "field 'llOw'", LinearLayout.class);
    target.tvTagRt = Utils.findRequiredViewAsType(source, R.id.tv_tag_rt, "field 'tvTagRt'", TextView.class);
    target.tvRtDepTime = Utils.findRequiredViewAsType(source, R.id.tv_rt_dep_time, "field 'tvRtDepTime'", TextView.class);
    target.tvRtArrTime = Utils.findRequiredViewAsType(source, R.id.tv_rt_arr_time, "field 'tvRtArrTime'", TextView.class);
    target.llRt = Utils.findRequiredViewAsType(source, R.id.ll_rt, "field 'llRt'", LinearLayout.class);
    // The description names both the field and the handler, so a missing btn_choose_psg id reports
    // what needed it.
    view = Utils.findRequiredView(source, R.id.btn_choose_psg, "field 'btnChoosePsg' and method 'onViewClicked'");
    target.btnChoosePsg = Utils.castView(view, R.id.btn_choose_psg, "field 'btnChoosePsg'", Button.class);
    btnChoosePsgView = view;
    // The debounced listener ignores a tap that arrives while an earlier debounced click is still
    // being handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share onViewClicked, which has only v to tell them apart.
        target.onViewClicked(v);
      }
    });
    target.llPsg = Utils.findRequiredViewAsType(source, R.id.ll_psg, "field 'llPsg'", LinearLayout.class);
    target.edtContactName = Utils.findRequiredViewAsType(source, R.id.edt_contact_name, "field 'edtContactName'", EditText.class);
    target.edtContactPhone = Utils.findRequiredViewAsType(source, R.id.edt_contact_phone, "field 'edtContactPhone'", EditText.class);
    target.tvTitleCode = Utils.findRequiredViewAsType(source, R.id.tv_title_code, "field 'tvTitleCode'", TextView.class);
    target.edtContactCode = Utils.findRequiredViewAsType(source, R.id.edt_contact_code, "field 'edtContactCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // relVerifyCode is looked up right beside the code fields here, while the other activity's
    // binding looks it up near the end.
    target.relVerifyCode = Utils.findRequiredViewAsType(source, R.id.rel_verify_code, "field 'relVerifyCode'", RelativeLayout.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvTitlePrice = Utils.findRequiredViewAsType(source, R.id.tv_title_price, "field 'tvTitlePrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivArrowPriceDetail = Utils.findRequiredViewAsType(source, R.id.iv_arrow_price_detail, "field 'ivArrowPriceDetail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price_detail, "field 'llPriceDetail' and method 'onViewClicked'");
    target.llPriceDetail = Utils.castView(view, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
    llPriceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the fields can still be nulled after this.target is cleared.
    OrderWriteOutActivity target = this.target;
    // A second unbind lands here, because the line below left the field null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, so later use of these widgets from activity
    // code fails with a NullPointerException instead of touching a detached view.
    target.titleBar = null;
    target.tvDepCity = null;
    target.ivTripArrow = null;
    target.tvArrCity = null;
    target.tvTagOw = null;
    target.tvOwDepTime = null;
    target.tvOwArrTime = null;
    target.llOw = null;
    target.tvTagRt = null;
    target.tvRtDepTime = null;
    target.tvRtArrTime = null;
    target.llRt = null;
    target.btnChoosePsg = null;
    target.llPsg = null;
    target.edtContactName = null;
    target.edtContactPhone = null;
    target.tvTitleCode = null;
    target.edtContactCode = null;
    target.tvGetCode = null;
    target.relVerifyCode = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.tvTitlePrice = null;
    target.tvTotalPrice = null;
    target.btnNext = null;
    target.ivArrowPriceDetail = null;
    target.llPriceDetail = null;
    target.relBottom = null;
    target.relContent = null;

    // Detaching each listener releases the anonymous listener and the activity it captured. Each
    // view field is then nulled, leaving nothing from this instance pointing into the layout.
    btnChoosePsgView.setOnClickListener(null);
    btnChoosePsgView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llPriceDetailView.setOnClickListener(null);
    llPriceDetailView = null;
  }
}

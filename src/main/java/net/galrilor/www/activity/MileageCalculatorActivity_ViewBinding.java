/*
 * Connects MileageCalculatorActivity's annotated fields and click handler to the views of its
 * layout. The constructor finds each required view by ID, casts it to the field's type, and writes
 * it into the activity's fields. Six clickable views get a listener that sends their clicks to
 * onViewClicked, and they are also kept here so unbind can remove those listeners. unbind then
 * clears both the activity's fields and these references. It must run after the constructor and
 * only once.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class MileageCalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MileageCalculatorActivity target;

  /**
   * Kept only so unbind can detach the click listener from each of these six views.
   */
  private View queryView;
  private View reCalView;
  private View backView;
  private View orgCityView;
  private View dstCityView;
  private View spaceView;

  @UiThread
  public MileageCalculatorActivity_ViewBinding(MileageCalculatorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the ID or the view has another type. The description
    // string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvTitleOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_title_org_city, "field 'tvTitleOrgCity'", TextView.class);
    target.tvOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
    target.tvTitleDstCity = Utils.findRequiredViewAsType(source, R.id.tv_title_dst_city, "field 'tvTitleDstCity'", TextView.class);
    target.tvDstCity = Utils.findRequiredViewAsType(source, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
    target.tvTitleFreightSpace = Utils.findRequiredViewAsType(source, R.id.tv_title_freight_space, "field 'tvTitleFreightSpace'", TextView.class);
    target.tvFreightSpace = Utils.findRequiredViewAsType(source, R.id.tv_freight_space, "field 'tvFreightSpace'", TextView.class);
    View view;
    // Views that are both a field and a click target are found once, then cast and stored. That
    // way the same instance gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    queryView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive too soon after an earlier
    // one, so a fast double tap does not send two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These lookups mix plain fields with clickable views. The order in which fields are bound has
    // no effect on behaviour.
    target.cardQuery = Utils.findRequiredViewAsType(source, R.id.card_query, "field 'cardQuery'", CardView.class);
    target.tvResultOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_result_org_city, "field 'tvResultOrgCity'", TextView.class);
    target.tvResultDstCity = Utils.findRequiredViewAsType(source, R.id.tv_result_dst_city, "field 'tvResultDstCity'", TextView.class);
    target.tvResultFreightSpace = Utils.findRequiredViewAsType(source, R.id.tv_result_freight_space, "field 'tvResultFreightSpace'", TextView.class);
    target.tvResultDistance = Utils.findRequiredViewAsType(source, R.id.tv_result_distance, "field 'tvResultDistance'", TextView.class);
    target.tvResultTotal = Utils.findRequiredViewAsType(source, R.id.tv_result_total, "field 'tvResultTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_re_cal, "field 'btnReCal' and method 'onViewClicked'");
    target.btnReCal = Utils.castView(view, R.id.btn_re_cal, "field 'btnReCal'", Button.class);
    reCalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llResult is looked up like any other required view. Its starting visibility comes from the
    // layout, not from this binding.
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_org_city, "field 'relOrgCity' and method 'onViewClicked'");
    target.relOrgCity = Utils.castView(view, R.id.rel_org_city, "field 'relOrgCity'", RelativeLayout.class);
    orgCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_dst_city, "field 'relDstCity' and method 'onViewClicked'");
    target.relDstCity = Utils.castView(view, R.id.rel_dst_city, "field 'relDstCity'", RelativeLayout.class);
    dstCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cabin-class row is the only one of the six whose click opens a popup instead of starting
    // an activity or changing visibility.
    view = Utils.findRequiredView(source, R.id.rel_space, "field 'relSpace' and method 'onViewClicked'");
    target.relSpace = Utils.castView(view, R.id.rel_space, "field 'relSpace'", RelativeLayout.class);
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llContent is bound last and later serves as the anchor view for the cabin-class popup.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MileageCalculatorActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before any fields are reset.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout. Any later access to
    // these fields in the activity will fail with a null reference.
    target.titleBar = null;
    target.tvTitleOrgCity = null;
    target.tvOrgCity = null;
    target.tvTitleDstCity = null;
    target.tvDstCity = null;
    target.tvTitleFreightSpace = null;
    target.tvFreightSpace = null;
    target.btnQuery = null;
    target.cardQuery = null;
    target.tvResultOrgCity = null;
    target.tvResultDstCity = null;
    target.tvResultFreightSpace = null;
    target.tvResultDistance = null;
    target.tvResultTotal = null;
    target.btnReCal = null;
    target.btnBack = null;
    target.llResult = null;
    target.relOrgCity = null;
    target.relDstCity = null;
    target.relSpace = null;
    target.llContent = null;

    // Listeners are removed before each stored view reference is cleared. Otherwise the views
    // would still hold listeners that call onViewClicked on the activity.
    queryView.setOnClickListener(null);
    queryView = null;
    reCalView.setOnClickListener(null);
    reCalView = null;
    backView.setOnClickListener(null);
    backView = null;
    orgCityView.setOnClickListener(null);
    orgCityView = null;
    dstCityView.setOnClickListener(null);
    dstCityView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
  }
}

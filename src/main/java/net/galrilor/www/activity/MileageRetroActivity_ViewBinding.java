/*
 * Connects the activity's view fields to the views under a given root and forwards clicks from
 * four of them to onViewClicked. The constructor looks up every view by id, casts it to the
 * field's type and assigns it to the activity. For the date row, both city rows and the submit
 * button, it also keeps the view and attaches a click listener. unbind reverses this by clearing
 * the activity's fields and detaching those listeners, and it can run only once.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class MileageRetroActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where setting it to null marks the bindings as cleared.
   */
  private MileageRetroActivity target;

  /**
   * The clickable views are kept separately so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewRelFlightDate;

  private View viewRelOrgCity;

  private View viewRelDstCity;

  private View viewBtnSubmit;

  @UiThread
  public MileageRetroActivity_ViewBinding(final MileageRetroActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, between its lookup and the cast into the field.
    View view;
    // Each lookup throws an exception quoting the given description if the id is missing from
    // source or the view has another type, so the layout must contain every one of these ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvTitleFlightNo = Utils.findRequiredViewAsType(source, R.id.tv_title_flight_no, "field 'tvTitleFlightNo'", TextView.class);
    target.edtFlightNo = Utils.findRequiredViewAsType(source, R.id.edt_flight_no, "field 'edtFlightNo'", EditText.class);
    target.tvTitleFlightDate = Utils.findRequiredViewAsType(source, R.id.tv_title_flight_date, "field 'tvTitleFlightDate'", TextView.class);
    target.tvFlightDate = Utils.findRequiredViewAsType(source, R.id.tv_flight_date, "field 'tvFlightDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_flight_date, "field 'relFlightDate' and method 'onViewClicked'");
    target.relFlightDate = Utils.castView(view, R.id.rel_flight_date, "field 'relFlightDate'", RelativeLayout.class);
    viewRelFlightDate = view;
    // The debouncing listener filters a click that arrives right after another before passing the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_title_org_city, "field 'tvTitleOrgCity'", TextView.class);
    target.tvOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_org_city, "field 'relOrgCity' and method 'onViewClicked'");
    target.relOrgCity = Utils.castView(view, R.id.rel_org_city, "field 'relOrgCity'", RelativeLayout.class);
    viewRelOrgCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleDstCity = Utils.findRequiredViewAsType(source, R.id.tv_title_dst_city, "field 'tvTitleDstCity'", TextView.class);
    target.tvDstCity = Utils.findRequiredViewAsType(source, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_dst_city, "field 'relDstCity' and method 'onViewClicked'");
    target.relDstCity = Utils.castView(view, R.id.rel_dst_city, "field 'relDstCity'", RelativeLayout.class);
    viewRelDstCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleSeat = Utils.findRequiredViewAsType(source, R.id.tv_title_seat, "field 'tvTitleSeat'", TextView.class);
    target.edtSeat = Utils.findRequiredViewAsType(source, R.id.edt_seat, "field 'edtSeat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MileageRetroActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the check above catches any repeated call.
    this.target = null;

    target.titleBar = null;
    target.tvTitleFlightNo = null;
    target.edtFlightNo = null;
    target.tvTitleFlightDate = null;
    target.tvFlightDate = null;
    target.relFlightDate = null;
    target.tvTitleOrgCity = null;
    target.tvOrgCity = null;
    target.relOrgCity = null;
    target.tvTitleDstCity = null;
    target.tvDstCity = null;
    target.relDstCity = null;
    target.tvTitleSeat = null;
    target.edtSeat = null;
    target.btnSubmit = null;

    // Each anonymous listener captures target, so removing the listeners drops the views'
    // references to the activity.
    viewRelFlightDate.setOnClickListener(null);
    viewRelFlightDate = null;
    viewRelOrgCity.setOnClickListener(null);
    viewRelOrgCity = null;
    viewRelDstCity.setOnClickListener(null);
    viewRelDstCity = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

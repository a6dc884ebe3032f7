/*
 * Connects BoardingPassFragment's view fields and its onViewClicked handler to an inflated layout,
 * and undoes that on unbind. createContentView creates it through ButterKnife.bind(this,
 * rootView), and onDestroyView calls unbind. The constructor looks up each id in source, assigns
 * the matching field and attaches click listeners to the save, share and QR error views. unbind
 * nulls every field and removes those listeners, and a binding can be cleared only once.
 */
package net.galrilor.www.fragment;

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

public class BoardingPassFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a null here means the bindings are already gone.
   */
  private BoardingPassFragment target;

  /**
   * Kept so that unbind can detach exactly the listeners set in the constructor.
   */
  private View viewSave;
  private View viewShare;
  private View viewQrCodeError;

  @UiThread
  public BoardingPassFragment_ViewBinding(final BoardingPassFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view has the wrong type, so the layout and these ids must stay in step.
    target.tvOrgCity = Utils.findRequiredViewAsType(source, R.id.tv_org_city, "field 'tvOrgCity'", TextView.class);
    target.tvOrgCode = Utils.findRequiredViewAsType(source, R.id.tv_org_code, "field 'tvOrgCode'", TextView.class);
    target.tvBoardingTime = Utils.findRequiredViewAsType(source, R.id.tv_boarding_time, "field 'tvBoardingTime'", TextView.class);
    target.llPlane = Utils.findRequiredViewAsType(source, R.id.ll_plane, "field 'llPlane'", LinearLayout.class);
    target.tvDstCity = Utils.findRequiredViewAsType(source, R.id.tv_dst_city, "field 'tvDstCity'", TextView.class);
    target.tvDstCode = Utils.findRequiredViewAsType(source, R.id.tv_dst_code, "field 'tvDstCode'", TextView.class);
    target.tvFlightNo = Utils.findRequiredViewAsType(source, R.id.tv_flight_no, "field 'tvFlightNo'", TextView.class);
    target.tvBoardingDate = Utils.findRequiredViewAsType(source, R.id.tv_boarding_date, "field 'tvBoardingDate'", TextView.class);
    target.tvBoardingGate = Utils.findRequiredViewAsType(source, R.id.tv_boarding_gate, "field 'tvBoardingGate'", TextView.class);
    target.tvPsgName = Utils.findRequiredViewAsType(source, R.id.tv_psg_name, "field 'tvPsgName'", TextView.class);
    target.tvBoardingSeat = Utils.findRequiredViewAsType(source, R.id.tv_boarding_seat, "field 'tvBoardingSeat'", TextView.class);
    target.tvBoardingCabin = Utils.findRequiredViewAsType(source, R.id.tv_boarding_cabin, "field 'tvBoardingCabin'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    // viewLine is taken as a plain View, so no type check applies to it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // Each clickable view is found once and reused for both the field cast and the listener. The
    // description string names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llQrCode has no click handler; only the error layout beside it retries.
    target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_qr_code_error, "field 'llQrCodeError' and method 'onViewClicked'");
    target.llQrCodeError = Utils.castView(view, R.id.ll_qr_code_error, "field 'llQrCodeError'", LinearLayout.class);
    viewQrCodeError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBoardingPass = Utils.findRequiredViewAsType(source, R.id.iv_boarding_pass, "field 'ivBoardingPass'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardingPassFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the fragment's network callbacks see that the views are
    // gone.
    target.tvOrgCity = null;
    target.tvOrgCode = null;
    target.tvBoardingTime = null;
    target.llPlane = null;
    target.tvDstCity = null;
    target.tvDstCode = null;
    target.tvFlightNo = null;
    target.tvBoardingDate = null;
    target.tvBoardingGate = null;
    target.tvPsgName = null;
    target.tvBoardingSeat = null;
    target.tvBoardingCabin = null;
    target.ivQrCode = null;
    target.tvPage = null;
    target.viewLine = null;
    target.tvSave = null;
    target.tvShare = null;
    target.llQrCode = null;
    target.llQrCodeError = null;
    target.ivBoardingPass = null;

    // Listeners are removed so the views no longer hold the fragment through onViewClicked.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewQrCodeError.setOnClickListener(null);
    viewQrCodeError = null;
  }
}

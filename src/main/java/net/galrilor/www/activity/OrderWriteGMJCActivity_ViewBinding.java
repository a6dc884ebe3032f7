/*
 * Wires 57 views of a layout into fields of an OrderWriteGMJCActivity and routes clicks on 14 of
 * them to its single onViewClicked method. The constructor resolves each view by resource id
 * inside the source view, type-checks it and assigns it, in layout order. The four hodo groups
 * each contribute a clickable doubt icon and a clickable row, and groups 3 and 4 also a clickable
 * express row. Each clickable view is also kept in a private field here, because unbind nulls the
 * activity's fields before it detaches listeners. Build once per inflated layout on the UI thread
 * and call unbind at most once.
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

public class OrderWriteGMJCActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared and throws.
   */
  private OrderWriteGMJCActivity target;

  /**
   * Private copy of the chooser button, kept so unbind can remove its listener after
   * target.btnChoosePsg is nulled. Each View field below plays the same role for one more
   * clickable view, 14 in all.
   */
  private View btnChoosePsgView;

  private View tvGetCodeView;

  private View ivDoubtHodo1View;

  private View relHodo1View;

  private View ivDoubtHodo2View;

  private View relHodo2View;

  private View ivDoubtHodo3View;

  private View relHodo3View;

  private View relExpress3View;

  private View ivDoubtHodo4View;

  private View relHodo4View;

  private View relExpress4View;

  private View btnNextView;

  private View llPriceDetailView;

  /**
   * Binding fails fast: a missing id throws IllegalStateException whose message includes the
   * quoted field text, and a view of the wrong class fails the cast the same way. A renamed or
   * retyped layout element therefore stops the screen at this point instead of leaving a null
   * field. Must run on the UI thread, as the annotation states.
   */
  @UiThread
  public OrderWriteGMJCActivity_ViewBinding(final OrderWriteGMJCActivity target, View source) {
    this.target = target;

    // Temporary holder for each clickable view between lookup, cast, saving and listener setup.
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
    // Clickable views are looked up as plain View first, so the same object can be cast for the
    // activity field and also saved in the private field for unbind.
    view = Utils.findRequiredView(source, R.id.btn_choose_psg, "field 'btnChoosePsg' and method 'onViewClicked'");
    target.btnChoosePsg = Utils.castView(view, R.id.btn_choose_psg, "field 'btnChoosePsg'", Button.class);
    btnChoosePsgView = view;
    // The debounced listener ignores a click that arrives before the previous one's re-enable task
    // has run on the main thread. That gate is shared by every such listener, so a double tap
    // here, or quick taps on this and tvGetCode, reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every one of the 14 listeners calls this same method with the tapped view, so the
        // activity can only tell the sources apart through v.
        target.onViewClicked(v);
      }
    });
    target.llPsg = Utils.findRequiredViewAsType(source, R.id.ll_psg, "field 'llPsg'", LinearLayout.class);
    target.edtContactName = Utils.findRequiredViewAsType(source, R.id.edt_contact_name, "field 'edtContactName'", EditText.class);
    target.edtContactPhone = Utils.findRequiredViewAsType(source, R.id.edt_contact_phone, "field 'edtContactPhone'", EditText.class);
    target.tvTitleCode = Utils.findRequiredViewAsType(source, R.id.tv_title_code, "field 'tvTitleCode'", TextView.class);
    target.edtContactCode = Utils.findRequiredViewAsType(source, R.id.edt_contact_code, "field 'edtContactCode'", EditText.class);
    // A TextView rather than a button, yet it gets a click listener the same way; unbind removes
    // it like the others.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleHodo1 = Utils.findRequiredViewAsType(source, R.id.tv_title_hodo_1, "field 'tvTitleHodo1'", TextView.class);
    // Hodo groups 1 to 4 repeat one pattern: a title, a clickable doubt icon, a plain image and a
    // clickable row, with each clickable view saved for unbind.
    view = Utils.findRequiredView(source, R.id.iv_doubt_hodo_1, "field 'ivDoubtHodo1' and method 'onViewClicked'");
    target.ivDoubtHodo1 = Utils.castView(view, R.id.iv_doubt_hodo_1, "field 'ivDoubtHodo1'", ImageView.class);
    ivDoubtHodo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener is set on ivHodo1 here; only the relHodo1 row below reacts to taps.
    target.ivHodo1 = Utils.findRequiredViewAsType(source, R.id.iv_hodo_1, "field 'ivHodo1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_hodo_1, "field 'relHodo1' and method 'onViewClicked'");
    target.relHodo1 = Utils.castView(view, R.id.rel_hodo_1, "field 'relHodo1'", RelativeLayout.class);
    relHodo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleHodo2 = Utils.findRequiredViewAsType(source, R.id.tv_title_hodo_2, "field 'tvTitleHodo2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_doubt_hodo_2, "field 'ivDoubtHodo2' and method 'onViewClicked'");
    target.ivDoubtHodo2 = Utils.castView(view, R.id.iv_doubt_hodo_2, "field 'ivDoubtHodo2'", ImageView.class);
    ivDoubtHodo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHodo2 = Utils.findRequiredViewAsType(source, R.id.iv_hodo_2, "field 'ivHodo2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_hodo_2, "field 'relHodo2' and method 'onViewClicked'");
    target.relHodo2 = Utils.castView(view, R.id.rel_hodo_2, "field 'relHodo2'", RelativeLayout.class);
    relHodo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleHodo3 = Utils.findRequiredViewAsType(source, R.id.tv_title_hodo_3, "field 'tvTitleHodo3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_doubt_hodo_3, "field 'ivDoubtHodo3' and method 'onViewClicked'");
    target.ivDoubtHodo3 = Utils.castView(view, R.id.iv_doubt_hodo_3, "field 'ivDoubtHodo3'", ImageView.class);
    ivDoubtHodo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHodo3 = Utils.findRequiredViewAsType(source, R.id.iv_hodo_3, "field 'ivHodo3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_hodo_3, "field 'relHodo3' and method 'onViewClicked'");
    target.relHodo3 = Utils.castView(view, R.id.rel_hodo_3, "field 'relHodo3'", RelativeLayout.class);
    relHodo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Groups 3 and 4 add an express block of four views with no listener (title, arrow, name,
    // address), plus the clickable express row after them.
    target.tvTitleExpress3 = Utils.findRequiredViewAsType(source, R.id.tv_title_express_3, "field 'tvTitleExpress3'", TextView.class);
    target.ivArrowExpress3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_express_3, "field 'ivArrowExpress3'", ImageView.class);
    target.tvExpressName3 = Utils.findRequiredViewAsType(source, R.id.tv_express_name_3, "field 'tvExpressName3'", TextView.class);
    target.tvExpressAddress3 = Utils.findRequiredViewAsType(source, R.id.tv_express_address_3, "field 'tvExpressAddress3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_express_3, "field 'relExpress3' and method 'onViewClicked'");
    target.relExpress3 = Utils.castView(view, R.id.rel_express_3, "field 'relExpress3'", RelativeLayout.class);
    relExpress3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up without a class argument, so any View subclass is accepted and no cast check
    // applies to this field.
    target.ivLineHodo3 = Utils.findRequiredView(source, R.id.iv_line_hodo_3, "field 'ivLineHodo3'");
    target.tvTitleHodo4 = Utils.findRequiredViewAsType(source, R.id.tv_title_hodo_4, "field 'tvTitleHodo4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_doubt_hodo_4, "field 'ivDoubtHodo4' and method 'onViewClicked'");
    target.ivDoubtHodo4 = Utils.castView(view, R.id.iv_doubt_hodo_4, "field 'ivDoubtHodo4'", ImageView.class);
    ivDoubtHodo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHodo4 = Utils.findRequiredViewAsType(source, R.id.iv_hodo_4, "field 'ivHodo4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_hodo_4, "field 'relHodo4' and method 'onViewClicked'");
    target.relHodo4 = Utils.castView(view, R.id.rel_hodo_4, "field 'relHodo4'", RelativeLayout.class);
    relHodo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleExpress4 = Utils.findRequiredViewAsType(source, R.id.tv_title_express_4, "field 'tvTitleExpress4'", TextView.class);
    target.ivArrowExpress4 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_express_4, "field 'ivArrowExpress4'", ImageView.class);
    target.tvExpressName4 = Utils.findRequiredViewAsType(source, R.id.tv_express_name_4, "field 'tvExpressName4'", TextView.class);
    target.tvExpressAddress4 = Utils.findRequiredViewAsType(source, R.id.tv_express_address_4, "field 'tvExpressAddress4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_express_4, "field 'relExpress4' and method 'onViewClicked'");
    target.relExpress4 = Utils.castView(view, R.id.rel_express_4, "field 'relExpress4'", RelativeLayout.class);
    relExpress4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHodo = Utils.findRequiredViewAsType(source, R.id.ll_hodo, "field 'llHodo'", LinearLayout.class);
    // No click listener is set on the agreement checkbox here, so its taps never reach
    // onViewClicked.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvTitlePrice = Utils.findRequiredViewAsType(source, R.id.tv_title_price, "field 'tvTitlePrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // btn_next and ll_price_detail are the last two of the 14 clickable views. The payment
    // screen's binding uses the same id names, but each lookup searches only inside this source
    // view.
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
    // Plain field bindings with no listener; each is found independently by id, so their order
    // among themselves does not matter.
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
    target.relVerifyCode = Utils.findRequiredViewAsType(source, R.id.rel_verify_code, "field 'relVerifyCode'", RelativeLayout.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWriteGMJCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call throws even if this one fails partway.
    this.target = null;

    // Nulled in the same order they were bound; activity code that reads these fields after unbind
    // gets null.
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
    target.tvTitleHodo1 = null;
    target.ivDoubtHodo1 = null;
    target.ivHodo1 = null;
    target.relHodo1 = null;
    target.tvTitleHodo2 = null;
    target.ivDoubtHodo2 = null;
    target.ivHodo2 = null;
    target.relHodo2 = null;
    target.tvTitleHodo3 = null;
    target.ivDoubtHodo3 = null;
    target.ivHodo3 = null;
    target.relHodo3 = null;
    target.tvTitleExpress3 = null;
    target.ivArrowExpress3 = null;
    target.tvExpressName3 = null;
    target.tvExpressAddress3 = null;
    target.relExpress3 = null;
    target.ivLineHodo3 = null;
    target.tvTitleHodo4 = null;
    target.ivDoubtHodo4 = null;
    target.ivHodo4 = null;
    target.relHodo4 = null;
    target.tvTitleExpress4 = null;
    target.ivArrowExpress4 = null;
    target.tvExpressName4 = null;
    target.tvExpressAddress4 = null;
    target.relExpress4 = null;
    target.llHodo = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.tvTitlePrice = null;
    target.tvTotalPrice = null;
    target.btnNext = null;
    target.ivArrowPriceDetail = null;
    target.llPriceDetail = null;
    target.relBottom = null;
    target.relVerifyCode = null;
    target.relContent = null;

    // Listener removal goes through the private copies because the matching target fields above
    // are already null. Dropping each listener also releases the anonymous class's captured
    // reference to the activity.
    btnChoosePsgView.setOnClickListener(null);
    btnChoosePsgView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivDoubtHodo1View.setOnClickListener(null);
    ivDoubtHodo1View = null;
    relHodo1View.setOnClickListener(null);
    relHodo1View = null;
    ivDoubtHodo2View.setOnClickListener(null);
    ivDoubtHodo2View = null;
    relHodo2View.setOnClickListener(null);
    relHodo2View = null;
    ivDoubtHodo3View.setOnClickListener(null);
    ivDoubtHodo3View = null;
    relHodo3View.setOnClickListener(null);
    relHodo3View = null;
    relExpress3View.setOnClickListener(null);
    relExpress3View = null;
    ivDoubtHodo4View.setOnClickListener(null);
    ivDoubtHodo4View = null;
    relHodo4View.setOnClickListener(null);
    relHodo4View = null;
    relExpress4View.setOnClickListener(null);
    relExpress4View = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    // A repeated unbind never reaches this point, because the null check on target throws first,
    // so these saved views are never dereferenced after being cleared.
    llPriceDetailView.setOnClickListener(null);
    llPriceDetailView = null;
  }
}

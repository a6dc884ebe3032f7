/*
 * Looks up the widgets of OrderWriteInActivity's layout by resource id and stores each one in the
 * activity's matching field. It also hooks fourteen clickable views to the activity's single
 * onViewClicked handler. The constructor does every lookup and listener hookup in one pass on the
 * UI thread. unbind later nulls those fields, detaches the fourteen listeners and drops the
 * activity reference. This class keeps its own references only to the clickable views, because
 * those are the ones whose listeners must be removed. The calls must come in order and once each:
 * unbind after a completed construction, and never twice.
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

public class OrderWriteInActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and a null here is
   * the cleared state that unbind checks for.
   */
  private OrderWriteInActivity target;

  /**
   * Each of these fields holds a view that was given a listener in the constructor, so unbind can
   * remove that listener. The activity's own fields cannot serve for this, because unbind nulls
   * them before it reaches the listeners.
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
   * Must run on the UI thread after the layout is in place under source. Each lookup searches
   * source's view tree by id. A missing id or a view of the wrong class throws
   * IllegalStateException naming the field, and every activity field after that point stays unset.
   */
  @UiThread
  public OrderWriteInActivity_ViewBinding(final OrderWriteInActivity target, View source) {
    // Stored first so that unbind can later find the activity whose fields it must clear.
    this.target = target;

    // Reused for each clickable view. The untyped lookup result is cast into the activity field,
    // saved into this class's matching field, and then given its listener.
    View view;
    // Views with no click handler take a single step: one call finds the view by id and casts it
    // to the declared widget class.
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
    // The description string names both the field and the handler, so a missing btn_choose_psg id
    // reports what needed it.
    view = Utils.findRequiredView(source, R.id.btn_choose_psg, "field 'btnChoosePsg' and method 'onViewClicked'");
    target.btnChoosePsg = Utils.castView(view, R.id.btn_choose_psg, "field 'btnChoosePsg'", Button.class);
    btnChoosePsgView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. Until the main thread runs the re-enable step the listener posts, a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to this same onViewClicked, which has only v to tell the
        // fourteen sources apart.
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
    // Groups 1 to 4 repeat one pattern: tvTitleHodoN, a clickable ivDoubtHodoN, ivHodoN and a
    // clickable relHodoN. Groups 3 and 4 also add an express block that ends in a clickable
    // relExpressN.
    target.tvTitleHodo1 = Utils.findRequiredViewAsType(source, R.id.tv_title_hodo_1, "field 'tvTitleHodo1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_doubt_hodo_1, "field 'ivDoubtHodo1' and method 'onViewClicked'");
    target.ivDoubtHodo1 = Utils.castView(view, R.id.iv_doubt_hodo_1, "field 'ivDoubtHodo1'", ImageView.class);
    ivDoubtHodo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // The express views of group 3 are bound only as fields; of this block, only relExpress3 gets
    // a click listener.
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
    // Bound as a plain View with no cast, so the activity field is a View and a widget of any
    // class with this id passes the lookup.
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
    // Group 4's express block mirrors group 3's: four display-only views followed by the clickable
    // relExpress4.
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
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvTitlePrice = Utils.findRequiredViewAsType(source, R.id.tv_title_price, "field 'tvTitlePrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // btnNext and llPriceDetail share the same onViewClicked as the numbered views, so the handler
    // alone decides what each tap does.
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
    // relVerifyCode is bound here, after the price views, while OrderWriteOutActivity's binding
    // looks it up beside the code fields. The order only changes which missing id is reported
    // first.
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
    target.relVerifyCode = Utils.findRequiredViewAsType(source, R.id.rel_verify_code, "field 'relVerifyCode'", RelativeLayout.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
  }

  /**
   * Undoes every binding the constructor made. A second call throws instead of silently doing
   * nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the nulling below still has the activity
    // to work on.
    OrderWriteInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any of the activity's fields are touched, so that a second call hits the
    // exception above rather than repeating the work.
    this.target = null;

    // Nulls each activity field the constructor assigned. After this, activity code that touches
    // one of these widgets gets a NullPointerException rather than a detached view.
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

    // Removing each listener drops the view's reference to its anonymous listener, which captures
    // the activity. The saved view reference is then dropped as well, for all fourteen views in
    // the same order they were bound.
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
    llPriceDetailView.setOnClickListener(null);
    llPriceDetailView = null;
  }
}

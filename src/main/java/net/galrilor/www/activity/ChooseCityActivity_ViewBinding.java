/*
 * Connects the views of a ChooseCityActivity layout to that activity's fields and sends clicks on
 * five of them to its onViewClicked method, then undoes all of it on unbind. The constructor finds
 * each view by id under the given source view, casts it to the field's type and stores it on the
 * target. The five clickable views are also kept in fields of this object so unbind can detach
 * their listeners. The constructor must run before the activity touches any bound field, and
 * unbind may run only once.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.PinnedHeaderListView;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ChooseCityActivity target;
  /**
   * Kept only so unbind can remove the click listener set on this view; the other four view fields
   * serve the same purpose for their own views.
   */
  private View viewIvBack;
  private View viewLlDomestic;
  private View viewLlForeign;
  private View viewBtnRetry;
  private View viewIvClear;

  @UiThread
  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method when the
    // layout has no view with this id, so a missing view fails at bind time instead of showing up
    // later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView raises an error naming the field if the view it found is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls onViewClicked only once. The clicked view is passed on so the target
    // can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler use a single find-and-cast call and are not kept here, since
    // unbind has no listener to remove from them.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.relTitleBar = Utils.findRequiredViewAsType(source, R.id.rel_title_bar, "field 'relTitleBar'", RelativeLayout.class);
    target.ivTabDomestic = Utils.findRequiredViewAsType(source, R.id.iv_tab_domestic, "field 'ivTabDomestic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_domestic, "field 'llDomestic' and method 'onViewClicked'");
    target.llDomestic = Utils.castView(view, R.id.ll_domestic, "field 'llDomestic'", LinearLayout.class);
    viewLlDomestic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivTabForeign = Utils.findRequiredViewAsType(source, R.id.iv_tab_foreign, "field 'ivTabForeign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_foreign, "field 'llForeign' and method 'onViewClicked'");
    target.llForeign = Utils.castView(view, R.id.ll_foreign, "field 'llForeign'", LinearLayout.class);
    viewLlForeign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.relError = Utils.findRequiredViewAsType(source, R.id.rel_error, "field 'relError'", RelativeLayout.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.tvDomestic = Utils.findRequiredViewAsType(source, R.id.tv_domestic, "field 'tvDomestic'", TextView.class);
    target.tvForeign = Utils.findRequiredViewAsType(source, R.id.tv_foreign, "field 'tvForeign'", TextView.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", PinnedHeaderListView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local and nulling it first makes a second unbind throw instead of
    // clearing the fields twice.
    ChooseCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the view tree; any later use of
    // these fields by the activity gets null.
    target.ivBack = null;
    target.ivSearch = null;
    target.edtSearch = null;
    target.relTitleBar = null;
    target.ivTabDomestic = null;
    target.llDomestic = null;
    target.ivTabForeign = null;
    target.llForeign = null;
    target.ivEmpty = null;
    target.btnRetry = null;
    target.llNetError = null;
    target.relError = null;
    target.rvIndex = null;
    target.tvDomestic = null;
    target.tvForeign = null;
    target.lvCity = null;
    target.llContent = null;
    target.rvResult = null;
    target.llSearchResult = null;
    target.ivClear = null;
    target.llTab = null;

    // Listeners are removed because each anonymous listener holds the target activity, and leaving
    // them would keep the activity reachable from its views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlDomestic.setOnClickListener(null);
    viewLlDomestic = null;
    viewLlForeign.setOnClickListener(null);
    viewLlForeign = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}

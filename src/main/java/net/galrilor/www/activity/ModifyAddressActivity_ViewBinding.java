/*
 * Wires a ModifyAddressActivity to its inflated layout. The constructor looks up seven views by id
 * and assigns them to the activity's fields. Clicks on the city row, the clear icon and the save
 * button all go to the activity's single onViewClicked handler, which tells them apart by the view
 * passed in. unbind undoes that work and may run only once per binding. The three clickable views
 * are also held here, so unbind can detach their listeners after it has nulled the activity's
 * fields.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class ModifyAddressActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private ModifyAddressActivity target;
    private View btnSaveView;
    private View llCityView;
    private View ivClearView;

    @UiThread
    public ModifyAddressActivity_ViewBinding(final ModifyAddressActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.ivProvincesCities = Utils.findRequiredViewAsType(source, R.id.iv_provinces_cities, "field 'ivProvincesCities'", ImageView.class);
        // findRequiredView throws with this description if the id is missing from source, so the
        // layout must contain every id bound here.
        View view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
        target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        this.llCityView = view;
        // The debouncing listener drops rapid repeat clicks; it passes the clicked view through so
        // the shared handler can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etStreetAddress = Utils.findRequiredViewAsType(source, R.id.et_street_address, "field 'etStreetAddress'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view2, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        this.ivClearView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view3, R.id.btn_save, "field 'btnSave'", Button.class);
        this.btnSaveView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvProvincesCities = Utils.findRequiredViewAsType(source, R.id.tv_provinces_cities, "field 'tvProvincesCities'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyAddressActivity target = this.target;
        // A binding can be cleared only once; a repeated unbind fails here instead of touching the
        // already-cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleBar = null;
        target.ivProvincesCities = null;
        target.llCity = null;
        target.etStreetAddress = null;
        target.ivClear = null;
        target.btnSave = null;
        target.tvProvincesCities = null;
        // The anonymous listeners capture the activity, so they are removed from the held views to
        // stop those views from keeping it reachable.
        this.llCityView.setOnClickListener(null);
        this.llCityView = null;
        this.ivClearView.setOnClickListener(null);
        this.ivClearView = null;
        this.btnSaveView.setOnClickListener(null);
        this.btnSaveView = null;
    }
}

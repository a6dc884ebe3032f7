/*
 * Binds ModifyEmailActivity's title bar, email field, clear icon and save button from the layout.
 * Clicks on the clear icon and the save button are sent to onViewClicked, which distinguishes them
 * by view id. unbind nulls those fields, removes both listeners and throws if called a second
 * time.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class ModifyEmailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already cleared.
     */
    private ModifyEmailActivity target;
    private View btnSaveView;
    private View ivClearView;

    @UiThread
    public ModifyEmailActivity_ViewBinding(final ModifyEmailActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        // Throws with this field-and-method description if the layout lacks the id.
        View view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        this.ivClearView = view;
        // Debounced so rapid repeat taps don't reach the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view2, R.id.btn_save, "field 'btnSave'", Button.class);
        this.btnSaveView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyEmailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleBar = null;
        target.etEmail = null;
        target.ivClear = null;
        target.btnSave = null;
        // The clickable views are read from this binding's own fields, because the activity's
        // fields were already nulled above.
        this.ivClearView.setOnClickListener(null);
        this.ivClearView = null;
        this.btnSaveView.setOnClickListener(null);
        this.btnSaveView = null;
    }
}

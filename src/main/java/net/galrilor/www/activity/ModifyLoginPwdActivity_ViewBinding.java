/*
 * Binds ModifyLoginPwdActivity's title bar, its three password fields and the confirm button from
 * the layout. Only the confirm button gets a debounced click listener, which calls the activity's
 * no-argument onViewClicked. unbind nulls the fields and removes that listener, and it throws if
 * the binding was already cleared.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

public class ModifyLoginPwdActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a later unbind call sees the null and throws.
     */
    private ModifyLoginPwdActivity target;
    private View btnConfirmView;

    @UiThread
    public ModifyLoginPwdActivity_ViewBinding(final ModifyLoginPwdActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.ePassword = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'ePassword'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
        // Throws with this field-and-method description if the layout has no view with this id.
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        this.btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyLoginPwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleBar = null;
        target.ePassword = null;
        target.etNewPwd = null;
        target.etPwdConfirm = null;
        target.btnConfirm = null;
        // The listener captures the activity, so removing it stops the button from keeping the
        // finished activity reachable.
        this.btnConfirmView.setOnClickListener(null);
        this.btnConfirmView = null;
    }
}

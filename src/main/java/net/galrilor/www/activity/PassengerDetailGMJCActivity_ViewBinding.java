/*
 * Connects PassengerDetailGMJCActivity's view fields to its layout and later releases them. The
 * constructor finds each of the thirteen views under source by id and assigns it to the target's
 * field. unbind then clears the target reference and nulls the same thirteen fields. It may run
 * only once per binding.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

/**
 * 绑定GM/JC乘机人详情页的视图
 */

public class PassengerDetailGMJCActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind.
     */
    private PassengerDetailGMJCActivity target;

    @UiThread
    public PassengerDetailGMJCActivity_ViewBinding(PassengerDetailGMJCActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or belongs to another view class, so the GM/JC
        // layout must hold all thirteen ids.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.tvTitleSurname = Utils.findRequiredViewAsType(source, R.id.tv_title_surname, "field 'tvTitleSurname'", TextView.class);
        target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
        target.tvTitleGivenName = Utils.findRequiredViewAsType(source, R.id.tv_title_given_name, "field 'tvTitleGivenName'", TextView.class);
        target.tvGivenName = Utils.findRequiredViewAsType(source, R.id.tv_given_name, "field 'tvGivenName'", TextView.class);
        target.tvTitleIdType = Utils.findRequiredViewAsType(source, R.id.tv_title_id_type, "field 'tvTitleIdType'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.tvTitleBirthday = Utils.findRequiredViewAsType(source, R.id.tv_title_birthday, "field 'tvTitleBirthday'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        // Bound like the other labels, but the activity overwrites its text depending on whether
        // the GM/JC type is "GM".
        target.tvTitleGmjc = Utils.findRequiredViewAsType(source, R.id.tv_title_gmjc, "field 'tvTitleGmjc'", TextView.class);
        target.tvGmjc = Utils.findRequiredViewAsType(source, R.id.tv_gmjc, "field 'tvGmjc'", TextView.class);
        target.tvTitleGender = Utils.findRequiredViewAsType(source, R.id.tv_title_gender, "field 'tvTitleGender'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PassengerDetailGMJCActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvTitleSurname = null;
        target.tvSurname = null;
        target.tvTitleGivenName = null;
        target.tvGivenName = null;
        target.tvTitleIdType = null;
        target.tvNo = null;
        target.tvTitleBirthday = null;
        target.tvBirthday = null;
        target.tvTitleGmjc = null;
        target.tvGmjc = null;
        target.tvTitleGender = null;
        target.tvGender = null;
    }
}

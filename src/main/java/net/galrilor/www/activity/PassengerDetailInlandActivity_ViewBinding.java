/*
 * Connects PassengerDetailInlandActivity's view fields to its layout and later releases them. The
 * constructor looks up each of the fourteen views under source by id and assigns it to the target.
 * unbind drops the target reference first and then nulls those fourteen fields. The two calls pair
 * up, and unbind is valid once per binding.
 */
package net.galrilor.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.galrilor.www.R;
import net.galrilor.www.view.TitleBarView;

/**
 * 绑定国内乘机人详情页的视图
 */

public class PassengerDetailInlandActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private PassengerDetailInlandActivity target;

    @UiThread
    public PassengerDetailInlandActivity_ViewBinding(PassengerDetailInlandActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, with the quoted field
        // name in its message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.tvTitleSurname = Utils.findRequiredViewAsType(source, R.id.tv_title_surname, "field 'tvTitleSurname'", TextView.class);
        target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
        target.tvTitleGivenName = Utils.findRequiredViewAsType(source, R.id.tv_title_given_name, "field 'tvTitleGivenName'", TextView.class);
        target.tvGivenName = Utils.findRequiredViewAsType(source, R.id.tv_given_name, "field 'tvGivenName'", TextView.class);
        target.tvTitleIdType = Utils.findRequiredViewAsType(source, R.id.tv_title_id_type, "field 'tvTitleIdType'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.tvTitleBirthday = Utils.findRequiredViewAsType(source, R.id.tv_title_birthday, "field 'tvTitleBirthday'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvTitlePsgCard = Utils.findRequiredViewAsType(source, R.id.tv_title_psg_card, "field 'tvTitlePsgCard'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // ll_ffp must be a LinearLayout. It is the row whose visibility the activity sets from the
        // frequent-flyer flag.
        target.llFfp = Utils.findRequiredViewAsType(source, R.id.ll_ffp, "field 'llFfp'", LinearLayout.class);
        target.tvTitleGender = Utils.findRequiredViewAsType(source, R.id.tv_title_gender, "field 'tvTitleGender'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PassengerDetailInlandActivity target = this.target;
        // Guards against a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null and must not be used.
        target.titleBar = null;
        target.tvTitleSurname = null;
        target.tvSurname = null;
        target.tvTitleGivenName = null;
        target.tvGivenName = null;
        target.tvTitleIdType = null;
        target.tvNo = null;
        target.tvTitleBirthday = null;
        target.tvBirthday = null;
        target.tvTitlePsgCard = null;
        target.tvPhone = null;
        target.llFfp = null;
        target.tvTitleGender = null;
        target.tvGender = null;
    }
}

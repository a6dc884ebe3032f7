/*
 * Connects PassengerDetailForeignActivity's package-visible view fields to the views of its
 * inflated layout, and later releases them. The constructor finds each view under source by its id
 * and stores it in the matching field of the target. ButterKnife.bind(this) in the activity
 * creates this object, passing the activity's window view as source. unbind clears the stored
 * target and then nulls the same twenty fields. The constructor must run before unbind, and unbind
 * may run only once.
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
 * 绑定国际乘机人详情页的视图
 */

public class PassengerDetailForeignActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind. Null afterwards marks the bindings as cleared.
     */
    private PassengerDetailForeignActivity target;

    /**
     * source is the root view that is searched for each id.
     */
    @UiThread
    public PassengerDetailForeignActivity_ViewBinding(PassengerDetailForeignActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted field name is the text used in that error. A layout missing any of these
        // ids therefore fails at bind time, before showPassengerDetails runs.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.tvTitleSurname = Utils.findRequiredViewAsType(source, R.id.tv_title_surname, "field 'tvTitleSurname'", TextView.class);
        target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
        target.tvTitleGivenName = Utils.findRequiredViewAsType(source, R.id.tv_title_given_name, "field 'tvTitleGivenName'", TextView.class);
        target.tvGivenName = Utils.findRequiredViewAsType(source, R.id.tv_given_name, "field 'tvGivenName'", TextView.class);
        target.tvTitleNationality = Utils.findRequiredViewAsType(source, R.id.tv_title_nationality, "field 'tvTitleNationality'", TextView.class);
        target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'tvNationality'", TextView.class);
        target.tvTitlePassport = Utils.findRequiredViewAsType(source, R.id.tv_title_passport, "field 'tvTitlePassport'", TextView.class);
        target.tvPassport = Utils.findRequiredViewAsType(source, R.id.tv_passport, "field 'tvPassport'", TextView.class);
        target.tvTitlePlaceOfIssuance = Utils.findRequiredViewAsType(source, R.id.tv_title_place_of_issuance, "field 'tvTitlePlaceOfIssuance'", TextView.class);
        target.tvPlaceOfIssuance = Utils.findRequiredViewAsType(source, R.id.tv_place_of_issuance, "field 'tvPlaceOfIssuance'", TextView.class);
        target.tvTitleExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_title_expiry_date, "field 'tvTitleExpiryDate'", TextView.class);
        target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
        target.tvTitleGender = Utils.findRequiredViewAsType(source, R.id.tv_title_gender, "field 'tvTitleGender'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvTitleBirthday = Utils.findRequiredViewAsType(source, R.id.tv_title_birthday, "field 'tvTitleBirthday'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvTitlePsgCard = Utils.findRequiredViewAsType(source, R.id.tv_title_psg_card, "field 'tvTitlePsgCard'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // ll_ffp must be a LinearLayout or a subclass of it. Its visibility is what the activity
        // toggles from the frequent-flyer flag.
        target.llFfp = Utils.findRequiredViewAsType(source, R.id.ll_ffp, "field 'llFfp'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target to a local and clearing the field first means a second call finds
        // null and throws, instead of repeating the work.
        PassengerDetailForeignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views. After this the
        // activity must not touch them.
        target.titleBar = null;
        target.tvTitleSurname = null;
        target.tvSurname = null;
        target.tvTitleGivenName = null;
        target.tvGivenName = null;
        target.tvTitleNationality = null;
        target.tvNationality = null;
        target.tvTitlePassport = null;
        target.tvPassport = null;
        target.tvTitlePlaceOfIssuance = null;
        target.tvPlaceOfIssuance = null;
        target.tvTitleExpiryDate = null;
        target.tvExpiryDate = null;
        target.tvTitleGender = null;
        target.tvGender = null;
        target.tvTitleBirthday = null;
        target.tvBirthday = null;
        target.tvTitlePsgCard = null;
        target.tvPhone = null;
        target.llFfp = null;
    }
}

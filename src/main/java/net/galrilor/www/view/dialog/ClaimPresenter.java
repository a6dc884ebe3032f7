package net.galrilor.www.view.dialog;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * Tells how to claim on one insurance policy of InsuranceActivity's list.
 */
public class ClaimPresenter extends TipDialog {

    public ClaimPresenter(Context context) {
        super(context);
    }

    public void setData(JsonObject data) {
        setTitleText("理赔申请");
        setContentText("保单号：" + DetailPresenter.text(data, "policyNo")
                + "\n请携带保单号及相关证明联系保险公司客服申请理赔。" + DetailPresenter.text(data, "claimPhone"));
    }
}

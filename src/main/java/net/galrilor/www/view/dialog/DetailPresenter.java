/*
 * Builds its views once in the constructor. setData stores the policy JSON and renders it as one
 * multi-line text. The refund button reads from that stored JSON, so it does nothing until setData
 * has run. Every value goes through the static text(), which ClaimPresenter also uses and which
 * turns missing or JSON-null keys into "". Close dismisses; refund leaves the dialog open.
 */
package net.galrilor.www.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function7;

import net.galrilor.www.R;

/**
 * Shows one insurance policy of InsuranceActivity's list. "申请退保" hands the policy's
 * serialNumber, policyNo, premium, tktNo, orgCity, dstCity and cabin to the refund action.
 */
public class DetailPresenter extends android.app.Dialog {
    private final TextView tvName;
    private final TextView tvInfo;
    private JsonObject data;

    public DetailPresenter(Context context, final Function7<String, String, String, String, String, String, String, Unit> onRefund) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_insurance_detail);
        tvName = findViewById(R.id.tv_ins_detail_name);
        tvInfo = findViewById(R.id.tv_ins_detail_info);
        findViewById(R.id.btn_ins_detail_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_ins_detail_refund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before setData is ignored. The seven values follow the order of the
                // Function7 parameters, so reordering the arguments here changes what the refund
                // action receives.
                if (data != null) {
                    onRefund.invoke(text(data, "serialNumber"), text(data, "policyNo"), text(data, "premium"),
                            text(data, "tktNo"), text(data, "orgCity"), text(data, "dstCity"), text(data, "cabin"));
                }
            }
        });
    }

    public void setInsuranceName(String name) {
        tvName.setText(name);
    }

    public void setData(JsonObject data) {
        this.data = data;
        // A missing field shows as an empty value after its label; for example, a policy without
        // premium gives "保费：￥" with nothing after it.
        tvInfo.setText("被保险人：" + text(data, "psgName") + "\n保单号：" + text(data, "policyNo")
                + "\n保费：￥" + text(data, "premium") + "\n航班：" + text(data, "orgCity") + "-" + text(data, "dstCity")
                + "\n状态：" + text(data, "status"));
    }

    /** The value of a key as text; "" for a missing or null value. */
    static String text(JsonObject o, String key) {
        // A null object is treated like a missing key. A primitive comes back in its string form,
        // so the number 12.5 gives "12.5".
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

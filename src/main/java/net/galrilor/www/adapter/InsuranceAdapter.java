/*
 * Keeps the whole insurance answer and lists only its policies as rows. Every row shows the
 * product name from that answer plus the policy's own fields. setData rebuilds the rows from the
 * policyList array. The text helper, shared with the refund rows, reads keys so that missing or
 * JSON-null values show as empty text.
 */
package net.galrilor.www.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.galrilor.www.R;

/**
 * Policy rows of InsuranceActivity. The data is the insurance list answer: the product's
 * "ins_name" and "ins_url" and its policies under "policyList". A tap on the product name passes
 * the answer (name and url) to the web listener; the two buttons pass the policy to the detail or
 * claim listener.
 */
public class InsuranceAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
    private final Function1<JsonObject, Unit> onWebClick;
    private Function1<JsonObject, Unit> onDetailClick;
    private Function1<JsonObject, Unit> onClaimClick;
    /**
     * Every row uses this for the product name, and it is handed whole to the web listener.
     */
    private JsonObject data;

    public InsuranceAdapter(Context context, Function1<JsonObject, Unit> onWebClick) {
        super(R.layout.item_insurance_policy, new ArrayList<JsonObject>());
        this.onWebClick = onWebClick;
    }

    public void setData(JsonObject data) {
        this.data = data;
        List<JsonObject> policies = new ArrayList<>();
        // A missing or non-array policyList gives an empty row list rather than an error.
        if (data != null && data.has("policyList") && data.get("policyList").isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray("policyList")) {
                // Each element must be an object, because getAsJsonObject throws on anything else.
                policies.add(e.getAsJsonObject());
            }
        }
        setNewData(policies);
    }

    public void setOnDetailClickListener(Function1<JsonObject, Unit> onDetailClick) {
        this.onDetailClick = onDetailClick;
    }

    public void setOnClaimClickListener(Function1<JsonObject, Unit> onClaimClick) {
        this.onClaimClick = onClaimClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JsonObject item) {
        ((TextView) helper.getView(R.id.tv_ins_name)).setText(text(data, "ins_name"));
        ((TextView) helper.getView(R.id.tv_ins_psg)).setText("被保险人：" + text(item, "psgName"));
        ((TextView) helper.getView(R.id.tv_ins_policy_no)).setText("保单号：" + text(item, "policyNo"));
        ((TextView) helper.getView(R.id.tv_ins_status)).setText(text(item, "status"));
        helper.getView(R.id.tv_ins_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole answer is passed, not the policy, because the name and url belong to
                // the product.
                onWebClick.invoke(data);
            }
        });
        helper.getView(R.id.btn_ins_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail and claim listeners may be unset, and a tap then does nothing.
                if (onDetailClick != null) onDetailClick.invoke(item);
            }
        });
        helper.getView(R.id.btn_ins_claim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClaimClick != null) onClaimClick.invoke(item);
            }
        });
    }

    /**
     * This is package-visible so RefundDetailAdapter can reuse it. A null object, missing key or
     * JSON null gives empty text, while a nested object or array throws from getAsString.
     */
    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

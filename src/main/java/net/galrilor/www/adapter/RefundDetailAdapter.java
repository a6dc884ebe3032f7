/*
 * Flattens three arrays of the refund answer into one row list and tags each row with its source
 * array under rowKind. convert switches on that tag to choose the title and info text. Passenger
 * rows come first, then timeline steps, then insurances, following the key order in setData.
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
 * Rows of RefundDetailActivity, from the refund info answer (the shape IssueTicketActivity reads):
 * one row per refunded passenger ("psgList": psgName, netrefund, deduction), one per progress step
 * ("timelineList": status, time) and one per insurance ("insurances": name, type). A tap on an
 * insurance row passes it to the insurance listener.
 */
public class RefundDetailAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {
    private final Function1<JsonObject, Unit> onInsuranceClick;

    public RefundDetailAdapter(Context context, Function1<JsonObject, Unit> onInsuranceClick) {
        super(R.layout.item_refund_detail, new ArrayList<JsonObject>());
        this.onInsuranceClick = onInsuranceClick;
    }

    public void setData(JsonObject data) {
        List<JsonObject> rows = new ArrayList<>();
        for (String key : new String[]{"psgList", "timelineList", "insurances"}) {
            if (data != null && data.has(key) && data.get(key).isJsonArray()) {
                for (JsonElement e : data.getAsJsonArray(key)) {
                    JsonObject row = e.getAsJsonObject();
                    // This writes into the answer's own row objects, so the caller's JSON also
                    // gains the rowKind property.
                    row.addProperty("rowKind", key);
                    rows.add(row);
                }
            }
        }
        setNewData(rows);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JsonObject item) {
        TextView tvTitle = helper.getView(R.id.tv_refund_title);
        TextView tvInfo = helper.getView(R.id.tv_refund_info);
        String kind = InsuranceAdapter.text(item, "rowKind");
        // The tap is cleared on each bind because rows are recycled; otherwise a passenger row
        // could keep an insurance row's tap.
        helper.itemView.setOnClickListener(null);
        if ("psgList".equals(kind)) {
            // Slashes are removed from the name, as in the passenger list.
            tvTitle.setText(InsuranceAdapter.text(item, "psgName").replace("/", ""));
            tvInfo.setText("退款金额：￥" + InsuranceAdapter.text(item, "netrefund") + "  手续费：￥" + InsuranceAdapter.text(item, "deduction"));
        } else if ("timelineList".equals(kind)) {
            tvTitle.setText(InsuranceAdapter.text(item, "status"));
            tvInfo.setText(InsuranceAdapter.text(item, "time"));
        } else {
            // Anything not tagged psgList or timelineList is drawn as an insurance row.
            tvTitle.setText(InsuranceAdapter.text(item, "name"));
            tvInfo.setText("查看保单");
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInsuranceClick.invoke(item);
                }
            });
        }
    }
}

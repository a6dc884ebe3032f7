/*
 * Lists passenger segments (DetrTour) with a check mark per row, lets the user toggle rows into a
 * selection, and hands that selection to an OnBtnClick callback on OK. The constructor calls
 * show(), which runs onCreate; that builds the RecyclerView, its layout manager and the inner
 * PsgAdapter over detrTourList. setData later swaps in a new list and refreshes the adapter. The
 * dialog and the adapter share listSelected: row clicks add or remove entries, convert reads it to
 * draw each check icon, and OK passes it to the callback.
 */
package net.galrilor.www.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.DetrTour;
import net.galrilor.www.view.WrapContentLinearLayoutManager;

public class CancelCheckInDialog extends Dialog implements View.OnClickListener{
    private RecyclerView rv_check_in;
    private Button btn_cancel;
    private Button btn_ok;
    private WrapContentLinearLayoutManager linearLayoutManager;
    public OnBtnClick onBtnClick;
    /**
     * Assigned before show() in the constructor because onCreate, which show() triggers, passes it
     * to the layout manager.
     */
    private Context mContext;
    private List<DetrTour> detrTourList = new ArrayList<>();
    private PsgAdapter psgAdapter;
    /**
     * setData does not clear this list, so entries chosen before a data reload remain selected.
     */
    private List<DetrTour> listSelected = new ArrayList<>();
    public CancelCheckInDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        show();
    }

    /**
     * Cancel breaks out to the shared dismiss() at the end. OK dismisses only after the callback
     * has run, and the early returns for a missing callback or an empty selection leave the dialog
     * open. Clicks from any other view return without dismissing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                break;
            case R.id.btn_ok:
                if (onBtnClick == null){
                    return;
                }
                if (listSelected == null || listSelected.size() <= 0){
                    MainApp.getInstance().showToast(mContext.getString(R.string.online_check_in_error_tips_2));
                    return;
                } else {
                    // The callback receives the listSelected field itself, not a copy.
                    onBtnClick.onOkClick(listSelected);
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_check_in);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rv_check_in = (RecyclerView) findViewById(R.id.rv_check_in);
        linearLayoutManager = new WrapContentLinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rv_check_in.setLayoutManager(linearLayoutManager);
        psgAdapter = new PsgAdapter(R.layout.item_check_in_select_psg,detrTourList);
        rv_check_in.setAdapter(psgAdapter);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    /**
     * Replaces the list reference and pushes it into the adapter. The null check covers a call
     * made before onCreate has built the adapter; in that case onCreate picks up the stored list
     * when it creates the adapter.
     */
    public void setData(List<DetrTour> list){
        this.detrTourList = list;
        if (psgAdapter != null){
            psgAdapter.setNewData(this.detrTourList);
            psgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds one DetrTour per row and toggles that tour in the enclosing dialog's listSelected when
     * its row is clicked. One listener instance serves every row, and the ItemData tag identifies
     * which row was tapped.
     */
    private class PsgAdapter extends BaseQuickAdapter<DetrTour, BaseViewHolder> implements View.OnClickListener{
        public PsgAdapter(int layoutResId, @Nullable List<DetrTour> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DetrTour item) {
            // Any exception while binding skips the rest of this row. The row then gets no tag or
            // click listener.
            LinearLayout item_layout = helper.getView(R.id.ll_item);
            ImageView iv_check = helper.getView(R.id.iv_check);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_cabin = helper.getView(R.id.tv_cabin);
            try {
                // A null base cabin code becomes "" so the equals chain cannot throw. Any code
                // other than W, F, Y or P, including "", keeps the default label. For example, "F"
                // yields 头等舱, while "X" stays at 全价经济舱.
                String baseCabinCode = item.getBaseCabinCode() == null ? "" : item.getBaseCabinCode();
                String cabin_name = "全价经济舱";
                if (baseCabinCode.equals("W")) {
                    cabin_name = "高端经济舱";
                } else if (baseCabinCode.equals("F")) {
                    cabin_name = "头等舱";
                } else if (baseCabinCode.equals("Y")) {
                    cabin_name = "全价经济舱";
                } else if (baseCabinCode.equals("P")) {
                    cabin_name = "官方专享";
                }
                String syprName = item.getSyprName();
                String seatNo = item.getSeatNo();
                tv_name.setText(syprName);
                // With a seat number such as "12A", the line reads 12A followed by the cabin label
                // in parentheses. A null or empty seat number shows two string resources instead.
                if (seatNo != null && seatNo.length() > 0) {
                    tv_cabin.setText(seatNo + "(" + cabin_name + ")");
                } else {
                    tv_cabin.setText(mContext.getString(R.string.check_in_done)
                            + "(" + mContext.getString(R.string.check_in_seat_not_found) + ")");
                }
                // Membership is decided by DetrTour's equals through contains.
                if (listSelected.size() > 0){
                    if (listSelected.contains(item)){
                        iv_check.setImageResource(R.mipmap.icon_check_on_red);
                    } else {
                        iv_check.setImageResource(R.mipmap.icon_check_off_pink);
                    }

                } else {
                    iv_check.setImageResource(R.mipmap.icon_check_off_pink);
                }
                ItemData itemdata = new ItemData();
                itemdata.position = helper.getPosition();
                itemdata.detrTour = item;
                item_layout.setTag(itemdata);
                item_layout.setOnClickListener(this);
            } catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {
            ItemData tag = (ItemData) v.getTag();
            if (tag == null){
                return;
            }
            switch (v.getId()){
                case R.id.ll_item:
                    DetrTour itemData = tag.detrTour;
                    if (itemData == null){
                        return;
                    }
                    // A selected tour is removed and any other is appended, so the list keeps
                    // click order. notifyDataSetChanged then rebinds every row, so convert redraws
                    // each check icon from the updated selection.
                    if (listSelected.contains(itemData)){
                        listSelected.remove(itemData);
                    } else {
                        listSelected.add(itemData);
                    }
                    notifyDataSetChanged();
                    break;
            }
        }

        public class ItemData implements Serializable{
            int position;
            DetrTour detrTour;
        }
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public interface OnBtnClick {
        void onOkClick(List<DetrTour> selectList);
    }

}

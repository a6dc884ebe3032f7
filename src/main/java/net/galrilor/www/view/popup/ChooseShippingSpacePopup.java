/*
 * Lists shipping-space names from a string-array resource in a vertical RecyclerView and hands the
 * tapped name to an OnItemChooseListener. initPopup builds the list, the adapter and the cancel
 * button and then loads the data. setPopupWindow then installs the inflated view as the window
 * content. spaceList is the same list the adapter was built with, and item clicks read from it by
 * position. Showing the popup dims the host window to half alpha, and dismissing it fades the
 * window back.
 */
package net.galrilor.www.view.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.galrilor.www.R;

public class ChooseShippingSpacePopup extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View view;

    /**
     * Holds the raw resource array, which getData copies element by element into spaceList.
     */
    private String spaceArr[] = null;
    private List<String> spaceList = new ArrayList<>();

    private RecyclerView rv_space;
    private SpaceAdapter adapter;
    private Button btn_cancel;
    private OnItemChooseListener onItemChooseListener;

    public ChooseShippingSpacePopup(Context context) {
        super(context);
        mContext = context;
        initPopup();
        setPopupWindow();
    }


    /**
     * 改变 activity 背景
     */
    private void changeBackground(float from, float to) {
        // mContext must be an Activity. The alpha moves from `from` to `to` over 550 ms, for
        // example from 1.0 to 0.5 when the popup is shown.
        final Window window = ((Activity) mContext).getWindow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(550);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = (Float) valueAnimator1.getAnimatedValue();
            window.setAttributes(params);
        });
        valueAnimator.start();
    }

    /**
     * Rebuilds spaceList from R.array.shipping_space and hands it back to the adapter. It needs
     * the adapter to exist already, which is why it runs last in initPopup. Clearing the list
     * first keeps a repeat call from duplicating entries, so a three-entry array still gives three
     * rows.
     */
    private void getData() {
        if (spaceList != null) {
            spaceList.clear();
        }
        spaceArr = mContext.getResources().getStringArray(R.array.shipping_space);
        for (String time : spaceArr) {
            spaceList.add(time);
        }
        adapter.setNewData(spaceList);
        adapter.notifyDataSetChanged();
    }

    private void initPopup() {
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_choose_shipping_space, null);
        rv_space = (RecyclerView) view.findViewById(R.id.rv_space);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_space.setLayoutManager(layoutManager);
        // The adapter starts with spaceList still empty, and getData fills it at the end of this
        // method.
        adapter = new SpaceAdapter(R.layout.item_shipping_space, spaceList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap reports the name at that position and closes the popup only when a
                // listener is set. If the lookup or the callback throws, the exception is printed
                // and the popup stays open.
                try	{
                    if (onItemChooseListener != null) {
                        onItemChooseListener.onItemChoose(spaceList.get(position));
                        dismiss();
                    }
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        rv_space.setAdapter(adapter);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        getData();
    }

    private void setPopupWindow() {
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popWindow_anim_style);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        changeBackground(0.5f, 1.0f);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener, so dismiss is the only action
        // here.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }


    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.onItemChooseListener = onItemChooseListener;
    }

    public interface OnItemChooseListener {
        void onItemChoose(String space);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        changeBackground(1.0f, 0.5f);
    }

    private class SpaceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SpaceAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each row shows the string exactly as it appears in the resource array.
            TextView tv_space = helper.getView(R.id.tv_space);
            tv_space.setText(item);
        }
    }
}

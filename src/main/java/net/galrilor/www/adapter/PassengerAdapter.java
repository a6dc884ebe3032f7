/*
 * Keeps a selection list next to the rows. The check icon toggles membership in it, and every
 * change redraws the whole list so check states stay in step. Membership uses the list's contains
 * and remove, so it follows PassengerItem's equals. removeItem drops a passenger from both the
 * rows and the selection.
 */
package net.galrilor.www.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.galrilor.www.R;
import net.galrilor.www.dao.PassengerItem;

/**
 * Passenger rows of the passenger list and passenger choice screens. A row tap goes to the item
 * listener; the remove icon and a long press go to the delete listener. While selectable, the
 * check icon toggles the passenger in the selection.
 */
public class PassengerAdapter extends BaseQuickAdapter<PassengerItem, BaseViewHolder> {
    private final Function1<PassengerItem, Unit> onItemClick;
    private Function1<PassengerItem, Unit> onDelete;
    /**
     * setSelectedPassengers replaces this list and getSelectedPassengers returns it as is, so
     * callers and adapter share one list.
     */
    private ArrayList<PassengerItem> selectedPassengers = new ArrayList<>();
    private boolean selectable;

    public PassengerAdapter(Context context, Function1<PassengerItem, Unit> onItemClick) {
        super(R.layout.item_passenger_choose, new ArrayList<PassengerItem>());
        this.onItemClick = onItemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PassengerItem item) {
        // Slashes are stripped for display, so a name written A/B shows as AB, and a null name
        // shows empty.
        String name = item.getPsgName();
        ((TextView) helper.getView(R.id.tv_name)).setText(name == null ? "" : name.replace("/", ""));
        ((TextView) helper.getView(R.id.tv_id)).setText(item.getDocNo());
        ImageView ivType = helper.getView(R.id.iv_psg_type);
        // Any type other than ADT gets the child tag.
        ivType.setImageResource("ADT".equals(item.getPsgType()) ? R.mipmap.icon_tag_adult : R.mipmap.icon_tag_children);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        // The check icon is hidden while not selectable, but the selection list itself is kept.
        ivCheck.setVisibility(selectable ? View.VISIBLE : View.GONE);
        ivCheck.setImageResource(selectedPassengers.contains(item) ? R.mipmap.icon_check_on_red : R.mipmap.icon_check_off_pink);
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the passenger was not selected, so one call both
                // unselects and detects the add case.
                if (!selectedPassengers.remove(item)) {
                    selectedPassengers.add(item);
                }
                notifyDataSetChanged();
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.invoke(item);
            }
        });
        View.OnClickListener delete = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDelete != null) {
                    onDelete.invoke(item);
                }
            }
        };
        helper.getView(R.id.iv_remove).setOnClickListener(delete);
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onDelete != null) {
                    onDelete.invoke(item);
                }
                // The long press is consumed only when a delete listener exists; otherwise it is
                // left to other handlers.
                return onDelete != null;
            }
        });
    }

    public void setOnDeleteListener(Function1<PassengerItem, Unit> onDelete) {
        this.onDelete = onDelete;
    }

    public void setPassengers(List<PassengerItem> passengers) {
        setNewData(passengers);
    }

    public ArrayList<PassengerItem> getSelectedPassengers() {
        return selectedPassengers;
    }

    public void setSelectedPassengers(ArrayList<PassengerItem> selectedPassengers) {
        this.selectedPassengers = selectedPassengers;
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public void removeItem(PassengerItem item) {
        // The passenger is removed from the selection too, so a deleted passenger does not stay
        // selected.
        mData.remove(item);
        selectedPassengers.remove(item);
        notifyDataSetChanged();
    }
}

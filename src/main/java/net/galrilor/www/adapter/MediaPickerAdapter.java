/*
 * Shows picked media paths as photo tiles followed by one add tile, with never more than maxCount
 * items. getItemCount and getItemViewType decide the layout: type 2 is a photo at paths[position],
 * and type 1 is the add tile at position paths.size(). RecyclerView's create and bind callbacks
 * hand off to createMediaViewHolder and bindMediaViewHolder. These inflate the matching layout and
 * route taps to the listener with the holder and position.
 */
package net.galrilor.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import net.galrilor.www.R;
import net.galrilor.www.helper.ImageHelper;
import net.galrilor.www.view.SquareItemLayout;

public class MediaPickerAdapter extends RecyclerView.Adapter {
    private ArrayList<String> paths = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    public OnMediaActionListener listener;
    /**
     * Upper bound on the items shown, add tile included; the constructor overwrites the default of
     * 1.
     */
    public int maxCount = 1;

    public MediaPickerAdapter(Context context, ArrayList<String> paths, int maxCount) {
        this.paths = paths;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
    }

    /**
     * Swaps the whole list and rebinds every item, so count and view types are recomputed.
     */
    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    public void setListener(OnMediaActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMediaViewHolder((MediaViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMediaViewHolder(parent, viewType);
    }

    public MediaViewHolder createMediaViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.item_media_add, parent, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_media_picker, parent, false);
                break;
        }
        return new MediaViewHolder(view);
    }

    /**
     * position is captured at bind time, and a tap reports that value until the item is bound
     * again.
     */
    public void bindMediaViewHolder(final MediaViewHolder holder, final int position) {
        // Any exception during binding, such as a view missing from the inflated layout, is
        // printed, and the item is left partly bound.
        try {
            if (getItemViewType(position) == 2) {
                String path = paths.get(position);
                // A null path skips image loading, but the click handlers are still set.
                if (path != null) {
                    ImageHelper.loadImageWithPlaceholder(context, path, holder.photo, R.drawable.default_image);
                }
                holder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onPhotoClick(holder, position);
                    }
                });
                holder.selectedMark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onSelectClick(holder, position);
                    }
                });
            } else {
                holder.addIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onAddClick(holder, position);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One slot is added for the add tile, then the total is capped: with maxCount 9, 3 paths
        // give 4 items, and 9 or more paths give 9 items, all photos.
        int count = paths.size() + 1;
        if (count > maxCount) {
            count = maxCount;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // The add tile sits right after the last path: with 3 paths and maxCount 9, position 3 is
        // type 1 and positions 0 to 2 are type 2.
        if (position == paths.size() && position != maxCount) viewType = 1;
        else viewType = 2;
        return viewType;
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public ImageView selectedMark;
        public ImageView addIcon;
        public SquareItemLayout contentLayout;

        public MediaViewHolder(View itemView) {
            super(itemView);
            // All four ids are looked up whatever the layout; ids absent from it leave their
            // fields null, so binding touches only the views of the holder's type.
            addIcon = (ImageView) itemView.findViewById(R.id.iv_add);
            photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectedMark = (ImageView) itemView.findViewById(R.id.v_selected);
            contentLayout = (SquareItemLayout) itemView.findViewById(R.id.view_content);
        }
    }

    public interface OnMediaActionListener {
        void onAddClick(MediaViewHolder holder, int position);

        void onSelectClick(MediaViewHolder holder, int position);

        void onPhotoClick(MediaViewHolder holder, int position);
    }
}

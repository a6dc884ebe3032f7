/*
 * Feeds a sectioned list of cities. Each CityListSectionInfo entry is one section, whose header
 * shows its index name and whose rows are its CityCodeInfo list. Count and item queries tolerate a
 * null section or null city list, while the view methods index straight into the data. Rows show
 * the city followed by its code and report taps to the optional listener.
 */
package net.galrilor.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.dao.CityCodeInfo;
import net.galrilor.www.entity.CityListSectionInfo;

public class CityListAdapter extends SectionedAdapter {
    private static final String TAG = CityListAdapter.class.getCanonicalName();

    private Context context;
    private List<CityListSectionInfo> cities;
    private LayoutInflater inflater;
    public OnCityClickListener listener;

    /**
     * The list is kept by reference, so later edits to it appear after notifyDataSetChanged;
     * setCities swaps it and notifies.
     */
    public CityListAdapter(Context context, List<CityListSectionInfo> cities) {
        this.context = context;
        this.cities = cities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getSectionCount() {
        return cities.size();
    }

    @Override
    public int getCountInSection(int section) {
        // A null section or null city list counts as 0 rows; a section index out of range throws.
        CityListSectionInfo sectionInfo = cities.get(section);
        if (sectionInfo != null) {
            List<CityCodeInfo> city = sectionInfo.getCityInfoItemEntities();
            if (city != null) {
                return city.size();
            }
        }
        return 0;
    }

    @Override
    public View getItemView(final int section, final int row, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder = null;
        // A new row is inflated once with its holder stored in the tag; a recycled row reuses that
        // holder without looking views up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city, null);
            viewHolder = new CityViewHolder();
            viewHolder.cityName = (TextView) convertView.findViewById(R.id.tv_city);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }
        // This lookup has no null checks and assumes the section and its list exist, since
        // getCountInSection reports 0 rows otherwise.
        final CityCodeInfo cityInfo = (CityCodeInfo) cities.get(section).getCityInfoItemEntities().get(row);
        // City and code are concatenated with no separator between them.
        viewHolder.cityName.setText(cityInfo.getCity() + cityInfo.getCode());
        // A new click listener is set on every bind, so a recycled row reports the city it now
        // shows, not an earlier one.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCityClick(cityInfo);
                }
            }
        });
        return convertView;
    }

    @Override
    public Object getItem(int section, int row) {
        CityListSectionInfo sectionInfo = cities.get(section);
        if (sectionInfo != null) {
            List<CityCodeInfo> city = sectionInfo.getCityInfoItemEntities();
            if (city != null) {
                return city.get(row);
            }
        }
        return null;
    }

    public void setCities(List<CityListSectionInfo> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int section, int row) {
        // Ids are the row index alone, so rows at the same index in different sections share an
        // id.
        return row;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        // A recycled header is cast straight to LinearLayout, so convertView must come from
        // layout_header_title.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(R.layout.layout_header_title, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        layout.setClickable(false);
        TextView textView = (TextView) layout.findViewById(R.id.tv_header);
        CityListSectionInfo sectionInfo = cities.get(section);
        // A null section throws here, although getCountInSection treats it as empty.
        textView.setText(sectionInfo.getIndexName());
        return layout;
    }

    class CityViewHolder {
        public TextView cityName;
        public LinearLayout itemLayout;
    }

    public interface OnCityClickListener {
        void onCityClick(CityCodeInfo city);
    }
}

/*
 * Feeds a sectioned list of countries. Each CountryListSectionInfo is a section headed by its
 * index name, with its CountryCodeInfo list as rows. getCountInSection and getItem treat a null
 * section or null list as empty, while the item and header views read the data without checks.
 * Rows show only the country name and send taps to the listener when one is set.
 */
package net.galrilor.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.dao.CountryCodeInfo;
import net.galrilor.www.entity.CountryListSectionInfo;

public class CountryListAdapter extends SectionedAdapter {
    private static final String TAG = CountryListAdapter.class.getCanonicalName();

    private Context context;
    /**
     * The empty list is replaced by the constructor argument, which is stored by reference and not
     * copied.
     */
    private List<CountryListSectionInfo> countries = new ArrayList<>();
    private LayoutInflater inflater;
    public OnCountryClickListener listener;

    public CountryListAdapter(Context context, List<CountryListSectionInfo> countries) {
        this.context = context;
        this.countries = countries;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getSectionCount() {
        return countries.size();
    }

    @Override
    public int getCountInSection(int section) {
        // A null section or null list gives 0 rows; an index past the end of the list throws
        // IndexOutOfBoundsException.
        CountryListSectionInfo sectionInfo = countries.get(section);
        if (sectionInfo != null) {
            List<CountryCodeInfo> country = sectionInfo.getCountryCodeInfoList();
            if (country != null) {
                return country.size();
            }
        }
        return 0;
    }

    @Override
    public View getItemView(final int section, final int row, View convertView, ViewGroup parent) {
        CountryViewHolder viewHolder = null;
        // The holder is built when the row is first inflated and kept in the view's tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_country, null);
            viewHolder = new CountryViewHolder();
            viewHolder.countryName = (TextView) convertView.findViewById(R.id.tv_country);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CountryViewHolder) convertView.getTag();
        }
        // Indexes without null checks and relies on the same section and list that
        // getCountInSection counted as non-empty.
        final CountryCodeInfo countryInfo = (CountryCodeInfo) countries.get(section).getCountryCodeInfoList().get(row);
        viewHolder.countryName.setText(countryInfo.getCountry());
        // Each rebind replaces the listener, so a tap reports the country now on the row.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onCountryClick(countryInfo);
            }
        });
        return convertView;
    }

    @Override
    public Object getItem(int section, int row) {
        CountryListSectionInfo sectionInfo = countries.get(section);
        if (sectionInfo != null) {
            List<CountryCodeInfo> country = sectionInfo.getCountryCodeInfoList();
            if (country != null) {
                // Returns the CountryCodeInfo for the row, or null when the section or its list is
                // null.
                return country.get(row);
            }
        }
        return null;
    }

    /**
     * Replacing the list and notifying rebuilds all headers and rows.
     */
    public void setCountries(List<CountryListSectionInfo> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    public void setListener(OnCountryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int section, int row) {
        // Uses the row index only, so ids repeat across sections.
        return row;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        if (convertView == null) {
            // The header inflater comes from the parent's context, not from the stored one.
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(R.layout.layout_header_title, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        layout.setClickable(false);
        TextView textView = (TextView) layout.findViewById(R.id.tv_header);
        CountryListSectionInfo sectionInfo = countries.get(section);
        textView.setText(sectionInfo.getIndexName());
        return layout;
    }

    class CountryViewHolder {
        public TextView countryName;
        public LinearLayout itemLayout;
    }

    public interface OnCountryClickListener {
        void onCountryClick(CountryCodeInfo country);
    }
}

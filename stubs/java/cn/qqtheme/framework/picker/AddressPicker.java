// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.AddressPicker): linked province / city /
// county wheels over the given provinces (province or county column can be hidden); submit gives the
// chosen Province, City and County (county null when hidden or when the city has none).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Builds province, city and county NumberPicker wheels when the WheelPicker base asks for its
 * center view, and keeps three indexes that the wheel listeners update. A province change resets
 * city and county to 0 and refills both lower wheels, and a city change resets only the county.
 * The wheels are filled from the stored indexes, so setSelectedItem has to come before the view is
 * made. On submit, the listener gets the items at those indexes.
 */
public class AddressPicker extends WheelPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final ArrayList<Province> provinces;
    private boolean hideProvince = false;
    private boolean hideCounty = false;
    private float[] columnWeights = {1f, 1f, 1f};
    private int provinceIndex, cityIndex, countyIndex;
    private OnAddressPickListener onAddressPickListener;
    private NumberPicker provinceWheel, cityWheel, countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /** Widths of the shown columns, in order. */
    public void setColumnWeight(float... weights) {
        this.columnWeights = weights;
    }

    /** Selects the items with these names; names not found leave the first item selected. */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = Math.max(indexOf(provinces, province), 0);
        cityIndex = Math.max(indexOf(cities(), city), 0);
        countyIndex = Math.max(indexOf(counties(), county), 0);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    private List<City> cities() {
        return provinces.isEmpty() ? new ArrayList<City>() : provinces.get(provinceIndex).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        return cities.isEmpty() ? new ArrayList<County>() : cities.get(cityIndex).getCounties();
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            String areaName = areas.get(i).getAreaName();
            if (areaName != null && name != null && (areaName.equals(name) || areaName.startsWith(name))) {
                return i;
            }
        }
        return -1;
    }

    private static String[] names(List<? extends Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getName();
        }
        return names;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        provinceWheel = newWheel();
        cityWheel = newWheel();
        countyWheel = newWheel();
        int column = 0;
        if (!hideProvince) {
            layout.addView(provinceWheel, columnParams(column++));
        }
        layout.addView(cityWheel, columnParams(column++));
        if (!hideCounty) {
            layout.addView(countyWheel, columnParams(column));
        }
        setItems(provinceWheel, names(provinces), provinceIndex);
        fillCities();
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                provinceIndex = newVal;
                cityIndex = 0;
                countyIndex = 0;
                fillCities();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                cityIndex = newVal;
                countyIndex = 0;
                fillCounties();
            }
        });
        countyWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                countyIndex = newVal;
            }
        });
        return layout;
    }

    private LinearLayout.LayoutParams columnParams(int column) {
        float weight = column < columnWeights.length ? columnWeights[column] : 1f;
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
    }

    private void fillCities() {
        setItems(cityWheel, names(cities()), cityIndex);
        fillCounties();
    }

    private void fillCounties() {
        setItems(countyWheel, names(counties()), countyIndex);
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener == null || provinces.isEmpty()) {
            return;
        }
        List<City> cities = cities();
        List<County> counties = counties();
        onAddressPickListener.onAddressPicked(provinces.get(provinceIndex),
                cities.isEmpty() ? null : cities.get(cityIndex),
                hideCounty || counties.isEmpty() ? null : counties.get(countyIndex));
    }
}

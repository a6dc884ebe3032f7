/*
 * Builds a two-level province and city list from the bundled provinces_citys.json asset on a
 * background thread, then opens an AddressPicker over it. onPreExecute shows a loading dialog,
 * doInBackground parses the JSON with Gson into Province objects that hold City lists, and
 * onPostExecute closes the dialog and then either shows the styled picker with the requested
 * preselection or reports failure. The hide flags and the callback are read only in onPostExecute,
 * so their setters must run before execute(). The activity is held through a WeakReference, so an
 * activity that goes away makes the task end early.
 */
package net.galrilor.www.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.dialog.LoadingDialog;
import net.galrilor.www.entity.ProvinceCityListEntity;

/**
 * The String params are the province, city and county names to preselect. The result is the parsed
 * province list, which is never null.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    /**
     * Assigned only after onPostExecute has confirmed the activity is alive. It is then used there
     * for colours and strings.
     */
    private Activity mContext;
    private WeakReference<Activity> activityReference;

    private LoadingDialog dialog;
    private Callback callback;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";

    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public AddressPickTask(Activity context) {
        activityReference = new WeakReference<>(context);
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Params fill the selections by position. Zero params, or more than three, leave all three
        // empty. For example, ("A", "B") sets province and city and keeps county empty.
        if (params != null) {
            switch (params.length) {
                case 1:
                    selectedProvince = params[0];
                    break;
                case 2:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    break;
                case 3:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    selectedCounty = params[2];
                    break;
            }
        }
        ArrayList<Province> data = new ArrayList<>();
        try {
            // A collected activity yields an empty list, which onPostExecute turns into
            // onAddressInitFailed.
            Activity activity = activityReference.get();
            if (activity == null) {
                return data;
            }
            String json = cn.qqtheme.framework.util.ConvertUtils.toString(activity.getAssets().open("provinces_citys.json"));
            Gson gson = new Gson();
            // The anonymous TypeToken subclass carries the generic List type, so Gson builds
            // ProvinceCityListEntity elements instead of plain maps.
            List<ProvinceCityListEntity> provinceList = gson.fromJson(json, new TypeToken<List<ProvinceCityListEntity>>() {
            }.getType());
            if (provinceList != null && provinceList.size() > 0) {
                for (int i = 0; i < provinceList.size(); i++) {
                    ProvinceCityListEntity provinceCityListEntity = provinceList.get(i);
                    // Null entries are skipped. A province with null or empty children is still
                    // added, with an empty city list.
                    if (provinceCityListEntity != null) {
                        String code = provinceCityListEntity.getCode();
                        String name = provinceCityListEntity.getDesc();
                        List<ProvinceCityListEntity> children = provinceCityListEntity.getChildren();
                        List<City> cityList = new ArrayList<>();

                        if (children != null && children.size() > 0) {
                            for (int j = 0; j < children.size(); j++) {
                                ProvinceCityListEntity cityListEntity = children.get(j);
                                if (cityListEntity != null) {
                                    String childCode = cityListEntity.getCode();
                                    String childName = cityListEntity.getDesc();

                                    // Each City stores its parent's code as provinceId. Only
                                    // provinces and cities are built here; no county level is
                                    // filled in.
                                    City cityObject = new City();
                                    cityObject.setProvinceId(code);
                                    cityObject.setAreaId(childCode);
                                    cityObject.setAreaName(childName);
                                    cityList.add(cityObject);
                                }
                            }
                        }
                        Province provinceObject = new Province();
                        provinceObject.setAreaId(code);
                        provinceObject.setAreaName(name);
                        provinceObject.setCities(cityList);
                        data.add(provinceObject);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPreExecute() {
        Activity activity = activityReference.get();
        if (activity == null) {
            return;
        }
        dialog = new LoadingDialog(activity)
            .setDismissable(true)
            .setMessage(MainApp.getInstance().getString(R.string.data_initializing));
        dialog.show();
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // The dialog stays null if the activity was already gone in onPreExecute.
        if (dialog != null) {
            dialog.dismiss();
        }
        // An empty result means the asset was unreadable or empty, or the activity was gone. That
        // path calls the callback directly, so setCallback must have been called.
        if (result.size() > 0) {
            Activity activity = activityReference.get();
            // If the activity finished while parsing, the task ends quietly, with no picker and no
            // callback.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            mContext = activity;
            cn.qqtheme.framework.picker.AddressPicker picker = new cn.qqtheme.framework.picker.AddressPicker(activity, result);
            picker.setHideProvince(hideProvince);
            picker.setHideCounty(hideCounty);

            // The weights add up to one: 1/3 + 2/3 for two columns when the county column is
            // hidden, and 1/4 + 3/8 + 3/8 for three columns otherwise.
            if (hideCounty) {
                picker.setColumnWeight(1f / 3f, 2f / 3f);
            } else {
                picker.setColumnWeight(1f / 4f, 3f / 8f, 3f / 8f);
            }

            picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
            picker.setOnAddressPickListener(callback);
            picker.setAnimationStyle(R.style.popWindow_anim_style);
            picker.setTopBackgroundColor(ContextCompat.getColor(mContext, R.color.main_bg));
            picker.setTopLineColor(ContextCompat.getColor(mContext, R.color.bg_gray));
            picker.setDividerColor(ContextCompat.getColor(mContext, R.color.bg_gray));
            picker.setPressedTextColor(ContextCompat.getColor(mContext, R.color.bg_gray));
            picker.setTopLineHeight(0);
            picker.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_light_gray));
            picker.setCancelTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            picker.setSubmitTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            picker.setCycleDisable(true);
            picker.setDividerRatio(0.0F);
            picker.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            picker.setLabelTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            picker.show();
            picker.setCancelText(mContext.getString(R.string.cancel));
            picker.setSubmitText(mContext.getString(R.string.confirm));
        } else {
            callback.onAddressInitFailed();
        }
    }

    /**
     * Extends the picker listener, so one object receives both the picked address and the failure
     * notice, each on the UI thread.
     */
    public interface Callback extends cn.qqtheme.framework.picker.AddressPicker.OnAddressPickListener {

        void onAddressInitFailed();
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}

/*
 * Edits the signed-in user's address: a province and city chosen with a picker, plus a free-text
 * street line. On open, the stored user info supplies codes that are looked up in the local
 * province and city tables to show their names, and its street text fills the input. Picking a
 * place sets provinceCode and cityCode, and both the picker and the text watcher call
 * updateSaveButtonState, which enables saving only when all three values are non-empty. Saving
 * posts the three values, and on success writes them into the stored user info and sets up a
 * confirmation dialog whose OK button closes the screen.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.statusbar.util.StatusBarHelper;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.dao.CityInfo;
import net.galrilor.www.dao.ProvinceInfo;
import net.galrilor.www.entity.UpdateUserAddressInfoEntity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.helper.DaoManager;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.AddressPickTask;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.dialog.CommonDialog;

/**
 * 修改地址
 *
 */
public class ModifyAddressActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_provinces_cities)
    TextView tvProvincesCities;
    @BindView(R.id.iv_provinces_cities)
    ImageView ivProvincesCities;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.et_street_address)
    EditText etStreetAddress;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Both start empty and only the picker sets them, so the save button stays disabled until the
     * user picks a place, even when a stored address is already shown.
     */
    private String provinceCode = "";
    private String cityCode = "";

    private TextWatcher addressTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit to the street text re-checks the clear icon and the save button.
            updateSaveButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.modify_address));
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onClickSlot2() {
            }

            @Override
            public void onClickSlot3() {
            }

            @Override
            public void onClickSlot4() {
            }

            @Override
            public void onClickSlot5() {
            }
        });
    }

    /**
     * The watcher is attached before setText, so filling in the stored street text also runs
     * updateSaveButtonState and shows the clear icon. A code that matches no row leaves its name
     * empty; for example, an unknown city code shows only the province name followed by a space.
     */
    private void initAddress() {
        etStreetAddress.addTextChangedListener(addressTextWatcher);
        UserInfoEntity userInfo = PaperUtils.getUserInfo();
        if (userInfo != null) {
            UserInfoEntity.CustomerAddressInfo addressInfo = userInfo.getCustomerAddressInfo();
            if (addressInfo != null) {
                String pc = addressInfo.getProvinceCode();
                String ac = addressInfo.getAddressCityCode();
                String ac2 = addressInfo.getAddressContent();
                String pn = "";
                String cn = "";
                // Only the first matching row is used for the displayed name.
                List<ProvinceInfo> listProvince = DaoManager.getInstance().queryProvinceByCode(pc);
                if (listProvince != null && listProvince.size() > 0) {
                    ProvinceInfo provinceInfo = listProvince.get(0);
                    if (provinceInfo != null) {
                        pn = provinceInfo.getDesc();
                    }
                }
                List<CityInfo> listCity = DaoManager.getInstance().queryCityByCode(ac);
                if (listCity != null && listCity.size() > 0) {
                    CityInfo cityInfo = listCity.get(0);
                    if (cityInfo != null) {
                        cn = cityInfo.getDesc();
                    }
                }
                tvProvincesCities.setText(pn + " " + cn);
                etStreetAddress.setText(ac2);
            }
        }
    }

    /**
     * The text is trimmed before checking, so spaces alone count as empty: "  " hides the clear
     * icon and disables save. INVISIBLE rather than GONE keeps the icon's space in the layout.
     */
    private void updateSaveButtonState() {
        String addressContent = etStreetAddress.getText().toString().trim();
        int visibility = addressContent.length() != 0 ? View.VISIBLE : View.INVISIBLE;
        ivClear.setVisibility(visibility);
        if (provinceCode.length() > 0 && cityCode.length() > 0 && addressContent.length() > 0) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }

    private void showAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        // The county level is hidden, and the county argument of the callback is ignored.
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The log line uses the area names, while the label below uses getName.
                Logger.d(province.getAreaName() + " " + city.getAreaName(), new Object[0]);
                String pn = province.getName();
                String cn = city.getName();
                provinceCode = province.getAreaId();
                cityCode = city.getAreaId();
                tvProvincesCities.setText(pn + " " + cn);
                updateSaveButtonState();
            }

            @Override
            public void onAddressInitFailed() {
                // If the picker data cannot be loaded, only a toast is shown and the current
                // selection is kept.
                MainApp.getInstance().showToast(getString(R.string.data_init_fail));
            }
        });
        task.execute("北京", "北京");
    }

    /**
     * Sends the chosen codes and the trimmed street text. The loading indicator shown first is
     * hidden in both callbacks, and a failure does nothing else, leaving the form as it was for
     * another attempt.
     */
    private void submitAddress() {
        String etStreetText = etStreetAddress.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("provincecode", provinceCode);
        params.put("addresscitycode", cityCode);
        params.put("addresscontent", etStreetText);
        // 加载进度条
        showLoading();
        RetrofitHelper.getInstance().getRetrofitServer().updateUserAddressInfo(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<UpdateUserAddressInfoEntity>() {
            @Override
            public void onFailure(Call<UpdateUserAddressInfoEntity> call, Throwable t) {
                // 隐藏进度条
                hideLoading();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(Call<UpdateUserAddressInfoEntity> call, Response<UpdateUserAddressInfoEntity> response) {
                // 隐藏进度条
                hideLoading();
                // 本地数据替换
                saveUserInfoLocally();
                // 成功弹窗
                CommonDialog dialog = new CommonDialog(ModifyAddressActivity.this);
                // The dialog has no title and no cancel button, so OK is its only action; it
                // dismisses the dialog and finishes the activity.
                dialog.getTitle().setVisibility(View.GONE);
                dialog.getContent().setText(getString(R.string.modify_succeed));
                dialog.getBtnCancel().setVisibility(View.GONE);
                dialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 本地存储数据替换
     */
    private void saveUserInfoLocally() {
        // The stored address object is changed in place only when the user info, its customer info
        // and its address info all exist. saveUserInfo then runs on whatever getUserInfo returned.
        // An exception is printed and the rest of the update is skipped.
        try {
            UserInfoEntity userInfo = PaperUtils.getUserInfo();
            if (userInfo != null && userInfo.getCustomerInfo() != null) {
                UserInfoEntity.CustomerAddressInfo addressInfo = userInfo.getCustomerAddressInfo();
                if (addressInfo != null) {
                    String etStreetText = etStreetAddress.getText().toString().trim();
                    addressInfo.setProvinceCode(provinceCode);
                    addressInfo.setAddressCityCode(cityCode);
                    addressInfo.setAddressContent(etStreetText);
                    userInfo.setCustomerAddressInfo(addressInfo);
                }
            }
            PaperUtils.saveUserInfo(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_address);
        ButterKnife.bind(this);
        initTitleBar();
        initAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            // Drops this screen's reference to the loading dialog inherited from BaseActivity.
            loadingDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.ll_city, R.id.iv_clear, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                // 选择省市
                showAddressPicker();
                break;
            case R.id.iv_clear:
                // 删除输入的街道
                etStreetAddress.setText("");
                break;
            case R.id.btn_save:
                // 保存
                submitAddress();
                break;
        }
    }
}

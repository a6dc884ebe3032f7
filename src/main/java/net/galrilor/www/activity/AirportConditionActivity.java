/*
 * Displays weather and traffic details for one airport, taken from a serializable entity passed in
 * the launching intent. onCreate reads the extra, sets up a back-only title bar and then fills the
 * views. If the entity is missing, an empty-state panel is shown instead of the scroll content.
 * The flight-type flag chooses whether the departure or the arrival labels and values are shown.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.statusbar.util.StatusBarHelper;

import net.galrilor.www.R;
import net.galrilor.www.entity.AirportParamEntity;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.view.TitleBarView;

public class AirportConditionActivity extends BaseActivity {

    private static final String TAG = AirportConditionActivity.class.getCanonicalName();
    /**
     * This is null until loadExtras finds the "airportCondition" extra. A null value makes
     * showAirportCondition show the empty state.
     */
    private AirportParamEntity airportParam;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_visible)
    TextView tvVisible;
    @BindView(R.id.tv_wind_power)
    TextView tvWindPower;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_pm)
    TextView tvPm;
    @BindView(R.id.tv_leave_port)
    TextView tvLeavePort;
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R.id.tv_last_leave)
    TextView tvLastLeave;
    @BindView(R.id.tv_analyze)
    TextView tvAnalyze;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.rel_error)
    RelativeLayout relError;
    @BindView(R.id.sv_container)
    ScrollView svContainer;
    @BindView(R.id.tv_title_frequency)
    TextView tvTitleFrequency;
    @BindView(R.id.tv_last_leave_port)
    TextView tvLastLeavePort;


    private void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            airportParam = (AirportParamEntity) bundle.getSerializable("airportCondition");
        }
    }

    /**
     * The title is left blank here, and showAirportCondition replaces it with the airport name and
     * terminal.
     */
    private void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);

        titleBar.setBackMode();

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
            public void onClickSlot5() {

            }

            @Override
            public void onClickSlot4() {

            }
        });
    }

    /**
     * Switches between the error panel and the scroll container, then fills each field. Empty
     * strings become "- -". A null field or flag throws, and the catch below prints it, so the
     * screen can end up partly filled.
     */
    private void showAirportCondition(){
        try {
            // The missing-data state shows the empty image and hides the network-error block, so
            // only the empty picture is visible.
            if (airportParam == null) {
                relError.setVisibility(View.VISIBLE);
                svContainer.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                return;
            } else {
                relError.setVisibility(View.GONE);
                svContainer.setVisibility(View.VISIBLE);
            }

            //航站
            String flightCityName = airportParam.getFlightCityName();
            String flightAirportName = airportParam.getFlightAirportName();
            String flightTerminal = airportParam.getFlightTerminal();
            String visib = airportParam.getVisib();
            String windDirection = airportParam.getWindDirection();
            String windPower = airportParam.getWindPower();
            String temperature = airportParam.getTemperature();
            String pm = airportParam.getPm();
            String outFrequency = airportParam.getOutFrequency();
            String lastOutTime = airportParam.getLastOutTime();
            String airportStatus = airportParam.getAirportStatus();
            String inFrequency = airportParam.getInFrequency();

            // Only the exact string "1" selects departure labels. Any other value gets arrival
            // labels.
            if (airportParam.getFlightType().equals("1")) {
                //离港
                tvLeavePort.setText(getString(R.string.airport_leave_port_condition));
                tvTitleFrequency.setText(getString(R.string.airport_leave_port_frequency));
                tvLastLeavePort.setText(getString(R.string.airport_last_leave_port));


            } else {
                //到港
                tvLeavePort.setText(getString(R.string.airport_arrival_port_condition));
                tvTitleFrequency.setText(getString(R.string.airport_arrival_port_frequency));
                tvLastLeavePort.setText(getString(R.string.airport_last_arrival_port));
            }

            // The name and terminal are joined with no separator, for example "X" and "T2" give
            // "XT2".
            titleBar.setBackMode(flightAirportName+flightTerminal);
            if (visib.length()==0) {
                tvVisible.setText("- -");
            }else{
                tvVisible.setText(visib);
            }
            // The placeholder is used only when both parts are empty. An empty direction with
            // power "3" shows just "3".
            if (windDirection.length()==0 && windPower.length()==0) {
                tvWindPower.setText("- -");
            }else{
                tvWindPower.setText(windDirection + windPower);
            }
            if (temperature.length()==0) {
                tvTemperature.setText("- -");
            }else{
                // A temperature of "25" is shown as "25°C".
                tvTemperature.setText(temperature + "°C");
            }
            if (pm.length() == 0) {
                tvPm.setText("- -");
            } else {
                tvPm.setText(pm);
            }
            // The same "1" test picks outbound or inbound values. The last inbound time is read
            // here rather than with the other fields above.
            tvFrequency.setText(airportParam.getFlightType().equals("1") ? outFrequency : inFrequency);
            tvLastLeave.setText(airportParam.getFlightType().equals("1") ? lastOutTime : airportParam.getLastInTime());
            tvAnalyze.setText(airportStatus);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_airport_condition);
        ButterKnife.bind(this);

        // The extras must be loaded before showAirportCondition reads the entity, and the title
        // bar must be set first so the airport title overrides the blank one.
        loadExtras();

        initTitleBar();

        showAirportCondition();
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

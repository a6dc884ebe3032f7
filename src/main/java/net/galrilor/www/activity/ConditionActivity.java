/*
 * Shows an airport's conditions on one screen from an AirportParamEntity passed in the launching
 * Intent under the key "airportCondition". onCreate stores that entity in airportParam, sets the
 * layout, then calls initTitleBar and updateConditionViews in that order, because both look views
 * up through getViewById and need the layout in place first. getViewById memoizes findViewById
 * results in viewCache, and that cache is shared by every lookup in the class.
 * updateConditionViews either shows an empty state when no entity is held, or fills the title and
 * each condition field, putting a "- -" placeholder in some fields when their values are blank.
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.statusbar.util.StatusBarHelper;

import kotlin.jvm.internal.Intrinsics;

import net.galrilor.www.listener.TitleBarListener;

import java.util.HashMap;

import net.galrilor.www.R;
import net.galrilor.www.entity.AirportParamEntity;
import net.galrilor.www.view.TitleBarView;

/**
 * 机场状况页面
 */
public final class ConditionActivity extends BaseActivity {

    /**
     * Maps boxed view ids to found views. It is created lazily on the first lookup and is never
     * cleared, so it assumes the content view is set only once.
     */
    public HashMap viewCache;
    /**
     * Set in onCreate before the views are filled. When it is null, updateConditionViews shows the
     * empty state instead of the data.
     */
    public AirportParamEntity airportParam;


    /**
     * Returns the view for id, searching the layout only on a cache miss. A null result is stored
     * too, but get then returns null again, so a missing view is searched for again on every call
     * rather than being remembered as absent.
     */
    public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    /**
     * 先处理 titlebar
     */
    public final void initTitleBar() {
        // Makes the status bar translucent with dark icons before the title bar is set up, so the
        // layout can draw behind it.
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        TitleBarView titleBarView = (TitleBarView) this.getViewById(R.id.title_bar);
        if (titleBarView != null) {
            titleBarView.setBackMode();
        }

        // The lookup repeats the one above but is served from viewCache, so findViewById runs only
        // once for the title bar.
        titleBarView = (TitleBarView) this.getViewById(R.id.title_bar);
        if (titleBarView != null) {
            // Only the back action does anything: it closes this screen. The other slot callbacks
            // are left empty, so taps on them are ignored.
            titleBarView.setOnClickListener(new TitleBarListener() {
                @Override
                public void onClickSlot2() {
                }

                @Override
                public void onBackClick() {
                    ConditionActivity.this.finish();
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

    }


    /**
     * 根据机场参数更新页面上的所有文字
     */
    public final void updateConditionViews() {
        // Any exception in the update, including the null-pointer throws below, is caught and
        // printed. Views changed before the failure keep their new state and the rest keep their
        // old state.
        try {
            if (this.airportParam == null) {
                // Empty state: the error layer and empty image become visible, and the scrolling
                // content and network-error row are hidden.
                RelativeLayout relativeLayout = (RelativeLayout) this.getViewById(R.id.rel_error);
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }

                ScrollView scrollView = (ScrollView) this.getViewById(R.id.sv_container);
                if (scrollView != null) {
                    scrollView.setVisibility(View.GONE);
                }

                ImageView imageView = (ImageView) this.getViewById(R.id.iv_empty);
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }

                LinearLayout linearLayout = (LinearLayout) this.getViewById(R.id.ll_net_error);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }

            } else {
                // Data state: the error layer is hidden and the content shown. The empty image and
                // network-error row are not touched here, so this branch relies on the error layer
                // to hold them.
                RelativeLayout relativeLayout = (RelativeLayout) this.getViewById(R.id.rel_error);
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }

                ScrollView scrollView = (ScrollView) this.getViewById(R.id.sv_container);
                if (scrollView != null) {
                    scrollView.setVisibility(View.VISIBLE);
                }

                // All ten values are read up front into locals, so the rendering below works from
                // one snapshot of the entity.
                AirportParamEntity airportParam = this.airportParam;
                if (airportParam == null) {
                    Intrinsics.throwNpe();
                }
                String flightAirportName = airportParam.getFlightAirportName();

                airportParam = this.airportParam;
                if (airportParam == null) {
                    Intrinsics.throwNpe();
                }
                String flightTerminal = airportParam.getFlightTerminal();

                airportParam = this.airportParam;
                if (airportParam == null) {
                    Intrinsics.throwNpe();
                }
                final CharSequence visib = airportParam.getVisib();

                airportParam = this.airportParam;
                if (airportParam == null) {
                    Intrinsics.throwNpe();
                }
                String windDirection = airportParam.getWindDirection();

                airportParam = this.airportParam;
                if (airportParam == null) {
                    Intrinsics.throwNpe();
                }
                String windPower = airportParam.getWindPower();

                airportParam = this.airportParam;
                if (airportParam == null) {
                    Intrinsics.throwNpe();
                }
                String temperature = airportParam.getTemperature();

                airportParam = this.airportParam;
                if (airportParam == null) {
                    Intrinsics.throwNpe();
                }
                CharSequence pm = airportParam.getPm();

                airportParam = this.airportParam;
                if (airportParam == null) {
                    Intrinsics.throwNpe();
                }
                String outFrequency = airportParam.getOutFrequency();

                airportParam = this.airportParam;
                if (airportParam == null) {
                    Intrinsics.throwNpe();
                }
                String lastOutTime = airportParam.getLastOutTime();

                airportParam = this.airportParam;
                if (airportParam == null) {
                    Intrinsics.throwNpe();
                }
                String airportStatus = airportParam.getAirportStatus();

                String text;
                TextView textView;
                airportParam = this.airportParam;
                if (airportParam != null) {
                    String flightType = airportParam.getFlightType();
                    // areEqual accepts null, so only a flight type of exactly "1" selects the
                    // first set of three label strings. Any other value, null included, selects
                    // the second set.
                    if (Intrinsics.areEqual((Object) "1", (Object) flightType)) {
                        textView = (TextView) this.getViewById(R.id.tv_leave_port);
                        if (textView != null) {
                            textView.setText(this.getString(2131820597));
                        }

                        textView = (TextView) this.getViewById(R.id.tv_title_frequency);
                        if (textView != null) {
                            textView.setText(this.getString(2131820598));
                        }

                        textView = (TextView) this.getViewById(R.id.tv_last_leave_port);
                        if (textView != null) {
                            text = this.getString(2131820596);
                            textView.setText(text);
                        }
                    } else {
                        textView = (TextView) this.getViewById(R.id.tv_leave_port);
                        if (textView != null) {
                            textView.setText(this.getString(2131820592));
                        }

                        textView = (TextView) this.getViewById(R.id.tv_title_frequency);
                        if (textView != null) {
                            textView.setText(this.getString(2131820593));
                        }

                        textView = (TextView) this.getViewById(R.id.tv_last_leave_port);
                        if (textView != null) {
                            text = this.getString(2131820595);
                            textView.setText(text);
                        }
                    }

                    // The title replaces the plain back mode set in initTitleBar with the airport
                    // name followed directly by the terminal, with no separator. For example, a
                    // name "A" and terminal "T2" give "AT2".
                    TitleBarView titleBarView = (TitleBarView) this.getViewById(R.id.title_bar);

                    if (titleBarView != null) {
                        // A null airport name or terminal is treated as empty text, so the title
                        // and every field below are still filled.
                        if (flightAirportName == null) {
                            flightAirportName = "";
                        }

                        StringBuilder builder = (new StringBuilder()).append(flightAirportName);
                        if (flightTerminal == null) {
                            flightTerminal = "";
                        }

                        String result = builder.append(flightTerminal).toString();
                        titleBarView.setBackMode(result);
                    }

                    // Placeholder shown for visibility, wind, temperature and PM when their values
                    // are null or have length zero.
                    String temp = "- -";
                    boolean isEmpty;
                    if (visib != null && visib.length() != 0) {
                        isEmpty = false;
                    } else {
                        isEmpty = true;
                    }

                    if (isEmpty) {
                        textView = (TextView) this.getViewById(R.id.tv_visible);
                        if (textView != null) {
                            textView.setText(temp);
                        }
                    } else {
                        textView = (TextView) this.getViewById(R.id.tv_visible);
                        if (textView != null) {
                            textView.setText(visib);
                        }
                    }

                    // Wind starts as empty when the direction is blank. Only a non-blank direction
                    // leads to checking the power.
                    if (windDirection != null && windDirection.length() != 0) {
                        isEmpty = false;
                    } else {
                        isEmpty = true;
                    }

                    // wind is shown only when both direction and power are present
                    if (!isEmpty) {
                        if (windPower != null && windPower.length() != 0) {
                            isEmpty = false;
                        } else {
                            isEmpty = true;
                        }
                    }

                    if (isEmpty) {
                        textView = (TextView) this.getViewById(R.id.tv_wind_power);
                        if (textView != null) {
                            textView.setText(temp);
                        }
                    } else {
                        textView = (TextView) this.getViewById(R.id.tv_wind_power);
                        if (textView != null) {
                            // Both values passed the checks above, so these throws are not reached
                            // here. The text is direction followed by power with no gap, so "N"
                            // and "3" give "N3", while "N" with an empty power gives "- -".
                            if (windDirection == null) {
                                Intrinsics.throwNpe();
                            }

                            StringBuilder builder = (new StringBuilder()).append(windDirection);
                            if (windPower == null) {
                                Intrinsics.throwNpe();
                            }

                            String content = builder.append(windPower).toString();
                            textView.setText(content);
                        }
                    }

                    if (temperature != null && temperature.length() != 0) {
                        isEmpty = false;
                    } else {
                        isEmpty = true;
                    }

                    if (isEmpty) {
                        textView = (TextView) this.getViewById(R.id.tv_temperature);
                        if (textView != null) {
                            textView.setText(temp);
                        }
                    } else {
                        textView = (TextView) this.getViewById(R.id.tv_temperature);
                        if (textView != null) {
                            StringBuilder builder = new StringBuilder();
                            if (temperature == null) {
                                Intrinsics.throwNpe();
                            }

                            // A degrees-Celsius suffix is appended to non-blank temperatures, so
                            // "25" shows as "25°C". The value itself is not parsed or checked as a
                            // number.
                            String content = builder.append(temperature).append("\u00b0C").toString();
                            textView.setText(content);
                        }
                    }

                    if (pm != null && pm.length() != 0) {
                        isEmpty = false;
                    } else {
                        isEmpty = true;
                    }

                    if (isEmpty) {
                        textView = (TextView) this.getViewById(R.id.tv_pm);
                        if (textView != null) {
                            textView.setText(temp);
                        }
                    } else {
                        textView = (TextView) this.getViewById(R.id.tv_pm);
                        if (textView != null) {
                            textView.setText(pm);
                        }
                    }

                    // Frequency, last departure time and airport status get no "- -" placeholder.
                    // Their values are passed to setText exactly as read.
                    textView = (TextView) this.getViewById(R.id.tv_frequency);
                    if (textView != null) {
                        textView.setText(outFrequency);
                    }
                    textView = (TextView) this.getViewById(R.id.tv_last_leave);
                    if (textView != null) {
                        textView.setText(lastOutTime);
                    }
                    textView = (TextView) this.getViewById(R.id.tv_analyze);
                    if (textView != null) {
                        textView.setText(airportStatus);
                    }
                    // Returning here skips the throw below, which is reached only if the field
                    // turned null after the branch was chosen.
                    return;
                }

                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // Without extras, airportParam stays null and the screen falls through to the empty state
        // instead of closing.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // A missing key yields null. A value of another type would fail the cast, and this
            // method does not catch that.
            AirportParamEntity param = (AirportParamEntity) extras.getSerializable("airportCondition");
            if (param == null) {
                // Extras without the entity hand off to onBackPressed and return before any layout
                // is set, so no view is looked up or cached.
                this.onBackPressed();
                return;
            }
            this.airportParam = param;
        }

        // The layout must be set before the two calls below, because both of them find their views
        // through getViewById.
        this.setContentView(2131492900);
        this.initTitleBar();
        this.updateConditionViews();
    }
}

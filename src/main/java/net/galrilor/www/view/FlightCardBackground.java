package net.galrilor.www.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Background of a flight card in OrderDetailActivity: white with rounded corners.
 */
public class FlightCardBackground extends GradientDrawable {

    public FlightCardBackground(Context context) {
        setColor(Color.WHITE);
        setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
    }
}

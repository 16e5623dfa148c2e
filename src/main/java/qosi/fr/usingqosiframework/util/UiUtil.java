/*
 * Small static view helpers with no state: colour and drawable lookups through ContextCompat,
 * tinting of images and compound drawables, the drawable-to-location mapping of the usage
 * question, and a square-root curve for gauges.
 */
package qosi.fr.usingqosiframework.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import qosi.fr.usingqosiframework.R;

import qosiframework.TestModule.Model.LocationType;

/**
 * View helpers shared by the screens.
 */
public class UiUtil {

    public static void hideActionBar(AppCompatActivity activity) {
        // getSupportActionBar returns null when the theme has no action bar, hence the check.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().hide();
        }
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * The location that a usage drawable stands for; UsageUtil.getUsageDrawable is the inverse.
     */
    public static LocationType getLocationType(int drawable) {
        // Any id that is not one of the four usage drawables, including -1 from
        // UsageUtil.getUsageDrawable, maps to unspecified.
        if (drawable == R.drawable.usage_indoor) {
            return LocationType.indoor;
        } else if (drawable == R.drawable.usage_outdoor) {
            return LocationType.outdoor;
        } else if (drawable == R.drawable.usage_car) {
            return LocationType.car;
        } else if (drawable == R.drawable.usage_transport) {
            return LocationType.transport;
        }
        return LocationType.unspecified;
    }

    /**
     * Tints every compound drawable of the text view with the given colour resource.
     */
    public static void setTextViewDrawableTint(TextView textView, int colorRes) {
        int color = getColor(textView.getContext(), colorRes);
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                // mutate() gives this drawable its own state, so the filter does not tint other
                // views that share the same cached drawable. Null slots of the
                // left/top/right/bottom array are skipped.
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Maps a value / maximum ratio to a gauge fill between 0 and 1: low values move the gauge
     * more than high ones, and anything past the maximum fills it.
     */
    public static float nonLinearProgress(float ratio) {
        // Examples: 0.25 gives 0.5, 0.81 gives 0.9, and both 1 and 4 give 1. A negative ratio is
        // clamped to 0 first, so sqrt only sees values of 0 or more.
        return (float) Math.min(1d, Math.sqrt(Math.max(0f, ratio)));
    }

    public static void tintImage(Context context, ImageView imageView, int colorRes) {
        if (imageView != null) {
            imageView.setColorFilter(getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
        }
    }
}

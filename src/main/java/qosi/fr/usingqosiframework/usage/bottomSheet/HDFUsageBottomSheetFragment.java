/*
 * Shows the same four location buttons as UsageBottomSheetFragment, but tints each icon with the
 * current HDFTheme main color instead of the fixed app color. newInstance packs the arrays into
 * arguments, and the inherited onCreate unpacks them into mDrawables and mStrings. This
 * onCreateView then turns those arrays into button icons, tags and labels, while clicks and
 * dismissal stay with the parent class.
 */
package qosi.fr.usingqosiframework.usage.bottomSheet;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import qosi.fr.usingqosiframework.HDFTheme;
import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.util.UiUtil;

/**
 * Location bottom sheet whose button icons are tinted with the current HDF theme color.
 */
public class HDFUsageBottomSheetFragment extends UsageBottomSheetFragment {

    public static HDFUsageBottomSheetFragment newInstance(int [] intArray, String[] stringArray) {
        Bundle bundle = new Bundle();
        bundle.putIntArray(EXTRA_INT_ARRAY, intArray);
        bundle.putStringArray(EXTRA_STRING_ARRAY, stringArray);
        HDFUsageBottomSheetFragment bottomSheetDialogFragment = new HDFUsageBottomSheetFragment();
        bottomSheetDialogFragment.setArguments(bundle);
        return bottomSheetDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.usage_bottom_sheet_test_scenario, container, false);
        ButterKnife.bind(this, view);

        // Exactly four drawables and four strings are required; otherwise the sheet dismisses
        // itself, and the parent's onDismiss reports LocationType.unspecified.
        if(mDrawables == null || mDrawables.length != 4 || mStrings == null || mStrings.length != 4) {
            dismiss();
            return view;
        }

        // Index i walks the four bound buttons, so the length check above keeps mDrawables[i] and
        // mStrings[i] in range.
        for( int i = 0 ; i < buttonList.size() ; i ++) {
            Drawable d = UiUtil.getDrawable(getContext(), mDrawables[i]);

            // Colorize icon according to HDF's theme
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                // On API 23 and below the theme-less Resources.getColor is used; SRC_IN keeps the
                // icon's shape and replaces its colors with the theme color.
                d.setColorFilter(new PorterDuffColorFilter(getResources().getColor(HDFTheme.getCurrent().getMainColor()),  PorterDuff.Mode.SRC_IN));
            } else {
                d.setColorFilter(ResourcesCompat.getColor(getResources(), HDFTheme.getCurrent().getMainColor(), null), PorterDuff.Mode.SRC_IN);
            }
            buttonList.get(i).setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
            // getUsageOnClick casts this tag back to LocationType when the button is clicked.
            buttonList.get(i).setTag(UiUtil.getLocationType(mDrawables[i]));
            buttonList.get(i).setText(mStrings[i]);
        }
        return view;
    }
}

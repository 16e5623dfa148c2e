package qosi.fr.usingqosiframework.usage.bottomSheet;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.usage.UsageListener;
import qosi.fr.usingqosiframework.util.UiUtil;

import qosiframework.TestModule.Model.LocationType;

/**
 * Bottom sheet asking the user where they are, through four location buttons.
 * Uses ButterKnife for view binding.
 */
public class UsageBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Stays null until a button is clicked. onDismiss turns null into unspecified.
     */
    private LocationType mUsage = null;

    @BindViews({
            R.id.test_bottom_sheet_1,
            R.id.test_bottom_sheet_2,
            R.id.test_bottom_sheet_3,
            R.id.test_bottom_sheet_4,

    })
    List<Button> buttonList;
    /**
     * Both arrays come from the arguments and must hold exactly four entries, matched by index to
     * buttonList.
     */
    protected int [] mDrawables = null;
    protected String [] mStrings = null;
    private UsageListener mUsageListener;
    /** Extras Key to retrieve the array containing the drawables to display */
    protected static final String EXTRA_INT_ARRAY = "extra_int_array";

    /** Extras Key to retrieve the array containing the strings to display */
    protected static final String EXTRA_STRING_ARRAY = "extra_string_array";

    /**
     * Method to access the fragment from another part of the application
     * @param intArray
     *          array of 4 drawable resource ids, each also mapped to the location it stands for
     * @param stringArray
     *          array of Strings to display as the texts of the buttons
     */
    public static UsageBottomSheetFragment newInstance(int [] intArray, String[] stringArray) {
        Bundle bundle = new Bundle();
        bundle.putIntArray(EXTRA_INT_ARRAY, intArray);
        bundle.putStringArray(EXTRA_STRING_ARRAY, stringArray);

        UsageBottomSheetFragment bottomSheetDialogFragment = new UsageBottomSheetFragment();
        bottomSheetDialogFragment.setArguments(bundle);
        return bottomSheetDialogFragment;
    }

    /**
     * The listener is a plain field, not an argument, so it must be set on each instance before
     * the sheet is dismissed.
     */
    public void setmUsageListener(UsageListener listener) {
        this.mUsageListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both arrays stay null, and onCreateView closes the sheet at once.
        if (getArguments() != null) {
            mDrawables = getArguments().getIntArray(EXTRA_INT_ARRAY);
            mStrings = getArguments().getStringArray(EXTRA_STRING_ARRAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.usage_bottom_sheet_test_scenario, container, false);
        ButterKnife.bind(this, view);
        // onCreateView must still return a view, so the inflated layout is returned after dismiss.
        // The listener then receives unspecified.
        if(mDrawables == null || mDrawables.length != 4 || mStrings == null || mStrings.length != 4) {
            dismiss();
            return view;
        }

        for( int i = 0 ; i < buttonList.size() ; i ++) {
            Drawable d = UiUtil.getDrawable(getContext(), mDrawables[i]);

            d.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.main_color),  PorterDuff.Mode.SRC_IN));
            buttonList.get(i).setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
            // getUsageOnClick casts this tag back to LocationType, so every button needs one.
            buttonList.get(i).setTag(UiUtil.getLocationType(mDrawables[i]));
            buttonList.get(i).setText(mStrings[i]);
        }
        return view;
    }

    /**
     * OnClick listener for the four buttons in the bottom sheet
     * @param v view instance that was clicked, only button variants will do with this method.
     */
    @OnClick({
            R.id.test_bottom_sheet_1,
            R.id.test_bottom_sheet_2,
            R.id.test_bottom_sheet_3,
            R.id.test_bottom_sheet_4
    })
    public void getUsageOnClick(View v) {
        // The button's tag holds its LocationType
        mUsage = (LocationType) v.getTag();
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any close other than a button click, such as a swipe, a back press or the early dismiss,
        // reports unspecified.
        if(mUsage == null) {
            mUsage = LocationType.unspecified;
        }

        // With no listener set, the choice is dropped.
        if(mUsageListener != null) {
            mUsageListener.chosenUsage(mUsage);
        }
        super.onDismiss(dialog);
    }
}

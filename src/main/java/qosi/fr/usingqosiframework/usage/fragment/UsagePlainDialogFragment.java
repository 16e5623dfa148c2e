package qosi.fr.usingqosiframework.usage.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.data.helper.SystemMetricHelper;
import qosi.fr.usingqosiframework.dialog.baseDialog.BaseDialogFragment;
import qosi.fr.usingqosiframework.usage.UsageListener;
import qosi.fr.usingqosiframework.usage.UsageUtil;
import qosi.fr.usingqosiframework.util.UiUtil;

import qosiframework.TestModule.Model.LocationType;
import qosiframework.TestModule.Model.QSNetworkFamily;

/**
 * Full screen dialog to ask users where they are at.
 */
public class UsagePlainDialogFragment extends BaseDialogFragment {
    /**
     * Null until a choice is made. closeDialog and onDismiss both turn it into unspecified.
     */
    protected LocationType mUsage = null;
    protected UsageListener mUsageListener;
    /**
     * Replaced by whatever techno the arguments hold, null included.
     */
    protected QSNetworkFamily mTechno = QSNetworkFamily.unknownFamily;
    /**
     * Both arrays must hold exactly four entries, matched by index to buttonList.
     */
    protected int [] mDrawables = null;
    protected String [] mStrings = null;

    @BindViews({
            R.id.test_bottom_sheet_1,
            R.id.test_bottom_sheet_2,
            R.id.test_bottom_sheet_3,
            R.id.test_bottom_sheet_4,

    })
    List<Button> buttonList;

    @BindView(R.id.id_title_tv)
    TextView mTitleTv;

    @BindView(R.id.id_techno_tv)
    TextView mTechnoTv;

    /** Extras Key to retrieve the techno enum instance to see whether or not it is a cellular network */
    protected static final String EXTRA_SERIALIZABLE = "extra_serializable";
    /** Extras Key to retrieve the array containing the drawables to display */
    protected static final String EXTRA_INT_ARRAY = "extra_int_array";
    /** Extras Key to retrieve the array containing the strings to display */
    protected static final String EXTRA_STRING_ARRAY = "extra_string_array";

    /**
     * Method to access the UsagePlainDialogFragment instance from another part of the application
     * @param techno
     *          network family the user is on.
     *          Determines which title the dialog shows
     * @param intArray
     *          array of 4 drawable resource ids, each also mapped to the location it stands for
     * @param stringArray
     *          array of Strings to display as the texts of the buttons
     */
    public static UsagePlainDialogFragment newInstance(QSNetworkFamily techno,int [] intArray, String[] stringArray) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_SERIALIZABLE, techno);
        bundle.putIntArray(EXTRA_INT_ARRAY, intArray);
        bundle.putStringArray(EXTRA_STRING_ARRAY, stringArray);

        UsagePlainDialogFragment dialogFragment = new UsagePlainDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Sets a listener that'll be notified of the chosen location when the dialog is dismissed
     */
    public void setmUsageListener(UsageListener listener) {
        this.mUsageListener = listener;
    }

    @Override
    public void onResume() {
        // The window is sized only when a dialog window exists. MATCH_PARENT on both axes makes it
        // fill the screen.
        if(getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A null techno passed to newInstance replaces the unknownFamily default with null
            // here.
            mTechno = (QSNetworkFamily) getArguments().getSerializable(EXTRA_SERIALIZABLE);
            mDrawables = getArguments().getIntArray(EXTRA_INT_ARRAY);
            mStrings = getArguments().getStringArray(EXTRA_STRING_ARRAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.usage_plain_dialog_fragment_test_scenario, container, false);
        ButterKnife.bind(this, view);

        // The title and techno text are set before the array check, so they are filled even when
        // the dialog closes at once.
        String title;
        if (UsageUtil.isCellularTechno(mTechno)) {
            title = getResources().getString(R.string.test_bottom_sheet_where_are_you);
        } else {
            title = getResources().getString(R.string.test_bottom_sheet_techno_connection);
        }
        mTitleTv.setText(title);
        mTechnoTv.setText(SystemMetricHelper.getNetWorkTechnoString());
        // With missing or wrong-sized arrays the dialog closes and the listener receives
        // unspecified. The view is still returned.
        if(mDrawables == null || mDrawables.length != 4 || mStrings == null || mStrings.length != 4) {
            dismiss();
            return view;
        }

        for( int i = 0 ; i < buttonList.size() ; i ++) {
            Drawable d = UiUtil.getDrawable(getContext(), mDrawables[i]);

            // Unlike the bottom sheet, the icon goes below the text and is not tinted. The text
            // takes the main color instead.
            buttonList.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, d);
            // getUsageOnClick casts this tag back to LocationType.
            buttonList.get(i).setTag(UiUtil.getLocationType(mDrawables[i]));
            buttonList.get(i).setText(mStrings[i]);
            buttonList.get(i).setTextColor(UiUtil.getColor(getContext(), R.color.main_color));
        }
        return view;
    }

    /**
     * OnClick listener for the four location buttons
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

    /**
     * Closes the dialog without a chosen location
     */
    @OnClick(R.id.id_dunno_tv)
    public void closeDialog() {
        mUsage = LocationType.unspecified;
        dismiss();
    }

    /**
     * On Dismiss listener, notifies the listener of the chosen location
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Covers any close other than a button, such as back or the early dismiss in onCreateView.
        if(mUsage == null) {
            mUsage = LocationType.unspecified;
        }

        if(mUsageListener != null) {
            mUsageListener.chosenUsage(mUsage);
        }
        super.onDismiss(dialog);
    }
}

/*
 * A dialog fragment that wraps a NumberPicker in an AlertDialog. Both its listeners come from
 * newInstance. The value listener hears scrolls. On OK it also gets the value currently shown, and
 * only then is the button listener told of the tap. Each button call passes mDialogId, so one
 * TwoButtonDialogListener can tell several pickers apart.
 */
package qosi.fr.usingqosiframework.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import qosi.fr.usingqosiframework.dialog.baseDialog.BaseDialogFragment;
import qosi.fr.usingqosiframework.dialog.iinterface.TwoButtonDialogListener;

/**
 * Lets the user pick one entry of an array, shown as picker values 1 to the array's length.
 */
public class NumberPickerDialog extends BaseDialogFragment {
    // The listeners are not Serializable, so they are kept as fields rather than arguments.
    private String[] mValues;
    private NumberPicker.OnValueChangeListener mValueChangeListener;
    private TwoButtonDialogListener mButtonListener;
    private int mDialogId;

    /**
     * The fields are filled only here. A dialog built with the plain constructor and no call to
     * this method has a null array and null listeners.
     */
    public static NumberPickerDialog newInstance(String[] values, NumberPicker.OnValueChangeListener valueChangeListener,
                                                 TwoButtonDialogListener buttonListener, int dialogId) {
        NumberPickerDialog dialog = new NumberPickerDialog();
        dialog.mValues = values;
        dialog.mValueChangeListener = valueChangeListener;
        dialog.mButtonListener = buttonListener;
        dialog.mDialogId = dialogId;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker picker = new NumberPicker(requireContext());
        // The range starts at 1, so a picker value v shows mValues[v - 1]. With {"1", "5", "10"},
        // value 2 shows "5". Listeners get v itself, not the index.
        picker.setMinValue(1);
        picker.setMaxValue(mValues.length);
        // setDisplayedValues needs at least max - min + 1 entries. Setting the maximum to
        // mValues.length meets this exactly.
        picker.setDisplayedValues(mValues);
        picker.setOnValueChangedListener(mValueChangeListener);
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener only hears scrolls: the entry shown is handed on too, so OK
                        // without scrolling picks it.
                        mValueChangeListener.onValueChange(picker, picker.getValue(), picker.getValue());
                        // Called after the value has been handed on, so a listener that reads the
                        // choice in onValidButtonClick already has it.
                        mButtonListener.onValidButtonClick(mDialogId);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the button listener is told of a cancel; the value listener gets no
                        // final call.
                        mButtonListener.onCancelButtonClick(mDialogId);
                    }
                })
                .create();
    }
}

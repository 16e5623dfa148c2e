/*
 * A one-button permission notice. The finish flag lives in the fragment arguments rather than a
 * field, so it survives when the fragment manager re-creates the dialog. The activity is closed in
 * onDismiss, which runs whenever the dialog goes away, not only when OK is tapped.
 */
package qosi.fr.usingqosiframework.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import qosi.fr.usingqosiframework.R;

/**
 * Tells the user that the location permission is needed; may close the activity once dismissed.
 */
public class PermissionDeniedDialog extends DialogFragment {
    /**
     * Key of the boolean argument that onDismiss reads back.
     */
    private static final String ARGUMENT_FINISH_ACTIVITY = "finish_activity";

    public static PermissionDeniedDialog newInstance(boolean finishActivity) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARGUMENT_FINISH_ACTIVITY, finishActivity);
        PermissionDeniedDialog dialog = new PermissionDeniedDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.message_permission_location_denied)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super first, so the fragment finishes its own dismissal before the activity may close.
        super.onDismiss(dialog);
        // getActivity() is null once the fragment is detached, and finish is then skipped.
        if (requireArguments().getBoolean(ARGUMENT_FINISH_ACTIVITY) && getActivity() != null) {
            getActivity().finish();
        }
    }
}

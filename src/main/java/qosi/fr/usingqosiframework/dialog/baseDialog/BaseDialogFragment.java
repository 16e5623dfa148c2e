/*
 * Adds to DialogFragment a helper that shows the dialog with the activity's support fragment
 * manager, so callers pass the activity instead of fetching the manager.
 */
package qosi.fr.usingqosiframework.dialog.baseDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's dialogs.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Shows this dialog in the activity under the given tag.
     */
    public void showDialog(FragmentActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }
}

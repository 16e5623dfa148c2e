/*
 * Callback contract. NumberPickerDialog calls exactly one of these methods per button tap, passing
 * its own mDialogId.
 */
package qosi.fr.usingqosiframework.dialog.iinterface;

/**
 * Receives the button taps of a two-button dialog, with the id the dialog was given.
 */
public interface TwoButtonDialogListener {
    void onValidButtonClick(int dialogId);

    void onCancelButtonClick(int dialogId);
}

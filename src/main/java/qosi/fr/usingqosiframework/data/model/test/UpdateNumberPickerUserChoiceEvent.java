/*
 * Immutable event whose two final ints are set only by the constructor.
 */
package qosi.fr.usingqosiframework.data.model.test;

/**
 * Posted when a number picker dialog is validated: the chosen index and the id of the picker.
 */
public class UpdateNumberPickerUserChoiceEvent {
    public final int mPickerChoice;
    public final int mIntDef;

    public UpdateNumberPickerUserChoiceEvent(int pickerChoice, int intDef) {
        this.mPickerChoice = pickerChoice;
        this.mIntDef = intDef;
    }
}

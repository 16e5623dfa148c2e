/*
 * Immutable event object: both fields are final and set only by the constructor, which keeps the
 * caller's array reference without copying it.
 */
package qosi.fr.usingqosiframework.data.bus;

/**
 * Asks for a number picker dialog over mArray; mIntDef tells which picker it is.
 */
public class ShowNumberPickerDialogEvent {
    public final String[] mArray;
    public final int mIntDef;

    public ShowNumberPickerDialogEvent(String[] array, int intDef) {
        this.mArray = array;
        this.mIntDef = intDef;
    }
}

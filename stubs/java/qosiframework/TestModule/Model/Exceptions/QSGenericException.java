/*
 * Stand-in for the maker's measurement SDK (qosiframework), which no registry serves: only the
 * members that the app calls, written from its callers.
 */
package qosiframework.TestModule.Model.Exceptions;

/** Thrown by SDK calls that cannot start. */
public class QSGenericException extends Exception {
    public QSGenericException(String message) {
        super(message);
    }
}

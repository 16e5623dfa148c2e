/*
 * Stand-in for the maker's measurement SDK (qosiframework), which no registry serves: only the
 * members that the app calls, written from its callers.
 */
package qosiframework.TestModule.Interfaces;

import qosiframework.TestModule.Model.Exceptions.QSTestError;

/** Result of an SDK task. */
public interface ICompletionHandler<T> {
    void onSuccess(T result);

    void onError(QSTestError error, String message, Object context);
}

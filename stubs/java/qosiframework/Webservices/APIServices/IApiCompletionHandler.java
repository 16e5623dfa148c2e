/*
 * Stand-in for the maker's measurement SDK (qosiframework), which no registry serves: only the
 * members that the app calls, written from its callers.
 */
package qosiframework.Webservices.APIServices;

import qosiframework.Webservices.QSApiError;

/** Result of a web service call. */
public interface IApiCompletionHandler<T> {
    void onSuccess(T result);

    void onError(QSApiError error, String message, Object context);
}

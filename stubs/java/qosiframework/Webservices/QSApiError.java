/*
 * Stand-in for the maker's measurement SDK (qosiframework), which no registry serves: only the
 * members that the app calls, written from its callers.
 */
package qosiframework.Webservices;

/** Why a web service call failed. */
public enum QSApiError {
    authenticationFailed
}

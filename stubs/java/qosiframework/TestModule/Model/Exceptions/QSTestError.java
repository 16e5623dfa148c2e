/*
 * Stand-in for the maker's measurement SDK (qosiframework), which no registry serves: only the
 * members that the app calls, written from its callers.
 */
package qosiframework.TestModule.Model.Exceptions;

/** Why an SDK task failed. */
public enum QSTestError {
    noResult, networkError
}

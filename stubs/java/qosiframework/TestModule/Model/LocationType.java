/*
 * Stand-in for the maker's measurement SDK (qosiframework), which no registry serves: only the
 * members that the app calls, written from its callers.
 */
package qosiframework.TestModule.Model;

/** Where the user says a test was run; unspecified when no answer was given. */
public enum LocationType {
    unspecified, indoor, outdoor, car, transport
}

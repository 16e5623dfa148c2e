/*
 * Stand-in for the maker's measurement SDK (qosiframework), which no registry serves: only the
 * members that the app calls, written from its callers.
 */
package qosiframework.TestModule.Model;

/** One measurement of a scenario. */
public enum QSActionType {
    latency, download, uploadEmbedded, uploadGenerated, streaming, youtube, web
}

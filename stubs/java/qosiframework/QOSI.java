/*
 * Stand-in for the maker's measurement SDK (qosiframework), which no registry serves: only the
 * members that the app calls, written from its callers.
 */
package qosiframework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import qosiframework.Database.room.Entities.QSCycle;
import qosiframework.SystemMetrics.QSSystemMetricsManager;
import qosiframework.TestModule.Model.Exceptions.QSGenericException;
import qosiframework.Webservices.APIServices.IApiCompletionHandler;
import qosiframework.Webservices.QSApiError;

/** Entry point of the SDK: sign-in and the history of finished test cycles. */
public class QOSI {
    private static final List<QSCycle> history = new ArrayList<>();

    /**
     * Hands the context to the system metrics manager, then signs in any non-empty login and
     * password: onSuccess gets a new session token, before this method returns. Otherwise onError
     * gets authenticationFailed.
     */
    public static void authenticate(Context context, String login, String password,
                                    IApiCompletionHandler<String> handler) throws QSGenericException {
        QSSystemMetricsManager.getInstance().init(context);
        if (login == null || login.isEmpty() || password == null || password.isEmpty()) {
            handler.onError(QSApiError.authenticationFailed, "empty login or password", null);
        } else {
            handler.onSuccess(UUID.randomUUID().toString());
        }
    }

    /** Number of test cycles kept in the history. */
    public static synchronized int getHistoryDatabaseSize() {
        return history.size();
    }

    /** Keeps a finished cycle in the history. */
    public static synchronized void addCycleToHistory(QSCycle cycle) {
        history.add(cycle);
    }
}

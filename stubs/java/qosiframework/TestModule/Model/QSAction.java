/*
 * Stand-in for the maker's measurement SDK (qosiframework), which no registry serves: only the
 * members that the app calls, written from its callers.
 */
package qosiframework.TestModule.Model;

import java.io.Serializable;

/** One step of a scenario: the measurement it runs. */
public class QSAction implements Serializable {
    private final QSActionType type;

    public QSAction(QSActionType type) {
        this.type = type;
    }

    public QSActionType getType() {
        return type;
    }
}

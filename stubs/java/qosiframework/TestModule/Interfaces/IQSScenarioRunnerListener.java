/*
 * Stand-in for the maker's measurement SDK (qosiframework), which no registry serves: only the
 * members that the app calls, written from its callers.
 */
package qosiframework.TestModule.Interfaces;

import qosiframework.Database.room.Entities.QSCycle;
import qosiframework.TestModule.Engine.QSScenarioRunner;
import qosiframework.TestModule.Model.QSAction;

/** Follows a running scenario; every call comes on the main thread. */
public interface IQSScenarioRunnerListener {
    void testDidStart(QSAction action, QSScenarioRunner qsScenarioRunner);

    void testDidEnd(QSAction action, QSScenarioRunner qsScenarioRunner);

    /** The scenario is over; lastCycle is the cycle that it filled. */
    void scenarioDidEnd(QSCycle lastCycle, QSScenarioRunner qsScenarioRunner);
}

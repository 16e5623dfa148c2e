/*
 * Being a ViewModel, the map outlives configuration changes of its owner. The MutableLiveData is
 * exposed as is, so any holder can both observe it and set it. It is null until someone sets a
 * value.
 */
package qosi.fr.usingqosiframework.splashscreen;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Map;

/**
 * Holds the test scenarios offered after sign-in, by name.
 */
public class ScenariosListViewModel extends ViewModel {
    private final MutableLiveData<Map<String, Object>> mScenarioMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<Map<String, Object>> getScenarioMutableLiveData() {
        return mScenarioMutableLiveData;
    }
}

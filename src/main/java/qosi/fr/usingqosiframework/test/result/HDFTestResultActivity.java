/*
 * Result screen that applies the current HDFTheme's main style before the base onCreate runs, so
 * views are inflated with it.
 */
package qosi.fr.usingqosiframework.test.result;

import android.os.Bundle;

import qosi.fr.usingqosiframework.HDFTheme;

public class HDFTestResultActivity extends TestResultActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(HDFTheme.getCurrent().getMainStyleTheme());
        super.onCreate(savedInstanceState);
    }
}

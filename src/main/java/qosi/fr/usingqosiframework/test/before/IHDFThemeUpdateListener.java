/*
 * Callback through which a listener receives the HDFTheme passed with an update.
 */
package qosi.fr.usingqosiframework.test.before;

import qosi.fr.usingqosiframework.HDFTheme;

public interface IHDFThemeUpdateListener {
    void onHDFThemeUpdate(HDFTheme theme);

}

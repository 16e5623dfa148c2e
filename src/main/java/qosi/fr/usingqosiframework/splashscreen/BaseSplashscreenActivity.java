/*
 * Reads launch options from the starting intent, stores them as preferences, and runs the startup
 * sequence. askAllPermissions runs metric setup, authentication and the optional timeout timer at
 * once when every permission is already held. Otherwise it requests the permissions with code 0,
 * and onRequestPermissionsResult runs the same steps after the user answers. A successful
 * authentication creates the scenario view model and stores the history database size. Subclasses
 * provide themeInitTimer and may override doAuthentication.
 */
package qosi.fr.usingqosiframework.splashscreen;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.data.helper.SystemMetricHelper;
import qosi.fr.usingqosiframework.util.PermissionUtil;

import qosiframework.QOSI;
import qosiframework.TestModule.Model.Exceptions.QSGenericException;
import qosiframework.Utils.MyUtils;
import qosiframework.Webservices.APIServices.IApiCompletionHandler;
import qosiframework.Webservices.QSApiError;

import timber.log.Timber;

public abstract class BaseSplashscreenActivity extends AppCompatActivity {
    protected ScenariosListViewModel scenariosListViewModel;
    protected boolean shouldBeConnectedToApp = false;

    protected boolean autolaunch = false;
    protected boolean autokill = false;
    protected String locationType = null;
    /**
     * Keeps -1 only when the activity has no intent; with an intent, a missing "autokill_delay"
     * extra gives 0.
     */
    protected long autokillDelay = -1;
    protected boolean logMode = false;
    protected String testType = "";

    protected CountDownTimer themeInitTimer;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When an extra is absent, each flag falls back to false and the delay to 0, while
        // location_type and test_type come back null.
        Intent i = getIntent();
        if(i != null){
            autolaunch = i.getBooleanExtra("autolaunch", false);
            autokill = i.getBooleanExtra("autokill", false);
            locationType = i.getStringExtra("location_type");
            autokillDelay = i.getLongExtra("autokill_delay", 0);
            logMode = i.getBooleanExtra("log_mode", false);
            testType = i.getStringExtra("test_type");

            MyUtils.savePreference(this,"autolaunch" ,this.autolaunch);
            MyUtils.savePreference(this,"autokill", this.autokill);
            MyUtils.savePreference(this,"log_mode", this.logMode);
            MyUtils.savePreference(this,"test_type", this.testType);
            // location_type is written only when present, so a value stored by an earlier launch
            // is kept when the extra is missing.
            if(locationType != null) {
                MyUtils.savePreference(this,"location_type", locationType);
            }
            if(logMode) {
                Log.d("autolaunch", String.valueOf(autolaunch));
                Log.d("autokill", String.valueOf(autokill));
                Log.d("autokill_delay", String.valueOf(autokillDelay));
                // In log mode the delay is also shown as a toast, besides being logged.
                Toast.makeText(this, String.valueOf(autokillDelay), Toast.LENGTH_SHORT).show();
                Log.d("location_type", String.valueOf(locationType));
                Log.d("test_type", String.valueOf(testType));
            }
        } else{
            /**
             * Se lancer l'application en mode standard
             */
            Log.d("QOSI5GMARK", "We are in standalone mode");
        }
    }

    protected void initScenarioViewModel(){
        // The null check makes sure the view model is fetched and observed only once, even though
        // doAuthentication can succeed several times through the different permission paths. The
        // observer has an empty body, but registering it still keeps the LiveData active while
        // this activity is started.
        if (scenariosListViewModel == null) {
            scenariosListViewModel = ViewModelProviders.of(this).get(ScenariosListViewModel.class);
            scenariosListViewModel.getScenarioMutableLiveData()
                    .observe(this, (map) -> {
                        // Scenarios are not used here
                    });
        }
    }

    protected void askAllPermissions(String[] permissions){
        // When every permission is granted, metrics are initialised before the location tracker is
        // built, in the same order used in the permission result handler. When any permission is
        // missing, nothing else runs here; the request result arrives in
        // onRequestPermissionsResult under code 0.
        if(PermissionUtil.checkMultiplePermissions(this,permissions)){
            SystemMetricHelper.init(getApplicationContext());
            doAuthentication();
            SystemMetricHelper.buildLocationTracker();
            if(themeInitTimer != null){
                themeInitTimer.start();
            }
        }else{
            // Demander les permissions.
            ActivityCompat.requestPermissions(this, permissions, 0);
        }
    }
    protected void doAuthentication(){
        try {
            String login ="YOUR_LOGIN";
            String passwd ="YOUR_PASSWORD";
            // The result comes back asynchronously through the handler. On success the scenario
            // view model is created and the history size is saved; on error a toast reports that
            // the server is unreachable. QSGenericException is thrown synchronously by the call
            // itself and leads to the same toast.
            QOSI.authenticate(getApplicationContext(), login, passwd, new IApiCompletionHandler<String>() {
                @Override
                public void onSuccess(String s) {
                    Timber.d("authentication successful ! ");

                    initScenarioViewModel();

                    saveHistoryDatabaseSize();
                }
                @Override
                public void onError(QSApiError e, String m, Object c) {
                    Timber.d("authentication error :" + e.name() + " => " + m);
                    Toast.makeText(getApplicationContext(), R.string.error_server_unreachable, Toast.LENGTH_LONG).show();

                }
            });
        } catch (IncompatibleClassChangeError e) {
            e.printStackTrace();
            Timber.d("Authentication failed: "+e.getMessage());
        } catch (QSGenericException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.error_server_unreachable, Toast.LENGTH_LONG).show();
        }
    }
    protected void saveHistoryDatabaseSize(){
        // Stored under "history_db_size" with the value QOSI reports at the time of the successful
        // login.
        MyUtils.savePreference(this,"history_db_size" ,QOSI.getHistoryDatabaseSize());
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // Code 0 is the batch request from askAllPermissions. Codes 2, 3 and 4 are
        // single-permission requests, so only grantResults[0] is read for them.
        switch (requestCode) {
            case 0: {
                // permissions and grantResults are parallel arrays indexed by i. Any permission
                // other than the two listed cases passes through without action.
                for (int i = 0; i<permissions.length;i++) {
                    String permission = permissions[i];
                    switch (permission) {
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                // Permission accordée
                                SystemMetricHelper.init(getApplicationContext());
                                SystemMetricHelper.buildLocationTracker();
                            } else {
                                // Permission refusée
                            }
                            break;

                        case Manifest.permission.READ_PHONE_STATE:
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                SystemMetricHelper.init(getApplicationContext());
                                // Permission accordée
                            } else {
                                // The app name is formatted into the message. The OK button has a
                                // null listener, so it only dismisses the dialog.
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("Permission indispensable");
                                builder.setMessage(getString(R.string.message_permission_phone_denied,
                                        getString(R.string.app_name)));
                                builder.setPositiveButton(android.R.string.ok, null);
                                builder.show();
                            }
                            break;
                    }
                }
                // Authentication runs once after the loop, whatever was granted. themeInitTimer
                // starts here too, so that the splash still ends when no location comes.
                doAuthentication();
                // themeInitTimer is only assigned by subclasses; when it is left null, no timeout
                // runs.
                if(themeInitTimer != null){
                    themeInitTimer.start();
                }
                break;
            }
            case 2:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission accordée
                    Timber.d( "coarse location permission granted");
                    SystemMetricHelper.init(getApplicationContext());
                    SystemMetricHelper.buildLocationTracker();
                } else {
                    // Permission refusée
                    Timber.d("coarse location permission NOT granted");
                }
                break;
            case 3:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("read phone state permission granted");
                    SystemMetricHelper.init(getApplicationContext());
                    // Permission accordée
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Permission indispensable");
                    builder.setMessage(getString(R.string.message_permission_phone_denied,
                            getString(R.string.app_name)));
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.show();
                    Timber.d("read phone state permission NOT granted");
                }
                break;
            case 4:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("write external storage permission granted");
                    // Permission accordée
                } else {
                    Timber.d("storage permission NOT granted");
                }
                // Authentication runs whether or not storage was granted.
                doAuthentication();
                break;
        }
    }
}

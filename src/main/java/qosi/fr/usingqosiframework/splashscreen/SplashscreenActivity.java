/*
 * Splash screen that sets the region department for HDFTheme and then opens the home screen. A
 * 10-second timer and the first Location sent by QSSystemMetricsManager race against each other. A
 * location cancels the timer, is geocoded, and sets the department to its postal code, or to
 * "00000" on failure. If the timer fires first, it sets "00000" and navigates. The timer is
 * started by the base class once the permissions are settled.
 */
package qosi.fr.usingqosiframework.splashscreen;

import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;

import butterknife.ButterKnife;

import java.util.Observable;
import java.util.Observer;

import qosi.fr.usingqosiframework.HDFTheme;
import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.home.Navigator;
import qosi.fr.usingqosiframework.util.PermissionUtil;
import qosi.fr.usingqosiframework.util.UiUtil;

import qosiframework.QOSI;
import qosiframework.SystemMetrics.QSSystemMetricsManager;
import qosiframework.TestModule.Interfaces.ICompletionHandler;
import qosiframework.TestModule.Model.Exceptions.QSGenericException;
import qosiframework.TestModule.Model.Exceptions.QSTestError;
import qosiframework.TestModule.Model.QSLocationPlace;
import qosiframework.Webservices.APIServices.IApiCompletionHandler;
import qosiframework.Webservices.QSApiError;

import timber.log.Timber;

public class SplashscreenActivity extends BaseSplashscreenActivity implements Observer {
	/**
	 * Cleared when the timer finishes, so a location arriving after the timeout no longer triggers
	 * navigation.
	 */
	private boolean observerIsRunning =true;
	private HDFTheme hdfTheme;
	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hdfTheme = HDFTheme.getCurrent();

		UiUtil.hideActionBar(this);
		setContentView(R.layout.activity_splashscreen);
		ButterKnife.bind(this);
		// Timber's tag applies only to the next log call.
		Timber.tag("BaseSplashActivity");
		// The timer lasts 10000 ms with 1000 ms ticks; onTick does nothing, so only onFinish
		// matters.
		themeInitTimer =  new CountDownTimer(10000, 1000) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				observerIsRunning = false;
				// No location: the regional default, which also gives the statistics pages their URLs.
				hdfTheme.setCurrentDepartment("00000");
				startSplashToHome();
			}
		};
		askAllPermissions(PermissionUtil.mHautsDeFrancePermissions);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The observer is registered in onStart and removed in onStop, so location updates reach
		// it only while the activity is started.
		QSSystemMetricsManager.getInstance().addObserver(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		QSSystemMetricsManager.getInstance().deleteObserver(this);
	}

	@Override
	public void update(Observable observable, Object o) {
		if((o instanceof Location) && observerIsRunning){
			// Cancelling the timer first stops onFinish from also navigating and overwriting the
			// department.
			themeInitTimer.cancel();
			try {
				QSSystemMetricsManager.getInstance().geocode((Location) o, new ICompletionHandler<QSLocationPlace>() {
					@Override
					public void onSuccess(QSLocationPlace qsLocationPlace) {
						hdfTheme.setCurrentDepartment(qsLocationPlace.getPostalCode());
					}

					@Override
					public void onError(QSTestError qsTestError, String s, Object o) {
						// Same fallback as on timeout when geocoding fails.
						hdfTheme.setCurrentDepartment("00000");
					}
				});
			} catch (QSGenericException e) {
				hdfTheme.setCurrentDepartment("00000");
			}
			// Runs as soon as geocode returns; it does not wait inside the callbacks.
			startSplashToHome();
		}
	}
	private void startSplashToHome() {
		Navigator.startSplashToHome(this);
	}

	@Override
	protected void doAuthentication(){
		try {
			String login ="YOUR_LOGIN";
			String passwd ="YOUR_PASSWORD";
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

				}
			});
		} catch (QSGenericException e) {
			e.printStackTrace();
		}
	}
}

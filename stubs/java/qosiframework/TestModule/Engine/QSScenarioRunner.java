/*
 * Stand-in for the maker's measurement SDK (qosiframework), which no registry serves: a plain
 * measurement engine timing HTTP requests to the measurement server set in the preferences.
 */
package qosiframework.TestModule.Engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import qosiframework.Database.room.Entities.QSCycle;
import qosiframework.QOSI;
import qosiframework.SystemMetrics.QSSystemMetricsManager;
import qosiframework.TestModule.Interfaces.IQSScenarioRunnerListener;
import qosiframework.TestModule.Model.LocationType;
import qosiframework.TestModule.Model.QSAction;
import qosiframework.TestModule.Model.QSActionType;

/**
 * Runs a list of actions on a background thread once per start, and reports to its listener on
 * the main thread. Each run fills a QSCycle that is kept in the history.
 */
public class QSScenarioRunner {
    /** Preference holding the measurement server's base URL, e.g. "http://127.0.0.1:8080". */
    public static final String PREF_SERVER_URL = "qosi_server_url";
    private static final int DOWNLOAD_BYTES = 2000000;
    private static final int UPLOAD_BYTES = 1000000;
    private static final int TIMEOUT_MS = 10000;

    private final Context mContext;
    private final String mTestType;
    private final List<QSAction> mActions;
    private final LocationType mLocationType;
    private final IQSScenarioRunnerListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mBaseUrl;
    /** Bytes sent and received since the last start. */
    private long mTrafficBytes;
    private volatile boolean mStopped;
    private Thread mThread;

    public QSScenarioRunner(Context context, String testType, List<QSAction> actions,
                            LocationType locationType, IQSScenarioRunnerListener listener) {
        mContext = context.getApplicationContext();
        mTestType = testType;
        mActions = actions;
        mLocationType = locationType;
        mListener = listener;
    }

    public void start() {
        mTrafficBytes = 0;
        mBaseUrl = PreferenceManager.getDefaultSharedPreferences(mContext).getString(PREF_SERVER_URL, "");
        mThread = new Thread(this::run, "QSScenarioRunner");
        mThread.start();
    }

    /** Stops after the current request; the listener hears nothing more. */
    public void stop() {
        mStopped = true;
        if (mThread != null) mThread.interrupt();
    }

    /** Bytes that the last start sent and received, headers left out. */
    public long getTrafficBytes() {
        return mTrafficBytes;
    }

    private void run() {
        QSCycle cycle = runCycle();
        post(() -> mListener.scenarioDidEnd(cycle, this));
    }

    private QSCycle runCycle() {
        QSCycle cycle = new QSCycle();
        for (QSAction action : mActions) {
            post(() -> mListener.testDidStart(action, this));
            measure(action, cycle);
            post(() -> mListener.testDidEnd(action, this));
        }
        QSSystemMetricsManager metrics = QSSystemMetricsManager.getInstance();
        cycle.setTestType(mTestType);
        cycle.setLocationType(mLocationType);
        cycle.setNetworkFamily(metrics.getNetworkFamily());
        cycle.setOperatorName(metrics.getOperatorName());
        cycle.setCity(metrics.getLastCity());
        cycle.setDate(System.currentTimeMillis());
        cycle.setScore(score(cycle));
        if (!mStopped) QOSI.addCycleToHistory(cycle);
        return cycle;
    }

    /** Measures one action into the cycle; a failed request leaves its value null. */
    private void measure(QSAction action, QSCycle cycle) {
        try {
            switch (action.getType()) {
                case latency:
                    cycle.setLatency(timeOf("/ping", 0) / 1000000);
                    break;
                case download:
                    cycle.setDownloadBitrate(DOWNLOAD_BYTES * 8e6 / timeOf("/download?bytes=" + DOWNLOAD_BYTES, 0));
                    break;
                case uploadEmbedded:
                case uploadGenerated:
                    cycle.setUploadBitrate(UPLOAD_BYTES * 8e6 / timeOf("/upload", UPLOAD_BYTES));
                    break;
                case web:
                    cycle.setWebDelay(timeOf("/web", 0) / 1000000);
                    break;
                case streaming:
                case youtube:
                    cycle.setStreamingHLS(action.getType() == QSActionType.streaming);
                    cycle.setVideoDelay(timeOf("/video", 0) / 1000000);
                    break;
            }
        } catch (IOException e) {
            // the value stays null
        }
    }

    /**
     * Sends one request (with a body of uploadBytes generated bytes when above 0), reads the whole
     * answer and returns the nanoseconds it took.
     */
    private long timeOf(String path, int uploadBytes) throws IOException {
        byte[] buffer = new byte[8192];
        long start = System.nanoTime();
        HttpURLConnection connection = (HttpURLConnection) new URL(mBaseUrl + path).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            if (uploadBytes > 0) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(uploadBytes);
                try (OutputStream out = connection.getOutputStream()) {
                    for (int left = uploadBytes; left > 0; left -= buffer.length) {
                        out.write(buffer, 0, Math.min(left, buffer.length));
                    }
                }
                mTrafficBytes += uploadBytes;
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                for (int n; (n = in.read(buffer)) > 0; ) mTrafficBytes += n;
            }
        } finally {
            connection.disconnect();
        }
        return Math.max(1, System.nanoTime() - start);
    }

    /**
     * 0 to 1000: the mean, over the measured values, of each one's share of a reference (30 Mbit/s
     * down, 10 Mbit/s up, 50 ms latency, 1 s page, 2 s video), each share capped at 1; null when
     * nothing was measured.
     */
    private static Integer score(QSCycle c) {
        double[] shares = {
                c.getDownloadBitrate() == null ? -1 : c.getDownloadBitrate() / 30000d,
                c.getUploadBitrate() == null ? -1 : c.getUploadBitrate() / 10000d,
                c.getLatency() == null ? -1 : 50d / Math.max(1, c.getLatency()),
                c.getWebDelay() == null ? -1 : 1000d / Math.max(1, c.getWebDelay()),
                c.getVideoDelay() == null ? -1 : 2000d / Math.max(1, c.getVideoDelay())};
        double sum = 0;
        int n = 0;
        for (double share : shares) {
            if (share >= 0) {
                sum += Math.min(1, share);
                n++;
            }
        }
        return n == 0 ? null : (int) Math.round(1000 * sum / n);
    }

    private void post(Runnable callback) {
        mMainHandler.post(() -> {
            if (!mStopped) callback.run();
        });
    }
}

/*
 * Stand-in for the maker's UI library (qosi.fr.qosiui), which no registry serves: its results view
 * model, with only the members that the app calls, computed from the cycle.
 */
package qosi.fr.qosiui.ViewModel;

import androidx.lifecycle.MutableLiveData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import qosi.fr.qosiui.R;

import qosiframework.Database.room.Entities.QSCycle;
import qosiframework.TestModule.Model.LocationType;
import qosiframework.TestModule.Model.QSNetworkFamily;

/**
 * Display values of one finished cycle. A value string is "-" with an empty unit when the cycle
 * has no such value. Bitrates are in kbit/s, shown in Mb/s from 1000 kbit/s; delays are in ms,
 * shown in s from 1000 ms.
 */
public class QSResultsViewModel {
    /** Top of the score scale. */
    private static final float MAX_SCORE = 1000f;

    private final QSCycle mCycle;

    public QSResultsViewModel(QSCycle cycle) {
        mCycle = cycle;
    }

    public String getLatencyDelayString() { return delay(mCycle.getLatency(), true); }
    public String getLatencyUnitString() { return delay(mCycle.getLatency(), false); }
    public String getDlBitrateString() { return bitrate(mCycle.getDownloadBitrate(), true); }
    public String getDlUnitString() { return bitrate(mCycle.getDownloadBitrate(), false); }
    public String getUlBitrateString() { return bitrate(mCycle.getUploadBitrate(), true); }
    public String getUlUnitString() { return bitrate(mCycle.getUploadBitrate(), false); }
    public String getWebDelayString() { return delay(mCycle.getWebDelay(), true); }
    public String getWebUnitString() { return delay(mCycle.getWebDelay(), false); }
    public String getYoutubeDelayString() { return delay(mCycle.getVideoDelay(), true); }
    public String getYoutubeUnitString() { return delay(mCycle.getVideoDelay(), false); }

    /** The score, whose value is null when the cycle has none. */
    public MutableLiveData<Integer> getScore() {
        return new MutableLiveData<>(mCycle.getScore());
    }

    public float getEstimatedMaxScoreValue() {
        return MAX_SCORE;
    }

    /** The download bitrate in kbit/s, or null when the cycle has none. */
    public MutableLiveData<Float> getDlBitrate() {
        return mCycle.getDownloadBitrate() == null ? null : new MutableLiveData<>(mCycle.getDownloadBitrate().floatValue());
    }

    /** The upload bitrate in kbit/s, or null when the cycle has none. */
    public MutableLiveData<Float> getUlBitrate() {
        return mCycle.getUploadBitrate() == null ? null : new MutableLiveData<>(mCycle.getUploadBitrate().floatValue());
    }

    /** The highest download bitrate, in kbit/s, that the cycle's network family can give. */
    public MutableLiveData<Float> getEstimatedMaxDlBitrate() {
        return new MutableLiveData<>(estimatedMax(mCycle.getNetworkFamily())[0]);
    }

    /** The highest upload bitrate, in kbit/s, that the cycle's network family can give. */
    public MutableLiveData<Float> getEstimatedMaxUlBitrate() {
        return new MutableLiveData<>(estimatedMax(mCycle.getNetworkFamily())[1]);
    }

    public int getTechnoImage() {
        return mCycle.getNetworkFamily() == QSNetworkFamily.wifiFamily ? R.drawable.qsui_techno_wifi : R.drawable.qsui_techno_cellular;
    }

    public String getOperatorName() { return mCycle.getOperatorName(); }
    public LocationType getLocationType() { return mCycle.getLocationType(); }
    public String getCity() { return mCycle.getCity(); }

    public String getCycleDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(new Date(mCycle.getDate()));
    }

    public String getCycleTime() {
        return new SimpleDateFormat("HH:mm", Locale.FRANCE).format(new Date(mCycle.getDate()));
    }

    public boolean isFullTest() { return "extra_full_test".equals(mCycle.getTestType()); }
    public boolean isStreamingHLS() { return mCycle.isStreamingHLS(); }

    /** {download, upload} maxima in kbit/s. */
    private static float[] estimatedMax(QSNetworkFamily family) {
        switch (family) {
            case _2GFamily: return new float[]{236f, 118f};
            case _3GFamily: return new float[]{42000f, 5760f};
            case _4GFamily: return new float[]{150000f, 50000f};
            default: return new float[]{100000f, 50000f};
        }
    }

    private static String bitrate(Double kbps, boolean number) {
        if (kbps == null) return number ? "-" : "";
        if (kbps >= 1000) return number ? String.format(Locale.FRANCE, "%.1f", kbps / 1000) : "Mb/s";
        return number ? String.format(Locale.FRANCE, "%.0f", kbps) : "kb/s";
    }

    private static String delay(Long ms, boolean number) {
        if (ms == null) return number ? "-" : "";
        if (ms >= 1000) return number ? String.format(Locale.FRANCE, "%.1f", ms / 1000f) : "s";
        return number ? String.valueOf(ms) : "ms";
    }
}

/*
 * Stand-in for the maker's measurement SDK (qosiframework), which no registry serves: only the
 * members that the app calls, written from its callers.
 */
package qosiframework.Database.room.Entities;

import java.io.Serializable;

import qosiframework.TestModule.Model.LocationType;
import qosiframework.TestModule.Model.QSNetworkFamily;

/**
 * One finished test cycle. A measured value stays null when its action failed or was not part of
 * the scenario. Bitrates are in kbit/s, delays in milliseconds.
 */
public class QSCycle implements Serializable {
    private String testType;
    private LocationType locationType = LocationType.unspecified;
    private Long latency;
    private Double downloadBitrate;
    private Double uploadBitrate;
    private Long webDelay;
    private Long videoDelay;
    private boolean streamingHLS;
    private Integer score;
    private QSNetworkFamily networkFamily = QSNetworkFamily.unknownFamily;
    private String operatorName;
    private String city;
    private long date;

    /** "extra_full_test" or "extra_speed_test". */
    public String getTestType() { return testType; }
    public void setTestType(String testType) { this.testType = testType; }
    public LocationType getLocationType() { return locationType; }
    public void setLocationType(LocationType locationType) { this.locationType = locationType; }
    public Long getLatency() { return latency; }
    public void setLatency(Long latency) { this.latency = latency; }
    public Double getDownloadBitrate() { return downloadBitrate; }
    public void setDownloadBitrate(Double downloadBitrate) { this.downloadBitrate = downloadBitrate; }
    public Double getUploadBitrate() { return uploadBitrate; }
    public void setUploadBitrate(Double uploadBitrate) { this.uploadBitrate = uploadBitrate; }
    public Long getWebDelay() { return webDelay; }
    public void setWebDelay(Long webDelay) { this.webDelay = webDelay; }
    public Long getVideoDelay() { return videoDelay; }
    public void setVideoDelay(Long videoDelay) { this.videoDelay = videoDelay; }
    /** True when the video action was the HLS streaming one, false for youtube. */
    public boolean isStreamingHLS() { return streamingHLS; }
    public void setStreamingHLS(boolean streamingHLS) { this.streamingHLS = streamingHLS; }
    public Integer getScore() { return score; }
    public void setScore(Integer score) { this.score = score; }
    public QSNetworkFamily getNetworkFamily() { return networkFamily; }
    public void setNetworkFamily(QSNetworkFamily networkFamily) { this.networkFamily = networkFamily; }
    public String getOperatorName() { return operatorName; }
    public void setOperatorName(String operatorName) { this.operatorName = operatorName; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    /** Epoch milliseconds of the cycle's end. */
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
}

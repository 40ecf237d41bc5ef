// Stand-in for the timerulers library's RecordDataExistTimeSegment (library not served here).
package timerulers.yongxiang.com.timerulerslib.views;

/** A stretch of time, in milliseconds, for which a recording exists. */
public class RecordDataExistTimeSegment {
    private final long startTimeInMillisecond;
    private final long endTimeInMillisecond;

    public RecordDataExistTimeSegment(long startTimeInMillisecond, long endTimeInMillisecond) {
        this.startTimeInMillisecond = startTimeInMillisecond;
        this.endTimeInMillisecond = endTimeInMillisecond;
    }

    public long getStartTimeInMillisecond() {
        return startTimeInMillisecond;
    }

    public long getEndTimeInMillisecond() {
        return endTimeInMillisecond;
    }

    boolean contains(long time) {
        return time >= startTimeInMillisecond && time <= endTimeInMillisecond;
    }
}

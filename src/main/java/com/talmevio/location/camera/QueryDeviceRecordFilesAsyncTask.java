/*
 * Runs a device-side record search through EZOpenSDK off the main thread, then hands either the
 * file list or the SDK's error to a caller-supplied callback. doInBackground stores any error in a
 * field that onPostExecute reads afterwards to choose the callback.
 */
package com.talmevio.location.camera;

import android.os.AsyncTask;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Searches one camera's device-side recordings of a whole day (00:00:00 to 23:59:59) in the
 * background and reports the result on the main thread.
 */
public class QueryDeviceRecordFilesAsyncTask extends AsyncTask<Void, Void, List<EZDeviceRecordFile>> {

    private final String deviceSerial;
    private final int cameraNo;
    private final Date queryDate;
    private final QueryPlayBackListTaskCallback callback;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask orders these calls, so the
     * value set on the worker thread is seen on the main thread.
     */
    private ErrorInfo errorInfo;

    public QueryDeviceRecordFilesAsyncTask(String deviceSerial, int cameraNo, Date queryDate,
                                           QueryPlayBackListTaskCallback callback) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
        this.queryDate = queryDate;
        this.callback = callback;
    }

    @Override
    protected List<EZDeviceRecordFile> doInBackground(Void... voids) {
        Calendar start = Calendar.getInstance();
        start.setTime(queryDate);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // end is cloned from start so it keeps the same date and the zeroed milliseconds; a query
        // time of 14:30 gives 00:00:00.000 to 23:59:59.000.
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        try {
            return EZOpenSDK.getInstance().searchRecordFileFromDevice(deviceSerial, cameraNo, start, end);
        } catch (BaseException e) {
            errorInfo = e.getObject();
            // A null result marks failure; onPostExecute goes by errorInfo, not by the null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<EZDeviceRecordFile> result) {
        // With no callback the result is dropped.
        if (callback == null) return;
        if (errorInfo != null) {
            callback.onError(errorInfo);
        } else {
            callback.onSuccess(result);
        }
    }

    public interface QueryPlayBackListTaskCallback {
        void onSuccess(List<EZDeviceRecordFile> list);

        void onError(ErrorInfo errorInfo);
    }
}

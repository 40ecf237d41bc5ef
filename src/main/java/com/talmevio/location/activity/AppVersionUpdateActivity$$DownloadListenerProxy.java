/*
 * Forwards Aria download task events to an AppVersionUpdateActivity. setListener casts and stores
 * the target; the start, running, complete and fail callbacks then each call the matching activity
 * method, and the fail exception is not passed on.
 */
package com.talmevio.location.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class AppVersionUpdateActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private AppVersionUpdateActivity obj;

    @Override public void onTaskStart(DownloadTask task) {
        obj.taskStart(task);
    }

    @Override public void onTaskComplete(DownloadTask task) {
        obj.taskComplete(task);
    }

    @Override public void onTaskRunning(DownloadTask task) {
        obj.running(task);
    }

    @Override public void onTaskFail(DownloadTask task, Exception e) {
        obj.taskFail(task);
    }

    /**
     * Must run before any task callback, since obj stays null until then; any object that is not
     * an AppVersionUpdateActivity makes the cast throw.
     */
    @Override public void setListener(Object obj) {
        this.obj = (com.talmevio.location.activity.AppVersionUpdateActivity)obj;
    }
}

/*
 * Keeps a queue of users whose weight history still has to be downloaded and runs at most one
 * HistoryDownloader at a time. setAutoClaimUsers adds users who are not yet queued and not yet
 * marked finished. It starts the head of the queue only when a current task exists and has
 * completed, so a first startDownload call is needed before anything runs. Each task's finish
 * listener removes its user from the queue and starts the next one, so the queue drains head
 * first.
 */
package app.weight.sync;

import android.util.Log;

import com.drarebex.weight.model.SWeightDownloadDataStateCfg;
import com.drarebex.weight.model.SWeightUser;

import java.util.ArrayList;
import java.util.List;

import app.weight.UploadCallback;

public class AutoDownloadManager {
    /**
     * Queue order is download order. contains() relies on SWeightUser equality, while
     * removeAutoUser matches by user id.
     */
    private List<SWeightUser> pendingUsers = new ArrayList<>();
    private HistoryDownloader currentTask;

    private void removeAutoUser(String userId) {
        logDebug("deleteAutoUser:" + userId);
        // Looping over a copy lets the live list be changed without a
        // ConcurrentModificationException. Only the first entry with a matching id is removed.
        for (SWeightUser user : new ArrayList<>(pendingUsers)) {
            if (user.getUserId().equals(userId)) {
                pendingUsers.remove(user);
                break;
            }
        }
        logDebug("deleteAutoUser:" + pendingUsers);
    }

    private void downloadNextHistory() {
        logDebug("downloadNextHistoryData:" + pendingUsers.isEmpty());
        if (!pendingUsers.isEmpty()) {
            // The head stays queued until its finish listener removes it, so calling this again
            // restarts the same user.
            SWeightUser user = (SWeightUser) pendingUsers.get(0);
            logDebug("downloadNextHistoryData:" + user);
            // Queued downloads pass isPrimaryUser as needUpload and have no callback.
            startDownload(user.getUserId(), user.isPrimaryUser(), null);
        }
    }

    private void logDebug(String message) {
        Log.e("SWeightDataPageManager", message);
    }

    public void setAutoClaimUsers(List users) {
        logDebug("setAutoClaimUsers:" + users);
        for (SWeightUser user : (List<SWeightUser>) users) {
            if (!pendingUsers.contains(user)) {
                if (!SWeightDownloadDataStateCfg.isDownloadFinishWeightData(user.getUserId())) {
                    pendingUsers.add(user);
                }
            }
        }
        logDebug("setAutoClaimUsers, this:" + pendingUsers);
        if (currentTask != null && currentTask.isCompleted()) {
            downloadNextHistory();
        }
    }

    public void startDownload(String userId, boolean needUpload, UploadCallback callback) {
        // The listener captures userId, so it always removes the user this task was started for.
        HistoryDownloader.DownloadFinishListener finishListener = new HistoryDownloader.DownloadFinishListener() {
            @Override
            public void onFinish() {
                logDebug("------onDownloadFinish");
                removeAutoUser(userId);
                downloadNextHistory();
            }
        };
        if (currentTask == null) {
            currentTask = new HistoryDownloader(userId, needUpload, callback, finishListener);
            currentTask.startFetch();
        } else if (currentTask.isCompleted()) {
            currentTask = new HistoryDownloader(userId, needUpload, callback, finishListener);
            currentTask.startFetch();
        } else if (currentTask.isForUser(userId)) {
            currentTask.resetCallback(callback);
        } else {
            // cancel only sets a flag, so the old request still finishes. The cancel paths in
            // HistoryDownloader do not call the finish listener.
            currentTask.cancel();
            currentTask = new HistoryDownloader(userId, needUpload, callback, finishListener);
            currentTask.startFetch();
        }
    }

    public void cancelDownload(String userId) {
        if (currentTask != null && currentTask.isForUser(userId)) {
            currentTask.cancel();
        }
        // The user is dequeued even when no task for them is running.
        removeAutoUser(userId);
    }
}

/*
 * Applies each reported byte count to one track and persists it through the worker. If the
 * worker's networkStatus flag, set by DownloadFlagSetter, is true, the track is first marked
 * InProgress. The count is then capped at the track's total, reaching the total marks it
 * Completed, and every call asks the worker to save the held local data's tracks and notify.
 */
package com.lanlania.garlador.mobile.appdownload.downloadWorker;

import com.garlador.model.media.local.DownloadLocalDataModel;
import com.garlador.model.media.local.DownloadStatusType;
import com.garlador.model.media.local.DownloadTrackDataModel;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import kotlin.Unit;

public final class DownloadProgressUpdater implements Function1<Long, Unit> {
    public final DownloadWorker worker;
    public final DownloadTrackDataModel track;
    public final DownloadLocalDataModel localData;

    public DownloadProgressUpdater(DownloadWorker downloadWorker, DownloadTrackDataModel downloadTrackDataModel, DownloadLocalDataModel downloadLocalDataModel) {
        this.worker = downloadWorker;
        this.track = downloadTrackDataModel;
        this.localData = downloadLocalDataModel;
    }

    @Override
    public final Unit invoke(Long obj) {
        Unit unit = Unit.INSTANCE;
        long downloadedBytes = obj.longValue();
        DownloadWorker downloadWorker = this.worker;
        DownloadTrackDataModel downloadTrackDataModel = this.track;
        if (downloadWorker.networkStatus) {
            downloadTrackDataModel.setStatus(DownloadStatusType.InProgress);

            downloadWorker.launchMarkInProgress();
            // Clearing the flag stops later calls from re-marking InProgress until it is set true
            // again.
            downloadWorker.networkStatus = false;
        }
        downloadTrackDataModel.setDownloadedBytes(downloadedBytes);
        // Example: with a total of 1000 and a report of 1200 the stored value is 1000, which
        // equals the total and sets Completed.
        downloadTrackDataModel.setDownloadedBytes(RangesKt.coerceAtMost(downloadTrackDataModel.getDownloadedBytes(), downloadTrackDataModel.getTotalBytes()));
        if (downloadTrackDataModel.getDownloadedBytes() == downloadTrackDataModel.getTotalBytes()) {
            downloadTrackDataModel.setStatus(DownloadStatusType.Completed);
        }
        downloadWorker.launchSaveTracksAndNotify(this.localData);
        return unit;
    }
}

/*
 * Stores the received boolean in the shared DownloadWorker's networkStatus flag, then has the
 * worker send a notification at once.
 */
package com.lanlania.garlador.mobile.appdownload.downloadWorker;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DownloadFlagSetter implements Function1<Boolean, Unit> {
    public final DownloadWorker worker;

    public DownloadFlagSetter(DownloadWorker downloadWorker) {
        this.worker = downloadWorker;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        Unit unit = Unit.INSTANCE;
        boolean flag = obj.booleanValue();
        DownloadWorker downloadWorker = this.worker;
        // DownloadProgressUpdater reads and clears this flag, so true makes its next progress call
        // mark the track InProgress.
        downloadWorker.networkStatus = flag;
        downloadWorker.launchNotifyNow();
        return unit;
    }
}

package com.lanlania.garlador.mobile.appdownload.downloadWorker;

import functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.S_2;
import kotlinx.coroutines.BuildersKt;

public final class DownloadFlagSetter implements Function1 {
    public final DownloadWorker worker;

    public DownloadFlagSetter(DownloadWorker downloadWorker) {
        this.worker = downloadWorker;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean flag = ((Boolean) obj).booleanValue();
        DownloadWorker downloadWorker = this.worker;
        // Stored before the coroutine launches; DownloadProgressUpdater reads and clears this flag
        // on the next progress callback.
        downloadWorker.networkStatus = flag;
        BuildersKt.c(S_2.b, new DownloadWorker$downloadTrack$3$1(downloadWorker, null));
        return unit;
    }
}

/*
 * Supplies a default value chosen by kind each time invoke runs: Unit for kind 0 and any unknown
 * kind, a new SizedContainer(8) for kinds 1 and 3, a new DebounceRequest(0) for kinds 2 and 4, and
 * for kind 5 the ListHolder built from K_2.Q().
 */
package com.lanlania.garlador.mobile.appdownload.downloadWorker;

import com.lanlania.garlador.utils.helper.DebounceRequest;

import containers.SizedContainer;

import functions.Callback0;

import lists.ListHolder;

import kotlin.collections.K_2;
import kotlin.Unit;

public final class DownloadWorkerDefaults implements Callback0 {
    // Selects which default value invoke() supplies.
    public final int kind;

    public DownloadWorkerDefaults(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return new SizedContainer(8);
            case 2:
                return new DebounceRequest(0);
            case 3:
                return new SizedContainer(8);
            case 4:
                return new DebounceRequest(0);
            case 5:
                return ListHolder.Companion.of(K_2.Q());
            default:
                return Unit.INSTANCE;
        }
    }
}

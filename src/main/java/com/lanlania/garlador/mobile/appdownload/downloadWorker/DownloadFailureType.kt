/*
 * Lists failure kinds; each constant's value string is the same as its name.
 */
package com.lanlania.garlador.mobile.appdownload.downloadWorker

enum class DownloadFailureType(val value:String) {
        NullMediaId("NullMediaId"),
        EmptyDataModel("EmptyDataModel"),
        Unknown("Unknown"),
        LinkExpired("LinkExpired");

}

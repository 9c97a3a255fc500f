/*
 * Moves a title, URL and start page through a Parcel, written and read in the same field order.
 */
package com.lanlania.garlador.mobile.webview

import android.os.Parcel
import android.os.Parcelable

data class WebViewRequestLoginModel(val title: String = "", val url: String = "", val startPage: StartPage = StartPage.Home) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        // Stored by name, so valueOf must find the same constant when reading.
        parcel.writeString(startPage.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebViewRequestLoginModel> {
        override fun createFromParcel(parcel: Parcel): WebViewRequestLoginModel {
            // Reads in write order; a null string or unknown page name throws.
            return WebViewRequestLoginModel(
                parcel.readString()!!,
                parcel.readString()!!,
                StartPage.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<WebViewRequestLoginModel?> {
            return arrayOfNulls(size)
        }
    }
}

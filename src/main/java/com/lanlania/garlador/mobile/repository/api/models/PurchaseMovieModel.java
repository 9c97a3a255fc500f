/*
 * Wraps one media product code, given to the constructor and replaceable through its setter.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class PurchaseMovieModel {

    private String MediaProductCode;

    /**
     * The code is not checked, so a null value is stored as given.
     */
    public PurchaseMovieModel(String mediaProductCode) {
        MediaProductCode = mediaProductCode;
    }

    public String getMediaProductCode() {
        return MediaProductCode;
    }

    public void setMediaProductCode(String mediaProductCode) {
        MediaProductCode = mediaProductCode;
    }
}

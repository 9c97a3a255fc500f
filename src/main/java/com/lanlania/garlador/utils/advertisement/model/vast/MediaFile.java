package com.lanlania.garlador.utils.advertisement.model.vast;

/** A MediaFile element of a linear creative: its MIME type and address. */
public class MediaFile {
    private String type;
    private String url;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}

package com.lanlania.garlador.utils.advertisement.model.vast;

import java.util.ArrayList;
import java.util.List;

/** A parsed VAST document: its version and its ads, in document order. */
public class VastData {
    private String version;
    private final List<VastAd> pages = new ArrayList<>();

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public List<VastAd> getPages() { return pages; }
}

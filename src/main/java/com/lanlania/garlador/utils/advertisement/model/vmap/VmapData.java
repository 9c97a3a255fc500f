package com.lanlania.garlador.utils.advertisement.model.vmap;

import java.util.ArrayList;
import java.util.List;

/** A parsed VMAP document: its version and its ad breaks, in document order. */
public class VmapData {
    private String version;
    private List<AdBreak> adBreaks = new ArrayList<>();

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public List<AdBreak> getAdBreaks() { return adBreaks; }
    public void setAdBreaks(List<AdBreak> adBreaks) { this.adBreaks = new ArrayList<>(adBreaks); }
}

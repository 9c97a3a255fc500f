package com.lanlania.garlador.utils.advertisement.model.vmap;

import com.lanlania.garlador.utils.advertisement.model.vast.VastData;

/** The AdSource of a break: a tag to fetch, or VAST data given inline. */
public class AdSource {
    private AdTagURI adTagURI;
    private VastData vastAdData;

    public AdTagURI getAdTagURI() { return adTagURI; }
    public void setAdTagURI(AdTagURI adTagURI) { this.adTagURI = adTagURI; }
    public VastData getVastAdData() { return vastAdData; }
    public void setVastAdData(VastData vastAdData) { this.vastAdData = vastAdData; }
}

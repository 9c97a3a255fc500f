package com.lanlania.garlador.utils.advertisement.model.vmap;

import com.lanlania.garlador.utils.advertisement.model.vast.VastData;

/** Builds the AdSource of a break that carries its VAST data inline. */
public class VastBuilder {
    private VastData vastData;

    public VastBuilder setVastData(VastData vastData) {
        this.vastData = vastData;
        return this;
    }

    public AdSource build() {
        AdSource source = new AdSource();
        source.setVastAdData(vastData);
        return source;
    }
}

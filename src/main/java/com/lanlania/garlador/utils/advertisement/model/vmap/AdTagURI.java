package com.lanlania.garlador.utils.advertisement.model.vmap;

/** An AdTagURI element: the address of the VAST document of a break. */
public class AdTagURI {
    private String tagUri;

    public AdTagURI(String tagUri) { this.tagUri = tagUri; }
    public String getTagUri() { return tagUri; }
}

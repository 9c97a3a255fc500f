package com.lanlania.garlador.utils.advertisement.model.vast;

/** An Ad element of a VAST document: its id, title and InLine content. */
public class VastAd {
    private String id;
    private String title;
    private VastInLine creative;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public VastInLine getCreative() { return creative; }
    public void setCreative(VastInLine creative) { this.creative = creative; }
}

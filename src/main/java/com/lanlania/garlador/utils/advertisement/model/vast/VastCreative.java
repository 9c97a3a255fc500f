package com.lanlania.garlador.utils.advertisement.model.vast;

/** A Creative element: its id and its content (a {@link LinearCreative}, or null for other kinds). */
public class VastCreative {
    private String id;
    private Object creative;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public Object getCreative() { return creative; }
    public void setCreative(Object creative) { this.creative = creative; }
}

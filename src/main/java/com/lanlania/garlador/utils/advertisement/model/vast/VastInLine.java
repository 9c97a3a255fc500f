package com.lanlania.garlador.utils.advertisement.model.vast;

import java.util.ArrayList;
import java.util.List;

/** The InLine content of an ad: its creatives, impression addresses and companion addresses. */
public class VastInLine {
    private final List<VastCreative> items = new ArrayList<>();
    private final ArrayList<String> impressions = new ArrayList<>();
    private final List<String> companions = new ArrayList<>();

    public List<VastCreative> getItems() { return items; }
    public ArrayList<String> getImpressions() { return impressions; }
    public List<String> getCompanions() { return companions; }
}

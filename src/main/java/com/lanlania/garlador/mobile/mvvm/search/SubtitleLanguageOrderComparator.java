/*
 * AdvanceSearchViewModel passes this with its cached subtitle language list to g.a; compare hands
 * c.b.a_2.a the second item's selection flag before the first's.
 */
package com.lanlania.garlador.mobile.mvvm.search;

import java.util.Comparator;

/**
 * Orders selected filter items before unselected ones.
 */

public final class SubtitleLanguageOrderComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return c.b.a_2.a((Comparable) Boolean.valueOf(((SelectableFilterItem) second).isSelected()), (Comparable) Boolean.valueOf(((SelectableFilterItem) first).isSelected()));
    }
}

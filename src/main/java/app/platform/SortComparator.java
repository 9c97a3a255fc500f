/*
 * Comparator whose kind picks the rule: kind 0 orders pairs by second minus first, and any other
 * kind compares lists by their first OrderKey.
 */
package app.platform;

import java.util.Comparator;
import java.util.List;

import kotlin.Pair;

import ordering.keys.OrderKey;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                Pair p0 = (Pair) a;
                Pair p1 = (Pair) b;
                // For example, (2,7) against (1,4) gives spans 5 and 3, so the result is 2 and
                // (2,7) sorts after.
                return ((Number) p0.getSecond()).intValue() - ((Number) p0.getFirst()).intValue()
                        - (((Number) p1.getSecond()).intValue() - ((Number) p1.getFirst()).intValue());
            default:
                return ((OrderKey) ((List) a).get(0)).compareTo((OrderKey) ((List) b).get(0));
        }
    }
}

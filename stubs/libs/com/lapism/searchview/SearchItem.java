// Stand-in for the lapism SearchView library (com.lapism:searchview:4.0.0) suggestion item.
package com.lapism.searchview;

public class SearchItem {
    private final CharSequence text;

    public SearchItem(CharSequence text) {
        this.text = text == null ? "" : text;
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}

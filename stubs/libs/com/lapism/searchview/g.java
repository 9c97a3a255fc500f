// Stand-in for the lapism SearchView library (com.lapism:searchview:4.0.0) search-history table, under the
// short name the project code calls it by. Kept in SharedPreferences, newest first, without duplicates.
package com.lapism.searchview;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class g {
    private static final int MAX_ITEMS = 50;
    private static final String KEY = "history";
    private final SharedPreferences preferences;

    public g(Context context) {
        preferences = context.getSharedPreferences("searchview_history", Context.MODE_PRIVATE);
    }

    /** Adds a query to the history. */
    public synchronized void a(SearchItem item) {
        if (item == null || item.getText().toString().trim().isEmpty()) {
            return;
        }
        String text = item.getText().toString();
        List<String> texts = readTexts();
        texts.remove(text);
        texts.add(0, text);
        while (texts.size() > MAX_ITEMS) {
            texts.remove(texts.size() - 1);
        }
        JSONArray array = new JSONArray();
        for (String t : texts) {
            array.put(t);
        }
        preferences.edit().putString(KEY, array.toString()).apply();
    }

    public synchronized List<SearchItem> getAllItems() {
        List<SearchItem> items = new ArrayList<>();
        for (String text : readTexts()) {
            items.add(new SearchItem(text));
        }
        return items;
    }

    public synchronized void clearDatabase() {
        preferences.edit().remove(KEY).apply();
    }

    private List<String> readTexts() {
        List<String> texts = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                texts.add(array.getString(i));
            }
        } catch (JSONException ignored) {
            // broken history is dropped
        }
        return texts;
    }
}

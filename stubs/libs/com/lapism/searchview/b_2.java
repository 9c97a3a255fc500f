// Stand-in for the lapism SearchView library (com.lapism:searchview:4.0.0) suggestion adapter, under the short
// name the project code calls it by. Shows the search history filtered by the typed text; each row is a
// TextView holding the suggestion.
package com.lapism.searchview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class b_2 extends RecyclerView.Adapter<b_2.Holder> {
    /** Suggestion click listener: receives the clicked row (a TextView). */
    public interface a_2 {
        void a(android.view.View view);
    }

    protected final Context context;
    private final g history;
    private final List<SearchItem> suggestions = new ArrayList<>();
    private final List<SearchItem> shown = new ArrayList<>();
    private a_2 listener;
    private CharSequence filter = "";

    public b_2(Context context) {
        this.context = context;
        this.history = new g(context);
        suggestions.addAll(history.getAllItems());
        shown.addAll(suggestions);
    }

    /** Sets the click listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void setSuggestionsList(List<SearchItem> items) {
        suggestions.clear();
        if (items != null) {
            suggestions.addAll(items);
        }
        filter(filter);
    }

    /** Shows the history and suggestions that contain the text (all when it is empty). */
    public void filter(CharSequence text) {
        filter = text == null ? "" : text;
        String needle = filter.toString().trim().toLowerCase();
        List<SearchItem> source = new ArrayList<>(history.getAllItems());
        for (SearchItem item : suggestions) {
            boolean known = false;
            for (SearchItem s : source) {
                if (s.getText().toString().equals(item.getText().toString())) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                source.add(item);
            }
        }
        shown.clear();
        for (SearchItem item : source) {
            if (needle.isEmpty() || item.getText().toString().toLowerCase().contains(needle)) {
                shown.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public List<SearchItem> getResultsList() {
        return new ArrayList<>(shown);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                parent.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(shown.get(position).getText());
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                listener.a(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView itemView) {
            super(itemView);
            this.text = itemView;
        }
    }
}

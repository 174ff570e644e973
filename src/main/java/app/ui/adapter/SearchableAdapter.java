/*
 * Backs an autocomplete list of investigations that narrows as the user types. originalItems holds
 * the full list copied at construction, the filter builds a matching subset from it, and
 * publishResults swaps that subset into items, which getCount, getItem and both view methods read.
 * Clearing the text restores the full list.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.remote.model.Investigation;

import java.util.ArrayList;
import java.util.List;

public class SearchableAdapter extends ArrayAdapter implements Filterable {

    public ItemFilter filter;

    /**
     * Snapshot taken at construction, so later changes to the list passed in are not seen by
     * filtering.
     */
    public List<Investigation> originalItems;

    public List<Investigation> items;

    public SearchableAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);

        this.items = objects;
        originalItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Drop-down rows use the same view as getView; a null element keeps whatever text the
        // parent adapter set.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextColor(Color.BLACK);
        if (items.get(position) != null) {
            view.setText(items.get(position).item);
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextColor(Color.BLACK);
        if (items.get(position) != null) {
            view.setText(items.get(position).item);
        }
        return view;
    }


    @Override
    public Filter getFilter() {
        // Created once and reused, so every keystroke goes through the same Filter.
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    public class ItemFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            if (originalItems == null) {
                originalItems = new ArrayList<>(items);
            }

            // Empty text returns a fresh copy of all items rather than the snapshot itself, so the
            // snapshot is never handed out as items.
            if (constraint == null || constraint.length() == 0) {
                List<Investigation> tempList = new ArrayList<>(originalItems);
                results.values = tempList;
                results.count = tempList.size();
            } else {

                int count = originalItems.size();

                // Matching is a case-insensitive substring test on either the full name or the
                // short name, so "cbc" matches a shortName "CBC" even when item spells it out.
                String filterString = constraint.toString().toLowerCase();
                List<Investigation> filterList = new ArrayList<>(count);

                Investigation investigation;
                for (int i = 0; i < count; i++) {
                    investigation = originalItems.get(i);
                    if (investigation.item.toLowerCase().contains(filterString) || investigation.shortName.toLowerCase().contains(filterString)) {
                        filterList.add(investigation);
                    }
                }

                results.values = filterList;
                results.count = filterList.size();
            }

            return results;
        }



        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                // performFiltering runs on a worker thread and publishResults on the UI thread, so
                // items is swapped only here.
                items = (ArrayList) results.values;
            } else {
                items = new ArrayList<>();
            }

            // An empty result invalidates the list instead of signalling a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}

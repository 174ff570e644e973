/*
 * Lists investigations being edited and tracks which test and package ids are already present, so
 * a caller can check a new pick with isAlreadyAdded before adding it. Ids are gathered into
 * addedList as rows are bound, and a row tap reports only its adapter position through an
 * IndexCallback.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.layout.EditInvestigationItemBinding;
import app.network.callback.IndexCallback;
import app.remote.model.Investigation;

import com.pro.swasthik.R;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditInvestigationAdapter extends RecyclerView.Adapter<EditInvestigationAdapter.InvestigationViewHolder> {

    public ArrayList<Investigation> items;

    /**
     * Holds the ids of rows bound so far; it grows on every bind, rebinds of the same row
     * included, and duplicates leave the contains checks unchanged. A row never bound adds
     * nothing.
     */
    public List<String> addedList;

    public IndexCallback listener;

    public EditInvestigationAdapter() {

        items = new ArrayList<>();

        addedList = new ArrayList<>();
    }

    @Override
    public InvestigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        EditInvestigationItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_edit_investigation, parent, false);
        return new InvestigationViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An investigationId with no comma is one test; "12,15" is a package of two.
     */
    public final boolean isSinglePackage(Investigation item) {
        return !item.investigationId.contains(",");
    }

    @Override
    public void onBindViewHolder(InvestigationViewHolder holder, int position) {
        Investigation item = items.get(position);
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();

        // A single test is recorded by its typeId, while a package is recorded by each split
        // investigation id, so "12,15" adds "12" and "15".
        if (isSinglePackage(item)) {
            addedList.add(item.typeId);
        } else {
            List<String> selectedItems = new ArrayList<>(Arrays.asList(item.investigationId.split(",")));
            addedList.addAll(selectedItems);
        }
    }

    public class InvestigationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public EditInvestigationItemBinding binding;

        public InvestigationViewHolder(EditInvestigationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.clickTarget.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row being removed has no position and takes no tap.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Passes only the position; the caller looks the row up in items.
                listener.onSelected(getAdapterPosition());
            }
        }
    }

    public boolean isAlreadyAdded(boolean isTest, String testId, String packageId) {

        Timber.d("isTest " + isTest + " test id " + testId + " package id " + packageId + " added list " + addedList.toString());

        // A test matches on its exact id; a package matches when any comma-separated part equals
        // any recorded id, so packageId "7,9" with addedList ["9"] returns true.
        if (isTest) {
            return addedList.contains(testId);
        } else {

            // a package counts as added when any of its ids is already in the list
            List<String> addedItems = new ArrayList<>(Arrays.asList(packageId.split(",")));
            for (String addedItem : addedList) {
                boolean isPresent = false;
                for (String item : addedItems) {
                    if (item.equals(addedItem)) {
                        isPresent = true;
                        break;
                    }
                }

                if (isPresent) {
                    return true;
                }
            }

            return false;
        }
    }


}

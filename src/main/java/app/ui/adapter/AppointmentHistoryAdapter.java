/*
 * Shows patient reports as data-bound rows and reports taps back to one listener. Callers fill
 * items and assign listener; each row's clickTarget view forwards a tap with the report and its
 * adapter position.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.layout.AppointmentHistoryItemBinding;

import app.remote.model.PatientReport;

import com.pro.swasthik.R;

import java.util.ArrayList;
import java.util.List;

public class AppointmentHistoryAdapter extends RecyclerView.Adapter<AppointmentHistoryAdapter.AppointmentViewHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder, so a caller that changes it must notify
     * the adapter before the rows reflect it.
     */
    public List<PatientReport> items;

    public OnItemClickListener listener;

    public AppointmentHistoryAdapter() {

        items = new ArrayList<>();
    }

    @Override
    public AppointmentHistoryAdapter.AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AppointmentHistoryItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_appointment_history, parent, false);
        return new AppointmentHistoryAdapter.AppointmentViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AppointmentHistoryAdapter.AppointmentViewHolder holder, int position) {
        PatientReport item = items.get(position);
        holder.binding.setItem(item);
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show the previous report.
        holder.binding.executePendingBindings();
    }

    /**
     * Non-static so a tap can reach the adapter's items and listener directly.
     */
    public class AppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppointmentHistoryItemBinding binding;

        public AppointmentViewHolder(AppointmentHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only clickTarget takes taps, not the whole row.
            this.binding.clickTarget.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // listener must be assigned before any row is tapped.
            // A row being removed or rebound has no position and takes no tap.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onItemClick(items.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    public interface OnItemClickListener {

        void onItemClick(PatientReport item, int position);
    }

}

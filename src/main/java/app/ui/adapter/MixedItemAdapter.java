/*
 * Feeds a spinner from a list that may mix plain strings, centres, panels and doctors, showing
 * each as black single-line text. Both the closed view and the drop-down rows reuse the TextView
 * that ArrayAdapter builds and then replace its text with the label for the element's type.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.remote.model.Centre;
import app.remote.model.Doctor;
import app.remote.model.Panel;

import java.util.List;

public class MixedItemAdapter extends ArrayAdapter<Object> {

    public List<Object> items;

    public MixedItemAdapter(Context context, int resource, List<Object> objects) {
        super(context, resource, objects);
        // The same list object given to the super constructor, so the parent and these overrides
        // read the same contents.
        this.items = objects;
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
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list order changes.
        return position;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setTextColor(Color.BLACK);
        view.setMaxLines(1);

        // Types are checked in the order String, Centre, Panel, Doctor; any other type keeps the
        // text ArrayAdapter already set.
        if (items.get(position) instanceof String) {
            view.setText((String) items.get(position));
        } else if (items.get(position) instanceof Centre) {
            view.setText(((Centre) items.get(position)).centreName);
        } else if (items.get(position) instanceof Panel) {
            view.setText(((Panel) items.get(position)).panelName);
        }
        else if (items.get(position) instanceof Doctor) {
            view.setText(((Doctor) items.get(position)).doctorName);
        }


        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Same labelling as getDropDownView, applied to the view shown while the spinner is
        // closed.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setPadding(view.getPaddingTop(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        view.setTextColor(Color.BLACK);
        view.setMaxLines(1);

        if (items.get(position) instanceof String) {
            view.setText((String) items.get(position));
        } else if (items.get(position) instanceof Centre) {
            view.setText(((Centre) items.get(position)).centreName);
        } else if (items.get(position) instanceof Panel) {
            view.setText(((Panel) items.get(position)).panelName);
        }
        else if (items.get(position) instanceof Doctor) {
            view.setText(((Doctor) items.get(position)).doctorName);
        }

        return view;
    }

}

/*
 * Opens a date picker when its field is tapped and writes the chosen day back as yyyy-MM-dd text.
 * The constructor registers the object as the field's click listener, onClick builds and shows the
 * dialog with any bounds set, and the dialog then calls onDateSet with the picked day.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import core.net.api.util.ApiClient;

import java.util.Calendar;

public class DatePickerListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public Calendar calendar;
    public EditText editText;
    public TextView dateView;
    public Context context;
    public long minDate;
    public long maxDate;

    public DatePickerListener(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;

        // Registering here means creating the object is all the wiring a field needs.
        this.editText.setOnClickListener(this);

        // Get current date by calendar
        this.calendar = Calendar.getInstance();
    }

    public void setMinDate(long date) {
        minDate = date;
    }

    /**
     * The picker always opens on the day captured at construction, since onDateSet does not move
     * calendar.
     */
    @Override
    public void onClick(View view) {

        // Current Year
        int year = calendar.get(Calendar.YEAR);

        // Current Month
        int month = calendar.get(Calendar.MONTH);

        // Current Day
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.context, this, year, month, day);
        // A zero minDate or maxDate leaves that side of the picker open; both are millisecond
        // timestamps, as setMinDate and setMaxDate expect.
        if (minDate != 0) {
            datePickerDialog.getDatePicker().setMinDate(minDate);
        }
        if (maxDate != 0) {
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        }
        datePickerDialog.show();

        // hide keyboard

        View targetView = (editText == null) ? this.dateView : this.editText;
        // Hides the soft keyboard that tapping the field may have raised, so only the picker
        // shows.
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(targetView.getWindowToken(), 0);
        }

    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // set selected date into textview
        if(this.editText != null) {
            // The month arrives zero-based from the picker, as in Calendar, and is passed to
            // formatDate unchanged.
            this.editText.setText(ApiClient.formatDate(year, monthOfYear, dayOfMonth, "yyyy-MM-dd"));
        }
        else {
            this.dateView.setText(ApiClient.formatDate(year, monthOfYear, dayOfMonth, "yyyy-MM-dd"));
        }
    }
}

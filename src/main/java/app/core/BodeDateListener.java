/*
 * Copies a date picked in a DatePickerDialog into the Cau2so3soActivity it was built with: its
 * year, month and day fields, the shown date text and selectedDate.
 */
package app.core;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenvalin.nhanhchuan.Cau2so3soActivity;

import java.util.Date;

public class BodeDateListener implements DatePickerDialog.OnDateSetListener {

    public final Cau2so3soActivity activity;

    // constructor
    public BodeDateListener(Cau2so3soActivity act) {
        this.activity = act;
    }

    @Override
    public void onDateSet(DatePicker view, int yr, int monthOfYear,
            int dayOfMonth) {
        activity.year = yr;
        activity.month = monthOfYear;
        activity.day = dayOfMonth;
        // DatePicker months run 0 to 11, so 1 is added for display.
        activity.dateText.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + yr);
        // Date(int,int,int) takes the year minus 1900 and the same zero-based month.
        activity.selectedDate = new Date(yr - 1900, monthOfYear, dayOfMonth);
    }
}

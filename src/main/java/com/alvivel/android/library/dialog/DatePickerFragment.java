/*
 * Shows a date picker dialog that opens on today's date and, when both a lower and an upper bound
 * are given, limits the choice to that range. The bounds travel as serialized Joda DateTime values
 * in the fragment arguments set by newInstance. They are applied to the picker in
 * onActivityCreated, after onCreateDialog has built the dialog. The chosen date goes to an
 * OnDateSetListener, taken from setOnDateSetListener or from a host context that implements it,
 * with the month shifted to 1–12.
 */
package com.alvivel.android.library.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import org.joda.time.DateTime;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    private static final String MIN_DATE = "min_date";

    private static final String MAX_DATE = "max_date";

    private OnDateSetListener onDateSetListener;

    /**
     * Either bound may be null. The range is then left unrestricted, since onActivityCreated
     * applies limits only when both are present.
     */
    public static DatePickerFragment newInstance(DateTime minDateTime, DateTime maxDateTime) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(MIN_DATE, minDateTime);
        bundle.putSerializable(MAX_DATE, maxDateTime);
        datePickerFragment.setArguments(bundle);

        return datePickerFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements the interface replaces any listener passed earlier through
        // setOnDateSetListener.
        if (context instanceof OnDateSetListener) {
            onDateSetListener = (OnDateSetListener) context;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is the DatePickerDialog returned by onCreateDialog, which is why the cast is made.
        DatePickerDialog dp = (DatePickerDialog) getDialog();
        if (dp != null && getArguments() != null) {
            final DatePicker datePicker = dp.getDatePicker();
            DateTime minDt = (DateTime) getArguments().getSerializable(MIN_DATE);
            DateTime maxDt = (DateTime) getArguments().getSerializable(MAX_DATE);
            if (minDt == null || maxDt == null) {
                return;
            }
            // Equal bounds pass this check and pin the picker to a single day.
            if (minDt.isAfter(maxDt)) {
                throw new IllegalArgumentException(
                        "U can't set the start time is after the end time");
            }
            Calendar minCalendar = Calendar.getInstance();
            minCalendar.set(Calendar.YEAR, minDt.getYear());
            // Joda months run 1–12 and Calendar months run 0–11, so March (3) becomes 2. Only the
            // date fields are set, so the time of day stays at the current time.
            minCalendar.set(Calendar.MONTH, minDt.getMonthOfYear() - 1);
            minCalendar.set(Calendar.DAY_OF_MONTH, minDt.getDayOfMonth());
            datePicker.setMinDate(minCalendar.getTimeInMillis());

            Calendar maxCalendar = Calendar.getInstance();
            maxCalendar.set(Calendar.YEAR, maxDt.getYear());
            maxCalendar.set(Calendar.MONTH, maxDt.getMonthOfYear() - 1);
            maxCalendar.set(Calendar.DAY_OF_MONTH, maxDt.getDayOfMonth());
            datePicker.setMaxDate(maxCalendar.getTimeInMillis());
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (onDateSetListener != null) {
            // The picker reports months 0–11, and the +1 gives listeners 1–12, e.g. 11 becomes 12
            // for December. With no listener the selection is dropped.
            onDateSetListener.onDateSet(year, month + 1, dayOfMonth);
        }
    }

    public void setOnDateSetListener(OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }

    public interface OnDateSetListener {
        void onDateSet(int year, int month, int day);
    }
}

/*
 * Shows a platform DatePickerDialog that opens on an optional default date and can be limited to a
 * range of Joda DateTime values. The chosen date goes to an OnDateSetListener with the month moved
 * to 1-12. The listener is either the host activity, picked up in onAttach when it implements the
 * interface, or whatever setOnDateSetListener installs; the later assignment wins. onCreateDialog
 * builds the dialog, and onActivityCreated then applies the minimum and maximum dates to it.
 */
package com.alvivel.axt.fragment;

import static java.util.Calendar.DATE;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import org.joda.time.DateTime;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private static final String NOW_DATE = "now_date";
    private static final String MAX_DATE = "max_date";
    private static final String DEFAULT = "default";
    private DatePickerFragment.OnDateSetListener onDateSetListener;

    public interface OnDateSetListener {
        void onDateSet(int year, int month, int day);
    }

    /**
     * Any of the three dates may be null. A null default opens on today, and the bounds are
     * applied only when both nowDateTime and maxDateTime are present.
     */
    public static DatePickerFragment newInstance(DateTime defaultValue, DateTime nowDateTime, DateTime maxDateTime) {

        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putSerializable(NOW_DATE, nowDateTime);
        args.putSerializable(MAX_DATE, maxDateTime);
        args.putSerializable(DEFAULT, defaultValue);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Starts from the current instant, so only the date fields below change and the time of
        // day stays as it is now.
        final Calendar calendar = Calendar.getInstance();
        DateTime defaultValue = (DateTime) getArguments().getSerializable(DEFAULT);
        if (defaultValue != null) {
            calendar.set(YEAR, defaultValue.getYear());
            // Joda months run 1-12 and Calendar months run 0-11; for example, March is 3 in Joda
            // and becomes 2 here.
            calendar.set(MONTH, defaultValue.getMonthOfYear() - 1);
            calendar.set(DATE, defaultValue.getDayOfMonth());
        }
        int year = calendar.get(YEAR);
        int month = calendar.get(MONTH);
        int day = calendar.get(DATE);
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DatePickerFragment.OnDateSetListener) {
            onDateSetListener = (DatePickerFragment.OnDateSetListener) context;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after onCreateDialog, so getDialog returns the DatePickerDialog built there.
        DatePickerDialog datePickerDialog = (DatePickerDialog) getDialog();
        if (datePickerDialog != null && getArguments() != null) {
            DatePicker datePicker = datePickerDialog.getDatePicker();
            DateTime startDateTime = (DateTime) getArguments().getSerializable(NOW_DATE);
            DateTime endDateTime = (DateTime) getArguments().getSerializable(MAX_DATE);

            if (startDateTime != null && endDateTime != null) {

                // isAfter compares full instants, including the time of day; equal values pass,
                // and only a start strictly later than the end throws.
                if (startDateTime.isAfter(endDateTime)) {
                    throw new IllegalArgumentException("U can't set the start time is after the end time");
                }

                // Each bound keeps the current time of day, because only the year, month and day
                // of a fresh Calendar are replaced.
                Calendar calendar = Calendar.getInstance();
                calendar.set(YEAR, startDateTime.getYear());
                calendar.set(MONTH, startDateTime.getMonthOfYear() - 1);
                calendar.set(DAY_OF_MONTH, startDateTime.getDayOfMonth());
                datePicker.setMinDate(calendar.getTimeInMillis());

                calendar = Calendar.getInstance();
                calendar.set(YEAR, endDateTime.getYear());
                calendar.set(MONTH, endDateTime.getMonthOfYear() - 1);
                calendar.set(DATE, endDateTime.getDayOfMonth());

                datePicker.setMaxDate(calendar.getTimeInMillis());

            }

        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (onDateSetListener != null) {
            // DatePicker months are zero-based; the listener receives 1-12
            onDateSetListener.onDateSet(year, month + 1, day);
        }
    }

    public void setOnDateSetListener(OnDateSetListener onDateSetListener) {
        // Replaces any listener that onAttach took from the host activity.
        this.onDateSetListener = onDateSetListener;
    }

}

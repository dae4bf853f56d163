/*
 * Handles a tap on a year row. It keeps the calendar's current month number, moves it to the
 * tapped year, makes that the current month and switches the picker back to the day view.
 */
package app.calendar;

import android.view.View;

import com.google.android.material.datepicker.Month;

public class YearClickListener implements View.OnClickListener
{
    public final int year;
    public final YearAdapter adapter;
    
    public YearClickListener(final YearAdapter adapter, final int year) {
        this.adapter = adapter;
        this.year = year;
    }
    
    @Override
    public void onClick(final View view) {
        final Month month = Month.create(this.year, this.adapter.calendar.currentMonth.month);
        this.adapter.calendar.setCurrentMonth(month);
        this.adapter.calendar.setViewMode(DatePickerCalendar.ViewMode.DAY);
    }
}

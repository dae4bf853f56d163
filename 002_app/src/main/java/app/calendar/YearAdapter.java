/*
 * Lists one row per year allowed by the calendar's constraints, starting at
 * constraints.start.year, so position and year differ by that fixed offset. Each bound row gets
 * its year as text and content description, a style picked from the calendar's CalendarStyle, and
 * a YearClickListener that carries the year.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;

import free.pure.youtube.advanced.tuber.R;

import java.util.Calendar;
import java.util.Locale;

public class YearAdapter extends RecyclerView.Adapter
{
    public final DatePickerCalendar<?> calendar;
    
    public YearAdapter(final DatePickerCalendar<?> calendar) {
        this.calendar = calendar;
    }
    
    @Override
    public int getItemCount() {
        return this.calendar.constraints.yearCount;
    }
    
    public int getPositionForYear(final int year) {
        // Inverse of the position-to-year step in onBindViewHolder: with a start year of 1990,
        // year 2000 maps to position 10.
        return year - this.calendar.constraints.start.year;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final YearViewHolder yearViewHolder = (YearViewHolder)viewHolder;
        final Context context = yearViewHolder.textView.getContext();
        final int year = position + this.calendar.constraints.start.year;
        final String string = context.getString(R.string.p8);
        // The visible text uses the default locale's digits, while the content description formats
        // the year into a string resource.
        yearViewHolder.textView.setText((CharSequence)String.format(Locale.getDefault(), "%d", new Object[] { year }));
        yearViewHolder.textView.setContentDescription((CharSequence)String.format(string, new Object[] { year }));
        final CalendarStyle calendarStyle = this.calendar.calendarStyle;
        final Calendar yearCalendar = DateUtils.getTodayCalendar();
        ItemStyle style;
        // Calendar.get(1) reads Calendar.YEAR; a match with the calendar from
        // DateUtils.getTodayCalendar picks the today style.
        if (yearCalendar.get(1) == year) {
            style = calendarStyle.todayYearStyle;
        }
        else {
            style = calendarStyle.yearStyle;
        }
        // A selected day in this year takes precedence over the other styles.
        for (final long longValue : this.calendar.dateSelector.getSelectedDays()) {
            // yearCalendar is reused as a scratch calendar here, after the check above has already
            // read its year.
            yearCalendar.setTimeInMillis(longValue);
            if (yearCalendar.get(1) == year) {
                // Any selected day in this year is enough; later matches only set the same style
                // again.
                style = calendarStyle.selectedYearStyle;
            }
        }
        style.apply(yearViewHolder.textView);
        // A new listener is made on each bind, so a recycled holder always clicks through to the
        // year it now shows.
        yearViewHolder.textView.setOnClickListener((View.OnClickListener)new YearClickListener(this, year));
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return new YearViewHolder((TextView)LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.g4, viewGroup, false));
    }
    
    public static class YearViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView textView;
        
        public YearViewHolder(final TextView textView) {
            super((View)textView);
            this.textView = textView;
        }
    }
}

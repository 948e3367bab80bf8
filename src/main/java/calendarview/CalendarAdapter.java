/*
 * Adapter for a grid of calendar cells, one TextView per date in the list it is given. A cell is
 * active when its month and year match the month passed at construction. Tapping an active cell
 * records it in the static selection, redraws every cell and notifies the date listener. Tapping
 * any other cell only notifies the inactive listener. Because the selection is static, it survives
 * when a new adapter is built for another month.
 */
package calendarview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.thread.TURBO.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Calendar grid cells: days of the shown month can be selected, the others look inactive.
 */
public class CalendarAdapter extends BaseAdapter {
    /**
     * Shared by every adapter instance and read directly by callers; null means no selection, and
     * the comparison in getView ignores the time of day.
     */
    public static Date selectedDate;
    private final Context context;
    private final List<Date> dates;
    private final int shownMonth;
    private final int shownYear;
    private final OnDateSelectedListener dateSelectedListener;
    private final OnInactiveDateListener inactiveDateListener;

    public CalendarAdapter(Context context, List<Date> dates, Calendar shownMonth,
                           OnDateSelectedListener dateSelectedListener, OnInactiveDateListener inactiveDateListener) {
        this.context = context;
        this.dates = dates;
        // Only the month and year numbers are copied, so later changes to the passed Calendar do
        // not change which cells are active.
        this.shownMonth = shownMonth.get(Calendar.MONTH);
        this.shownYear = shownMonth.get(Calendar.YEAR);
        this.dateSelectedListener = dateSelectedListener;
        this.inactiveDateListener = inactiveDateListener;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Date getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; every property below is set again
        // because a reused cell may still carry another date's look.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Date date = getItem(position);
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        boolean active = day.get(Calendar.MONTH) == shownMonth && day.get(Calendar.YEAR) == shownYear;
        boolean selected = selectedDate != null && isSameDay(day, selectedDate);
        cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        cell.setGravity(Gravity.CENTER);
        // Selection wins over activity: a selected cell keeps the selected colour even if it is
        // outside the shown month.
        cell.setTextColor(context.getColor(selected ? R.color.calendar_day_selected
                : active ? R.color.calendar_day : R.color.calendar_day_inactive));
        // Colour 0 is transparent, which clears a highlight left on a reused cell.
        cell.setBackgroundColor(selected ? context.getColor(R.color.calendar_day_selected_background) : 0);
        cell.setOnClickListener(v -> {
            if (active) {
                selectedDate = date;
                // Redraws all cells so the previously selected one loses its highlight before the
                // listener runs; both listeners are called without a null check, so they must be
                // set.
                notifyDataSetChanged();
                dateSelectedListener.onDateSelected(date);
            } else {
                inactiveDateListener.onInactiveDateSelected(date);
            }
        });
        return cell;
    }

    /**
     * Compares year and day of year in the default time zone, so 09:00 and 23:00 on the same day
     * match.
     */
    private static boolean isSameDay(Calendar day, Date date) {
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }
}

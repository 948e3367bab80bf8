/*
 * Callback CalendarAdapter invokes when a cell of the shown month is tapped.
 */
package calendarview;

import java.util.Date;

public interface OnDateSelectedListener {
    void onDateSelected(Date date);
}

/*
 * Callback CalendarAdapter invokes for taps on cells outside the shown month.
 */
package calendarview;

import java.util.Date;

public interface OnInactiveDateListener {
    void onInactiveDateSelected(Date date);
}

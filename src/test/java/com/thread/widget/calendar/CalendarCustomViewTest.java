/*
 * Drives the calendar view inside the launcher activity under Robolectric. Each test starts the
 * activity, then waits until the study count has set a max date. The tests check the grid size,
 * the min and max dates, and month and year steps that stop at those dates. They also cover the
 * limited-range switch, taps reaching listeners set later, reset with and without a selection,
 * reset before the count arrives, and month names in a stored language. Static state is shared
 * across tests: MainApp.limitCalendarRange, the Rx scheduler hooks and
 * CalendarAdapter.selectedDate.
 */
package com.thread.widget.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.thread.TURBO.MainActivity;
import com.thread.TURBO.MainApp;
import com.thread.TURBO.R;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import calendarview.CalendarAdapter;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class CalendarCustomViewTest {
    private CalendarCustomView view;

    /**
     * Statics outlive a single test, so the range switch and the io scheduler hook are put back
     * after each one; otherwise later tests would see a limited range or a held scheduler.
     */
    @After
    public void resetSwitch() {
        MainApp.limitCalendarRange = false;
        RxJavaPlugins.reset();
    }

    /** Starts the launcher activity and waits until the study count has set the calendar up. */
    private void start() throws InterruptedException {
        view = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.calendar_view);
        // Polls at most 250 times with 20 ms sleeps, about five seconds, because the max date
        // stays null until the background count finishes. Idling the main looper runs work posted
        // there.
        for (int i = 0; i < 250 && view.getMaxDate() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Joins the month label and the year label with a space to match the "MMMM yyyy" format used
     * by month().
     */
    private String shown() {
        return ((TextView) view.findViewById(R.id.display_current_date)).getText() + " "
                + ((TextView) view.findViewById(R.id.display_current_year)).getText();
    }

    /**
     * Formats the month that lies monthsAhead after date's month in English; from a December date,
     * monthsAhead 1 gives January of the next year.
     */
    private static String month(Date date, int monthsAhead) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthsAhead);
        return new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(calendar.getTime());
    }

    private void click(int id) {
        view.findViewById(id).performClick();
    }

    /**
     * The grid's current adapter; navigation may swap it, so it is fetched again on each call.
     */
    private CalendarAdapter adapter() {
        return (CalendarAdapter) ((GridView) view.findViewById(R.id.calendar_grid)).getAdapter();
    }

    @Test
    public void appStartsAndShowsThisMonthBetweenEnrollmentAndLastStudyDay() throws Exception {
        start();
        // 42 cells are six weeks of seven days.
        assertEquals(42, adapter().getCount());
        assertEquals(month(new Date(), 0), shown());
        // The min date is expected to be the stored enrollment date exactly.
        assertEquals(MainApp.userModule.getUserData().getEnrollmentDate().toDate(), view.getMinDate());
        // The shipped schedule ends on study day 90 and the first start enrolls today.
        assertEquals(LocalDate.now().plusDays(89), LocalDate.fromDateFields(view.getMaxDate()));
    }

    @Test
    public void monthStepsStopAtMinAndMaxDates() throws Exception {
        start();
        // The first start enrolls today, so the min date falls in this month and stepping back
        // must not move.
        click(R.id.previous_month);
        assertEquals(month(new Date(), 0), shown());
        click(R.id.next_month);
        assertEquals(month(new Date(), 1), shown());
        // Today + 89 days lies at most three months ahead, so these five steps must run into the
        // limit and stay on the max date's month.
        for (int i = 0; i < 5; i++) {
            click(R.id.next_month);
        }
        assertEquals(month(view.getMaxDate(), 0), shown());
    }

    @Test
    public void limitedRangeShowsOnlyTheMaxDate() throws Exception {
        // Set before start so the calendar is built with the switch on; min and max are then
        // expected to collapse to one date.
        MainApp.limitCalendarRange = true;
        start();
        assertEquals(view.getMaxDate(), view.getMinDate());
    }

    @Test
    public void yearStepsLandOnJanuaryAndStopAtMinAndMaxYears() throws Exception {
        start();
        click(R.id.previous_year);
        assertEquals(month(new Date(), 0), shown());
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // Moving the max into June of next year allows exactly one year step, which must land on
        // January rather than keep the month; the second step would pass the max and is refused.
        view.setMaxDate(new LocalDate(nextYear, 6, 1).toDate());
        click(R.id.next_year);
        assertEquals("January " + nextYear, shown());
        click(R.id.next_year);
        assertEquals("January " + nextYear, shown());
    }

    @Test
    public void tapsReachTheListenersSetFromOutside() throws Exception {
        start();
        List<Date> selected = new ArrayList<>();
        List<Date> inactive = new ArrayList<>();
        // Listeners are set after the adapter already exists, so the view must pass them on to it.
        view.setOnDateSelection(selected::add);
        view.setOnInactiveDateSelection(inactive::add);
        // Cell 14 always lies in the shown month, cell 41 always in the next.
        adapter().getView(14, null, null).performClick();
        // The inactive tap must neither call the date listener nor replace the selection made by
        // the first tap.
        adapter().getView(41, null, null).performClick();
        assertEquals(List.of(adapter().getItem(14)), selected);
        // The tap alone updates the static selection shared by all adapters.
        assertEquals(adapter().getItem(14), CalendarAdapter.selectedDate);
        assertEquals(List.of(adapter().getItem(41)), inactive);
    }

    @Test
    public void resetReturnsToTheSelectedMonthUntilTheSelectionIsCleared() throws Exception {
        start();
        click(R.id.next_month);
        // Cell 14 lies in next month, so the selection is a date in next month.
        adapter().getView(14, null, null).performClick();
        click(R.id.previous_month);
        // With a selection stored, reset is expected to show the selected month instead of
        // today's.
        view.resetCalendar();
        assertEquals(month(new Date(), 1), shown());
        // Clearing the selection through the view must also clear the adapter's static field;
        // reset then falls back to today's month.
        view.setSelectedDate(null);
        assertNull(CalendarAdapter.selectedDate);
        view.resetCalendar();
        assertEquals(month(new Date(), 0), shown());
    }

    @Test
    public void resetBeforeTheStudyCountArrivesKeepsOneWorkingLayout() throws Exception {
        TestScheduler io = new TestScheduler();
        // A TestScheduler holds the study count work until triggerActions, so the reset below runs
        // before any count arrives.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        view = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.calendar_view);
        view.resetCalendar();
        // Runs the held work, then idles the main looper so the result is delivered after the
        // reset.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        // The late result must not leave a second layout beside the one the reset built, and the
        // remaining one must still step months.
        assertEquals(1, view.getChildCount());
        click(R.id.next_month);
        assertEquals(month(new Date(), 1), shown());
    }

    @Test
    public void storedLanguageNamesTheMonthsFromTheFirstRender() throws Exception {
        // Stored before start so the very first render already names months in German, which
        // month() would write in English.
        Prefs.getPreferences(true).edit().putString("languageCulture", "de").commit();
        start();
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.GERMAN).format(new Date()), shown());
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        view.setMaxDate(new LocalDate(nextYear, 6, 1).toDate());
        click(R.id.next_year);
        // Year steps must keep the stored language too, giving the German name of January.
        assertEquals("Januar " + nextYear, shown());
    }
}

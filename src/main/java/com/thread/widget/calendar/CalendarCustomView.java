package com.thread.widget.calendar;

import logging.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applanga.android.Applanga;
import com.thread.TURBO.MainApp;
import com.thread.TURBO.R;
import com.thread.TURBO.task_schedule.TaskScheduleManager;
import com.thread.TURBO.utils.SingleUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import calendarview.CalendarAdapter;
import calendarview.OnDateSelectedListener;
import calendarview.OnInactiveDateListener;

import app.Subscriptions;

import org.researchstack.backbone.utils.LanguageUtils;

import prefs.Prefs;

/**
 * Month/year calendar grid bounded by minDate and maxDate. The grid adapter reports taps back to
 * this view, which passes them on to the listeners set from outside.
 */
public class CalendarCustomView extends LinearLayout implements OnDateSelectedListener, OnInactiveDateListener {
    private static final String TAG = "CalendarCustomView";
    private ImageButton prevMonthButton;
    private ImageButton nextMonthButton;
    private ImageButton prevYearButton;
    private ImageButton nextYearButton;
    private TextView currentDateView;
    private TextView currentYearView;
    private Button addEventButton;
    private GridView calendarGrid;
    private Context context;
    private SimpleDateFormat monthFormat, yearFormat;
    private Calendar calendar;
    private CalendarAdapter adapter;
    Date maxDate;
    Date minDate;
    Date startDate;//Start Date of user  study enrollment
    TaskScheduleManager scheduleManager;
    //Listeners notified about date selection
    OnDateSelectedListener dateSelectionListener;
    OnInactiveDateListener inactiveDateListener;

    public CalendarCustomView(Context context) {
        super(context);
        monthFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
        calendar = Calendar.getInstance(Locale.ENGLISH);
        startDate = MainApp.userModule.getUserData().getEnrollmentDate().toDate();
    }

    /**
     * Only this constructor, used when inflating from XML, stores the context and starts loading.
     * The grid and buttons are created only after the study count arrives. If loading fails, the
     * error is printed and no views are inflated.
     */
    public CalendarCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
        calendar = Calendar.getInstance(Locale.ENGLISH);
        startDate = MainApp.userModule.getUserData().getEnrollmentDate().toDate();
        this.context = context;
        scheduleManager = new TaskScheduleManager();
        // Captured at construction time; setupCalendar shifts it by the study count to get the
        // upper bound.
        final Calendar currentCal = Calendar.getInstance();
        Subscriptions.add(scheduleManager.getMinMaxStudyCount(context, true)
                .compose(SingleUtils.applyDefault())
                .subscribe(studyCount -> setupCalendar(currentCal, studyCount), Throwable::printStackTrace));

    }

    public CalendarCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        monthFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
        calendar = Calendar.getInstance(Locale.ENGLISH);
        startDate = MainApp.userModule.getUserData().getEnrollmentDate().toDate();
    }

    /**
     * Load layout and prepare for date selection
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout to it, so the lookups below search
        // the inflated children.
        View view = inflater.inflate(R.layout.calendar_layout, this);
        prevMonthButton = view.findViewById(R.id.previous_month);
        nextMonthButton = view.findViewById(R.id.next_month);
        currentDateView = view.findViewById(R.id.display_current_date);
        prevYearButton = view.findViewById(R.id.previous_year);
        nextYearButton = view.findViewById(R.id.next_year);
        currentYearView = view.findViewById(R.id.display_current_year);
        addEventButton = view.findViewById(R.id.add_calendar_event);
        calendarGrid = view.findViewById(R.id.calendar_grid);
        // Touches are dropped while another window covers this view.
        view.setFilterTouchesWhenObscured(true);
    }

    /**
     * Check if the next month is within maximum date(using max date).
     *
     * @return boolean value.
     */
    private boolean isWithinMaxDate() {
        // A null maxDate means there is no upper bound.
        if (maxDate != null) {
            // Both sides use the deprecated Date year and month, so the 1900 year offset cancels
            // out.
            if (maxDate.getYear() > calendar.getTime().getYear()) {
                return true;
            } else if (maxDate.getYear() == calendar.getTime().getYear()) {
                if (maxDate.getMonth() >= calendar.getTime().getMonth()) {
                    return true;
                } else if (maxDate.getMonth() < calendar.getTime().getMonth()) {
                    // Side effect: within the max year but past its month, the shown month is
                    // pulled back to the max month and accepted. Example: max is March and a step
                    // lands on May of the same year, so the grid shows March.
                    calendar.set(Calendar.MONTH, maxDate.getMonth());
                    return true;
                } else
                    return false;
            } else
                return false;
        } else {
            return true;
        }
    }

    /**
     * Check if the previous month is within minimum date(using min date).
     * we compare current month with minimum date and return true if it is in range or not.
     *
     * @return boolean value, whether previous month data is available or not with respect to minDate.
     */
    private boolean isWithinMinDate() {
        // A null minDate means there is no lower bound.
        if (minDate != null) {
            if (minDate.getYear() < calendar.getTime().getYear()) {
                return true;
            } else if (minDate.getYear() == calendar.getTime().getYear()) {
                if (minDate.getMonth() <= calendar.getTime().getMonth()) {
                    return true;
                } else if (minDate.getMonth() > calendar.getTime().getMonth()) {
                    // Side effect: within the min year but before its month, the shown month is
                    // pulled forward to the min month and accepted.
                    calendar.set(Calendar.MONTH, minDate.getMonth());
                    return true;
                } else
                    return false;
            } else
                return false;
        } else {
            return true;
        }
    }

    private static void onGridItemClick(AdapterView<?> p, View view, int pos, long id) {

    }

    /**
     * add next month add the min Date or max Date according to previous or next arrow click event.
     *
     * @param v next month view
     */
    private void onNextMonthClick(View v) {
        // Step first, then check; a rejected step is undone so the shown month stays put. Crossing
        // into a year after the maxDate year is rejected.
        calendar.add(Calendar.MONTH, 1);
        if (isWithinMaxDate()) {
            updateCalendarView();
        } else {
            calendar.add(Calendar.MONTH, -1);
        }
    }

    private void onNextYearClick(View view) {
        calendar.add(Calendar.YEAR, 1);
        int month = calendar.get(Calendar.MONTH);
        // Year jumps land on January, so the check only needs the new year to reach the maxDate
        // year. Example: November 2024 with max March 2025 shows January 2025.
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        if (isWithinMaxDate()) {
            updateCalendarView();
        } else {
            calendar.add(Calendar.YEAR, -1);
            // Restores both the year and the month held before the jump.
            calendar.set(Calendar.MONTH, month);
        }
    }

    /**
     * Previous month, this will return previous month data on click of back month button.
     *
     * @param v previous month view
     */
    private void onPrevMonthClick(View v) {
        calendar.add(Calendar.MONTH, -1);
        if (isWithinMinDate()) {
            updateCalendarView();
        } else {
            calendar.add(Calendar.MONTH, 1);
        }
    }

    private void onPrevYearClick(View view) {
        calendar.add(Calendar.YEAR, -1);
        int month = calendar.get(Calendar.MONTH);
        // Backward year jumps land on December of the previous year, which passes whenever that
        // year is not before the minDate year.
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        if (isWithinMinDate()) {
            updateCalendarView();
        } else {
            calendar.add(Calendar.YEAR, 1);
            calendar.set(Calendar.MONTH, month);
        }
    }

    /**
     * set the grid item click listener to calendar grid view as per grid item click data will be send.
     */
    private void bindGridItemClick() {
        calendarGrid
                .setOnItemClickListener((p, v, pos, id) ->
                        onGridItemClick(p, v, pos, id)
                );
    }

    /**
     * Override the next month click to next month data will be send.
     */
    private synchronized void bindNextMonthClick() {
        nextMonthButton.setOnClickListener(v -> onNextMonthClick(v));
    }

    private void bindNextYearClick() {
        nextYearButton.setOnClickListener(view -> onNextYearClick(view));
    }

    /**
     * Override the previous month click to get data of previous month and update the calendar.
     */
    private synchronized void bindPrevMonthClick() {
        prevMonthButton
                .setOnClickListener(v -> onPrevMonthClick(v));
    }

    private void bindPrevYearClick() {
        prevYearButton.setOnClickListener(view -> onPrevYearClick(view));
    }

    /**
     * This will update the calendar view with 42 day cells around the current month.
     */
    private void updateCalendarView() {

        List<Date> cells = new ArrayList<>();
        // Works on a copy so the month held in calendar is not moved.
        Calendar calendarCal = (Calendar) calendar.clone();//Clone for deep copy
        calendarCal.set(Calendar.DAY_OF_MONTH, 1); //Sets the calendar month date to beginning of month
        //add method to fill all day or number of date to a month till 42 day
        calendarCal.add(Calendar.DAY_OF_MONTH, -(calendarCal.get(Calendar.DAY_OF_WEEK) - 1));
        // Forty-two cells are six rows of seven days, enough for any month. The step back above
        // starts row one on Sunday, since DAY_OF_WEEK counts Sunday as 1. A month starting on
        // Wednesday (4) backs up 3 days.
        while (cells.size() < 42) {
            //Adds the Date of the month day to current cell and add the next day by 1 till 42 cells are filled
            cells.add(calendarCal.getTime());
            calendarCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        Logger.d(TAG, "Number of date " + cells.size());
        String currentDate = monthFormat.format(calendar.getTime());
        String currentYear = yearFormat.format(calendar.getTime());
        Applanga.M(currentDateView, currentDate);
        Applanga.M(currentYearView, currentYear);
        // update adapter data and refresh the calendar view.
        adapter = new CalendarAdapter(context, cells, calendar, this, this);
        // Views are built on the first update if they do not exist yet; the adapter above does not
        // need them.
        if (calendarGrid == null) {
            initViews();
        }
        calendarGrid.setAdapter(adapter);
        Applanga.M(currentDateView, currentDate);
        Applanga.M(currentYearView, currentYear);
    }

    /**
     * Inactive date taps from the grid go to the outside listener; with none set they are dropped.
     */
    @Override
    public void onInactiveDateSelected(Date date) {
        //call on Inactive date click
        if (inactiveDateListener != null) {
            inactiveDateListener.onInactiveDateSelected(date);
        }
    }

    /**
     * return maximum date.
     *
     * @return returns the maximum date.
     */
    public Date getMaxDate() {
        return maxDate;
    }

    /**
     * return minimum date.
     *
     * @return returns mindate.
     */
    public Date getMinDate() {
        return minDate;
    }

    /**
     * Date taps from the grid go to the outside listener; with none set they are dropped.
     */
    @Override
    public void onDateSelected(Date date) {
        //call on Date click
        if (dateSelectionListener != null) {
            dateSelectionListener.onDateSelected(date);
        }
    }

    /**
     * It will reset calendar to initial date.
     */
    public void resetCalendar() {
        // Returns to today, unless the adapter holds a selected date, which takes precedence.
        calendar = Calendar.getInstance(Locale.ENGLISH);
        //Set the selectedDate with default selected
        if (CalendarAdapter.selectedDate != null) {
            calendar.setTime(CalendarAdapter.selectedDate);
        }
        updateCalendarView();
    }

    /**
     * set maximum date to calendar.
     *
     * @param maxDate max date allowed.
     */
    public void setMaxDate(Date maxDate) {
        // Stored only. The bound applies from the next navigation step and is not checked against
        // the month already shown.
        this.maxDate = maxDate;
    }

    /**
     * set minimum date to calendar.
     *
     * @param minDate min date allowed.
     */

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    /**
     * attach date selection call back interface to calendar date click event.
     *
     * @param dateListener call back date click event.
     */
    public void setOnDateSelection(OnDateSelectedListener dateListener) {
        dateSelectionListener = dateListener;
    }

    /**
     * attach date selection call back interface to calendar event.
     *
     * @param onInactiveDateListener call back inactive date click event.
     */
    public void setOnInactiveDateSelection(OnInactiveDateListener onInactiveDateListener) {
        inactiveDateListener = onInactiveDateListener;
    }

    /**
     * Clears the selected date and refreshes the calendar.
     *
     * @param date not used.
     */
    public void setSelectedDate(Date date) {
        // selectedDate is a static field of CalendarAdapter, so this clears the selection for
        // every calendar instance.
        CalendarAdapter.selectedDate = null;
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Example: today is 10 March and the count is 5, so maxDate becomes 15 March. minDate is the
     * enrollment date unless limitCalendarRange is on without showFullStudyRange. In that case
     * minDate equals maxDate and only that month can be shown.
     */
    private void setupCalendar(Calendar currentCal, Integer studyDayNumber) throws Exception {
        currentCal.add(Calendar.DATE, studyDayNumber);
        // Clears any selection left over from earlier use, since it is shared static state.
        CalendarAdapter.selectedDate = null;
        if (MainApp.limitCalendarRange && MainApp.showFullStudyRange) {
            setMinDate(startDate);
        } else if (!MainApp.limitCalendarRange) {
            setMinDate(startDate);
        } else {
            setMinDate(currentCal.getTime());
        }
        setMaxDate(currentCal.getTime());
        //Locale changing Year month Format based on the selected language
        if (MainApp.appModule.getAppConfig().isApplangaEnable()) {
            // The localized formats are set before the first render below, so it already uses
            // them.
            Locale locale = LanguageUtils.getLocaleFromSelectedLanguage(Prefs.getPreferences(true).getString("languageCulture", "en"));
            monthFormat = new SimpleDateFormat("MMMM", locale);
            yearFormat = new SimpleDateFormat("yyyy", locale);
        }
        // Views must exist before the grid is filled and before listeners are bound to the
        // buttons. A resetCalendar call before the study count arrived has already built them.
        if (calendarGrid == null) {
            initViews();
        }
        updateCalendarView();
        bindPrevMonthClick();
        bindNextMonthClick();
        bindPrevYearClick();
        bindNextYearClick();
        bindGridItemClick();
    }

}

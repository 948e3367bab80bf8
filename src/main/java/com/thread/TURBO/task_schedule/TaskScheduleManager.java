package com.thread.TURBO.task_schedule;

import android.content.Context;

import com.thread.TURBO.MainApp;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

import io.reactivex.Single;

/**
 * Reads the study's tasks and schedules. Study day N falls on the enrollment date plus N - 1 days.
 */
public class TaskScheduleManager {

    /**
     * @param max true for the last scheduled study day, false for the first.
     * @return the number of days from today to that study day's date; an error when the study has
     * no schedules.
     */
    public Single<Integer> getMinMaxStudyCount(Context context, boolean max) {
        return Single.fromCallable(() -> {
            JSONArray schedules;
            try (InputStream in = MainApp.appModule.getAppConfig().getTasksAndSchedules().open(context)) {
                schedules = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("schedules");
            }
            if (schedules.length() == 0) {
                throw new IllegalStateException("The study has no schedules");
            }
            int studyDay = schedules.getJSONObject(0).getInt("studyDay");
            for (int i = 1; i < schedules.length(); i++) {
                int day = schedules.getJSONObject(i).getInt("studyDay");
                studyDay = max ? Math.max(studyDay, day) : Math.min(studyDay, day);
            }
            LocalDate date = MainApp.userModule.getUserData().getEnrollmentDate().toLocalDate().plusDays(studyDay - 1);
            return Days.daysBetween(LocalDate.now(), date).getDays();
        });
    }
}

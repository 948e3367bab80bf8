/*
 * Checks getMinMaxStudyCount under Robolectric with the app's MainApp modules. Because the Single
 * has no scheduler, blockingGet and test() run the callable on the test thread.
 */
package com.thread.TURBO.task_schedule;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.thread.TURBO.MainApp;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.researchstack.backbone.ResourcePathManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import app.AppModule;
import app.ResourceProvider;
import config.StudyConfig;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class TaskScheduleManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void countsDaysFromTodayToTheFirstAndLastStudyDay() {
        // commit writes synchronously, so the read inside the callable sees it. With enrollment
        // ten days ago, the last day is enrollment + 89 = today + 79.
        Prefs.getPreferences(true).edit().putString("enrollmentDate", DateTime.now().minusDays(10).toString()).commit();
        // The shipped schedule runs from study day 1 to study day 90.
        assertEquals(79, (int) new TaskScheduleManager().getMinMaxStudyCount(context, true).blockingGet());
        // Study day 1 is the enrollment date itself, ten days before today, hence -10.
        assertEquals(-10, (int) new TaskScheduleManager().getMinMaxStudyCount(context, false).blockingGet());
    }

    @Test
    public void aStudyWithNoSchedulesFails() {
        // Supplies an in-memory document whose schedule list is empty instead of the asset.
        ResourcePathManager.Resource noSchedules = new ResourcePathManager.Resource("tasks_and_schedules.json") {
            @Override
            public InputStream open(Context context) {
                return new ByteArrayInputStream("{\"tasks\": [], \"schedules\": []}".getBytes());
            }
        };
        // Replaces the static app module that every later read of MainApp.appModule sees; only its
        // resource provider differs.
        MainApp.appModule = new AppModule(new StudyConfig()) {
            @Override
            public ResourceProvider getResourceProvider() {
                return new ResourceProvider() {
                    @Override
                    public ResourcePathManager.Resource getTasksAndSchedules() {
                        return noSchedules;
                    }
                };
            }
        };
        // An empty schedule array makes the callable throw before any day is computed, so the
        // Single ends in that error.
        new TaskScheduleManager().getMinMaxStudyCount(context, true).test().assertError(IllegalStateException.class);
    }
}

package app;

import org.researchstack.backbone.ResourcePathManager;

/**
 * The study resources shipped in the app's assets.
 */
public class ResourceProvider {

    public ResourcePathManager.Resource getTasksAndSchedules() {
        return new ResourcePathManager.Resource("tasks_and_schedules.json");
    }
}

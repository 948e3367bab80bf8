/*
 * Holds the AppConfig given at construction and one ResourceProvider per module; MainApp keeps the
 * instance in a static.
 */
package app;

public class AppModule {
    private final AppConfig appConfig;
    private final ResourceProvider resourceProvider = new ResourceProvider();

    public AppModule(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }
}

// Stand-in for ResearchStack's ResourcePathManager, which no registry here serves: only what this app uses.
package org.researchstack.backbone;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class ResourcePathManager {
    public static String studyVersion;

    /**
     * A resource shipped in the app's assets.
     */
    public static class Resource {
        private final String name;

        public Resource(String name) {
            this.name = name;
        }

        public InputStream open(Context context) throws IOException {
            return context.getAssets().open(name);
        }
    }
}

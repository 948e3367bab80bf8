package study;

import prefs.Prefs;

public class StudyManager {
    private static final StudyManager instance = new StudyManager();

    public static StudyManager getInstance() {
        return instance;
    }

    /**
     * @return the stored id of the selected study, "" when none is selected.
     */
    public String getSelectedStudyId() {
        return Prefs.getPreferences(true).getString("selectedStudyId", "");
    }
}

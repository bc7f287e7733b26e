package app.feedback.core;

import android.app.Activity;

/**
 * Keeps the activity that the rate dialog's store and e-mail intents start from.
 */
public class FeedbackManager {

    private static FeedbackManager instance;

    private Activity activity;

    public static FeedbackManager getInstance() {
        if (instance == null) {
            instance = new FeedbackManager();
        }
        return instance;
    }

    /**
     * Keeps activity; a later call replaces it.
     */
    public void init(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}

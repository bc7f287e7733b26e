/*
 * Closes the activity held by an ActivityHolder when a dialog button is clicked.
 */
package app.resources;

import android.app.Activity;
import android.content.DialogInterface;

public class FinishActivityListener implements DialogInterface.OnClickListener{

    public final ActivityHolder host;

    public FinishActivityListener(ActivityHolder host){
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
       // The value of which is ignored, so any button of a dialog using this listener finishes the
       // activity; the cast throws ClassCastException if host.activity holds something other than
       // an Activity.
       Activity activity = (Activity) host.activity;
       activity.finish();
    }
}

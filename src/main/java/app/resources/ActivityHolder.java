package app.resources;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Window;

import app.feedback.core.FeedbackManager;

import com.ALRIVIK.VintageCamera.R;

/**
 * The rate dialog: a good rating opens the store page, a poor one a feedback e-mail to email with
 * subject; either sets the default-preference "Show_rate" to true. Exit finishes activity through
 * FinishActivityListener.
 */
public class ActivityHolder extends Dialog {

    public final Context activity;
    public final String email;
    public final String subject;

    public ActivityHolder(Context activity, String email, String subject, int mode) {
        super(activity);
        this.activity = activity;
        this.email = email;
        this.subject = subject;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate_app);
        findViewById(R.id.good_5_stars).setOnClickListener(v -> {
            openStorePage();
            markRated();
        });
        findViewById(R.id.not_good).setOnClickListener(v -> {
            sendFeedbackMail();
            markRated();
        });
        findViewById(R.id.remind_later).setOnClickListener(v -> dismiss());
        findViewById(R.id.exit_app).setOnClickListener(v -> {
            dismiss();
            new FinishActivityListener(this).onClick(this, DialogInterface.BUTTON_NEGATIVE);
        });
    }

    /** The Play Store app if one handles market:, otherwise the web page. */
    private void openStorePage() {
        Activity host = FeedbackManager.getInstance().getActivity();
        String packageName = host.getPackageName();
        try {
            host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            host.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** A mailto: intent to email with subject, offered through a chooser. */
    private void sendFeedbackMail() {
        Activity host = FeedbackManager.getInstance().getActivity();
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        mail.putExtra(Intent.EXTRA_SUBJECT, subject);
        mail.putExtra(Intent.EXTRA_TEXT, host.getString(R.string.message_dialog_feed_back));
        host.startActivity(Intent.createChooser(mail, host.getString(R.string.title_dialog_feed_back)));
    }

    private void markRated() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("Show_rate", true).apply();
        dismiss();
    }
}

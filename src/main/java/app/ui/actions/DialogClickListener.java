/*
 * Handles a dialog button or list-item click with one of seven behaviours chosen by kind, casting
 * target and payload to what that behaviour needs. Most branches read a value from a view at click
 * time and pass it to a callback or store it in UserPreferences. The which argument is used only
 * by the list-based kinds 3 and 5, and any value above 5 goes to the default branch.
 */
package app.ui.actions;

import app.inject.ValueCallback;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser.reading.activity.ReadingActivity;
import com.zenvolin.xnxbrowser.settings.fragment.AdvancedSettingsFragment;
import com.zenvolin.xnxbrowser.settings.fragment.DisplaySettingsFragment;

import app.browser.DownloadActionLambda;
import app.market.ui.FormViews;
import kotlin.jvm.functions.Function1;
import app.value.UserPreferences;
import app.settings.DisplayOptions;
import events.ClickEvent;

import java.util.ArrayList;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Function1) target).invoke(((EditText) payload).getText().toString());
                return;
            case 1:
                FormViews formViews = (FormViews) payload;
                ((DownloadActionLambda) target).invoke(((EditText) formViews.titleView).getText().toString(), ((EditText) formViews.urlView).getText().toString(), ((AutoCompleteTextView) formViews.folderView).getText().toString());
                return;
            case 2:
                FormViews formViews2 = (FormViews) payload;
                ((DownloadActionLambda) target).invoke(((EditText) formViews2.titleView).getText().toString(), ((EditText) formViews2.urlView).getText().toString(), ((AutoCompleteTextView) formViews2.folderView).getText().toString());
                return;
            case 3:
                ((ValueCallback) target).invoke(((kotlin.Pair) ((ArrayList) payload).get(which)).getFirst());
                return;
            case 4:
                ReadingActivity readingActivity = (ReadingActivity) target;
                // The payload must be a SeekBar, or the cast fails even though the local variable
                // is typed as ProgressBar.
                ProgressBar seekBar = (SeekBar) payload;
                readingActivity.textSize = seekBar.getProgress();
                ((TextView) readingActivity.binding.content).setTextSize(ReadingActivity.getTextSize(readingActivity.textSize));
                UserPreferences userPreferences = readingActivity.userPreferences;
                userPreferences.readingTextSize.setValue(userPreferences, UserPreferences.delegatedProperties[30], seekBar.getProgress());
                return;
            case 5:
                UserPreferences userPreferences2 = ((AdvancedSettingsFragment) target).getUserPreferences();
                String[] strArr = DisplayOptions.choices;
                // which indexes DisplayOptions.choices directly, so the shown list must be in the
                // same order as that array.
                userPreferences2.textEncodingDelegate.setValue(userPreferences2, UserPreferences.delegatedProperties[32], strArr[which]);
                ((ClickEvent) payload).select(strArr[which]);
                return;
            default:
                // The seekbar is looked up inside the card at click time, so the card must contain
                // a view with this id.
                ProgressBar textSizeSeekBar = (SeekBar) ((MaterialCardView) target).findViewById(R.id.text_size_seekbar);
                UserPreferences userPreferences3 = ((DisplaySettingsFragment) payload).getUserPreferences();
                // The seekbar runs in reverse order of the stored text size
                userPreferences3.textSize.setValue(userPreferences3, UserPreferences.delegatedProperties[19], 5 - textSizeSeekBar.getProgress());
                return;
        }
    }
}

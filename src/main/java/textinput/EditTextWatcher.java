/*
 * Holds the EditText it was built for and reacts to no edit. All three TextWatcher callbacks
 * return without touching the text, so attaching this watcher leaves typing unchanged.
 */
package textinput;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Stands in for emoji2's package-private EmojiTextWatcher. Emoji processing is left to the
 * platform, so the watcher only keeps the EditText it was made for.
 */
public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * View binding for a message layout. bind looks up the message text view inside an inflated root
 * and pairs it with the root, cast to ConstraintLayout.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of message_view: a ConstraintLayout container holding the message text. */
public final class MessageViewBinding {
    public final ConstraintLayout container;
    public final AppCompatTextView message;

    public MessageViewBinding(ConstraintLayout container, AppCompatTextView message) {
        this.container = container;
        this.message = message;
    }

    /** view is the included message_view root. */
    public static MessageViewBinding bind(View view) {
        AppCompatTextView message = view.findViewById(com.zenvolin.xnxbrowser.R.id.message);
        // A missing view fails at bind time, naming the resource, instead of causing a null access
        // later.
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(com.zenvolin.xnxbrowser.R.id.message));
        }
        // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
        return new MessageViewBinding((ConstraintLayout) view, message);
    }
}

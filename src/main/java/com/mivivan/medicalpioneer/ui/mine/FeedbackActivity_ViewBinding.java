/*
 * Connects FeedbackActivity's layout to its fields and click handler, and undoes that on unbind.
 * The constructor looks up the feedback field and the send button in the source view and routes
 * button clicks to send. unbind clears both references after the base binding's own unbind.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> extends BaseReturnActivity_ViewBinding<T> {
    private View sendButton;

    @UiThread
    public FeedbackActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing, and the error message names the
        // field 'etFeedback'.
        target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);

        sendButton = Utils.findRequiredView(source, R.id.btn_send, "method 'send'");
        // A debouncing listener ignores extra clicks that arrive while one is still being handled.
        // This adds to the ClickGuard check inside send.
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.send();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, so its field can still be cleared after the base
        // unbind has run.
        T target = this.target;

        super.unbind();

        target.etFeedback = null;

        // The listener is removed before the button reference is dropped, so the view no longer
        // holds the old activity.
        sendButton.setOnClickListener(null);
        sendButton = null;
    }
}

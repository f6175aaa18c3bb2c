/*
 * Plain dialog showing a progress layout with an optional message. The static show methods store
 * the message and cancelable in fields, then call show. The dialog's first creation runs onCreate,
 * which applies both to the inflated layout.
 */
package com.mivivan.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivivan.common.R;

public class ProgressDialog extends Dialog {

    private TextView messageView;
    private String message;
    /**
     * Package-visible and read once in onCreate; changing it afterwards does not reach the dialog.
     */
    boolean cancelable;

    public ProgressDialog(Context context) {
        super(context, R.style.ProgressDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        messageView = findViewById(R.id.text);
        setMessage(message);
        setCancelable(cancelable);
    }

    public void setMessage(String message) {
        // A null, empty or whitespace-only message hides the view. Whitespace is still set as
        // text, while empty leaves the old text. messageView exists only after onCreate, so
        // outside calls must come after show.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(message.trim())) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    /**
     * 不可以取消的加载框。
     * @param context
     * @return
     */
    public static ProgressDialog show(Context context) {
        return show(context, null);
    }

    /**
     * 不可以取消的加载框。
     * @param context
     * @param message
     * @return
     */
    public static ProgressDialog show(Context context, String message) {
        // These overloads make a dialog that the back key cannot cancel.
        return show(context, message, false);
    }

    /**
     * @param context
     * @param message
     * @param cancelable
     * @return
     */
    public static ProgressDialog show(Context context, String message, boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.message = message;
        progressDialog.cancelable = cancelable;
        // show creates the dialog on first use, which runs onCreate with the fields set above.
        progressDialog.show();
        return progressDialog;
    }
}

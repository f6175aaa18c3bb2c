/*
 * Shows the sign-in success dialog. show puts the day count in the arguments under "days", and
 * onCreateView formats it into the text and makes the confirm button dismiss the dialog.
 */
package com.mivivan.medicalpioneer.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.medicalpioneer.R;

/**
 * Tells the user the sign-in worked and how many days in a row they have signed.
 */
public class SignSuccessDialog extends CommonDialog {

    public static void show(FragmentManager manager, int days) {
        SignSuccessDialog dialog = new SignSuccessDialog();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so the count survives the fragment being
        // recreated.
        args.putInt("days", days);
        dialog.setArguments(args);
        dialog.show(manager, SignSuccessDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sign_success, container, false);
        ((TextView) view.findViewById(R.id.tv_sign_day)).setText(getString(R.string.show_sign_day, getArguments().getInt("days")));
        // Allowing state loss keeps a tap that comes after the state is saved from throwing.
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}

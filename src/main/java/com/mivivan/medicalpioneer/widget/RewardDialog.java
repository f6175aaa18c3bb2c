/*
 * Shows a dialog listing fixed point amounts. show creates the dialog, stores the listener and
 * shows it, and picking a row reports the amount at that row's index.
 */
package com.mivivan.medicalpioneer.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.mivivan.medicalpioneer.R;

/**
 * Lets the user pick how many points to reward the author with.
 */
public class RewardDialog extends DialogFragment {

    /**
     * Both the row labels and the reported values come from this array by index, so its order is
     * the list order.
     */
    private static final int[] AMOUNTS = {1, 5, 10, 20, 50};

    /**
     * Set only by show and not kept in the arguments, so a dialog created any other way leaves it
     * null and a pick reports nothing.
     */
    private RewardListener listener;

    public interface RewardListener {
        void onReward(int amount);
    }

    public static void show(FragmentManager manager, RewardListener listener) {
        RewardDialog dialog = new RewardDialog();
        dialog.listener = listener;
        dialog.show(manager, RewardDialog.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = new String[AMOUNTS.length];
        for (int i = 0; i < AMOUNTS.length; i++) {
            items[i] = getString(R.string.show_reward_amount, AMOUNTS[i]);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.reward_author)
                .setItems(items, (d, which) -> {
                    if (listener != null) {
                        listener.onReward(AMOUNTS[which]);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}

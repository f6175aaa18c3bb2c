/*
 * A bottom sheet dialog fragment that opens fully expanded at screen height and closes on outside
 * taps. onCreate applies a dimmed full-screen style. onStart finds the sheet container, stretches
 * it to the screen height and exposes its behavior for subclasses.
 */
package com.mivivan.medicalpioneer.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.DialogFragment;
import android.widget.FrameLayout;

import com.mivivan.medicalpioneer.R;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Stays null until onStart finds the sheet container.
     */
    public BottomSheetBehavior<FrameLayout> behavior;
    private FrameLayout sheetView;

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.setCanceledOnTouchOutside(true);
        sheetView = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (sheetView != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) sheetView.getLayoutParams();
            layoutParams.height = getScreenHeight();
            sheetView.setLayoutParams(layoutParams);
            behavior = BottomSheetBehavior.from(sheetView);
            // The peek height equals the screen height, so even the collapsed state shows the
            // whole sheet.
            behavior.setPeekHeight(getScreenHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.simple_full_screen_dim_50_dialog_style);
        setCancelable(true);
    }

    protected int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Rounds to the nearest pixel for positive values: 10 dp at density 1.5 gives 15 + 0.5 = 15.5,
     * which is cast to 15.
     */
    protected int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}

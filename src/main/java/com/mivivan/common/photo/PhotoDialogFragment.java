/*
 * Shows a full-width dialog at the bottom of the screen with album, camera, close and backdrop
 * views, and passes the album or camera choice to a PhotoOptionListener before dismissing itself.
 * showPhotoDialog builds it, stores the listener through setErrorListener and shows it under the
 * tag PhotoDialogFragment; onDestroy drops the listener.
 */
package com.mivivan.common.photo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mivivan.common.R;
import com.mivivan.common.util.DisplayUtils;
import com.mivivan.common.dialog.CommonDialog;

public class PhotoDialogFragment extends CommonDialog implements View.OnClickListener {

    private static final String TAG = "PhotoDialogFragment";

    public static void showPhotoDialog(@NonNull FragmentActivity activity, PhotoOptionListener listener) {
        PhotoDialogFragment dialog = new PhotoDialogFragment();
        dialog.setErrorListener(listener);
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    private PhotoOptionListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with the dim style from resources; size and position are set in onStart, once
        // the dialog window exists.
        setStyle(STYLE_NO_FRAME, R.style.simple_full_screen_dim_50_dialog_style);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Back cancels the dialog but a tap outside does not; taps on the backdrop view
                // are handled in onClick instead.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The width comes from DisplayUtils and the height fills the screen, with the
                // content pinned to the bottom.
                layoutParams.width = DisplayUtils.getScreenWidth(getContext());
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.BOTTOM;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.photo_dialog_choose_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.dialog_review_pic_alpha_click_view).setOnClickListener(this);
        view.findViewById(R.id.dialog_review_photo).setOnClickListener(this);
        view.findViewById(R.id.dialog_review_photograph).setOnClickListener(this);
        view.findViewById(R.id.dialog_review_close).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    /**
     * The listener is called before dismissing, and with no listener set a choice only dismisses.
     * dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws after the
     * host's state is saved.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_review_pic_alpha_click_view || id == R.id.dialog_review_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.dialog_review_photo) {
            if (listener != null) {
                listener.onAlbumClick();
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.dialog_review_photograph) {
            if (listener != null) {
                listener.onCameraClick();
            }
            dismissAllowingStateLoss();
        }
    }

    public void setErrorListener(PhotoOptionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by PhotoChooseManager, which turns each click into a permission check followed
     * by the album or camera action.
     */
    public interface PhotoOptionListener {
        void onAlbumClick();

        void onCameraClick();
    }
}

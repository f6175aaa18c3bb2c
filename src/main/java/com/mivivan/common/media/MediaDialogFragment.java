/*
 * Shows a full-width, bottom-anchored dialog offering photo, video and close actions over a
 * tappable backdrop view. show5 builds the fragment, stores the listener and adds it under TAG; a
 * photo or video tap notifies the listener first and then dismisses, while close or the backdrop
 * only dismiss. The listener lives only in a field, so a fragment recreated by the framework has
 * none and its taps merely dismiss. onDestroy clears it so the dialog keeps no reference to its
 * caller.
 */
package com.mivivan.common.media;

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
import android.widget.TextView;

import com.mivivan.common.R;
import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.common.util.ScreenUtils;

public class MediaDialogFragment extends CommonDialog implements View.OnClickListener {

    private static final String TAG = MediaDialogFragment.class.getSimpleName();
    private DialogListener listener;

    public static void show5(@NonNull FragmentActivity activity, DialogListener listener) {
        MediaDialogFragment of = new MediaDialogFragment();
        of.setErrorListener(listener);
        of.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, themed by the dim full-screen style; setStyle has to run here, before the
        // dialog itself is created.
        setStyle(STYLE_NO_FRAME, R.style.simple_full_screen_dim_50_dialog_style);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog _dialog = getDialog();
        // Window attributes can only be set once the dialog and its window exist, which is why
        // sizing happens in onStart.
        if (_dialog == null) {
            return;
        }
        Window _window = _dialog.getWindow();
        if (_window == null) {
            return;
        }
        _dialog.setCancelable(true);
        // The back key still cancels, but outside touches do not; the backdrop view handles
        // dismissal instead.
        _dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams _params = _window.getAttributes();
        _params.width = ScreenUtils.getScreenWidth(getContext());
        _params.height = WindowManager.LayoutParams.MATCH_PARENT;
        _params.gravity = Gravity.BOTTOM;
        _window.setAttributes(_params);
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
        TextView tv = view.findViewById(R.id.dialog_review_photo);
        tv.setText(R.string.photo);
        tv.setOnClickListener(this);
        // The second label is reused as the video option.
        tv = view.findViewById(R.id.dialog_review_photograph);
        tv.setText(R.string.video);
        tv.setOnClickListener(this);
        view.findViewById(R.id.dialog_review_close).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_review_pic_alpha_click_view || id == R.id.dialog_review_close) {
            // dismissAllowingStateLoss avoids the exception dismiss would throw after the host's
            // state is saved.
            dismissAllowingStateLoss();
        } else if (id == R.id.dialog_review_photo) {
            if (listener != null) {
                listener.onPhotoChosen();
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.dialog_review_photograph) {
            if (listener != null) {
                listener.onVideoChosen();
            }
            dismissAllowingStateLoss();
        }
    }


    /**
     * Sets the listener receiving photo and video picks; show5 calls it before showing.
     */
    public void setErrorListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        /**
         * Photo chosen.
         */
        void onPhotoChosen();

        /**
         * Video chosen.
         */
        void onVideoChosen();
    }

}

/*
 * Shows a centered dialog with the service agreement and privacy policy text, two parts of which
 * are tappable links to articles. showDialog builds the fragment, stores the callback and shows
 * it. The style is set in onCreate, the window is sized in onStart, and the layout and spans are
 * wired in onCreateView and onViewCreated. The user leaves only through the two buttons: the
 * negative one reports 0, and the positive one first initializes third-party SDKs and then reports
 * 1, and both dismiss.
 */
package com.mivivan.medicalpioneer.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.common.util.ScreenUtils;
import com.mivivan.medicalpioneer.MedicalPioneerApplication;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.ui.common.ArticleActivity;

public class AgreementDialog extends CommonDialog {

    /**
     * Set only through setErrorListener. It is not restored when the system re-creates the
     * fragment and can then be null, which is why each use checks for null.
     */
    private AgreementCallback listener;

    public void setErrorListener(AgreementCallback listener) {
        this.listener = listener;
    }

    public static void showDialog(@NonNull FragmentManager manager, AgreementCallback callback) {
        AgreementDialog fragment = new AgreementDialog();
        fragment.setErrorListener(callback);
        // The class's simple name is used as the fragment tag.
        fragment.show(manager, AgreementDialog.class.getSimpleName());
    }

    public interface AgreementCallback {
        /**
         * @param result 1,agree;   0, disagree;
         */
        void onResult(int result);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (null != window) {
                // Back press and outside taps are both turned off, so only the two buttons can
                // close the dialog.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams windowParams = window.getAttributes();
                // Width is 270 dp converted by ScreenUtils, height follows the content, and the
                // rest of the screen is dimmed by half.
                windowParams.width = ScreenUtils.dpToPx(getActivity(), 270);
                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                windowParams.gravity = Gravity.CENTER;
                windowParams.dimAmount = 0.5f;
                window.setAttributes(windowParams);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_service_privacy_agreement, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        SpannableString content = new SpannableString(getString(R.string.tip_service_protocol_and_privacy_policy));
        ClickableSpan protocolSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //取消下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ArticleActivity.start(getContext(), 6, getString(R.string.service_protocol));
            }
        };
        // The span covers characters 99 to 104 of the string resource. These offsets must match
        // where the service agreement phrase sits in that text, in every locale. Otherwise the
        // link lands on the wrong words, or setSpan throws when the text is shorter.
        content.setSpan(protocolSpan, 99, 105, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 99, 105, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //取消下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ArticleActivity.start(getContext(), 4, getString(R.string.privacy_policy));
            }
        };
        // Starts right after the first link and covers characters 106 to 111, so the two links sit
        // one character apart.
        content.setSpan(policySpan, 106, 112, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 106, 112, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage.setText(content);
        // A movement method is needed for the clickable spans to react to taps, and the
        // transparent highlight keeps a colored block from flashing over a tapped link.
        tvMessage.setMovementMethod(SpanTouchMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.TRANSPARENT);

        view.findViewById(R.id.btn_negative).setOnClickListener(v -> {
            if (listener != null) {
                listener.onResult(0);
            }
            dismiss();
        });
        view.findViewById(R.id.btn_positive).setOnClickListener(v -> {
            // SDKs are initialized before the callback runs, so a listener acting on result 1 can
            // rely on that step having happened.
            MedicalPioneerApplication.instance.initThirdPartySdks();
            if (listener != null) {
                listener.onResult(1);
            }
            dismiss();
        });
    }
}

/*
 * Bottom-anchored text input dialog that reports the edited text only when it differs from the
 * starting text. The static show methods pack title, starting text, limit and input type into the
 * arguments, and attach the listener directly. onViewCreated reads the arguments back, fills the
 * views and opens the soft keyboard once the input can take focus. Tapping the background or
 * cancel, or the keyboard hiding, closes without reporting. Confirm hides the keyboard, reports a
 * change and closes. A positive limit installs a watcher that trims text whose measured width
 * exceeds it.
 */
package com.mivivan.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivivan.common.R;
import com.mivivan.common.toast.ToastUtils;
import com.mivivan.common.util.KeyboardVisibilityListener;
import com.mivivan.common.util.ScreenUtils;
import com.mivivan.common.util.TextLengthUtils;
import com.mivivan.common.util.TextMeasureUtils;

/**
 * 输入框
 */
public class CommonInputDialogFragment extends CommonDialog implements View.OnClickListener, KeyboardVisibilityListener.KeyboardChangeCallback {
    private static final String TAG = "CommonInputDialogFragment";
    /**
     * Argument keys; the Bundle written in show is the only place onViewCreated reads these values
     * from.
     */
    private static final String KEY_INPUT_TITLE = "EXTRA_INPUT_TITLE";
    private static final String KEY_INPUT_TEXT = "EXTRA_INPUT_TEXT";
    private static final String KEY_MAX_LENGTH = "EXTRA_MAX_LENGTH";
    private static final String KEY_INPUT_TYPE = "EXTRA_INPUT_TYPE";
    private InputListener inputListener;
    private String title;
    private String originalText;
    /**
     * Toast text for the limit, formatted only when maxLength is positive and null otherwise.
     */
    private String limitHint;
    private InputMethodManager inputMethodManager;
    private KeyboardVisibilityListener keyboardHelper;
    /**
     * Compared with TextMeasureUtils widths, not with a character count; zero or less disables
     * trimming.
     */
    private int maxLength;

    // 三个view
    private TextView titleView;
    private EditText inputView;
    private Button confirmButton;

    public CommonInputDialogFragment() {
    }

    /**
     * 显示输入窗口
     *
     * @param activity     {@link FragmentActivity}
     * @param title        标题
     * @param originalText 原始文本
     * @param maxLength    最大长度
     */
    public static void show(@NonNull FragmentActivity activity, String title, String originalText, int maxLength, InputListener listener) {
        // Defaults to plain text input.
        show(activity, title, originalText, maxLength, InputType.TYPE_CLASS_TEXT, listener);
    }

    /**
     * 显示输入窗口
     *
     * @param activity     {@link FragmentActivity}
     * @param title        标题
     * @param originalText 原始文本
     * @param maxLength    最大长度
     * @param inputType    输入类型{@link android.text.InputType}
     */
    public static void show(@NonNull FragmentActivity activity, String title, String originalText, int maxLength, int inputType, InputListener listener) {
        CommonInputDialogFragment fragment = new CommonInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_INPUT_TITLE, title);
        bundle.putString(KEY_INPUT_TEXT, originalText);
        bundle.putInt(KEY_MAX_LENGTH, maxLength);
        bundle.putInt(KEY_INPUT_TYPE, inputType);
        fragment.setArguments(bundle);
        // The listener is kept in a field, not in the arguments Bundle.
        fragment.setInputListener(listener);
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        // Cached for showing and hiding the keyboard; every later use checks it for null.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The back key can cancel, but touches outside the window cannot.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ScreenUtils.getScreenWidth(getActivity());
                // The window spans the full screen width and height, dimmed by half, with content
                // gravity at the bottom.
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_input_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here because it needs the root view. It is registered in onResume and
        // unregistered in onPause and onDestroy.
        keyboardHelper = new KeyboardVisibilityListener(view, true);
        keyboardHelper.setListener(this);
        // This view and the cancel button both route to onClick, which hides the keyboard and
        // dismisses without reporting.
        View rootView = view.findViewById(R.id.dialog_input_alpha_click_view);
        rootView.setOnClickListener(this);
        inputView = view.findViewById(R.id.dialog_input_edittext);
        titleView = view.findViewById(R.id.tv_title);
        View cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = view.findViewById(R.id.btn_confirm);

        Bundle arguments = getArguments();
        // Arguments are assumed present, as the static show methods set them.
        int inputType = arguments.getInt(KEY_INPUT_TYPE);
        inputView.setInputType(inputType);
        title = arguments.getString(KEY_INPUT_TITLE);
        originalText = arguments.getString(KEY_INPUT_TEXT);
        maxLength = arguments.getInt(KEY_MAX_LENGTH);
        // The watcher is attached only for a positive limit, and onDestroy removes it under the
        // same condition.
        if (maxLength > 0) {
            limitHint = String.format(getActivity().getResources().getString(R.string.common_input_limit), maxLength);
            inputView.addTextChangedListener(textWatcher);
        }
        if (!TextUtils.isEmpty(originalText)) {
            // The text is set after the watcher is attached, so starting text over the limit is
            // trimmed at once.
            inputView.setText(originalText);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // Posting runs this after the view is attached, so focus and the keyboard request can take
        // effect. The cursor goes to the end of the starting text.
        inputView.post(new Runnable() {
            @Override
            public void run() {
                inputView.requestFocus();
                inputView.setSelection(inputView.getText().length());
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(inputView, 0);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputMethodManager != null && inputView != null) {
                    inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                }
                if (inputListener != null) {
                    String input = inputView.getText().toString();
                    boolean modified;
                    // Decides whether to report. Original "abc" with input "abc" gives no
                    // callback, while input "" reports "". An empty original with empty input
                    // gives no callback, while input "x" reports "x".
                    if (TextUtils.isEmpty(originalText)) {
                        // 原始输入为空
                        modified = !TextUtils.isEmpty(input);
                    } else {
                        modified = TextUtils.isEmpty(input) || !originalText.equals(input);
                    }
                    if (modified) {
                        inputListener.onInputConfirmed(input);
                    }
                }
                // Dismisses whether or not anything was reported.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keyboardHelper != null) {
            // Paired with onPause, so keyboard changes are watched only while the fragment is
            // resumed.
            keyboardHelper.register();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (keyboardHelper != null) {
            keyboardHelper.unregister();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (maxLength > 0) {
            // inputView is assumed set, since onViewCreated ran whenever the watcher was added.
            inputView.removeTextChangedListener(textWatcher);
        }
        if (keyboardHelper != null) {
            keyboardHelper.unregister();
        }
        // Dropping the listener means no input is reported after destruction.
        inputListener = null;
    }

    @Override
    public void onKeyboardChanged(boolean showing, int keyboardHeight) {
        // Hiding the keyboard by any means closes the dialog. Confirm and cancel hide it too, so
        // this can run after they have already dismissed.
        if (!showing) {
            // 键盘隐藏
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        if (inputMethodManager != null && inputView != null) {
            inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    /**
     * Created with the instance, but it reads maxLength and limitHint only when text changes,
     * after onViewCreated has set them.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s == null ? null : s.toString();
            if (text == null) {
                return;
            }
            // Compares the total measured width with maxLength; when it is over, a toast shows and
            // the loop finds where to cut.
            if (TextMeasureUtils.measureWidth(text) > maxLength) {
                ToastUtils.showCentered(getActivity(), limitHint);
                int xStartIndex = 0;
                float width = 0F;
                // Adds up per-character widths. Passing the limit cuts before that character;
                // landing exactly on it cuts after it. With maxLength 4 and every width 1, "abcde"
                // reaches 4 at i=3, so the cut is 4 and "e" is removed. If each width were 2 with
                // maxLength 5, "ABC" would pass 5 at i=2, so the cut is 2, keeping "AB".
                for (int i = 0; i < text.length(); i++) {
                    width += TextMeasureUtils.charWidth(text.charAt(i));
                    if (width > maxLength) {
                        xStartIndex = i;
                        break;
                    } else if (width == maxLength) {
                        xStartIndex = i + 1;
                        break;
                    }
                }
                // A cut of 0 leaves the text untouched. That happens when the first character
                // alone passes the limit or the loop never crosses it.
                if (xStartIndex > 0 && xStartIndex < text.length()) {
                    // When TextLengthUtils reports a high surrogate just before the cut, the cut
                    // moves back one so a surrogate pair is not split.
                    if (TextLengthUtils.isHighSurrogate(text, xStartIndex - 1)) {
                        xStartIndex -= 1;
                    }
                    // Deleting from the Editable fires this watcher again on the shorter text.
                    s.delete(xStartIndex, text.length());
                    inputView.setSelection(inputView.getText().toString().length());
                }
            }
        }
    };

    public void setInputListener(InputListener listener) {
        inputListener = listener;
    }

    /**
     * Called only on confirm, and only when the text changed; the reported input may be empty.
     */
    public interface InputListener {
        void onInputConfirmed(String input);
    }
}

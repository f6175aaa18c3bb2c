/*
 * Lets the user type feedback and submit it together with their stored user id. send guards
 * against fast repeat taps and empty text, then builds a two-key map and passes it to
 * FeedbackPresenter.submitFeedback. The static start method opens the screen from any Context.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.ui.mine.presenter.FeedbackPresenter;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseReturnActivity {
    @BindView(R.id.et_feedback)
    EditText etFeedback;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    //    init module
    @Override
    public Object createPresenter() {
        return createFeedbackPresenter();
    }

    public FeedbackPresenter createFeedbackPresenter() {
        return new FeedbackPresenter();
    }

    //    init data
    @Override
    public void initData(Bundle savedInstanceState) {
        showTitle(R.string.feedback);
    }

    @OnClick(R.id.btn_send)
    public void send() {
        // A fast second tap returns here before any input is read or any request is made.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        String feedback = etFeedback.getText().toString();
        if (StringUtils.isEmpty(feedback)) {
            // For empty input the field's hint text is shown as the toast, and no request is sent.
            toast(etFeedback.getHint().toString());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("feedbackDetails", feedback);
        // The user id comes from the same "id" preference key that the other screens in this
        // package use.
        map.put("userId", SharedPrefs.getString(context, "id"));
        // The loading indicator is shown before the request begins.
        showLoading();
        ((FeedbackPresenter) getPresenter()).submitFeedback(map);
    }

    /**
     * Closes the screen the same way the system back action does.
     */
    public void goBack() {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }
}

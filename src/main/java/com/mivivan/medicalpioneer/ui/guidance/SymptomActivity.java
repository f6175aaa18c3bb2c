/*
 * Runs the self-test as a chat: questions and answers are added one after another to a single
 * list. setQuestions takes the symptom questions and asks the first one. A "yes" answer with a
 * disease id loads that disease's related questions into onRelatedQuestions, which are then asked
 * in order. A "no" answer moves to the next related question or the next symptom. When the related
 * questions run out, ResultActivity opens with the chosen disease. currentIndex points into
 * questions and questionIndex into relatedQuestions, and both are stored on each question added to
 * the chat.
 */
package com.mivivan.medicalpioneer.ui.guidance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.QuestionModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.adapter.SymptomQuestionAdapter;
import com.mivivan.medicalpioneer.ui.guidance.presenter.SymptomPresenter;

import java.util.ArrayList;
import java.util.List;

public class SymptomActivity extends BaseReturnActivity<SymptomPresenter> implements SymptomQuestionAdapter.AnswerListener {

    @BindView(R.id.tv_empty) TextView tvEmpty;
    @BindView(R.id.tv_tip) TextView tvTip;
    @BindView(R.id.rv_list) RecyclerView recyclerView;

    private SymptomQuestionAdapter questionAdapter;

    private UserModel user;
    private String symptomId;
    private int peopleType;

    /**
     * Symptom questions for this symptom, walked through by currentIndex.
     */
    private List<QuestionModel> questions;
    /**
     * Related questions for the selected disease. Index 0 holds the symptom question that led
     * here, so the related questions proper start at index 1.
     */
    private List<QuestionModel> relatedQuestions;
    private int currentIndex;
    private int questionIndex;

    /**
     * When true, onRelatedQuestions only stores the list and does not ask the next question.
     */
    private boolean isWaiting;
    /**
     * Disease id from the last "yes" answer. If the same id is chosen again, the related list is
     * not requested again.
     */
    private String selectedId;
    /**
     * Follows the last answer: true after "yes", false after "no". It is passed to ResultActivity
     * to pick the wording of the result.
     */
    private boolean isAltitude;

    @Override
    public int getLayoutId() {
        return R.layout.activity_symptom;
    }

    @Override
    public SymptomPresenter newPresenter() {
        return new SymptomPresenter();
    }

    public static void start(Context context, String symptomId, int peopleType) {
        Intent intent = new Intent(context, SymptomActivity.class);
        intent.putExtra("id", symptomId);
        intent.putExtra("type", peopleType);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.guidance_self_test);

        tvTip.setText(Html.fromHtml(getString(R.string.tip_symptom_picture)));

        symptomId = getIntent().getStringExtra("id");
        peopleType = getIntent().getIntExtra("type", 1);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        questionAdapter = new SymptomQuestionAdapter();
        questionAdapter.setListener(this);
        recyclerView.setAdapter(questionAdapter);

        // The chat starts as an empty list so later addItem calls have a list to add to.
        questionAdapter.setItems(new ArrayList<QuestionModel>());

        currentIndex = 0;
        getPresenter().loadQuestions(symptomId, peopleType);
        showLoading();

        // User info loads separately from the questions. Answers given before it arrives have no
        // avatar.
        getPresenter().loadUserInfo();
    }

    @Override
    public void onDiseaseSelected(String diseaseId) {
        // A non-empty disease id means the answer was "yes", and a "yes" bubble is added.
        if (StringUtils.isNotEmpty(diseaseId)) {
            QuestionModel model = new QuestionModel();
            model.setProblemDescription(getString(R.string.yes_cn));
            model.setDirection(1);
            isAltitude = true;

            if (user != null) model.setAvatar(user.getAvatar());

            questionAdapter.addItem(model);
            scrollToBottom();
            if (diseaseId.equals(selectedId)) {
                questionIndex ++;
                askNextQuestion();
            } else {
                // For a new disease, questionIndex goes from 0 to 1. onRelatedQuestions later puts
                // the symptom question at index 0, so the first question asked is the first
                // fetched one.
                isWaiting = false;
                selectedId = diseaseId;
                questionIndex ++;
                getPresenter().searchQuestions(selectedId, symptomId, peopleType);
            }
        } else {
            QuestionModel model = new QuestionModel();
            model.setProblemDescription(getString(R.string.no_cn));
            model.setDirection(1);
            isAltitude = false;

            if (user != null) model.setAvatar(user.getAvatar());

            questionAdapter.addItem(model);
            scrollToBottom();
            // A "no" inside a related-question run moves to the next related question. A "no" to a
            // symptom question moves to the next symptom.
            if (questionIndex != 0) {
                questionIndex ++;
                askNextQuestion();
            } else {
                currentIndex ++;
                askNextSymptom();
            }
        }
    }

    @Override
    public void onQuestionSelected(QuestionModel question) {
        currentIndex = question.getCurrentIndex();
        questionIndex = question.getQuestionIndex();
    }

    private void askNextSymptom() {
        // A null list or an index past the end skips to the fallback below.
        if (questions != null && currentIndex < questions.size()) {
            QuestionModel question = questions.get(currentIndex);
            question.setCurrentIndex(currentIndex);
            questionIndex = 0;
            question.setQuestionIndex(questionIndex);

            questionAdapter.addItem(question);
            scrollToBottom();

            if (currentIndex == questions.size()) {
                getPresenter().submitFeedback(symptomId);
            }
        } else {
            // Running past the last symptom shows a toast. A list that was empty or null from the
            // start shows the empty view and hides the tip.
            if (questions != null && questions.size() > 0) {
                showToast(R.string.no_symptom_disease);
            } else {
                tvTip.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void askNextQuestion() {
        // When no related questions remain, the flow ends by opening the result screen for
        // selectedId.
        if (relatedQuestions != null && questionIndex < relatedQuestions.size()) {
            QuestionModel question = relatedQuestions.get(questionIndex);
            question.setCurrentIndex(currentIndex);
            question.setQuestionIndex(questionIndex);

            questionAdapter.addItem(question);
            scrollToBottom();
        } else {
            ResultActivity.start(context, selectedId, peopleType, isAltitude);
        }
    }

    private void scrollToBottom() {
        // Scrolls to the newest item, which is the last item in the adapter.
        recyclerView.smoothScrollToPosition(questionAdapter.getItemCount() - 1);
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public void setQuestions(List<QuestionModel> questions) {
        this.questions = questions;
        askNextSymptom();
    }

    /**
     * The list passed in is changed in place by inserting the current symptom question at index 0.
     */
    public void onRelatedQuestions(List<QuestionModel> questions) {
        if (questions == null) questions = new ArrayList<>();
        // If currentIndex has moved one past the end, it steps back so get() stays in range: with
        // 3 questions, an index of 3 becomes 2.
        if (currentIndex == this.questions.size()) {
            currentIndex--;
        }
        questions.add(0, this.questions.get(currentIndex));
        relatedQuestions = questions;
        if (!isWaiting) {
            askNextQuestion();
        }
    }
}

/*
 * Backs SymptomActivity's question flow with four network calls: the current user's profile, the
 * questions for a symptom, the questions related to a typed question, and a feedback submission.
 * Every call uses the same chain of API transformer, scheduler and view lifecycle binding, and
 * passes result.result to a single view method. loadQuestions and searchQuestions hide the loading
 * indicator on both outcomes and report failures through showError. loadUserInfo and
 * submitFeedback do not touch the loading state.
 */
package com.mivivan.medicalpioneer.ui.guidance.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.QuestionModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.guidance.SymptomActivity;

import java.util.List;

public class SymptomPresenter extends XPresent<SymptomActivity> {

    /**
     * Fetches the signed-in user's profile with no arguments and passes it to setUser; a failure
     * leaves the view unchanged.
     */
    public void loadUserInfo() {
        ApiServiceHolder.getService().getUserInfo()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<UserModel>>() {
                    @Override
                    public void onSuccess(BaseModel<UserModel> result) {
                        handleResult(result);
                    }

                    public void handleResult(BaseModel<UserModel> result) {
                        getV().setUser(result.result);
                    }

                    @Override
                    protected void onError(NetError ex) {
                    }
                });
    }

    /**
     * Loads the question list for a symptom id and user and passes it to setQuestions. hideLoading
     * runs before either setQuestions or showError, so the indicator clears on both paths.
     */
    public void loadQuestions(String id, int userId) {
        ApiServiceHolder.getService().getSymptomQuestionsBySymptom(id, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<QuestionModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<QuestionModel>> result) {
                        handleResult(result);
                    }

                    @Override
                    protected void onError(NetError ex) {
                        getV().hideLoading();
                        getV().showError(ex);
                    }

                    public void handleResult(BaseModel<List<QuestionModel>> result) {
                        getV().hideLoading();
                        getV().setQuestions(result.result);
                    }
                });
    }

    /**
     * Same shape as loadQuestions, but it calls getSymptomQuestionsByDisease with the free-text
     * question added and sends the list to onRelatedQuestions. This keeps related questions in a
     * separate view callback from the symptom's own questions.
     */
    public void searchQuestions(String id, String question, int userId) {
        ApiServiceHolder.getService().getSymptomQuestionsByDisease(id, question, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<QuestionModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<QuestionModel>> result) {
                        handleResult(result);
                    }

                    @Override
                    protected void onError(NetError ex) {
                        getV().hideLoading();
                        getV().showError(ex);
                    }

                    public void handleResult(BaseModel<List<QuestionModel>> result) {
                        getV().hideLoading();
                        getV().onRelatedQuestions(result.result);
                    }
                });
    }

    /**
     * Sends the suggestion text through getSymptomStatistics with the response typed as Object.
     * Neither outcome reaches the view, so the caller gets no confirmation.
     */
    public void submitFeedback(String suggestion) {
        ApiServiceHolder.getService().getSymptomStatistics(suggestion)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(this.getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> result) {
                        handleResult(result);
                    }

                    @Override
                    protected void onError(NetError ex) {
                    }

                    public void handleResult(BaseModel<Object> result) {
                    }
                });
    }
}

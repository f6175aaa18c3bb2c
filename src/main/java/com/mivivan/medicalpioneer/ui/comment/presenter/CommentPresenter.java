/*
 * Fetches doctor reviews for a city and hands the payload to CommentFragment.showComments, or
 * sends the error to showError. The request goes through XApi's API transformer, XApi's scheduler
 * and the view's lifecycle binding. Both paths call hideLoading after the view's own callback.
 */
package com.mivivan.medicalpioneer.ui.comment.presenter;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.DoctorCommentModel;
import com.mivivan.medicalpioneer.ui.comment.CommentFragment;

public class CommentPresenter extends XPresent<CommentFragment> {

    /**
     * cityId is passed to getDoctorReviews unchanged.
     */
    public void loadDoctorComments(String cityId) {
        ApiServiceHolder.getService()
                .getDoctorReviews(cityId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel data) {
                        // The observer only gets an IModel, so the reply is cast; the generic part
                        // of the cast is unchecked.
                        BaseModel<DoctorCommentModel> result = (BaseModel<DoctorCommentModel>) data;
                        handleComments(result);
                    }

                    @Override
                    protected void handleResult(NetError error) {
                        CommentPresenter.this.getV().showError(error);
                        CommentPresenter.this.getV().hideLoading();
                    }

                    public void handleComments(BaseModel<DoctorCommentModel> result) {
                        // showComments also ends the pull-to-refresh, even when the payload is
                        // null.
                        CommentPresenter.this.getV().showComments(result.result);
                        CommentPresenter.this.getV().hideLoading();
                    }
                });
    }

}

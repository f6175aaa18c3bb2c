/*
 * Loads a video item for the video detail activity, using the same getNewsById endpoint and
 * NewsModel type as the news detail screen. The response passes through the library's API
 * transformer and scheduler and is bound to the activity's lifecycle. Success hands the unwrapped
 * model to showVideo, and an error goes to showError. Both paths then call hideLoading, so the
 * loading indicator is cleared whichever way the request ends.
 */
package com.mivivan.medicalpioneer.ui.news.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.NewsModel;
import com.mivivan.medicalpioneer.ui.news.VideoDetailActivity;

public class VideoDetailPresenter extends XPresent<VideoDetailActivity> {

    public void loadVideoDetail(String id) {
        // Video items are fetched by id through the same lookup as articles, so the id passed in
        // must be one that getNewsById accepts.
        ApiServiceHolder.getService().getNewsById(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((VideoDetailActivity)getV()).bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel result) {
                        showVideoDetail((BaseModel<NewsModel>) result);
                    }

                    @Override
                    protected void handleResult(NetError error) {
                        ((VideoDetailActivity)VideoDetailPresenter.this.getV()).showError(error);
                        ((VideoDetailActivity)VideoDetailPresenter.this.getV()).hideLoading();
                    }

                    public void showVideoDetail(BaseModel<NewsModel> result) {
                        ((VideoDetailActivity)VideoDetailPresenter.this.getV()).showVideo(result.result);
                        ((VideoDetailActivity)VideoDetailPresenter.this.getV()).hideLoading();
                    }
                });
    }
}

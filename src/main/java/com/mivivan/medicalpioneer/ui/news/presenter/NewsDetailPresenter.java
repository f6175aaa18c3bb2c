/*
 * Loads a single news item by id and hands it to the detail activity. The request from the shared
 * service passes through the library's API transformer and scheduler and is bound to the
 * activity's lifecycle through bindToLifecycle. Success unwraps the model from the result field
 * and passes it to showNews, while an error goes to showError. Both paths end with hideLoading, so
 * the loading indicator is cleared whichever way the request ends.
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
import com.mivivan.medicalpioneer.ui.news.NewsDetailActivity;

public class NewsDetailPresenter extends XPresent<NewsDetailActivity>{

    public void loadNewsDetail(String id) {
        ApiServiceHolder.getService().getNewsById(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((NewsDetailActivity)getV()).bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel result) {
                        // The cast assumes getNewsById emits a BaseModel wrapping a NewsModel;
                        // showNewsDetail then unwraps the payload from its result field.
                        showNewsDetail((BaseModel<NewsModel>) result);
                    }

                    @Override
                    protected void handleResult(NetError error) {
                        ((NewsDetailActivity)NewsDetailPresenter.this.getV()).showError(error);
                        ((NewsDetailActivity)NewsDetailPresenter.this.getV()).hideLoading();
                    }

                    public void showNewsDetail(BaseModel<NewsModel> result) {
                        ((NewsDetailActivity)NewsDetailPresenter.this.getV()).showNews(result.result);
                        ((NewsDetailActivity)NewsDetailPresenter.this.getV()).hideLoading();
                    }
                });
    }
}

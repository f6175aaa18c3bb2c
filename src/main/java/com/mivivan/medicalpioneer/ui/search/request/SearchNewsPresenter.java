/*
 * Requests one page of news matching a keyword and hands it to the attached news search screen.
 * The call goes through the API and scheduler transformers and is bound to the view's lifecycle.
 * Either observer branch then passes its data or error to the view and hides the loading state.
 */
package com.mivivan.medicalpioneer.ui.search.request;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.NewsModel;
import com.mivivan.medicalpioneer.ui.search.SearchNewsActivity;

/**
 * Presenter for the news search screen; every request here reports back to the attached
 * SearchNewsActivity through getV().
 */
public class SearchNewsPresenter extends XPresent<SearchNewsActivity> {

    public void loadNews(String keyword, int page) {
        // The page size is fixed at 20 and the caller supplies the page number, so loading more
        // means calling again with the next page.
        ApiServiceHolder.getService()
                .searchNews(keyword, page, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<NewsModel>>>() {
                    @Override
                    public void handleResult(BaseModel<BasePageModel<NewsModel>> model) {
                        getV().showNews(model.result);
                        getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        getV().showError(error);
                        getV().hideLoading();
                    }
                });
    }
}

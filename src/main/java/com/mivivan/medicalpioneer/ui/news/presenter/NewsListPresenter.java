/*
 * Requests one page of articles for a news category and feeds it to the list fragment. The page
 * number comes from the caller and the page size is fixed at 20, so the fragment decides which
 * page to ask for next. The request passes through the library's API transformer and scheduler and
 * is bound to the fragment's lifecycle. Success and error both call finishRefresh, so the
 * fragment's refresh or load-more state is closed either way.
 */
package com.mivivan.medicalpioneer.ui.news.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.NewsModel;
import com.mivivan.medicalpioneer.ui.news.NewsListFragment;

public class NewsListPresenter extends XPresent<NewsListFragment> {

    public void loadNewsList(String typeId, int pageNum) {
        ApiServiceHolder.getService().getProgramArticles(typeId, pageNum, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((NewsListFragment)getV()).bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel result) {
                        // The cast assumes getProgramArticles emits a BaseModel wrapping a page
                        // model of NewsModel items.
                        showNewsList((BaseModel<BasePageModel<NewsModel>>) result);
                    }

                    @Override
                    protected void handleResult(NetError error) {
                        ((NewsListFragment)NewsListPresenter.this.getV()).showError(error);
                        ((NewsListFragment)NewsListPresenter.this.getV()).finishRefresh();
                    }

                    public void showNewsList(BaseModel<BasePageModel<NewsModel>> result) {
                        ((NewsListFragment)NewsListPresenter.this.getV()).showNews(result.result);
                        ((NewsListFragment)NewsListPresenter.this.getV()).finishRefresh();
                    }
                });
    }
}

/*
 * Supplies CommunityListFragment with circle lists and post feeds. searchCircles and loadCircles
 * fill the circle list; both end with showCircles on success, or showError on failure, and then
 * hideLoading. loadPosts (getAttentionPosts) and searchPosts (getGroupPosts) fill the post feed;
 * both end with showPosts or showError and then finishRefresh. Every chain applies the XApi
 * transformer, the scheduler and the fragment's lifecycle binding before subscribing.
 */
package com.mivivan.medicalpioneer.ui.community.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.CircleModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.ui.community.CommunityListFragment;

import java.util.List;

public class CommunityListPresenter extends XPresent<CommunityListFragment> {
    /**
     * keyWords is the only argument passed to getGroupsByUser, and it is sent without trimming or
     * an empty check.
     */
    public void searchCircles(String keyWords) {
        // This and MoreCirclePresenter.loadCircles both call getGroupsByUser with the user id, so
        // the argument means the same thing to the server in both cases.
        ApiServiceHolder.getService().getGroupsByUser(keyWords)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<CircleModel>>>() {
                    @Override
                    public void handleResult(BaseModel<List<CircleModel>> result) {
                        CommunityListPresenter.this.getV().showCircles(result.result);
                        CommunityListPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        CommunityListPresenter.this.getV().showError(error);
                        CommunityListPresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * Takes no arguments. This method and searchCircles both write through showCircles, and
     * nothing here cancels an earlier request when a new one starts.
     */
    public void loadCircles() {
        // The cast types the null for getPopularCircles; null sends no userId filter.
        ApiServiceHolder.getService().getPopularCircles((String) null)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<List<CircleModel>>>() {
                    @Override
                    public void handleResult(BaseModel<List<CircleModel>> result) {
                        CommunityListPresenter.this.getV().showCircles(result.result);
                        CommunityListPresenter.this.getV().hideLoading();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        CommunityListPresenter.this.getV().showError(error);
                        CommunityListPresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * creatorType and the fixed 20 go to getAttentionPosts. No page index is passed, so every call
     * with the same creatorType sends the same request.
     */
    public void loadPosts(int creatorType) {
        ApiServiceHolder.getService().getAttentionPosts(creatorType, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<PostModel>>>() {
                    @Override
                    public void handleResult(BaseModel<BasePageModel<PostModel>> result) {
                        CommunityListPresenter.this.getV().showPosts(result.result);
                        // The post paths end with finishRefresh rather than hideLoading, so the
                        // post feed and the circle list clear different view states.
                        CommunityListPresenter.this.getV().finishRefresh();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        CommunityListPresenter.this.getV().showError(error);
                        CommunityListPresenter.this.getV().finishRefresh();
                    }
                });
    }

    /**
     * Of getGroupPosts' six arguments, only creatorType, title and options come from the caller;
     * 20, null and 1 are fixed. For example, searchPosts(2, "x", null) sends (2, 20, null, 1, "x",
     * null).
     */
    public void searchPosts(int creatorType, String title, String options) {
        ApiServiceHolder.getService().getGroupPosts(creatorType, 20, null, 1, title, options)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<PostModel>>>() {
                    @Override
                    public void handleResult(BaseModel<BasePageModel<PostModel>> result) {
                        // Search results reach the view through the same showPosts that loadPosts
                        // uses, so the fragment cannot tell a search response from an
                        // attention-feed response.
                        CommunityListPresenter.this.getV().showPosts(result.result);
                        CommunityListPresenter.this.getV().finishRefresh();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        CommunityListPresenter.this.getV().showError(error);
                        CommunityListPresenter.this.getV().finishRefresh();
                    }
                });
    }
}

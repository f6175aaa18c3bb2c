/*
 * Backs the circle search screen: hot search words, circle search, joining a circle and a paged
 * post list, each a single request whose result goes back to SearchCircleActivity. Every request
 * runs through the library transformers and the activity's lifecycle binding, and the methods
 * share no state. Loading is cleared differently per method. loadHotSearchWords clears it on
 * failure without showing an error, followCircle clears it only on failure, and loadCirclePosts
 * ends with onRefreshFinished instead.
 */
package com.mivivan.medicalpioneer.ui.community.presenter;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.CircleModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.ui.community.SearchCircleActivity;

import java.util.List;

public class SearchCirclePresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<SearchCircleActivity> {

    //加载热搜词
    public void loadHotSearchWords(){
        // getHomeKeywords takes no arguments. Both paths clear loading, but only success reaches
        // the view, with the word list passed to showHotTags.
        ApiServiceHolder.getService().getHomeKeywords()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {

                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        SearchCirclePresenter.this.getV().hideLoading();
                    }

                    public void handleResult(BaseModel<List<String>> model){
                        SearchCirclePresenter.this.getV().hideLoading();
                        SearchCirclePresenter.this.getV().showHotTags(model.result);
                    }
                });
    }

    //搜索圈子
    public void searchCircles(String keyword, String excludeId){
        // keyword and excludeId go to the service as given. The matching CircleModel list reaches
        // showCircles before loading is hidden; a failure shows the error first.
        ApiServiceHolder.getService().searchCircles(keyword, excludeId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    protected void onFail(NetError e) {
                        SearchCirclePresenter.this.getV().showError(e);
                        SearchCirclePresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<List<CircleModel>> model) {
                        SearchCirclePresenter.this.getV().showCircles(model.result);
                        SearchCirclePresenter.this.getV().hideLoading();
                    }
                });
    }

    //关注圈子
    public void followCircle(String circleId, String userId){
        // circleId is captured by the observer so that onJoinSuccess can tell the view which
        // circle was joined.
        ApiServiceHolder.getService().joinGroup(circleId, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        SearchCirclePresenter.this.getV().hideLoading();
                        SearchCirclePresenter.this.getV().showError(e);
                    }

                    public void handleResult(BaseModel<Object> model){
                        // Success does not call hideLoading, so clearing it after a join is left
                        // to onJoinSuccess.
                        SearchCirclePresenter.this.getV().onJoinSuccess(circleId);
                    }
                });
    }

    //加载帖子列表
    public void loadCirclePosts(int page, String circleId){
        // page and circleId go to searchPosts with a fixed 20 between them. The whole
        // BasePageModel reaches showPosts, so the caller tracks paging.
        ApiServiceHolder.getService().searchPosts(page, 20, circleId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // In both branches onRefreshFinished runs before the error or the posts
                        // are shown.
                        SearchCirclePresenter.this.getV().onRefreshFinished();
                        SearchCirclePresenter.this.getV().showError(e);
                    }

                    public void handleResult(BaseModel<BasePageModel<PostModel>> model) {
                        SearchCirclePresenter.this.getV().onRefreshFinished();
                        SearchCirclePresenter.this.getV().showPosts(model.result);
                    }
                });
    }
}

/*
 * Turns each request the post detail screen needs into one call on ApiServiceHolder's service,
 * then maps the outcome onto PostDetailActivity callbacks. The presenter has no fields, so nothing
 * carries over between requests, and ids and request maps go to the service as passed in. Only
 * submitComment also touches storage: it clears two SharedPrefs entries after a successful
 * comment. Most failures show the error and then clean up with hideLoading or finishRefresh, while
 * tipAuthor and loadRechargeConfig hide loading first. On success some methods clear loading
 * themselves, and others leave it to a view callback such as reloadPosts, onAdoptSuccess or
 * onRewardSuccess.
 */
package com.mivivan.medicalpioneer.ui.community.presenter;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.CommentModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.model.RechargeConfigModel;
import com.mivivan.medicalpioneer.ui.community.PostDetailActivity;

import java.util.Map;

/**
 * Presenter for the post detail screen. Every request uses the same chain and reports back to the
 * attached PostDetailActivity through getV().
 */
public class PostDetailPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<PostDetailActivity> {

    /**
     * Fetches one post for postId as seen by userId and hands model.result to bindPost. Both
     * outcomes end with hideLoading, so whatever indicator the view put up is cleared either way.
     */
    public void loadPostDetail(String postId, String userId){
        // getApiTransformer lets the library vet the returned IModel before the observer sees it.
        // getScheduler runs the request off the main thread and delivers on it, which is why the
        // callbacks can touch the view. bindToLifecycle stops delivery once the view's lifecycle
        // ends. getV() is used here while the chain is built, so the view must be attached when
        // this method runs.
        ApiServiceHolder.getService().getPublishDetails(postId, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel result) {
                        // The raw cast lets handleResult take a typed BaseModel. Generics are
                        // erased, so a wrong payload type would only fail with a
                        // ClassCastException where model.result is used as a PostModel in
                        // bindPost.
                        handleResult((BaseModel) result);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        PostDetailPresenter.this.getV().showError(e);
                        PostDetailPresenter.this.getV().hideLoading();
                    }

                    // handleResult gives onSuccess a typed view of the result; every observer in
                    // this file follows the same shape.
                    public void handleResult(BaseModel<PostModel> model){
                        // bindPost runs before hideLoading, so the content is in place when the
                        // indicator goes away.
                        PostDetailPresenter.this.getV().bindPost(model.result);
                        PostDetailPresenter.this.getV().hideLoading();
                    }
                });
    }
    /**
     * Loads one page of comments for postId, passing a fixed 20 after the page number. Both
     * outcomes end with finishRefresh rather than hideLoading, so this closes the view's refresh
     * state instead of a loading indicator.
     */
    public void loadComments(String postId, int page, String userId){
        ApiServiceHolder.getService().getPostComments(postId, userId, page, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    protected void onFail(NetError e) {
                        PostDetailPresenter.this.getV().showError(e);
                        PostDetailPresenter.this.getV().finishRefresh();
                    }

                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<BasePageModel<CommentModel>> model){
                        // showComments gets the whole BasePageModel, so the view decides how to
                        // merge pages; nothing here counts pages beyond the number the caller
                        // passes in.
                        PostDetailPresenter.this.getV().showComments(model.result);
                        PostDetailPresenter.this.getV().finishRefresh();
                    }
                });
    }
    /**
     * Sends authorId and userId to the service's likePost call. On success the view's praise count
     * goes up through increasePraise, then loading is hidden; on failure the error is shown and
     * loading hidden.
     */
    public void deletePost(String authorId, String userId){
        ApiServiceHolder.getService().likePost(authorId, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    protected void onFail(NetError e) {
                        PostDetailPresenter.this.getV().showError(e);
                        PostDetailPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<Object> model){
                        PostDetailPresenter.this.getV().increasePraise();
                        PostDetailPresenter.this.getV().hideLoading();
                    }
                });
    }
    /**
     * Sends postId and userId to unlikePost. On success decreasePraise lowers the view's praise
     * count before loading is hidden.
     */
    public void reportPost(String postId, String userId){
        ApiServiceHolder.getService().unlikePost(postId, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    protected void onFail(NetError e) {
                        PostDetailPresenter.this.getV().showError(e);
                        PostDetailPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<Object> model){
                        PostDetailPresenter.this.getV().decreasePraise();
                        PostDetailPresenter.this.getV().hideLoading();
                    }
                });
    }

    /**
     * Collects the post: success calls markCollected and hideLoading; failure shows the error and
     * hides loading.
     */
    public void likePost(String postId, String userId){
        // postId and userId go to collectPost unchanged; nothing is checked or transformed first.
        ApiServiceHolder.getService().collectPost(postId, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    protected void onFail(NetError e) {
                        PostDetailPresenter.this.getV().showError(e);
                        PostDetailPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<Object> model){
                        PostDetailPresenter.this.getV().markCollected();
                        PostDetailPresenter.this.getV().hideLoading();
                    }
                });
    }
    /**
     * Sends postId and userId to collectPost. On success the view switches to its uncollected
     * state through markUncollected, then hides loading.
     */
    public void unlikePost(String postId, String userId){
        ApiServiceHolder.getService().collectPost(postId, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    protected void onFail(NetError e) {
                        PostDetailPresenter.this.getV().showError(e);
                        PostDetailPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<Object> model){
                        PostDetailPresenter.this.getV().markUncollected();
                        PostDetailPresenter.this.getV().hideLoading();
                    }
                });
    }
    /**
     * The comment fields in map go to replyToComments as given. map should hold a publishId entry
     * so that the draft cleanup on success removes the right keys.
     */
    public void submitComment(Map<String, Object> map){
        ApiServiceHolder.getService().replyToComments(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    protected void onFail(NetError e) {
                        PostDetailPresenter.this.getV().showError(e);
                        PostDetailPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<Object> model){
                        // Keys are built by string concatenation: publishId 42 clears
                        // commentDetail42 and commentImage42, while a map without publishId makes
                        // map.get return null and yields commentDetailnull. The map is captured
                        // from the enclosing parameter, so it is read after the request finishes.
                        SharedPrefs.remove(PostDetailPresenter.this.getV(), "commentDetail" + map.get("publishId"));
                        SharedPrefs.remove(PostDetailPresenter.this.getV(), "commentImage" + map.get("publishId"));
                        // The post's drafts go once the comment is stored. hideLoading is called only
                        // on the error path, so reloadPosts is left to refresh the screen.
                        PostDetailPresenter.this.getV().reloadPosts();
                    }
                });
    }
    /**
     * Sends map to addFocus unchanged. Success only triggers reloadPosts, and failure shows the
     * error and hides loading.
     */
    public void replyComment(Map<String, Object> map){
        ApiServiceHolder.getService().addFocus(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    protected void onFail(NetError e) {
                        PostDetailPresenter.this.getV().showError(e);
                        PostDetailPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<Object> model){
                        PostDetailPresenter.this.getV().reloadPosts();
                    }
                });
    }
    /**
     * Sends map to cancelFocus unchanged. As in replyComment, success only asks the view to
     * reloadPosts.
     */
    public void likeComment(Map<String, Object> map){
        ApiServiceHolder.getService().cancelFocus(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    protected void onFail(NetError e) {
                        PostDetailPresenter.this.getV().showError(e);
                        PostDetailPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<Object> model){
                        PostDetailPresenter.this.getV().reloadPosts();
                    }
                });
    }
    /**
     * Passes the single id to adoptHelpComment; a failure shows the error and hides loading.
     */
    public void deleteComment(String id){
        ApiServiceHolder.getService().adoptHelpComment(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    protected void onFail(NetError e) {
                        PostDetailPresenter.this.getV().showError(e);
                        PostDetailPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<Object> model){
                        // On success only onAdoptSuccess is called. hideLoading is not, so the
                        // loading state after an adoption is left to whatever onAdoptSuccess does.
                        PostDetailPresenter.this.getV().onAdoptSuccess();
                    }
                });
    }
    /**
     * Sends the reward fields in map to postRewards. onRewardSuccess is the only success call, so
     * any loading state after a reward is up to that method.
     */
    public void tipAuthor(Map<String, Object> map){
        ApiServiceHolder.getService().postRewards(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    protected void onFail(NetError e) {
                        // Loading is hidden before the branch, so both failure kinds leave the
                        // screen idle. Error type 4002 goes to showInsufficientIntegral instead of
                        // the generic showError; any other type falls through to showError.
                        PostDetailPresenter.this.getV().hideLoading();
                        if (e.getType() == 4002) {
                            PostDetailPresenter.this.getV().showInsufficientIntegral();
                        } else {
                            PostDetailPresenter.this.getV().showError(e);
                        }
                    }

                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<Object> model){
                        PostDetailPresenter.this.getV().onRewardSuccess();
                    }
                });
    }

    /**
     * Fetches the recharge configuration with no arguments. Loading is hidden before
     * setRechargeConfig receives model.result, and on failure before showError; most methods here
     * use the opposite order.
     */
    public void loadRechargeConfig() {
        ApiServiceHolder.getService().getRechargeConfig()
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
                        PostDetailPresenter.this.getV().hideLoading();
                        PostDetailPresenter.this.getV().showError(e);
                    }

                    public void handleResult(BaseModel<RechargeConfigModel> model) {
                        PostDetailPresenter.this.getV().hideLoading();
                        PostDetailPresenter.this.getV().setRechargeConfig(model.result);
                    }
                });
    }
}

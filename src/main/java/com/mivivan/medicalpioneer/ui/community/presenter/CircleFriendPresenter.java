/*
 * Drives CircleFriendActivity with four server calls: getUserInfoById for one user's profile,
 * getUserPostSpace for a page of posts, and addFocus or cancelFocus with a parameter map the
 * caller builds. Each call passes through the same XApi transformer, XApi scheduler and
 * lifecycle-binding stages before a ResultObserver subscribes, and results reach the view only
 * through getV(). The addFocus and cancelFocus calls do not update the view with the response; on
 * success they call back into the view's loadUser.
 */
package com.mivivan.medicalpioneer.ui.community.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.community.CircleFriendActivity;

import java.util.Map;

public class CircleFriendPresenter extends XPresent<CircleFriendActivity> {
    public void loadFriend(String medicalGroupId, String userId) {
        // Both ids are passed to getUserInfoById unchanged and in this order, with no null or
        // empty check here.
        ApiServiceHolder.getService().getUserInfoById(medicalGroupId, userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<UserModel>>() {
                    @Override
                    public void handleResult(BaseModel<UserModel> result) {
                        // Loading is cleared before the user or the error is shown, which is the
                        // reverse of the order used in CommunityListPresenter and
                        // MoreCirclePresenter.
                        CircleFriendPresenter.this.getV().hideLoading();
                        CircleFriendPresenter.this.getV().showUser(result.result);
                    }

                    @Override
                    protected void handleError(NetError error) {
                        CircleFriendPresenter.this.getV().hideLoading();
                        CircleFriendPresenter.this.getV().showError(error);
                    }
                });
    }

    public void loadPosts(int creatorType, String medicalGroupId) {
        // The literal 20 is fixed here, as in CommunityListPresenter.loadPosts and
        // MyMutualHelpPresenter. No page index is passed, so repeated calls with the same
        // arguments send identical requests.
        ApiServiceHolder.getService().getUserPostSpace(creatorType, 20, medicalGroupId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<PostModel>>>() {
                    @Override
                    public void handleResult(BaseModel<BasePageModel<PostModel>> result) {
                        // Both paths call finishRefresh instead of hideLoading, so a caller that
                        // showed a loading state before calling loadPosts has to clear it itself.
                        CircleFriendPresenter.this.getV().finishRefresh();
                        CircleFriendPresenter.this.getV().showPosts(result.result);
                    }

                    @Override
                    protected void handleError(NetError error) {
                        CircleFriendPresenter.this.getV().finishRefresh();
                        CircleFriendPresenter.this.getV().showError(error);
                    }
                });
    }

    public void submitFriendRequest(Map<String, Object> params) {
        // params goes to addFocus unchanged, so the caller alone decides which keys are sent.
        ApiServiceHolder.getService().addFocus(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    public void handleResult(BaseModel<Object> result) {
                        // The only success step is a call back into the view's loadUser. The error
                        // path below calls hideLoading as well.
                        CircleFriendPresenter.this.getV().loadUser();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        CircleFriendPresenter.this.getV().showError(error);
                        CircleFriendPresenter.this.getV().hideLoading();
                    }
                });
    }

    public void removeFriend(Map<String, Object> params) {
        // Mirrors submitFriendRequest, with cancelFocus in place of addFocus. The two callbacks
        // are identical, so the view cannot tell which request completed.
        ApiServiceHolder.getService().cancelFocus(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    public void handleResult(BaseModel<Object> result) {
                        CircleFriendPresenter.this.getV().loadUser();
                    }

                    @Override
                    protected void handleError(NetError error) {
                        CircleFriendPresenter.this.getV().showError(error);
                        CircleFriendPresenter.this.getV().hideLoading();
                    }
                });
    }
}

/*
 * Loads pages of posts for a circle into PostListFragment. loadPostList passes its arguments to
 * getGroupPosts along with fixed values and runs the call through the library transformers and a
 * lifecycle binding from the view. It reports through showPosts or showError, and either way
 * finishRefresh closes the fragment's refresh state. The presenter keeps no state of its own, so
 * page tracking belongs to the caller.
 */
package com.mivivan.medicalpioneer.ui.community.presenter;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.ui.community.PostListFragment;

public class PostListPresenter extends cn.droidlover.xdroidmvp.mvp.XPresent<PostListFragment> {

    public void loadPostList(String circleId, String keyword, int pageIndex){
        // pageIndex, circleId and keyword take the first, third and last places; the fixed 20, 1
        // and null fill the rest on every call.
        ApiServiceHolder.getService().getGroupPosts(pageIndex, 20, circleId, 1, null, keyword)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    protected void onFail(NetError e) {
                        PostListPresenter.this.getV().showError(e);
                        PostListPresenter.this.getV().finishRefresh();
                    }

                    @Override
                    public void onSuccess(IModel o) {
                        handleResult((BaseModel) o);
                    }

                    public void handleResult(BaseModel<BasePageModel<PostModel>> model) {
                        PostListPresenter.this.getV().showPosts(model.result);
                        PostListPresenter.this.getV().finishRefresh();
                    }
                });
    }
}

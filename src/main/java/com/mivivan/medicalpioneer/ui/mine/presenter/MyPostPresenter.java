/*
 * Loads pages of posts and deletes a post by id for MyPostActivity, which owns this presenter
 * through XPresent and receives every outcome through getV(). Each request runs the same chain:
 * the service call, XApi's API transformer, XApi's scheduler, then the view's lifecycle binding,
 * which disposes the subscription when the activity's lifecycle ends. Both the success and failure
 * callbacks of each request call hideLoading, so the view is expected to show loading before
 * calling either method.
 */
package com.mivivan.medicalpioneer.ui.mine.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.ui.mine.MyPostActivity;

public class MyPostPresenter extends XPresent<MyPostActivity>{
    public MyPostPresenter() {
    }

    //加载帖子
    public void loadMyPosts(int page) {
        // The page size is fixed at 20 here, so the view's paging logic has to assume pages of
        // that size.
        ApiServiceHolder.getService().getUserPosts(page, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<PostModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        MyPostPresenter.this.getV().showError(error);
                        MyPostPresenter.this.getV().hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseModel<BasePageModel<PostModel>> postModelBaseModel) {
                        // Only the page body in result reaches the view; the rest of the BaseModel
                        // wrapper is dropped here.
                        MyPostPresenter.this.getV().onPostsLoaded(postModelBaseModel.result);
                        MyPostPresenter.this.getV().hideLoading();
                    }
                });
    }

    //删除帖子
    public void deletePost(String id) {
        // The delete response has no useful payload, hence BaseModel<Object>; the presenter does
        // not reload the list itself after a delete.
        ApiServiceHolder.getService().deletePublish(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        MyPostPresenter.this.getV().hideLoading();
                        MyPostPresenter.this.getV().showError(error);
                    }

                    @Override
                    public void onSuccess(BaseModel<Object> objectBaseModel) {
                        MyPostPresenter.this.getV().hideLoading();
                        MyPostPresenter.this.getV().onDeleteSuccess();
                    }
                });
    }
}

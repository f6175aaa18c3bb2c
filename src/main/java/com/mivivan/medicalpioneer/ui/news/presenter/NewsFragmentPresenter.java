/*
 * Fetches the list of news categories and passes them to the news fragment. The call goes through
 * the library's API transformer and scheduler and is tied to the fragment's lifecycle through
 * bindToLifecycle. On error the fragment shows the NetError, and on success it receives the list
 * unwrapped from the result field. Either path ends with hideLoading, so the loading state is
 * cleared whichever way the request ends.
 */
package com.mivivan.medicalpioneer.ui.news.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.NewsTypeModel;
import com.mivivan.medicalpioneer.ui.news.NewsFragment;

import java.util.List;

public class NewsFragmentPresenter extends XPresent<NewsFragment>{

    public void loadNewsTypes() {
        ApiServiceHolder.getService().getNewsTypes()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((NewsFragment)getV()).bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel result) {
                        showNewsTypes((BaseModel<List<NewsTypeModel>>) result);
                    }

                    // Failures arrive here as a NetError rather than through onSuccess; the error
                    // is shown first and the loading indicator is hidden after it.
                    @Override
                    protected void handleResult(NetError error) {
                        ((NewsFragment)NewsFragmentPresenter.this.getV()).showError(error);
                        ((NewsFragment)NewsFragmentPresenter.this.getV()).hideLoading();
                    }

                    public void showNewsTypes(BaseModel<List<NewsTypeModel>> result) {
                        ((NewsFragment)NewsFragmentPresenter.this.getV()).showNewsTypes(result.result);
                        ((NewsFragment)NewsFragmentPresenter.this.getV()).hideLoading();
                    }
                });
    }
}

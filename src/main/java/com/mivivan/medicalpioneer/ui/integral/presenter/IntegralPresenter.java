/*
 * Feeds the integral fragment with the user's account info and a paged product list. Both requests
 * share the transformer, scheduler and lifecycle chain. Only the product load touches the
 * fragment's refresh state, and neither request calls dismissLoading, so account results and
 * errors go straight to showAccount or showError.
 */
package com.mivivan.medicalpioneer.ui.integral.presenter;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.XApi;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.AccountModel;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.ProductModel;
import com.mivivan.medicalpioneer.ui.integral.IntegralFragment;

public class IntegralPresenter extends XPresent<IntegralFragment> {
    public void loadAccount(String id) {
        // id is forwarded to getAccountInfo unchanged, with no refresh or loading state involved
        // on either path.
        ApiServiceHolder.getService().getAccountInfo(id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<AccountModel>>() {
                    @Override
                    protected void onError(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<AccountModel> accountModelBaseModel) {
                        getV().showAccount(accountModelBaseModel.result);
                    }
                });
    }

    public void loadProducts(int page) {
        // The page size is fixed at 20, and only the page number changes between calls. Each call
        // asks the service for 20 products on the given page.
        ApiServiceHolder.getService().getProducts(page, 20)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ResultObserver<BaseModel<BasePageModel<ProductModel>>>() {
                    @Override
                    protected void onError(NetError error) {
                        // finishRefresh runs on both paths, so the refresh ends for a failed page
                        // as well as for a loaded one, before the error or the page model reaches
                        // the fragment.
                        getV().finishRefresh();
                        getV().showError(error);
                    }

                    @Override
                    public void handleResult(BaseModel<BasePageModel<ProductModel>> baseModel) {
                        getV().finishRefresh();
                        getV().showProducts(baseModel.result);
                    }
                });
    }
}

/*
 * Shows the integral mall: a two-column grid of redeemable products, loaded page by page, and the
 * user's integral balance in the header. Products are requested once during setup, then again by
 * refresh and load-more through loadData. The balance is requested on every resume so it reflects
 * changes made on other screens. The presenter returns results through showProducts and
 * showAccount, and the two header rows open the sign-in and exchange-record screens.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseRefreshFragment;
import com.mivivan.medicalpioneer.model.AccountModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.ProductModel;
import com.mivivan.medicalpioneer.ui.adapter.IntegralGoodsAdapter;
import com.mivivan.medicalpioneer.ui.integral.presenter.IntegralPresenter;

public class IntegralFragment extends BaseRefreshFragment {
    IntegralGoodsAdapter adapter;
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    public IntegralPresenter newPresenter() {
        return new IntegralPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pads the custom navigation bar so it sits below the status bar.
        adjustForStatusBar(rlNav);
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IntegralGoodsAdapter();
        recyclerView.setAdapter(adapter);
        // Stops the grid from taking part in nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);


        showLoading();
        page = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = SharedPrefs.getString(context, "id");
        // With no stored user id the balance request is skipped, and the header keeps its last
        // text.
        if (StringUtils.isNotEmpty(userId)) {
            ((IntegralPresenter) getPresenter()).loadAccount(userId);
        }
    }

    @Override
    protected void loadData() {
        ((IntegralPresenter) getPresenter()).loadProducts(page);
    }

    @OnClick(R.id.ll_integral)
    public void integral() {
        Router.newIntent(context).to(SignActivity.class).launch();
    }

    @OnClick(R.id.ll_record)
    public void record() {
        Router.newIntent(context).to(ExchangeRecordActivity.class).launch();
    }

    public void showProducts(BasePageModel<ProductModel> pageModel) {
        if (page == 1) {
            adapter.setItems(pageModel.getRecords());
        } else {
            adapter.addItems(pageModel.getRecords());
        }
        // Uses the same paging rule as the record list: advance the page while fewer items are
        // shown than the total, otherwise close load-more. An empty first page with a total of 0
        // closes it at once.
        if (adapter.getItemCount() < pageModel.getTotal()) {
            page++;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void showAccount(AccountModel account) {
        // The balance is shown as a plain number with no formatting.
        tvIntegral.setText(String.valueOf(account.getAccountBalance()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral;
    }
}

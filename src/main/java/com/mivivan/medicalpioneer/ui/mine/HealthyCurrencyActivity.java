/*
 * Shows the user's account balance above two tabs, tasks and a payment detail list, in a ViewPager
 * driven by a sliding tab strip. initView hides the standard title bar, shows a loading state and
 * asks the presenter for the account of the id stored in shared preferences. showBalance displays
 * the result. The charge link only reports that the feature is in development.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.AccountModel;
import com.mivivan.medicalpioneer.ui.adapter.TabPagerAdapter;
import com.mivivan.medicalpioneer.ui.mine.presenter.HealthyCurrencyPresenter;

import java.util.ArrayList;
import java.util.List;

public class HealthyCurrencyActivity extends BaseReturnActivity {

    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tl_menus)
    SlidingTabLayout tlMenus;
    @BindView(R.id.vp_content)
    ViewPager viewPager;
    TabPagerAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HealthyCurrencyActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_currency;
    }

    @Override
    public HealthyCurrencyPresenter createPresenter() {
        return new HealthyCurrencyPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The standard title bar is hidden, and the custom nav bar is offset for the status bar in
        // its place.
        showTitleBar(false);
        adjustForStatusBar(rlNav);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(new TaskFragment());
        titles.add(getString(R.string.task));
        fragments.add(new CurrencyFragment());
        titles.add(getString(R.string.get_pay_detail));
        adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count, here 2, keeps both fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tlMenus.setViewPager(viewPager);
        showLoading();
        ((HealthyCurrencyPresenter) getPresenter()).loadAccount(SharedPrefs.getString(context, "id"));
    }

    public void showBalance(AccountModel model) {
        // The balance is shown in its plain string form, with no currency formatting.
        tvAmount.setText(String.valueOf(model.getAccountBalance()));
    }

    @OnClick(R.id.tv_charge)
    public void charge() {
        // Rapid repeat taps are dropped before the toast is shown.
        if (ClickGuard.isFastDoubleClick()) return;
        showToast(R.string.in_development);
    }
}

/*
 * Runs the daily sign-in screen. It shows the integral balance, the consecutive sign-in streak, a
 * four-column grid of daily rewards, and buttons to sign, recharge and withdraw. Every resume
 * fires four presenter requests (balance, sign status, reward table and recharge settings), and
 * their replies land in the show methods and fill the fields the buttons rely on. Signing goes
 * through the presenter, which answers through showSignSuccess; that shows a dialog and reloads
 * everything. Recharge and withdraw pass cached values to their screens and are shown only when
 * the settings enable them.
 */
package com.mivivan.medicalpioneer.ui.integral;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.AccountModel;
import com.mivivan.medicalpioneer.model.RechargeConfigModel;
import com.mivivan.medicalpioneer.model.SignModel;
import com.mivivan.medicalpioneer.model.SignRewardModel;
import com.mivivan.medicalpioneer.ui.adapter.SignRewardAdapter;
import com.mivivan.medicalpioneer.ui.integral.presenter.SignPresenter;
import com.mivivan.medicalpioneer.widget.SignSuccessDialog;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends BaseReturnActivity {
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    private SignRewardAdapter adapter;
    /**
     * Stays null until showRechargeConfig runs, and recharge and withdraw refuse to proceed while
     * it is null.
     */
    private RechargeConfigModel rechargeConfig;
    /**
     * Stays null until showAccount runs; withdraw needs its balance.
     */
    private AccountModel account;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off for this screen after the base setup.
        setSwipeBackEnabled(false);
    }

    public SignPresenter newPresenter() {
        return new SignPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustForStatusBar(rlNav);

        // Shows a streak of 0 until the sign status arrives.
        tvSignDay.setText(getString(R.string.show_sign_day, 0));

        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SignRewardAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // The loading indicator is shown here, while the data itself is requested from onResume.
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the balance and streak current after returning from the
        // recharge or withdraw screen.
        refreshData();
    }

    private void refreshData() {
        ((SignPresenter) getPresenter()).loadAccount(SharedPrefs.getString(context,
                "id"));
        ((SignPresenter) getPresenter()).loadSignStatus();
        ((SignPresenter) getPresenter()).loadSignRewards();
        ((SignPresenter) getPresenter()).loadRechargeConfig();
    }

    @OnClick({R.id.tv_operate, R.id.ll_integral})
    public void operate() {
        Router.newIntent(context).to(IntegralDetailsActivity.class).launch();
    }

    @OnClick(R.id.btn_recharge)
    public void recharge() {
        // Guards against a tap before the settings have loaded, or when they came back null.
        if (rechargeConfig == null) {
            showToast(R.string.data_missiong);
            return;
        }
        Router.newIntent(context).to(RechargeActivity.class).putFloat("rechargeRatio", rechargeConfig.getRechargeRatio()).launch();
    }

    @OnClick(R.id.btn_withdraw)
    public void withdraw() {
        if (account == null || rechargeConfig == null) {
            showToast(R.string.data_missiong);
            return;
        }
        // Passes both the current balance and the ratio to the withdraw screen.
        Router.newIntent(context).to(WithdrawActivity.class).putInt("integral", account.getAccountBalance())
                .putFloat("rechargeRatio", rechargeConfig.getRechargeRatio()).launch();
    }

    @OnClick(R.id.btn_sign)
    public void sign() {
        showLoading();
        ((SignPresenter) getPresenter()).sign();
    }

    public void showSignInfo(SignModel sign) {
        tvSignDay.setText(getString(R.string.show_sign_day, sign.getConsecutiveDays()));
        adapter.setSignDays(sign.getConsecutiveDays());
        // An isSignIn of 0 keeps the button enabled with the "sign" text. Any other value disables
        // it and shows the signed-in text.
        btnSign.setEnabled(sign.getIsSignIn() == 0);
        btnSign.setText(getString(sign.getIsSignIn() == 0 ? R.string.sign : R.string.signed_in));
    }

    public void showSignSuccess() {
        // The new streak is the adapter's day count plus one. With 0 days the dialog reports 1,
        // and a negative count still reports at least 1.
        int days = adapter.getSignDays() + 1;
        SignSuccessDialog.show(getSupportFragmentManager(), days > 0 ? days : 1);
        refreshData();
    }

    public void showAccount(AccountModel account) {
        this.account = account;
        tvIntegral.setText(String.valueOf(this.account.getAccountBalance()));
    }

    public void showRewards(List<SignRewardModel> rewards) {
        // Pad the list up to eight days, repeating the last day's reward
        if (!rewards.isEmpty() && rewards.size() < 8) {
            // For example, five entries whose last reward is 10 gain entries for days 6, 7 and 8,
            // each with reward 10. An empty list, or one with eight or more entries, is left as it
            // is. The caller's list is extended in place.
            int reward = rewards.get(rewards.size() - 1).getReward();
            List<SignRewardModel> list = new ArrayList<>();

            for (int i = rewards.size(); i < 8; i++) {
                SignRewardModel rewardModel = new SignRewardModel();
                rewardModel.setSignHeaven(i + 1);
                rewardModel.setReward(reward);
                list.add(rewardModel);
            }
            rewards.addAll(list);
        }

        adapter.setItems(rewards);
    }

    public void showRechargeConfig(RechargeConfigModel rechargeConfig) {
        this.rechargeConfig = rechargeConfig;

        // A null config hides both buttons; each button is visible only when its flag is exactly
        // 1.
        if (this.rechargeConfig != null && this.rechargeConfig.getIsStartPayment() == 1) {
            btnRecharge.setVisibility(View.VISIBLE);
        } else {
            btnRecharge.setVisibility(View.GONE);
        }

        if (this.rechargeConfig != null && this.rechargeConfig.getIsStartWithdraw() == 1) {
            btnWithdraw.setVisibility(View.VISIBLE);
        } else {
            btnWithdraw.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }
}

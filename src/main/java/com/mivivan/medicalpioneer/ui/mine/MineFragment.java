/*
 * Shows the user's own page: an avatar and nickname header, a horizontal row of health labels, an
 * unread-message badge, and menu entries that each open another screen. initView registers a local
 * broadcast receiver, builds the label list and asks MinePresenter to load the user. The same load
 * runs again whenever an ACTION_UPDATE_USER_INFO broadcast arrives. onResume asks for the message
 * count only when an access token is stored. Loaded data comes back through showUserInfo and
 * showMessageCount, and the receiver registered in initView is removed in onDestroy.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.ScreenUtils;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseFragment;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.helper.ShareHelper;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.listener.ShareListener;
import com.mivivan.medicalpioneer.ui.adapter.HealthLabelAdapter;
import com.mivivan.medicalpioneer.ui.address.AddressActivity;
import com.mivivan.medicalpioneer.ui.integral.IntegralMallActivity;
import com.mivivan.medicalpioneer.ui.mine.presenter.MinePresenter;

public class MineFragment extends BaseFragment {

    @BindView(R.id.ll_user)
    LinearLayout llUser;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.rv_label)
    RecyclerView recyclerView;

    /**
     * Created in initView; showUserInfo hands it the health labels, so it must exist before any
     * user data arrives.
     */
    HealthLabelAdapter healthLabelAdapter;

    /**
     * Registered in initView and unregistered in onDestroy with the same instance.
     */
    UserInfoReceiver userInfoReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public Object createPresenter() {
        return newMinePresenter();
    }

    /**
     * Used by createPresenter; the fragment casts getPresenter() to MinePresenter everywhere, so
     * this must return a MinePresenter.
     */
    public MinePresenter newMinePresenter() {
        return new MinePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userInfoReceiver = new UserInfoReceiver();
        // The filter holds only ACTION_UPDATE_USER_INFO, and LocalBroadcastManager delivers it
        // only from within this app's process.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE_USER_INFO");
        LocalBroadcastManager.getInstance(context).registerReceiver(userInfoReceiver, intentFilter);

        // Leave room for the status bar above the user header
        ViewGroup.LayoutParams layoutParams = llUser.getLayoutParams();
        llUser.setLayoutParams(layoutParams);
        // Left, right and bottom padding are reset to 0, which replaces any padding given in the
        // layout.
        llUser.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        healthLabelAdapter = new HealthLabelAdapter();
        recyclerView.setAdapter(healthLabelAdapter);

        showLoading();
        ((MinePresenter) getPresenter()).loadUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the badge count is requested again each
        // time the user returns to this page. With no stored token, or an empty one, no request is
        // made and the badge keeps its last state.
        Object token = SharedPrefs.getValue(context, "X-Access-Token");
        if (StringUtils.isNotEmpty((CharSequence) token)) {
            ((MinePresenter) getPresenter()).loadMessageCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the instance created in initView, so broadcasts stop reaching the fragment
        // once it is destroyed.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(userInfoReceiver);
    }

    @OnClick(R.id.iv_remind)
    public void remind() {
        // Every click handler here starts with this check; when ClickGuard reports a quick repeat,
        // the click is dropped so the target screen is not opened twice.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        MessageActivity.start(context);
    }

    @OnClick({R.id.iv_avatar, R.id.tv_name})
    public void person() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        PersonActivity.launch(context);
    }

    @OnClick(R.id.tv_my_post)
    public void myPost() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        MyPostActivity.launch(context);
    }

    @OnClick(R.id.tv_my_mutual_help)
    public void mutualHelp() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        MyMutualHelpActivity.start(context);
    }

    @OnClick(R.id.tv_collection)
    public void collection() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        MyCollectionActivity.start(context);
    }

    /**
     * Opens the same FocusFriendActivity as focusFriend, from a different menu entry.
     */
    @OnClick(R.id.tv_friend)
    public void friend() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        FocusFriendActivity.start(context);
    }

    @OnClick(R.id.tv_yelp)
    public void focus() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        // Opens MyYelpActivity through the Router builder rather than through a static start
        // method.
        Router.newIntent(context)
                .to(MyYelpActivity.class)
                .launch();
    }

    @OnClick(R.id.tv_my_coin)
    public void myCoin() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        // Opens the same HealthyCurrencyActivity as healthyCurrency.
        HealthyCurrencyActivity.start(context);
    }

    @OnClick(R.id.tv_health_record)
    public void healthRecord() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        HealthRecordActivity.start(context);
    }

    @OnClick(R.id.tv_integral_mall)
    public void integralMall() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        Router.newIntent(context)
                .to(IntegralMallActivity.class)
                .launch();
    }

    @OnClick(R.id.tv_address_management)
    public void addressManagement() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        AddressActivity.start(context);
    }

    @OnClick(R.id.tv_health_coin)
    public void healthyCurrency() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        HealthyCurrencyActivity.start(context);
    }

    @OnClick(R.id.tv_focus_doctor)
    public void focusDoctor() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        FocusDoctorActivity.start(context);
    }

    @OnClick(R.id.tv_focus_hospital)
    public void focusHospital() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        FocusHospitalActivity.start(context);
    }

    @OnClick(R.id.tv_focus_friend)
    public void focusFriend() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        FocusFriendActivity.start(context);
    }

    @OnClick(R.id.tv_feedback)
    public void feedback() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        FeedbackActivity.start(context);
    }

    @OnClick(R.id.tv_share)
    public void share() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        // Shares to the WEIXIN platform with the img_share image, the app name as title and the
        // tip_login string as description.
        ShareHelper.share(context,
                ShareListener.SharePlatform.WEIXIN,
                R.mipmap.img_share,
                "https://app.example/download",
                getString(R.string.app_name),
                getString(R.string.tip_login));
    }

    @OnClick(R.id.tv_setting)
    public void setting() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        SettingActivity.launch(context);
    }

    public void showUserInfo(UserModel userModel) {
        // A null model leaves the header and labels as they were; otherwise the avatar, nickname
        // and label list are all replaced.
        if (userModel != null) {
            ImageLoader.loadAvatar(context, userModel.getAvatar(), ivAvatar);
            tvName.setText(userModel.getNickName());
            healthLabelAdapter.setList(userModel.getHealthLabelList());
        }
    }

    public void showMessageCount(Integer integer) {
        // Null, zero or negative counts hide the badge with GONE, so it takes no space; for
        // example, 3 shows "3" and makes the badge visible.
        if (integer != null && integer > 0) {
            tvNum.setText(String.valueOf(integer));
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }


    /**
     * Inner, non-static class, so onReceive can reach the fragment's getPresenter(). It reloads
     * the user only for ACTION_UPDATE_USER_INFO, even though the filter registered in initView
     * already lets no other action through.
     */
    class UserInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_UPDATE_USER_INFO".equals(action)) {
                ((MinePresenter) getPresenter()).loadUser();
            }
        }

    }

}

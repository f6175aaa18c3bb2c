/*
 * Lists the friends the user follows, page by page, and lets each one be removed. It relies on
 * BaseReturnRefreshActivity's refresh layout, list and page counter. The adapter's cancel listener
 * builds a request from the tapped row and the stored user id and sends it through the presenter.
 * onCancelSuccess then reloads from page 1, so the removed entry disappears.
 */
package com.mivivan.medicalpioneer.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.adapter.FocusFriendAdapter;
import com.mivivan.medicalpioneer.ui.mine.presenter.FocusFriendPresenter;

import java.util.HashMap;
import java.util.Map;

public class FocusFriendActivity extends BaseReturnRefreshActivity {

    /**
     * This comes from the preference key "id" in initData and is used only in the cancel request
     * map.
     */
    String userId;

    //    init module
    @Override
    public Object createPresenter() {
        return createFriendPresenter();
    }

    public FocusFriendPresenter createFriendPresenter() {
        return new FocusFriendPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FocusFriendActivity.class);
        context.startActivity(intent);
    }

    //    init data
    FocusFriendAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        showTitle(R.string.my_friend);
        userId = SharedPrefs.getString(context, "id");

        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        adapter = new FocusFriendAdapter();
        // position is used to read the row's UserModel from the adapter. The cast assumes that
        // every item the adapter returns is a UserModel.
        adapter.setCancelListener(position -> {
            UserModel userModel = (UserModel) adapter.getItem(position);
            Map<String, Object> map = new HashMap<>();
            map.put("attentionId", userModel.getId());
            map.put("userId", userId);
            // attentionType 2 is sent unchanged; the loading indicator is shown before the
            // presenter's addFriend is called.
            map.put("attentionType", 2);
            showLoading();
            ((FocusFriendPresenter) getPresenter()).addFriend(map);
        });
        recyclerView.setAdapter(adapter);
        showLoading();
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        FocusFriendPresenter presenter = (FocusFriendPresenter) getPresenter();
        // loadFriends gets only the page number; the stored user id is not sent with list
        // requests.
        presenter.loadFriends(page);
    }

    public void showFriends(BasePageModel<UserModel> model) {
        if (page == 1) {
            adapter.setItems(model.getRecords());
        } else {
            adapter.addItems(model.getRecords());
        }
        // More rows are expected while the adapter holds fewer than total. For example, 20 of 35
        // moves page to 2, and 35 of 35 ends load-more with finishLoadMoreWithNoMoreData.
        if (adapter.getItemCount() < model.getTotal()) {
            page = page + 1;
        } else {
            srlRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * The page is reset to 1 so the reload replaces the whole list instead of adding a page after
     * rows that have changed.
     */
    public void onCancelSuccess() {
        showToast(R.string.cancel_success);
        page = 1;
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_focus_friend;
    }
}

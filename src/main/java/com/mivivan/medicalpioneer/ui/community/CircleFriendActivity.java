/*
 * Shows another user's profile and paged posts, and sends a friend request or removal depending on
 * the profile's isAttention value. initView reads the target id from the "userId" extra and the
 * current user id from preferences, wires refresh and load-more on the base class's list, then
 * loads the profile and page 1 of posts. showUser and showPosts fill the screen from loaded data,
 * and page advances only while the server total exceeds the rows shown.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.model.UserModel;
import com.mivivan.medicalpioneer.ui.adapter.PostAdapter2;
import com.mivivan.medicalpioneer.ui.community.presenter.CircleFriendPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * A user's space (extra "userId"): the profile and the posts, and adding or removing the friend.
 */
public class CircleFriendActivity extends BaseReturnRefreshActivity<CircleFriendPresenter> {

    private String friendId;
    private String userId;
    /**
     * Null until showUser gets a profile; the friend button ignores taps until then.
     */
    private UserModel user;
    private PostAdapter2 postAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_friend;
    }

    @Override
    public CircleFriendPresenter newPresenter() {
        return new CircleFriendPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.user_space);
        friendId = getIntent().getStringExtra("userId");
        userId = SharedPrefs.getString(context, "id");
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        postAdapter = new PostAdapter2();
        recyclerView.setAdapter(postAdapter);
        findViewById(R.id.btn_friend).setOnClickListener(v -> {
            if (user == null) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("attentionId", friendId);
            map.put("userId", userId);
            // attentionType 2 goes with both calls; only the presenter method differs.
            map.put("attentionType", 2);
            showLoading();
            // isAttention 1 pairs removeFriend with the remove label showUser sets; any other
            // value sends a request.
            if (user.getIsAttention() == 1) {
                getPresenter().removeFriend(map);
            } else {
                getPresenter().submitFriendRequest(map);
            }
        });
        showLoading();
        loadUser();
        // page must be 1 before the first load so showPosts replaces rather than appends.
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        // page holds the page to fetch next, since showPosts advances it once a page is shown.
        getPresenter().loadPosts(page, friendId);
    }

    public void loadUser() {
        getPresenter().loadFriend(friendId, userId);
    }

    public void showUser(UserModel user) {
        this.user = user;
        // A null profile is stored, so the button goes inert, but the views keep their previous
        // content.
        if (user == null) {
            return;
        }
        ImageLoader.loadAvatar(context, user.getAvatar(), (ImageView) findViewById(R.id.iv_avatar));
        ((TextView) findViewById(R.id.tv_name)).setText(user.getNickName());
        ((TextView) findViewById(R.id.tv_signature)).setText(user.getSignature());
        ((Button) findViewById(R.id.btn_friend)).setText(user.getIsAttention() == 1 ? R.string.remove_friend : R.string.add_friend);
    }

    public void showPosts(BasePageModel<PostModel> model) {
        // Page 1 replaces the list; any later page is appended.
        if (page == 1) {
            postAdapter.setPosts(model.getRecords());
        } else {
            postAdapter.addPosts(model.getRecords());
        }
        // The total is compared with rows now shown: a total of 25 with 20 rows moves page on; 25
        // of 25 turns load-more off.
        if (model.getTotal() > postAdapter.getItemCount()) {
            page++;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }
}

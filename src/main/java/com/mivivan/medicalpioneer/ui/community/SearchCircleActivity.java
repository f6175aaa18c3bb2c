/*
 * Circle search screen with two states: before a search, svContent shows hot keywords and the
 * saved history; after one, srlRefresh shows matching circles and a paged list of matching posts.
 * Every search, typed or from a tapped tag, goes through search(), which puts the keyword at the
 * front of the comma-separated history in SharedPrefs, requests circles, resets pageNum to 1 and
 * loads the first post page. showPosts replaces or appends and advances pageNum, which load-more
 * reuses, and cancel returns to the first state. showHotTags, showCircles, showPosts,
 * onJoinSuccess and onRefreshFinished are the public entry points for results.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.CircleModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.ui.adapter.CircleJoinAdapter;
import com.mivivan.medicalpioneer.ui.adapter.KeywordAdapter;
import com.mivivan.medicalpioneer.ui.adapter.PostAdapter2;
import com.mivivan.medicalpioneer.ui.community.presenter.SearchCirclePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchCircleActivity extends BaseReturnActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_grid)
    RecyclerView rvGrid;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;

    KeywordAdapter hotTagAdapter;
    KeywordAdapter historyTagAdapter;
    CircleJoinAdapter circleAdapter;
    PostAdapter2 postAdapter;

    private String userId;
    /**
     * Next post page to request; search sets it to 1 and showPosts advances it only while more
     * posts remain.
     */
    private int pageNum;

    @Override
    public SearchCirclePresenter createPresenter() {
        return new SearchCirclePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_circle;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.search_circle);
        userId = SharedPrefs.getString(context, "id");

        // Vertical scrolling is off so the wrapped tag rows size to their content and scroll with
        // the enclosing view rather than on their own.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvHot.setLayoutManager(flexboxLayoutManager);
        hotTagAdapter = new KeywordAdapter();
        rvHot.setAdapter(hotTagAdapter);
        // The tag is put into the box first because search reads its keyword from etSearch.
        hotTagAdapter.setListener(position -> {
            etSearch.setText(hotTagAdapter.getItem(position));
            search();
        });

        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvHistory.setLayoutManager(flexboxLayoutManager2);
        historyTagAdapter = new KeywordAdapter();
        rvHistory.setAdapter(historyTagAdapter);
        historyTagAdapter.setListener(position -> {
            etSearch.setText(historyTagAdapter.getItem(position));
            search();
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty box consumes the search action without searching; after a real search
                // false is returned, so the default editor handling still runs.
                if (StringUtils.isEmpty(v.getText())) {
                    showTitle(v.getHint().toString());
                    return true;
                }
                search();
                hideKeyboard(v);
            }
            return false;
        });

        // Pull-to-refresh is disabled; only load-more is used, fetching whatever page pageNum
        // currently points to.
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setOnLoadMoreListener(refreshLayout -> {
            loadPosts();
        });

        tvTip.setText(Html.fromHtml(getString(R.string.tip_symptom_picture)));
        rvGrid.setLayoutManager(new LinearLayoutManager(context));
        circleAdapter = new CircleJoinAdapter();
        circleAdapter.setListener(position -> {
            CircleModel circleModel = circleAdapter.getItem(position);
            // This spinner is hidden by onJoinSuccess.
            showLoading();
            ((SearchCirclePresenter) getPresenter()).followCircle(circleModel.getId(), userId);
        });
        rvGrid.setAdapter(circleAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        postAdapter = new PostAdapter2();
        recyclerView.setAdapter(postAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        showLoading();
        ((SearchCirclePresenter) getPresenter()).loadHotSearchWords();
        loadSearchHistory();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        //搜索结果
        if (srlRefresh.getVisibility() == View.VISIBLE) {
            // With results showing, cancel clears the box and returns to the keyword view; from
            // the keyword view it leaves the screen.
            etSearch.setText("");
            svContent.setVisibility(View.VISIBLE);
            srlRefresh.setVisibility(View.GONE);
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.iv_clear)
    public void clearHistory() {
        // Removing the key and reloading empties the adapter, which hides the history section.
        SharedPrefs.remove(context, "searchCircleHistory");
        loadSearchHistory();
    }

    private void loadSearchHistory() {
        String history = SharedPrefs.getString(context, "searchCircleHistory");
        if (StringUtils.isNotEmpty(history)) {
            // The stored string is split on commas, e.g. "b,a,c" becomes the tags b, a, c in that
            // order.
            historyTagAdapter.setItems(Arrays.asList(history.split(",")));
        } else {
            historyTagAdapter.setItems((List<String>) null);
        }
        // The history section is shown only when at least one tag exists.
        llHistory.setVisibility(historyTagAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }


    private void search() {
        String keyword = etSearch.getText().toString();

        // The new keyword goes first, then the earlier entries minus any equal to it ignoring
        // case: history a, B, c plus keyword b saves "b,a,c". The list has no size limit.
        List<String> keywords = new ArrayList<>();
        keywords.add(keyword);
        if (historyTagAdapter.getItems() != null) {
            //按顺序排序后保存
            for (int i = 0; i < historyTagAdapter.getItemCount(); i++) {
                if (!keyword.equalsIgnoreCase(historyTagAdapter.getItem(i))) {
                    keywords.add(historyTagAdapter.getItem(i));
                }
            }
        }
        SharedPrefs.putString(context, "searchCircleHistory", TextUtils.join(",", keywords));
        loadSearchHistory();

        svContent.setVisibility(View.GONE);
        srlRefresh.setVisibility(View.VISIBLE);
        showLoading();
        ((SearchCirclePresenter) getPresenter()).searchCircles(etSearch.getText().toString(), userId);
        // pageNum is reset before loadPosts so page 1 is requested and showPosts replaces the list
        // rather than appending.
        pageNum = 1;
        loadPosts();
    }

    private void loadPosts() {
        ((SearchCirclePresenter) getPresenter()).loadCirclePosts(pageNum, etSearch.getText().toString());
    }

    public void showHotTags(List<String> keywords) {
        hotTagAdapter.setItems(keywords);
    }

    public void onJoinSuccess(String circleId) {
        hideLoading();
        showToast(R.string.join_success);
        circleAdapter.markJoined(circleId);

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_CHANGE_CIRCLE"));
    }

    public void showCircles(List<CircleModel> models) {
        circleAdapter.setItems(models);
    }

    public void onRefreshFinished() {
        // Ends both the spinner and any running load-more animation.
        hideLoading();
        srlRefresh.finishLoadMore();
    }

    public void showPosts(BasePageModel<PostModel> models) {
        // Page 1 replaces the list and re-enables load-more; later pages append.
        if (pageNum == 1) {
            postAdapter.setPosts(models.getRecords());
            srlRefresh.setNoMoreData(false);
        } else {
            postAdapter.addPosts(models.getRecords());
        }

        // More remain while the reported total exceeds the posts shown, e.g. a total of 25 with 10
        // shown moves pageNum to 2; once 25 are shown, load-more is marked finished.
        if (models.getTotal() > postAdapter.getItemCount()) {
            pageNum++;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }
}

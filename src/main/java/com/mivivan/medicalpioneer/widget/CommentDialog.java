/*
 * Bottom-sheet dialog that shows one comment followed by its paged replies. It loads further pages
 * of 20 when the list is scrolled to its end, and opens CommentPostDialog to reply either to that
 * comment or to a tapped reply. A successful post clears the saved draft and reloads from page 1.
 * The parent comment occupies adapter position 0, so itemCount - 1 is the number of replies
 * loaded, and that count is compared with the server's total to decide whether more pages exist.
 * Network calls are tied to the fragment lifecycle through a BehaviorSubject that every lifecycle
 * callback feeds.
 */
package com.mivivan.medicalpioneer.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.IModel;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.common.toast.ToastUtils;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.api.ApiServiceHolder;
import com.mivivan.medicalpioneer.api.ResultObserver;
import com.mivivan.medicalpioneer.model.BaseModel;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.CommentModel;
import com.mivivan.medicalpioneer.ui.adapter.CommentReplyAdapter;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import java.util.HashMap;
import java.util.Map;

public class CommentDialog extends BaseBottomSheetDialog implements LifecycleProvider<FragmentEvent> {
    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private CommentReplyAdapter adapter;

    private CommentModel comment;
    private String userId;
    /**
     * page is the next page to request; total and loading gate the scroll-triggered loads.
     */
    private int page;
    private int total;
    private boolean loading;
    /**
     * Keeps the latest lifecycle event, so bindToLifecycle can pick the matching end event for a
     * subscription made at any point.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        adapter = new CommentReplyAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The cast requires the RecyclerView to use a LinearLayoutManager. A load starts
                // only when the last item is visible, no request is in flight and fewer replies
                // are loaded than total. The check runs on scroll state changes, not on every
                // scrolled pixel.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem == adapter.getItemCount() - 1 && !loading &&
                        adapter.getItemCount() - 1 < total) {
                    loadComments();
                }
            }
        });
        adapter.setListener(i -> {
            // Position 0 is the parent comment, so a tap there replies to it; any other position
            // replies to that reply.
            if (i == 0) {
                openPostDialog(comment);
            } else {
                openPostDialog(adapter.getComment(i));
            }
        });
        tvComment.setOnClickListener(view -> {
            openPostDialog(comment);
        });
        // The argument must be a CommentModel stored under "data". It is read after the listeners
        // are set, which only use it on later taps, and before loadComments, which needs its id.
        comment = (CommentModel) getArguments().getSerializable("data");
        userId = SharedPrefs.getString3(getContext(), "id");
        page = 1;
        loadComments();
    }

    private void openPostDialog(CommentModel comment) {
        // This key matches the draft keys used by CommentPostDialog. The drafts are removed only
        // after the post request succeeds.
        String key = comment.getPublishId() + "_" + comment.getId();
        CommentPostDialog.show(getActivity(), key, (content, imageList) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("commentatorId", userId);
            map.put("publishId", comment.getPublishId());
            map.put("superiorId", comment.getId());
            map.put("commentDetail", content);
            // With no images the join yields an empty string.
            map.put("imageUrl", TextUtils.join(",", imageList));

            postComment(map);
        });
    }

    private void postComment(Map<String, Object> map) {
        ApiServiceHolder.getService().replyToComments(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel model) {
                        handleResult((BaseModel) model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure the draft is kept, so reopening the post dialog for the same
                        // comment restores it.
                        ToastUtils.showCentered(CommentDialog.this.getContext(), error.getMessage());
                    }

                    public void handleResult(BaseModel<Object> model) {
                        // Rebuilds the same publishId_id key that openPostDialog used, from the
                        // posted values, so the draft text and images CommentPostDialog saved
                        // under that key are removed.
                        String key = map.get("publishId") + "_" + map.get("superiorId");
                        SharedPrefs.remove(CommentDialog.this.getContext(), "commentDetail" + key);
                        SharedPrefs.remove(CommentDialog.this.getContext(), "commentImage" + key);
                        // Resetting to page 1 sends the reload through the prependComment branch
                        // of appendComments, which also refreshes total.
                        page = 1;
                        loadComments();
                    }
                });
    }

    private void loadComments() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", 20);
        params.put("commentId", comment.getId());

        // Set before the request and cleared on both success and failure; otherwise the scroll
        // listener would stay blocked after an error.
        loading = true;
        ApiServiceHolder.getService()
                .getReplies(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onSuccess(IModel model) {
                        handleResult((BaseModel) model);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        loading = false;
                    }

                    public void handleResult(BaseModel<BasePageModel<CommentModel>> model) {
                        loading = false;
                        appendComments(model.result);
                    }
                });
    }

    private void appendComments(BasePageModel<CommentModel> result) {
        // Page 1 puts the parent comment first and records total; later pages only append.
        if (page == 1) {
            adapter.prependComment(comment, result.getRecords());
            total = result.getTotal();
        } else {
            adapter.appendComments(result.getRecords());
        }

        // page advances only while replies remain. Example with total 45: after page 1 there are
        // 20 replies (21 items), so page becomes 2. After page 3 adds 5, the count reaches 45 and
        // page stays 3, and the scroll check then stops further loads.
        if (adapter.getItemCount() - 1 < result.getTotal()) {
            page++;
        }
    }

    @OnClick(R.id.iv_close)
    public void close() {
        dismiss();
    }

    @Override
    protected int getScreenHeight() {
        // The height handed to the base class is the display height in pixels minus a fixed 600
        // px.
        return getResources().getDisplayMetrics().heightPixels - 600;
    }

    /**
     * 生命周期事件流
     * @return Observable
     */
    @Override
    @NonNull
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        // hide() exposes the events without letting callers push their own.
        return lifecycleSubject.hide();
    }

    /**
     * 绑定直到event发生时解除绑定
     * @param event 事件
     * @param <T> 泛型
     * @return LifecycleTransformer
     */
    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * 按照Fragment生命周期自动解除绑定
     * @param <T> 泛型
     * @return LifecycleTransformer
     */
    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment ends a subscription at the event paired with the latest one. The first load
        // is subscribed from onCreateView, when the last event is CREATE, so it lasts until
        // DESTROY; requests started after onResume end at PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Teardown events are emitted before the super call, while the setup callbacks emit after
        // it, so bound requests are disposed before the fragment tears down.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}

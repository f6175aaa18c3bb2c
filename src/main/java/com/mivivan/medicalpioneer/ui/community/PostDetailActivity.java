/*
 * Shows one community post with its images, its list of reward givers and a paged list of
 * comments, and passes user actions to PostDetailPresenter. initView sets up the three lists and
 * the comment action listener. It then starts loadData, which asks for the post detail only on
 * page 1 and for the comments of the current page, and it also asks for the recharge config. The
 * presenter answers through the public callbacks, such as bindPost, showComments, increasePraise
 * and onAdoptSuccess, which redraw the views. The inherited page counter is shared by loadData and
 * showComments to drive paging. A successful adopt also broadcasts ACTION_CHANGE_POST, which makes
 * PostListFragment reload.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.adapter.ImageGridAdapter;
import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.util.ClickGuard;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.helper.ShareHelper;
import com.mivivan.medicalpioneer.model.BasePageModel;
import com.mivivan.medicalpioneer.model.CommentModel;
import com.mivivan.medicalpioneer.model.PostModel;
import com.mivivan.medicalpioneer.model.RechargeConfigModel;
import com.mivivan.medicalpioneer.ui.adapter.CommentAdapter;
import com.mivivan.medicalpioneer.ui.adapter.RewardPeopleAdapter;
import com.mivivan.medicalpioneer.ui.common.LookPictureActivity;
import com.mivivan.medicalpioneer.ui.common.MainActivity;
import com.mivivan.medicalpioneer.ui.community.presenter.PostDetailPresenter;
import com.mivivan.medicalpioneer.ui.integral.RechargeActivity;
import com.mivivan.medicalpioneer.widget.CommentDialog;
import com.mivivan.medicalpioneer.widget.CommentPostDialog;
import com.mivivan.medicalpioneer.widget.RewardDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostDetailActivity extends BaseReturnRefreshActivity<PostDetailPresenter> {

    /**
     * Opens the screen for one post; the id travels as the "id" extra, which initView reads back
     * into postId.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_post_title)
    TextView tvPostTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_focus)
    Button btnFocus;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.btn_friend)
    Button btnFriend;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.rv_reward)
    RecyclerView rvReward;
    @BindView(R.id.btn_picture)
    Button btnPicture;

    /**
     * Null until setRechargeConfig is called; while it is null, showInsufficientIntegral falls
     * back to a plain toast.
     */
    private RechargeConfigModel rechargeConfig;
    private String postId;
    /**
     * Current user's id read from SharedPrefs. An empty value counts as not logged in for praise,
     * collect and add-friend, which then open MainActivity instead.
     */
    private String userId;
    /**
     * Post last passed to bindPost. It is null until the detail arrives, so share, friend, focus
     * and addFriend return early while it is null.
     */
    private PostModel post;
    ImageGridAdapter imageAdapter;
    RewardPeopleAdapter rewardAdapter;
    CommentAdapter commentAdapter;

    @Override
    public PostDetailPresenter newPresenter() {
        return new PostDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.detail);
        postId = getIntent().getStringExtra("id");
        userId = SharedPrefs.getString(context, "id");
        srlRefresh.setOnRefreshListener(refreshListener);
        srlRefresh.setOnLoadMoreListener(loadMoreListener);

        // 图片列表
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        // Three-column grid of post images. Nested scrolling is turned off here and on the other
        // two lists, so they scroll with the page rather than on their own.
        rvImg.setLayoutManager(layoutManager);
        imageAdapter = new ImageGridAdapter();
        rvImg.setAdapter(imageAdapter);
        rvImg.setNestedScrollingEnabled(false);

        // 打赏人列表
        LinearLayoutManager rewardManager = new LinearLayoutManager(context);
        rewardManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvReward.setLayoutManager(rewardManager);
        rewardAdapter = new RewardPeopleAdapter();
        rvReward.setAdapter(rewardAdapter);
        rvReward.setNestedScrollingEnabled(false);
        // Stays hidden until bindPost finds a non-empty reward list.
        rvReward.setVisibility(View.GONE);

        // 评论列表
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        commentAdapter = new CommentAdapter();
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // 用户操作监听器
        commentAdapter.setListener((model, type) -> {
            switch (type) {
                case REPLY: // 回复
                    CommentDialog commentDialog = new CommentDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", model);
                    commentDialog.setArguments(bundle);
                    commentDialog.show(getSupportFragmentManager(), CommentDialog.class.getSimpleName());
                    break;
                case FOCUS: // 关注
                    Map<String, Object> map = new HashMap<>();
                    map.put("attentionId", model.getCommentatorId());
                    map.put("userId", userId);
                    map.put("attentionType", 2);
                    showLoading();
                    // A getIsAttention() of 1 takes the likeComment branch and any other value
                    // takes replyComment, the same split that focus() uses for the post author.
                    if (model.getIsAttention() == 1) { // 已关注
                        getPresenter().likeComment(map);
                    } else { // 未关注
                        getPresenter().replyComment(map);
                    }
                    break;
                case ADOPT: // 采纳
                    new CommonAlertDialogFragment.Builder(context)
                            .setTitle(getString(R.string.warning))
                            .setMessage(getString(R.string.are_you_sure_adopt))
                            .setPositiveButton(R.string.sure, clickedDialog -> {
                                showLoading();
                                // Sends only the comment id; the confirm dialog cannot be
                                // cancelled by tapping outside, so the user must pick sure or
                                // ignore.
                                getPresenter().deleteComment(model.getId());
                            })
                            .setNegativeButton(R.string.ignore, null)
                            .setCancelable(false)
                            .create().show(getSupportFragmentManager(), CommonAlertDialogFragment.CLASS_NAME);
                    break;
            }
        });

        // Page is reset to 1 before the first load so that loadData also fetches the post detail.
        showLoading();
        page = 1;
        loadData();
        getPresenter().loadRechargeConfig();
    }

    @Override
    protected void loadData() {
        // The post detail is fetched only for page 1, as on the first load, in reloadPosts and in
        // onAdoptSuccess; later pages fetch only the next slice of comments.
        if (page == 1) {
            getPresenter().loadPostDetail(postId, userId);
        }
        getPresenter().loadComments(postId, page, userId);
    }

    @OnClick(R.id.iv_share)
    public void share() {
        // 防多次点击
        if (ClickGuard.isFastDoubleClick(R.id.iv_share)) {
            return;
        }
        if (post == null) {
            return;
        }

        // The post content serves as both title and description of the share, and the post id is
        // appended to the share path so the shared page shows this same post.
        ShareHelper.shareContent(context, R.mipmap.img_share, post.getPublishContent(), post.getPublishContent(), "pages/CommunityPages/details/main?id=" + postId);
    }

    @OnClick({R.id.iv_avatar, R.id.tv_name})
    public void friend() {
        if (post == null) {
            return;
        }
        // Opens CircleFriendActivity for the post's author, passing the post's userId rather than
        // the current user's.
        Router.newIntent(context)
                .to(CircleFriendActivity.class)
                .putString("userId", post.getUserId())
                .launch();
    }

    @OnClick(R.id.btn_picture)
    public void picture(View view) {
        // Selection state holds image visibility. For example, a first click selects the button,
        // shows rvImg and sets the text to hide_picture; a second click reverses all three.
        view.setSelected(!view.isSelected());
        btnPicture.setText(view.isSelected() ? R.string.hide_picture : R.string.look_picture);
        rvImg.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_reward)
    public void reward() {
        // The amount picked in RewardDialog is sent together with the post and user ids.
        // onRewardSuccess then reloads the detail, so the reward list is refreshed.
        RewardDialog.show(getSupportFragmentManager(), amount -> {
            Map<String, Object> map = new HashMap<>();
            map.put("amount", amount);
            map.put("publishId", postId);
            map.put("userId", userId);
            showLoading();
            getPresenter().tipAuthor(map);
        });
    }

    @OnClick({R.id.tv_praise, R.id.iv_praise})
    public void handlePraise() {
        // 检测是否登录
        if (StringUtils.isEmpty(userId)) {
            MainActivity.start(context, true);
            return;
        }
        showLoading();
        // Current praise state is read from tvPraise's selected flag, which bindPost,
        // increasePraise and decreasePraise keep in step with ivPraise. Selected calls reportPost;
        // unselected calls deletePost.
        if (tvPraise.isSelected()) {
            getPresenter().reportPost(postId, userId);
        } else {
            getPresenter().deletePost(postId, userId);
        }
    }

    @OnClick(R.id.iv_collection)
    public void handleCollect() {
        // 检测是否登录
        if (StringUtils.isEmpty(userId)) {
            MainActivity.start(context, true);
            return;
        }

        showLoading();
        // Same pattern as praise, using ivCollection's selected flag, which is set by bindPost,
        // markCollected and markUncollected. Selected calls unlikePost; unselected calls likePost.
        if (ivCollection.isSelected()) {
            getPresenter().unlikePost(postId, userId);
        } else {
            getPresenter().likePost(postId, userId);
        }
    }

    @OnClick(R.id.tv_comment)
    public void comment() {
        // 防多次点击
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }

        // Drafts are stored per post under "commentDetail"/"commentImage" plus postId. They are
        // cleared once the comment is stored.
        CommentPostDialog.show(this, postId, (contnent, uris) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("commentatorId", userId);
            map.put("publishId", postId);
            map.put("commentDetail", contnent);
            // Image URIs are joined with commas; for example ["a","b"] becomes "a,b" and an empty
            // list becomes "".
            map.put("imageUrl", TextUtils.join(",", uris));
            showLoading();
            getPresenter().submitComment(map);
        });
    }

    @OnClick(R.id.btn_focus)
    public void focus() {
        // 防多次点击
        if (ClickGuard.isFastDoubleClick() || post == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("attentionId", post.getUserId());
        map.put("userId", userId);
        map.put("attentionType", 2);
        showLoading();
        if (post.getIsAttention() == 1) { // 已关注
            getPresenter().likeComment(map);
        } else { // 未关注
            getPresenter().replyComment(map);
        }
    }

    @OnClick(R.id.btn_friend)
    public void addFriend() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        if (StringUtils.isEmpty(userId)) {
            MainActivity.start(context, true);
            return;
        }
        // Checks run in a fixed order: fast double click, then login, then whether the post is
        // loaded, then whether the author has an IM account.
        if (post == null) {
            showToast(R.string.data_missiong);
            return;
        }
        if (StringUtils.isEmpty(post.getAccId())) {
            showToast(R.string.no_user_im);
            return;
        }
    }

    /**
     * Fills the header, content, images, counters and reward list from a loaded post; a null post
     * only clears the field and leaves the views untouched. The focus, friend and title views are
     * only ever hidden here, never shown again, so a later bind keeps them gone. post.getUserId()
     * must be non-null, or the equals calls throw.
     */
    public void bindPost(PostModel post) {
        this.post = post;
        if (post != null) {
            if (post.getUserId().equals(userId)) {
                btnFocus.setVisibility(View.GONE);
            }

            if (post.getFriendStatus() == 1 || post.getUserId().equals(userId)) {
                btnFriend.setVisibility(View.GONE);
            }

            // A publishType of 1 shows the seek-help title and the seek_help grade label; any
            // other type hides the title and gets the common label.
            if (post.getPublishType() == 1) {
                tvPostTitle.setText(getString(R.string.show_seek_help_title, post.getPublishSubject()));
            } else {
                tvPostTitle.setVisibility(View.GONE);
            }

            ImageLoader.loadAvatar(context, post.getAvatar(), ivAvatar);
            tvName.setText(post.getNickName());
            btnFocus.setSelected(post.getIsAttention() == 1);
            btnFocus.setText(getString(btnFocus.isSelected() ? R.string.had_focus : R.string.focus));
            tvGrade.setText(getString(post.getPublishType() == 1 ? R.string.seek_help : R.string.common));
            if (post.getRecourseAmount() > 0) {
                tvReward.setText(getString(R.string.show_reward, post.getRecourseAmount()));
                tvReward.setVisibility(View.VISIBLE);
            } else {
                tvReward.setVisibility(View.GONE);
            }
            String content = post.getPublishContent();
            // For a type 0 post that has a subject, the text shown is show_post_content formatted
            // with the subject and the content.
            if (post.getPublishType() == 0 && StringUtils.isNotEmpty(post.getPublishSubject())) {
                content = context.getString(R.string.show_post_content, post.getPublishSubject(), post.getPublishContent());
            }
            tvContent.setText(content);
            List<String> images;
            // For example, "a.jpg,b.jpg" splits into two entries. Arrays.asList gives a fixed-size
            // list, but set is still allowed, and the next loop relies on that.
            if (StringUtils.isEmpty(post.getImageUrl())) {
                images = new ArrayList<>();
            } else {
                images = Arrays.asList(post.getImageUrl().split(","));
            }
            for (int i = 0; i < images.size(); i++) {
                // The same image-processing query suffix is appended to every URL, so both the
                // grid and the full-screen preview use the processed image.
                images.set(i, images.get(i) + "?x-oss-process=image/watermark,image_d2F0ZXJtYXJrLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzIw");
            }
            imageAdapter.setImages(images);
            // A second reference to the list, for the lambda; the preview opens at the tapped
            // position within the same suffixed list.
            List<String> clickImages = images;
            imageAdapter.setItemClickListener(position -> {
                LookPictureActivity.start(context, position, clickImages);
            });
            // btnPicture appears only when there is at least one image; whether rvImg itself is
            // visible is left to picture().
            btnPicture.setVisibility(imageAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            tvTime.setText(post.getCreateTime());
            tvPraise.setText(String.valueOf(post.getLikesAmount()));
            // A status of 1 marks the post as praised by the current user, for both the count text
            // and the icon.
            tvPraise.setSelected(post.getStatus() == 1);
            tvAllComment.setText(getString(R.string.show_all_comment, post.getCommentsAmount()));
            ivCollection.setSelected(post.getCollectStatus() == 1);
            ivPraise.setSelected(post.getStatus() == 1);
            commentAdapter.setCurrentUserId(userId);
            // Adopt is enabled only on a seek-help post owned by the current user whose helpStatus
            // is still 0.
            commentAdapter.setAdoptEnabled(post.getPublishType() == 1 && post.getUserId().equals(userId) && post.getHelpStatus() == 0);
            if (post.getRewardList() != null && post.getRewardList().size() > 0) {
                rvReward.setVisibility(View.VISIBLE);
                rewardAdapter.setItems(post.getRewardList());
            } else {
                rvReward.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Page 1 replaces the comments and later pages append. Page advances only while the total
     * exceeds the shown count. For example, with total 25 and pages of 10: after page 1, 10 are
     * shown and page becomes 2; after page 3, 25 are shown and no more data is set.
     */
    public void showComments(BasePageModel<CommentModel> model) {
        if (page == 1) {
            commentAdapter.setComments(model.getRecords());
        } else {
            commentAdapter.addComments(model.getRecords());
        }
        if (model.getTotal() > commentAdapter.getItemCount()) {
            page++;
        } else {
            srlRefresh.setNoMoreData(true);
        }
    }

    public void increasePraise() {
        tvPraise.setSelected(true);
        // The count is parsed back from the displayed text, so "7" becomes "8". This needs the
        // text to be a plain integer, as bindPost writes it.
        tvPraise.setText(String.valueOf(Integer.parseInt(tvPraise.getText().toString()) + 1));
        ivPraise.setSelected(true);
    }

    public void decreasePraise() {
        tvPraise.setSelected(false);
        // Mirror of increasePraise: "8" becomes "7" and both praise views are deselected.
        tvPraise.setText(String.valueOf(Integer.parseInt(tvPraise.getText().toString()) - 1));
        ivPraise.setSelected(false);
    }

    public void markCollected() {
        ivCollection.setSelected(true);
    }

    public void markUncollected() {
        ivCollection.setSelected(false);
    }

    /**
     * Resetting to page 1 makes loadData reload both the detail and the first page of comments.
     */
    public void reloadPosts() {
        page = 1;
        loadData();
    }

    // 采纳成功
    public void onAdoptSuccess() {
        showToast(R.string.adopt_success);
        page = 1;
        loadData();

        // 发送刷新广播
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_CHANGE_POST"));
    }

    // 打赏成功
    public void onRewardSuccess() {
        showToast(R.string.reward_success);
        // Only the detail is reloaded, which refreshes the reward list; the comments are not
        // requested again.
        getPresenter().loadPostDetail(postId, userId);
    }

    // 积分不足
    public void showInsufficientIntegral() {
        // The recharge dialog appears only when the config has loaded and isStartPayment is 1;
        // otherwise only a toast is shown.
        if (rechargeConfig != null && rechargeConfig.getIsStartPayment() == 1) {
            new CommonAlertDialogFragment.Builder(context)
                    .setTitle(R.string.insufficient_integral)
                    .setMessage(R.string.tip_insufficient_integral)
                    .setPositiveButton(R.string.recharge, clickedDialog -> Router.newIntent(context)
                            .to(RechargeActivity.class)
                            .launch())
                    .setNegativeButton(R.string.cancel, null)
                    .setCancelable(false)
                    .create().show(getSupportFragmentManager(), CommonAlertDialogFragment.CLASS_NAME);
        } else {
            showToast(R.string.insufficient_integral);
        }
    }

    public void setRechargeConfig(RechargeConfigModel rechargeConfig) {
        this.rechargeConfig = rechargeConfig;
    }
}

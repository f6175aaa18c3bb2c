/*
 * Connects PostDetailActivity's @BindView fields and @OnClick methods to the views in its layout.
 * The constructor first lets the base binding handle inherited views. It then looks up each
 * required view by id, casts it to the field's type and installs a DebouncingOnClickListener that
 * forwards to the matching activity method. Views that are only click targets are kept in the
 * viewXxx fields. unbind undoes this by nulling the activity's fields and removing every listener
 * it set. A second call to unbind would hit the nulled views.
 */
package com.mivivan.medicalpioneer.ui.community;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnRefreshActivity_ViewBinding;

public class PostDetailActivity_ViewBinding<T extends PostDetailActivity> extends BaseReturnRefreshActivity_ViewBinding<T> {
  /**
   * Click-target views are kept so unbind can remove their listeners; this includes iv_share,
   * btn_reward and tv_comment, which have no activity field.
   */
  private View viewIvAvatar;

  private View viewTvName;

  private View viewBtnFocus;

  private View viewBtnFriend;

  private View viewTvPraise;

  private View viewIvCollection;

  private View viewIvPraise;

  private View viewBtnPicture;

  private View viewIvShare;

  private View viewBtnReward;

  private View viewTvComment;

  @UiThread
  public PostDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tvPostTitle'", TextView.class);
    View view;
    // The description string appears in the error thrown when the id is missing from the layout;
    // both iv_avatar and tv_name forward to friend().
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'friend'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'friend'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'focus'");
    target.btnFocus = Utils.castView(view, R.id.btn_focus, "field 'btnFocus'", Button.class);
    viewBtnFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focus();
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_friend, "field 'btnFriend' and method 'addFriend'");
    target.btnFriend = Utils.castView(view, R.id.btn_friend, "field 'btnFriend'", Button.class);
    viewBtnFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriend();
      }
    });
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tv_praise and iv_praise both forward to handlePraise, so tapping the count or the icon does
    // the same thing.
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'handlePraise'");
    target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    viewTvPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePraise();
      }
    });
    target.tvAllComment = Utils.findRequiredViewAsType(source, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'handleCollect'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    viewIvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'handlePraise'");
    target.ivPraise = Utils.castView(view, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    viewIvPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePraise();
      }
    });
    target.rvReward = Utils.findRequiredViewAsType(source, R.id.rv_reward, "field 'rvReward'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_picture, "field 'btnPicture' and method 'picture'");
    target.btnPicture = Utils.castView(view, R.id.btn_picture, "field 'btnPicture'", Button.class);
    viewBtnPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // picture receives the clicked view itself, because it toggles that view's selected state.
        target.picture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reward, "method 'reward'");
    viewBtnReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reward();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'comment'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind so the activity's fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.tvPostTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.btnFocus = null;
    target.tvGrade = null;
    target.btnFriend = null;
    target.tvReward = null;
    target.tvContent = null;
    target.rvImg = null;
    target.tvTime = null;
    target.tvPraise = null;
    target.tvAllComment = null;
    target.ivCollection = null;
    target.ivPraise = null;
    target.rvReward = null;
    target.btnPicture = null;

    // Each stored view gets its listener removed before the reference is dropped, so no click
    // reaches the activity after unbind.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewBtnFocus.setOnClickListener(null);
    viewBtnFocus = null;
    viewBtnFriend.setOnClickListener(null);
    viewBtnFriend = null;
    viewTvPraise.setOnClickListener(null);
    viewTvPraise = null;
    viewIvCollection.setOnClickListener(null);
    viewIvCollection = null;
    viewIvPraise.setOnClickListener(null);
    viewIvPraise = null;
    viewBtnPicture.setOnClickListener(null);
    viewBtnPicture = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewBtnReward.setOnClickListener(null);
    viewBtnReward = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
  }
}

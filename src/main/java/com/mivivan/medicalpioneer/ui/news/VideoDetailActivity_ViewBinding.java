/*
 * Binds VideoDetailActivity's video player view on top of the base return-activity bindings, and
 * clears it on unbind.
 */
package com.mivivan.medicalpioneer.ui.news;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity_ViewBinding;

public class VideoDetailActivity_ViewBinding<T extends VideoDetailActivity> extends BaseReturnActivity_ViewBinding<T> {
  @UiThread
  public VideoDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the layout has no video_player view or it is not a JZVideoPlayerStandard.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JZVideoPlayerStandard.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // super.unbind() runs before the field is nulled; target was read before this call because the
    // base unbind clears this.target.
    super.unbind();

    target.videoPlayer = null;
  }
}

package com.mivivan.medicalpioneer.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.NewsModel;
import com.mivivan.medicalpioneer.ui.news.presenter.VideoDetailPresenter;

public class VideoDetailActivity extends BaseReturnActivity {
    @BindView(R.id.video_player)
    JZVideoPlayerStandard videoPlayer;

    private String videoId;
    private String videoUrl;

    /**
     * Both id and url are carried as extras, read back in initData(Bundle).
     */
    public static void start(Context context, String id, String url) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public VideoDetailPresenter newP() {
        return new VideoDetailPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showTitle(R.string.video_detail);
        videoId = getIntent().getStringExtra("id");
        videoUrl = getIntent().getStringExtra("url");
        // The player is set up from the intent URL right away so playback can start before details
        // arrive. Without one it is left unset for showVideo: the player can't replace a null URL.
        if (StringUtils.isNotEmpty(videoUrl)) {
            videoPlayer.setUp(videoUrl, 0, new Object[0]);
            ImageLoader.loadCenterCrop(context, videoUrl, videoPlayer.thumbImageView);
            // Playback starts immediately rather than waiting for the detail request.
            videoPlayer.startVideo();
        }
        showLoading();
        ((VideoDetailPresenter) getPresenter()).loadVideoDetail(videoId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player state when the screen closes.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, such as leaving full screen, the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    public void showVideo(NewsModel model) {
        // Only re-initialises the player when the intent brought no URL; it then takes the model's
        // article URL.
        if (StringUtils.isEmpty(videoUrl)) {
            videoPlayer.setUp(model.getArticleUrl(), 0, new Object[0]);
            // The thumbnail then comes from the model's picture URL instead of the video URL.
            ImageLoader.loadCenterCrop(context, model.getPictureUrl(), videoPlayer.thumbImageView);
        }
    }
}

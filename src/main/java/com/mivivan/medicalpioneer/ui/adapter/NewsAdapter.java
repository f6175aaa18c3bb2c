/*
 * Shows a mixed feed of NewsModel items in two layouts: articleType 1 is bound as a video row and
 * any other value as a news row. getItemViewType picks the type, getLayoutRes maps it to a layout,
 * and convert fills that layout. convert also sets a click handler that opens the matching detail
 * screen by item id.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.NewsModel;
import com.mivivan.medicalpioneer.ui.news.NewsDetailActivity;
import com.mivivan.medicalpioneer.ui.news.VideoDetailActivity;

public class NewsAdapter extends BaseRecyclerAdapter<NewsModel> {
    /**
     * These constants are returned by getItemViewType and checked in getLayoutRes and convert; the
     * three must agree, or a row would be bound against the wrong layout's view ids.
     */
    private static final int VIEW_TYPE_NEWS = 0;
    private static final int VIEW_TYPE_VIDEO = 1;

    @Override
    public int getItemViewType(int position) {
        // Only articleType exactly 1 selects the video layout; 0, 2 or any other value falls to
        // the news layout.
        NewsModel model = getItem(position);
        int type;
        if (model.getArticleType() == 1)
            type = VIEW_TYPE_VIDEO;
        else
            type = VIEW_TYPE_NEWS;
        return type;
    }

    @Override
    public void convert(BaseRecyclerAdapter.BaseViewHolder holder, NewsModel model, int position){
        Context context = holder.itemView.getContext();
        // The type is recomputed from the same position, so this branch matches the layout that
        // was inflated for the row.
        if (getItemViewType(position) == VIEW_TYPE_VIDEO) {
            // Video rows load their background from articleUrl, the same URL that is later passed
            // to VideoDetailActivity.
            ImageLoader.loadCenterCrop(context, model.getArticleUrl(),
                    (ImageView) holder.getView(R.id.iv_background));
            holder.setText2(R.id.tv_name, model.getArticleTitle());
            holder.setText2(R.id.tv_duration, model.getShowVideoDuration());
            // The reading count is formatted with show_play_num here, while news rows format the
            // same number with show_look_num.
            holder.setText2(R.id.tv_play_num,
                    context.getString(R.string.show_play_num, model.getReadingAmount()));

            holder.itemView.setOnClickListener(v -> {
                // Re-reads the model at the bound position and passes its id together with
                // articleUrl.
                NewsModel clickedModel = getItem(position);
                VideoDetailActivity.start(v.getContext(), clickedModel.getId(), clickedModel.getArticleUrl());
            });
        } else {
            // News rows take their image from pictureUrl instead.
            ImageLoader.loadCenterCrop(context, model.getPictureUrl(),
                    (ImageView) holder.getView(R.id.iv_img));
            holder.setText2(R.id.tv_name, model.getArticleTitle());
            holder.setText2(R.id.tv_type, model.getProgramName());
            holder.setText2(R.id.tv_time, model.getCreateTime());
            holder.setText2(R.id.tv_look,
                    context.getString(R.string.show_look_num, model.getReadingAmount()));

            holder.itemView.setOnClickListener(v -> {
                NewsModel clickedModel = getItem(position);
                // News rows open their detail page by id alone.
                NewsDetailActivity.start(v.getContext(), clickedModel.getId());
            });
        }
    }

    @Override
    public int getLayoutRes(int type) {
        // VIEW_TYPE_VIDEO maps to item_video; any other type, including VIEW_TYPE_NEWS, maps to
        // item_news.
        if (type == VIEW_TYPE_VIDEO)
            return R.layout.item_video;
        return R.layout.item_news;
    }
}

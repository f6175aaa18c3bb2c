/*
 * Shows a symptom question-and-answer chat: items with direction 1 are the user's answers (avatar
 * and text), and every other item is a question. Question rows show the description, wrapped in a
 * numbered HTML prompt when questionIndex is positive, an optional photo list behind a show/hide
 * button, and yes/no buttons. Tapping yes or no on a question that is not the last one cuts the
 * list back to that question and calls onQuestionSelected. Both buttons then call
 * onDiseaseSelected, yes with the question's disease id and no with null.
 */
package com.mivivan.medicalpioneer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivan.common.adapter.BaseRecyclerAdapter;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.helper.ImageLoader;
import com.mivivan.medicalpioneer.model.QuestionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SymptomQuestionAdapter extends BaseRecyclerAdapter<QuestionModel> {
    private static final int TYPE_QUESTION = 0;
    private static final int TYPE_ANSWER = 1;

    private AnswerListener listener;

    public interface AnswerListener {
        void onQuestionSelected(QuestionModel model);
        void onDiseaseSelected(String diseaseId);
    }

    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == TYPE_ANSWER) {
            return R.layout.item_symptom_answer;
        }
        return R.layout.item_symptom_question;
    }

    @Override
    public int getItemViewType(int position) {
        QuestionModel model = getItem(position);
        // Any direction other than 1, including 0 or unset values, falls back to the question
        // layout.
        return model.getDirection() != 1 ? TYPE_QUESTION : TYPE_ANSWER;
    }

    @Override
    public void convert(BaseViewHolder holder, QuestionModel item, int position) {
        Context context = holder.itemView.getContext();
        if (getItemViewType(position) == TYPE_ANSWER) {
            ImageLoader.loadAvatar(holder.itemView.getContext(), item.getAvatar(),
                    (ImageView) holder.getView(R.id.iv_avatar));
            holder.setText2(R.id.tv_content, item.getProblemDescription());
        } else {
            TextView contentView = (TextView) holder.getView(R.id.tv_content);
            // The description is HTML-escaped before it goes into the string resource, so its own
            // characters are not read as markup when Html.fromHtml renders the prompt.
            contentView.setText(item.getQuestionIndex() > 0 ? Html.fromHtml(context.getString(R.string.tip_symptom_question,
                    TextUtils.htmlEncode(item.getProblemDescription()))) : item.getProblemDescription());
            RecyclerView photoList = (RecyclerView) holder.getView(R.id.rv_list);
            ImageListAdapter adapter = new ImageListAdapter();
            if (StringUtils.isNotEmpty(item.getImageUrl())) {
                List<String> photos;
                if (StringUtils.isEmpty(item.getImageUrl())) {
                    photos = new ArrayList<>();
                } else {
                    // The image field holds comma-separated URLs, so "a.jpg,b.jpg" gives two
                    // photos; Arrays.asList returns a fixed-size list backed by the array, so set
                    // works in the loop below but add would not.
                    photos = Arrays.asList(item.getImageUrl().split(","));
                }
                for (int i = 0; i < photos.size(); i++) {
                    // Each URL gets the same fixed processing query appended before it reaches the
                    // image adapter.
                    String url = photos.get(i) + "?x-oss-process=image/watermark,image_d2F0ZXJtYXJrLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzIw";
                    photos.set(i, url);
                }
                adapter.setItems(photos);
            }
            photoList.setAdapter(adapter);
            photoList.setNestedScrollingEnabled(false);
            // Photos start hidden on every bind, and the button appears only when at least one URL
            // was found; its selected state drives both its label and the list's visibility.
            photoList.setVisibility(View.GONE);
            Button photoButton = (Button) holder.getView(R.id.btn_picture);
            photoButton.setText(R.string.look_symptom_picture);
            photoButton.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            photoButton.setOnClickListener(view -> {
                view.setSelected(!view.isSelected());
                photoButton.setText(view.isSelected() ? R.string.hide_symptom_picture : R.string.look_symptom_picture);
                photoList.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);
            });
            // Answering an earlier question drops every question after it.
            holder.getView(R.id.btn_yes).setOnClickListener(view -> {
                // pos counts the items up to and including this question; tapping the question at
                // position 2 of 6 items keeps items 0 to 2 and drops 3 to 5.
                int pos = position + 1;
                if (pos < getItemCount()) {
                    List<QuestionModel> subList = getItems().subList(0, pos);
                    setItems(subList);
                    if (listener != null) {
                        listener.onQuestionSelected(item);
                    }
                }
                // This runs whether or not any items were dropped, so answering the newest
                // question only reports the disease.
                if (listener != null) {
                    listener.onDiseaseSelected(item.getDiseaseId());
                }
            });
            holder.getView(R.id.btn_no).setOnClickListener(view -> {
                int pos = position + 1;
                if (pos < getItemCount()) {
                    List<QuestionModel> subList = getItems().subList(0, pos);
                    setItems(subList);
                    if (listener != null) {
                        listener.onQuestionSelected(item);
                    }
                }
                if (listener != null) {
                    // Null reports a no answer, as opposed to the disease id sent for yes.
                    listener.onDiseaseSelected((String) null);
                }
            });
        }
    }
}

/*
 * Shows the user's cycle state on a circular progress widget, with status text, a tip article
 * matched to that status and a separate health article. initView starts three independent
 * presenter loads: period data arrives in showPeriodInfo, the article list in setArticles and the
 * single article in showHealthContent. Period data and the article list can arrive in either
 * order, so both paths call updateTip and the tip is filled by whichever arrives second.
 */
package com.mivivan.medicalpioneer.ui.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivivan.common.util.SharedPrefs;
import com.mivivan.common.util.StringUtils;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.model.ArticleModel;
import com.mivivan.medicalpioneer.model.PeriodModel;
import com.mivivan.medicalpioneer.ui.health.presenter.BiorhythmCyclePresenter;
import com.mivivan.medicalpioneer.widget.CircleProgress;

import java.util.List;

public class BiorhythmCycleActivity extends BaseReturnActivity<BiorhythmCyclePresenter> {

    @BindView(R.id.cp_period_progress)
    CircleProgress cpPeriodProgress;
    @BindView(R.id.tv_period_status)
    TextView tvPeriodStatus;
    @BindView(R.id.tv_period_info)
    TextView tvPeriodInfo;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_health_content)
    TextView tvHealthContent;

    /**
     * Article list from setArticles. It stays null until the list arrives, and updateTip treats
     * null as nothing to match.
     */
    List<ArticleModel> articles;

    public static void start(Context context) {
        Intent starter = new Intent(context, BiorhythmCycleActivity.class);
        context.startActivity(starter);
    }

    @Override
    public BiorhythmCyclePresenter newPresenter() {
        return new BiorhythmCyclePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_biorhythm_cycle;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.biorhythm_cycle);
        showLoading();
        String userId = SharedPrefs.getString(context, "id");
        getPresenter().loadCycle(userId);
        getPresenter().loadArticles();
        getPresenter().loadArticle();
    }

    @OnClick(R.id.btn_setting)
    public void settingPeriod() {
        SettingPeriodActivity.start(context);
    }

    /**
     * Each value is applied only when present, so a partial model leaves earlier view values in
     * place. The tip is refreshed only right after a non-empty status is set, because updateTip
     * matches against that status text.
     */
    public void showPeriodInfo(PeriodModel model) {
        if (model == null) {
            return;
        }
        if (model.getPhysiologicExtent() != null) {
            cpPeriodProgress.setValue(model.getPhysiologicExtent().intValue());
        }

        String date = model.nextPeriodDate();
        if (StringUtils.isNotEmpty(date)) {
            cpPeriodProgress.setUnit(date);
        }
        String status = model.showPeriod();
        if (StringUtils.isNotEmpty(status)) {
            tvPeriodStatus.setText(status);
            updateTip();
        }
        String info = model.showDay();
        if (StringUtils.isNotEmpty(info)) {
            tvPeriodInfo.setText(info);
        }
        model.setProgressData(cpPeriodProgress);
    }

    // Shows the article whose title matches the current period status
    private void updateTip() {
        // Cleared first so a stale tip disappears when no title matches. The loop has no break, so
        // when several titles match, the last one in the list wins.
        tvTip.setText("");
        if (articles != null) {
            for (ArticleModel m : articles) {
                if (tvPeriodStatus.getText().toString().equals(m.getInfoTitle())) {
                    tvTip.setText(Html.fromHtml(m.getInfoDetail()));
                }
            }
        }
    }

    public void showHealthContent(ArticleModel article) {
        if (article == null) {
            return;
        }
        tvHealthContent.setText(Html.fromHtml(article.getInfoDetail()));
    }

    /**
     * Calling updateTip here covers the case where the period status was already shown before the
     * articles arrived.
     */
    public void setArticles(List<ArticleModel> articles) {
        this.articles = articles;
        updateTip();
    }
}

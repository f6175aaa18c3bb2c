/*
 * initView configures the chart axes and the placeholder texts, then starts the week-sleep and
 * article loads; the presenter answers through showWeekHealth and showHealthContent. Day-number
 * conversion is shared with MyStepsActivity through its toDayValue and toMillis. As a result, both
 * charts place points the same way, and the axis formatter undoes the conversion used to build the
 * entries.
 */
package com.mivivan.medicalpioneer.ui.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.helper.TimeUtils;
import com.mivivan.medicalpioneer.model.ArticleModel;
import com.mivivan.medicalpioneer.model.ChartModel;
import com.mivivan.medicalpioneer.model.WeekHealthModel;
import com.mivivan.medicalpioneer.ui.health.presenter.SleepPresenter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows a week of sleep data as a line chart whose x values are local day numbers, plus sleep
 * totals and an article.
 */
public class MySleepActivity extends BaseReturnActivity<SleepPresenter> {

    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.tv_date_sleep)
    TextView tvDateSleep;
    @BindView(R.id.tv_sleep)
    TextView tvSleep;
    @BindView(R.id.tv_easy_sleep)
    TextView tvEasySleep;
    @BindView(R.id.tv_deep_sleep)
    TextView tvDeepSleep;
    @BindView(R.id.tv_health_content)
    TextView tvHealthContent;

    public static void start(Context context) {
        Intent starter = new Intent(context, MySleepActivity.class);
        context.startActivity(starter);
    }

    @Override
    public SleepPresenter newPresenter() {
        return new SleepPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_sleep;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.my_sleep);
        lineChart.getDescription().setEnabled(false);
        lineChart.setPinchZoom(false);


        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Forcing exactly 7 evenly spaced labels puts one label on each entry when the first and
        // last points are six days apart, as a full padded week is.
        xAxis.setLabelCount(7, true);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // X values are local day numbers, as in MyStepsActivity; labels only use month and day.
                return TimeUtils.formatDate(new Date(MyStepsActivity.toMillis(value)), "MM-dd");
            }
        });

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);

        lineChart.getLegend().setEnabled(false);

        lineChart.getAxisRight().setEnabled(false);

        lineChart.animateY(1000);

        // The counts start as zero-hour placeholders until showWeekHealth overwrites them. The
        // date label uses today's date and is not updated from the response.
        tvDateSleep.setText(getString(R.string.show_date_sleep, TimeUtils.formatDate(new Date(), "MM-dd")));
        tvSleep.setText(getString(R.string.how_many_hours, 0f));
        tvEasySleep.setText(getString(R.string.how_many_hours, 0f));
        tvDeepSleep.setText(getString(R.string.how_many_hours, 0f));

        String userId = SharedPrefs.getString(context, "id");
        showLoading();
        // The two loads are independent and may finish in either order.
        getPresenter().loadWeekSleep(userId);
        getPresenter().loadSleepArticles();
    }

    /**
     * Each duration label is set only when its value is present. With no chart list, the method
     * returns after the labels, and any earlier chart data stays in place.
     */
    public void showWeekHealth(WeekHealthModel model) {
        if (model == null) {
            return;
        }

        if (model.getSleepingTime() != null) {
            tvSleep.setText(getString(R.string.how_many_hours, model.getSleepingTime()));
        }
        if (model.getLightSleepDuration() != null) {
            tvEasySleep.setText(getString(R.string.how_many_hours, model.getLightSleepDuration()));
        }
        if (model.getDeepSleepDuration() != null) {
            tvDeepSleep.setText(getString(R.string.how_many_hours, model.getDeepSleepDuration()));
        }

        if (model.getParamVoList() == null) {
            return;
        }

        List<Entry> entries = new ArrayList<>();
        for (ChartModel m : model.getParamVoList()) {
            // Each item becomes a day number from its "yyyy-MM-dd HH:mm:ss" timestamp, with the
            // time of day kept as the fraction. An unparsable time falls back to the current
            // moment, so every list item still yields exactly one entry.
            try {
                entries.add(new Entry(MyStepsActivity.toDayValue(TimeUtils.parseDate(m.getTime(), "yyyy-MM-dd HH:mm:ss").getTime()), m.getData().floatValue()));
            } catch (ParseException e) {
                entries.add(new Entry(MyStepsActivity.toDayValue(System.currentTimeMillis()), m.getData().floatValue()));
                e.printStackTrace();
            }
        }

        // Pad earlier days with zero values so the chart always spans a week
        if (!entries.isEmpty() && entries.size() < 7) {
            // Each item added exactly one entry, so 7 minus the source list size is the number of
            // missing days. For example, 4 entries get 3 zero entries, one, two and three days
            // before the first. This assumes the list is ordered oldest first.
            Calendar calendar = Calendar.getInstance();
            // The first entry's day number is turned back into epoch milliseconds so Calendar can
            // step back whole local days while keeping the same time of day.
            calendar.setTimeInMillis(MyStepsActivity.toMillis(entries.get(0).getX()));
            for (int i = 0; i < 7 - model.getParamVoList().size(); i++) {
                calendar.add(Calendar.DATE, -1);
                entries.add(0, new Entry(MyStepsActivity.toDayValue(calendar.getTimeInMillis()), 0));
            }
        }

        // The null label causes no visible gap because initView disables the legend.
        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setColor(getResources().getColor(R.color.colorPrimary));
        dataSet.setValueTextColor(Color.BLACK);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        LineData lineData = new LineData(dataSets);

        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    /**
     * A null article leaves the previous text; otherwise the detail is rendered as HTML.
     */
    public void showHealthContent(ArticleModel article) {
        if (article == null) {
            return;
        }
        tvHealthContent.setText(Html.fromHtml(article.getInfoDetail()));
    }
}

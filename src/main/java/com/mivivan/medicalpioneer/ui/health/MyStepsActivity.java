/*
 * Besides its own screen, provides the day-number conversion used by this chart and by
 * MySleepActivity's. Timestamps become fractional local days for chart x values, and day numbers
 * are turned back into epoch milliseconds for axis labels and padding. initView sets up the bar
 * chart and zero placeholders and starts the week-step and article loads, whose results arrive in
 * showWeekHealth and showHealthContent.
 */
package com.mivivan.medicalpioneer.ui.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.mivivan.common.util.SharedPrefs;
import com.mivivan.medicalpioneer.R;
import com.mivivan.medicalpioneer.base.BaseReturnActivity;
import com.mivivan.medicalpioneer.helper.TimeUtils;
import com.mivivan.medicalpioneer.model.ArticleModel;
import com.mivivan.medicalpioneer.model.ChartModel;
import com.mivivan.medicalpioneer.model.WeekHealthModel;
import com.mivivan.medicalpioneer.ui.health.presenter.StepsPresenter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Shows a week of step counts as a bar chart keyed by local day number, plus today's and average
 * steps.
 */
public class MyStepsActivity extends BaseReturnActivity<StepsPresenter> {

    /**
     * Milliseconds in one day, 86,400,000; day numbers are measured in this unit.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * Adds the default zone's offset at that instant to epoch milliseconds, then divides by a day.
     * The integer part is the local calendar day and the fraction is the time of day. For example,
     * at UTC+8, millis 0 plus 28,800,000 gives 0.3333, which is day 0 at 08:00.
     */
    static float toDayValue(long millis) {
        return (float) ((millis + TimeZone.getDefault().getOffset(millis)) / (double) DAY_MS);
    }

    /**
     * Inverse of toDayValue: scales the day number back to local milliseconds, rounds it, then
     * subtracts the zone offset. For example, at UTC+8, 0.3333 gives about 28,800,000 local
     * milliseconds, and subtracting 28,800,000 returns 0.
     */
    static long toMillis(float dayValue) {
        long local = Math.round(dayValue * (double) DAY_MS);
        return local - TimeZone.getDefault().getOffset(local);
    }

    @BindView(R.id.barChart)
    BarChart barChart;
    @BindView(R.id.tv_today_step)
    TextView tvTodayStep;
    @BindView(R.id.tv_week_step)
    TextView tvWeekStep;
    @BindView(R.id.tv_health_content)
    TextView tvHealthContent;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyStepsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public StepsPresenter newPresenter() {
        return new StepsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_steps;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle(R.string.my_steps);

        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);


        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Exactly 7 evenly spaced labels, which gives one per day when the bars span six days.
        xAxis.setLabelCount(7, true);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return TimeUtils.formatDate(new Date(toMillis(value)), "MM-dd");
            }
        });

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        // Steps start at zero. With granularity 1 and the rounding formatter below, the axis never
        // shows a fractional step count.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(1f);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf(Math.round(value));
            }
        });

        barChart.getLegend().setEnabled(false);

        barChart.getAxisRight().setEnabled(false);

        barChart.animateY(1000);

        // Zero placeholders stay until showWeekHealth supplies the real counts.
        tvTodayStep.setText(getString(R.string.show_step, 0));
        tvWeekStep.setText(getString(R.string.show_step, 0));

        String userId = SharedPrefs.getString(context, "id");
        showLoading();
        getPresenter().loadWeekSteps(userId);
        getPresenter().loadStepArticles();
    }

    /**
     * Labels are set only for values that are present. Without a chart list the method returns
     * early, and the previous bars remain.
     */
    public void showWeekHealth(WeekHealthModel model) {
        if (model == null) {
            return;
        }

        if (model.getTodayStepCount() != null) {
            tvTodayStep.setText(getString(R.string.show_step, model.getTodayStepCount()));
        }
        if (model.getAverageSteps() != null) {
            tvWeekStep.setText(getString(R.string.show_step, model.getAverageSteps()));
        }

        if (model.getParamVoList() == null) {
            return;
        }

        List<BarEntry> entries = new ArrayList<>();
        for (ChartModel m : model.getParamVoList()) {
            // Parses each timestamp into a day number; an unparsable time uses the current moment,
            // so every item still adds exactly one bar.
            try {
                entries.add(new BarEntry(toDayValue(TimeUtils.parseDate(m.getTime(), "yyyy-MM-dd HH:mm:ss").getTime()), m.getData().floatValue()));
            } catch (ParseException e) {
                entries.add(new BarEntry(toDayValue(System.currentTimeMillis()), m.getData().floatValue()));
                e.printStackTrace();
            }
        }

        // Pad earlier days with zero values so the chart always spans a week
        if (!entries.isEmpty() && entries.size() < 7) {
            // Each item added one bar, so 7 minus the list size is the number of missing days. For
            // example, 5 bars get 2 zero bars, one and two days before the first, which assumes
            // the list is ordered oldest first.
            Calendar calendar = Calendar.getInstance();
            // Converted back to milliseconds so Calendar steps back whole local days while keeping
            // the first bar's time of day.
            calendar.setTimeInMillis(toMillis(entries.get(0).getX()));
            for (int i = 0; i < 7 - model.getParamVoList().size(); i++) {
                calendar.add(Calendar.DATE, -1);
                entries.add(0, new BarEntry(toDayValue(calendar.getTimeInMillis()), 0));
            }
        }

        BarDataSet dataSet = new BarDataSet(entries, null);
        dataSet.setColor(getResources().getColor(R.color.colorPrimary));
        dataSet.setValueTextColor(Color.BLACK);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        BarData barData = new BarData(dataSets);

        barChart.setData(barData);
        barChart.invalidate();
    }

    /**
     * A null article leaves the old text; otherwise the detail is rendered as HTML.
     */
    public void showHealthContent(ArticleModel article) {
        if (article == null) {
            return;
        }
        tvHealthContent.setText(Html.fromHtml(article.getInfoDetail()));
    }
}

/*
 * Stores a user's cycle settings and derives display values from them against the current clock.
 * Each derived method parses lastTime as yyyy-MM-dd. It then steps forward by whole cycles until
 * the next start lies after the present moment, and classifies or measures today against that
 * start. Nothing is cached, so every call rereads the clock and repeats the parse.
 */
package com.mivivan.medicalpioneer.model;

import com.mivivan.medicalpioneer.helper.TimeUtils;
import com.mivivan.medicalpioneer.widget.CircleProgress;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;

public class PeriodModel implements Serializable {
    private String id;
    private String userId;//用户id
    /**
     * When null, showPeriod, showDay and setProgressData assume 5 days.
     */
    private Integer physiologicExtent;//生理期长度
    /**
     * When null, nextPeriodDate returns null while the other three methods assume 30. The stepping
     * loops need a positive value to end.
     */
    private Integer cycleExtent;	//周期长度
    /**
     * Must match yyyy-MM-dd. When it is null, the derived methods return null or do nothing. A
     * parse failure is printed and handled the same way.
     */
    private String lastTime;//上一次生理期时间


    private int cycleStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getPhysiologicExtent() {
        return physiologicExtent;
    }

    public void setPhysiologicExtent(Integer physiologicExtent) {
        this.physiologicExtent = physiologicExtent;
    }

    public Integer getCycleExtent() {
        return cycleExtent;
    }

    public void setCycleExtent(Integer cycleExtent) {
        this.cycleExtent = cycleExtent;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getCycleStatus() {
        return cycleStatus;
    }

    public void setCycleStatus(int cycleStatus) {
        this.cycleStatus = cycleStatus;
    }



    /**
     * Adds cycleExtent days at least once until the date is no earlier than now. Because the
     * parsed date is midnight, a start falling today already counts as past. Example: last start
     * on day 0, cycle 28, today day 60 gives day 28, then 56, then 84, which is returned formatted
     * as month and day.
     */
    public String nextPeriodDate(){
        if(lastTime==null||cycleExtent==null){
            return null;
        }

        Calendar newDate = Calendar.getInstance();
        try {
             newDate.setTime(TimeUtils.parseDate(lastTime,"yyyy-MM-dd"));
             do{
                 newDate.add(Calendar.DATE, cycleExtent);
             }while (newDate.getTimeInMillis()<Calendar.getInstance().getTimeInMillis());
            return TimeUtils.formatDate(newDate.getTime(), "预计M月d日");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the period label if now has not passed the current cycle's start plus periodExtent
     * days. Otherwise it returns the ovulation label from 18 to 9 days before the next start, both
     * ends inclusive, and the safe label for any other day. Example with cycle 30, extent 5 and a
     * current start on day 0: today on day 3 gives period. Day 15 lies within days 12 to 21, so it
     * gives ovulation. Day 25 gives safe.
     */
    public String showPeriod(){
        if(lastTime==null){
            return null;
        }
        int periodExtent=physiologicExtent==null?5:physiologicExtent;
        int cycle=cycleExtent==null?30:cycleExtent;
        Calendar newDate = Calendar.getInstance();
        try {
            newDate.setTime(TimeUtils.parseDate(lastTime,"yyyy-MM-dd"));
            do{
                newDate.add(Calendar.DATE, cycle);
            }while (newDate.getTimeInMillis()<Calendar.getInstance().getTimeInMillis());
            Calendar periodCalendar=Calendar.getInstance();
            periodCalendar.setTime(newDate.getTime());
            // Moving back by cycle minus periodExtent lands on the end of the current period
            // window. For example, a next start on day 30 plus (5 - 30) gives day 5.
            periodCalendar.add(Calendar.DATE, periodExtent-cycle);
            if(periodCalendar.getTimeInMillis()>=Calendar.getInstance().getTimeInMillis()){
                return "月经期";
            }else{
                Calendar safeBeforeCalendar=Calendar.getInstance();
                safeBeforeCalendar.setTime(newDate.getTime());
                safeBeforeCalendar.add(Calendar.DATE, -18);
                Calendar safeAfterCalendar=(Calendar) newDate.clone();
                safeAfterCalendar.add(Calendar.DATE, -9);
                if(safeBeforeCalendar.getTimeInMillis()<=Calendar.getInstance().getTimeInMillis()
                        &&Calendar.getInstance().getTimeInMillis()<=safeAfterCalendar.getTimeInMillis()){
                    return "排卵期";
                }
                return "安全期";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same period test as showPeriod. Inside the window, the day number is periodExtent
     * minus TimeUtils.daysFromNow of the window end. Otherwise it reports daysFromNow of the next
     * start.
     */
    public String showDay(){
        if(lastTime==null){
            return null;
        }
        int periodExtent=physiologicExtent==null?5:physiologicExtent;
        int cycle=cycleExtent==null?30:cycleExtent;
        Calendar newDate = Calendar.getInstance();
        try {
            newDate.setTime(TimeUtils.parseDate(lastTime,"yyyy-MM-dd"));
            do{
                newDate.add(Calendar.DATE, cycle);
            }while (newDate.getTimeInMillis()<Calendar.getInstance().getTimeInMillis());
           Calendar periodCalendar=Calendar.getInstance();
            periodCalendar.setTime(newDate.getTime());
            periodCalendar.add(Calendar.DATE, periodExtent-cycle);
            if(periodCalendar.getTimeInMillis()>=Calendar.getInstance().getTimeInMillis()){
                return "大姨妈第" +(periodExtent - TimeUtils.daysFromNow(periodCalendar.getTime()))+"天";
            }else{
                return "距离大姨妈还有"+TimeUtils.daysFromNow(newDate.getTime())+"天";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same phase test to fill the widget. During the period the maximum is periodExtent;
     * otherwise it is cycle minus periodExtent, e.g. 30 - 5 = 25. In both cases the value is the
     * maximum minus the days remaining. With a missing or unparsable lastTime, the widget is left
     * untouched.
     */
    public void  setProgressData(CircleProgress progress){
        if(lastTime==null){
            return ;
        }
        int  periodExtent=physiologicExtent==null?5:physiologicExtent;
        int cycle=cycleExtent==null?30:cycleExtent;
        Calendar newDate = Calendar.getInstance();
        try {
            newDate.setTime(TimeUtils.parseDate(lastTime,"yyyy-MM-dd"));
            do{
               newDate.add(Calendar.DATE, cycle);
            }while (newDate.getTimeInMillis()<Calendar.getInstance().getTimeInMillis());

            Calendar periodCalendar=Calendar.getInstance();
            periodCalendar.setTime(newDate.getTime());
            periodCalendar.add(Calendar.DATE,periodExtent-cycle);
            if(periodCalendar.getTimeInMillis()>=Calendar.getInstance().getTimeInMillis()){
                progress.setMaxValue(periodExtent);
                progress.setValue(periodExtent- TimeUtils.daysFromNow(periodCalendar.getTime()));
            }else{
                int afterDays=cycle-periodExtent;
                progress.setMaxValue(afterDays);
                progress.setValue(afterDays-TimeUtils.daysFromNow(newDate.getTime()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}

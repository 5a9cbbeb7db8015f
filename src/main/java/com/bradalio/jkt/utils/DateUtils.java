/*
 * Parses date text in the yyyy-MM-dd HH:mm:ss or yyyy-MM-dd pattern in the device's default time
 * zone. It then measures gaps between dates, compares them, or steps through them day by day.
 * Every method creates its own SimpleDateFormat, so no formatter is shared between calls or
 * threads. Interval methods complete a bare date (text without a colon) to 23:59:59 of that day
 * before parsing. A parse failure is printed and becomes 0, false or null instead of an exception.
 */
package com.bradalio.jkt.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

public class DateUtils {

    /**
     * One day is 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int.
     */
    private static final int ONE_DAY_MS = 24 * 60 * 60 * 1000;

    /**
     * 获取指定日期之间间隔的时间(单位：小时)
     */
    public static double getIntervalHours(String startTime, String endTime) {
        // Text with no colon counts as a date only and is moved to the last second of that day.
        // Two bare dates one day apart therefore give exactly 24 hours.
        if (!startTime.contains(":")) {
            startTime = startTime + " 23:59:59";
        }
        if (!endTime.contains(":")) {
            endTime = endTime + " 23:59:59";
        }
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return 0.00;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateStart = sdf.parse(startTime);
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.clear();
            calendarStart.setTime(dateStart);
            Date dateEnd = sdf.parse(endTime);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.clear();
            calendarEnd.setTime(dateEnd);
            //得到两个日期相差的小时数
            long millis = calendarEnd.getTimeInMillis() - calendarStart.getTimeInMillis();
            long minutes = millis / (1000 * 60);
            long days = millis / (1000 * 60 * 60 * 24);
            // The 60.0 literal forces floating-point division so fractions are kept. For example,
            // 90 minutes apart is 5,400,000 / 3,600,000 = 1.5 hours.
            double hours = millis / (1000 * 60 * 60.0);
            return hours;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0.00;
        }
    }

    /**
     * 获取指定日期之间的间隔时间(单位：天)
     */
    public static double getIntervalDays(String startTime, String endTime) {
        // Completion and parsing are the same as in getIntervalHours; only the final divisor
        // differs.
        if (!startTime.contains(":")) {
            startTime = startTime + " 23:59:59";
        }
        if (!endTime.contains(":")) {
            endTime = endTime + " 23:59:59";
        }
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return 0.00;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateStart = sdf.parse(startTime);
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.clear();
            calendarStart.setTime(dateStart);
            Date dateEnd = sdf.parse(endTime);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.clear();
            calendarEnd.setTime(dateEnd);
            //得到两个日期相差的天数
            long millis = calendarEnd.getTimeInMillis() - calendarStart.getTimeInMillis();
            long minutes = millis / (1000 * 60);
            long hours = millis / (1000 * 60 * 60);
            // Dividing by 1000.00 * 86,400 keeps fractions: 36 hours apart gives 1.5 days.
            double days = millis / (1000.00 * 60 * 60 * 24);
            return days;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0.00;
        }
    }

    /**
     * 获取指定日期之间的间隔时间(单位：周)
     */
    public static double getIntervalWeeks(String startTime, String endTime) {
        if (!startTime.contains(":")) {
            startTime = startTime + " 23:59:59";
        }
        if (!endTime.contains(":")) {
            endTime = endTime + " 23:59:59";
        }
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return 0.00;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateStart = sdf.parse(startTime);
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.clear();
            calendarStart.setTime(dateStart);
            Date dateEnd = sdf.parse(endTime);
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.clear();
            calendarEnd.setTime(dateEnd);
            //得到两个日期相差的周数
            long millis = calendarEnd.getTimeInMillis() - calendarStart.getTimeInMillis();
            long minutes = millis / (1000 * 60);
            long hours = millis / (1000 * 60 * 60);
            long days = millis / (1000 * 60 * 60 * 24);
            // One week is 604,800,000 ms, so 3.5 days apart gives 0.5 weeks.
            double weeks = millis / (1000.00 * 60 * 60 * 24 * 7);
            return weeks;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0.00;
        }
    }

    /**
     * 判断第二个日期是否不早于第一个日期
     */
    public static boolean judgeTime2Time(String currentDate, String currentTime) {
        // The appended time makes no difference here. The yyyy-MM-dd pattern parses only the
        // leading date and ignores the rest of the text, so the time of day is dropped from both
        // arguments.
        if (!currentDate.contains(":")) {
            currentDate = currentDate + " 23:59:59";
        }
        if (!currentTime.contains(":")) {
            currentTime = currentTime + " 23:59:59";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        Date date2;
        long ts1 = 0;
        long ts2 = 0;
        try {
            date1 = simpleDateFormat.parse(currentDate);
            date2 = simpleDateFormat.parse(currentTime);
            // Both dates are reduced to whole seconds since the epoch before they are compared.
            ts1 = date1.getTime() / 1000;
            ts2 = date2.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // Returns true when the second argument falls on the same day as the first or later, so
        // two times on one day count as equal.
        return ts2 - ts1 >= 0;
    }

    /**
     * 获取指定日期间的日期
     */
    public static LinkedList<Date> getBetweenDates(String startTime, String endTime) {
        // Collects every day from the start date through the end date inclusive, each at midnight.
        // If start is after end the list stays empty. If either text fails to parse, null is
        // returned instead of a list.
        LinkedList<Date> dates = new LinkedList<Date>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate;
        Date endDate;
        try {
            startDate = simpleDateFormat.parse(startTime);
            endDate = simpleDateFormat.parse(endTime);
            long currentTime = startDate.getTime();
            long endTimeText = endDate.getTime();
            // The loop adds a fixed 86,400,000 ms per step. Equal start and end give one date, and
            // dates three days apart give four.
            while (currentTime <= endTimeText) {
                Date date = new Date(currentTime);
                currentTime += ONE_DAY_MS;
                dates.add(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return dates;
    }

    /**
     * 获取指定日期前后pos天的日期
     */
    public static Date getOldDate(Date date, int pos) {
        // pos may be negative to move backwards. The lenient Calendar rolls an out-of-range day
        // into the next month. For example, day 30 plus 5 in a 31-day month becomes day 4 of the
        // following month.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + pos);
        Date tempDate = null;
        try {
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, so the result is
            // midnight of the target day. If the parse fails, null is returned.
            tempDate = simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tempDate;
    }

}

/*
 * Converts between Calendar, Date, millisecond values and date strings for display, and builds the
 * Chinese-labelled time text shown for chat messages. Every method creates its own
 * SimpleDateFormat using the default locale and time zone, so no state is shared between calls.
 * Several formatters strip one leading '0' from the result, for example turning "05月03日" into
 * "5月03日". Only the first character is checked, so the zero on the day stays. Parsing methods
 * print a ParseException and fall back to null, 0 or the current time instead of throwing.
 */
package com.norvatro.smartcampus_t.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化工具类
 * 主要是聊天时间显示，格式规范
 */
public class DateUtil {

    /**
     * Calendar 转 String ("yyyy-MM-dd HH:mm:ss")
     */
    public static String calendarToDateString(Calendar calendar) {
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * String 转 Date
     */
    public static Date dateStringToDate(String dateStr) {
        // The result stays null when neither pattern matches.
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // A date-only string such as "2020-05-03" fails the full pattern and is parsed here as
            // midnight of that day.
            format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                date = format.parse(dateStr);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        return date;
    }


    /**
     * 时间日期转毫秒数
     */
    public static long dateStringToMillis(String dateStr) {
        // A parse failure leaves 0, the epoch, as the result.
        long millis = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            millis = format.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 获取日期字符串对应的星期
     */
    public static String dateStringToWeekday(String dateStr) {
        // Sunday comes first so that DAY_OF_WEEK minus one indexes the array directly: Sunday is 1
        // and gives index 0, and Saturday is 7 and gives index 6.
        String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        try {
            // If parsing fails, cal keeps the current time, so today's weekday is returned.
            cal.setTime(format.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return WEEK[w];
    }

    /**
     * Date 转 String
     */
    public static String dateToDateString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = null;
        // A null date gives a null string instead of throwing.
        if (date != null) {
            dateString = format.format(date);
        }
        return dateString;
    }

    /**
     * Date 转 String
     *
     * @param date date
     * @param type 日期格式化类型 （0:MM月dd日 HH:mm || 1:yyyy年MM月dd日 || 默认:yyyy年MM月dd日 HH:mm:ss）
     */
    public static String dateToDateString(Date date, int type) {
        SimpleDateFormat format;
        if (type == 0) {
            format = new SimpleDateFormat("MM月dd日 HH:mm");
        } else if (type == 1) {
            format = new SimpleDateFormat("yyyy年MM月dd日");
        } else {
            format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        }
        // The first character is checked for a leading zero. With type 0, 3 May 09:05 formats as
        // "05月03日 09:05" and is returned as "5月03日 09:05". Types 1 and 2 start with the year, so
        // nothing is stripped unless the year begins with 0.
        char[] chars = format.format(date).toCharArray();
        String dateString = format.format(date);
        if (chars[0] == '0') {
            dateString = dateString.substring(1);
        }
        return dateString;
    }

    /**
     * Date 转 String ("yyyy-MM-dd HH:mm:ss")
     */
    public static String dateToDetailDateString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * 将Date转成秒
     */
    public static long dateToSecond(Date date) {
        // Integer division truncates toward zero, so 1999 ms becomes 1 second.
        return date.getTime() / 1000;
    }

    /**
     * 聊天时间的格式化方法
     *
     * @param milliseconds 消息时间毫秒数
     */
    public static String formatChatTime(long milliseconds) {
        String timeStr;

        // 获取当前时间
        Date dateNow = new Date();
        // Today and yesterday are compared as "yyyy-MM-dd" strings, so "today" means the same
        // calendar day in the default time zone, not the last 24 hours.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = format.format(dateNow);

        // 获取昨天的时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateNow);
        // Calendar is lenient by default, so setting the day to one less rolls back across the
        // month. For example, 1 March becomes the last day of February.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        Date yesterday = calendar.getTime();
        String yesterdayStr = format.format(yesterday);

        // 获取聊天记录消息发送的时间
        Date date = new Date();
        date.setTime(milliseconds);
        String sendDateStr = format.format(date);
        Calendar sendCal = Calendar.getInstance();
        sendCal.setTime(date);

        // A message from today shows only "HH:mm", such as "14:30". One from yesterday shows
        // "昨天14:30".
        if (sendDateStr.equals(todayStr)) {
            format = new SimpleDateFormat("HH:mm");
            timeStr = format.format(date);
        } else if (sendDateStr.equals(yesterdayStr)) {
            format = new SimpleDateFormat("HH:mm");
            timeStr = "昨天" + format.format(date);
        } else {
            // Older messages show the month and day with their leading zeros removed and no year.
            // For example, 3 May 09:05 becomes "5月3日 09:05".
            format = new SimpleDateFormat("MM-dd");
            String[] dateTime = format.format(date).split("-");
            String month = "";
            String day = "";
            // The "MM-dd" pattern yields two two-digit parts. The month or day is left empty only
            // if a part does not have that shape.
            if (dateTime.length == 2) {
                char[] mm = dateTime[0].toCharArray();
                if (mm.length == 2) {
                    if (mm[0] == '0') {
                        month = mm[1] + "月";
                    } else {
                        month = dateTime[0] + "月";
                    }
                }

                char[] dd = dateTime[1].toCharArray();
                if (dd.length == 2) {
                    if (dd[0] == '0') {
                        day = dd[1] + "日";
                    } else {
                        day = dateTime[1] + "日";
                    }
                }
            }
            timeStr = month + day;
            format = new SimpleDateFormat("HH:mm");
            timeStr = timeStr + " " + format.format(date);
        }
        return timeStr;
    }

    /**
     * 对时间格式进行格式化：长整形时间转标准日期
     */
    public static String formatCompleteTime(long completeTime) {
        // The result is zero-padded throughout, for example "2020-05-03 09:05:07".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        date.setTime(completeTime);
        return format.format(date);
    }

    /**
     * 格式化时间
     */
    public static String formatTime(long time) {
        // Only the calendar date of the instant is kept, and the time of day is dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        date.setTime(time);
        return format.format(date);
    }

    /**
     * 获得当前日期并格式化
     *
     * @param type 日期格式化类型 （0:MM月dd日 || 1:yyyy-MM-dd || 默认:yyyy年MM月dd日 HH:mm:ss）
     */
    public static String getCurrentDateString(int type) {
        Date currentDate = new Date();
        SimpleDateFormat format;
        // Type 0 on 3 May gives "05月03日", which is returned as "5月03日" after the strip below.
        if (type == 0) {
            format = new SimpleDateFormat("MM月dd日");
        } else if (type == 1) {
            format = new SimpleDateFormat("yyyy-MM-dd");
        } else {
            format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        }
        char[] chars = format.format(currentDate).toCharArray();
        String dateString = format.format(currentDate);
        if (chars[0] == '0') {
            dateString = dateString.substring(1);
        }
        return dateString;
    }

    /**
     * 获取今天星期几
     */
    public static int getCurrentDateWeekNumber() {
        Calendar cal = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. It is remapped here so that Monday
        // is 0 and Sunday is 6.
        String week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
        int weekNumber = 0;
        if ("1".equals(week)) {
            weekNumber = 6;
        } else if ("2".equals(week)) {
            weekNumber = 0;
        } else if ("3".equals(week)) {
            weekNumber = 1;
        } else if ("4".equals(week)) {
            weekNumber = 2;
        } else if ("5".equals(week)) {
            weekNumber = 3;
        } else if ("6".equals(week)) {
            weekNumber = 4;
        } else if ("7".equals(week)) {
            weekNumber = 5;
        }
        return weekNumber;
    }

    /**
     * 根据时长秒数获取音频时长字符串
     */
    public static String getDurationTimeString(int timeSecond) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        Date date = new Date();
        // timeSecond * 1000 is multiplied as an int before it is widened to the long that setTime
        // takes.
        date.setTime(timeSecond * 1000);
        return format.format(date);
    }

    /**
     * 根据时长毫秒数获取音频时长字符串
     */
    public static String getDurationTimeString(long timeMillis) {
        // Only the minute and second fields of the resulting instant are printed, so hours are
        // never shown.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        Date date = new Date();
        date.setTime(timeMillis);
        return format.format(date);
    }

    /**
     * 获取整点时间
     */
    public static Calendar getPointCalendar(int hourOfDay) {
        // The date stays today's. Milliseconds keep whatever value they had when getInstance was
        // called.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * 获取整点时间
     */
    public static String getPointCalendarString(int hourOfDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Hour 9 on 3 May gives "05月03日 09:00", which is returned as "5月03日 09:00".
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        char[] chars = format.format(calendar.getTime()).toCharArray();
        String dateString = format.format(calendar.getTime());
        if (chars[0] == '0') {
            dateString = dateString.substring(1);
        }
        return dateString;
    }

    /**
     * 毫秒转Calendar
     */
    public static Calendar millisToCalendar(long millis) {
        Date date = new Date();
        date.setTime(millis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 时间毫秒转String
     *
     * @param millis 毫秒
     * @param type   日期格式化类型 （0:yyyy || 1:yyyy-MM || 2:yyyy-MM-dd || 3:yyyy-MM-dd HH:mm:ss || 默认:MM月dd日 HH:mm）
     * @return 日期String
     */
    public static String millisToDateString(long millis, int type) {
        String dateString = "";
        // A value of 0 is treated as "no time" and returns an empty string instead of the epoch.
        if (millis != 0) {
            SimpleDateFormat format;
            Date date = new Date();
            date.setTime(millis);
            if (type == 0) {
                format = new SimpleDateFormat("yyyy");
            } else if (type == 1) {
                format = new SimpleDateFormat("yyyy-MM");
            } else if (type == 2) {
                format = new SimpleDateFormat("yyyy-MM-dd");
            } else if (type == 3) {
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            } else {
                // Any type other than 0 to 3 uses this pattern, which is the only one here whose
                // first character can be '0'.
                format = new SimpleDateFormat("MM月dd日 HH:mm");
            }
            char[] chars = format.format(date).toCharArray();
            dateString = format.format(date);
            if (chars[0] == '0') {
                dateString = dateString.substring(1);
            }
        }
        return dateString;
    }

    /**
     * 跟据传入的秒数转换为 HH:mm:ss 的格式
     */
    public static String secondToTimeType(int second) {
        String hh = "";
        String mi;
        String ss;
        // For example, 125 gives "00:02:05" and 3600 gives "01:00:00".
        int minutes = second / 60;
        int restSeconds = second % 60;
        // Hours are split off once the time reaches 59 minutes. For 3600 s, minutes becomes 60, hh
        // becomes "1" and is padded to "01", and minutes becomes 0. At exactly 59 minutes, hh
        // becomes "00".
        if (minutes >= 59) {
            hh = minutes / 60 + "";
            minutes = minutes % 60;
            // Hours are padded to two digits, and zero becomes "00". Values of 100 or more keep
            // all their digits.
            if (Integer.valueOf(hh) < 10) {
                if (Integer.valueOf(hh) <= 0) {
                    hh = "00";
                } else {
                    hh = "0" + hh;
                }
            }
        }
        mi = minutes + "";
        // Minutes are padded to two digits. Zero or a negative value, which only comes from a
        // negative input, prints as "00".
        if (Integer.valueOf(mi) < 10) {
            if (Integer.valueOf(mi) <= 0) {
                mi = "00";
            } else {
                mi = "0" + mi;
            }
        }
        ss = restSeconds + "";
        // The same padding applies to seconds, so 5 prints as "05".
        if (Integer.valueOf(ss) < 10) {
            if (Integer.valueOf(ss) <= 0) {
                ss = "00";
            } else {
                ss = "0" + ss;
            }
        }
        // An empty hh means the hour branch was skipped, and the hours are still printed as "00".
        return hh.equals("") ? ("00:" + mi + ":" + ss) : (hh + ":" + mi + ":" + ss);
    }
}

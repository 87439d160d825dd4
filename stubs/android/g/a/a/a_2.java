// Stand-in for the shrunk Persian (Jalali) date: now, read from the platform's ICU calendar with the
// persian calendar. b year, c month (1 to 12), d_4 day, h hour, i minute, j second.
package g.a.a;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

public class a_2 {
    private static final ULocale PERSIAN = new ULocale("fa_IR@calendar=persian");
    private final Calendar calendar = Calendar.getInstance(PERSIAN);

    public final int b, c, d_4, h, i, j;
    /** Week days from Saturday; months; months in Latin letters; each month's season; its zodiac sign. */
    public final String[] l = {"شنبه", "یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};
    public final String[] m = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر",
            "دی", "بهمن", "اسفند"};
    public final String[] n = {"Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad", "Shahrivar", "Mehr", "Aban",
            "Azar", "Dey", "Bahman", "Esfand"};
    public final String[] o = {"بهار", "بهار", "بهار", "تابستان", "تابستان", "تابستان", "پاییز", "پاییز", "پاییز",
            "زمستان", "زمستان", "زمستان"};
    public final String[] p = {"حمل", "ثور", "جوزا", "سرطان", "اسد", "سنبله", "میزان", "عقرب", "قوس", "جدی", "دلو",
            "حوت"};

    public a_2() {
        b = calendar.get(Calendar.YEAR);
        c = calendar.get(Calendar.MONTH) + 1;
        d_4 = calendar.get(Calendar.DAY_OF_MONTH);
        h = calendar.get(Calendar.HOUR_OF_DAY);
        i = calendar.get(Calendar.MINUTE);
        j = calendar.get(Calendar.SECOND);
    }

    /** Whether it is before noon. */
    public boolean e() {
        return h < 12;
    }

    /** The day of the week of a date, from 0 for Saturday. */
    public int a(a_2 date) {
        return date.calendar.get(Calendar.DAY_OF_WEEK) % 7;
    }

    /** Days in this month. */
    public int c() {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Day of the year, from 1. */
    public int b() {
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether a Persian year is a leap year: its last month has 30 days. */
    public boolean d(int year) {
        Calendar esfand = Calendar.getInstance(PERSIAN);
        esfand.clear();
        esfand.set(year, 11, 1);
        return esfand.getActualMaximum(Calendar.DAY_OF_MONTH) == 30;
    }
}

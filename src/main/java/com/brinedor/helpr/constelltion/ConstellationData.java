package com.brinedor.helpr.constelltion;

import com.brinedor.helpr.R;

/**
 * The twelve signs in list order: name (also the consName the fortune API takes), date range and
 * icon, as parallel arrays.
 */
public class ConstellationData {
    public static final String[] names = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    public static final String[] dateRanges = {"3.21-4.19", "4.20-5.20", "5.21-6.21", "6.22-7.22",
            "7.23-8.22", "8.23-9.22", "9.23-10.23", "10.24-11.22", "11.23-12.21", "12.22-1.19",
            "1.20-2.18", "2.19-3.20"};

    public static final int[] iconResIds = {R.drawable.gr_zodiac_aries, R.drawable.gr_zodiac_taurus,
            R.drawable.gr_zodiac_gemini, R.drawable.gr_zodiac_cancer, R.drawable.gr_zodiac_leo,
            R.drawable.gr_zodiac_virgo, R.drawable.gr_zodiac_libra, R.drawable.gr_zodiac_scorpio,
            R.drawable.gr_zodiac_sagittarius, R.drawable.gr_zodiac_capricorn,
            R.drawable.gr_zodiac_aquarius, R.drawable.gr_zodiac_pisces};
}

/*
 * Orders DaysMatter entries for display relative to the current time, which is read again on every
 * comparison.
 */
package com.brinedor.helpr.daysmatter;

import java.util.Comparator;
import java.util.Date;

class MatterComparator
implements Comparator<Object> {
    final DaysMatterManager manager;

    MatterComparator(DaysMatterManager daysMatterManager) {
        this.manager = daysMatterManager;
    }

    // Upcoming dates come first (earliest first), then past dates (most recent first).
    @Override
    public int compare(Object first, Object second) {
        int result = 1;
        if (!(first instanceof DaysMatter && second instanceof DaysMatter)) {
            // Arguments that are not DaysMatter compare as equal.
            return 0;
        }
        DaysMatter daysMatter = (DaysMatter)first;
        DaysMatter daysMatter2 = (DaysMatter)second;
        Date date = daysMatter.getTargetDate();
        Date date2 = daysMatter2.getTargetDate();
        if (date.equals(date2)) {
            return 0;
        }
        Date now = new Date();
        boolean firstPast = date.before(now);
        boolean secondPast = date2.before(now);
        // A future date sorts before a past one (-1). Of two past dates, the later one sorts
        // first; of two future dates, the earlier one does. If the first date is past and the
        // second future, this block is skipped and the result stays 1.
        if (!firstPast || secondPast) {
            if (secondPast && !firstPast) {
                result = -1;
            } else if (firstPast) {
                if (!date.before(date2)) {
                    result = -1;
                }
            } else if (date.before(date2)) {
                result = -1;
            }
        }
        return result;
    }
}

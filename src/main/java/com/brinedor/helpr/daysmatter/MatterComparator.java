package com.brinedor.helpr.daysmatter;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders entries relative to the current time, read again on every comparison.
 */
class MatterComparator
implements Comparator<Object> {
    final DaysMatterManager manager;

    MatterComparator(DaysMatterManager daysMatterManager) {
        this.manager = daysMatterManager;
    }

    // Upcoming dates come first (earliest first), then past dates (most recent first).
    @Override
    public int compare(Object object, Object object2) {
        int n = 1;
        // Arguments that are not DaysMatter compare as equal.
        if (!(object instanceof DaysMatter && object2 instanceof DaysMatter)) {
            return 0;
        }
        DaysMatter daysMatter = (DaysMatter)object;
        DaysMatter daysMatter2 = (DaysMatter)object2;
        Date date = daysMatter.getTargetDate();
        Date date2 = daysMatter2.getTargetDate();
        if (date.equals(date2)) {
            return 0;
        }
        Date date3 = new Date();
        Boolean bl = date.before(date3);
        Boolean bl2 = date2.before(date3);
        // Skipped only when the first date is past and the second upcoming, which leaves 1 and
        // puts the upcoming one first.
        if (!bl.booleanValue() || bl2.booleanValue()) {
            if (bl2.booleanValue() && !bl.booleanValue()) {
                n = -1;
            } else if (bl.booleanValue()) {
                // Both dates are past, so the later one sorts first.
                if (!date.before(date2)) {
                    n = -1;
                }
            } else if (date.before(date2)) {
                n = -1;
            }
        }
        return n;
    }
}

/*
 * Orders DaysMatter objects by the millisecond time of getDate(), earliest first, and casts both
 * arguments to DaysMatter, so any other type throws ClassCastException.
 */
package com.brinedor.helpr.service;

import com.brinedor.helpr.daysmatter.DaysMatter;

import java.util.Comparator;

class DaysMatterTimeComparator implements Comparator {
    final HelprService service;

    DaysMatterTimeComparator(HelprService service) {
        super();
        this.service = service;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByTime((DaysMatter) first, (DaysMatter) second);
    }

    public int compareByTime(DaysMatter matter1, DaysMatter matter2) {
        int result = 0;
        // Only the sign of the long difference is used, so dates far apart cannot overflow an int
        // result. Equal times give 0.
        long offset = (matter1.getDate().getTime() - matter2.getDate().getTime());

        if (offset > 0) {

            result = 1;
        } else if (offset < 0) {
            result = -1;
        }
        return result;
    }
}

package com.brinedor.helpr.service;

import com.brinedor.helpr.daysmatter.DaysMatter;

import java.util.Comparator;

/**
 * Orders DaysMatter items by date. Equal dates compare as 0, which a TreeSet treats as duplicates.
 */
class DaysMatterTimeComparator implements Comparator {
    final HelprService service;

    DaysMatterTimeComparator(HelprService service) {
        super();
        this.service = service;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByTime((DaysMatter) object1, (DaysMatter) object2);
    }

    public int compareByTime(DaysMatter obj1, DaysMatter obj2) {
        int resultint = 0;
        // The long difference is reduced to its sign rather than cast to int, because the
        // difference of two epoch times can overflow an int.
        long resultlong = (obj1.getDate().getTime() - obj2.getDate().getTime());

        if (resultlong > 0) {

            resultint = 1;
        } else if (resultlong < 0) {
            resultint = -1;
        }
        return resultint;
    }
}

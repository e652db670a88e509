package com.brinedor.helpr.city;

import java.util.Comparator;

/**
 * Orders cities by their sort letter, A to Z, with "#" last.
 */
public class CityComparator implements Comparator<City> {

    @Override
    public int compare(City lhs, City rhs) {
        if (lhs.getSortLetter().equals("#")) {
            return rhs.getSortLetter().equals("#") ? 0 : 1;
        }
        if (rhs.getSortLetter().equals("#")) {
            return -1;
        }
        return lhs.getSortLetter().compareTo(rhs.getSortLetter());
    }
}

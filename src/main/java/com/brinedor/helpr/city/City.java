package com.brinedor.helpr.city;

/**
 * A row of the city picker: the city's name and the letter it is listed under.
 */
public class City {

    private String name;
    private String sortLetter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}

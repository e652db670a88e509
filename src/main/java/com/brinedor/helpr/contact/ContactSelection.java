/*
 * Serializable holder for a picked contact's name and numbers, so a list of them can travel as an
 * Intent extra.
 */
package com.brinedor.helpr.contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A contact picked in ContactPickerActivity: its name and its phone numbers.
 */
public class ContactSelection implements Serializable {
    /**
     * Fixed ids keep the serialized form stable between builds of these classes.
     */
    private static final long serialVersionUID = 1L;

    /** One phone number of the contact. */
    public static class PhoneEntry implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String number;

        public PhoneEntry(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }

    private final String name;
    private final List<PhoneEntry> phoneNumbers = new ArrayList<PhoneEntry>();

    public ContactSelection(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, not a copy, and the picker adds numbers through it.
     */
    public List<PhoneEntry> getPhoneNumbers() {
        return phoneNumbers;
    }
}

/*
 * Row model for dictionary results: some text plus a type, either TYPE_HEADER or TYPE_DETAIL.
 */
package com.brinedor.helpr.dictionary;

public class DictionaryItem {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DETAIL = 2;
    public String text;
    public int type;
}

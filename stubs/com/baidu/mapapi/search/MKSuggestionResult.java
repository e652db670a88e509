package com.baidu.mapapi.search;

import java.util.ArrayList;

/** Stand-in for the Baidu search SDK's suggestion result (not served): its place names. */
public class MKSuggestionResult {

    final ArrayList<MKSuggestionInfo> suggestions = new ArrayList<MKSuggestionInfo>();

    public int getSuggestionNum() {
        return suggestions.size();
    }

    public MKSuggestionInfo getSuggestion(int index) {
        return suggestions.get(index);
    }
}

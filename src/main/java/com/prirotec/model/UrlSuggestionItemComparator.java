/*
 * Sorts URL suggestion items by their note value read as a float, highest first, so the
 * best-scored suggestions come first in a sorted list.
 */
package com.prirotec.model;

import com.prirotec.model.items.UrlSuggestionItem;

import java.util.Comparator;

/**
 * 地址栏智能提示排序
 */

public class UrlSuggestionItemComparator implements Comparator<UrlSuggestionItem> {
    @Override
    public int compare(UrlSuggestionItem urlSuggestionItem1, UrlSuggestionItem urlSuggestionItem2) {
        Float h1 = new Float(urlSuggestionItem1.getNote());
        Float h2 = new Float(urlSuggestionItem2.getNote());
        // Comparing h2 to h1 reverses the natural order: notes of 3.5 and 1.0 put the 3.5 item
        // first.
        return h2.compareTo(h1);
    }

}

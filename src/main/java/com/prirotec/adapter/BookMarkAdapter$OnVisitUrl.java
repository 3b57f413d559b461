/*
 * Receives the URL of a bookmark row the user opened.
 */
package com.prirotec.adapter;

public interface BookMarkAdapter$OnVisitUrl{
        void visit(String url);
    }

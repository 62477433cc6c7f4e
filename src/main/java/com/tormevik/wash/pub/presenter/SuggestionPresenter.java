/*
 * Single request method, SuggestionbackList, that takes one String and returns nothing to the
 * caller.
 */
package com.tormevik.wash.pub.presenter;

public interface SuggestionPresenter {
    void SuggestionbackList(String str);
}

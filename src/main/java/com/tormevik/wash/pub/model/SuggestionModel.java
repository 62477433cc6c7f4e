/*
 * Declares one operation taking a params String and a SuggestionListener for the result.
 */
package com.tormevik.wash.pub.model;

import com.tormevik.wash.pub.listener.SuggestionListener;

public interface SuggestionModel {
    void postSuggestion(String params, SuggestionListener suggestionListener);

}

/*
 * Suggestion-submission callbacks; success and failure both arrive as plain strings.
 */
package com.tormevik.wash.pub.view.Iview;

public interface SuggestionView {
    void suggestSuccess(String success);
    void suggestError(String fail);
}

/*
 * Feedback submission callbacks, where success and failure both pass a plain string.
 */
package com.tormevik.wash.pub.listener;

/**
 * 添加反馈建议的接口
 */
public interface SuggestionListener {
    public void SuggestionSuccess(String str);
    public void SuggestionFailed(String error);
}

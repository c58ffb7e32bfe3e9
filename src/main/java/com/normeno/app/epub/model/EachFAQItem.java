/*
 * Question and answer pair for an FAQ list, with a flag saying whether the answer text is
 * HTML-formatted.
 */
package com.normeno.app.epub.model;

public class EachFAQItem {
    private String question;
    private String answer;
    /**
     * Defaults to false, so answers count as plain text until setHTMLFormattedAnswer(true) is
     * called.
     */
    private boolean isHTMLFormattedAnswer;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isHTMLFormattedAnswer() {
        return isHTMLFormattedAnswer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setHTMLFormattedAnswer(boolean HTMLFormattedAnswer) {
        isHTMLFormattedAnswer = HTMLFormattedAnswer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}

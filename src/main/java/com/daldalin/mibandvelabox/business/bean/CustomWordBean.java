/*
 * One row of the custom_words table: a word and its translation.
 */
package com.daldalin.mibandvelabox.business.bean;

public class CustomWordBean {

    private String word;
    private String translate;

    /**
     * Leaves word and translate null; use the two-argument constructor or both setters to fill a
     * row.
     */
    public CustomWordBean() {
    }

    /**
     * Stores both values as given, with no trimming or null check.
     */
    public CustomWordBean(String word, String translate) {
        this.word = word;
        this.translate = translate;
    }

    public String getWord() {
        return word;
    }

    public String getTranslate() {
        return translate;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }
}

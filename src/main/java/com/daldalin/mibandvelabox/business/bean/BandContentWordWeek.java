/*
 * Holds a list of word and translation pairs together with two labels, wordType and wordWeekIndex,
 * alongside BaseBandContent.
 */
package com.daldalin.mibandvelabox.business.bean;

import java.util.List;

public class BandContentWordWeek extends BaseBandContent {

    private List<WordWeek> data;
    private String wordType;
    /**
     * wordWeekIndex is a String, so any numeric use such as comparing weeks needs parsing by the
     * caller.
     */
    private String wordWeekIndex;

    public List<WordWeek> getData() {
        return data;
    }

    public String getWordType() {
        return wordType;
    }

    public String getWordWeekIndex() {
        return wordWeekIndex;
    }

    public void setData(List<WordWeek> data) {
        this.data = data;
    }

    public void setWordType(String wordType) {
        this.wordType = wordType;
    }

    public void setWordWeekIndex(String wordWeekIndex) {
        this.wordWeekIndex = wordWeekIndex;
    }

    /**
     * Both strings start null, and nothing here requires a word to have a translation.
     */
    public static class WordWeek {

        private String translate;
        private String word;

        public String getTranslate() {
            return translate;
        }

        public String getWord() {
            return word;
        }

        public void setTranslate(String translate) {
            this.translate = translate;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}

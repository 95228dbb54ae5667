/*
 * One brainteaser of the asset brainteaser.json: the question and its answer.
 */
package com.daldalin.mibandvelabox.business.bean;

public class BrainteaserBean {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}

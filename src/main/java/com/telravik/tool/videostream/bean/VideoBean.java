package com.telravik.tool.videostream.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One item of the video feed; an item with {@code questionEnable} also carries a two-option quiz.
 * {@code answer} from the server is the right option's text; {@link #isAnswer()} is the option the user chose
 * (0 = not answered yet, 1 or 2).
 */
public class VideoBean {
    private String sourceUrl;
    private String sourceUrlSmall;
    private boolean questionEnable;
    private String question;
    private String options;
    private String answer;
    private int chosenOption;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceUrlSmall() {
        return sourceUrlSmall;
    }

    public void setSourceUrlSmall(String sourceUrlSmall) {
        this.sourceUrlSmall = sourceUrlSmall;
    }

    public boolean isQuestionEnable() {
        return questionEnable;
    }

    public void setQuestionEnable(boolean questionEnable) {
        this.questionEnable = questionEnable;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getAnswer() {
        return answer;
    }

    @JSONField(name = "answer")
    public void setAnswerText(String answer) {
        this.answer = answer;
    }

    @JSONField(serialize = false)
    public int isAnswer() {
        return chosenOption;
    }

    @JSONField(deserialize = false)
    public void setAnswer(int chosenOption) {
        this.chosenOption = chosenOption;
    }
}

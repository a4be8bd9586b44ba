/*
 * Mutable bean holding one question row together with the learner's current choice, set and read
 * through plain accessors.
 */
package com.solnolia.english.practice.test.model.entity;

/**
 * One question with four options. rightAns and userChoose number the options 1 to 4; userChoose
 * stays 0 until the question is answered.
 */
public class Question {
    private String ques;
    private String ans1;
    private String ans2;
    private String ans3;
    private String ans4;
    /**
     * Option number, 1 to 4, of the right answer, matching ans1 to ans4.
     */
    private int rightAns;
    /**
     * 0 means unanswered; otherwise it holds the option picked. Example: picking ans3 stores 3.
     */
    private int userChoose;

    public String getQues() {
        return ques;
    }

    public String getAns1() {
        return ans1;
    }

    public String getAns2() {
        return ans2;
    }

    public String getAns3() {
        return ans3;
    }

    public String getAns4() {
        return ans4;
    }

    public int getRightAns() {
        return rightAns;
    }

    public int getUserChoose() {
        return userChoose;
    }

    public void setQues(String ques) {
        this.ques = ques;
    }

    public void setAns1(String ans1) {
        this.ans1 = ans1;
    }

    public void setAns2(String ans2) {
        this.ans2 = ans2;
    }

    public void setAns3(String ans3) {
        this.ans3 = ans3;
    }

    public void setAns4(String ans4) {
        this.ans4 = ans4;
    }

    public void setRightAns(int rightAns) {
        this.rightAns = rightAns;
    }

    /**
     * No range check is made: any int is stored.
     */
    public void setUserChoose(int userChoose) {
        this.userChoose = userChoose;
    }
}

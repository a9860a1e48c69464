/*
 * An unvalidated pair of int finish and correct rates, built only through of and read through
 * getters, with no way to change the values after creation.
 */
package com.alvivel.axt.view.custom;

public class FinishAndCorrectRate {
    private int finishRate;
    private int correctRate;

    private FinishAndCorrectRate(int finishRate, int correctRate) {
        this.finishRate = finishRate;
        this.correctRate = correctRate;
    }

    public static FinishAndCorrectRate of(int finishRate, int correctRate) {
        return new FinishAndCorrectRate(finishRate, correctRate);
    }

    public int getCorrectRate() {
        return correctRate;
    }

    public int getFinishRate() {
        return finishRate;
    }
}

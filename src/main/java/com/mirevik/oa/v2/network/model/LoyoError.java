package com.mirevik.oa.v2.network.model;

/**
 * What LoyoErrorChecker made of a failed request: the text to show.
 */
public class LoyoError {

    /**
     * Never null when built by LoyoErrorChecker.
     */
    public String message;

    public LoyoError(String message) {
        this.message = message;
    }
}

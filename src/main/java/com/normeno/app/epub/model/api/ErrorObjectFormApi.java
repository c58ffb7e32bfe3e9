/*
 * Wraps one error message string, read by default binding from the key "error".
 */
package com.normeno.app.epub.model.api;

public class ErrorObjectFormApi {
    private String error;

    public String getError() {
        return error;
    }
}

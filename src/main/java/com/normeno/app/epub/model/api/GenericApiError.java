/*
 * Wraps an integer error code, set once through the constructor and read back by getError.
 */
package com.normeno.app.epub.model.api;

public class GenericApiError {
    private int error;

    public GenericApiError(int error) {
        this.error = error;
    }

    public int getError() {
        return error;
    }
}

/*
 * Holds a response with a message, a success flag and a result; only the result is exposed.
 */
package com.rallevel.service.http;

public class HttpTbResult<T> {
    private String message;
    private boolean success;
    private T result;

    public T getResult() {
        return result;
    }
}

/*
 * Unchecked exception whose getMessage returns the message given to its constructor.
 */
package com.spring.service.http;

public class HttpException extends RuntimeException {
    private String message;

    public HttpException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}

/*
 * Wraps an API response; success means code 200 or 0, and error means exactly 404.
 */
package com.rallevel.service.http;

public class HttpResult<T> {
    public int  code;
    public String msg;
    public T data;

    public boolean isSuccess(){
        return code ==  HttpConstant.SUCCESS || code == 0;
    }

    public boolean    isError(){
        return code == HttpConstant.ERROR;
    }
}

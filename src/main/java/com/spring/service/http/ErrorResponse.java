package com.spring.service.http;

/**
 * Field names must match the JSON keys inside "error_response".
 */
public class ErrorResponse {
    /**
     * "error_response":{
     * "code":23,
     * "msg":"Remote service error",
     * "sub_code":"isv.app-item-is-not-sellable",
     * "sub_msg":"用户未订购应用"
     */
    public int code;

    public String sub_code;

    public String msg;

    public String sub_msg;
}

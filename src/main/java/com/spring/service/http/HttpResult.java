/*
 * Holds either the coupon result or an error_response; each check looks only at its own field.
 */
package com.spring.service.http;

public class HttpResult<T> {
    public T tbk_dg_item_coupon_get_response;
    public ErrorResponse error_response;

    public boolean isSuccess() {
        return tbk_dg_item_coupon_get_response != null;
    }

    public boolean isError() {
        return error_response != null;

    }
}

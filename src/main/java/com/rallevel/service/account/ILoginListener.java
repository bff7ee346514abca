/*
 * A single query a caller answers to say whether login is required.
 */
package com.rallevel.service.account;

public interface ILoginListener {

    boolean needLogin();

}

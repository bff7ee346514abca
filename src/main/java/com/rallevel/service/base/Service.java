/*
 * Empty marker type that every object registered with ServiceManager must implement.
 */
package com.rallevel.service.base;

public interface Service {
}

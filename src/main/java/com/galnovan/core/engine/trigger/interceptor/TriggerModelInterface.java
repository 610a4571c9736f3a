/*
 * Marker interface that declares no methods.
 */
package com.galnovan.core.engine.trigger.interceptor;

public interface TriggerModelInterface {

}

/*
 * Session contract joining three interfaces, adding a chainable cancel setter and two annotated
 * queries.
 */
package com.dalveren.react_lib.core;

public interface RiskDetectSession extends Lifecycle2, ResultSource, BaseApi {

    @NamedValue
    RiskDetectSession setCancelable(boolean cancelable);

    @Query2
    SimpleContentSchema getSchema();

    @Query2
    ComplexType getResultCallback();
}

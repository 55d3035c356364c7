/*
 * Adds three Query2-annotated accessors returning CompositeRouteHandler to BaseApi.
 */
package com.dalveren.react_lib.core;

public interface ResultSource extends BaseApi{


    @Query2
    CompositeRouteHandler getFirstResult();

    @Query2
    CompositeRouteHandler getSecondResult();


    @Query2
    CompositeRouteHandler getThirdResult();
}

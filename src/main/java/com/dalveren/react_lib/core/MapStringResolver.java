/*
 * Resolves a key by looking it up in a raw Map and returning the value's toString. If the map is
 * null or holds no non-null value for the key, the key goes to an optional fallback resolver.
 */
package com.dalveren.react_lib.core;

import java.util.Map;

public class MapStringResolver implements PropertyResolver{

    public PropertyResolver fallback;
    public Map map;

    public MapStringResolver(Map map){
        this(map, null);
    }

    public MapStringResolver(Map map, PropertyResolver fallback) {
        this.fallback = fallback;
        this.map = map;
    }

    @Override
    public String transform(String jexlString) {
        Object objectState =null;
        if (map!=null){
            objectState = map.get(jexlString);
        }
        // A key mapped to null counts as missing, so the fallback is asked; with no fallback the
        // result is null.
        if(objectState!=null){
            return objectState.toString();
        }
        if(fallback!=null){
            return fallback.transform(jexlString);
        }else{
            return null;
        }
    }
}

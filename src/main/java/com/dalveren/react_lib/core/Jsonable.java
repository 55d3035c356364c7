package com.dalveren.react_lib.core;

/**
 * Base of the objects sent to a page or to JS as JSON: Gson writes their fields.
 */
public abstract class Jsonable {
}

/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.dalveren.bke.digitalbank.rn.module.inputboard;

public class DBInputboardViewModule {
}

/*
 * An InstanceFactory whose create returns null for whatever class is passed.
 */
package com.dalveren.react_lib.core;
import org.simpleframework.xml.transform.Transform;

public class NullResultFactory implements InstanceFactory {
    @Override
    public Transform create(Class cls) throws Exception {
        return null;
    }
}

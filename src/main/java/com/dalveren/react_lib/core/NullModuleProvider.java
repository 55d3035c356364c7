/*
 * InstanceFactory whose create returns null for every type, so callers never receive a Transform.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

public class NullModuleProvider implements InstanceFactory {
    @Override
    public Transform create(Class type) throws Exception {
        return null;
    }
}

package com.dalveren.react_lib.core;

public interface ConfigKeyBuilder extends BaseApi {

    @NamedValue
    ConfigKeyBuilder withKey(String key);

    @NamedValue("default")
    ConfigKeyBuilder withDefaultKey(String key);
}

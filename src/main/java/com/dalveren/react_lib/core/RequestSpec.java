package com.dalveren.react_lib.core;

/** What a pb http call is built from (ServiceRequest, TreeNode); callers tell the kinds apart by instanceof. */
public interface RequestSpec {
}

package com.dalveren.react_lib.core

/**
 * Default launch hook; does nothing.
 *
 * @param launchComponentName the name of the component being launched.
 * @param launchMethodName the name of the method that launches the component.
 */
fun validateLaunchComponent(componentName: LaunchComponentName?, launchComponentName: String, launchMethodName: String) = Unit

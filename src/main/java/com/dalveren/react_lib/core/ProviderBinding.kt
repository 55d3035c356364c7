/*
 * Concrete ProviderBase that passes its SdkParamListener straight to the base constructor.
 */
package com.dalveren.react_lib.core

class ProviderBinding(provider: SdkParamListener) : ProviderBase(provider) {

}

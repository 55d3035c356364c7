/*
 * Immutable pair of an optional description and an optional URL string.
 */
package com.dalveren.react_lib.core

class LinkInfo(val description: String?, val url: String?) {

}

/*
 * Adds no members of its own beyond what it inherits from Named.
 */
package com.dalveren.react_lib.core

interface BridgeModuleContract : Named

/*
 * ProcessListener declares nothing beyond what Named provides.
 */
package com.dalveren.react_lib.core

interface ProcessListener : Named

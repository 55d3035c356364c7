package com.dalveren.react_lib.core

@KeepMarker
class ReactMarker5Impl : VmApi

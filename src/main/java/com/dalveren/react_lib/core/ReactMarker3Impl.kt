package com.dalveren.react_lib.core

@KeepMarker
class ReactMarker3Impl : ReactMarker3

package com.dalveren.react_lib.core

@KeepMarker
class StorageNoop : StorageApi

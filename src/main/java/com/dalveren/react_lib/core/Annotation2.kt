package com.dalveren.react_lib.core

annotation class Annotation2

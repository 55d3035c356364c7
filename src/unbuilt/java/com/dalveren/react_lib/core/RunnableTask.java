package com.dalveren.react_lib.core;

public interface RunnableTask extends StateListener2, Runnable {

}

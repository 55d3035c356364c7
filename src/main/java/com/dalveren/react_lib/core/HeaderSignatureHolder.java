package com.dalveren.react_lib.core;

public class HeaderSignatureHolder {}

/*
 * Mutable holder for four strings; the constructor assigns its arguments in order to first,
 * second, third and fourth, and each getter returns its field.
 */
package com.dalveren.react_lib.core;

public class FourStrings {
    public String fourth;
    public String third;
    public String second;
    public String first;

    public FourStrings(String str1,String str2,String str3,String str4){
        fourth = str4;
        third = str3;
        second = str2;
        first = str1;
    }

    public String getFourth(){
        return fourth;
    }
    public String getThird(){
        return third;
    }
    public String getFirst(){
        return first;
    }
    public String getSecond(){
        return second;
    }
}

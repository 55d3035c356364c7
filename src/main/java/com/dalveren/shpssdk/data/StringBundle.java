/*
 * Plain mutable holder of seven string fields with no logic or checks.
 */
package com.dalveren.shpssdk.data;

public class StringBundle {

    public String partOne;
    public String partTwo;
    public String partThree;
    public String partFour;
    public String partFive;
    public String partSix;
    public String partSeven;

}

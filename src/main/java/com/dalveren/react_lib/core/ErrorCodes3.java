/*
 * Defines twenty-six int constants, CODE_0 through CODE_25, each equal to its numeric suffix.
 */
package com.dalveren.react_lib.core;

public final class ErrorCodes3
{
	public final static int 
    CODE_0 = 0
   ,CODE_1 = 1
   ,CODE_2 = 2
   ,CODE_3 = 3
   ,CODE_4 = 4
   ,CODE_5 = 5
   ,CODE_6 = 6
   ,CODE_7 = 7
   ,CODE_8 = 8
   ,CODE_9 = 9
   ,CODE_10 = 10
   ,CODE_11 = 11
   ,CODE_12 = 12
   ,CODE_13 = 13
   ,CODE_14 = 14
   ,CODE_15 = 15
   ,CODE_16 = 16
   ,CODE_17 = 17
   ,CODE_18 = 18
   ,CODE_19 = 19
   ,CODE_20 = 20
   ,CODE_21 = 21
   ,CODE_22 = 22
   ,CODE_23 = 23
   ,CODE_24 = 24
   ,CODE_25 = 25
   ;
}

/*
 * Holds six int fields as one value whose equality and hash both depend on all six, so instances
 * can be used as keys in hash-based collections.
 */
package com.dalveren.shpssdk.data;

import com.dalveren.shpssdk.annotation.MemberNote;

public class KeyTuple {

    @MemberNote(name = "O0")
    public int orderZero;
    @MemberNote(name = "O1")
    public int orderOne;
    @MemberNote(name = "O2")
    public int orderTwo;
    @MemberNote(name = "O3")
    public int orderThree;
    @MemberNote(name = "O4")
    public int orderFour;
    @MemberNote(name = "O5")
    public int orderFive;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so a subclass instance never equals
        // a KeyTuple.
        if (o == null || getClass() != o.getClass()) return false;
        KeyTuple keyTuple = (KeyTuple) o;
        return orderZero == keyTuple.orderZero &&
                orderOne == keyTuple.orderOne &&
                orderTwo == keyTuple.orderTwo &&
                orderThree == keyTuple.orderThree &&
                orderFour == keyTuple.orderFour &&
                orderFive == keyTuple.orderFive;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with result = 31 * result + n, seeded at 1; e.g. all six
        // fields 0 gives 31^6 = 887503681, and larger values simply wrap on int overflow.
        int result = 1;
        int[] arr = new int[6];
        arr[0] = orderZero;
        arr[1] = orderOne;
        arr[2] = orderTwo;
        arr[3] = orderThree;
        arr[4] = orderFour;
        arr[5] = orderFive;
        for (int n : arr)
            result = 31 * result + n;
        return result;
    }

}

package com.dalveren.sz.mediasdk.data;

/** One beauty setting used while shooting: its type and strength in percent. */
public class BeautyInfo {
    public int beautyType;
    public int beautyPct;

    public BeautyInfo(int beautyType, int beautyPct) {
        this.beautyType = beautyType;
        this.beautyPct = beautyPct;
    }
}

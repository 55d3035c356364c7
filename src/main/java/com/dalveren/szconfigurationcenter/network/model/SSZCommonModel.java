package com.dalveren.szconfigurationcenter.network.model;

/** The "common" section of the configuration centre's data (no field of it is read by the app). */
public class SSZCommonModel {
}

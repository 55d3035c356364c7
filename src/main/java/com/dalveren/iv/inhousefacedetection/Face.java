package com.dalveren.iv.inhousefacedetection;

import java.util.Arrays;

/**
 * One detected face: its box (x1, y1, x2, y2) and confidence, the five box key points (x, y pairs),
 * and the landmarks (x, y pairs) with the rotation axis values that follow them.
 */
public class Face {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float confidence;
    public float[] bboxPoints = new float[0];
    public float[] landmarks = new float[0];
    /** The last three of the six values after the landmark pairs (pitch, yaw, roll). */
    public float[] rotationAxis = new float[3];

    public void setBoundingBoxes(float x1, float y1, float x2, float y2, float confidence) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.confidence = confidence;
    }

    public void setBboxPoints(float[] bboxPoints) {
        this.bboxPoints = bboxPoints;
    }

    /** landmarks: x, y pairs followed by six trailing values. */
    public void setLandMarksAndRotationAxis(float[] landmarks) {
        int pairs = (landmarks.length - 6) / 2 * 2;
        this.landmarks = Arrays.copyOf(landmarks, pairs);
        this.rotationAxis = Arrays.copyOfRange(landmarks, landmarks.length - 3, landmarks.length);
    }
}

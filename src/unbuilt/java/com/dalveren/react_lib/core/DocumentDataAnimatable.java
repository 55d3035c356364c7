/*
 * Keyframe holder for Lottie DocumentData that builds a DocumentDataAnimation over its keyframe
 * list.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentDataAnimatable extends KeyframeAnimation<DocumentData, DocumentData> {

    public DocumentDataAnimatable(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public DocumentDataAnimation createAnimation() {
        // Each call returns a new animation over the same keyframes.
        return new DocumentDataAnimation(keyframes);
    }
}

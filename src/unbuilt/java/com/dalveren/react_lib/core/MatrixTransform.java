/*
 * Chart transformer whose offset matrix puts the origin at the bottom content edge, starting from
 * the left content edge, or from the right one when inverted.
 */
package com.dalveren.react_lib.core;

public class MatrixTransform extends ChartTransformer {

    public MatrixTransform(ImageZoomMatrix mViewPortHandler) {
        super(mViewPortHandler);
    }

    /**
     * Rebuilds the offset matrix from the handler's offsets; when inverted, the x axis is
     * mirrored.
     */
    @Override
    public void prepareMatrixOffset(boolean inverted) {
        mMatrixOffset.reset();

        if(!inverted)
            mMatrixOffset.postTranslate(mViewPortHandler.offsetLeft(), mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
        else {
            // The translation is applied before the mirror. For example, with width 100 and
            // offsetRight 10, x=0 becomes -90 after the translate and 90 after the scale, so x
            // grows leftward from the right content edge.
            mMatrixOffset.setTranslate(-(mViewPortHandler.getChartWidth() - mViewPortHandler.offsetRight()), mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
            mMatrixOffset.postScale(-1.0f, 1.0f);
        }
    }
}

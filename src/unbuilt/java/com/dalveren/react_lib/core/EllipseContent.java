/*
 * Builds an ellipse Path from animated size and position values, caches it, and applies
 * simultaneous trim paths to it. The constructor registers both animations with the layer and
 * subscribes to them, and applyTrimPaths subscribes to each collected trim content as well. Any
 * update from these sources lands in onAnimationUpdate, which clears pathValid and asks the
 * drawable to redraw. getPath then rebuilds the path lazily on its next call. addValueCallback
 * lets a callback override the size or the position value.
 */
package com.dalveren.react_lib.core;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.List;

/**
 * 椭圆形状内容类，实现了路径提供者、关键帧监听器和关键路径元素接口。
 * 用于绘制和管理椭圆形图形，支持路径变换、动画更新和修剪路径操作。
 */
public class EllipseContent implements PathProvider, Animation2.KeyframeListener, KeyPathElement {
    // 圆形控制点比例常量，用于计算贝塞尔曲线的控制点位置
    public static final float CIRCLE_CONTROL_RATIO = .55228f;

    // 绘制句柄，用于触发视图重绘
    public final LottieDrawable drawable;
    // 缓存的路径对象，用于存储椭圆路径
    public final Path path = new Path();
    // 路径操作列表，用于应用修剪路径效果
    public final PathOperationList trimPaths = new PathOperationList();

    // 标记缓存的路径是否仍然有效
    public boolean pathValid;

    // 内容的名称标识符
    public final String name;

    // 尺寸动画控制器
    public final Animation2<?, PointF> sizeAnimation;
    // 位置动画控制器
    public final Animation2<?, PointF> positionAnimation;
    // 形状数据模型，包含尺寸和位置信息
    public final RectangleShape shapeData;

    /**
     * 构造函数：初始化椭圆内容对象
     *
     * @param drawable 绘制句柄，用于视图重绘
     * @param layer    复合图层内容
     * @param shape    形状数据模型
     */
    public EllipseContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a layer,
                          RectangleShape shape) {
        name = shape.getName();
        this.drawable = drawable;
        // Each shape property yields its own animation, so size and position update independently.
        sizeAnimation = shape.getSize().createAnimation();
        positionAnimation = shape.getPosition().createAnimation();
        shapeData = shape;

        // 将动画器添加到图层的动画列表中
        layer.addAnimation(sizeAnimation);
        // The layer drives the progress of both animations; without this their values would not
        // advance.
        layer.addAnimation(positionAnimation);

        // 注册动画更新监听器
        sizeAnimation.addUpdateListener(this);
        // Subscribing here is what makes any size or position change invalidate the cached path.
        positionAnimation.addUpdateListener(this);
    }

    /**
     * 应用修剪路径效果。
     * 遍历内容列表，查找需要应用修剪路径的内容。
     *
     * @param contentsBefore 应用修剪路径前的内容列表
     * @param contentsAfter  应用修剪路径后的内容列表
     */
    @Override
    public void applyTrimPaths(List<DrawableContent> contentsBefore,
                               List<DrawableContent> contentsAfter) {
        // Only trim contents of type SIMULTANEOUSLY are collected; every other content, and every
        // other trim type, is ignored.
        for (int i = 0; i < contentsBefore.size(); i++) {
            DrawableContent content = contentsBefore.get(i);
            if (content instanceof TrimPathContent &&
                    ((TrimPathContent) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                // 将修剪路径内容添加到路径操作列表中，并注册监听器
                trimPaths.add(((TrimPathContent) content));
                ((TrimPathContent) content).addListener(this);
            }
        }
    }

    /**
     * 获取椭圆路径。
     * 根据当前的尺寸和位置动画数据生成或返回缓存的椭圆路径。
     *
     * @return 表示椭圆的路径对象
     */
    @Override
    public Path getPath() {
        // 如果路径有效，则直接返回缓存的路径
        if (pathValid) {
            // Returns the same Path object that is cached, so a caller that mutates it alters the
            // cache until the next invalidate.
            return path;
        }

        // 重置路径
        path.reset();

        // 如果形状被隐藏，则标记路径有效并返回空路径
        if (shapeData.isHidden()) {
            // A hidden shape yields an empty path, which stays cached until the next invalidate.
            pathValid = true;
            return path;
        }

        // 获取尺寸值
        PointF size = sizeAnimation.getValue();
        // For a size of 100x60, halfWidth is 50 and halfHeight is 30.
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;

        // 计算控制点偏移量
        float controlPointOffsetX = halfWidth * CIRCLE_CONTROL_RATIO;
        // 0.55228 is the usual constant for drawing a quarter ellipse with one cubic Bézier; with
        // the sizes above the offsets are about 27.614 and 16.568.
        float controlPointOffsetY = halfHeight * CIRCLE_CONTROL_RATIO;

        // 重置路径
        path.reset();

        // 根据形状是否反向来确定路径绘制方向
        if (shapeData.isReversed()) {
            // 逆时针绘制椭圆路径
            path.moveTo(0, -halfHeight);
            // Reversed order runs top, left, bottom, right and back to top, which is
            // counter-clockwise on a y-down canvas.
            path.cubicTo(0 - controlPointOffsetX, -halfHeight, -halfWidth, 0 - controlPointOffsetY, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + controlPointOffsetY, 0 - controlPointOffsetX, halfHeight, 0, halfHeight);
            path.cubicTo(0 + controlPointOffsetX, halfHeight, halfWidth, 0 + controlPointOffsetY, halfWidth, 0);
            path.cubicTo(halfWidth, 0 - controlPointOffsetY, 0 + controlPointOffsetX, -halfHeight, 0, -halfHeight);
        } else {
            // 顺时针绘制椭圆路径
            path.moveTo(0, -halfHeight);
            // Normal order runs top, right, bottom, left and back to top, which is clockwise on a
            // y-down canvas.
            path.cubicTo(0 + controlPointOffsetX, -halfHeight, halfWidth, 0 - controlPointOffsetY, halfWidth, 0);
            path.cubicTo(halfWidth, 0 + controlPointOffsetY, 0 + controlPointOffsetX, halfHeight, 0, halfHeight);
            path.cubicTo(0 - controlPointOffsetX, halfHeight, -halfWidth, 0 + controlPointOffsetY, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - controlPointOffsetY, 0 - controlPointOffsetX, -halfHeight, 0, -halfHeight);
        }

        // 按位置偏移路径
        PointF position = positionAnimation.getValue();
        // The ellipse is built around the origin and then shifted so that position becomes its
        // center; with position (200,150) and halfHeight 30, the start point lands at (200,120).
        path.offset(position.x, position.y);
        path.close();

        // 应用修剪路径效果
        trimPaths.applyTo(path);

        // 标记路径有效并返回
        pathValid = true;
        return path;
    }

    /**
     * 标记路径需要重新计算，并触发视图重绘
     */
    public final void invalidate() {
        // Clearing the flag first ensures the redraw triggered next sees a rebuilt path rather
        // than the stale one.
        pathValid = false;
        drawable.invalidateSelf();
    }

    /**
     * 添加值回调，用于处理动画属性变化
     *
     * @param property 属性标识符
     * @param callback 回调处理器
     * @param <T>      属性值类型
     */
    @Override
    public <T> void addValueCallback(T property, @Nullable ObservableValue<T> callback) {
        // Properties are compared by identity, so only these exact constants match and any other
        // property is ignored; the cast assumes the callback produces PointF values.
        if (property == RenderConstants.POINT_C) {
            // 设置尺寸动画的值回调
            sizeAnimation.setValueCallback((ObservableValue<PointF>) callback);
        } else if (property == RenderConstants.POINT_E) {
            // 设置位置动画的值回调
            positionAnimation.setValueCallback((ObservableValue<PointF>) callback);
        }
    }

    /**
     * 获取内容名称
     *
     * @return 内容名称字符串
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * 解析关键路径
     * <p>
     * 此方法委托给MiscUtils类的resolveKeyPath方法来处理关键路径的解析逻辑。
     *
     * @param keyPath            需要解析的关键路径
     * @param depth              当前递归深度
     * @param accumulator        用于累积匹配的关键路径列表
     * @param currentPartialKeyPath 当前已解析的关键路径部分
     */
    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                               KeyPath currentPartialKeyPath) {
        // Key-path matching is handed to MiscUtils, with this element as the candidate.
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    /**
     * 动画更新回调
     * 当动画参数更新时调用此方法，触发重绘
     */
    @Override
    public void onAnimationUpdate() {
        // Every update from size, position or a registered trim content arrives here.
        invalidate();
    }
}

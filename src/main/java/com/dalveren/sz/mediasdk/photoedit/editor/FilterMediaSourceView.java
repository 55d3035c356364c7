/*
 * Shows either a still image or a video inside an inflated layout and records how the user moves,
 * scales and rotates it. setImagePath reads the image's bounds, accounting for EXIF rotation, and
 * loads it through the Picasso wrapper, downscaled if it is large, then sizes the image view to
 * the screen width and centres it vertically. setVideoSource passes the path to the video view and
 * reads width, height and duration on a background thread. The gesture callback stores pivot,
 * scale and angle, which the getters return. The view's own touch listener reports vertical fling
 * speed to the FlingListener. setMediaMove must be called before a source is set for gestures to
 * be attached.
 */
package com.dalveren.sz.mediasdk.photoedit.editor;

import bolts.Task;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalveren.react_lib.core.ChangeListener2;
import com.dalveren.react_lib.core.BitmapUtil2;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.PathUtils;
import com.dalveren.react_lib.core.StringUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.photoedit.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.concurrent.Callable;

public class FilterMediaSourceView extends FrameLayout {
    public static final int MODE_IMAGE = 0;
    public static final int MODE_VIDEO = 1;
    /**
     * Read only by applyVideoTransform in this class, which uses them to centre the video on the
     * pivot point.
     */
    public int contentWidth;
    public int contentHeight;

    public ImageView imageView;
    public SSZWrapVideoView videoView;
    public boolean scaleImageInside;
    public GestureHandler gestureHandler;
    public int mediaType;
    public FlingListener scrollListener;
    public String videoPath; // 视频路径
    public int videoWidth;
    public int videoHeight;
    public int duration;
    /**
     * Pivot is stored as a fraction of this view's measured size, so the 0.5 default means the
     * centre.
     */
    public float pivotX = 0.5f;
    public float pivotY = 0.5f;
    public float scale = 1;
    public float angle = 0;
    /**
     * Set to true by the first gesture transform and never reset in this class.
     */
    public boolean transformed = false;
    public VelocityTracker velocityTracker;
    public FrameLayout contentLayout;
    public View rootView;
    /**
     * Checked only when a source is set, so changing it later does not attach or detach the
     * gesture listener.
     */
    public boolean mediaMoveEnabled;

    public FilterMediaSourceView(Context context) {
        this(context, null);
    }

    public FilterMediaSourceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterMediaSourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {


        // With attachToRoot true, inflate returns the root it was given, so rootView is this view
        // itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_view_photo_editor_source, this, true);
        imageView = rootView.findViewById(R.id.imgPhotoEditorImage);
        videoView = rootView.findViewById(R.id.video_view);
        contentLayout = rootView.findViewById(R.id.fl_content);
        // Turning off clipping lets a moved, scaled or rotated child draw outside this view's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        gestureHandler = new GestureHandler(true);

        gestureHandler.setGestureCallback(new GestureHandler.GestureCallback() {
            @Override
            public void onTransform(int pivotX, int pivotY, float scale, float angle) {


                // Turns the pixel pivot into a fraction, e.g. pivot 540 on a measured width of
                // 1080 gives 0.5.
                FilterMediaSourceView.this.pivotX = (float) pivotX / (float) getMeasuredWidth();
                FilterMediaSourceView.this.pivotY = (float) pivotY / (float) getMeasuredHeight();
                FilterMediaSourceView.this.scale = scale;
                FilterMediaSourceView.this.angle = angle;
                FilterMediaSourceView.this.transformed = true;

                Log.i("test","mPivotx = "+FilterMediaSourceView.this.pivotX+"     mPivoty = "+FilterMediaSourceView.this.pivotY );
            }

            @Override
            public void onTap(View view) {

            }

            @Override
            public void onFling(int velocityY) {

                if (scrollListener != null) {
                    scrollListener.onFling(velocityY);
                }
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The tracker is created on first touch and recycled in release; a touch after
                // release creates a new one.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Units of 1000 give velocity in pixels per second; getYVelocity(0) reads
                        // the pointer with id 0. Returning true consumes every event, so this view
                        // receives the whole gesture.
                        velocityTracker.computeCurrentVelocity(1000);
                        if (scrollListener != null) {
                            scrollListener.onFling((int)velocityTracker.getYVelocity(0));
                        }
                        break;
                }
                return true;
            }
        });
    }

    public void setiScrollListener(FlingListener scrollListener) {
        this.scrollListener = scrollListener;
    }


    /**
     * 设置图片资源为地址
     *
     * @param path 图片路径
     */
    public void setImagePath(String path) {
        // The mode and visibility change before the empty-path check, so an empty path still
        // switches the view to image mode.
        mediaType = MODE_IMAGE;
        imageView.setVisibility(VISIBLE);
        videoView.setVisibility(GONE);
        if(mediaMoveEnabled) {
            imageView.setOnTouchListener(gestureHandler);
        }
        if (StringUtils.isEmpty(path)) {
            return;
        }

        // 获取图片旋转角度
        int angle = BitmapUtil2.getExifRotateDegree(path);
        // An EXIF rotation of 90 or 270 means the stored pixels are sideways, so the width and
        // height are swapped below.
        boolean isRotated = angle == 90 || angle == 270;
        // 获取图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds only fills outWidth and outHeight and decodes no pixels.
        BitmapFactory.decodeFile(path, options);
        int width = isRotated ? options.outHeight : options.outWidth;
        int height = isRotated ? options.outWidth : options.outHeight;
        int limit = 2500;
        int reqWidth = limit;
        int reqHeight = limit;
        // 较长边超出限制时按比例缩小
        if (height > width && height > limit) {
            reqWidth = width * limit / height;
        } else if (height < width && width > limit) {
            reqHeight = height * limit / width;
        } else {
            reqWidth = 0;
            reqHeight = 0;
        }

        // Nonzero target sizes select the resized, centerInside load; otherwise the image is
        // loaded at its own size.
        if (reqHeight != 0 && reqWidth != 0) {
            SSZMediaPicasso.with(getContext())
                    .load(PathUtils.toUri(path))
                    .priority(Picasso.Priority.HIGH)
                    .resize(reqWidth, reqHeight)
                    .centerInside()
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The drawable's intrinsic size is the size actually decoded, so the
                            // layout follows any downscaling.
                            int intrinsicWidth = imageView.getDrawable().getIntrinsicWidth();
                            int intrinsicHeight = imageView.getDrawable().getIntrinsicHeight();

                            layoutImageView(intrinsicWidth, intrinsicHeight);
                        }

                        @Override
                        public void onError(Exception e) {
                            //好像啥也不用干
                        }
                    });
        } else {
            SSZMediaPicasso.with(getContext())
                    .load(PathUtils.toUri(path))
                    .priority(Picasso.Priority.HIGH)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            int intrinsicWidth = imageView.getDrawable().getIntrinsicWidth();
                            int intrinsicHeight = imageView.getDrawable().getIntrinsicHeight();

                            layoutImageView(intrinsicWidth, intrinsicHeight);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        }
    }

    public void setVideoSource(String videoPath, boolean autoReplay, final float pivotX, final float pivotY, final float scale, final float angle) {
        mediaType = MODE_VIDEO;
        imageView.setVisibility(GONE);
        videoView.setVisibility(VISIBLE);
        if(mediaMoveEnabled) {
            videoView.setOnTouchListener(gestureHandler);
        }
        if (StringUtils.isEmpty(videoPath)) {
            return;
        }
        // The path is stored before the metadata load starts, because the background task reads
        // this field rather than a parameter.
        this.videoPath = videoPath;
        videoView.setVideoPath(videoPath,autoReplay);
        videoView.loadThumbnail();
        loadVideoMetadata(pivotX, pivotY, scale, angle);

    }
public void setVolume(float v){
        if(null !=videoView){
            videoView.setVolume(v);
        }
}
    /**
     * Runs on a bolts background thread and writes duration, videoWidth and videoHeight from that
     * thread. A rotation that cannot be parsed falls back to 0. Width, height and duration are
     * parsed without a guard, so a failure there ends the task early and leaves the earlier values
     * in place.
     */
    public final void loadVideoMetadata(final float pivotX, final float pivotY, final float scale, final float angle) {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(videoPath);
                int rotation = 0;
                try {
                    rotation = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                } catch (Exception e) {
                }
                String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                duration = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));//时长

                // A 1920x1080 video with rotation 90 is stored as videoWidth 1080 and videoHeight
                // 1920.
                if (rotation == 90 || rotation == 270) {
                    videoWidth = Integer.valueOf(height);
                    videoHeight = Integer.valueOf(width);
                } else {
                    videoWidth = Integer.valueOf(width);
                    videoHeight = Integer.valueOf(height);
                }

                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                return null;
            }
        });

    }

    /**
     * The width is always the screen width. For a 1000x1500 image on a 1080x2340 screen, not
     * scaling inside, the height is 1080*1500/1000 = 1620 and Y is (2340-1620)/2 = 360. The
     * integer multiply runs before the divide, and a zero width would throw.
     */
    public final void layoutImageView(int width, int height) {
        FrameLayout.LayoutParams ip = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        ip.width = DisplayUtils.getScreenWidth(getContext());
        int viewHeight = DisplayUtils.getScreenHeight(getContext());
        if (scaleImageInside) {
            ip.height = DisplayUtils.getScreenHeight(getContext());
        } else {
            ip.height = (DisplayUtils.getScreenWidth(getContext()) * height / width);
        }
        imageView.setLayoutParams(ip);
        float imgY = ((float) viewHeight - ip.height) / 2;
        imageView.setY(imgY);
    }

    public void setMediaMove(boolean enable) {
        mediaMoveEnabled = enable;
    }

    /**
     * Takes effect only at the next layoutImageView call.
     */
    public void setScaleImageInside(boolean scaleImageInside) {
        this.scaleImageInside = scaleImageInside;
    }

    /**
     * 显示视频并播放
     */
    public void showVideo() {
        // Does nothing in image mode, so the image-only view never starts the video view.
        if (mediaType == MODE_VIDEO) {
            videoView.setVisibility(VISIBLE);
            videoView.replay();
        }
    }

    public void setVideoEventListener(ChangeListener2 iChangeListener2) {
        videoView.setVideoEventListener(iChangeListener2);
    }

    public boolean prepareVideo() {
        return videoView.isPlaying();
    }



    public void closeVideo() {
        videoView.stop();
    }

    public void loadVideo() {
        videoView.load();
    }



    /**
     * Places the video so that its centre lands at the pivot fraction of the screen. For pivot
     * 0.5,0.5 on a 1080x2340 screen with content 1080x608, x = 540-540 = 0 and y = 1170-304 = 866.
     * A pivot of 0 on either axis skips everything. A scale or angle of 0 leaves the stored value
     * and the view unchanged.
     */
    public final void applyVideoTransform(float pivotX, float pivotY, float scale, float angle) {

        int width = DisplayUtils.getScreenWidth(getContext());
        int height = DisplayUtils.getScreenHeight(getContext());

        if (pivotX > 0 && pivotY > 0 && width > 0 && height > 0) {

            int x = (int) (pivotX * (float) width - (float) contentWidth / 2);
            int y = (int) (pivotY * (float) height - (float) contentHeight / 2);
            videoView.setX(x);
            videoView.setY(y);

            if (scale != 0) {
                FilterMediaSourceView.this.scale = scale;
                videoView.setScaleX(scale);
                videoView.setScaleY(scale);

            }
            if (angle != 0) {
                FilterMediaSourceView.this.angle = angle;
                videoView.setRotation(angle);
            }
        }
    }

    public void release() {

        videoView.release();

        // Recycling hands the tracker back to the system pool, so the reference is cleared to stop
        // it being used again.
        if (velocityTracker != null) {

            velocityTracker.recycle();
            velocityTracker = null;

        }
        if(gestureHandler != null){
            gestureHandler.release();
        }
    }

    /**
     * seek to time
     * @param position target position
     */
    public void seekVideo(int position) {
            videoView.seekTo(position);
    }

    /***
     * play pause
     */
    public void playVideo() {

        if(mediaType == MODE_VIDEO ){
            videoView.pause();
        }
    }

    public void pauseVideo(){
        if(videoView != null){
            videoView.stop();
        }

    }

    public void stopVideo() {
        if(videoView != null){
            videoView.showCover();
        }

    }

    public void resetVideo() {
        if(videoView != null){
            videoView.showVideo();
        }
    }

    public void setAutoPlay(boolean autoPlay){
        videoView.setAutoReplay(autoPlay);
    }

    public int getCurrentState() {
        return videoView.getCurrentState();
    }
    public void setSeekWhenPrepared(int position) {
        videoView.setSeekWhenPrepared(position);
    }
    public int getCurrentPosition(){
        return videoView.getCurrentPosition();
    }

    /**
     * Multiplies the measured width by the current scale and truncates, e.g. 1080 * 1.5 = 1620.
     */
    public int getScaleVideoWidth() {
        if(videoView != null) {
            return (int) (videoView.getMeasuredWidth() * scale);
        }else{
            return 0;
        }
    }

    public int getScaleVideoheight() {
        if(videoView != null) {
            return (int) (videoView.getMeasuredHeight() * scale);
        }else{
            return 0;
        }
    }

    public void suspendVideo() {
        if(videoView != null){
            videoView.play();
        }
    }

    public void restoreVideo(){
        if(videoView != null){
            videoView.mute();
        }
    }

    public void clearVideo(){
        if(videoView != null){
            videoView.unmute();
        }
    }


    /**
     * These getters return the last values from the gesture callback or applyVideoTransform; the
     * pivots are fractions of the view size.
     */
    public float getmScale() {
        return scale;
    }

    public float getmAngle() {
        return angle;
    }

    public float getmPivotx() {
        return pivotX;
    }

    public float getmPivoty() {
        return pivotY;
    }

    public int getmVideoWidth() {
        return videoWidth;
    }

    public int getmVideoHeight() {
        return videoHeight;
    }

    public int getmDuration() {
        return duration;
    }

    public boolean isTransformed() {
        return transformed;
    }

    /**
     * Receives vertical velocity from this view's touch listener in pixels per second, or from the
     * gesture handler's fling callback.
     */
    public interface FlingListener{
        void onFling(int velocityY);
    }
}

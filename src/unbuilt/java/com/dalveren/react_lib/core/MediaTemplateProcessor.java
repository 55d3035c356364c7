/*
 * Turns an unpacked media template and its list of media files into a playable timeline. The
 * constructor gives each file a layer builder. loadXmlResources then reads the transition, filter
 * and splice descriptions from the template folder, and loadAll runs config, background music,
 * transitions, splices, filters and buildTimeline in that order, because later steps read lists
 * and offsets that earlier steps fill in. Per-action effects are GL shader filters whose vec4 and
 * matrix uniforms are recomputed each frame from the action's animation list. Shared state lives
 * in the public fields, above all transitionClips and overlayClips, and in the per-file layers
 * reached through getMediaActionExpand.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.mediasdk.template.SSZMediaTemplateData;
import com.dalveren.sz.mediasdk.template.SSZMediaTemplateFile;
import com.dalveren.sz.mediasdk.template.entity.ActionEntity;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;
import com.dalveren.sz.mediasdk.template.entity.AudioEntity;
import com.dalveren.sz.mediasdk.template.entity.ConfigEntity;
import com.dalveren.sz.mediasdk.template.entity.FilterEntity;
import com.dalveren.sz.mediasdk.template.entity.InputEntity;
import com.dalveren.sz.mediasdk.template.entity.InputGroupEntity;
import com.dalveren.sz.mediasdk.template.entity.SpliceEntity;
import com.dalveren.sz.mediasdk.template.entity.TransitionEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Each load step rewrites these public fields, so running the steps out of the loadAll order
 * builds the timeline from stale or empty lists.
 */
public class MediaTemplateProcessor {
    /**
     * Gives the template folder path and the ordered media file list; most methods return early
     * when it is null or its file list is empty.
     */
    public SSZMediaTemplateData templateData;
    public Context context;
    public XmlParser xmlParser;
    public ConfigEntity config;
    public List<InputGroupEntity> spliceGroups;
    public List<InputGroupEntity> transitionGroups;
    /**
     * Holds one entry per transition group, in group order, so entry i describes the cut between
     * file i and file i+1; a group without a usable transition holds a (-1, -1) placeholder.
     */
    public List<SplicingTransitionAction2> transitionClips = new ArrayList<>();
    public List<FilterEntity> filters;
    /**
     * Holds extra clips built from Filter.xml, which buildTimeline adds to the root after the main
     * container.
     */
    public List<MediaRequest> overlayClips = new ArrayList<>();
    /**
     * End time of the last media file in milliseconds, set by buildTimeline or fixed at 8500 by
     * buildDemoTimeline.
     */
    public long totalDuration;
    /**
     * Null until buildTimeline or buildDemoTimeline runs; release7 dereferences it.
     */
    public RootAction timeline;
    public AudioEntity bgmAudio;
    /**
     * Random for each instance; it is passed to every StickerLayer and is the key removed from
     * TemplateCache on release.
     */
    public String sessionId = "";

    /**
     * Layers are created here, so each file carries a StickerLayer before any XML is parsed; the
     * groups and the timeline still need loadXmlResources.
     */
    public MediaTemplateProcessor(Context context, SSZMediaTemplateData templateData) {
        this.context = context;
        this.templateData = templateData;
        xmlParser = new XmlParser();
        this.sessionId = UUID.randomUUID().toString();
        initMediaActions();
    }

    /**
     * Reads config.json from the template folder into config. Lines are joined with no separator,
     * which JSON accepts because whitespace between tokens is optional. A missing file, a read
     * error or malformed JSON leaves config as it was, so loadBgm then sees null or an earlier
     * value.
     */
    public void loadConfig() {
        if (templateData == null) return;
        String configPath = templateData.getZipFilePath() + File.separator + "config.json";
        File f = new File(configPath);
        if (!f.exists()) return;
        StringBuilder sb = new StringBuilder();
        FileInputStream fis = null;
        BufferedReader reader = null;
        try {
            fis = new FileInputStream(f);
            reader = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            config = JsonDefaults.gson.fromJson(sb.toString(), ConfigEntity.class);
        } catch (Exception e) {
            // an unreadable or malformed config is ignored
        } finally {
            // Closing happens in finally, so an exception from reading or parsing still releases
            // the file handle.
            IoUtils3.closeQuietly(fis);
            IoUtils3.closeQuietly(reader);
        }
    }

    /**
     * Maps a time in milliseconds to the index of the first file whose real end time lies after
     * it. With end times 3000 and 6000, ms 2999 gives 0 and ms 3000 gives 1. A time at or past the
     * last end, or an empty list, also gives 0, so 0 stands both for the first file and for
     * out-of-range times.
     */
    public int findFileIndex(long ms) {
        if (templateData == null || templateData.getMediaFileList() == null || templateData.getMediaFileList().size() <= 0 ) {
            return 0;
        }
        for (int i = 0; i < templateData.getMediaFileList().size(); i++) {
            if (ms < templateData.getMediaFileList().get(i).getRealEndTime()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Turns one template action into an effect on a file's layer over the absolute window
     * start..end. A custom fragment shader file comes first. Without one, a blur effect from
     * ActionDispatcher comes next, then a "transform" animation, and only then the pass-through
     * default shader. Blur and transform actions return early and never get the animated uniforms
     * built below.
     */
    public final void applyAction(ActionEntity actionEntity, SSZMediaTemplateFile sszMediaTemplateFile, long start, long end) {
        long startTs = start;
        long endTs = end;
        String fShader = actionEntity.getfShader();
        List<UniformBase> uniformBaseList;
        TimeRangeFilter effect;
        String fragmentShader;
        if (!TextUtils.isEmpty(fShader)) {
            // The shader path in the action is relative to the template folder.
            String shaderCode = TextFileReader.readFile(context, templateData.getZipFilePath() + File.separator + fShader);
            // Video frames use the external OES texture form, while image inputs get the sampler2D
            // form produced by stripOesExtension, matching the isVideo flags in buildUniforms.
            fragmentShader = sszMediaTemplateFile.isVideo() ? shaderCode : stripOesExtension(shaderCode);
        } else {
            BaseBlurEffect blurEffect = ActionDispatcher.getInstance()
                    .dispatch(actionEntity, start, end, sszMediaTemplateFile.isVideo());
            if (blurEffect != null) {
                // The dispatcher's effect says whether it belongs before or after the layer's
                // other effects.
                if (blurEffect.isHeadEffect()) {
                    sszMediaTemplateFile.getMediaActionExpand().addHeadEffect(blurEffect.getEffect());
                } else {
                    sszMediaTemplateFile.getMediaActionExpand().addTailEffect(blurEffect.getEffect());
                }
                return;
            }
            // TransformAction only stores the window and the action; no shader is compiled for it.
            if ("transform".equals(actionEntity.getTransformType())) {
                TransformAction transformAction = new TransformAction();
                transformAction.setStartTime(startTs);
                transformAction.setEndTime(endTs);
                transformAction.setActionEntity(actionEntity);
                sszMediaTemplateFile.getMediaActionExpand().addAnimation(transformAction);
                return;
            }
            // The pass-through shader copies each input texel unchanged, so any visible change
            // comes from the animated uniforms, such as the model transform built in
            // buildUniforms.
            String defaultShader = "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "void main() {\n" +
                    "  vec4 colorthis = texture2D(sTexture,vTextureCoord);\n" +
                    "gl_FragColor = colorthis;\n" +
                    "}\n";
            fragmentShader = sszMediaTemplateFile.isVideo() ? defaultShader : stripOesExtension(defaultShader);
        }
        // The uniform names must match the vertex shader below and the fragment shader:
        // cameraMatrix, modelTransform, uSTMatrix, aPosition, aTextureCoord, sTexture, v4Param1
        // and v4Param2.
        uniformBaseList = buildUniforms(startTs, endTs, sszMediaTemplateFile.isVideo(), actionEntity);
        effect = new TimeRangeFilter(uniformBaseList, "uniform mat4 cameraMatrix;\n" +
                "uniform mat4 modelTransform;\n" +
                "uniform mat4 uSTMatrix;\n" +
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "  gl_Position = cameraMatrix * modelTransform * aPosition;\n" +
                "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
                "}\n", fragmentShader, startTs, endTs);
        // Shader effects are always appended as tail effects.
        sszMediaTemplateFile.getMediaActionExpand().addTailEffect(effect);
    }

    /**
     * Shifts the action's begin and end, which are relative to the file, by the file's real start
     * time. For example, an action at 200..800 on a file starting at 3000 is applied over
     * 3200..3800. A null action is skipped.
     */
    public final void applyActionWithOffset(ActionEntity actionEntity, SSZMediaTemplateFile sszMediaTemplateFile, boolean addPrefix) {
        if (actionEntity == null) return;
        applyAction(actionEntity, sszMediaTemplateFile, actionEntity.getBegin() + sszMediaTemplateFile.getRealStartTime(), actionEntity.getEnd() + sszMediaTemplateFile.getRealStartTime());
    }


    /**
     * Applies every action of one input and shifts each begin and end by the same offset, the one
     * computed in buildTransitions.
     */
    public final void applyInputEntity(InputEntity inputEntity, SSZMediaTemplateFile sszMediaTemplateFile, long offset) {
        for (ActionEntity entity : inputEntity.getActionList()) {
            applyAction(entity, sszMediaTemplateFile, entity.getBegin() + offset, entity.getEnd() + offset);
        }
    }

    /**
     * Builds the final RootAction from the per-file layers, the transition clips and the overlay
     * clips. The total duration is the last file's real end time, so the file list is taken to be
     * in time order.
     */
    public final void buildTimeline() throws FileNotFoundException {
        if (templateData == null || templateData.getMediaFileList() == null || templateData.getMediaFileList().size() <= 0) {
            return;
        }
        int k = templateData.getMediaFileList().size();

        totalDuration = templateData.getMediaFileList().get(k - 1).getRealEndTime();

        SplicingTransitionAction container = new SplicingTransitionAction(0, totalDuration);
        for (SSZMediaTemplateFile file : templateData.getMediaFileList()) {
            // Image files have their picture rendered into the layer over their real window, while
            // video files only reserve that window with a placeholder.
            StickerLayer stickerLayer = file.getMediaActionExpand();
            if (!file.isVideo()) {
                stickerLayer.render(file.getPath(), file.getRealStartTime(), file.getRealEndTime());
            } else {
                stickerLayer.renderPlaceholder(file.getRealStartTime(), file.getRealEndTime());
            }
            // handleTime runs between rendering and build; keep this order when changing either
            // call.
            file.handleTime();
            container.addAction(stickerLayer.build());
        }

        // transitionClips is indexed like the file list, so clip i joins file i to file i+1.
        // Placeholders start at -1 and fail the start-time check, and so does any clip that starts
        // at exactly 0.
        for(int i = 0; i < transitionClips.size(); i++){
            SplicingTransitionAction2 clip = transitionClips.get(i);
            if (i+1 < templateData.getMediaFileList().size() && clip.getStartTime() > 0) {
                SSZMediaTemplateFile left = templateData.getMediaFileList().get(i);
                SSZMediaTemplateFile right = templateData.getMediaFileList().get(i + 1);
                // The transition receives the built requests of both neighbouring files as its
                // outgoing and incoming inputs.
                MediaRequest leftClip = left.getMediaActionExpand().build();
                MediaRequest rightClip = right.getMediaActionExpand().build();
                clip.setLeft(leftClip);
                clip.setRight(rightClip);
                container.addEffect(clip);
            }
        }

        // Overlay clips are added after the container, in the order buildFilters produced them.
        timeline = new RootAction();
        timeline.setDuration(totalDuration);
        timeline.addAction(container);
        for (MediaRequest mediaRequest : overlayClips) {
            timeline.addAction(mediaRequest);
        }

    }

    /**
     * Frees the timeline and removes this session from TemplateCache. Call it only once timeline
     * is non-null, that is after buildTimeline or buildDemoTimeline.
     */
    public void release7() {
        getTimeline().release();
        TemplateCache.remove(sessionId);
    }

    /**
     * Attaches a two-texture compositor to a transition clip, blending the outgoing and incoming
     * layers with shaderCode. v4Param1 and v4Param2 are recomputed each frame from the action's
     * animations, whose begin and end are milliseconds relative to aStartTime.
     */
    public final void addTransitionShader(SplicingTransitionAction2 clip, ActionEntity actionEntity, long aStartTime, long aEndTime, String shaderCode) {

        UniformBase<FloatRect> param1Uniform = new Vector4Uniform("v4Param1");
        // Keeps the pixel size from setBounds so that factory transforms below can scale their
        // output to it.
        param1Uniform.setListener(new UniformUpdater<FloatRect>(aStartTime, aEndTime) {
            private SSZMatrix4 matrix4 = new SSZMatrix4();
            private int width;
            private int height;

            @Override
            public void setBounds(int x, int y, int width, int height, int rotation) {
                this.width = width;
                this.height = height;
                super.setBounds(x, y, width, height, rotation);
            }

            @Override
            public FloatRect evaluate(FloatRect value, long timestampNs) {
                FloatRect newVal = value;
                List<AnimationEntity> animationEntities = actionEntity.getAnimationList();
                for (AnimationEntity animationEntity : animationEntities) {
                    TimedTransform transform = AnimationFactory.getInstance().create(animationEntity);
                    // For example, an animation at 0..500 with aStartTime 2500 gives from
                    // 2,500,000 and to 3,000,000 after scaling by 1000; a timestamp of 2,750,000
                    // then yields percent 0.5.
                    long from = (animationEntity.getBegin() + aStartTime) * 1000;
                    long to = (animationEntity.getEnd() + aStartTime) * 1000;
                    if (transform != null) {
                        transform.setScaleY(height);
                        transform.setScaleX(width);
                        newVal = transform.applyFrame(newVal, matrix4, animationEntity, from, to, timestampNs);
                    } else {
                        // Outside its window an animation leaves the value untouched, so the last
                        // value written stays in effect; when windows overlap, later animations in
                        // the list overwrite earlier ones.
                        if (timestampNs < from || timestampNs > to) {

                        } else {
                            float percent = (timestampNs - from) * 1.0f / (to - from);
                            newVal.left = animationEntity.getPercentX(percent);
                            newVal.top = animationEntity.getPercentY(percent);
                            newVal.right = animationEntity.getPercentZ(percent);
                            newVal.bottom = animationEntity.getPercentW(percent);
                        }
                    }
                }
                return newVal;
            }
        });
        // The second vec4 takes the fifth to eighth animation parameters and has no
        // factory-transform path.
        UniformBase<FloatRect> param2Uniform = new Vector4Uniform("v4Param2");
        param2Uniform.setListener(new UniformUpdater<FloatRect>(aStartTime, aEndTime) {
            @Override
            public FloatRect evaluate(FloatRect value, long timestampNs) {
                FloatRect newVal = value;
                List<AnimationEntity> animationEntities = actionEntity.getAnimationList();
                for (AnimationEntity animationEntity : animationEntities) {
                    long from = (animationEntity.getBegin() + aStartTime) * 1000;
                    long to = (animationEntity.getEnd() + aStartTime) * 1000;
                    if (timestampNs < from || timestampNs > to) {
                    } else {
                        float percent = (timestampNs - from) * 1.0f / (to - from);
                        newVal.left = animationEntity.getPercentP5(percent);
                        newVal.top = animationEntity.getPercentP6(percent);
                        newVal.right = animationEntity.getPercentP7(percent);
                        newVal.bottom = animationEntity.getPercentP8(percent);
                    }

                }
                return newVal;
            }
        });

        // These names must match the vertex shader below and whatever names shaderCode reads, such
        // as textureCoordinate.
        List<UniformBase> uniformBaseList = new ArrayList<>();
        uniformBaseList.add(new Matrix4Uniform("cameraMatrix", false));
        uniformBaseList.add(new UniformMatrix4("modelTransform"));
        uniformBaseList.add(new UniformMatrix4("uSTMatrix"));
        uniformBaseList.add(new AttributeUniform("aTextureCoord", "aPosition", true));

        // Animated parameter uniforms.
        uniformBaseList.add(param1Uniform);
        uniformBaseList.add(param2Uniform);

        // The two samplers carry the first and second input textures, both in non-external form.
        List<UniformBase> samplers = new ArrayList<>();
        samplers.add(new UniformTexture("inputImageTexture", false));
        samplers.add(new UniformTexture("inputImageTexture2", false));

        TwoTextureRender render = new TwoTextureRender(uniformBaseList, samplers, "uniform mat4 cameraMatrix;\n" +
                "uniform mat4 modelTransform;\n" +
                "uniform mat4 uSTMatrix;\n" +
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main() {\n" +
                "  gl_Position = cameraMatrix * modelTransform * aPosition;\n" +
                "  textureCoordinate = (uSTMatrix * aTextureCoord).xy;\n" +
                "}\n", shaderCode);
        // The clip stores the compositor now and receives its left and right layers later, in
        // buildTimeline.
        clip.setCompositor(render);
    }

    /**
     * Parses the three template XML files, then runs loadAll. Only the parse calls can let
     * FileNotFoundException reach the caller; any exception from loadAll is only printed, which
     * leaves the timeline partly built or absent.
     */
    public void loadXmlResources() throws FileNotFoundException {
        transitionGroups = xmlParser.parseTransitions(templateData.getZipFilePath() + File.separator + "Transition.xml");
        filters = xmlParser.parseFilters(templateData.getZipFilePath() + File.separator + "Filter.xml");
        spliceGroups = xmlParser.parseSplices(templateData.getZipFilePath() + File.separator + "Splice.xml");
        try {
            loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The order matters: loadBgm reads config, buildTransitions shifts later files' layers before
     * splice actions are applied, and buildTimeline consumes the transitionClips and overlayClips
     * that the earlier steps produce.
     */
    public void loadAll() throws FileNotFoundException {
        loadConfig();
        loadBgm();
        buildTransitions();
        applySpliceActions();
        buildFilters();
        buildTimeline();
    }

    /**
     * Sets bgmAudio only when the config names a music file that exists in the template folder;
     * otherwise the previous value, null at first, is kept.
     */
    public final void loadBgm() {
        if (config != null && !TextUtils.isEmpty(config.getBgm()) && new File(templateData.getZipFilePath() + File.separator + config.getBgm()).exists()) {
            bgmAudio = new AudioEntity();
            bgmAudio.setPath(templateData.getZipFilePath() + File.separator + config.getBgm());
        }
    }

    /**
     * Replaces every file's layer with a fresh StickerLayer, dropping effects, offsets and
     * animations added earlier. It then rebuilds from the groups already parsed and does not read
     * the XML again, so use the setters to change groups or filters before calling it.
     */
    public void reload() {
        initMediaActions();
        try {
            loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each Filter.xml action that has an attachment into an overlay MediaRequest over that
     * action's own time window.
     */
    public final void buildFilters() {
        if (filters == null || filters.size() <= 0) return;
        if (templateData == null || templateData.getMediaFileList() == null || templateData.getMediaFileList().size() <= 0)
            return;
        // The list is cleared here, after the early returns, so when there are no filters or no
        // files an earlier call's overlays stay in place.
        overlayClips.clear();
        long max = templateData.getMediaFileList().get(templateData.getMediaFileList().size() - 1).getRealEndTime();

        for (int i = 0; i < filters.size(); i++) {
            List<ActionEntity> actionEntityList = filters.get(i).getActionList();
            if (actionEntityList.size() > 0) {
                for (ActionEntity actionEntity : actionEntityList) {
                    long filterStartTime = actionEntity.getBegin();
                    long filterEndTime = actionEntity.getEnd();
                    String path = actionEntity.getAttenment();
                    boolean isMp4 = !TextUtils.isEmpty(path) && path.endsWith(".mp4");
                    // Actions ending at or before 0, or with no attachment path, are skipped.
                    if (filterEndTime <= 0 || TextUtils.isEmpty(path)) {
                        continue;
                    }
                    // Only the end is clamped to the last file's end. For example, an action at
                    // 8000..12000 on a 9000 timeline becomes 8000..9000; the start is not checked.
                    if (filterEndTime > max) filterEndTime = max;
                    // ByteRange gets the same window, plus whether the attachment is an .mp4 file,
                    // judged by its name only.
                    MediaRequest.Builder builder = new MediaRequest.Builder()
                            .setTransition(new ByteRange(filterStartTime, filterEndTime, isMp4))
                            .setStartTime(filterStartTime)
                            .setEndTime(filterEndTime)
                            .setFilePath(templateData.getZipFilePath() + File.separator + path);
                    overlayClips.add(builder.build());
                }
            }
        }
    }

    /**
     * Converts each transition group i into a clip between file i and file i+1 and shifts the
     * timing of all later files.
     */
    public final void buildTransitions() {
        if (transitionGroups == null || transitionGroups.size() <= 0)
            return;
        if (templateData == null || templateData.getMediaFileList() == null || templateData.getMediaFileList().size() <= 0)
            return;

        int fileCount = templateData.getMediaFileList().size();

        // Cleared after the early returns, so with no groups or no files the earlier clips remain.
        transitionClips.clear();

        for (int i = 0; i < transitionGroups.size(); i++) {
            InputGroupEntity entity = transitionGroups.get(i);
            TransitionEntity transitionEntity = entity.getTransitionEntity();
            if (transitionEntity != null){
                long duration = transitionEntity.getDuration();
                // A transition needs a positive duration and a following file to join to.
                if (duration > 0 && i + 1 < fileCount){

                    long originalStartTime = templateData.getMediaFileList().get(i + 1)
                            .getRealStartTime();

                    // minStartTime is where the transition ends on the template's own clock: its
                    // timestamp plus its duration.
                    long minStartTime = transitionEntity.getTimestamp() + duration;

                    // Every later file's layer, not only the next one, gets
                    // addOffset(minStartTime); with several transitions, a file receives one call
                    // for each earlier qualifying transition.
                    for (int j = i + 1; j < fileCount; j++) {
                        templateData.getMediaFileList().get(j).getMediaActionExpand()
                                .addOffset(minStartTime);
                    }

                    // For example, when the next file really starts at 3000, a timestamp of 2000
                    // and a duration of 500 give minStartTime 2500, offset 500 and a clip spanning
                    // 500..1000.
                    long offset = originalStartTime - minStartTime;

                    long startMs = offset;
                    long endMs = duration + offset;
                    SplicingTransitionAction2 clip = new SplicingTransitionAction2(startMs, endMs);

                    // Actions with no shader file, or whose file reads as empty, are skipped, so a
                    // clip may end up with no compositor.
                    for (ActionEntity actionEntity : transitionEntity.getActionList()) {
                        long transitionStartTime = actionEntity.getBegin() + offset;
                        long transitionEndTime = actionEntity.getEnd() + offset;
                        String fShader = actionEntity.getfShader();
                        String fs = TextUtils.isEmpty(fShader) ? "" : TextFileReader.readFile(context, templateData.getZipFilePath() + File.separator + fShader);
                        if (TextUtils.isEmpty(fs)) continue;
                        addTransitionShader(clip, actionEntity, transitionStartTime, transitionEndTime, fs);
                    }
                    transitionClips.add(clip);

                    // The group's own input actions are applied to files i and i+1, shifted by the
                    // same offset as the clip.
                    applyInputGroup(entity, i, offset);
                    continue;
                }
            }
            // A group with no transition entity, zero duration, or no following file, still
            // adds a (-1, -1) placeholder. This keeps transitionClips aligned by position with
            // the file list, and buildTimeline skips it through its start-time check.
            transitionClips.add(new SplicingTransitionAction2(-1, -1));
        }

    }

    /**
     * Extends the built request of file fileIndex: its range becomes duration*1000 up to its
     * current duration plus duration*1000, the same scaling by 1000 that the animators use.
     * Indexes at or above the list size are ignored. The layer must already hold a built request.
     */
    public void updateFileDuration(int fileIndex, long duration) {
        if (templateData == null || templateData.getMediaFileList() == null || templateData.getMediaFileList().size() <= fileIndex) {
            return;
        }
        SSZMediaTemplateFile sszMediaTemplateFile = templateData.getMediaFileList().get(fileIndex);
        if (sszMediaTemplateFile !=  null && sszMediaTemplateFile.getMediaActionExpand() != null) {
            MediaRequest mediaRequest = sszMediaTemplateFile.getMediaActionExpand().getBuiltLayer();
            mediaRequest.updateRange(duration * 1000, mediaRequest.getDuration() + duration * 1000);
        }
    }


    /**
     * For image inputs, removes the OES extension directive and turns the samplerExternalOES
     * declaration into sampler2D. Matching is on exact text, so a shader with different spacing
     * passes through unchanged. Null or empty input yields an empty string.
     */
    public final String stripOesExtension(String fragmentShader) {
        if (TextUtils.isEmpty(fragmentShader)) {
            return "";
        }
        String name = fragmentShader.replace("#extension GL_OES_EGL_image_external : require",
                "");
        String shaderCode = name.replace("uniform samplerExternalOES sTexture",
                "uniform sampler2D sTexture");
        return shaderCode;
    }

    /**
     * Builds the uniform set for one action's single-texture filter over start..end. Unlike
     * addTransitionShader, transformMatrix4 animations are left out of v4Param1 and drive
     * modelTransform through buildTransformMatrixAnimator instead, and the texture-related
     * uniforms follow isVideo.
     */
    public final List<UniformBase> buildUniforms(long start, long end, boolean isVideo, ActionEntity actionEntity) {
        UniformBase<FloatRect> param1Uniform = new Vector4Uniform("v4Param1");
        param1Uniform.setListener(new UniformUpdater<FloatRect>(start, end) {
            private SSZMatrix4 matrix4 = new SSZMatrix4();

            @Override
            public FloatRect evaluate(FloatRect value, long timestampNs) {
                FloatRect newVal = value;
                List<AnimationEntity> animationEntities = actionEntity.getAnimationList();
                for (AnimationEntity animationEntity : animationEntities) {
                    TimedTransform transform = AnimationFactory.getInstance().create(animationEntity);

                    long from = (animationEntity.getBegin() + start) * 1000;
                    long to = (animationEntity.getEnd() + start) * 1000;

                    // Factory transforms here are not given a width or height, unlike in
                    // addTransitionShader.
                    if (transform != null) {
                        newVal = transform.applyFrame(newVal, matrix4, animationEntity, from, to, timestampNs);
                    } else {
                        if (timestampNs < from || timestampNs > to) {

                        } else {
                            if (!"transformMatrix4".equals(animationEntity.getTransformType())) {
                                float percent = (timestampNs - from) * 1.0f / (to - from);
                                newVal.left = animationEntity.getPercentX(percent);
                                newVal.top = animationEntity.getPercentY(percent);
                                newVal.right = animationEntity.getPercentZ(percent);
                                newVal.bottom = animationEntity.getPercentW(percent);
                            }
                        }
                    }
                }
                return newVal;
            }
        });

        UniformBase<FloatRect> param2Uniform = new Vector4Uniform("v4Param2");
        param2Uniform.setListener(new UniformUpdater<FloatRect>(start, end) {
            @Override
            public FloatRect evaluate(FloatRect value, long timestampNs) {
                FloatRect newVal = value;
                List<AnimationEntity> animationEntities = actionEntity.getAnimationList();
                for (AnimationEntity animationEntity : animationEntities) {
                    long from = (animationEntity.getBegin() + start) * 1000;
                    long to = (animationEntity.getEnd() + start) * 1000;
                    if (timestampNs < from || timestampNs > to) {
                    } else {
                        float percent = (timestampNs - from) * 1.0f / (to - from);
                        newVal.left = animationEntity.getPercentP5(percent);
                        newVal.top = animationEntity.getPercentP6(percent);
                        newVal.right = animationEntity.getPercentP7(percent);
                        newVal.bottom = animationEntity.getPercentP8(percent);
                    }

                }
                return newVal;
            }
        });

        List<UniformBase> uniformBaseList = new ArrayList<>();
        uniformBaseList.add(new Matrix4Uniform("cameraMatrix", false));
        UniformBase<SSZMatrix4> modelTransformUniform = new UniformMatrix4("modelTransform");
        modelTransformUniform.setListener(buildTransformMatrixAnimator(start, end, actionEntity));
        uniformBaseList.add(modelTransformUniform);
        // The texture matrix, the attributes and the sampler all take isVideo, so video and image
        // inputs get matching texture handling.
        uniformBaseList.add(new UniformMatrix4("uSTMatrix", isVideo));

        uniformBaseList.add(new AttributeUniform("aTextureCoord", "aPosition", isVideo));
        uniformBaseList.add(new UniformTexture("sTexture", isVideo));

        // Animated parameter uniforms.
        uniformBaseList.add(param1Uniform);
        uniformBaseList.add(param2Uniform);

        return uniformBaseList;
    }

    /**
     * Applies Splice.xml: group i belongs to file i, and groups beyond the file list are ignored.
     */
    public final void applySpliceActions() {
        if (spliceGroups == null || spliceGroups.size() <= 0) return;
        if (templateData == null || templateData.getMediaFileList() == null || templateData.getMediaFileList().size() <= 0)
            return;

        for (int i = 0; i < spliceGroups.size(); i++) {
            if (i >= templateData.getMediaFileList().size()) {
                continue;
            }

            SSZMediaTemplateFile file = templateData.getMediaFileList().get(i);
            InputGroupEntity entity = spliceGroups.get(i);

            List<InputEntity> inputs = entity.getInputEntityList();
            SpliceEntity splice = entity.getSpliceEntity();
            // Groups without a splice entity or splice actions are skipped; the name of the first
            // splice action selects the mode.
            if (splice == null || splice.getActionList().size() <= 0) {
                continue;
            }
            String s = splice.getActionList().get(0).getName();
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            // "one_input" sets start to 1, so the first input passes false as addPrefix and the
            // rest pass true; any other name passes true for all inputs.
            int start = "one_input".equals(s) ? 1 : 0;

            for (int j = 0; j < inputs.size(); j++) {
                InputEntity inputEntity = inputs.get(j);
                List<ActionEntity> actionEntities = inputEntity.getActionList();
                for (ActionEntity actionEntity : actionEntities) {
                    // Splice action times are relative to the file, so applyActionWithOffset adds
                    // the file's real start.
                    applyActionWithOffset(actionEntity, file, j >= start);
                }
            }

        }

    }

    public List<FilterEntity> getFilters() {
        return filters;
    }

    /**
     * Gives each file a fresh StickerLayer whose builder is preset from the file's begin, end and
     * clip-start times; images are marked composed and audio is not muted. Any layer set earlier
     * is replaced.
     */
    public final void initMediaActions() {
        if (templateData == null || templateData.getMediaFileList() == null || templateData.getMediaFileList().size() <= 0) {
            return;
        }
        for (SSZMediaTemplateFile file : templateData.getMediaFileList()) {
            MediaRequest.Builder builder = new MediaRequest.Builder()
                    .setFilePath(file.getPath())
                    .setMuted(false)
                    .setStartTime(file.getBeginTime())
                    .setEndTime(file.getEndTime())
                    .setTrimStart(file.getClipStartTime())
                    .setComposed(!file.isVideo());
            StickerLayer stickerLayer = new StickerLayer(sessionId);
            stickerLayer.setLayerBuilder(builder);
            file.setMediaActionExpand(stickerLayer);
        }
    }

    /**
     * Returns the animator for modelTransform. Only transformMatrix4 animations whose window
     * covers the timestamp act: the matrix is reset to identity, then translated by param1 times
     * width and param2 times height, scaled uniformly by param3 plus 1 and rotated about Z by
     * param4. Each parameter is interpolated between the begin and end params with EasingUtils.
     */
    public final UniformUpdater buildTransformMatrixAnimator(long aStartTime, long aEndTime,
                                                        ActionEntity actionEntity) {
        return new UniformUpdater<SSZMatrix4>(aStartTime, aEndTime) {
            // Pixel size from setBounds; it stays zero until setBounds runs, which makes the
            // translation zero.
            private int width;
            private int height;

            @Override
            public void setBounds(int x, int y, int width, int height, int rotation) {
                this.width = width;
                this.height = height;
                super.setBounds(x, y, width, height, rotation);
            }

            @Override
            public SSZMatrix4 evaluate(SSZMatrix4 value, long timestampNs) {
                SSZMatrix4 newVal = value;
                List<AnimationEntity> animationEntities = actionEntity.getAnimationList();
                for (AnimationEntity animationEntity : animationEntities) {
                    long from = (animationEntity.getBegin() + aStartTime) * 1000;
                    long to = (animationEntity.getEnd() + aStartTime) * 1000;
                    if (timestampNs < from || timestampNs > to) {

                    } else {
                        if ("transformMatrix4".equals(animationEntity.getTransformType())) {
                            // The matrix is reset for each matching animation, so when two windows
                            // overlap the later one in the list wins.
                            newVal.idt();
                            float percent = (timestampNs - from) * 1.0f / (to - from);

                            float x = EasingUtils.INSTANCE.interpolate(animationEntity.getBeginParamEntity().getParam1(),
                                    animationEntity.getEndParamEntity().getParam1(), percent) * width;
                            float y = EasingUtils.INSTANCE.interpolate(animationEntity.getBeginParamEntity().getParam2(),
                                    animationEntity.getEndParamEntity().getParam2(), percent) * height;
                            // Adding 1 makes param3 a relative change: an interpolated 0 keeps the
                            // size, and 0.5 gives a scale of 1.5.
                            float scale = EasingUtils.INSTANCE.interpolate(animationEntity.getBeginParamEntity().getParam3(),
                                    animationEntity.getEndParamEntity().getParam3(), percent) + 1.0f;
                            float rotation = EasingUtils.INSTANCE.interpolate(animationEntity.getBeginParamEntity().getParam4(),
                                    animationEntity.getEndParamEntity().getParam4(), percent);

                            // The transforms are applied in order: translate, then scale, then
                            // rotate.
                            newVal.translate(x, y, 0);
                            newVal.scale(scale, scale, 1);
                            newVal.rotate(SSZVector3.Z, rotation);

                        }
                    }

                }
                return newVal;
            }
        };
    }


    public List<InputGroupEntity> getTransitionGroups() {
        return transitionGroups;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public RootAction getTimeline() {
        return timeline;
    }

    public List<InputGroupEntity> getSpliceGroups() {
        return spliceGroups;
    }

    public AudioEntity getBgmAudio() {
        return bgmAudio;
    }

    public void setFilters(List<FilterEntity> filters) {
        this.filters = filters;
    }

    public void setSpliceGroups(List<InputGroupEntity> spliceGroups) {
        this.spliceGroups = spliceGroups;
    }

    public void setTransitionGroups(List<InputGroupEntity> transitionGroups) {
        this.transitionGroups = transitionGroups;
    }

    /**
     * Applies a transition group's inputs: input index 0 targets file index, index 1 targets the
     * following file, and other indexes are ignored. The caller has already checked that index+1
     * exists.
     */
    public final void applyInputGroup(InputGroupEntity entity, int index, long offset) {
        List<InputEntity> inputs = entity.getInputEntityList();
        if (inputs.size() > 0) {
            for (InputEntity input : inputs){
                if (input.getIndex() == 0) {
                    applyInputEntity(input, templateData.getMediaFileList().get(index), offset);
                } else if (input.getIndex() == 1 ){
                    applyInputEntity(input, templateData.getMediaFileList().get(index + 1), offset);
                }
            }
        }
    }

    /**
     * Builds a fixed 8500 ms timeline from three images at fixed device paths, without using the
     * media file list, and adds a transition between the first two images. layer1 covers 0..3000
     * and layer2 covers 2500..5500, so their 500 ms overlap matches the clip window 2500..3000.
     */
    public final void buildDemoTimeline(){
        totalDuration = 8500;

        SplicingTransitionAction container = new SplicingTransitionAction(0, 8500);

        MediaRequest.Builder builder1 = new MediaRequest.Builder()
                .setFilePath("/storage/emulated/0/sampleTemplate/3\u6bd44jpg1.jpg")
                .setMuted(false)
                .setStartTime(0)
                .setEndTime(3000)
                .setTrimStart(0)
                .setComposed(true);

        // The RGB_565 options are shared by all three bitmap decodes.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap1 = BitmapFactory.decodeFile("/storage/emulated/0/sampleTemplate/3\u6bd44jpg1.jpg", o);
        BitmapOverlay overlay1 = new BitmapOverlay(bitmap1);
        overlay1.addFilter(new AverageColorSampler(0, 3000, false, true));
        overlay1.addFilter(new TextureFrameFilter(0, 3000, false));
        overlay1.addFilter(new TimedBlurFilter2(0,2000, false, 4.0f/1080f, 4.0f/1920f));
        builder1.setTransition(overlay1);
        MediaRequest layer1 = builder1.build();

        MediaRequest.Builder builder2 = new MediaRequest.Builder()
                .setFilePath("/storage/emulated/0/sampleTemplate/3\u6bd44jpg2.jpg")
                .setStartTime(2500)
                .setEndTime(5500)
                .setTrimStart(0)
                .setComposed(true);

        Bitmap bitmap2 = BitmapFactory.decodeFile("/storage/emulated/0/sampleTemplate/3\u6bd44jpg2.jpg", o);
        BitmapOverlay overlay2 = new BitmapOverlay(bitmap2);
        overlay2.addFilter(new TimedGaussianBlurFilter(2500, 5500, false, 4.0f/1080f, 4.0f/1920f));
        overlay2.addFilter(new TextureFrameFilter(2500, 5500, false));
        builder2.setTransition(overlay2);
        MediaRequest layer2 = builder2.build();


        MediaRequest.Builder builder3 = new MediaRequest.Builder()
                .setFilePath("/storage/emulated/0/sampleTemplate/3\u6bd44jpg1.jpg")
                .setMuted(false)
                .setStartTime(5500)
                .setEndTime(8500)
                .setTrimStart(0)
                .setComposed(true);

        Bitmap bitmap3 = BitmapFactory.decodeFile("/storage/emulated/0/sampleTemplate/3\u6bd44jpg1.jpg", o);
        BitmapOverlay overlay3 = new BitmapOverlay(bitmap3);
        overlay3.addFilter(new TimedGaussianBlurFilter(5500, 8500, false, 4.0f/1080f, 4.0f/1920f));
        overlay3.addFilter(new TextureFrameFilter(5500, 8500, false));
        builder3.setTransition(overlay3);
        MediaRequest layer3 = builder3.build();


        container.addAction(layer1);
        container.addAction(layer2);
        container.addAction(layer3);

        UniformBase<FloatRect> param1Uniform = new Vector4Uniform("v4Param1");
        param1Uniform.setListener(new UniformUpdater<FloatRect>(2500, 3000) {

            @Override
            public FloatRect evaluate(FloatRect value, long timestampNs) {
                FloatRect newVal = value;
                // Runs each frame and reads the first transition group's first action every time,
                // so transitionGroups must hold a group with a transition entity and at least one
                // action before this timeline plays.
                List<AnimationEntity> animationEntities = transitionGroups.get(0).getTransitionEntity().getActionList().get(0).getAnimationList();
                for (AnimationEntity animationEntity : animationEntities) {
                    long from = (animationEntity.getBegin() + 2500) * 1000;
                    long to = (animationEntity.getEnd() + 2500) * 1000;
                    if (timestampNs < from || timestampNs > to) {

                    } else {
                        float percent = (timestampNs - from) * 1.0f / (to - from);
                        newVal.left = animationEntity.getPercentX(percent);
                        newVal.top = animationEntity.getPercentY(percent);
                        newVal.right = animationEntity.getPercentZ(percent);
                        newVal.bottom = animationEntity.getPercentW(percent);
                    }

                }
                return newVal;
            }
        });

        UniformBase<FloatRect> param2Uniform = new Vector4Uniform("v4Param2");
        param2Uniform.setListener(new UniformUpdater<FloatRect>(2500, 3000) {
            @Override
            public FloatRect evaluate(FloatRect value, long timestampNs) {
                FloatRect newVal = value;
                List<AnimationEntity> animationEntities = transitionGroups.get(0).getTransitionEntity().getActionList().get(0).getAnimationList();
                for (AnimationEntity animationEntity : animationEntities) {
                    long from = (animationEntity.getBegin() + 2500) * 1000;
                    long to = (animationEntity.getEnd() + 2500) * 1000;
                    if (timestampNs < from || timestampNs > to) {
                    } else {
                        float percent = (timestampNs - from) * 1.0f / (to - from);
                        newVal.left = animationEntity.getPercentP5(percent);
                        newVal.top = animationEntity.getPercentP6(percent);
                        newVal.right = animationEntity.getPercentP7(percent);
                        newVal.bottom = animationEntity.getPercentP8(percent);
                    }

                }
                return newVal;
            }
        });

        List<UniformBase> uniformBaseList = new ArrayList<>();
        uniformBaseList.add(new Matrix4Uniform("cameraMatrix", false));
        uniformBaseList.add(new UniformMatrix4("modelTransform"));
        uniformBaseList.add(new UniformMatrix4("uSTMatrix"));

        uniformBaseList.add(new AttributeUniform("aTextureCoord", "aPosition", false));

        // Animated parameter uniforms.
        uniformBaseList.add(param1Uniform);
        uniformBaseList.add(param2Uniform);

        List<UniformBase> samplers = new ArrayList<>();
        samplers.add(new UniformTexture("inputImageTexture", false));
        samplers.add(new UniformTexture("inputImageTexture2", false));


        // The fragment shader comes from mirror.glsl in the template folder, so templateData must
        // be non-null here.
        String mirror = TextFileReader.readFile(context, templateData.getZipFilePath() + File.separator + "mirror.glsl");

        TwoTextureRender render = new TwoTextureRender(uniformBaseList, samplers, "uniform mat4 cameraMatrix;\n" +
                "uniform mat4 modelTransform;\n" +
                "uniform mat4 uSTMatrix;\n" +
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main() {\n" +
                "  gl_Position = cameraMatrix * modelTransform * aPosition;\n" +
                "  textureCoordinate = (uSTMatrix * aTextureCoord).xy;\n" +
                "}\n", mirror);
        // The clip spans exactly the overlap of layer1 and layer2 and composites them with the
        // mirror shader.
        SplicingTransitionAction2 clip = new SplicingTransitionAction2(2500, 3000);
        clip.setCompositor(render);
        clip.setLeft(layer1);
        clip.setRight(layer2);
        container.addEffect(clip);

        timeline = new RootAction();
        timeline.setDuration(totalDuration);
        timeline.addAction(container);
    }
}

/*
 * Turns a template XML document into a list of InputGroupEntity objects with a SAX handler.
 * startElement creates an entity for each known tag and fills it from the tag's attributes;
 * endElement attaches the current entity to its parent. The "current" fields carry state between
 * these two callbacks, so the document must nest the tags in order: inputGroup holds input and
 * splice, each holding action, holding animation, holding the begin and end params.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.template.entity.ActionEntity;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;
import com.dalveren.sz.mediasdk.template.entity.InputEntity;
import com.dalveren.sz.mediasdk.template.entity.InputGroupEntity;
import com.dalveren.sz.mediasdk.template.entity.ParamEntity;
import com.dalveren.sz.mediasdk.template.entity.SpliceEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TemplateXmlParser extends TemplateSaxHandler {
    public ParamEntity beginParam;
    public ParamEntity endParam;
    public InputEntity inputEntity;
    /**
     * Replaced with a new empty list in startDocument, so each parse starts fresh and
     * getInputGroups returns that parse's groups.
     */
    public List<InputGroupEntity> inputGroups;
    public InputGroupEntity mInputGroup;
    public ActionEntity mAction;
    public AnimationEntity mInputGroupAnimation;
    public SpliceEntity spliceEntity;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // The group is added when it closes, so it already holds all its inputs and its splice.
        if ("inputGroup".equals(qName)) {
            this.inputGroups.add(this.mInputGroup);
        } else if ("input".equals(qName)) {
            this.mInputGroup.addInputEntity(this.inputEntity);
            // Clearing the input here lets later actions in the same group go to an open splice
            // instead.
            this.inputEntity = null;
        } else if ("splice".equals(qName)) {
            this.mInputGroup.setSpliceEntity(this.spliceEntity);
            this.spliceEntity = null;
        } else if ("action".equals(qName)) {
            // An action goes to the open input if there is one, otherwise to the open splice; with
            // neither open it is dropped.
            InputEntity currentInput = this.inputEntity;
            if (currentInput != null) {
                currentInput.addActionEntity(this.mAction);
            } else {
                SpliceEntity currentSplice = this.spliceEntity;
                if (currentSplice != null) {
                    currentSplice.addActionEntity(this.mAction);
                }
            }
        } else if ("animation".equals(qName)) {
            // The animation goes to the last action started; mAction is never cleared, so an
            // animation outside an action attaches to the previous one.
            this.mAction.addAnimationEntity(this.mInputGroupAnimation);
        } else if ("param_begin".equals(qName) || "paramBegin".equals(qName)) {
            this.mInputGroupAnimation.setBeginParamEntity(this.beginParam);
        } else if ("param_end".equals(qName) || "paramEnd".equals(qName)) {
            this.mInputGroupAnimation.setEndParamEntity(this.endParam);
        }
        super.endElement(uri, localName, qName);
    }

    public List<InputGroupEntity> getInputGroups() {
        return this.inputGroups;
    }

    @Override
    public void startDocument() throws SAXException {
        this.inputGroups = new ArrayList<>();
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // An exception while building an entity is printed and swallowed, and super.startElement
        // still runs. The current field may then keep its earlier value or a partly filled one.
        try {
            if ("inputGroup".equals(qName)) {
                InputGroupEntity inputGroupEntity = new InputGroupEntity();
                this.mInputGroup = inputGroupEntity;
                TemplateSaxHandler.applyInputGroupAttributes(inputGroupEntity, attributes);
            } else if ("input".equals(qName)) {
                InputEntity newInput = new InputEntity();
                this.inputEntity = newInput;
                TemplateSaxHandler.applyInputAttributes(newInput, attributes);
            } else if ("splice".equals(qName)) {
                // A splice takes no attributes here, unlike the other tags.
                this.spliceEntity = new SpliceEntity();
            } else if ("action".equals(qName)) {
                ActionEntity actionEntity = new ActionEntity();
                this.mAction = actionEntity;
                TemplateSaxHandler.applyActionAttributes(actionEntity, attributes);
            } else if ("animation".equals(qName)) {
                AnimationEntity animationEntity = new AnimationEntity();
                this.mInputGroupAnimation = animationEntity;
                TemplateSaxHandler.applyAnimationAttributes(animationEntity, attributes);
            } else if ("param_begin".equals(qName) || "paramBegin".equals(qName)) {
                ParamEntity beginParamEntity = new ParamEntity();
                this.beginParam = beginParamEntity;
                TemplateSaxHandler.applyParamAttributes(beginParamEntity, attributes);
            } else if ("param_end".equals(qName) || "paramEnd".equals(qName)) {
                ParamEntity endParamEntity = new ParamEntity();
                this.endParam = endParamEntity;
                TemplateSaxHandler.applyParamAttributes(endParamEntity, attributes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.startElement(uri, localName, qName, attributes);
    }
}

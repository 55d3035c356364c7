/*
 * Builds a list of input groups from template XML as a SAX handler. startElement creates an entity
 * for each known tag and fills it from the tag's attributes. endElement attaches that entity to
 * its parent, which it finds in the fields holding the most recently opened element of each kind.
 * The expected nesting is inputGroup, then input or transition, then action, then animation, then
 * the begin and end params. Each completed inputGroup is appended to the list that startDocument
 * creates.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.template.entity.ActionEntity;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;
import com.dalveren.sz.mediasdk.template.entity.InputEntity;
import com.dalveren.sz.mediasdk.template.entity.InputGroupEntity;
import com.dalveren.sz.mediasdk.template.entity.ParamEntity;
import com.dalveren.sz.mediasdk.template.entity.TransitionEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 输入分组xml的解析类
 *
 */
public class InputGroupXmlHandler extends BaseXmlHandler {

    /**
     * Created fresh in startDocument, so it is null before any parse and holds only the groups
     * from the latest document.
     */
    public List<InputGroupEntity> inputGroups;
    /**
     * These fields hold the element of each kind that was opened last. endElement reads them to
     * link a child to its parent, so a child tag outside its expected parent is attached to
     * whichever parent was seen last.
     */
    public InputGroupEntity inputGroup;
    public InputEntity input;
    public TransitionEntity transition;
    public ActionEntity action;
    public AnimationEntity animation;
    public ParamEntity beginParam;
    public ParamEntity endParam;

    @Override
    public void startDocument() throws SAXException {
        // Resetting the list here keeps a reused handler from mixing the groups of one document
        // with those of another.
        inputGroups = new ArrayList<>();
        super.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    public List<InputGroupEntity> getInputGroups() {
        return inputGroups;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // A failure while parsing one element is printed and does not stop parsing. The entity was
        // already created, so it stays in its field and is still attached at its end tag.
        try {
            if ("inputGroup".equals(qName)) {
                inputGroup = new InputGroupEntity();
                parseInputGroup(inputGroup, attributes);
            } else if ("input".equals(qName)) {
                input = new InputEntity();
                parseInput(input, attributes);
            } else if ("transition".equals(qName)) {
                transition = new TransitionEntity();
                parseTransition(transition, attributes);
            } else if ("action".equals(qName)) {
                action = new ActionEntity();
                parseAction(action, attributes);
            } else if ("animation".equals(qName)) {
                animation = new AnimationEntity();
                parseAnimation(animation, attributes);
            } else if ("param_begin".equals(qName) || "paramBegin".equals(qName)) {
                beginParam = new ParamEntity();
                parseParam(beginParam, attributes);
            } else if ("param_end".equals(qName) || "paramEnd".equals(qName)) {
                endParam = new ParamEntity();
                parseParam(endParam, attributes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if ("inputGroup".equals(qName)) {
            // The group field is not cleared here; it is replaced when the next inputGroup opens.
            inputGroups.add(inputGroup);
        } else if ("input".equals(qName)) {
            inputGroup.addInputEntity(input);
            // Clearing input here, and transition below, is what lets a later action tell which
            // parent is open.
            this.input = null;
        } else if ("transition".equals(qName)) {
            inputGroup.setTransitionEntity(transition);
            this.transition = null;
        } else if ("action".equals(qName)) {
            // An action goes to the open input first, otherwise to the open transition. For
            // example, an action inside a transition that follows a closed input goes to the
            // transition, because input was set to null. With neither open, the action is not
            // attached.
            if (input != null) {
                input.addActionEntity(action);
            } else if (transition != null) {
                transition.addActionEntity(action);
            }
        } else if ("animation".equals(qName)) {
            // Animations attach to the last action opened, and params below attach to the last
            // animation opened; none of these fields are cleared.
            action.addAnimationEntity(animation);
        } else if ("param_begin".equals(qName) || "paramBegin".equals(qName)) {
            animation.setBeginParamEntity(beginParam);
        } else if ("param_end".equals(qName) || "paramEnd".equals(qName)) {
            animation.setEndParamEntity(endParam);
        }
        super.endElement(uri, localName, qName);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
    }
}

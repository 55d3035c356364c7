/*
 * Gson-serializable model of a replay upload: a list of RecordEvent entries plus a ReplayInfo with
 * an id, a start timestamp and a screen-size and platform context. Each RecordEvent wraps an
 * EventData, either a SnapshotEvent holding a Node tree or a MutationPayload listing added,
 * removed, attribute-changed and text-changed nodes by id. Node subclasses add a name, text,
 * children, or a tag with attributes and children. When writing, Gson uses the runtime class of
 * fields declared as Node or EventData, so subclass fields appear in the JSON.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ReplayPayload {
  /**
   * Serializes as {"screenSize":{"width":w,"height":h},"platform":p}; for new ScreenSize(1080,
   * 1920) the inner object is {"width":1080,"height":1920}.
   */
  public static class ReplayContext {
    @SerializedName("screenSize")
    private ScreenSize screenSize;
    @SerializedName("platform")
    private String platform;

    public ReplayContext(ScreenSize screenSize, String platform){
      this.screenSize = screenSize;
      this.platform = platform;
    }
  }

  public static class ScreenSize {
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public ScreenSize(int width, int height){
      this.width = width;
      this.height = height;
    }
  }

  /**
   * The "type" key tells which EventData subclass "data" holds, because the JSON carries no class
   * name of its own.
   */
  public static class RecordEvent {
    @SerializedName("type")
    private int type;
    @SerializedName("data")
    private EventData data;
    @SerializedName("timestamp")
    private long timestamp;

    public RecordEvent(int type, EventData data, long timestamp){
      this.type = type;
      this.data = data;
      this.timestamp = timestamp;
    }

    public EventData getData() {
      return data;
    }

    public long getTimestamp() {
      return timestamp;
    }

    public int getType() {
      return type;
    }

    public void setData(EventData data) {
      this.data = data;
    }

    public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
    }

    public void setType(int type) {
      this.type = type;
    }
  }

  public static abstract class EventData{

  }

  /**
   * The "timestamp" key here is separate from the enclosing RecordEvent's timestamp; the two are
   * set independently.
   */
  public static class SnapshotEvent extends EventData{
    @SerializedName("node")
    private Node node;
    @SerializedName("timestamp")
    private long timestamp;
    /**
     * Always written as {"top":0,"left":0}: the constructor makes a fresh Offset, and nothing else
     * assigns this field or changes Offset's values.
     */
    @SerializedName("initialOffset")
    private Offset initialOffset;

    public SnapshotEvent(Node node, long timestamp){
      this.initialOffset = new Offset();
      this.node = node;
      this.timestamp = timestamp;
    }

    public Node getNode() {
      return node;
    }

    public long getTimestamp() {
      return timestamp;
    }

    public void setNode(Node node) {
      this.node = node;
    }

    public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
    }
  }

  public static class Offset {
    @SerializedName("top")
    private int top = 0;
    @SerializedName("left")
    private int left = 0;
  }

  /**
   * Its id is the reference that mutation records use in parentId, nextId and id. Its "type" value
   * is a plain int, and this class does not tie it to any particular subclass.
   */
  public static class Node {
    @SerializedName("id")
    private int nodeId;

    @SerializedName("type")
    private int nodeType;

    public Node(int nodeId, int nodeType){
      this.nodeId = nodeId;
      this.nodeType = nodeType;
    }
  }

  public static class NamedNode extends Node {
    @SerializedName("name")
    private String name;

    public NamedNode(int nodeId, int nodeType, String name){
      super(nodeId, nodeType);
      this.name = name;
    }
  }

  public static class TextNode extends Node {
    @SerializedName("textContent")
    private String textContent;

    public TextNode(int nodeId, int nodeType, String textContent){
      super(nodeId, nodeType);
      this.textContent = textContent;
    }

    public String getTextContent() {
      return textContent;
    }

    public void setTextContent(String textContent) {
      this.textContent = textContent;
    }
  }

  /**
   * Both this class and ElementNode write children under "childNodes". This one has no tag or
   * attributes.
   */
  public static class ChildrenNode extends Node{
    @SerializedName("childNodes")
    private List<Node> childNodes;

    public ChildrenNode(int nodeId, int nodeType, List<Node> childNodes){
      super(nodeId, nodeType);
      this.childNodes = childNodes;
    }
  }

  public static class ElementNode extends Node{
    @SerializedName("tagName")
    private String tagName;
    @SerializedName("attributes")
    private Map<String, Object> attributes;
    @SerializedName("childNodes")
    private List<Node> childNodes;

    public ElementNode(int nodeId, int nodeType, String tagName, Map<String, Object> attributes, List<Node> childNodes){
      super(nodeId, nodeType);
      this.tagName = tagName;
      this.attributes = attributes;
      this.childNodes = childNodes;
    }

    public Map<String, Object> getAttributes() {
      return attributes;
    }

    public List<Node> getChildNodes() {
      return childNodes;
    }

    public String getTagName() {
      return tagName;
    }

    public void setAttributes(Map<String, Object> attributes) {
      this.attributes = attributes;
    }

    public void setChildNodes(List<Node> childNodes) {
      this.childNodes = childNodes;
    }

    public void setTagName(String tagName) {
      this.tagName = tagName;
    }
  }

  public static class MutationPayload extends EventData{
    /**
     * Stays 0 unless setSource is called, because the constructor never sets it.
     */
    @SerializedName("source")
    private int source = 0;
    @SerializedName("adds")
    private List<AdditionRecord> adds;
    @SerializedName("removes")
    private List<RemovalRecord> removes;
    @SerializedName("attributes")
    private List<AttributeRecord> attributes;
    @SerializedName("texts")
    private List<TextEntry> texts;

    /**
     * Any of the four lists may be null; Gson's default settings leave null fields out of the
     * output instead of writing them as null.
     */
    public MutationPayload(List<AdditionRecord> adds, List<RemovalRecord> removes, List<AttributeRecord> attributes, List<TextEntry> texts){
      this.adds = adds;
      this.removes = removes;
      this.attributes = attributes;
      this.texts = texts;
    }

    public void setAdds(List<AdditionRecord> adds) {
      this.adds = adds;
    }

    public void setAttributes(List<AttributeRecord> attributes) {
      this.attributes = attributes;
    }

    public void setRemoves(List<RemovalRecord> removes) {
      this.removes = removes;
    }

    public List<AdditionRecord> getAdds() {
      return adds;
    }

    public List<AttributeRecord> getAttributes() {
      return attributes;
    }

    public List<RemovalRecord> getRemoves() {
      return removes;
    }

    public int getSource() {
      return source;
    }

    public void setSource(int source) {
      this.source = source;
    }

    public void setTexts(List<TextEntry> texts) {
      this.texts = texts;
    }

    public List<TextEntry> getTexts() {
      return texts;
    }
  }

  /**
   * nextId is a boxed Integer so it can be null, and then its key is left out by default. parentId
   * is primitive, so it is always written, even as 0.
   */
  public static class AdditionRecord {
    @SerializedName("nextId")
    private Integer nextId;
    @SerializedName("node")
    private Node node;
    @SerializedName("parentId")
    private int parentId;
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * The parameter order (parentId, nextId, node, timestamp) differs from the field order, so
     * arguments must be passed positionally in this order.
     */
    public AdditionRecord(int parentId, Integer nextId, Node node, long timestamp){
      this.nextId = nextId;
      this.node = node;
      this.parentId = parentId;
      this.timestamp = timestamp;
    }

    public void setParentId(int parentId) {
      this.parentId = parentId;
    }

    public Integer getNextId() {
      return nextId;
    }

    public Node getNode() {
      return node;
    }

    public int getParentId() {
      return parentId;
    }

    public void setNextId(Integer nextId) {
      this.nextId = nextId;
    }

    public void setNode(Node node) {
      this.node = node;
    }
  }

  /**
   * Identifies the removed node only by its id and its parent's id; no Node object is carried.
   */
  public static class RemovalRecord {
    @SerializedName("parentId")
    private int parentId;
    @SerializedName("id")
    private int nodeId;
    @SerializedName("timestamp")
    private long timestamp;

    public RemovalRecord(int parentId, int nodeId, long timestamp){
      this.parentId = parentId;
      this.nodeId = nodeId;
      this.timestamp = timestamp;
    }

    public int getNodeId() {
      return nodeId;
    }

    public int getParentId() {
      return parentId;
    }

    public void setNodeId(int nodeId) {
      this.nodeId = nodeId;
    }

    public void setParentId(int parentId) {
      this.parentId = parentId;
    }
  }

  public static class AttributeRecord {
    @SerializedName("attributes")
    private Map<String, Object> attributes;
    @SerializedName("id")
    private int nodeId;
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * The map holds only the attributes that changed for node nodeId. Its values are untyped, just
     * as in ElementNode.
     */
    public AttributeRecord(Map<String, Object> attributes, int nodeId, long timestamp){
      this.attributes = attributes;
      this.nodeId = nodeId;
      this.timestamp = timestamp;
    }

    public Map<String, Object> getAttributes() {
      return attributes;
    }

    public int getNodeId() {
      return nodeId;
    }

    public void setAttributes(Map<String, Object> attributes) {
      this.attributes = attributes;
    }

    public void setNodeId(int nodeId) {
      this.nodeId = nodeId;
    }
  }

  /**
   * Carries the new text for node nodeId under "value". It has no accessors, so its fields can
   * only be set at construction.
   */
  public static class TextEntry {
    @SerializedName("id")
    private int nodeId;
    @SerializedName("value")
    private String value;
    @SerializedName("timestamp")
    private long timestamp;

    public TextEntry(int nodeId, String value, long timestamp){
      this.nodeId = nodeId;
      this.value = value;
      this.timestamp = timestamp;
    }
  }

  /**
   * These keys are snake_case, unlike the camelCase keys in the rest of this model.
   */
  public static class ReplayInfo{
    @SerializedName("replay_id")
    private String replayId;
    @SerializedName("replay_start_timestamp")
    private long replayStartTimestamp;
    @SerializedName("context")
    private ReplayContext context;

    /**
     * The parameter id fills replayId and the parameter timestamp fills replayStartTimestamp.
     */
    public ReplayInfo(String id, long timestamp, ReplayContext context){
      this.replayId = id;
      this.replayStartTimestamp = timestamp;
      this.context = context;
    }

    public void setReplayStartTimestamp(long timestamp) {
      this.replayStartTimestamp = timestamp;
    }

    public ReplayContext getContext() {
      return context;
    }

    public String getReplayId() {
      return replayId;
    }

    public long getReplayStartTimestamp() {
      return replayStartTimestamp;
    }

    public void setContext(ReplayContext context) {
      this.context = context;
    }

    public void setReplayId(String replayId) {
      this.replayId = replayId;
    }
  }

  /**
   * No constructor is declared, so data and replay stay null until their setters run, and Gson
   * then leaves them out of the JSON.
   */
  @SerializedName("data")
  private List<RecordEvent> data;
  @SerializedName("replay")
  private ReplayInfo replay;

  public List<RecordEvent> getData() {
    return data;
  }

  public ReplayInfo getReplay() {
    return replay;
  }

  public void setData(List<RecordEvent> data) {
    this.data = data;
  }

  public void setReplay(ReplayInfo replay) {
    this.replay = replay;
  }
}

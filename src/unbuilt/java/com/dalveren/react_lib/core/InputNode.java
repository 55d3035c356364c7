package com.dalveren.react_lib.core;

/**
 * A node read from an XML document.
 */
public interface InputNode extends AtomReader {
    /**
     * Returns the parent node of this node.
     *
     * @return the parent node to this node
     */
    InputNode getParent();

    /**
     * Checks whether this node is the root node of the document.
     *
     * @return true if this <code>InputNode</code> is a root node
     */
    boolean isRoot();

    /**
     * Checks whether this node has child nodes.
     *
     * @return true if the node has children
     */
    boolean hasChildren();

    /**
     * Returns the child node with the given name.
     *
     * @param name the name of the node to retrieve as a child node
     * @return returns the child node by the given name
     */
    InputNode getChild(String name);

    /**
     * Returns the child nodes of this node.
     *
     * @return the children nodes of this node
     */
    AnnotationList<InputNode> getChildren();

    /**
     * Returns the namespace prefix of this node.
     *
     * @return the prefix associated with this node
     */
    String getPrefix();

    /**
     * Returns the namespace reference of this node.
     *
     * @return the namespace reference of this node
     */
    String getReference();

    /**
     * Returns the position of this node in the source.
     *
     * @return the location of the node in the source
     */
    Position getPosition();

    /**
     * Resolves the given path against this node.
     *
     * @param path this is the path to resolve
     * @return the node resolved from the path
     * @throws Exception this is thrown if the path could not be resolved
     */
    InputNode resolve(String path) throws Exception;

    /**
     * Returns the object from which this node was built.
     *
     * @return this is the object from which the node was built
     */
    Object getSource();

    /**
     * Returns the next sibling node in the document.
     *
     * @return the next sibling node
     * @throws Exception if the next node could not be extracted
     */
    InputNode getNext() throws Exception;

    /**
     * Releases this node and its children back to the parser.
     *
     * @throws Exception if the node could not be released
     */
    void release() throws Exception;

    /**
     * Determines whether or not the node is empty.
     *
     * @return true if this node does not contain any data
     * @throws Exception thrown if the node content could not be read
     */
    boolean isEmpty() throws Exception;
}

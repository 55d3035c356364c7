/*
 * Singly linked list of error-code handlers kept in descending priority, used for the global and
 * per-observer chains that BaseRespV2Observer.intercept walks from the head.
 */
package com.dalveren.bke.lib.net.resp;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.ErrorCodeHandler;

public class ErrorCodeHandlerChain {
    public ErrorCodeHandlerChain next;
    public ErrorCodeHandler iErrorCodeHandler;
    public int priority;

    public ErrorCodeHandlerChain(ErrorCodeHandler iErrorCodeHandler, int priority) {
        this.iErrorCodeHandler = iErrorCodeHandler;
        this.priority = priority;
    }

    /**
     * Returns the head, which is the new node when the list is empty or when the new priority
     * exceeds the head's. Equal priorities go after existing ones, so ties keep registration
     * order: chain 10→5 plus a 5 gives 10→5→5(new), and adding 20 returns the new node as head.
     */
    @NonNull
    public static ErrorCodeHandlerChain insertNodeByPriorityDesc(ErrorCodeHandlerChain first, @NonNull ErrorCodeHandler iErrorCodeHandler, int priority) {
        ErrorCodeHandlerChain newNode = new ErrorCodeHandlerChain(iErrorCodeHandler, priority);
        if (null == first)
            return newNode;
        ErrorCodeHandlerChain previous = null;
        ErrorCodeHandlerChain p = first;
        while (null != p && p.priority >= newNode.priority) {
            previous = p;
            p = p.next;
        }
        if (previous == null) {
            newNode.next = first;
            return newNode;
        } else {
            previous.next = newNode;
            newNode.next = p;
            return first;
        }
    }
}

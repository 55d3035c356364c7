/*
 * Builds a tree of diagnosis tasks and runs it, collecting each task's JSON result under one
 * session id. The builder methods hang new Node2 objects under currentNode and push the flow's
 * listener and sessionId into them. then also moves currentNode down, so chained calls form a
 * path, while thenAll and appendNodes add siblings. start executes the root, which runs its task
 * and then runs its children in parallel on the IO executor, waiting for each whole subtree.
 * Results accumulate in DiagnosisCache under the session id, and only the node flagged as root
 * saves, delivers, optionally uploads and clears them once everything below it has finished.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.WorkerThread;

import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Network Diagnosis Flow with Branch Support
 */
public class DiagnosisFlow {

    /**
     * Fixed top of the tree: start always executes from here, and it is the node the constructor
     * flags to report.
     */
    public final Node2 rootNode;
    /**
     * Attachment point for builder calls; then moves it to the new node, while thenAll,
     * appendNodes and mergeFlows leave it where it is.
     */
    public Node2 currentNode;
    public DiagnosisListener listener;

    /**
     * Field initializers run before the constructor body, so attachNodes in the constructor
     * already stamps this id on the whole initial tree; it keys both the cached results and the
     * cancel flag in DiagnosisCache.
     */
    public String sessionId = UUID.randomUUID().toString();

    /**
     * create a diagnosis flow instance with a task
     * since you start a diagnosis flow, a random generated uuid will be created as internal flag
     * @param task the first diagnosis item
     */
    public DiagnosisFlow(DataLoader<? extends DiagnosisTarget> task, DiagnosisListener listener) {
        this(new Node2(task), listener);
    }

    public DiagnosisFlow(Node2 root, DiagnosisListener listener) {
        this.rootNode = root;
        this.currentNode = root;
        this.listener = listener;

        // Only a node with this flag acts in report; every other node's report call returns
        // without doing anything, so results are written out once per run.
        this.rootNode.setRoot(true);
        this.currentNode.propagateListener(listener);
        // Walks the whole given tree, so a root already built with children through createNode and
        // addChild gets the listener and session id on every descendant.
        attachNodes(this.rootNode);
    }

    public static Node2 createNode(DataLoader<? extends DiagnosisTarget> task) {
        return new Node2(task);
    }

    /**
     * The root has no task, so executing it only runs its children; it still reports when they
     * finish, or at once when it has none.
     */
    public static DiagnosisFlow empty(DiagnosisListener listener) {
        return new DiagnosisFlow(new Node2(null), listener);
    }

    public static DiagnosisFlow of(DataLoader<? extends DiagnosisTarget> task) {
        // With a null listener every node skips its callbacks; setListener can attach one later.
        return of(task, null);
    }

    public static DiagnosisFlow of(DataLoader<? extends DiagnosisTarget> task, DiagnosisListener listener) {
        return new DiagnosisFlow(task, listener);
    }

    /**
     * Appends the given nodes as children of the current node
     * @param nodes nodes to append to current node
     * @return this
     */
    public DiagnosisFlow appendNodes(Node2 ...nodes) {
        if (nodes != null && nodes.length > 0) {
            // The nodes become siblings under currentNode and currentNode is not moved, so a later
            // then attaches below the same node, not below these.
            this.currentNode.addChildren(Arrays.asList(nodes));
            for (Node2 n: nodes) {
                n.propagateListener(this.listener); // propagate listener
                n.setDiagnosisId(this.sessionId); // propagate sessionId

                // Needed because the nodes may carry their own subtrees, and the session id set
                // just above reaches only the top node.
                attachNodes(n); // attach node's listener & sessionId to its descendants
            }
        }

        return this;
    }

    /**
     * Appends the root nodes of the given flows to the current node,
     * sharing this flow's listener and session id
     */
    public DiagnosisFlow mergeFlows(DiagnosisFlow ...flows) {
        if (flows != null && flows.length != 0) {
            for (DiagnosisFlow flow: flows) {
                flow.listener = listener;
                flow.sessionId = sessionId;
                // Clearing the flag keeps the merged flow's root from reporting and clearing the
                // shared session list on its own, so only this flow's root reports the combined
                // results.
                appendNodes(flow.getRootNode().setRoot(false));
            }
        }

        return this;
    }

    /**
     * Example: of(A).then(B).then(C) builds the chain A to B to C and leaves currentNode at C.
     */
    public DiagnosisFlow then(DataLoader<? extends DiagnosisTarget> task) {
        Node2 next = new Node2(task);

        next.propagateListener(this.listener); // propagate listener
        next.setDiagnosisId(this.sessionId); // propagate sessionId

        this.currentNode.addChild(next);
        this.currentNode = next;
        return this;
    }

    /**
     * Unlike then, currentNode stays put, so these tasks run in parallel as siblings and a
     * following then attaches under the same parent beside them; null or empty input changes
     * nothing.
     */
    public DiagnosisFlow thenAll(Collection<DataLoader<? extends DiagnosisTarget>> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return this;
        }

        List<Node2> nodes = new ArrayList<>();
        for (DataLoader<? extends DiagnosisTarget> task: tasks) {
            Node2 next = new Node2(task);
            next.propagateListener(this.listener);
            next.setDiagnosisId(this.sessionId);
            nodes.add(next);
        }

        this.currentNode.addChildren(nodes);
        return this;
    }

    /**
     * Blocks the calling thread until the root's wait on its children ends, which is why it is
     * meant for a worker thread.
     */
    @WorkerThread
    public void start() {
        DiagnosisCache.getInstance().clearDiagnosis(sessionId);
        this.rootNode.execute();
    }

    public Node2 getRootNode() {
        return rootNode;
    }

    /**
     * Pushes the new listener through every existing node; nodes added later get it from the
     * builder methods.
     */
    public void setListener(DiagnosisListener listener) {
        this.listener = listener;
        if (this.rootNode != null) {
            this.rootNode.propagateListener(listener);
        }
    }

    public void setVerbose(boolean isVerbose) {
    }

    /**
     * Recursive: stamps the flow's listener and session id on each given node and all its
     * descendants; calling it again on the same tree sets the same values.
     */
    public final void attachNodes(Node2 ...nodes) {
        if (nodes != null && nodes.length > 0) {
            for (Node2 n: nodes) {
                n.propagateListener(this.listener);
                n.setDiagnosisId(this.sessionId);

                for (Node2 child: Node2.getChildren(n)) {
                    attachNodes(child);
                }
            }
        }
    }

    /**
     * Cancels this diagnosis, causing any tasks that are yet to be executed to not be run.
     */
    public void cancel() {
        // Nodes check the flag only when they enter execute, so tasks already running finish.
        // Nodes not yet started return without running their task or reporting.
        DiagnosisCache.getInstance().setFlag(sessionId);
    }

    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * Holds one optional task and its children; the copy-on-write list lets execute iterate a
     * stable snapshot even if children are appended meanwhile.
     */
    public static class Node2 {
        public static final String TAG = "Node";
        public final DataLoader<? extends DiagnosisTarget> task;
        public final List<Node2> children;
        public DiagnosisListener listener;
        /**
         * Set through setRoot and read by isRoot; when true, report saves, delivers, uploads and
         * clears the session's results.
         */
        public boolean shouldReport;
        public String diagnosisId;

        public Node2(DataLoader<? extends DiagnosisTarget> task) {
            this.task = task;
            this.children = new CopyOnWriteArrayList<>();
        }

        public static List<Node2> getChildren(Node2 node) {
            return node.children;
        }

        public Node2 setRoot(boolean shouldReport) {
            this.shouldReport = shouldReport;
            return this;
        }

        public boolean isRoot() {
            return shouldReport;
        }

        public void addChild(Node2 node) {
            this.children.add(node);
        }

        public void setDiagnosisId(String sessionId) {
            this.diagnosisId = sessionId;
        }

        public void addChildren(Collection<Node2> nodes) {
            this.children.addAll(nodes);
        }

        /**
         * Unless the flag is set this does nothing. Otherwise every cached item of the session
         * gets the same modify timestamp and is saved, the listener gets the full list, the list
         * is uploaded when the config enables it, and the session entry is cleared last, after the
         * listener and upload have used it.
         */
        public void report() {
            if (this.isRoot()) {
                long reportTimeStamp = System.currentTimeMillis();
                CopyOnWriteArrayList<DiagnosisPo> list = DiagnosisCache.getInstance().getOrCreateList(diagnosisId);

                if (!list.isEmpty()) {
                    for (DiagnosisPo item: list) {
                        item.assignModifyTime(reportTimeStamp);
                        DiagnosisStorage.getInstance().save(item);
                    }
                }

                if (listener != null) {
                    listener.onAllFinished(list, diagnosisId);
                }

                if (AppEnv2.getInstance().getConfig().isDiagnosisUploadEnabled()) {
                    DiagnosisUploader.uploadList(false, list);
                }

                DiagnosisCache.getInstance().clearDiagnosis(diagnosisId);
            }
        }

        /**
         * Per node: check the cancel flag, run the task, record the result, then either report or
         * run children in parallel and report after they return. Any exception is logged and
         * swallowed, so a failure stays inside this node's thread.
         */
        public void execute() {
            try {
                if (DiagnosisCache.getInstance().hasFlag(diagnosisId)) {
                    DiagnosisLogger.debug(TAG, "needStopDiagnosis for " + diagnosisId);
                    return;
                }

                if (task != null) {
                    if (listener != null) {
                        listener.onNodeStart(task.getKey());
                    }

                    // load runs synchronously on this thread; the same JSON string goes into the
                    // cached item and the listener's item.
                    String result = GsonUtils.toJsonString(this.task.load());

                    DiagnosisCache.getInstance().getOrCreateList(diagnosisId).add(
                            new DiagnosisPo(
                                    task.getKey(),
                                    result
                            )
                    );

                    if (listener != null) {
                        // The listener gets a separate DiagnosisPo instance from the one stored in
                        // the cache.
                        listener.onItemFinished(new DiagnosisPo(task.getKey(), result));
                    }
                }

                // a non-cacheable task or a node without children
                // reports directly instead of running children
                if ((task != null && !task.isCacheable()) || children.isEmpty()) {
                    // Children of a non-cacheable task never run. Example: root A (non-cacheable)
                    // with children B and C reports right after A and skips B and C.
                    report();
                    return;
                }

                // One count per child. Each child waits on its own children before its execute
                // returns and the count drops, so the await below ends only after the whole
                // subtree has finished.
                CountDownLatch latch = new CountDownLatch(children.size());
                for (final Node2 child: children) {

                    ThreadUtils2.getIoExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                child.execute();
                                latch.countDown();
                            } catch (Exception exe) {
                                DiagnosisLogger.error("something happen on node flow %s" + exe.getMessage());
                            }
                        }
                    });
                }

                try {
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Running report in finally means an interrupted wait still reports, possibly
                    // before all children are done.
                    report();
                }
            } catch (Exception e) {
                DiagnosisLogger.error("something happen %s" + e.getMessage());
            }
        }

        /**
         * propagation of diagnosisListener to its descendants node
         * @param listener the diagnosis observer
         */
        public void propagateListener(DiagnosisListener listener) {
            // Sets this node and, recursively, every current descendant; children added afterwards
            // are not reached.
            this.listener = listener;
            if (!children.isEmpty()) {
                for (Node2 child: children) {
                    child.propagateListener(listener);
                }
            }
        }

    }

}

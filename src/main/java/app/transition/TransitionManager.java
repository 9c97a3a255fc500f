/*
 * Resolves nodes in dependency order. connect and connectWithTransition link two nodes by an edge
 * registered on both ends, and callers place the nodes to resolve in pending. resolveReadyNodes
 * moves each ready pending node to sorted, calls onResolved and fires its automatic outgoing
 * edges, repeating until a pass moves nothing. applyTransition fires edges carrying a given key on
 * nodes already in sorted, then resolves again so nodes waiting on that key can follow.
 */
package app.transition;

import androidx.leanback.app.BaseSupportFragment$e;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Resolves a graph of nodes connected by transition edges.
 */
public final class TransitionManager {

    /**
     * A non-parallel node fires at most one outgoing edge in total, since both firing loops stop
     * after the first and applyTransition skips it once pendingCount is above zero. A parallel
     * node fires every matching edge.
     */
    public static class TransitionNode {
        public final String name;
        public final boolean parallel;

        /**
         * If it's strict, the node is resolved only when all of its {@link #incoming} edges
         * are done.
         * <p>
         * If it's not strict, the node is resolved as soon as one of its {@link #incoming}
         * edges is done.
         */
        public final boolean strict;


        public TransitionNode(String name) {
            this(name, false, true);
        }

        public TransitionNode(String name, boolean parallel, boolean strict) {
            this.name = name;
            this.parallel = parallel;
            this.strict = strict;
        }

        public final void addIncoming(TransitionEdge edge) {
            // Lists are created lazily. A null incoming list means no prerequisites, so the node
            // resolves on the first pass that finds it pending.
            if (incoming == null) {
                incoming = new ArrayList<>();
            }
            incoming.add(edge);
        }

        public final void addOutgoing(TransitionEdge edge) {
            if (outgoing == null) {
                outgoing = new ArrayList<>();
            }
            outgoing.add(edge);
        }

        /**
         * Hook for subclasses, called once on resolution, before the node's automatic outgoing
         * edges are fired.
         */
        public void onResolved() {

        }

        @Override
        public final String toString() {
            return "[" + name + " " + visitState + "]";
        }

        public ArrayList<TransitionEdge> incoming;
        public ArrayList<TransitionEdge> outgoing;
        /**
         * visitState is 0 until the node moves to sorted, then 1; pendingCount counts the outgoing
         * edges this node has fired.
         */
        public int visitState = 0;
        public int pendingCount = 0;
    }

    /**
     * An edge with neither transition nor support set is automatic and fires when its source
     * resolves. An edge with a transition fires only through applyTransition with that same key
     * instance, and the automatic step passes over support edges.
     */
    public static final class TransitionEdge {
        public final TransitionNode from;
        public final TransitionNode to;
        /*
         * Can't be changed after creating.
         */
        public final TransitionKey transition;

        public final BaseSupportFragment$e support;

        public TransitionEdge(TransitionNode from, TransitionNode to) {
            this.from = from;
            this.to = to;
            this.transition = null;
            this.support = null;
        }

        public TransitionEdge(TransitionNode from, TransitionNode to,
                TransitionKey transition) {
            // Rejecting null keeps a keyed edge from passing the automatic test, which requires
            // both transition and support to be null.
            if (transition == null) {
                throw new IllegalArgumentException();
            }
            this.from = from;
            this.to = to;
            this.transition = transition;
            this.support = null;
        }

        public TransitionEdge(TransitionNode from, TransitionNode to,
                BaseSupportFragment$e support) {
            if (support == null) {
                throw new IllegalArgumentException();
            }
            this.from = from;
            this.to = to;
            this.transition = null;
            this.support = support;
        }

        public int done = 0;

        @Override
        public final String toString() {
            var name = transition != null ? transition.label :
                    (support != null ? "EntranceTransitionNotSupport" : "auto");
            return "[" + from.name + " -> " + to.name + " <" + name + ">]";
        }
    }

    public static class Marker {

    }

    /**
     * addRoot keeps roots free of duplicates; contains falls back to identity because
     * TransitionNode does not override equals.
     */
    public final ArrayList<TransitionNode> roots = new ArrayList<>();
    /**
     * sorted holds resolved nodes in resolution order and is the only list applyTransition scans;
     * pending holds nodes still awaiting resolution.
     */
    public final ArrayList<TransitionNode> sorted = new ArrayList<>();
    public final ArrayList<TransitionNode> pending = new ArrayList<>();


    public static void connect(TransitionNode from, TransitionNode to) {
        TransitionEdge link = new TransitionEdge(from, to);
        to.addIncoming(link);
        from.addOutgoing(link);
    }

    public static void connectWithTransition(TransitionNode from, TransitionNode to,
            TransitionKey transition) {
        TransitionEdge link = new TransitionEdge(from, to, transition);
        to.addIncoming(link);
        from.addOutgoing(link);
    }

    public final void addRoot(TransitionNode root) {
        if (!roots.contains(root)) {
            roots.add(root);
        }
    }

    /**
     * Marks the outgoing edges of the resolved nodes that wait for the given transition as done,
     * then resolves the nodes that became ready.
     */
    public final void applyTransition(TransitionKey transition) {
        for (int i = 0; i < sorted.size(); i++) {
            var n = sorted.get(i);
            if (n.outgoing == null) {
                continue;
            }
            // A non-parallel node that has already fired an edge fires no more.
            if (!n.parallel && n.pendingCount > 0) {
                continue;
            }
            for (var e : n.outgoing) {
                if (e.done == 1/* Done */) {
                    continue;
                }
                // Keys match by reference, so a new TransitionKey with the same label fires
                // nothing.
                if (e.transition == transition) {
                    e.done = 1;
                    n.pendingCount++;
                    if (!n.parallel) {
                        break;
                    }
                }
            }
        }
        resolveReadyNodes();
    }

    /**
     * Moves every pending node whose incoming edges allow it to the resolved list, repeating
     * until no more nodes can be resolved.
     */
    public final void resolveReadyNodes() {
        int appliedCount;
        // Passes repeat because resolving one node can ready another already checked in the same
        // pass. With pending [A, B] and an automatic edge from A to B, the backward scan checks B
        // first and skips it, then resolves A and fires A to B, and only the next pass resolves B.
        do {
            appliedCount = 0;
            // Scanning from the end lets pending.remove(i) run without shifting the entries still
            // to be visited.
            for (int i = pending.size() - 1; i >= 0; i--) {
                TransitionNode current = pending.get(i);

                // Skip nodes that are already resolved.
                if (current.visitState == /*isReady*/1) {
                    continue;
                }

                boolean canMove;
                if (current.incoming == null) {
                    canMove = true;
                } else {
                    // Example: with edge A to C done and edge B to C not yet done, a strict C
                    // stays pending while a non-strict C resolves.
                    if (current.strict) {
                        //If it is strict, then check if all the prior nodes are resolved.
                        canMove = true;
                        for (var d : current.incoming) {
                            if (d.done != 1/* Done */) {
                                canMove = false;
                                break;
                            }
                        }
                    } else {
                        //If it is not strict, then check if one of the prior node is resolved.
                        canMove = false;
                        for (var d : current.incoming) {
                            if (d.done == 1/* Done */) {
                                canMove = true;
                                break;
                            }
                        }
                    }
                }

                if (canMove) {
                    current.visitState = /*isReady*/1;
                    current.onResolved();
                    if (current.outgoing != null) {
                        for (var e : current.outgoing) {
                            // Only automatic edges fire here; keyed and support edges wait.
                            if (e.transition == null && e.support == null) {
                                // auto
                                current.pendingCount++;
                                e.done = 1;
                                if (!current.parallel) {
                                    break;
                                }
                            }
                        }
                    }
                    pending.remove(i);
                    sorted.add(current);
                    appliedCount++;
                }
            }
        }
        while (appliedCount != 0);
    }


    /**
     * Matched by reference; label only feeds TransitionEdge.toString.
     */
    public static final class TransitionKey {
        public final String label;

        public TransitionKey(String label) {
            this.label = label;
        }
    }
}

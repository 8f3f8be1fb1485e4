package app.core;

/**
 * Outcome of visiting one node, telling the walk whether to descend, skip or stop.
 */
public enum TraversalAction {
    ContinueTraversal,      // Continue traversal as normal
    SkipSubtreeAndContinueTraversal,  // Skip current subtree but continue traversing
    CancelTraversal         // Stop traversal completely
}

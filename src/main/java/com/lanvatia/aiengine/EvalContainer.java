package com.lanvatia.aiengine;

import java.util.ArrayList;
import java.util.List;

/**
 * The evals of one engine that are still running, so that cancel and destroy can end them all.
 */
class EvalContainer {

    private final List<Eval> mEvals = new ArrayList<>();

    synchronized void add(Eval eval) {
        if (!mEvals.contains(eval)) {
            mEvals.add(eval);
        }
    }

    synchronized void remove(Eval eval) {
        mEvals.remove(eval);
    }

    synchronized void removeAll() {
        mEvals.clear();
    }

    /**
     * A copy, so the evals can be cancelled while they remove themselves.
     */
    synchronized List<Eval> getBackupOfEvals() {
        return new ArrayList<>(mEvals);
    }
}

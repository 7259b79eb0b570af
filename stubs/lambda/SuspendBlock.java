package lambda;

import async.Resumable;

/**
 * Stand-in for the language runtime's base of a suspend lambda: create binds a copy to a
 * completion, and invokeSuspend runs its body.
 */
public abstract class SuspendBlock implements Resumable {
    public SuspendBlock(int arity, Resumable completion) {
    }

    public abstract Resumable create(Resumable completion, Object value);

    public abstract Object invokeSuspend(Object result);
}

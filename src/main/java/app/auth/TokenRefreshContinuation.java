package app.auth;

import coroutines.Completion;

import suspending.SuspendStep;

public final class TokenRefreshContinuation extends SuspendStep {
    public Object result;
    public int label;
    public RemoteTokenSource cachedOwner;

    public TokenRefreshContinuation(RemoteTokenSource owner, Completion completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.requestToken(this);
    }

    public final RemoteTokenSource owner;
}

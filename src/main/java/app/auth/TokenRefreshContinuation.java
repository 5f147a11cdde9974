/*
 * Holds the resume state of a suspended RemoteTokenSource.requestToken call.
 */
package app.auth;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public RemoteTokenSource cachedOwner;

    public TokenRefreshContinuation(RemoteTokenSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // On resume it records the result, sets the sign bit of label and calls requestToken again
        // with this same continuation.
        label |= Integer.MIN_VALUE;
        return owner.requestToken(this);
    }

    public final RemoteTokenSource owner;
}

// Stand-in for the host framework's command base class (the real host is not to be had).
package com.alterel.security_cn.cluster.spec;

/** One command: subclasses override invoke, or one of the two plain forms that invoke calls. */
public abstract class SimpleCommandInvoker {
    public Object invoke(Object... args) {
        invokeEmptyReturn(args);
        return invokeEmptyArgs();
    }

    public Object invokeEmptyArgs() {
        return null;
    }

    public void invokeEmptyReturn(Object... args) {
    }
}

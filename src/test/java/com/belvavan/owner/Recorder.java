package com.belvavan.owner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen interface (an old-version *Able) that only writes down what its presenter told it, as
 * "name" or "name[arg, ...]", and runs what a test hooked on a name (the screen's next step).
 */
public final class Recorder {
    public final List<String> calls = new ArrayList<>();
    private final Map<String, Runnable> hooks = new HashMap<>();

    public Recorder on(String method, Runnable then) {
        hooks.put(method, then);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T as(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            Runnable then = hooks.get(method.getName());
            if (then != null) {
                then.run();
            }
            Class<?> r = method.getReturnType();
            return r == boolean.class ? false : r == int.class ? 0 : r == double.class ? 0.0 : r == String.class ? "" : null;
        });
    }

    public boolean told(String call) {
        return calls.contains(call);
    }
}

package com.belvavan.owner;

import android.text.TextUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A stand-in screen for a presenter of the older version: it implements the screen's *Able
 * interface, records each call as "name arg1,arg2" and answers the getters it was told.
 */
public final class Views<T> implements InvocationHandler {
    public final List<String> calls = new ArrayList<>();
    private final Map<String, Object> answers = new HashMap<>();
    public final T view;

    private Views(Class<T> type) {
        view = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
    }

    public static <T> Views<T> of(Class<T> type) {
        return new Views<>(type);
    }

    /** The value the getter of this name returns. */
    public Views<T> answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    public boolean called(String call) {
        return calls.contains(call);
    }

    /** Idles the main looper until this call was made. */
    public void await(String call) {
        await(call, 1);
    }

    /** Idles the main looper until this call was made so many times. */
    public void await(String call, int times) {
        TestBackend.idleUntil(() -> java.util.Collections.frequency(calls, call) >= times);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "view";
        }
        List<String> shown = new ArrayList<>();
        if (args != null) {
            for (Object arg : args) {
                shown.add(String.valueOf(arg));
            }
        }
        calls.add((method.getName() + " " + TextUtils.join(",", shown)).trim());
        return answers.get(method.getName());
    }
}

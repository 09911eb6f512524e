/*
 * Keeps one pending Action behind an ordered queue of Valid checks. doCall drops the checks that
 * now pass, starts doValid on the first one that still fails, and runs the action only once the
 * queue is empty. The single shared instance holds this state while a check's doValid is under
 * way.
 */
package com.branotia.shots.video.module.mine.interceptor.action;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 单次调用：先挂上动作，再挂上验证；验证都通过后执行动作。
 * 没通过的验证去做 doValid（如打开登录页），完成后再调 doCall 继续。
 */
public class SingleCall {

    private static final SingleCall instance = new SingleCall();

    private Action action;

    private final Queue<Valid> validQueue = new LinkedList<>();

    public static SingleCall getInstance() {
        return instance;
    }

    /**
     * 新的动作替换还没执行的旧动作
     */
    public SingleCall addAction(Action action) {
        this.action = action;
        validQueue.clear();
        return this;
    }

    /**
     * 已经通过的验证不再排队
     */
    public SingleCall addValid(Valid valid) {
        if (!valid.check()) {
            validQueue.add(valid);
        }
        return this;
    }

    public void doCall() {
        while (!validQueue.isEmpty() && validQueue.peek().check()) {
            validQueue.poll();
        }
        if (!validQueue.isEmpty()) {
            validQueue.peek().doValid();
            return;
        }
        // The action is cleared before it runs, so a second doCall cannot run it again.
        Action pending = action;
        action = null;
        if (pending != null) {
            pending.call();
        }
    }
}

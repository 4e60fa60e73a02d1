// Stand-in for Minecraft's PoseStack: a stack of translations only.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Vector3f;

public class PoseStack {
    private final Deque<Vector3f> stack = new ArrayDeque<>(java.util.List.of(new Vector3f()));

    public void pushPose() {
        stack.push(new Vector3f(stack.peek()));
    }

    public void popPose() {
        stack.pop();
    }

    public void translate(float x, float y, float z) {
        // Adds the offset raw, whereas Minecraft's PoseStack transforms it by the current matrix.
        stack.peek().add(x, y, z);
    }

    public Vector3f translation() {
        return stack.peek();
    }

    public int depth() {
        return stack.size() - 1;
    }
}

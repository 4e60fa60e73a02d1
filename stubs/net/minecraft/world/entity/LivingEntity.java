// Stand-in for Minecraft's LivingEntity: its body, head and view rotations.
package net.minecraft.world.entity;

public class LivingEntity {
    public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO, yRotO, xRotO;
    private float yRot, xRot;

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }
}

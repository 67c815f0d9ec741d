// Stand-in for the game's pose stack. Nothing calls it at run time, so its methods do nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    /**
     * This is empty here, unlike the game's, which pushes a pose.
     */
    public void pushPose() {
    }

    public void popPose() {
    }

    public void translate(double x, double y, double z) {
    }

    public void scale(float x, float y, float z) {
    }
}

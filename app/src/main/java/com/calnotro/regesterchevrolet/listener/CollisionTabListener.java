/*
 * Passes a saved collision's id to the fragment holding its tabs.
 */
package com.calnotro.regesterchevrolet.listener;

public interface CollisionTabListener {
    void setTabListenerView(int collisionId);
}

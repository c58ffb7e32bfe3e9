/*
 * Two flags, following and bell, each with a getter and setter. They are nested under "me" in a
 * publisher profile reply.
 */
package com.normeno.app.epub.model.api;

public class FollowingMe {
    private boolean bell;
    private boolean following;

    public boolean isBell() {
        return bell;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setBell(boolean bell) {
        this.bell = bell;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
}

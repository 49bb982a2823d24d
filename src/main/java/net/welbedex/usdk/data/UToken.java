/*
 * Holds only a user id; the no-argument constructor leaves it null.
 */
package net.welbedex.usdk.data;

/**
 * 登录后的用户凭证
 */
public class UToken {
    private String userId;

    public UToken() {
    }

    public UToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

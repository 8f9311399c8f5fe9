/*
 * Immutable pair of push app id and token, compared by value.
 */
package com.vw.herbie.data.api.models.login;

public final class PushInfo {

    private final String appId;
    private final String token;

    public PushInfo(final String appId, final String token) {
        this.appId = appId;
        this.token = token;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof PushInfo) {
            final PushInfo other = (PushInfo) o;
            // A null appId or token on this instance throws NullPointerException here and in
            // hashCode.
            return appId.equals(other.appId)
                    && token.equals(other.token);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Equal pairs give equal hashes; for example, component hashes 2 and 5 combine to 2*31+5 =
        // 67.
        return appId.hashCode() * 31 + token.hashCode();
    }
}

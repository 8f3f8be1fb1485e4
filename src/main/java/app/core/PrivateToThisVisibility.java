/*
 * Provides one shared ChannelTypeBase instance with id "private_to_this" and reassigned-ids flag
 * false, whose display name is a fixed string.
 */
package app.core;

public final class PrivateToThisVisibility extends ChannelTypeBase {

    public static final PrivateToThisVisibility INSTANCE = new PrivateToThisVisibility("private_to_this", false);

    public PrivateToThisVisibility(String privateToThisId, boolean hasReassignedIds) {
        super(privateToThisId, hasReassignedIds);
    }

    @Override
    public final String getDisplayName() {
        return "private/*private to this*/";
    }
}

/*
 * An immutable snapshot of the settings screen. It holds three open/closed flags, the update
 * frequency, time and status, the chosen VOD and live-TV player kinds, and the lists of players
 * available for each. Changes are made by building a new instance through copy, where a bit mask
 * chooses which fields keep their old values. Equality and hashing cover all ten fields, so two
 * snapshots with the same content compare equal.
 */
package app.core;

import java.util.List;

public final class SettingsState {
    public final List availableLiveTvPlayers;
    public final List availableVodPlayers;
    public final boolean isOpenPlayerSettings;
    public final boolean isOpenProgramGuideSettings;
    public final boolean isOpenSettings;
    public final PlayerKind liveTvPlayerType;
    public final long lastUpdateTime;
    public final PromptFrequency updateFrequency;
    public final LoadState updateStatus;
    public final PlayerKind vodPlayerType;

    /**
     * The four enum-like fields must be non-null here. The two lists are not checked in the
     * constructor, only in copy.
     */
    public SettingsState(boolean isOpenSettings, boolean isOpenProgramGuideSettings, boolean isOpenPlayerSettings,
                         PromptFrequency updateFrequency, long lastUpdateTime, LoadState updateStatus,
                         PlayerKind vodPlayerType, PlayerKind liveTvPlayerType, List availableVodPlayers,
                         List availableLiveTvPlayers) {
        updateFrequency.getClass();
        updateStatus.getClass();
        vodPlayerType.getClass();
        liveTvPlayerType.getClass();
        this.isOpenSettings = isOpenSettings;
        this.isOpenProgramGuideSettings = isOpenProgramGuideSettings;
        this.isOpenPlayerSettings = isOpenPlayerSettings;
        this.updateFrequency = updateFrequency;
        this.lastUpdateTime = lastUpdateTime;
        this.updateStatus = updateStatus;
        this.vodPlayerType = vodPlayerType;
        this.liveTvPlayerType = liveTvPlayerType;
        this.availableVodPlayers = availableVodPlayers;
        this.availableLiveTvPlayers = availableLiveTvPlayers;
    }

    /**
     * Builds a new state field by field. When a mask bit is set, the field is kept from
     * settingsState; when it is clear, the matching argument is used. The bits follow parameter
     * order: 1 isOpenSettings, 2 isOpenProgramGuideSettings, 4 isOpenPlayerSettings, 8
     * updateFrequency, 16 lastUpdateTime, 32 updateStatus, 64 vodPlayerType, 128 liveTvPlayerType,
     * 256 availableVodPlayers, 512 availableLiveTvPlayers. For example, mask 1023 keeps
     * everything, and mask 1022 replaces only isOpenSettings.
     */
    public static SettingsState copy(SettingsState settingsState, boolean openSettings, boolean openProgramGuideSettings,
                                     boolean openPlayerSettings, PromptFrequency frequency, long updateTime,
                                     LoadState status, PlayerKind vodPlayer, PlayerKind liveTvPlayer,
                                     List vodPlayers, List liveTvPlayers, int mask) {
        boolean isOpenSettings =
                (mask & 1) != 0
                        ? settingsState.isOpenSettings
                        : openSettings;
        boolean isOpenProgramGuideSettings =
                (mask & 2) != 0
                        ? settingsState.isOpenProgramGuideSettings
                        : openProgramGuideSettings;
        boolean isOpenPlayerSettings =
                (mask & 4) != 0
                        ? settingsState.isOpenPlayerSettings
                        : openPlayerSettings;
        PromptFrequency updateFrequency =
                (mask & 8) != 0
                        ? settingsState.updateFrequency
                        : frequency;
        long lastUpdateTime =
                (mask & 16) != 0
                        ? settingsState.lastUpdateTime
                        : updateTime;
        LoadState updateStatus =
                (mask & 32) != 0
                        ? settingsState.updateStatus
                        : status;
        PlayerKind vodPlayerType =
                (mask & 64) != 0
                        ? settingsState.vodPlayerType
                        : vodPlayer;
        PlayerKind liveTvPlayerType =
                (mask & 128) != 0
                        ? settingsState.liveTvPlayerType
                        : liveTvPlayer;
        List availableVodPlayers =
                (mask & 256) != 0
                        ? settingsState.availableVodPlayers
                        : vodPlayers;
        List availableLiveTvPlayers =
                (mask & 512) != 0
                        ? settingsState.availableLiveTvPlayers
                        : liveTvPlayers;
        // Null checks run after selection, so a null argument for a field whose bit is set is
        // harmless. settingsState is read above only for set bits, so with mask 0 a null
        // settingsState fails only here.
        settingsState.getClass();
        updateFrequency.getClass();
        updateStatus.getClass();
        vodPlayerType.getClass();
        liveTvPlayerType.getClass();
        // Unlike the constructor, copy also rejects null player lists.
        availableVodPlayers.getClass();
        availableLiveTvPlayers.getClass();
        return new SettingsState(
                isOpenSettings, isOpenProgramGuideSettings, isOpenPlayerSettings, updateFrequency, lastUpdateTime,
                updateStatus, vodPlayerType, liveTvPlayerType, availableVodPlayers, availableLiveTvPlayers);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsState)) {
            return false;
        }
        SettingsState settingsState = (SettingsState) obj;
        // Enum-like fields are compared by reference, the long by value and the two lists by
        // equals, so lists with the same elements in the same order match.
        return this.isOpenSettings == settingsState.isOpenSettings && this.isOpenProgramGuideSettings == settingsState.isOpenProgramGuideSettings && this.isOpenPlayerSettings == settingsState.isOpenPlayerSettings && this.updateFrequency == settingsState.updateFrequency && this.lastUpdateTime == settingsState.lastUpdateTime && this.updateStatus == settingsState.updateStatus && this.vodPlayerType == settingsState.vodPlayerType && this.liveTvPlayerType == settingsState.liveTvPlayerType && this.availableVodPlayers.equals(settingsState.availableVodPlayers) && this.availableLiveTvPlayers.equals(settingsState.availableLiveTvPlayers);
    }

    @Override
    public final int hashCode() {
        // Each boolean maps to 1231 or 1237 and is chained with the multiplier 31, in declaration
        // order.
        int i12 =
                (((this.isOpenSettings ? 1231 : 1237) * 31
                        + (this.isOpenProgramGuideSettings ? 1231 : 1237))
                        * 31
                        + (this.isOpenPlayerSettings ? 1231 : 1237))
                        * 31;
        int hashCode = this.updateFrequency.hashCode();
        int h = (i12 + hashCode) * 31;
        // The long is folded into an int by XOR-ing its high and low 32-bit halves, as
        // Long.hashCode does.
        long j = this.lastUpdateTime;
        // Written inside-out, this continues the same 31-multiplier chain through updateStatus,
        // vodPlayerType, liveTvPlayerType, availableVodPlayers and availableLiveTvPlayers, so
        // every field takes part.
        return this.availableLiveTvPlayers.hashCode()
                + (this.availableVodPlayers.hashCode()
                + (this.liveTvPlayerType.hashCode()
                        + ((this.vodPlayerType.hashCode()
                        + (this.updateStatus.hashCode()
                        + (h + ((int) (j ^ (j >>> 32)))) * 31)
                        * 31)
                        * 31))
                        * 31)
                * 31;
    }

    @Override
    public final String toString() {
        // Prints every field in constructor order as "name=value" pairs inside
        // "SettingsState(...)".
        StringBuilder sb = new StringBuilder("SettingsState(isOpenSettings=");
        sb.append(this.isOpenSettings);
        sb.append(", isOpenProgramGuideSettings=");
        sb.append(this.isOpenProgramGuideSettings);
        sb.append(", isOpenPlayerSettings=");
        sb.append(this.isOpenPlayerSettings);
        sb.append(", updateFrequency=");
        sb.append(this.updateFrequency);
        sb.append(", lastUpdateTime=");
        sb.append(this.lastUpdateTime);
        sb.append(", updateStatus=");
        sb.append(this.updateStatus);
        sb.append(", vodPlayerType=");
        sb.append(this.vodPlayerType);
        sb.append(", liveTvPlayerType=");
        sb.append(this.liveTvPlayerType);
        sb.append(", availableVodPlayers=");
        sb.append(this.availableVodPlayers);
        sb.append(", availableLiveTvPlayers=");
        sb.append(this.availableLiveTvPlayers);
        sb.append(")");
        return sb.toString();
    }
}

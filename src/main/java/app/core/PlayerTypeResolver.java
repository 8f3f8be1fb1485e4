package app.core;

import com.ixrotra.iptv.data.model.local.PlayerModel;

import java.util.List;

public final class PlayerTypeResolver {
    public final ContentRepository store;

    public PlayerTypeResolver(ContentRepository dataStoreRoot) {
        this.store = dataStoreRoot;
    }

    /**
     * Uses the player type of the record picked by je0.Y0. If there is no record or no type, it
     * falls back to the remote-config default for "vod".
     */
    public final PlayerKind resolvePlayerType() {
        List all = ((EpgSyncRepository) this.store).store.playerDao().getAll();
        PlayerModel playerModel = (PlayerModel) je0.Y0(all);
        PlayerKind playerKind = playerModel == null ? null : playerModel.getPlayerType();
        if (playerKind != null) {
            return playerKind;
        }
        return RemoteConfigHolder.forSection("vod").getDefault();
    }
}

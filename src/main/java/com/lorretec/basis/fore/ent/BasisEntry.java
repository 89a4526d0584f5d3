/*
 * Pairs a config token with the placement id it maps to; BasisTask.getBasisEntryByPID builds it,
 * and the loaders read luckId.
 */
package com.lorretec.basis.fore.ent;

/**
 * One entry of the config: the token it is kept under and the ad placement id it names.
 */
public class BasisEntry {
    public final String pid;
    public final String luckId;

    public BasisEntry(String pid, String luckId) {
        this.pid = pid;
        this.luckId = luckId;
    }

    public String getLuckId() {
        return luckId;
    }
}

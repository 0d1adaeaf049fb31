/*
 * Read-only reply object with getters only and no setters. Its fields are filled by the
 * deserializer of the upgrade call, matched by the names succflag, errcode, errmsg and data. The
 * newest version's details sit in the nested Data.
 */
package cn.teltevex.afframework.upgrade;

import java.io.Serializable;

/**
 * Reply of {@link AppUpgradeService#getUpdateVersion}.
 */
public class AppUpgradeEntity implements Serializable {
    /**
     * Worth checking, along with errcode and errmsg, before data is read.
     */
    private boolean succflag;
    private int errcode;
    private String errmsg;
    /**
     * Holds null when the reply carries no data object.
     */
    private Data data;

    public boolean getSuccflag() {
        return succflag;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Data getData() {
        return data;
    }

    /** The newest version: its number ("1.0.2"), what changed, the apk's address and whether it must be installed. */
    public static class Data implements Serializable {
        private String latestVersion;
        private String updateContent;
        private String updateAddress;
        private boolean forceUpgrade;

        public String getLatestVersion() {
            return latestVersion;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getUpdateAddress() {
            return updateAddress;
        }

        public boolean isForceUpgrade() {
            return forceUpgrade;
        }
    }
}

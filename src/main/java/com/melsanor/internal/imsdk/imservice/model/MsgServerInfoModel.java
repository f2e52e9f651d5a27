/*
 * Holds the message server addresses from the address service as plain fields set one by one; of
 * the six fields, only priorIP and port can be read back through getters.
 */
package com.melsanor.internal.imsdk.imservice.model;

/** Where the message server is, as the address service answers. */
public class MsgServerInfoModel extends BaseModel {
    private String priorIP;
    private String backupIP;
    private String discovery;
    private String msfsPrior;
    private String msfsBackup;
    /**
     * Not checked here. If this port is passed to SocketThread, a value outside 0 to 65535 makes
     * InetSocketAddress throw IllegalArgumentException, which run handles as a failed connect.
     */
    private int port;

    public String getPriorIP() {
        return priorIP;
    }

    public void setPriorIP(String priorIP) {
        this.priorIP = priorIP;
    }

    public void setBackupIP(String backupIP) {
        this.backupIP = backupIP;
    }

    public void setDiscovery(String discovery) {
        this.discovery = discovery;
    }

    public void setMsfsPrior(String msfsPrior) {
        this.msfsPrior = msfsPrior;
    }

    public void setMsfsBackup(String msfsBackup) {
        this.msfsBackup = msfsBackup;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}

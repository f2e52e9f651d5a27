// Stand-in for Tencent MTA statistics (com.tencent.stat), which no registry serves: the error
// startStatService throws when it cannot start.
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}

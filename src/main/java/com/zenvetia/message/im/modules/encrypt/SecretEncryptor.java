/*
 * Adapts the login manager's Encryptor hook to SecurityUtils: getEncrypted passes the plain text
 * to encrypt, which encrypts it with the SecurityUtils key.
 */
package com.zenvetia.message.im.modules.encrypt;

import com.zenvetia.core.net.security.SecurityUtils;
import com.melsanor.internal.imsdk.imservice.manager.IMLoginManager;

public class SecretEncryptor implements IMLoginManager.Encryptor {

    @Override
    public String getEncrypted(String plainText) {
        return encrypt(plainText);
    }

    private String encrypt(String plainText) {
        // Stays empty when encryption throws, so callers get an empty string instead of an
        // exception.
        String encrypted = "";
        try {
            encrypted = SecurityUtils.encrypt(plainText, SecurityUtils.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

}
